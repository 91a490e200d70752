package yio.tro.bleentoro.stuff;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A texture in three qualities: 0 = lowest (far zoom), 1 = low, 2 = normal. Low and lowest fall
 * back to the normal region until they are set.
 */
public class Storage3xTexture {

    TextureRegion normal, low, lowest;


    public Storage3xTexture(AtlasLoader atlasLoader, String name) {
        if (atlasLoader != null && name != null) {
            normal = atlasLoader.getTexture(name);
        }
    }


    public TextureRegion getTexture(int quality) {
        switch (quality) {
            case 0:
                return lowest != null ? lowest : normal;
            case 1:
                return low != null ? low : normal;
            default:
                return normal;
        }
    }


    public TextureRegion getNormal() {
        return normal;
    }


    public void setNormalTexture(TextureRegion normal) {
        this.normal = normal;
    }


    public void setLowTexture(TextureRegion low) {
        this.low = low;
    }


    public void setLowestTexture(TextureRegion lowest) {
        this.lowest = lowest;
    }
}
