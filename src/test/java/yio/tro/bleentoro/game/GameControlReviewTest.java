/*
 * Plays the running game inside Robolectric through GameHost and checks how it handles camera,
 * saving and touch modes. Each test starts a sandbox game with taps and frames. It then builds,
 * selects and switches touch modes through menu elements and synthetic touches. Helpers turn menu
 * positions, whose y grows upward, into screen taps by subtracting them from GameHost.HEIGHT.
 * After every test the @After check fails if either exception scene's OK button is showing, so a
 * fault the game catches and reports still fails the test.
 */
package yio.tro.bleentoro.game;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.game.save.TreeHashMapConverter;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.scrollable_list.SlyItem;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Reviewer R3: camera, loading, scripts and the touch modes, played on the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameControlReviewTest {

    /**
     * Set by startSandbox, which every test calls first; the helpers below read both fields.
     */
    GameHost host;
    GameController gc;

    /**
     * Runs after each test, so a fault the game caught and reported on screen still fails the test
     * that caused it.
     */
    @After
    public void noFaultWasReported() {
        // A null button counts as not shown, since that report scene was never built.
        for (InterfaceElement ok : new InterfaceElement[]{Scenes.catchedException.okButton, Scenes.exceptionReport.okButton}) {
            assertTrue(ok == null || !ok.isVisible());
        }
    }

    private void startSandbox() {
        host = new GameHost();
        host.frames(60);
        // The sandbox scene is created directly instead of being reached through the menus, so its
        // startButton exists to be tapped.
        Scenes.sandboxMenu.create();
        host.frames(30);
        host.tap(Scenes.sandboxMenu.startButton);
        host.frames(30);
        // Read only after the start frames, once the sandbox game has been set up.
        gc = host.game().gameController;
    }

    private void build(String command) {
        host.tap(Scenes.buildOverlay.constructionMenuButton);
        // Construction tags are found by their command string; their y is measured from the
        // bottom, so it is flipped for the tap.
        PointYio p = Scenes.constructionMenu.constructionMenu.getTagPosition(command);
        host.tap(p.x, GameHost.HEIGHT - p.y);
    }

    /**
     * Returns the first visible scrollable list and fails the test with a message instead of
     * returning null.
     */
    private ScrollableListYio shownList() {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (element instanceof ScrollableListYio && element.isVisible()) return (ScrollableListYio) element;
        }
        throw new AssertionError("no list is shown");
    }

    /**
     * Taps the centre of the row's view rectangle, flipping y the same way as build.
     */
    private void tapRow(int index) {
        SlyItem item = shownList().getListItem(index);
        host.tap(item.viewPosition.x + item.viewPosition.width / 2,
                GameHost.HEIGHT - (item.viewPosition.y + item.viewPosition.height / 2));
    }

    /**
     * Reads the preference file stored under the slot key, turns it into a map and then into a
     * tree, so a test can count saved sections such as "buildings".
     */
    private NodeYio<String, String> savedTree(String key) {
        TreeHashMapConverter converter = host.game().getSaveSystem().treeHashMapConverter;
        return converter.parseHashMap(converter.getHashMap(Gdx.app.getPreferences(key)));
    }

    /**
     * A building is selected and put into rotate mode before saving; the save must still hold
     * exactly that one building.
     */
    @Test
    public void aBuildingBeingRotatedIsKeptWhenTheGameIsSaved() {
        startSandbox();
        build("5");
        host.tapCell(20, 20);
        host.tap(Scenes.objectPedestal.objectPedestal);
        host.tapCell(20, 20);
        host.tap(host.game().menuControllerYio.getElement("selection_rotate"));
        assertSame(TouchMode.touchModeRotate, gc.touchMode);

        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.saveButton);
        // Row 0 is the new-slot row, so this writes a fresh slot.
        tapRow(0);
        // Only one slot has been written, so the first key is the one just saved.
        ArrayList<String> keys = host.game().getSaveSystem().getSlotKeys(SaveSystem.SAVE_SLOT_PREFS);
        assertEquals(1, savedTree(keys.get(0)).getChild("buildings").getChildren().size());
    }

    /** Two fingers at once; pointer 1 goes down or up with ACTION_POINTER_*. */
    private void touch2(int action, float[] p0, float[] p1) {
        // The same timestamp serves as down time and event time; only the pointer action matters
        // here.
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        float[][] points = {p0, p1};
        for (int k = 0; k < 2; k++) {
            props[k].id = k;
            props[k].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[k].x = points[k][0];
            coords[k].y = points[k][1];
        }
        // Builds a two-pointer event with pointer ids 0 and 1, no meta or button state, precision
        // 1 and all device, edge, source and flag values 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        host.graphics.getView().dispatchTouchEvent(event);
        // The event goes back to the platform pool once it has been dispatched.
        event.recycle();
        // Two frames let the game take in the touch before the next event.
        host.frames(2);
    }

    @Test
    public void aSecondFingerOnALiftedBuildingDoesNotLiftItAgain() {
        // Two buildings are placed three cells apart, and the one at 20,20 is then put into
        // relocate mode.
        startSandbox();
        build("5");
        host.tapCell(20, 20);
        host.tapCell(23, 20);
        host.tap(Scenes.objectPedestal.objectPedestal);
        Building spawner = (Building) gc.cellField.getCell(20, 20).getObject();
        Building other = (Building) gc.cellField.getCell(23, 20).getObject();
        host.tapCell(20, 20);
        host.tap(host.game().menuControllerYio.getElement("selection_relocate"));
        assertSame(TouchMode.touchModeRelocateBuilding, gc.touchMode);

        float[] start = host.cellOnScreen(20, 20);
        host.touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
        host.frames(2);
        float[] spot = host.cellOnScreen(23, 20);
        // Moves the first finger in ten equal steps along x; at k = 5 it is halfway between the
        // two cells.
        for (int k = 1; k <= 10; k++) {
            host.touch(MotionEvent.ACTION_MOVE, start[0] + (spot[0] - start[0]) * k / 10, start[1]);
            host.frames(1);
        }
        // over a taken cell the second finger lands on the building that hangs under the first one
        touch2(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), spot, spot);
        // The action index bits name pointer 1, the second finger, as the one going up.
        touch2(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), spot, spot);
        host.touch(MotionEvent.ACTION_UP, spot[0], spot[1]);
        host.frames(30);

        // the spot is taken, so the building goes back to where it was
        assertSame(spawner, gc.cellField.getCell(20, 20).getObject());
        assertSame(other, gc.cellField.getCell(23, 20).getObject());
        // Neither building is duplicated or removed by the second finger.
        assertEquals(2, gc.objectsLayer.buildings.size());
    }

    @Test
    public void aFaultWhileDrawingTheFieldLeavesTheReportDrawnOnTheNextFrames() {
        startSandbox();
        // A one-element array so the anonymous render can count its calls.
        final int[] renders = {0};
        final GameRender failingOnce = new GameRender() {
            protected void loadTextures() {
            }

            protected void disposeTextures() {
            }

            public void render() {
                // Throws only on its first call (count 0); every later frame draws nothing.
                if (renders[0]++ == 0) throw new RuntimeException("fault in a render");
            }
        };
        // A touch mode that does nothing but supply the failing render, so the field drawing goes
        // through it.
        gc.setTouchMode(new TouchMode(gc) {
            public boolean onClick() {
                return false;
            }

            public void touchDown() {
            }

            public void touchUp() {
            }

            public void touchDrag() {
            }

            public GameRender getRender() {
                return failingOnce;
            }
        });
        host.frames(10);
        // The batch is no longer in its drawing state after the fault, so later frames can begin
        // it again.
        assertFalse(host.game().gameView.batchMovable.isDrawing());
        assertTrue(Scenes.exceptionReport.okButton.isVisible());
        // OK still leads to the main menu
        host.tap(Scenes.exceptionReport.okButton);
        assertTrue(Scenes.mainMenu.playButton.isVisible());
        assertFalse(Scenes.exceptionReport.okButton.isVisible());
    }
}
