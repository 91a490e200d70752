/*
 * Turns the script list of ScriptManager into on-screen actions, one frame at a time. move() picks
 * the first alive item, spends the countdown, waits for readiness, then kills and performs it.
 * Each script type becomes a forefinger target, a dialog, a camera lock or an object removal, with
 * its argument parsed as space-separated numbers or an element key. countDown is the only timing
 * state, shared by move() and prepareToExecuteNextScriptFaster(). Cells are found by "x y"
 * indices, and tempPoint is reused for every target in game space.
 */
package yio.tro.bleentoro.game.scripts;

import yio.tro.bleentoro.game.CameraController;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.SampleManager;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.forefinger.ForefingerElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.PointYio;

/**
 * Runs the scripts of ScriptManager in order: the first alive script waits until it is ready
 * (ScriptItem.isReady), is performed and dies. A pause of DELAY frames comes before each script,
 * except before the fast ones (camera and remove_object) and a short one after a message is
 * confirmed.
 */
public class ScriptPerformer {

    /**
     * Frames of pause after each performed script; the constructor starts at twice this, 90
     * frames.
     */
    public static final int DELAY = 45;
    /**
     * Cap on the remaining pause once prepareToExecuteNextScriptFaster runs: a countdown of 45
     * drops to 5, while one of 3 stays 3.
     */
    public static final int SHORT_DELAY = 5;

    ScriptManager scriptManager;
    /**
     * Frames left before a slow script may run; reset to DELAY after every performed script, fast
     * or not.
     */
    int countDown;
    /**
     * Scratch point shared by the pointing methods, so no point is allocated per script.
     */
    PointYio tempPoint;


    public ScriptPerformer(ScriptManager scriptManager) {
        this.scriptManager = scriptManager;
        // gives the level time to appear before the first script
        countDown = 2 * DELAY;
        tempPoint = new PointYio();
    }


    public void move() {
        ScriptItem item = getFirstAliveScript();
        if (item == null) return;

        // Fast scripts skip the countdown without using it up, so whatever pause is left applies
        // to the next slow script. The countdown runs down before readiness is checked, so once it
        // reaches zero a script runs in the first frame it becomes ready.
        if (countDown > 0 && !item.isFastToPerform()) {
            countDown--;
            return;
        }
        // A script that isn't ready is polled again every frame while the countdown stays at zero.
        if (!item.isReady()) return;

        // Killed before it is performed, so the next call to move() already picks the following
        // item.
        item.kill();
        perform(item);
        countDown = DELAY;
    }


    public void prepareToExecuteNextScriptFaster() {
        // Math.min only shortens the pause and never lengthens it.
        countDown = Math.min(countDown, SHORT_DELAY);
    }


    private ScriptItem getFirstAliveScript() {
        // Dead items stay in the list and are skipped; once all of them are dead this returns
        // null, and move() does nothing.
        for (ScriptItem scriptItem : scriptManager.scriptItems) {
            if (scriptItem.alive) return scriptItem;
        }
        return null;
    }


    private void perform(ScriptItem item) {
        switch (item.type) {
            case message:
                performMessage(item.argument);
                break;
            case building_description:
                performBuildingDescription(item.argument);
                break;
            case point_at_ui_element:
                getForefinger().setTarget(getElement(item.argument));
                break;
            case point_at_ui_tag:
                performPointAtTag(item.argument);
                break;
            case point_at_cell:
                performPointAtCell(item.argument);
                break;
            case point_at_game_object:
                performPointAtGameObject(item.argument);
                break;
            case point_at_position:
                // Takes "x y"; numbers left out stay 0, so "0.5" gives the position (0.5, 0).
                double[] position = parseValues(item.argument, 2);
                getForefinger().setTargetPosition(position[0], position[1]);
                break;
            case point_at_swipe:
                // Four numbers, handed to setSwipe in the order they are written.
                double[] swipe = parseValues(item.argument, 4);
                getForefinger().setSwipe(swipe[0], swipe[1], swipe[2], swipe[3]);
                break;
            case focus_lock_camera:
                performFocusLockCamera(item.argument);
                break;
            case unlock_camera:
                getGameController().cameraController.unlock();
                break;
            case remove_object:
                performRemoveObject(item.argument);
                break;
        }
    }


    /**
     * The game waits while the message is shown; its OK button unpauses it.
     */
    private void performMessage(String key) {
        getGameController().yioGdxGame.setGamePaused(true);
        Scenes.messageDialog.createMessage(key);
    }


