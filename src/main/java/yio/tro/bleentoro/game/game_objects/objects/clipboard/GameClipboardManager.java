/*
 * Copies the game objects found in a rectangle of cells and later pastes copies of them elsewhere,
 * relinking the copies among themselves. copyObjectsToClipboard lets the railway model prepare,
 * scans the cells between two corner cells, lists each object once, saves teleport outputs and
 * wagon route ends into linkBackup, then renders a preview. pasteFromClipboard places each
 * permitted object at its offset from hook, measured from the cell under the preview, records
 * original-to-copy pairs in copyMap, and then rebuilds railway links, stations, wagons, teleport
 * outputs and pipe indicators. A paste needs an earlier copy, because it reads hook.
 */
package yio.tro.bleentoro.game.game_objects.objects.clipboard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.RailwayStation;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportIn;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportOut;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailLinker;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class GameClipboardManager {

    ObjectsLayer objectsLayer;
    public ArrayList<GameObject> clipboard;
    public RectangleYio selection;
    TextureRegion preview;
    PointYio pos;
    ClipboardRenderer renderer;
    /**
     * Pairs each original with the copy made by the latest paste; links are rebuilt only toward
     * objects found here, so a link to anything that was not pasted is dropped.
     */
    HashMap<GameObject, GameObject> copyMap;
    HashMap<GameObject, GameObject[]> linkBackup; // a teleport's output, a wagon's route ends
    /**
     * First corner cell of the latest copy; paste offsets are measured from it, and it is null
     * until a copy happens.
     */
    public Cell hook;


    public GameClipboardManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        clipboard = new ArrayList<>();
        selection = new RectangleYio();
        preview = null;
        pos = new PointYio();
        renderer = new ClipboardRenderer(this);
        copyMap = new HashMap<>();
        linkBackup = new HashMap<>();
    }


    public boolean isCellGoodForCopy(Cell cell) {
        return cell.active && cell.hasObject();
    }


    /**
     * one must be the corner with the lower i and j: the loops run from one to two inclusive and
     * do nothing otherwise, e.g. one (2,3) and two (4,5) scan 3x3 = 9 cells.
     */
    public void copyObjectsToClipboard(Cell one, Cell two) {
        objectsLayer.railwayModel.prepareForCopyingToClipboard();
        CellField cellField = objectsLayer.gameController.cellField;
        clipboard.clear();
        hook = one;

        updateSelection(one, two);

        for (int i = one.i; i <= two.i; i++) {
            for (int j = one.j; j <= two.j; j++) {
                Cell cell = cellField.matrix[i][j];
                if (!isCellGoodForCopy(cell)) continue;
                // addObject ignores an object already listed, so an object returned by several
                // cells is copied once.
                addObject(cell.getObject());
            }
        }
        // Links are saved before rendering, while the originals still hold them.
        backupLinks();

        renderer.render();
    }


    /**
     * A cut removes the originals before the paste, and removing clears their links, so the paste
     * reads the links as they were when copied.
     */
    private void backupLinks() {
        linkBackup.clear();
        for (GameObject gameObject : clipboard) {
            if (gameObject instanceof TeleportIn) {
                linkBackup.put(gameObject, new GameObject[]{((TeleportIn) gameObject).output});
            }
        }
        // Every wagon known to the railway model is backed up, not only the wagons inside the
        // selection.
        for (Wagon wagon : objectsLayer.railwayModel.wagons) {
            linkBackup.put(wagon, new GameObject[]{wagon.getRoute().one.railway, wagon.getRoute().two.railway});
        }
    }


    private void updateSelection(Cell one, Cell two) {
        selection.x = one.getPosition().x;
        selection.y = one.getPosition().y;
        // Spans from the left edge of one to the right edge of two, e.g. cells at x 100 and 160
        // with size 20 give a width of 80.
        selection.width = two.getPosition().x - one.getPosition().x + one.getSize();
        selection.height = two.getPosition().y - one.getPosition().y + one.getSize();
    }


    private void addObject(GameObject gameObject) {
        if (clipboard.contains(gameObject)) return;
        clipboard.add(gameObject);
    }


    public void showInConsole() {
        System.out.println();
        System.out.println("Clipboard:");
        for (GameObject gameObject : clipboard) {
            System.out.println("- " + gameObject);
        }
        System.out.println();
    }


    public void pasteFromClipboard(RectangleYio previewPosition) {
        CellField cellField = objectsLayer.gameController.cellField;

        // Adding half a cell moves the point into the cell under the preview's corner instead of
        // onto a cell border, e.g. a preview x of 300 with a cell size of 40 gives 320.
        pos.x = previewPosition.x + cellField.cellSize / 2f;
        pos.y = previewPosition.y + cellField.cellSize / 2f;

        // newHook receives the object that was at [hook] in the old coordinates

        Cell newHook = cellField.getCellByPoint(pos);
        // A preview whose corner is off the field pastes nothing.
        if (newHook == null) return;

        copyMap.clear();
        for (GameObject gameObject : clipboard) {
            if (!isCopyPermitted(gameObject)) continue;
            // Example: hook (5,5) and an object at (6,8) give di 1 and dj 3, so with newHook at
            // (10,2) the copy goes to cell (11,5).
            int di = gameObject.getConnection().i - hook.i;
            int dj = gameObject.getConnection().j - hook.j;
            Cell cell = cellField.getCell(newHook.i + di, newHook.j + dj);
            if (cell == null) continue;
            GameObject copy = gameObject.createCopy(cell);
            // createCopy can return null, as Arrow's does, and such objects are left out of the
            // paste.
            if (copy == null) continue;
            copyMap.put(gameObject, copy);
        }

        // Linking waits until every copy exists, because links point from one copy to another.
        linkCopiedObjects();
    }


    private boolean isCopyPermitted(GameObject gameObject) {
        return objectsLayer.permissionBuildingsManager.canBuildGameObject(gameObject);
    }


    private void linkCopiedObjects() {
        for (Map.Entry<GameObject, GameObject> entry : copyMap.entrySet()) {
            GameObject original = entry.getKey();
            GameObject copy = entry.getValue();

            if (original instanceof Railway) {
                applyOriginalRailwayLinksToCopy((Railway) original, (Railway) copy);
            }

            if (original instanceof TeleportIn) {
                applyOriginalTeleportLinksToCopy((TeleportIn) original, (TeleportIn) copy);
            }

            if (original instanceof Pipe) {
                applyOriginalPipeLinksToCopy((Pipe) original, (Pipe) copy);
            }
        }

        // Runs after the loop, so stations and wagons already added by
        // applyOriginalRailwayLinksToCopy are found by the hasRailwayStation and hasWagon checks
        // and are not added twice.
        applyRailwayModelBackup();
    }


    private void applyRailwayModelBackup() {
        HashMap<GameObject, Railway> backupMap = objectsLayer.railwayModel.backupMap;
        for (Map.Entry<GameObject, Railway> entry : backupMap.entrySet()) {
            Railway railway = entry.getValue();
            // Only backup entries whose railway was pasted are restored.
            if (!copyMap.containsKey(railway)) continue;
            GameObject gameObject = entry.getKey();
            Railway copyRailway = (Railway) copyMap.get(railway);

            if (gameObject instanceof RailwayStation) {
                if (!copyRailway.hasRailwayStation()) {
                    Building station = objectsLayer.buildingFactory.createBuilding(6);
                    objectsLayer.buildingFactory.finishBuilding(station, copyRailway.getConnection());
                }
            }

            if (gameObject instanceof Wagon) {
                if (!copyRailway.hasWagon()) {
                    Wagon wagon = objectsLayer.objectFactory.makeWagon();
                    wagon.setConnection(copyRailway.getConnection());
                    wagon.onFinishedBuilding();
                    applyOriginalRouteToCopy((Wagon) gameObject, wagon);
                }
            }
        }
    }


    private void applyOriginalPipeLinksToCopy(Pipe original, Pipe copy) {
        if (original.hasIndicator()) {
            Building indicator = objectsLayer.buildingFactory.createBuilding(16);
            objectsLayer.buildingFactory.finishBuilding(indicator, copy.getConnection());
        }
    }


    private void applyOriginalTeleportLinksToCopy(TeleportIn original, TeleportIn copy) {
        // Every TeleportIn in the clipboard was given a backup entry, so this lookup finds one; a
        // null output has no key in copyMap, so the copy is left without an output.
        TeleportOut originalOutput = (TeleportOut) linkBackup.get(original)[0];
        if (!copyMap.containsKey(originalOutput)) return;
        copy.setOutput((TeleportOut) copyMap.get(originalOutput));
    }


    private void applyOriginalRailwayLinksToCopy(Railway original, Railway copy) {
        RailLinker railLinker = objectsLayer.railwayModel.railLinker;
        for (GameObject linkedObject : original.linkedObjects) {
            // For each link of the original, the copy looks in the same direction and links to any
            // railway sitting there, whether or not it was pasted; the original itself is skipped
            // when the paste overlaps it.
            int dir = original.directionTo(linkedObject);
            GameObject adjacent = copy.getAdjacent(dir);
            if (adjacent == null || !(adjacent instanceof Railway) || adjacent == original) continue;
            railLinker.linkTwoRailways(copy, (Railway) adjacent);
        }

        if (original.hasRailwayStation()) {
            Building station = objectsLayer.buildingFactory.createBuilding(6);
            objectsLayer.buildingFactory.finishBuilding(station, copy.getConnection());
        }

        if (original.hasWagon()) {
            Wagon wagon = objectsLayer.objectFactory.makeWagon();
            wagon.setConnection(copy.getConnection());
            wagon.onFinishedBuilding();

            applyOriginalRouteToCopy(original.getWagon(), wagon);
        }
    }


    private void applyOriginalRouteToCopy(Wagon originalWagon, Wagon wagon) {
        GameObject[] routeEnds = linkBackup.get(originalWagon);
        // A wagon with no backup entry keeps its new default route.
        if (routeEnds == null) return;
        GameObject railwayOne = copyMap.get(routeEnds[0]);
        GameObject railwayTwo = copyMap.get(routeEnds[1]);
        // The route is copied only when both of its end railways were pasted.
        if (railwayOne != null && railwayTwo != null) {
            wagon.getRoute().setOne((Railway) railwayOne);
            wagon.getRoute().setTwo((Railway) railwayTwo);
        }
    }


    public boolean isEmpty() {
        return clipboard.size() == 0;
    }


    public void setPreview(TextureRegion preview) {
        this.preview = preview;
    }


    public TextureRegion getPreview() {
        return preview;
    }
}
