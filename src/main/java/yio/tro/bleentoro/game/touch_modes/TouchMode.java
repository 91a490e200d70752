/*
 * Base class for the ways touch input on the game field is handled. Each concrete mode registers
 * itself in a static list when it is built, and createModes builds one instance of every mode and
 * keeps it in a matching static field. createModes must run before any mode is constructed,
 * because the constructor adds to the list that createModes creates. moveAllModes gives every mode
 * its per-frame update. Subclasses supply the click, press, drag and release handlers and may
 * override the begin and end hooks, the wheel handler and the render.
 */
package yio.tro.bleentoro.game.touch_modes;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.touch_modes.construction.TouchModeAddBuilding;
import yio.tro.bleentoro.game.touch_modes.construction.TouchModeAddPath;
import yio.tro.bleentoro.game.touch_modes.construction.TouchModeAddUndergroundBelt;
import yio.tro.bleentoro.game.touch_modes.construction.TouchModeAddWagon;
import yio.tro.bleentoro.game.touch_modes.copy_paste.TouchModeCopy;
import yio.tro.bleentoro.game.touch_modes.copy_paste.TouchModeCut;
import yio.tro.bleentoro.game.touch_modes.copy_paste.TouchModePaste;
import yio.tro.bleentoro.game.touch_modes.editor.TouchModeEditGround;
import yio.tro.bleentoro.game.touch_modes.editor.TouchModeEditModifiable;
import yio.tro.bleentoro.game.touch_modes.editor.TouchModeEditResources;
import yio.tro.bleentoro.game.touch_modes.editor.TouchModeFillFloor;
import yio.tro.bleentoro.game.view.game_renders.GameRender;

public abstract class TouchMode {

    protected GameController gameController;
    /**
     * Filled by the constructors in the order createModes builds them.
     */
    public static ArrayList<TouchMode> touchModes;

    // touch modes
    public static TouchModeMoveCamera touchModeMoveCamera;
    public static TouchModeRemove touchModeRemove;
    public static TouchModeAddBuilding touchModeAddBuilding;
    public static TouchModeAddWagon touchModeAddWagon;
    public static TouchModeChangeWagonRoute touchModeChangeWagonRoute;
    public static TouchModeRelocateBuilding touchModeRelocateBuilding;
    public static TouchModeRotate touchModeRotate;
    public static TouchModeAddUndergroundBelt touchModeAddUndergroundBelt;
    public static TouchModeAddPath touchModeAddPath;
    public static TouchModeEditGround touchModeEditGround;
    public static TouchModeEditModifiable touchModeEditModifiable;
    public static TouchModeShowTeleportOut touchModeShowTeleportOut;
    public static TouchModeChangeTeleportOutput touchModeChangeTeleportOutput;
    public static TouchModeEditResources touchModeEditResources;
    public static TouchModeCut touchModeCut;
    public static TouchModeCopy touchModeCopy;
    public static TouchModePaste touchModePaste;
    public static TouchModeChangeTransmitterOutput touchModeChangeTransmitterOutput;
    public static TouchModeShowTransmitterOutput touchModeShowTransmitterOutput;
    public static TouchModeFillFloor touchModeFillFloor;


    public TouchMode(GameController gameController) {
        this.gameController = gameController;
        // touchModes must already exist; before createModes has run this line throws
        // NullPointerException.
        touchModes.add(this);
    }


    public static void createModes(GameController gameController) {
        // A fresh list on each call, so instances from an earlier call leave the registry while
        // their static fields are replaced.
        touchModes = new ArrayList<>();
        // This order sets the order of touchModes and so the order in which moveAllModes updates
        // the modes.
        touchModeMoveCamera = new TouchModeMoveCamera(gameController);
        touchModeRemove = new TouchModeRemove(gameController);
        touchModeAddBuilding = new TouchModeAddBuilding(gameController);
        touchModeAddWagon = new TouchModeAddWagon(gameController);
        touchModeChangeWagonRoute = new TouchModeChangeWagonRoute(gameController);
        touchModeRelocateBuilding = new TouchModeRelocateBuilding(gameController);
        touchModeRotate = new TouchModeRotate(gameController);
        touchModeAddUndergroundBelt = new TouchModeAddUndergroundBelt(gameController);
        touchModeAddPath = new TouchModeAddPath(gameController);
        touchModeEditGround = new TouchModeEditGround(gameController);
        touchModeEditModifiable = new TouchModeEditModifiable(gameController);
        touchModeShowTeleportOut = new TouchModeShowTeleportOut(gameController);
        touchModeChangeTeleportOutput = new TouchModeChangeTeleportOutput(gameController);
        touchModeEditResources = new TouchModeEditResources(gameController);
        touchModeCut = new TouchModeCut(gameController);
        touchModeCopy = new TouchModeCopy(gameController);
        touchModePaste = new TouchModePaste(gameController);
        touchModeChangeTransmitterOutput = new TouchModeChangeTransmitterOutput(gameController);
        touchModeShowTransmitterOutput = new TouchModeShowTransmitterOutput(gameController);
        touchModeFillFloor = new TouchModeFillFloor(gameController);
    }


    public static void moveAllModes() {
        // Every registered mode is updated, not only the active one; the default move does
        // nothing.
        for (TouchMode touchMode : touchModes) {
            touchMode.move();
        }
    }


    public abstract boolean onClick();


    public abstract void touchDown();


    public abstract void touchUp();


    public abstract void touchDrag();


    public void onModeBegin() {

    }


    public void onModeEnd() {

    }


    public void move() {

    }


    /**
     * By default the wheel is not handled and false is returned.
     */
    public boolean onMouseWheelScrolled(int amount) {
        return false;
    }


    public GameRender getRender() {
        // Null means the mode has no render of its own.
        return null;
    }


    @Override
    public String toString() {
        // Gives the concrete subclass name, such as "TouchModeRemove".
        return getClass().getSimpleName();
    }
}
