package yio.tro.bleentoro.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * One packed image plus a structure file with a line per region:
 * "name.png x y width height" (pixels, y from the image's top).
 */
public class AtlasLoader {

    Texture atlasTexture;
    HashMap<String, int[]> regions;


    public AtlasLoader(String imagePath, String structurePath, boolean antialias) {
        atlasTexture = new Texture(Gdx.files.internal(imagePath));
        if (antialias) {
            atlasTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        regions = new HashMap<>();
        loadStructure(Gdx.files.internal(structurePath).readString());
    }


    private void loadStructure(String source) {
        for (String line : source.split("\\r?\\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 5) continue;
            int[] bounds = new int[4];
            for (int i = 0; i < 4; i++) {
                bounds[i] = Integer.parseInt(parts[i + 1]);
            }
            regions.put(parts[0], bounds);
        }
    }


    /**
     * The region with the given name (including ".png"), or null if the atlas has none.
     */
    public TextureRegion getTexture(String name) {
        int[] bounds = regions.get(name);
        if (bounds == null) {
            System.out.println("AtlasLoader: no region " + name);
            return null;
        }
        return new TextureRegion(atlasTexture, bounds[0], bounds[1], bounds[2], bounds[3]);
    }
}
