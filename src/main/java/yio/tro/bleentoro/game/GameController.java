/*
 * Runs one game session: the constructor builds the camera, speed, click and export helpers and
 * creates every game and touch mode, then a level is set up through setGameMode, initSizeValues,
 * createGameObjects and onEndCreation. Each frame, move advances the camera, cell field, game
 * mode, all touch modes, scenario, scripts and finally the objects layer, repeating the scenario
 * and objects-layer steps by the speed factor. Touches are converted from screen to world
 * coordinates and offered first to the objects layer, then the active touch mode, then the cell
 * field. Switching between build and action mode notifies the registered ActionModeListeners and
 * rebuilds the matching overlay scene.
 */
package yio.tro.bleentoro.game;

import com.badlogic.gdx.Gdx;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.campaign.levels.ExportLevelManager;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.save.AutoSaveController;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scripts.ScriptManager;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.menu.ClickDetector;
import yio.tro.bleentoro.menu.MenuControllerListener;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class GameController implements MenuControllerListener{


    /**
     * Height-to-width ratio of the level bounds; setBounds multiplies boundWidth by it to get
     * boundHeight.
     */
    public static final float LEVEL_RATIO = 1.5F;
    public CameraController cameraController;
    public boolean backgroundVisible;
    public float boundWidth;
    public float boundHeight;
    /**
     * Screen size in pixels, read once here; updateTouchPoints uses half of each to measure
     * touches from the screen centre.
     */
    public int w;
    public int h;
    public PointYio touchDownPos;
    /**
     * World-space position of the latest touch, rewritten by updateTouchPoints on every touch
     * event.
     */
    public PointYio convertedTouchPoint;
    public PointYio actualTouchPoint; // untransformed, real point where touch occured
    /**
     * Number of fingers currently down; touchDown raises it, touchUp lowers it and clamps it at
     * zero.
     */
    public int currentTouchCount;
    private DebugActionsController debugActionsController;
    public ObjectsLayer objectsLayer;
    public YioGdxGame yioGdxGame;
    public SpeedManager speedManager;
    ClickDetector clickDetector;
    public ScriptManager scriptManager;
    public CellField cellField;
    /**
     * Listeners are notified in list order, and addModeListener appends, so earlier registrations
     * hear each phase first.
     */
    ArrayList<ActionModeListener> actionModeListeners;
    public AutoSaveController autoSaveController;
    public ExportLevelManager exportLevelManager;
    public GameMode gameMode;
    public TouchMode touchMode;
    public LevelSize initialLevelSize;
    long currentTime;


    public GameController(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        // Replaces the shared unseeded generator and clears any seeded one left from before.
        RandomizeYio.init();
        MineralType.createArray();

        cameraController = new CameraController(this);
        touchDownPos = new PointYio();
        convertedTouchPoint = new PointYio();
        actualTouchPoint = new PointYio();
        debugActionsController = new DebugActionsController(this);
        speedManager = new SpeedManager(this);
        clickDetector = new ClickDetector();
        actionModeListeners = new ArrayList<>();
        exportLevelManager = new ExportLevelManager(this);

        // Modes are created up front, but gameMode and touchMode stay null until set; move, the
        // touch handlers and the overlay methods dereference them, so both must be set before the
        // first frame or touch.
        GameMode.createModes(this);
        gameMode = null;
        TouchMode.createModes(this);
        touchMode = null;
    }


    /**
     * The order matters: scenario and scripts run before the objects layer, so this frame's object
     * steps follow their changes.
     */
    public void move() {
        currentTime = System.currentTimeMillis();
        cameraController.move();
        cellField.move();
        gameMode.move();
        TouchMode.moveAllModes();
        moveScenario();
        scriptManager.move();
        moveObjectLayer();
    }


    /**
     * When the speed is not normal the layer steps getSpeed() times per frame, e.g. speed 4 gives
     * four steps, while moveWithConstantSpeed always runs exactly once so its motion ignores
     * fast-forward.
     */
    private void moveObjectLayer() {
        if (speedManager.isSpeedNormal()) {
            objectsLayer.move();
        } else {
            for (int i = 0; i < speedManager.getSpeed(); i++) {
                objectsLayer.move();
            }
        }

        objectsLayer.moveWithConstantSpeed();
    }


    private void moveScenario() {
        // Outside action mode the scenario stays frozen while the player builds.
        if (!objectsLayer.actionMode) return;

        if (speedManager.isSpeedNormal()) {
            Scenario.getInstance().move();
        } else {
            for (int i = 0; i < speedManager.getSpeed(); i++) {
                Scenario.getInstance().move();
            }
        }
    }


    /**
     * Resets the per-game GameRules fields, empties the listener list and ends in camera-move
     * touch mode, calling onModeEnd on whatever mode was active.
     */
    public void defaultValues() {
        GameRules.defaultValues();

        clearListeners();
        cameraController.defaultValues();
        speedManager.defaultValues();
        Scenes.infoPanel.clearPanel();
        currentTouchCount = 0;
        touchDownPos.set(0, 0);
        convertedTouchPoint.set(0, 0);
        resetTouchMode();
    }


    private void clearListeners() {
        // Always takes index 0 because removeModeListener shrinks the list; iterating forward over
        // it while removing would skip entries.
        while (actionModeListeners.size() > 0) {
            ActionModeListener actionModeListener = actionModeListeners.get(0);
            removeModeListener(actionModeListener);
        }
    }


    public void createMenuOverlay() {
        // The shared game overlay is built first, then the overlay for the current mode;
        // createModeOverlay reads objectsLayer, so the objects layer must already exist.
        Scenes.gameOverlay.create();
        createModeOverlay();
    }


    /**
     * A special scene, when the mode has one, replaces the build overlay, as in createModeOverlay.
     */
    public void forceMenuOverlayToTop() {
        Scenes.gameOverlay.forceElementsToTop();

        // The special scene only takes the top in build mode; in action mode the action overlay
        // wins even if the mode has a special scene.
        SceneYio specialScene = gameMode.getSpecialScene();
        if (specialScene != null && !objectsLayer.actionMode) {
            specialScene.forceElementsToTop();
            return;
        }

        if (objectsLayer.actionMode) {
            Scenes.actionOverlay.forceElementsToTop();
        } else {
            Scenes.buildOverlay.forceElementsToTop();
        }
    }


    /**
     * Requires gameMode to be set, since its createGameObjects runs first. The previous cell field
     * and objects layer get onDestroy before being replaced, and the Scenario singleton is cleared
     * and re-registered; addModeListener ignores it if it is already listed.
     */
    public void createGameObjects() {
        autoSaveController = new AutoSaveController(this);

        gameMode.createGameObjects();

        if (cellField != null) cellField.onDestroy();
        cellField = new CellField(this);

        if (objectsLayer != null) objectsLayer.onDestroy();
        objectsLayer = new ObjectsLayer(this);
        objectsLayer.createGameObjects();

        Scenario scenario = Scenario.getInstance();
        scenario.clear();
        addModeListener(scenario);

        scriptManager = new ScriptManager(this);
        addModeListener(scriptManager);
    }


    public void createCamera() {
        // The ortho camera must exist before cameraController.createCamera, and updateCam then
        // applies the result.
        yioGdxGame.gameView.createOrthoCam();
        cameraController.createCamera();
        yioGdxGame.gameView.updateCam();
    }


    public void initSizeValues(LevelSize levelSize) {
        initialLevelSize = levelSize;

        // Each size sets the level width in screen widths: tiny 1, small 2, normal 4, big 6; any
        // other value leaves the bounds unchanged.
        switch (levelSize) {
            case tiny:
                setBounds(1);
                break;
            case small:
                setBounds(2);
                break;
            case normal:
                setBounds(4);
                break;
            case big:
                setBounds(6);
                break;
            default:
                break;
        }
    }


    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;
    }


    /**
     * Example: with GraphicsYio.width 1080 and value 4, boundWidth is 4320 and boundHeight 1.5 ×
     * 4320 = 6480; the camera and game view are then told the new size.
     */
    void setBounds(int value) {
        boundWidth = value * GraphicsYio.width;
        boundHeight = LEVEL_RATIO * boundWidth;
        cameraController.setBounds(boundWidth, boundHeight);
        yioGdxGame.gameView.onLevelSizeSet(value);
    }


    public boolean isPosInViewFrame(PointYio pos, float border) {
        return cameraController.isPosInViewFrame(pos, border);
    }


    public float getTrackerZoom() {
        return cameraController.viewZoomLevel;
    }


    public void debugActions() {
        debugActionsController.debugActions();
    }


    public YioGdxGame getYioGdxGame() {
        return yioGdxGame;
    }


    public void touchDown(int screenX, int screenY, int pointer, int button) {
        currentTouchCount++;
        updateTouchPoints(screenX, screenY);

        // Keeps the world point where this press began, for handlers that compare later positions
        // with it.
        touchDownPos.setBy(convertedTouchPoint);

        // The click detector gets the raw screen point, so click detection does not depend on
        // camera zoom or position.
        clickDetector.touchDown(actualTouchPoint);

        // object layer has priority over everything
        boolean b = objectsLayer.touchDown(convertedTouchPoint);
        if (b) return;

        touchMode.touchDown();
        cellField.touchDown(convertedTouchPoint);
    }


    boolean touchedAsClick() {
        return clickDetector.isClicked();
    }


    /**
     * Measures the touch from the screen centre, scales it by camera zoom and shifts it by the
     * camera position. Example: w 1000, screenX 700, zoom 2, camera x 3000 gives (700 − 500) × 2 +
     * 3000 = 3400.
     */
    public void updateTouchPoints(int screenX, int screenY) {
        actualTouchPoint.x = screenX;
        actualTouchPoint.y = screenY;
        convertedTouchPoint.x = (actualTouchPoint.x - w * 0.5f) * cameraController.orthoCam.zoom + cameraController.orthoCam.position.x;
        convertedTouchPoint.y = (actualTouchPoint.y - h * 0.5f) * cameraController.orthoCam.zoom + cameraController.orthoCam.position.y;
    }


    public void touchUp(int screenX, int screenY, int pointer, int button) {
        currentTouchCount--;
        // A release with no matching press is dropped entirely, so the count never goes negative.
        if (currentTouchCount < 0) {
            currentTouchCount = 0;
            return;
        }

        updateTouchPoints(screenX, screenY);

        clickDetector.touchUp(actualTouchPoint);

        // object layer has priority over everything
        boolean b = objectsLayer.touchUp(convertedTouchPoint);
        if (b) return;

        touchMode.touchUp();

        cellField.touchUp(convertedTouchPoint);

        // While other fingers remain down, a release only ends that finger's gesture and cannot
        // count as a click.
        if (currentTouchCount != 0) return;

        // we detect click only when all fingers are off of screen
        if (touchedAsClick()) onClick();
    }


    /**
     * Clicks outside the rectangle from the origin with the level's bound size are ignored;
     * otherwise action mode goes to the objects layer, then the touch mode may consume it, and
     * only then the cell field.
     */
    private void onClick() {
        if (!InterfaceElement.isTouchInsideRectangle(convertedTouchPoint.x, convertedTouchPoint.y, 0, 0, boundWidth, boundHeight)) return;

        if (DebugFlags.showTouchPosition) {
            System.out.println("touch position: " + Yio.roundUp(actualTouchPoint.x / GraphicsYio.width, 2) + " " + Yio.roundUp(actualTouchPoint.y / GraphicsYio.height, 2));
        }

        // action mode has priority over everything
        if (objectsLayer.actionMode) {
            objectsLayer.onClickedInActionMode();
            return;
        }

        boolean tmp = touchMode.onClick(); // true when consumes user intention

        if (tmp) return;

        cellField.onClick(convertedTouchPoint);
    }


    /**
     * True only when the point lies at least border away from every edge. Example: boundWidth 100
     * and border 5 reject x 3 and x 97 but accept x 50; a negative border extends the accepted
     * area past the edges.
     */
    public boolean isPointInsideBounds(PointYio point, double border) {
        if (point.x - border < 0) return false;
        if (point.x + border > boundWidth) return false;
        if (point.y - border < 0) return false;
        if (point.y + border > boundHeight) return false;

        return true;
    }


    public void touchDragged(int screenX, int screenY, int pointer) {
        updateTouchPoints(screenX, screenY);

        clickDetector.touchDrag(actualTouchPoint);

        // object layer has priority over everything
        boolean b = objectsLayer.touchDrag(convertedTouchPoint);
        if (b) return;

        touchMode.touchDrag();
        cellField.touchDrag(convertedTouchPoint);
    }


    public void onMouseWheelScrolled(int amount) {
        // The active touch mode may consume the wheel; only otherwise does the camera handle it.
        if (touchMode != null && touchMode.onMouseWheelScrolled(amount)) return;

        cameraController.onMouseWheelScrolled(amount);
    }


    @Override
    public boolean onButtonPressed(InterfaceElement element) {
        // Any menu button press can trigger an autosave check, but only with autosave enabled in
        // settings and the game not paused.
        boolean autoSave = SettingsController.getInstance().autoSaveEnabled;
        if (autoSave && !yioGdxGame.gamePaused) {
            autoSaveController.checkToSave();
        }
        return false;
    }




    public LevelSize getInitialLevelSize() {
        return initialLevelSize;
    }


    /**
     * Stores the current screen width in GameRules so it is written with the save; this uses
     * cellField and objectsLayer, so it must follow createGameObjects.
     */
    public void onEndCreation() {
        GameRules.scaleWidth = GraphicsYio.width;
        cameraController.init();
        cellField.resourceFieldsManager.updateFields();
        objectsLayer.onEndCreation();
    }


    public SaveSystem.SaveSlotInfo getSaveSlotInfo(int index) {
        SaveSystem.SaveSlotInfo info = new SaveSystem.SaveSlotInfo();

        // The slot title comes from the game mode and the description is the current local date
        // and time formatted as day.month.year then hours:minutes.
        info.name = gameMode.getSaveSlotTitle();

        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy  HH:mm");
        Date date = new Date();
        info.description = dateFormat.format(date);

        return info;
    }


    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }


    public void setTouchMode(TouchMode touchMode) {
        // The old mode's onModeEnd always runs before the new mode's onModeBegin.
        if (this.touchMode != null) {
            this.touchMode.onModeEnd();
        }

        this.touchMode = touchMode;
        touchMode.onModeBegin();
    }


    public void onEscapedToPauseMenu() {
        objectsLayer.onEscapedToPauseMenu();
        // Leaving to the pause menu always puts the game back into build mode.
        applyBuildMode();
    }


    public void resetTouchMode() {
        setTouchMode(TouchMode.touchModeMoveCamera);
    }


    public void applyActionMode() {
        // The touch mode is reset before listeners hear of action mode, so no build tool stays
        // active during the action phases.
        resetTouchMode();
        notifyAboutActionMode();
        createModeOverlay();
    }


    /**
     * Three separate passes: every listener finishes phase one before any starts phase two, and
     * likewise for phase three, so a later phase can rely on all earlier-phase work being done.
     */
    private void notifyAboutActionMode() {
        for (ActionModeListener actionModeListener : actionModeListeners) {
            actionModeListener.onApplyActionModePhaseOne();
        }

        for (ActionModeListener actionModeListener : actionModeListeners) {
            actionModeListener.onApplyActionModePhaseTwo();
        }

        for (ActionModeListener actionModeListener : actionModeListeners) {
            actionModeListener.onApplyActionModePhaseThree();
        }
    }


    public void applyBuildMode() {
        // Speed returns to its defaults before listeners hear of build mode.
        speedManager.defaultValues();
        notifyAboutBuildMode();
        createModeOverlay();
    }


    private void notifyAboutBuildMode() {
        for (ActionModeListener actionModeListener : actionModeListeners) {
            actionModeListener.onApplyBuildMode();
        }
    }


    /**
     * A listener already present is not added again, so it is never notified twice.
     */
    public void addModeListener(ActionModeListener listener) {
        if (actionModeListeners.contains(listener)) return;
        Yio.addToEndByIterator(actionModeListeners, listener);
    }


    public void removeModeListener(ActionModeListener listener) {
        Yio.removeByIterator(actionModeListeners, listener);
    }


    /**
     * Action mode shows the action overlay; in build mode the game mode's special scene replaces
     * the build overlay when it has one.
     */
    private void createModeOverlay() {
        if (objectsLayer.actionMode) {
            Scenes.actionOverlay.create();
        } else {
            SceneYio specialScene = gameMode.getSpecialScene();
            if (specialScene != null) {
                specialScene.create();
            } else {
                Scenes.buildOverlay.create();
            }
        }
    }


}
