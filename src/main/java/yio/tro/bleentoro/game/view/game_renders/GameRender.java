/*
 * Base for each drawable layer of the game view. Constructing a render adds it to the shared list
 * in GameRendersList. update then binds it to a GameView and loads its textures, and the static
 * helpers load or dispose textures on every registered render at once. Subclasses supply render,
 * loadTextures and disposeTextures.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.view.GameView;
import yio.tro.bleentoro.stuff.AtlasLoader;

public abstract class GameRender {

    protected GameController gameController;
    protected GameView gameView;
    protected SpriteBatch batchMovable;
    protected SpriteBatch batchSolid;
    protected AtlasLoader atlasLoader;
    float w, h;


    public GameRender() {
        // A fresh listIterator is positioned at index 0, so add inserts at the front: constructing
        // A then B gives [B, A]. This runs before the subclass constructor body, so the list holds
        // the object before its own fields are initialised.
        GameRendersList.gameRenders.listIterator().add(this);
    }


    /**
     * References are copied once, so fields stay null until this runs, and a render keeps the old
     * batches if the view replaces them. loadTextures comes last so subclasses can already use
     * atlasLoader.
     */
    void update(GameView gameView) {
        this.gameView = gameView;
        gameController = gameView.gameController;
        batchMovable = gameView.batchMovable;
        batchSolid = gameView.batchSolid;
        atlasLoader = gameView.atlasLoader;
        w = gameView.w;
        h = gameView.h;
        loadTextures();
    }


    /**
     * GameView calls this from onResume and disposeAllTextures from onPause, both over every
     * registered render.
     */
    public static void updateAllTextures() {
        for (GameRender gameRender : GameRendersList.gameRenders) {
            gameRender.loadTextures();
        }
    }


    public static void disposeAllTextures() {
        for (GameRender gameRender : GameRendersList.gameRenders) {
            gameRender.disposeTextures();
        }
    }


    protected abstract void loadTextures();


    protected abstract void disposeTextures();


    public int getCurrentZoomQuality() {
        // Read live from the view, unlike the copied fields, so it tracks moveInsideStuff: 0, 1 or
        // 2.
        return gameView.currentZoomQuality;
    }


    public SpriteBatch getBatchMovable() {
        return batchMovable;
    }


    public abstract void render();
}
