/*
 * Draws the railway network and its wagons from the objects layer's railway model. render() sets a
 * shared draw size of half the cell size, draws every visible rail piece and then every wagon, so
 * wagons appear above the rails. Rail pieces pick a texture by view type and wagons pick one by
 * how full their mineral container is; both are resolved at the current zoom quality. A wagon that
 * is completely stuck also gets an exclamation mark, drawn through the shared exclamation-mark
 * renderer.
 */
package yio.tro.bleentoro.game.view.game_renders;

import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailwayModel;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderRailwaySystem extends GameRender{

    private RailwayModel railwayModel;
    private float size;
    Storage3xTexture straight, corner, three, four, wagonTexture, wagonLoaded, wagonFull;
    Storage3xTexture single;


    @Override
    protected void loadTextures() {
        straight = new Storage3xTexture(atlasLoader, "railway_straight.png");
        corner = new Storage3xTexture(atlasLoader, "railway_corner.png");
        three = new Storage3xTexture(atlasLoader, "railway_3cross.png");
        four = new Storage3xTexture(atlasLoader, "railway_4cross.png");
        wagonTexture = new Storage3xTexture(atlasLoader, "wagon.png");
        wagonLoaded = new Storage3xTexture(atlasLoader, "wagon_loaded.png");
        wagonFull = new Storage3xTexture(atlasLoader, "wagon_full.png");
        single = new Storage3xTexture(atlasLoader, "railway_single.png");
    }


    @Override
    public void render() {
        railwayModel = gameController.objectsLayer.railwayModel;
        // Recomputed every frame, so a change in cell size is picked up at once. With a cell size
        // of 40, each rail piece and each wagon is drawn at size 20.
        size = gameController.cellField.cellSize / 2;

        for (Railway railway : railwayModel.railways) {
            renderSingleRailway(railway);
        }

        for (Wagon wagon : railwayModel.wagons) {
            renderSingleWagon(wagon);
        }
    }


    @Override
    protected void disposeTextures() {

    }


    public void renderSingleWagon(Wagon wagon) {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                getWagonTexture(wagon).getTexture(getCurrentZoomQuality()),
                wagon.position.x,
                wagon.position.y,
                size,
                wagon.viewAngle
                );

        // The mark is drawn right after its wagon, so it appears on top of it.
        if (wagon.isCompletelyStuck()) {
            GameRendersList.renderExclamationMark.renderMark(wagon.exclamationMark);
        }
    }


    private Storage3xTexture getWagonTexture(Wagon wagon) {
        // An empty container shows the plain wagon, a full one the full wagon, and anything in
        // between the loaded wagon. Emptiness is checked first.
        return wagon.mineralContainer.isEmpty() ? wagonTexture : wagon.mineralContainer.isFull() ? wagonFull : wagonLoaded;
    }


    private void renderSingleRailway(Railway railway) {
        if (railway.isVisible()) {
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    getRailwayTexture(railway).getTexture(getCurrentZoomQuality()),
                    railway.position.x,
                    railway.position.y,
                    size,
                    railway.viewAngle
            );
        }
    }


    private void renderSerif(Railway railway) {
        if (!railway.isSingle()) {

        }
    }


    // view types: 0 - straight, 1 - corner, 2 - three-way cross, 3 - four-way cross
    private Storage3xTexture getRailwayTexture(Railway railway) {
        Storage3xTexture storageTexture;
        // An unrecognised view type prints a message and then falls through into case 0, so it is
        // drawn as a straight or single rail instead of being left without a texture.
        switch (railway.viewType) {
            default:
                System.out.println("Problem in RenderRailways.getRailwayTexture()");
            case 0:
                // A single railway piece uses its own texture in place of the straight one.
                storageTexture = railway.isSingle() ? single : straight;
                break;
            case 1:
                storageTexture = corner;
                break;
            case 2:
                storageTexture = three;
                break;
            case 3:
                storageTexture = four;
                break;
        }

        return storageTexture;
    }


}
