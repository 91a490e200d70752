/*
 * Holds the exclamation mark texture and draws a given mark centred on its position at its view
 * radius. render does nothing, so marks appear only when other code calls renderMark for each one.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.railway.ExclamationMark;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderExclamationMark extends GameRender {

    private TextureRegion exclamation;


    @Override
    protected void loadTextures() {
        exclamation = GraphicsYio.loadTextureRegion("game/railway/exclamation_mark.png", true);
    }


    @Override
    protected void disposeTextures() {
        exclamation.getTexture().dispose();
    }


    /**
     * The view radius is passed straight to drawFromCenter as the size.
     */
    public void renderMark(ExclamationMark exclamationMark) {
        GraphicsYio.drawFromCenter(
                batchMovable,
                exclamation,
                exclamationMark.position.x, exclamationMark.position.y,
                exclamationMark.getViewRadius()
        );
    }


    /**
     * Intentionally empty; drawing happens through renderMark.
     */
    @Override
    public void render() {

    }
}
