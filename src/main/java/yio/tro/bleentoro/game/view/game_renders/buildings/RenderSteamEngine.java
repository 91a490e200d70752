package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.stuff.Storage3xTexture;

/**
 * The steam engine: drawn as the fuel engine, with its own body.
 */
public class RenderSteamEngine extends RenderFuelEngine {

    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "steam_engine.png");
    }
}
