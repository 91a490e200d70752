/*
 * A mineral icon without a caption. mineralType stays -1 until setMineralType is called, and the
 * texture is fetched from the mineral renderer on each call rather than cached.
 */
package yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SpItemMineral extends AbstractSpItem{

    int mineralType;


    public SpItemMineral(ScrollablePanel scrollablePanel) {
        super(scrollablePanel);
        mineralType = -1;
    }


    @Override
    protected float getInitialSize() {
        // Smaller than building icons, so panels that mix the two get columns of different widths.
        return 0.10f * GraphicsYio.width;
    }


    @Override
    public TextureRegion getTextureRegion() {
        return GameRendersList.renderMinerals.getMineralTexture(mineralType, 2);
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public int getMineralType() {
        return mineralType;
    }


    @Override
    public boolean hasText() {
        return false;
    }
}
