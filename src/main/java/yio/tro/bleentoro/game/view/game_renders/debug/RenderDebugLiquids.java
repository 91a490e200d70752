/*
 * Debug overlay, shown only while the liquids flag of the debug menu is on, that draws a colored
 * square for the liquid in each pipe and for each live liquid impulse. The square's opacity
 * follows the amount of liquid. The texture is chosen by the liquid type. Per-object alpha is set
 * on the shared movable batch, so render restores full opacity at the end.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Liquid;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderDebugLiquids extends GameRender{

    private TextureRegion waterPixel, juicePixel, kisselPixel, lemonadePixel, poisonPixel, liquidFuelPixel;
    /**
     * Copied from the cell field at the start of each render; both helpers use half of it as the
     * size argument.
     */
    private float cellSize;
    /**
     * Working field that holds the current pipe's liquid while renderLiquidInPipe runs.
     */
    private Liquid liquid;
    AbstractProductionBuilding building;


    @Override
    protected void loadTextures() {
        waterPixel = GraphicsYio.loadTextureRegion("game/liquids/water_pixel.png", false);
        juicePixel = GraphicsYio.loadTextureRegion("game/liquids/juice_pixel.png", false);
        kisselPixel = GraphicsYio.loadTextureRegion("game/liquids/kissel_pixel.png", false);
        lemonadePixel = GraphicsYio.loadTextureRegion("game/liquids/lemonade_pixel.png", false);
        poisonPixel = GraphicsYio.loadTextureRegion("game/liquids/poison_pixel.png", false);
        liquidFuelPixel = GraphicsYio.loadTextureRegion("game/liquids/liquid_fuel_pixel.png", false);
    }


    @Override
    public void render() {
        if (!SceneDebugGameplayMenu.liquids) return;

        // Has to be read before the loops, since both helpers size their squares from it.
        cellSize = gameController.cellField.cellSize;

        for (Pipe pipe : gameController.objectsLayer.pipeManager.pipes) {
            renderLiquidInPipe(pipe);
        }

        for (LiquidImpulse impulse : gameController.objectsLayer.pipeManager.impulses) {
            renderLiquidImpulse(impulse);
        }

        // Resets the alpha left over from the last square drawn; without this reset, renders that
        // run later on the same batch would be drawn translucent.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    protected void disposeTextures() {
        waterPixel.getTexture().dispose();
        juicePixel.getTexture().dispose();
        kisselPixel.getTexture().dispose();
        lemonadePixel.getTexture().dispose();
        poisonPixel.getTexture().dispose();
        liquidFuelPixel.getTexture().dispose();
    }


    private void renderLiquidImpulse(LiquidImpulse impulse) {
        // Impulses that are no longer alive stay in the list but are skipped.
        if (!impulse.alive) return;
        // Alpha is half the liquid value: a value of 1 gives 0.5 and a value of 0.4 gives 0.2, so
        // even a full unit stays see-through.
        GraphicsYio.setBatchAlpha(batchMovable, 0.5 * impulse.liquid.value);
        GraphicsYio.drawFromCenter(
                batchMovable,
                getLiquidTexture(impulse.liquid),
                impulse.wayPoint.position.x,
                impulse.wayPoint.position.y,
                cellSize / 2
        );
    }


    private void renderLiquidInPipe(Pipe pipe) {
        liquid = pipe.liquid;
        // Empty pipes are skipped, so no fully transparent square is drawn.
        if (liquid.value == 0) return;
        GraphicsYio.setBatchAlpha(batchMovable, 0.5 * liquid.value);
        GraphicsYio.drawFromCenter(
                batchMovable,
                getLiquidTexture(liquid),
                pipe.viewPosition.x,
                pipe.viewPosition.y,
                cellSize / 2
        );
    }


    /**
     * Maps liquid types 0 to 5 onto the six pixel textures loaded in loadTextures.
     */
    private TextureRegion getLiquidTexture(Liquid liquid) {
        switch (liquid.type) {
            // An unknown type prints a message and then, having no return of its own, falls
            // through to case 0 and gets the water texture.
            default:
                System.out.println("Problem in RenderDebugLiquids.getLiquidTexture()");
            case 0:
                return waterPixel;
            case 1:
                return juicePixel;
            case 2:
                return kisselPixel;
            case 3:
                return lemonadePixel;
            case 4:
                return poisonPixel;
            case 5:
                return liquidFuelPixel;
        }
    }

}
