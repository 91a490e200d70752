/*
 * Draws a Splitter's body sprite in renderMain and, in renderRoof, each of its SfmView entries as
 * a mineral icon on a background square. The background is a standalone TextureRegion loaded from
 * its own file, so it is the one texture this renderer disposes. Each public method sets the
 * splitter field before the helpers read it.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.SfmView;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.Splitter;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderSplitter extends GameRenderBuilding{

    private Storage3xTexture splitterTexture;
    private TextureRegion sfmBackground;
    private Splitter splitter;

    @Override
    public void renderRoof(Building building) {
        splitter = (Splitter) building;
        renderSfmViews();
    }


    @Override
    public void renderMain(Building building) {
        splitter = (Splitter) building;
        renderBuilding(splitter, splitterTexture);
    }


    private void renderSfmViews() {
        if (getCurrentZoomQuality() < 1) return;
        for (SfmView sfmView : splitter.sfmViews) {
            // The background is drawn first at sfmBckSize, then the icon at the same center at
            // sfmSize, so the icon lies on top of it.
            GraphicsYio.drawFromCenter(batchMovable, sfmBackground, sfmView.position.x, sfmView.position.y, splitter.sfmBckSize);
            GraphicsYio.drawFromCenter(batchMovable, getIcon(sfmView), sfmView.position.x, sfmView.position.y, splitter.sfmSize);
        }
    }


    private TextureRegion getIcon(SfmView sfmView) {
        // The icon's texture level follows the current zoom quality.
        return GameRendersList.renderMinerals.getMineralTexture(sfmView.mineralType, getCurrentZoomQuality());
    }


    @Override
    protected void loadTextures() {
        splitterTexture = new Storage3xTexture(atlasLoader, "splitter.png");
        sfmBackground = GraphicsYio.loadTextureRegion("game/def_ui_background.png", false);
    }


    @Override
    protected void disposeTextures() {
        sfmBackground.getTexture().dispose();
    }
}
