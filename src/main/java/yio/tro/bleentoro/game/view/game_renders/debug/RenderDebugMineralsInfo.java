/*
 * Debug overlay, shown only while the minerals info flag of the debug menu is on, that marks each
 * mineral held by the minerals manager, covering both the active and the stopped list. The marker
 * is black when the mineral's go flag is set and red when it is not. Markers sit at the mineral's
 * position.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralsManager;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderDebugMineralsInfo extends GameRender{

    private ObjectsLayer objectsLayer;
    private MineralsManager mineralsManager;
    private TextureRegion blackPixel, redPixel;
    private Storage3xTexture circleTexture;


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
        circleTexture = new Storage3xTexture(atlasLoader, "belt_circle.png");
    }


    @Override
    public void render() {
        if (!SceneDebugGameplayMenu.mineralsInfo) return;

        objectsLayer = gameController.objectsLayer;
        mineralsManager = objectsLayer.mineralsManager;

        // Active minerals are drawn first, so where positions overlap the stopped minerals are
        // drawn over them.
        for (Mineral mineral : mineralsManager.activeMinerals) {
            renderSingleMineral(mineral);
        }

        for (Mineral stoppedMineral : mineralsManager.stoppedMinerals) {
            renderSingleMineral(stoppedMineral);
        }
    }


    private void renderSingleMineral(Mineral mineral) {
        // The size argument is half the mineral's viewWidth; a mineral 40 wide gets 20.
        GraphicsYio.drawFromCenter(
                batchMovable,
                getMineralTexture(mineral),
                mineral.position.x,
                mineral.position.y,
                mineral.viewWidth / 2
        );
    }


    private TextureRegion getMineralTexture(Mineral mineral) {
        // go true gives black and false gives red, which makes halted minerals stand out against
        // moving ones.
        return mineral.go ? blackPixel : redPixel;
    }


    @Override
    protected void disposeTextures() {
        // Only the two standalone pixel textures are released; circleTexture comes from the atlas
        // loader.
        blackPixel.getTexture().dispose();
        redPixel.getTexture().dispose();
    }
}
