/*
 * Tests that play building and control jobs in a sandbox game through a GameHost, which feeds
 * taps, drags, keys and wheel turns to the game view and runs frames between them. Each test
 * starts its own host, usually with startSandbox, and only then reads gc. The build helpers open
 * the construction menu, pick a tab and tap a command's button. The test then checks the cell
 * field, the objects layer, the touch mode and the shown scenes. touch2 and wheel build raw
 * MotionEvents for input that the host's helpers do not cover. After every test,
 * noFaultWasReported checks that neither fault dialog is left showing.
 */
package yio.tro.bleentoro.game;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Spawner;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Pump;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.conveers.UndergroundBelt;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailRoute;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.ObjectNameLabel;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmButton;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FastMineralSelectorView;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FmsItem;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneSelectionOverlay;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs (building and controls) and the rules they rest on, in a sandbox game (one test in the first
 * tutorial level), driven by taps, drags, keys and the wheel on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingJobsTest {

    /**
     * Set by startSandbox, or by a test that starts its own host; JUnit makes a new test instance
     * per test, so no host carries over between tests.
     */
    GameHost host;
    GameController gc;

    /**
     * Frames run after each step so the scene just built or tapped is up before the next input; gc
     * is read only after the start button, from the game that button started.
     */
    private void startSandbox() {
        host = new GameHost();
        host.frames(60);
        // a fresh install cannot reach the mode chooser (no level completed), so the sandbox menu is opened directly
        Scenes.sandboxMenu.create();
        host.frames(30);
        host.tap(Scenes.sandboxMenu.startButton);
        host.frames(30);
        gc = host.game().gameController;
    }

    /** The game catches faults and reports them on screen; none may have been shown. */
    @After
    public void noFaultWasReported() {
        // An OK button that is null counts as not shown, so the check also passes when that
        // dialog's scene was never built.
        for (InterfaceElement ok : new InterfaceElement[]{Scenes.catchedException.okButton, Scenes.exceptionReport.okButton}) {
            assertTrue(ok == null || !ok.isVisible());
        }
    }

    /** Two fingers at once (for a pinch); pointer 1 goes down or up with ACTION_POINTER_*. */
    private void touch2(int action, float x0, float y0, float x1, float y1) {
        // The down time and the event time are the same instant; the game only reads the action
        // and the two pointer positions.
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Pointer ids 0 and 1 match the pointer index that the callers put into
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP through 1 << ACTION_POINTER_INDEX_SHIFT, which
        // names pointer 1.
        for (int k = 0; k < 2; k++) {
            props[k].id = k;
            props[k].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // The arguments after the coords are meta state 0, button state 0, x and y precision 1,
        // device id 0, edge flags 0, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Dispatching on the game's own view sends the event down the same path a real two-finger
        // touch takes.
        host.graphics.getView().dispatchTouchEvent(event);
        // The event goes back to Android's pool; it must not be used after this.
        event.recycle();
    }

    /** Taps the construction menu button of a command on the tab that is shown. */
    private void tapMenuCommand(String command) {
        // The menu gives positions with y counted up from the bottom, while host.tap takes screen
        // y counted down from the top, so HEIGHT - y converts between them.
        PointYio p = Scenes.constructionMenu.constructionMenu.getTagPosition(command);
        host.tap(p.x, GameHost.HEIGHT - p.y);
    }

    private void build(String command) {
        // Tab 0 means no icon is tapped, so the command must sit on the tab the menu shows when it
        // opens.
        build(0, command);
    }

    /** "+" on the build overlay, the icon of the tab, then the command's button. */
    private void build(int tab, String command) {
        host.tap(Scenes.buildOverlay.constructionMenuButton);
        // With a tab above 0, the tab's icon is tapped first so that its buttons are the ones laid
        // out when tapMenuCommand looks up the command.
        if (tab > 0) {
            // bmIcons is indexed by the same number as the tab, and its position is in the menu's
            // y-up frame, hence the flip below.
            PointYio icon = Scenes.constructionMenu.constructionMenu.bmIcons.get(tab).position;
            host.tap(icon.x, GameHost.HEIGHT - icon.y);
        }
        tapMenuCommand(command);
    }

    /** A named element of the shown selection overlay (the remove and "?" buttons have no key). */
    private InterfaceElement selectionButton(String field) throws Exception {
        // getDeclaredField only finds a field declared on SceneSelectionOverlay itself, and it
        // throws NoSuchFieldException if the name changes; that exception ends the test.
        Field f = SceneSelectionOverlay.class.getDeclaredField(field);
        f.setAccessible(true);
        return (InterfaceElement) f.get(Scenes.selectionOverlay);
    }

    @Test
    public void dragMovesTheCameraWithinTheLevelAndPinchZooms() {
        startSandbox();
        CameraController camera = gc.cameraController;
        float x = camera.position.x, y = camera.position.y;

        // The finger moves by dx = -100 and dy = -200 screen pixels; the camera moves x by +100
        // and y by -200, against the finger on x and with it on y, because screen y grows
        // downward.
        host.drag(400, 700, 300, 500); // finger left and up: the view goes right and down
        assertEquals(x + 100, camera.position.x, 1);
        assertEquals(y - 200, camera.position.y, 1);

        // A 650 pixel drag to the right pushes the camera past the level's left bound; the 60
        // frames let it settle, and it is expected to rest at WIDTH / 4.
        host.drag(50, 640, 700, 640); // far to the right: the camera stops a quarter frame inside the left edge
        host.frames(60);
        assertEquals(GameHost.WIDTH / 4f, camera.position.x, 1);

        float zoom = camera.targetZoomLevel;
        // Two frames between events let the game handle each touch in its own frame, as a real
        // pinch would be seen.
        host.touch(MotionEvent.ACTION_DOWN, 300, 640);
        host.frames(2);
        // The second finger lands 100 pixels right of the first, which sets the starting distance.
        touch2(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 640, 400, 640);
        host.frames(2);
        // The distance grows from 100 to 300 pixels, a factor of 3, so the target zoom is expected
        // to become zoom / 3.
        touch2(MotionEvent.ACTION_MOVE, 200, 640, 500, 640); // fingers spread from 100 to 300 pixels
        host.frames(2);
        touch2(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 640, 500, 640);
        host.frames(2);
        host.touch(MotionEvent.ACTION_UP, 200, 640);
        host.frames(60);
        assertEquals(zoom / 3, camera.targetZoomLevel, 0.01);
        // After 60 frames the camera's actual zoom is expected to have reached the target.
        assertEquals(camera.targetZoomLevel, camera.orthoCam.zoom, 0.01);
    }

    @Test
    public void theTabIconsSwitchTabsAndPickingABuildingStartsPlacingIt() {
        startSandbox();
        // Tab 2 is opened by its icon before command "11" is tapped.
        build(2, "11"); // pipes tab: pump
        host.frames(30);
        assertFalse(Scenes.constructionMenu.constructionMenu.isVisible());
        assertSame(TouchMode.touchModeAddBuilding, gc.touchMode);
        // The pedestal shows the same icon texture that the menu uses for command 11, which shows
        // the picked building is the one being placed.
        assertSame(Scenes.constructionMenu.constructionMenu.getIconTexture(11), Scenes.objectPedestal.objectPedestal.getIconTexture());
        host.tapCell(20, 30);
        assertTrue(gc.cellField.getCell(20, 30).getObject() instanceof Pump);
    }

    @Test
    public void aButtonWhosePermissionIsZeroShowsItAndCannotBePicked() {
        // The same start as startSandbox, with one extra tap on the campaign buildings box before
        // the start button.
        host = new GameHost();
        host.frames(60);
        Scenes.sandboxMenu.create(); // see startSandbox
        host.frames(30);
        host.tap(Scenes.sandboxMenu.chkCampaignBuildings); // campaign buildings off: blocker and co. get permission 0
        host.tap(Scenes.sandboxMenu.startButton);
        host.frames(30);
        gc = host.game().gameController;

        // Command "43" on tab 1 is one the box turned off; picking it leaves the menu open and the
        // touch mode unchanged.
        build(1, "43");
        assertTrue(Scenes.constructionMenu.constructionMenu.isVisible());
        assertSame(TouchMode.touchModeMoveCamera, gc.touchMode);
        String status = null;
        // The status of that command's button is read from tab 1's buttons; "0" is the permission
        // value the test expects to be shown.
        for (BmButton button : Scenes.constructionMenu.constructionMenu.getTabs().get(1).buttons) {
            if (button.command.equals("43")) status = button.status;
        }
        assertEquals("0", status);
    }

    @Test
    public void aTapOnTheFieldPlacesTheBuildingAndThePedestalEndsPlacing() {
        startSandbox();
        build("5");
        host.tapCell(20, 30);
        Cell cell = gc.cellField.getCell(20, 30);
        assertTrue(cell.getObject() instanceof Spawner);
        // A placed building is both in its cell and in the objects layer's list of buildings.
        assertTrue(gc.objectsLayer.buildings.contains((Building) cell.getObject()));

        // Tapping the pedestal ends placing, so the next tap on the field adds nothing and the
        // count stays at 1.
        host.tap(Scenes.objectPedestal.objectPedestal);
        assertSame(TouchMode.touchModeMoveCamera, gc.touchMode);
        host.tapCell(22, 30);
        assertEquals(1, gc.objectsLayer.buildings.size());
    }

    @Test
    public void aSwipeFromThePedestalOntoTheFieldPlacesTheBuilding() {
        // the gesture the tutorials' pointer shows
        startSandbox();
        build("5");
        // viewPosition is in the menu's y-up frame, so the drag starts at HEIGHT minus the icon's
        // centre y; cellOnScreen already gives screen coordinates.
        RectangleYio icon = Scenes.objectPedestal.objectPedestal.viewPosition;
        float[] target = host.cellOnScreen(20, 30);
        host.drag(icon.x + icon.width / 2, GameHost.HEIGHT - (icon.y + icon.height / 2), target[0], target[1]);
        assertTrue(gc.cellField.getCell(20, 30).getObject() instanceof Spawner);
    }

    @Test
    public void draggingLaysBeltsAndAnUndergroundBeltJoinsTwoFreeCells() {
        startSandbox();
        build("belt");
        // The drag covers cells 15 to 19 inclusive, so 5 belts are laid, one per cell.
        host.dragCells(15, 30, 19, 30);
        assertEquals(5, gc.objectsLayer.belts.size());
        for (int i = 15; i <= 19; i++) {
            assertTrue(gc.cellField.getCell(i, 30).getObject() instanceof Belt);
        }

        build("underground_belt");
        // The entry at 15 and the exit at 18 leave cells 16 and 17 in between.
        host.dragCells(15, 25, 18, 25); // the longest tunnel: three cells
        GameObject entry = gc.cellField.getCell(15, 25).getObject();
        assertTrue(entry instanceof UndergroundBelt);
        // The entry and the exit cells hold the same object.
        assertSame(entry, gc.cellField.getCell(18, 25).getObject());
        assertTrue(gc.objectsLayer.buildings.contains((Building) entry));
        assertEquals(3, ((Building) entry).getType());

        build("5"); // a spawner before the belts; in action mode its minerals ride to the end of the belts
        // The spawner at cell 14 sits just before the first belt at 15.
        host.tapCell(14, 30);
        host.tap(Scenes.objectPedestal.objectPedestal);
        host.tap(Scenes.buildOverlay.actionModeButton);
        // 600 frames give minerals time to travel the five belts.
        host.frames(600);
        float furthest = 0;
        // Both active and stopped minerals are scanned, since one that reached the end of the
        // belts may have stopped there.
        for (Mineral mineral : gc.objectsLayer.mineralsManager.activeMinerals) furthest = Math.max(furthest, mineral.position.x);
        for (Mineral mineral : gc.objectsLayer.mineralsManager.stoppedMinerals) furthest = Math.max(furthest, mineral.position.x);
        // A mineral x beyond the position of cell 19, the last belt, means minerals rode the whole
        // line.
        assertTrue(furthest > gc.cellField.getCell(19, 30).getPosition().x);
    }

    @Test
    public void railwaysLinkStationsGiveAWagonItsRouteAndTheRouteEndCanBeMoved() {
        startSandbox();
        build(1, "railway");
        // Cells 10 to 20 inclusive give 11 railways.
        host.dragCells(10, 30, 20, 30);
        assertEquals(11, gc.objectsLayer.railwayModel.railways.size());
        Railway rail11 = (Railway) gc.cellField.getCell(11, 30).getObject();
        Railway rail13 = (Railway) gc.cellField.getCell(13, 30).getObject();
        Railway rail19 = (Railway) gc.cellField.getCell(19, 30).getObject();
        // Neighbouring railways are linked to each other; 11 and 12 are checked as a sample.
        assertTrue(rail11.linkedObjects.contains(gc.cellField.getCell(12, 30).getObject()));

        build(1, "6");
        // Command "6" on tab 1 puts a station on each railway tapped, here 11 and 13.
        host.tapCell(11, 30);
        host.tapCell(13, 30);
        host.tap(Scenes.objectPedestal.objectPedestal);
        assertTrue(rail11.hasRailwayStation() && rail13.hasRailwayStation());
        build(1, "wagon");
        // The wagon goes on railway 16, outside the stretch between the two stations.
        host.tapCell(16, 30);
        host.tap(Scenes.objectPedestal.objectPedestal);
        assertEquals(1, gc.objectsLayer.railwayModel.wagons.size());
        Wagon wagon = gc.objectsLayer.railwayModel.wagons.get(0);
        RailRoute route = wagon.getRoute();
        // The new wagon's route holds both stations.
        assertTrue(route.containsRailway(rail11) && route.containsRailway(rail13));

        build(1, "6");
        host.tapCell(19, 30);
        host.tap(Scenes.objectPedestal.objectPedestal);
        // Tapping a railway that carries a wagon selects the wagon rather than the railway.
        host.tapCell(16, 30); // selects the wagon on its railway
        assertSame(wagon, gc.objectsLayer.selectedObject);
        host.tap(host.game().menuControllerYio.getElement("selection_action")); // the route icon
        assertSame(TouchMode.touchModeChangeWagonRoute, gc.touchMode);
        // The handle of the route's end at railway 11 is taken in world coordinates, so tapWorld
        // converts it to the screen.
        PointYio handle = route.getRoutePointByRailway(rail11).viewPosition;
        host.tapWorld(handle.x, handle.y); // the handle of that end
        // The grabbed end moves to the station at 19, so the route becomes 13 to 19 and no longer
        // holds 11.
        host.tapCell(19, 30);
        assertTrue(route.containsRailway(rail19) && route.containsRailway(rail13));
        assertFalse(route.containsRailway(rail11));

        host.tap(Scenes.buildOverlay.actionModeButton); // the wagon shuttles between its two stations
        boolean at13 = false, at19 = false, at11 = false;
        // The loop runs at most 3000 frames and stops early once the wagon has stood at both
        // stations; at11 records any frame on railway 11, not only stops there.
        for (int k = 0; k < 3000 && !(at13 && at19); k++) {
            host.frames(1);
            at13 |= wagon.isAtStation() && wagon.currentRail == rail13;
            at19 |= wagon.isAtStation() && wagon.currentRail == rail19;
            at11 |= wagon.currentRail == rail11;
        }
        assertTrue(at13 && at19);
        assertFalse(at11);
    }

    @Test
    public void draggingLaysPipesThatTurnWithThePath() {
        startSandbox();
        build(2, "pipe_straight");
        // The path goes 10 to 14 on row 20 (5 cells), then 21 to 24 on column 14 (4 more), which
        // gives 9 pipes.
        host.dragCells(10, 20, 14, 20, 14, 24);
        assertEquals(9, gc.objectsLayer.pipeManager.pipes.size());
        assertEquals(Pipe.VIEW_TYPE_STRAIGHT, ((Pipe) gc.cellField.getCell(12, 20).getObject()).viewType);
        // Cell (14, 20) is where the path turns, so that pipe is expected to be drawn as something
        // other than straight.
        assertNotEquals(Pipe.VIEW_TYPE_STRAIGHT, ((Pipe) gc.cellField.getCell(14, 20).getObject()).viewType);
        assertEquals(Pipe.VIEW_TYPE_STRAIGHT, ((Pipe) gc.cellField.getCell(14, 22).getObject()).viewType);
    }

    @Test
    public void wiresLaidByDraggingFormOneCircuitSegmentPerConnectedPiece() {
        startSandbox();
        build(3, "wires");
        // Two separate drags lay pieces of 5 and 3 wires that do not touch, 8 wires in all.
        host.dragCells(10, 20, 14, 20);
        build(3, "wires");
        host.dragCells(10, 25, 12, 25);
        assertEquals(8, gc.objectsLayer.wiresManager.wires.size());

        // Action mode is switched on before the circuit segments are checked.
        host.tap(Scenes.buildOverlay.actionModeButton);
        assertTrue(gc.objectsLayer.actionMode);
        ArrayList<ElectricCircuitSegment> segments = gc.objectsLayer.wiresManager.circuitSegments;
        assertEquals(2, segments.size());
        assertEquals(8, segments.get(0).wires.size() + segments.get(1).wires.size());
        // Two segments holding 8 wires, the smaller one with 3, means one segment per piece: 5 and
        // 3.
        assertEquals(3, Math.min(segments.get(0).wires.size(), segments.get(1).wires.size()));
    }

    @Test
    public void removeSweepsObjectsAwayAndTheSelectionCancelIconRemovesOne() throws Exception {
        startSandbox();
        build("belt");
        host.dragCells(15, 30, 19, 30);
        build("5");
        host.tapCell(20, 20);
        host.tap(Scenes.objectPedestal.objectPedestal);

        build("remove");
        assertSame(TouchMode.touchModeRemove, gc.touchMode);
        // The sweep covers 15 to 17 and removes 3 of the 5 belts, leaving 2.
        host.dragCells(15, 30, 17, 30);
        assertEquals(2, gc.objectsLayer.belts.size());
        assertFalse(gc.cellField.getCell(16, 30).hasObject());
        assertSame(TouchMode.touchModeMoveCamera, gc.touchMode); // one sweep per touch

        // The spawner is selected by a tap, then removed with the selection overlay's remove
        // button.
        host.tapCell(20, 20);
        host.tap(selectionButton("removeButton"));
        assertFalse(gc.cellField.getCell(20, 20).hasObject());
        assertEquals(0, gc.objectsLayer.buildings.size());
    }

    @Test
    public void tappingABuildingSelectsItAndTheQuestionMarkDescribesIt() throws Exception {
        startSandbox();
        build("5");
        host.tapCell(20, 20);
        host.tap(Scenes.objectPedestal.objectPedestal);

        // Placing was ended by the pedestal, so this tap selects the spawner instead of placing
        // another.
        host.tapCell(20, 20);
        GameObject spawner = gc.cellField.getCell(20, 20).getObject();
        assertSame(spawner, gc.objectsLayer.selectedObject);
        LanguagesManager lang = LanguagesManager.getInstance();
        assertEquals(lang.getString("spawner"), ((ObjectNameLabel) selectionButton("objectNameLabel")).name);
        assertTrue(host.game().menuControllerYio.getElement("selection_rotate").isVisible());

        host.tap(selectionButton("infoButton"));
        assertTrue(Scenes.aboutBuilding.isCurrentlyVisible());
        assertEquals(lang.getString("spawner"), Scenes.aboutBuilding.dialog.nameString);
        // The dialog's text lines, joined with spaces, must equal the description string.
        assertEquals(lang.getString("desc_spawner"), String.join(" ", Scenes.aboutBuilding.dialog.text));
        // Opening the description clears the selection.
        assertNull(gc.objectsLayer.selectedObject);
    }

    @Test
    public void theRotateDiscTurnsABuildingAndRelocateMovesIt() {
        startSandbox();
        build("5");
        host.tapCell(20, 20);
        host.tap(Scenes.objectPedestal.objectPedestal);
        Building spawner = (Building) gc.cellField.getCell(20, 20).getObject();
        int direction = spawner.direction;

        host.tapCell(20, 20);
        host.tap(host.game().menuControllerYio.getElement("selection_rotate"));
        assertSame(TouchMode.touchModeRotate, gc.touchMode);
        // The target direction is two steps from the current one; pointOnDisc drags toward it on
        // the disc.
        int target = Direction.rotate(direction, 2);
        pointOnDisc(spawner, target);
        assertEquals(target, spawner.direction);

        // The tap at (10, 10) falls outside the disc and ends rotating before the spawner is
        // selected again.
        host.tapCell(10, 10); // a tap outside the disc ends rotating
        host.tapCell(20, 20);
        host.tap(host.game().menuControllerYio.getElement("selection_relocate"));
        assertSame(TouchMode.touchModeRelocateBuilding, gc.touchMode);
        // The drag starts on the building's own cell and ends on the new one; after the drop the
        // mode returns to moving the camera.
        host.dragCells(20, 20, 24, 22);
        assertSame(spawner, gc.cellField.getCell(24, 22).getObject());
        assertFalse(gc.cellField.getCell(20, 20).hasObject());
        assertSame(TouchMode.touchModeMoveCamera, gc.touchMode);
    }

    @Test
    public void theSpawnerActionOpensTheMineralSelectorAndTheChosenMineralIsApplied() {
        startSandbox();
        build("5");
        host.tapCell(20, 20);
        host.tap(Scenes.objectPedestal.objectPedestal);
        Spawner spawner = (Spawner) gc.cellField.getCell(20, 20).getObject();

        host.tapCell(20, 20);
        host.tap(host.game().menuControllerYio.getElement("selection_action"));
        FastMineralSelectorView view = Scenes.fastMineralSelector.fastMineralSelectorView;
        assertTrue(view.isVisible());
        int chosen = -1;
        // The loop keeps the last item whose mineral differs from the spawner's, so the tap below
        // changes it.
        for (FmsItem item : view.items) {
            if (item.mineralType != spawner.mineralType) chosen = item.mineralType;
        }
        // The selector tags each item with its mineral type as a string; its position is y-up,
        // hence the flip.
        PointYio p = view.getTagPosition("" + chosen);
        host.tap(p.x, GameHost.HEIGHT - p.y);
        assertEquals(chosen, spawner.mineralType);
        assertFalse(view.isVisible());
    }

    // rules the jobs rest on

    @Test
    public void theWheelAndTheZoomKeysZoomTheCamera() {
        startSandbox();
        CameraController camera = gc.cameraController;
        float zoom = camera.targetZoomLevel;
        // keys and the wheel reach the game view as from a hardware keyboard and mouse
        host.key(KeyEvent.KEYCODE_I);
        assertEquals(zoom - 0.1, camera.targetZoomLevel, 0.001);
        host.key(KeyEvent.KEYCODE_U);
        host.key(KeyEvent.KEYCODE_U);
        assertEquals(zoom + 0.1, camera.targetZoomLevel, 0.001);
        host.key(KeyEvent.KEYCODE_Z);
        assertEquals(camera.comfortableZoomLevel, camera.targetZoomLevel, 0.001);

        zoom = camera.targetZoomLevel;
        wheel(-1); // the wheel turned towards the user zooms out
        // One wheel notch of -1 multiplies the target zoom by 1.12.
        assertEquals(zoom * 1.12, camera.targetZoomLevel, 0.001);
    }

    private void wheel(float vscroll) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
        props[0].id = 0;
        // The mouse tool type and the mouse source below are what make the view treat this as a
        // wheel event and not a touch.
        props[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].x = 360;
        coords[0].y = 640;
        // The wheel amount goes on AXIS_VSCROLL; a negative value zooms out, as the test above
        // expects.
        coords[0].setAxisValue(MotionEvent.AXIS_VSCROLL, vscroll);
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_SCROLL, 1, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
        // Scroll events reach the view through dispatchGenericMotionEvent, not through
        // dispatchTouchEvent.
        host.graphics.getView().dispatchGenericMotionEvent(event);
        event.recycle();
        // Five frames let the game apply the scroll before the caller checks the zoom.
        host.frames(5);
    }

    @Test
    public void aBuildingIsNotPlacedOnATakenCellAndRemovingBesideTheFieldDoesNothing() {
        startSandbox();
        build("belt");
        host.dragCells(15, 30, 17, 30);
        build("5");
        // The spawner is tapped onto a belt cell; the belt stays and no building is added.
        host.tapCell(16, 30);
        assertTrue(gc.cellField.getCell(16, 30).getObject() instanceof Belt);
        assertEquals(0, gc.objectsLayer.buildings.size());
        host.tap(Scenes.objectPedestal.objectPedestal);

        // The same drag as in the camera test brings the camera to the left edge, where the field
        // ends inside the screen.
        host.drag(50, 640, 700, 640); // the camera goes to the left edge, where the field ends inside the screen
        host.frames(30);
        build("remove");
        // The x two cells left of world x 0, on row 30's y, is off the field; toScreen turns it
        // into screen coordinates.
        float[] beside = host.toScreen(-2 * gc.cellField.cellSize, gc.cellField.getCell(0, 30).getPosition().y);
        host.tap(beside[0], beside[1]);
        // A tap off the field still ends remove mode, and all 3 belts remain.
        assertSame(TouchMode.touchModeMoveCamera, gc.touchMode);
        assertEquals(3, gc.objectsLayer.belts.size());
    }

    @Test
    public void relocatingAWagonPutsItOnTheRailwayTappedNext() {
        startSandbox();
        build(1, "railway");
        host.dragCells(10, 30, 20, 30);
        build(1, "wagon");
        host.tapCell(12, 30);
        host.tap(Scenes.objectPedestal.objectPedestal);
        Wagon wagon = gc.objectsLayer.railwayModel.wagons.get(0);

        host.tapCell(12, 30);
        assertSame(wagon, gc.objectsLayer.selectedObject);
        // Relocating a wagon takes it off the railway model and switches to adding a wagon.
        host.tap(host.game().menuControllerYio.getElement("selection_relocate"));
        assertSame(TouchMode.touchModeAddWagon, gc.touchMode);
        assertFalse(gc.objectsLayer.railwayModel.wagons.contains(wagon));
        host.tapCell(18, 30);
        assertEquals(1, gc.objectsLayer.railwayModel.wagons.size());
        Wagon moved = gc.objectsLayer.railwayModel.wagons.get(0);
        // The wagon in the list after the tap stands on cell 18, and railway 12 no longer carries
        // it.
        assertSame(gc.cellField.getCell(18, 30), moved.getConnection());
        assertFalse(((Railway) gc.cellField.getCell(12, 30).getObject()).hasWagon());
    }

    @Test
    public void aBuildingDroppedOnATakenPlaceGoesBackWhereItWas() {
        startSandbox();
        build("5");
        host.tapCell(20, 20);
        // Two spawners are placed, at 20 and at 24, before placing ends.
        host.tapCell(24, 20);
        host.tap(Scenes.objectPedestal.objectPedestal);
        Building first = (Building) gc.cellField.getCell(20, 20).getObject();

        host.tapCell(20, 20);
        host.tap(host.game().menuControllerYio.getElement("selection_relocate"));
        // The drop onto the taken cell at 24 sends the first spawner back to 20, and both
        // buildings remain.
        host.dragCells(20, 20, 24, 20);
        assertSame(first, gc.cellField.getCell(20, 20).getObject());
        assertEquals(2, gc.objectsLayer.buildings.size());
        assertSame(TouchMode.touchModeRelocateBuilding, gc.touchMode); // still relocating until the pedestal is tapped
    }

    @Test
    public void aTurnWhoseFootprintDoesNotFitKeepsTheOldDirection() {
        startSandbox();
        build("24"); // a micro combinator: two cells by one
        host.tapCell(20, 20);
        host.tap(Scenes.objectPedestal.objectPedestal);
        Building building = gc.objectsLayer.buildings.get(0);
        // The copy keeps the footprint's cells as they were before any turn.
        ArrayList<Cell> cells = new ArrayList<>(building.getConnectedCells());
        Cell pin = cells.get(0);
        // If the second cell shares the first one's j, the footprint lies one way, and the turned
        // footprint needs the neighbour one step along j; otherwise it needs the one along i.
        boolean horizontal = cells.get(1).j == pin.j;
        // the turned footprint would need this cell; a spawner takes it
        Cell needed = horizontal ? gc.cellField.getCell(pin.i, pin.j + 1) : gc.cellField.getCell(pin.i + 1, pin.j);
        build("5");
        host.tapCell(needed.i, needed.j);
        host.tap(Scenes.objectPedestal.objectPedestal);
        assertTrue(needed.getObject() instanceof Spawner);

        int direction = building.direction;
        host.tapCell(pin.i, pin.j);
        host.tap(host.game().menuControllerYio.getElement("selection_rotate"));
        // A one-step turn would need the spawner's cell, so the direction stays and every old cell
        // still holds the building.
        pointOnDisc(building, Direction.rotate(direction, 1));
        assertEquals(direction, building.direction);
        for (Cell cell : cells) assertSame(building, cell.getObject());
        assertTrue(needed.getObject() instanceof Spawner);

        // A two-step turn is expected to fit on the original cells, and the direction changes.
        pointOnDisc(building, Direction.rotate(direction, 2)); // the same footprint turned round fits
        assertEquals(Direction.rotate(direction, 2), building.direction);
    }

    /** On the rotation disc, a finger from the centre of the building two cells towards a direction. */
    private void pointOnDisc(Building building, int direction) {
        // viewPosition is taken as the building's centre in world coordinates; the step is two
        // cells long.
        PointYio centre = building.viewPosition;
        float step = 2 * gc.cellField.cellSize;
        float[] from = host.toScreen(centre.x, centre.y);
        // Only the four named directions move the end point; any other value leaves that axis at
        // the centre.
        float[] to = host.toScreen(centre.x + (direction == Direction.RIGHT ? step : direction == Direction.LEFT ? -step : 0),
                centre.y + (direction == Direction.UP ? step : direction == Direction.DOWN ? -step : 0));
        host.drag(from[0], from[1], to[0], to[1]);
    }

    @Test
    public void lockedObjectsOfACampaignLevelCanBeNeitherSelectedNorRemoved() {
        host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton); // a fresh install starts the first tutorial level, whose objects are all locked
        host.frames(60);
        gc = host.game().gameController;
        // The first tutorial level has a spawner at (5, 5), and it is not modifiable.
        Building spawner = (Building) gc.cellField.getCell(5, 5).getObject();
        assertFalse(spawner.isModifiable());

        host.tapCell(5, 5);
        // Tapping a locked object selects nothing.
        assertNull(gc.objectsLayer.selectedObject);
        int belts = gc.objectsLayer.belts.size();
        build("remove");
        // The sweep from (5, 5) down to (5, 8) crosses locked objects; the spawner and the belt
        // count stay as they were.
        host.dragCells(5, 5, 5, 8);
        assertSame(spawner, gc.cellField.getCell(5, 5).getObject());
        assertEquals(belts, gc.objectsLayer.belts.size());
        assertFalse(gc.objectsLayer.indicatorsManager.indicators.isEmpty()); // the lock is shown instead
    }
}