    private void performBuildingDescription(String argument) {
        // The argument is a building index, so " 3 " looks up sample 3; a non-integer throws
        // NumberFormatException, and an index with no sample ends the script with nothing shown.
        Building sample = SampleManager.getInstance().getBuilding(Integer.valueOf(argument.trim()));
        if (sample == null) return;
        Scenes.aboutBuilding.create();
        Scenes.aboutBuilding.dialog.setSelectedObject(sample);
    }


    /**
     * "name tag": the first word names the element, the rest is its tag (e.g. a construction menu
     * command).
     */
    private void performPointAtTag(String argument) {
        String trimmed = argument.trim();
        // For "a b  c" the element is "a" and the tag is "b  c"; only the first space splits.
        int spaceIndex = trimmed.indexOf(" ");
        // A single word points at the element itself, with no tag.
        if (spaceIndex < 0) {
            getForefinger().setTarget(getElement(trimmed));
            return;
        }
        InterfaceElement element = getElement(trimmed.substring(0, spaceIndex));
        getForefinger().setTarget(element, trimmed.substring(spaceIndex + 1).trim());
    }


    private void performPointAtCell(String argument) {
        Cell cell = getCell(argument);
        if (cell == null) return;
        float cellSize = getGameController().cellField.cellSize;
        // Half a cell size is added to each coordinate of the cell's position: with cellSize 40
        // and position (80, 120) the target is (100, 140).
        tempPoint.set(cell.getPosition().x + cellSize / 2, cell.getPosition().y + cellSize / 2);
        pointAtGamePoint(tempPoint);
    }


    private void performPointAtGameObject(String argument) {
        Cell cell = getCell(argument);
        if (cell == null) return;
        // An empty cell falls back to pointing at the cell itself instead of ending the script.
        if (!cell.hasObject()) {
            performPointAtCell(argument);
            return;
        }
        tempPoint.setBy(cell.getObject().viewPosition);
        pointAtGamePoint(tempPoint);
    }


    /**
     * The pointer blocks every touch but the one on its target, so a target out of sight is
     * brought into view first.
     */
    private void pointAtGamePoint(PointYio point) {
        CameraController cameraController = getGameController().cameraController;
        float margin = -getGameController().cellField.cellSize;
        if (!cameraController.isPosInViewFrame(point, margin)) {
            cameraController.focusOnPoint(point);
        }
        getForefinger().setTargetGamePoint(point);
    }


    /**
     * Without an argument the camera stays where it is; "x y zoom" is the form of the camera section
     * of level sources.
     */
    private void performFocusLockCamera(String argument) {
        CameraController cameraController = getGameController().cameraController;
        if (argument == null || argument.trim().length() == 0) {
            cameraController.lock();
            return;
        }
        // For "10 20 1.5" the camera locks at x 10, y 20 and zoom 1.5; a zoom left out is passed
        // as 0.
        double[] values = parseValues(argument, 3);
        cameraController.lock(values[0], values[1], values[2]);
    }


    /**
     * Scripted removals also take objects the player may not touch.
     */
    private void performRemoveObject(String argument) {
        Cell cell = getCell(argument);
        if (cell == null || !cell.hasObject()) return;
        GameObject gameObject = cell.getObject();
        GameController gameController = getGameController();
        // Deselects first, so the selection never holds an object that has been removed.
        if (gameController.objectsLayer.selectedObject == gameObject) {
            gameController.objectsLayer.deselect();
        }
        gameObject.setModifiable(true);
        gameController.objectsLayer.removeObject(gameObject);
    }


    private ForefingerElement getForefinger() {
        // create() runs on each call, so the forefinger scene exists before its element is read.
        Scenes.forefinger.create();
        return Scenes.forefinger.forefinger;
    }


    private InterfaceElement getElement(String key) {
        // The key is trimmed here, so callers may pass it with surrounding spaces.
        return getGameController().yioGdxGame.menuControllerYio.getElement(key.trim());
    }


    private Cell getCell(String argument) {
        // Values are cast to int, so "3.7 2" means cell (3, 2).
        double[] values = parseValues(argument, 2);
        return getGameController().cellField.getCell((int) values[0], (int) values[1]);
    }


    private double[] parseValues(String argument, int count) {
        double[] values = new double[count];
        // Splits on runs of spaces after trimming, so "  1   2 " gives 1 and 2. Values beyond
        // count are ignored, missing ones stay 0.0, and a word that is not a number makes
        // Double.valueOf throw NumberFormatException.
        String[] split = argument.trim().split(" +");
        for (int i = 0; i < count && i < split.length; i++) {
            values[i] = Double.valueOf(split[i]);
        }
        return values;
    }


    private GameController getGameController() {
        return scriptManager.gameController;
    }
}
