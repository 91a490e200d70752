/*
 * Drives the level editor inside a GameHost under Robolectric the way a player would, then checks
 * the game state that results: scenario goals, game rules, power limits, save slots and exported
 * level sources. Buttons are found by the text of their language key, icons by private field name,
 * sliders by segment and list rows by their view rectangle. Most tests start from openEditor and
 * then use build and addGoal, all working through the shared host field. Coordinates are kept in
 * the game's y-up space, and tapUp flips them to the host's y-down screen. A round trip is checked
 * by wrapping an exported source with levelOf, loading it as a campaign level and exporting it
 * again.
 */
package yio.tro.bleentoro.game;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CamLevSection;
import yio.tro.bleentoro.game.campaign.Difficulty;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.scenario.goals.GoalBurnSpecificMineral;
import yio.tro.bleentoro.game.scenario.goals.GoalKeepWithinTime;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FmsItem;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Blocker;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Incinerator;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.game.scenario.goals.GoalType;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CheckButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.editor.EditTasksPanel;
import yio.tro.bleentoro.menu.elements.editor.EtTaskView;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmButton;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmIcon;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmTab;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.ConstructionMenu;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Level editor jobs: tasks, electricity, editor-only building parameters, export, editor slots, custom play,
 * and leaving or resuming the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsPart2Test {

    /**
     * Preferences group that lists the editor's save slots; every slot query here passes it, so
     * only editor slots are counted.
     */
    private static final String EDITOR_SLOTS = SaveSystem.EDITOR_SLOT_PREFS;
    /**
     * The running game. Every helper reads it, so each test must assign it first, through
     * openEditor or new GameHost, before calling any helper.
     */
    GameHost host;


    @Test
    public void tasksPanelAddsEditsAndDeletesAGoal() {
        openEditor();
        // addGoal closes only the argument scene, so the tasks panel is still open, which the
        // checks below rely on.
        addGoal("goal_utilize_minerals", 7);

        ArrayList<AbstractGoal> goals = Scenario.getInstance().getGoals();
        assertEquals(1, goals.size());
        assertEquals(GoalType.UTILIZE_MINERALS, goals.get(0).goalType);
        assertEquals(7, goals.get(0).getArgument());
        EditTasksPanel panel = Scenes.editTasksPanel.editTasksPanel;
        assertTrue(Scenes.editTasksPanel.isVisible());
        assertEquals(1, panel.taskViews.size());

        EtTaskView row = panel.taskViews.get(0);
        // Tapping the centre of the goal's row opens the default goal scene, whose delete button
        // must remove both the goal and its row.
        tapUp(row.position.x + row.position.width / 2, row.position.y + row.position.height / 2);
        host.tap(button(Scenes.editDefaultGoal, "delete"));
        assertEquals(0, Scenario.getInstance().getGoals().size());
        assertEquals(0, panel.taskViews.size());
    }


    @Test
    public void electricityPanelWritesTheRulesOnCloseAndShowsThemAgain() {
        openEditor();
        openParams("electricity");
        // The first visible check button of the electricity scene is the switch that turns
        // electricity on.
        host.tap(element(Scenes.editorElectricity, CheckButtonYio.class));
        // The assertions below expect runner indices 4 and 3 to give a power limit of 10 and an
        // energy limit of 500 once the scene is closed.
        tapSlider(slider(Scenes.editorElectricity, 0), 4);
        tapSlider(slider(Scenes.editorElectricity, 1), 3);
        // The rules and limits are read only after the scene closes, because the scene writes them
        // then.
        closeScene();
        assertTrue(GameRules.electricityEnabled);
        assertEquals(10, host.game().gameController.objectsLayer.powerConsumptionManager.powerLimit, 0);
        assertEquals(500, host.game().gameController.objectsLayer.powerConsumptionManager.energyLimit, 0);

        // Reopening must restore the switch and both runners from the current rules, and closing
        // again must leave the limits as they were rather than resetting them.
        openParams("electricity");
        assertTrue(element(Scenes.editorElectricity, CheckButtonYio.class).isChecked());
        assertEquals(4, slider(Scenes.editorElectricity, 0).getCurrentRunnerIndex());
        assertEquals(3, slider(Scenes.editorElectricity, 1).getCurrentRunnerIndex());
        closeScene();
        assertEquals(10, host.game().gameController.objectsLayer.powerConsumptionManager.powerLimit, 0);
        assertEquals(500, host.game().gameController.objectsLayer.powerConsumptionManager.energyLimit, 0);
    }


    @Test
    public void blockerLimitIsSetThroughTheSelectedBuildingsAction() {
        openEditor();
        Blocker blocker = (Blocker) build(43, 10, 10);
        // Selecting the blocker shows the selection overlay, whose action button has no text and
        // is therefore fetched by its field name.
        host.tapCell(10, 10);
        host.tap((ButtonYio) field(Scenes.selectionOverlay, "actionButton"));
        tapSlider(element(Scenes.editBlockerLimit, SliderYio.class), 12);
        assertEquals(12, blocker.getLimit());
        // Closing the limit scene must also clear the selected object.
        closeScene();
        assertNull(host.game().gameController.objectsLayer.selectedObject);
    }


    @Test
    public void exportedSourceImportsBackToTheSameLevel() {
        openEditor();
        build(5, 10, 10);
        build(22, 11, 10);
        addGoal("goal_utilize_minerals", 3);
        closeScene();
        openParams("export");
        String source = Gdx.app.getClipboard().getContents();
        // The goal with argument 3 added above must appear in the goals section of the source; the
        // whole source is printed if the check fails.
        assertTrue(source, source.contains("goals:4>3,"));

        // no gesture imports a source: the game's import is the loading of a level whose source it is
        LoadingParameters parameters = new LoadingParameters();
        // Importing a level means loading the exported text as a campaign level's source. The mode
        // becomes campaign, both buildings return, and a second export must match the first
        // exactly.
        parameters.addParameter("level", levelOf(source));
        host.game().loadingController.applyLoadingScreen(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
        host.frames(30);
        assertSame(GameMode.modeCampaign, host.game().gameController.gameMode);
        assertEquals(2, host.game().gameController.objectsLayer.buildings.size());
        assertEquals(source, exportLevel());
    }


    @Test
    public void incineratorMineralIsChosenWithTheActionIconAndKeptBySaveAndExport() {
        openEditor();
        Incinerator incinerator = (Incinerator) build(1, 10, 10);
        host.tapCell(10, 10);
        host.tap((ButtonYio) field(Scenes.selectionOverlay, "actionButton"));
        // Only the item showing sugar is tapped, at its position point; the other items are
        // skipped.
        for (FmsItem item : Scenes.fastMineralSelector.fastMineralSelectorView.items) {
            if (item.mineralType == MineralType.SUGAR) tapUp(item.position.x, item.position.y);
        }
        assertEquals(MineralType.SUGAR, incinerator.mineralType);
        // The buildings section must list the incinerator followed by its chosen mineral type.
        assertTrue(exportLevel(), exportLevel().contains("#buildings:0 1 10 10 1 " + MineralType.SUGAR + ","));

        // Saves to a new slot, then reopens that slot from the editor lobby's load list.
        saveToSlotRow(0);
        host.tap(button(Scenes.editorPauseMenu, "editor_menu"));
        host.tap(button(Scenes.editorLobby, "load"));
        tapRow(Scenes.editorLoad, 0);
        host.frames(30);
        Incinerator reopened = (Incinerator) host.game().gameController.cellField.getCell(10, 10).getObject();
        // A different object at the same cell shows the level was rebuilt from the save, so the
        // mineral type must have been read back from the saved data.
        assertNotSame(incinerator, reopened);
        assertEquals(MineralType.SUGAR, reopened.mineralType);
    }


    /** A spawner of apples feeds an incinerator: with a recycle goal for apples it recycles, without one it burns. */
    @Test
    public void incineratorRecyclesWhatARecycleGoalNamesAndBurnsTheRest() {
        host = new GameHost();
        host.frames(60);
        String layout = "#buildings:0 5 10 10 1 " + MineralType.APPLE + ",1 1 11 10 1 -1,#";
        // Both levels use the same layout. This one has a recycle goal for apples, and
        // DO_NOT_POLLUTE must be completed at the end, which needs the incinerator to recycle the
        // apples.
        load(levelOf("general:0 #goals:5>0,10>" + MineralType.APPLE + " 3," + layout));
        host.frames(60);
        // Action mode starts the simulation; 600 frames give the spawner time to deliver enough
        // apples.
        host.tap(Scenes.buildOverlay.actionModeButton);
        host.frames(600);
        assertTrue(Scenario.getInstance().isCompleted());
        assertTrue(Scenario.getInstance().getGoal(GoalType.DO_NOT_POLLUTE).isCompleted());

        // Without the recycle goal the apples are burned, and the one remaining goal must still
        // complete.
        load(levelOf("general:0 #goals:2>" + MineralType.APPLE + " 3," + layout));
        host.frames(60);
        host.tap(Scenes.buildOverlay.actionModeButton);
        host.frames(600);
        assertTrue(Scenario.getInstance().isCompleted());
    }


    @Test
    public void savingAddsANewEditorSlotAndOverwritesAnExistingOne() {
        openEditor();
        build(43, 10, 10);
        // Row 0 of the save list creates a new slot; the pause menu stays open afterwards.
        saveToSlotRow(0);
        assertTrue(Scenes.editorPauseMenu.isVisible());
        SaveSystem saveSystem = host.game().getSaveSystem();
        ArrayList<String> keys = saveSystem.getSlotKeys(EDITOR_SLOTS);
        assertEquals(1, keys.size());
        String key = keys.get(0);
        // A new editor slot is named after the editor mode.
        assertEquals(GameMode.modeEditor.getName(), saveSystem.getSlotInfo(key, EDITOR_SLOTS).name);
        // The slot's preferences must hold data and its icon file must have been written.
        assertTrue(Gdx.app.getPreferences(key).get().size() > 0);
        assertTrue(Gdx.files.local("save_icons/" + key + "_icon.cim").exists());

        host.tap(button(Scenes.editorPauseMenu, "resume"));
        build(43, 12, 10);
        // Row 1 is now the slot saved above, so this save overwrites it: still one slot with the
        // same key.
        saveToSlotRow(1);
        assertEquals(1, saveSystem.getSlotKeys(EDITOR_SLOTS).size());
        assertEquals(key, saveSystem.getSlotKeys(EDITOR_SLOTS).get(0));
    }


    @Test
    public void aSavedLevelReopensInTheEditor() {
        openEditor();
        build(43, 10, 10);
        saveToSlotRow(0);
        host.tap(button(Scenes.editorPauseMenu, "editor_menu"));
        host.tap(button(Scenes.editorLobby, "load"));
        // The first row of the load list is the slot saved above; loading it must return to editor
        // mode with the blocker in place.
        tapRow(Scenes.editorLoad, 0);
        host.frames(30);

        GameController gameController = host.game().gameController;
        assertSame(GameMode.modeEditor, gameController.gameMode);
        assertTrue(gameController.cellField.getCell(10, 10).getObject() instanceof Blocker);
        assertTrue(Scenes.editorOverlay.isVisible());
    }


    @Test
    public void aCustomLevelIsPlayedToCompletionAndRestarts() {
        openEditor();
        build(5, 10, 10); // a spawner of junk, facing right
        build(22, 11, 10); // a utilizer
        addGoal("goal_utilize_minerals", 1);
        closeScene();
        saveToSlotRow(0);
        // The key of the only editor slot, which play mode must report as the loaded slot.
        String key = host.game().getSaveSystem().getSlotKeys(EDITOR_SLOTS).get(0);
        host.tap(button(Scenes.editorPauseMenu, "editor_menu"));
        host.tap(button(Scenes.editorLobby, "play"));
        tapRow(Scenes.editorPlay, 0);
        host.frames(30);
        assertSame(GameMode.modeCustom, host.game().gameController.gameMode);
        // GameRules.loadedSlotKey records which slot the custom level came from.
        assertEquals(key, GameRules.loadedSlotKey);

        host.tap(Scenes.buildOverlay.actionModeButton);
        host.frames(600);
        assertTrue(Scenario.getInstance().isCompleted());
        // A custom level has no next level, so its next-level button stays hidden after
        // completion.
        assertFalse(((InterfaceElement) field(Scenes.gameOverlay, "nextLevelButton")).isVisible());

        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(button(Scenes.pauseMenu, "restart"));
        // Restart needs confirmation. Afterwards the mode must still be custom, the scenario reset
        // and the same two buildings rebuilt.
        host.tap(button(Scenes.confirmRestart, "yes"));
        host.frames(30);
        assertSame(GameMode.modeCustom, host.game().gameController.gameMode);
        assertFalse(Scenario.getInstance().isCompleted());
        assertEquals(2, host.game().gameController.objectsLayer.buildings.size());
    }


    @Test
    public void editorPauseMenuResumesOrLeavesForTheLobby() {
        openEditor();
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        assertTrue(Scenes.editorPauseMenu.isVisible());
        host.tap(button(Scenes.editorPauseMenu, "resume"));
        assertFalse(host.game().gamePaused);
        assertTrue(Scenes.editorOverlay.isVisible());

        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.key(KeyEvent.KEYCODE_BACK); // "editor menu" is the back button
        // The back key leaves the editor pause menu straight for the editor lobby.
        assertSame(Scenes.editorLobby, host.game().menuControllerYio.getCurrentScene());
    }


    @Test
    public void goalArgumentScenesFollowTheGoalType() {
        openEditor();
        // The slider index is used as the argument, so the keep-within goal's argument must equal
        // the index tapped.
        addGoal("goal_keep_within", GoalKeepWithinTime.MAX_TIME_LIMIT);
        assertEquals(GoalKeepWithinTime.MAX_TIME_LIMIT, Scenario.getInstance().getGoal(GoalType.KEEP_WITHIN_TIME).getArgument());

        // The tasks panel is still open, so further goals are added with chooseGoal;
        // burn-specific-mineral has its own scene with a mineral button and a slider.
        chooseGoal("goal_burn_specific_mineral");
        host.tap((ButtonYio) field(Scenes.editGoalBurnSpecificMineral, "mineralButton"));
        for (FmsItem item : Scenes.fastMineralSelector.fastMineralSelectorView.items) {
            if (item.mineralType == MineralType.SUGAR) tapUp(item.position.x, item.position.y);
        }
        tapSlider(element(Scenes.editGoalBurnSpecificMineral, SliderYio.class), 5);
        GoalBurnSpecificMineral burn = (GoalBurnSpecificMineral) Scenario.getInstance().getGoal(GoalType.BURN_SPECIFIC_MINERAL);
        assertEquals(MineralType.SUGAR, burn.getMineralType());
        assertEquals(5, burn.getArgument());
        closeScene();

        chooseGoal("goal_do_not_pollute");
        // A goal without arguments opens the scene that has no controls for them.
        assertTrue(Scenes.editGoalWithoutArguments.isVisible());
        closeScene();
        // Three goals were added and none of them replaced another.
        assertEquals(3, Scenario.getInstance().getGoals().size());
    }


    @Test
    public void swipingASaveRowDeletesThatSlotButNotTheNewSlotRow() {
        openEditor();
        saveToSlotRow(0);
        // The pause menu is still open after the first save, so it is not opened again; row 0
        // creates a second slot.
        saveToSlotRow(0, false);
        SaveSystem saveSystem = host.game().getSaveSystem();
        ArrayList<String> keys = saveSystem.getSlotKeys(EDITOR_SLOTS);
        assertEquals(2, keys.size());

        host.tap(button(Scenes.editorPauseMenu, "save"));
        // Row 0 is the new slot row, so swiping it must delete nothing.
        swipeRow(Scenes.editorSave, 0);
        assertEquals(keys, saveSystem.getSlotKeys(EDITOR_SLOTS));
        swipeRow(Scenes.editorSave, 2);
        // Row 2 belongs to the second slot key, so only the first key remains.
        assertEquals(keys.subList(0, 1), saveSystem.getSlotKeys(EDITOR_SLOTS));
    }


    @Test
    public void everyCampaignLevelExportsToASourceThatImportsBackTheSame() {
        host = new GameHost();
        host.frames(60);
        for (CamLevSection section : LevelStorage.getInstance().sections) {
            for (AbstractCampaignLevel level : section.getLevels()) {
                // Levels without a source cannot be exported and are skipped.
                if (level.getSource() == null) continue;
                load(level);
                String exported = exportLevel();
                load(levelOf(exported));
                // Export, import that export, export again: both texts must match. The level's
                // name is the failure message.
                assertEquals(level.toString(), exported, exportLevel());
            }
        }
    }


    /** Loaded at once, not frame by frame, to keep 160 levels quick. */
    private void load(AbstractCampaignLevel level) {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", level);
        // startInstantly finishes loading in one call, so no frames are needed; applyLoadingScreen
        // instead needs frames to complete.
        host.game().loadingController.startInstantly(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
    }


    private String exportLevel() {
        // Builds the source from the current game state, so it reflects whatever level was loaded
        // last.
        return host.game().gameController.exportLevelManager.createSource();
    }


    /** A level whose source is the exported text, for the game's own import (nothing in the game reads the clipboard). */
    private AbstractCampaignLevel levelOf(final String source) {
        // createScripts does nothing, so the level runs only what its source describes; difficulty
        // is fixed at easy.
        return new AbstractCampaignLevel() {
            public String getSource() {
                return source;
            }

            public void createScripts() {
            }

            public Difficulty getDifficulty() {
                return Difficulty.easy;
            }
        };
    }


    /**
     * A player who has completed the first tutorial level opens the editor and creates a new level.
     */
    private void openEditor() {
        // The tutorial flag is committed before the GameHost is created, so the game starts with
        // it already stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("bleentoro.campaign", Context.MODE_PRIVATE)
                .edit().putBoolean("t0", true).commit();
        host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        host.tap(button(Scenes.chooseGameMode, "choose_game_mode_editor"));
        host.tap(button(Scenes.editorLobby, "create"));
        host.frames(30);
        // Fails early if the lobby's create button did not start a game in editor mode.
        assertSame(GameMode.modeEditor, host.game().gameController.gameMode);
    }


    private void openParams(String key) {
        host.tap(Scenes.editorOverlay.paramsButton);
        // The panel's buttons show language-key text, so the key names the wanted button.
        host.tap(button(Scenes.editorParamsPanel, key));
    }


    /** Params → Tasks → add → a goal type, whose argument slider is set; the argument scene stays open. */
    private void addGoal(String nameKey, int argument) {
        openParams("tasks");
        chooseGoal(nameKey);
        // The slider index becomes the goal's argument; the tests pass argument values equal to
        // their indices.
        tapSlider(element(Scenes.editDefaultGoal, SliderYio.class), argument);
        closeScene();
    }


    /** On the open tasks panel: add → a goal type. */
    private void chooseGoal(String nameKey) {
        // The add button is an icon with no text, so its position point is tapped directly.
        PointYio add = Scenes.editTasksPanel.editTasksPanel.addButton.position;
        tapUp(add.x, add.y);
        host.tap(button(Scenes.editorChooseGoal, nameKey));
    }


    /** The player places a building from the construction menu on a cell and then taps the pedestal icon. */
    private Building build(int type, int i, int j) {
        host.tap(Scenes.editorOverlay.addButton);
        ConstructionMenu menu = Scenes.constructionMenu.constructionMenu;
        for (BmTab tab : menu.getTabs()) {
            for (BmButton button : tab.buttons) {
                // Construction menu commands are building type numbers written as text, so the
                // type is compared as a string.
                if (!button.command.equals("" + type)) continue;
                // Tab icons share their tab's index; tapping the icon first opens the tab that
                // holds the button.
                BmIcon icon = menu.bmIcons.get(menu.getTabs().indexOf(tab));
                tapUp(icon.position.x, icon.position.y);
                // The button's position is refreshed after switching tabs so the tap lands on
                // where it is now drawn.
                button.updateViewPosition();
                RectangleYio view = button.getViewPosition();
                tapUp(view.x + view.width / 2, view.y + view.height / 2);
            }
        }
        Cell cell = host.game().gameController.cellField.getCell(i, j);
        // Tapping the cell shows the object pedestal, and tapping its circle places the building;
        // the cell must then hold it.
        host.tapCell(i, j);
        PointYio icon = Scenes.objectPedestal.objectPedestal.circlePosition;
        tapUp(icon.x, icon.y);
        assertTrue(cell.hasObject());
        return (Building) cell.getObject();
    }


    /** Pause → Save → a row of the slot list (row 0 is "new slot"). */
    private void saveToSlotRow(int row) {
        // By default the pause menu is opened first.
        saveToSlotRow(row, true);
    }


    private void saveToSlotRow(int row, boolean pause) {
        // pause is false when the pause menu is already open, for example straight after an
        // earlier save.
        if (pause) host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(button(Scenes.editorPauseMenu, "save"));
        tapRow(Scenes.editorSave, row);
    }


    /** A row dragged sideways over half the screen width. */
    private void swipeRow(SceneYio scene, int row) {
        RectangleYio view = element(scene, ScrollableListYio.class).getListItem(row).viewPosition;
        // host.touch takes y-down screen coordinates, so the row centre is flipped here.
        float y = GameHost.HEIGHT - (view.y + view.height / 2);
        host.touch(MotionEvent.ACTION_DOWN, 100, y);
        host.frames(2);
        // Moves from x 120 to 500 in steps of 20, one frame each, so the list sees a drag rather
        // than a jump.
        for (int x = 120; x <= 500; x += 20) {
            host.touch(MotionEvent.ACTION_MOVE, x, y);
            host.frames(1);
        }
        host.touch(MotionEvent.ACTION_UP, 500, y);
        // Sixty frames give the list time to finish the swipe before slots are queried.
        host.frames(60);
    }


    private void tapRow(SceneYio scene, int row) {
        RectangleYio view = element(scene, ScrollableListYio.class).getListItem(row).viewPosition;
        tapUp(view.x + view.width / 2, view.y + view.height / 2);
    }


    /** A tap at a point in the game's coordinates (y up). */
    private void tapUp(float x, float y) {
        // The host's y runs downwards from the top, so the game's y-up value is flipped against
        // GameHost.HEIGHT.
        host.tap(x, GameHost.HEIGHT - y);
    }


    private void tapSlider(SliderYio slider, int index) {
        // Taps the x of the given segment on the slider's line, which moves the runner to that
        // index.
        tapUp(slider.getSegmentX(index), slider.lineY);
    }


    /** A tap above the open panel, on the scene's invisible close button. */
    private void closeScene() {
        // In host coordinates this is 20% of the screen height from the top, above the open panel.
        host.tap(GameHost.WIDTH / 2f, GameHost.HEIGHT * 0.2f);
    }


    private SliderYio slider(SceneYio scene, int index) {
        // Sliders are counted in the scene's element order, hidden ones included, so an index is
        // only stable while the scene's layout stays the same.
        ArrayList<SliderYio> sliders = new ArrayList<>();
        for (InterfaceElement element : scene.getLocalElementsList()) {
            if (element instanceof SliderYio) sliders.add((SliderYio) element);
        }
        return sliders.get(index);
    }


    private <T extends InterfaceElement> T element(SceneYio scene, Class<T> type) {
        for (InterfaceElement element : scene.getLocalElementsList()) {
            // Only visible elements match, and the first match wins.
            if (type.isInstance(element) && element.isVisible()) return type.cast(element);
        }
        // Failing with an AssertionError gives the test a readable message instead of a null.
        throw new AssertionError("no " + type.getSimpleName() + " in " + scene.getClass().getSimpleName());
    }


    /** A private element of a scene that has no text to find it by (icons). */
    private Object field(SceneYio scene, String name) {
        // getDeclaredField sees only fields declared on that exact class, so the search walks up
        // the superclasses.
        for (Class<?> type = scene.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(scene);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + name + " in " + scene.getClass().getSimpleName());
    }


    /** The visible button of a scene that shows the text of a language key (the goal chooser may add "..."). */
    private ButtonYio button(SceneYio scene, String key) {
        // Buttons may spread their text over several lines, so the lines are joined with spaces
        // before comparing with the trimmed key text.
        String text = LanguagesManager.getInstance().getString(key).trim();
        for (InterfaceElement element : scene.getLocalElementsList()) {
            if (!(element instanceof ButtonYio) || !element.isVisible()) continue;
            String shown = String.join(" ", ((ButtonYio) element).textLines);
            if (shown.equals(text) || shown.equals(text + "...")) return (ButtonYio) element;
        }
        throw new AssertionError("no button '" + key + "' in " + scene.getClass().getSimpleName());
    }
}
