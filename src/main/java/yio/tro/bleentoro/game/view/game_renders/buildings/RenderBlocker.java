/*
 * Draws blockers as a single body texture. Blockers that have a limit also get their count text
 * when zoom quality is high enough. Nothing is drawn in the roof pass.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Blocker;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderBlocker extends GameRenderBuilding {

    private Storage3xTexture main;
    private Blocker blocker;

    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        // Stored in a field so renderText reads the same blocker.
        blocker = (Blocker) building;
        renderBuilding(blocker, main);
        renderText();
    }


    private void renderText() {
        if (!blocker.hasLimit()) return;
        // The text needs zoom quality of at least 2.
        if (getCurrentZoomQuality() < 2) return;

        // The font, string and position all come from the blocker itself.
        blocker.fontCount.draw(batchMovable, blocker.stringCount, blocker.stringPosition.x, blocker.stringPosition.y);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "blocker.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
