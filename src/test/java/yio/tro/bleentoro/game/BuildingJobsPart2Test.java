/*
 * Drives the game as a player would, on a GameHost under Robolectric, and checks the resulting
 * game state. Each test first calls startSandbox or startLevel; both go through startGame, which
 * builds a fresh GameHost, turns off double tap, applies the loading screen and stores the game
 * controller in gc. So every helper that reads host or gc needs a game started first. Buildings
 * are placed by build, which sets the add-building touch mode and taps a cell. After that the test
 * taps objects in world coordinates and menu elements in screen coordinates, where menu points are
 * flipped because the menu keeps y up. Private scene elements are fetched by reflection through
 * element, and the assertions then read recipes, filters, links, clipboard contents, simulation
 * speed and goals.
 */
package yio.tro.bleentoro.game;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.campaign.Difficulty;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.BuildingType;
import yio.tro.bleentoro.game.game_objects.objects.buildings.SimpleSplitter;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Spawner;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Storage;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportIn;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportOut;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.AbstractTrOutput;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LightBulb;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicButton;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicClock;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicPowerStation;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicTumbler;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.TransmitterInput;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.Splitter;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.game.scenario.goals.GoalKeepWithinTime;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.construction.TouchModeAddPath;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.CrdItem;
import yio.tro.bleentoro.menu.elements.gameplay.completion_notifier.GoalStatusNotifier;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FmsItem;
import yio.tro.bleentoro.menu.elements.gameplay.filter_dialog.FilterDialog;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.ElectricityInfoPage;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.InfoGoalView;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.InfoPanel;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.TasksInfoPage;
import yio.tro.bleentoro.menu.elements.gameplay.storage_content.StorageContentView;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Player jobs (building tools, action mode, info panel, pause menu), played in a tiny empty
 * sandbox or in a campaign level, through taps on the menus and on the field.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingJobsPart2Test {

    /**
     * Replaced on every startGame; gc is set from it only after the loading frames have run.
     */
    GameHost host;
    GameController gc;


    /**
     * Opens the recipe dialog through the selection overlay's action button, picks a recipe other
     * than the current one and taps it.
     */
    @Test
    public void chooseRecipeForCombinator() throws Exception {
        startSandbox();
        AbstractProductionBuilding combinator = (AbstractProductionBuilding) build(BuildingType.COMBINATOR, 8, 12);
        Recipe initial = combinator.getRecipe();
        tapObject(combinator);
        host.tap(element(Scenes.selectionOverlay, "actionButton"));
        assertTrue(Scenes.chooseRecipe.isInAppearState());

        CrdItem other = null;
        RectangleYio shown = Scenes.chooseRecipe.chooseRecipeDialog.getViewPosition();
        for (CrdItem item : Scenes.chooseRecipe.chooseRecipeDialog.getCrdItems()) {
            RectangleYio row = item.getPosition();
            // Rows that the dialog's view cuts off at either edge are skipped, so the tap lands
            // fully on the chosen item. Row and view rectangles are both in menu coordinates, y
            // up.
            if (item.recipe == initial || row.y < shown.y || row.y + row.height > shown.y + shown.height) continue;
            other = item;
            break;
        }
        // If no row qualified, other is still null and the test fails here.
        RectangleYio row = other.getPosition();
        // The centre of the row, with y turned into screen coordinates (HEIGHT minus menu y) as
        // tapUi does.
        host.tap(row.x + row.width / 2, GameHost.HEIGHT - (row.y + row.height / 2));
        assertTrue(!Scenes.chooseRecipe.isInAppearState());
        assertSame(other.recipe, combinator.getRecipe());
        // The chosen recipe must reach both the building and its recipe view.
        assertSame(other.recipe, combinator.recipeView.recipe);
    }


    /**
     * Counts how many of the recipe manager's possible recipes the micro combinator's recipeFilter
     * accepts; the dialog must list exactly that many, and each listed recipe must fit the micro
     * combinator's limits.
     */
    @Test
    public void recipeChooserListsOnlyWhatEachBuildingAccepts() throws Exception {
        startSandbox();
        AbstractProductionBuilding micro = (AbstractProductionBuilding) build(BuildingType.MICRO_COMBINATOR, 5, 12);
        GameObject packer = build(BuildingType.PACKER, 5, 18);

        // a micro combinator takes recipes of at most two inputs and one output
        tapObject(micro);
        host.tap(element(Scenes.selectionOverlay, "actionButton"));
        int accepted = 0;
        for (Recipe recipe : gc.objectsLayer.recipeManager.possibleRecipes) {
            if (micro.recipeFilter(recipe)) accepted++;
        }
        ArrayList<CrdItem> items = Scenes.chooseRecipe.chooseRecipeDialog.getCrdItems();
        // Requiring strictly between zero and the total makes sure the filter actually excludes
        // some recipes.
        assertTrue(accepted > 0 && accepted < gc.objectsLayer.recipeManager.possibleRecipes.size());
        assertEquals(accepted, items.size());
        for (CrdItem item : items) {
            assertTrue(item.recipe.toString(), item.recipe.getComposition().size() <= 2 && item.recipe.hasSimpleOutput());
        }
        // A tap at screen y 20, near the top edge, falls outside the dialog.
        host.tap(GameHost.WIDTH / 2f, 20); // close

        // a packer's recipe is fixed: no action button
        tapObject(packer);
        // The packer is still selected even though it offers no action button.
        assertSame(packer, gc.objectsLayer.selectedObject);
        assertTrue(!element(Scenes.selectionOverlay, "actionButton").isVisible());
        assertTrue(element(Scenes.selectionOverlay, "relocateButton").isVisible());
    }


    /**
     * Filling slot 0 of the filter dialog opens the fast mineral selector; tapping its second item
     * must set both the slot and the splitter's filter.
     */
    @Test
    public void setSplitterFilter() throws Exception {
        startSandbox();
        Splitter splitter = (Splitter) build(BuildingType.SPLITTER, 8, 12);
        tapObject(splitter);
        host.tap(element(Scenes.selectionOverlay, "actionButton"));
        FilterDialog dialog = (FilterDialog) element(Scenes.filterDialog, "filterDialog");
        assertTrue(dialog.isVisible());

        tapUi(dialog.getItem(0).position);
        FmsItem mineral = Scenes.fastMineralSelector.fastMineralSelectorView.items.get(1);
        tapUi(mineral.position);
        assertEquals(mineral.mineralType, dialog.getItem(0).mineralType);
        host.tap(GameHost.WIDTH / 2f, 20); // outside the dialog: closes it

        // The stored filter is unboxed to int so that it compares with the mineral type as a
        // number.
        assertEquals(mineral.mineralType, (int) splitter.getFilters().get(0));
        // One filter view should exist for the single filter that was set.
        assertEquals(1, splitter.sfmViews.size());
        assertEquals(mineral.mineralType, splitter.sfmViews.get(0).mineralType);
    }


    /**
     * Layout: spawner at (3,12), belts (4..6,12) into the splitter at (7,12), belts (7,13..15) up
     * to one storage at (7,16), and belts (7,11..9) down to another at (7,8).
     */
    @Test
    public void filteredSplitterSendsMatchingMineralsOnlyThatWay() throws Exception {
        startSandbox();
        layPath(TouchModeAddPath.PATH_BELTS, 4, 12, 6, 12);
        layPath(TouchModeAddPath.PATH_BELTS, 7, 13, 7, 15);
        layPath(TouchModeAddPath.PATH_BELTS, 7, 11, 7, 9);
        Spawner spawner = (Spawner) build(BuildingType.SPAWNER, 3, 12);
        Splitter splitter = (Splitter) build(BuildingType.SPLITTER, 7, 12);
        Storage up = (Storage) build(BuildingType.STORAGE, 7, 16);
        Storage down = (Storage) build(BuildingType.STORAGE, 7, 8);

        tapObject(splitter);
        host.tap(element(Scenes.selectionOverlay, "actionButton"));
        FilterDialog dialog = (FilterDialog) element(Scenes.filterDialog, "filterDialog");
        tapUi(dialog.getItem(Direction.UP).position);
        // Every selector item of the spawner's mineral type is tapped, so the UP slot ends up
        // holding that type.
        for (FmsItem item : Scenes.fastMineralSelector.fastMineralSelectorView.items) {
            if (item.mineralType == spawner.mineralType) tapUi(item.position);
        }
        host.tap(GameHost.WIDTH / 2f, 20);
        assertEquals(spawner.mineralType, (int) splitter.getFilters().get(Direction.UP));

        // Action mode starts the simulation; fast forward lets 400 frames carry several minerals
        // through.
        host.tap(Scenes.buildOverlay.actionModeButton);
        host.tap(element(Scenes.actionOverlay, "fastForwardButton"));
        host.frames(400);
        assertTrue(up.getMineralContainer().getCurrentSize() >= 3);
        // All spawned minerals match the UP filter, so none should go the other way.
        assertEquals(0, down.getMineralContainer().getCurrentSize());
    }


    /**
     * Each building is selected, its slider scene is opened, and a stop index is tapped; then the
     * applied value is read back.
     */
    @Test
    public void tuneLogicBuildingsWithSliders() throws Exception {
        startSandbox();
        LogicClock clock = (LogicClock) build(BuildingType.LOGIC_CLOCK, 4, 12);
        Storage storage = (Storage) build(BuildingType.STORAGE, 10, 12);
        LogicPowerStation station = (LogicPowerStation) build(BuildingType.LOGIC_POWER_STATION, 15, 12);

        // each value is applied while its scene is still open
        tuneWithSlider(clock, Scenes.editClockDelay, 8);
        assertEquals(90, clock.getSignalDelay()); // the ninth preset, "1.5 sec"
        tuneWithSlider(storage, Scenes.editStorageCondition, 50);
        // For the storage condition, stop 50 gives the value 50.
        assertEquals(50, storage.getCircuitCondition());
        tuneWithSlider(station, Scenes.editPowerStationRadius, 12);
        // For the power station the stop index is not the radius itself: stop 12 gives radius 15.
        assertEquals(15, station.getActionRadius());
    }


    @Test
    public void linkTeleportAndTransmitter() throws Exception {
        startSandbox();
        TeleportIn teleportIn = (TeleportIn) build(BuildingType.TELEPORT_IN, 4, 10);
        // the outputs built first, not the last ones that an input would take by itself
        TeleportOut teleportOut = (TeleportOut) build(BuildingType.TELEPORT_OUT, 10, 10);
        build(BuildingType.TELEPORT_OUT, 14, 10);
        TransmitterInput transmitterInput = (TransmitterInput) build(BuildingType.TRANSMITTER_INPUT, 4, 16);
        AbstractTrOutput transmitterOutput = (AbstractTrOutput) build(BuildingType.TRANSMITTER_OUTPUT, 10, 16);
        build(BuildingType.TRANSMITTER_OUTPUT, 14, 16);

        // In build mode, tapping a teleport input switches to the change-output touch mode, and
        // the next output that is tapped becomes its link.
        tapObject(teleportIn);
        assertSame(TouchMode.touchModeChangeTeleportOutput, gc.touchMode);
        tapObject(teleportOut);
        assertSame(teleportOut, teleportIn.output);
        // The link is also kept as the output's id on the input.
        assertEquals(teleportOut.outId, teleportIn.getOutId());

        tapObject(transmitterInput);
        assertSame(TouchMode.touchModeChangeTransmitterOutput, gc.touchMode);
        tapObject(transmitterOutput);
        assertSame(transmitterOutput, transmitterInput.output);
        // The transmitter link is set on both ends.
        assertSame(transmitterInput, transmitterOutput.input);

        // selecting an output shows its link
        host.tapCell(8, 20); // an empty cell ends the linking
        tapObject(transmitterOutput);
        assertSame(TouchMode.touchModeShowTransmitterOutput, gc.touchMode);
        // Show mode lists exactly the one selected output.
        assertEquals(1, TouchMode.touchModeShowTransmitterOutput.trOutputs.size());
        assertSame(transmitterOutput, TouchMode.touchModeShowTransmitterOutput.trOutputs.get(0));
        tapObject(teleportOut);
        assertSame(TouchMode.touchModeShowTeleportOut, gc.touchMode);
        assertSame(teleportOut, TouchMode.touchModeShowTeleportOut.selectedTeleport);
    }


    /**
     * First links the teleport pair, then copies it, pastes it, cuts it and pastes it again,
     * checking cells and links after each step.
     */
    @Test
    public void copyCutAndPasteArea() throws Exception {
        startSandbox();
        TeleportIn teleportIn = (TeleportIn) build(BuildingType.TELEPORT_IN, 4, 12);
        TeleportOut teleportOut = (TeleportOut) build(BuildingType.TELEPORT_OUT, 6, 12);
        tapObject(teleportIn);
        // The input is still in change-output mode from the previous tap, so this tap links the
        // pair.
        tapObject(teleportOut);
        host.tapCell(10, 20); // deselect

        copyPasteTool("copyButton");
        // The drag covers cells 3..7 by 11..13, which includes both buildings.
        host.dragCells(3, 11, 7, 13);
        assertEquals(2, gc.objectsLayer.clipboardManager.clipboard.size());
        // Copying leaves the originals in place.
        assertSame(teleportIn, cellObject(4, 12));

        copyPasteTool("pasteButton");
        // The selection's lower left is (3,11). With its corner at (3,18), the originals at (4,12)
        // and (6,12), each offset (+1,+1) and (+3,+1), land at (4,19) and (6,19).
        pasteAt(3, 18);
        TeleportIn copyIn = (TeleportIn) cellObject(4, 19);
        TeleportOut copyOut = (TeleportOut) cellObject(6, 19);
        assertNotSame(teleportIn, copyIn);
        assertSame(copyOut, copyIn.output); // linked to the pasted exit, not the original

        copyPasteTool("cutButton");
        host.dragCells(3, 11, 7, 13);
        // Cut removes the originals from the field.
        assertEquals(null, cellObject(4, 12));
        assertEquals(null, cellObject(6, 12));
        copyPasteTool("pasteButton");
        // With the corner now at (12,4), the pair lands at (13,5) and (15,5), and the link is
        // kept.
        pasteAt(12, 4);
        assertSame(cellObject(15, 5), ((TeleportIn) cellObject(13, 5)).output);
    }


    // a cut wagon keeps its route as a copied one does
    @Test
    public void cutAndPastedWagonKeepsItsRoute() throws Exception {
        // Rails run along j 12 from i 4 to 10, with stations at both ends and in the middle.
        startSandbox();
        layPath(TouchModeAddPath.PATH_RAILS, 4, 12, 10, 12);
        build(BuildingType.RAILWAY_STATION, 4, 12);
        build(BuildingType.RAILWAY_STATION, 7, 12);
        build(BuildingType.RAILWAY_STATION, 10, 12);
        // Add-wagon mode is set directly and the wagon is placed on the rail at (5,12); it is the
        // only wagon, so index 0 below is that wagon.
        gc.setTouchMode(TouchMode.touchModeAddWagon);
        host.tapCell(5, 12);
        gc.resetTouchMode();
        Wagon wagon = gc.objectsLayer.railwayModel.wagons.get(0);
        // Tapping the wagon's cell selects it; the selection action element then opens route
        // editing.
        host.tapCell(5, 12);
        host.tap(host.game().menuControllerYio.getElement("selection_action")); // the route icon
        // The route handle for the middle station's rail is read from the route and tapped in
        // world coordinates.
        PointYio handle = wagon.getRoute().getRoutePointByRailway((Railway) cellObject(7, 12)).viewPosition;
        host.tapWorld(handle.x, handle.y);
        host.tapCell(10, 12); // the route now runs past the middle station
        assertTrue(wagon.getRoute().containsRailway((Railway) cellObject(10, 12)));

        copyPasteTool("cutButton");
        // The drag spans i 3..11 and j 11..13, which covers the whole line together with its
        // wagon.
        host.dragCells(3, 11, 11, 13);
        // Cutting also removes the wagon from the railway model.
        assertEquals(0, gc.objectsLayer.railwayModel.wagons.size());
        copyPasteTool("pasteButton");
        // The corner (3,11) moves to (3,4), an offset of j minus 7, so (5,12) becomes (5,5) and
        // the route ends (4,12) and (10,12) become (4,5) and (10,5).
        pasteAt(3, 4);
        Wagon pasted = gc.objectsLayer.railwayModel.wagons.get(0);
        assertSame(cellObject(5, 5), pasted.homeRailway);
        assertTrue(pasted.getRoute().containsRailway((Railway) cellObject(4, 5)));
        assertTrue(pasted.getRoute().containsRailway((Railway) cellObject(10, 5)));
    }


    @Test
    public void cutKeepsLockedObjectsAndPasteSkipsForbiddenOnes() throws Exception {
        startLevel(Difficulty.easy, 1); // level buildings are locked; simple splitters are the only permitted building
        GameObject levelSpawner = cellObject(8, 9);
        GameObject splitter = build(BuildingType.SIMPLE_SPLITTER, 8, 11);

        copyPasteTool("cutButton");
        // The area covers the level's locked spawner at (8,9) and the new splitter at (8,11); only
        // the splitter is cut, and it is the clipboard's only entry.
        host.dragCells(6, 9, 9, 11);
        assertSame(levelSpawner, cellObject(8, 9));
        assertEquals(null, cellObject(8, 11));
        assertEquals(1, gc.objectsLayer.clipboardManager.clipboard.size());
        copyPasteTool("pasteButton");
        // The corner (6,9) moves to (7,12), an offset of (+1,+3), so the splitter from (8,11)
        // lands at (9,14) as a new object.
        pasteAt(7, 12);
        assertTrue(cellObject(9, 14) instanceof SimpleSplitter);
        assertNotSame(splitter, cellObject(9, 14));

        // the level's two micro combinators may be copied, but the level forbids building them
        int buildings = gc.objectsLayer.buildings.size();
        copyPasteTool("copyButton");
        // The drag spans i 7..9 and j 16..17.
        host.dragCells(7, 16, 9, 17);
        assertEquals(2, gc.objectsLayer.clipboardManager.clipboard.size());
        copyPasteTool("pasteButton");
        // Nothing is pasted, so the building count stays the same.
        pasteAt(9, 12);
        assertEquals(buildings, gc.objectsLayer.buildings.size());
    }


    /**
     * Uses the logic clock's arrow angle as a gauge of how many simulation moves run per frame.
     */
    @Test
    public void runPauseFastForwardAndStopSimulation() throws Exception {
        startSandbox();
        LogicClock clock = (LogicClock) build(BuildingType.LOGIC_CLOCK, 8, 12); // its arrow turns a step per move

        host.tap(Scenes.buildOverlay.actionModeButton);
        assertTrue(gc.objectsLayer.actionMode);
        assertTrue(Scenes.actionOverlay.isInAppearState());
        // The arrow's turn per frame at normal speed; later speeds are measured against it.
        double step = arrowTurnIn10Frames(clock) / 10;
        assertTrue(step > 0);

        host.tap(Scenes.actionOverlay.playPauseButton);
        // Play/pause stops the arrow entirely.
        assertEquals(0, arrowTurnIn10Frames(clock), 0);
        host.tap(element(Scenes.actionOverlay, "fastForwardButton"));
        // Fast forward multiplies the turn per frame by GameRules.fastForwardSpeed.
        assertEquals(10 * GameRules.fastForwardSpeed * step, arrowTurnIn10Frames(clock), 1e-9);

        // Going back to build mode stops the simulation and resets the speed to normal.
        host.tap(Scenes.actionOverlay.buildModeButton);
        assertTrue(!gc.objectsLayer.actionMode);
        assertTrue(Scenes.buildOverlay.isInAppearState());
        assertTrue(gc.speedManager.isSpeedNormal());
        assertEquals(0, arrowTurnIn10Frames(clock), 0);
    }


    @Test
    public void scenarioTimerRunsAtSimulationSpeedAndFailedGoalIsShown() throws Exception {
        startLevel(Difficulty.easy, 8); // goals: burn 3 minerals of type 25, keep within 105 s
        // The second goal is the time limit.
        AbstractGoal timeGoal = Scenario.getInstance().getGoals().get(1);
        assertTrue(timeGoal instanceof GoalKeepWithinTime);
        String fullTime = timeGoal.getProgressString();
        host.tap(Scenes.buildOverlay.actionModeButton);
        assertTrue(timeGoal.isCompleted()); // failable goals start completed

        // 105 s are 6300 moves: 1575 frames at four times the speed, 6300 at normal speed
        host.tap(element(Scenes.actionOverlay, "fastForwardButton"));
        // 1300 frames are still short of the 1575 needed, so the goal holds; after 1600 frames in
        // all it has failed.
        host.frames(1300);
        assertTrue(timeGoal.isCompleted());
        host.frames(300);
        assertTrue(!timeGoal.isCompleted());
        GoalStatusNotifier notifier = (GoalStatusNotifier) element(Scenes.actionOverlay, "goalStatusNotifier");
        // The notifier shows a single block, for the failed goal.
        assertEquals(1, notifier.goalBlocks.size());

        host.tap(Scenes.actionOverlay.buildModeButton); // goals reset
        assertTrue(timeGoal.isCompleted());
        // The goal's progress text returns to the value read before the run started.
        assertEquals(fullTime, timeGoal.getProgressString());
    }


    /**
     * In action mode, taps on buildings operate them instead of selecting them.
     */
    @Test
    public void interactWithRunningFactory() throws Exception {
        startSandbox();
        LogicTumbler tumbler = (LogicTumbler) build(BuildingType.LOGIC_TUMBLER, 6, 12);
        layPath(TouchModeAddPath.PATH_WIRES, 7, 12, 9, 12);
        LightBulb bulb = (LightBulb) build(BuildingType.LIGHT_BULB, 10, 12);
        LogicButton button = (LogicButton) build(BuildingType.LOGIC_BUTTON, 6, 17);
        Storage storage = (Storage) build(BuildingType.STORAGE, 14, 12);
        host.tap(Scenes.buildOverlay.actionModeButton);

        // Each tap toggles the tumbler, and the wire carries its state to the bulb.
        tapObject(tumbler);
        assertTrue(tumbler.activated);
        assertTrue(bulb.activated);
        tapObject(tumbler);
        assertTrue(!bulb.activated);

        // The button is pressed with raw touch events at its screen point; it stays active only
        // while the finger is down.
        float[] point = host.toScreen(button.viewPosition.x, button.viewPosition.y);
        host.touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
        host.frames(20);
        assertTrue(button.activated); // held down
        host.touch(MotionEvent.ACTION_UP, point[0], point[1]);
        host.frames(20);
        assertTrue(!button.activated);

        // Tapping a storage in action mode opens its content view.
        tapObject(storage);
        assertTrue(Scenes.storageContentView.isInAppearState());
    }


    @Test
    public void storageFilledBySpawnerShowsContentAndSignalsAtCondition() throws Exception {
        startSandbox();
        layPath(TouchModeAddPath.PATH_BELTS, 5, 12, 8, 12);
        Spawner spawner = (Spawner) build(BuildingType.SPAWNER, 4, 12);
        Storage storage = (Storage) build(BuildingType.STORAGE, 9, 12);
        layPath(TouchModeAddPath.PATH_WIRES, 10, 12, 11, 12);
        LightBulb bulb = (LightBulb) build(BuildingType.LIGHT_BULB, 12, 12);
        // The bulb wired to the storage should light once the stored count reaches 2; for the
        // storage condition, the slider stop equals the value (see the previous test).
        tuneWithSlider(storage, Scenes.editStorageCondition, 2);

        host.tap(Scenes.buildOverlay.actionModeButton);
        assertEquals(0, storage.getMineralContainer().getCurrentSize());
        assertTrue(!bulb.activated);
        host.tap(element(Scenes.actionOverlay, "fastForwardButton"));
        host.frames(300);
        int count = storage.getMineralContainer().getCurrentSize();
        assertTrue("stored " + count, count >= 2);
        assertTrue(bulb.activated);

        tapObject(storage);
        // Gives the content view frames to appear and fill its items.
        host.frames(20);
        StorageContentView view = Scenes.storageContentView.contentView;
        // The spawner makes a single mineral type, so the view has one row whose value equals the
        // stored count.
        assertEquals(1, view.items.size());
        assertEquals(spawner.mineralType, view.items.get(0).mineralType);
        assertEquals(storage.getMineralContainer().getCurrentSize(), view.items.get(0).value);
    }


    @Test
    public void viewInfoPanelPages() throws Exception {
        startLevel(Difficulty.easy, 1); // goals: utilize 12 minerals, do not pollute
        host.tap(Scenes.buildOverlay.infoButton);
        assertTrue(Scenes.infoPanel.isPanelOpened());
        InfoPanel panel = Scenes.infoPanel.infoPanel;
        TasksInfoPage tasks = (TasksInfoPage) panel.infoElements.get(0);
        assertEquals(Scenario.getInstance().getGoals().size(), tasks.infoGoalViews.size());
        assertEquals(2, tasks.infoGoalViews.size());

        // swipe left to the electricity page
        float y = GameHost.HEIGHT - (panel.getViewPosition().y + panel.getViewPosition().height / 2);
        // The swipe goes from x 600 to x 100 in steps of 50, one frame apart, followed by 120
        // frames for the page to settle.
        host.touch(MotionEvent.ACTION_DOWN, 600, y);
        host.frames(2);
        for (int x = 550; x >= 100; x -= 50) {
            host.touch(MotionEvent.ACTION_MOVE, x, y);
            host.frames(1);
        }
        host.touch(MotionEvent.ACTION_UP, 100, y);
        host.frames(120);
        ElectricityInfoPage electricity = (ElectricityInfoPage) panel.infoElements.get(1);
        // The electricity page has moved into the panel's place, within one unit.
        assertEquals(panel.getViewPosition().x, electricity.getViewPosition().x, 1);
        String status = electricity.stringViews.get(1).string;
        // The second text line ends with the localized "on" or "off", depending on
        // GameRules.electricityEnabled.
        assertTrue(status, status.endsWith(": " + LanguagesManager.getInstance().getString(GameRules.electricityEnabled ? "on" : "off")));
    }


    // the tasks page lists the goals in the level's order
    @Test
    public void tasksPageListsThreeGoalsInTheLevelsOrder() throws Exception {
        startLevel(Difficulty.easy, 20);
        host.tap(Scenes.buildOverlay.infoButton);
        TasksInfoPage tasks = (TasksInfoPage) Scenes.infoPanel.infoPanel.infoElements.get(0);
        ArrayList<AbstractGoal> shown = new ArrayList<>();
        for (InfoGoalView view : tasks.infoGoalViews) shown.add(view.goal);
        assertEquals(3, shown.size());
        // List equality compares the elements pairwise, so the order must match too.
        assertEquals(Scenario.getInstance().getGoals(), shown);
    }


    @Test
    public void pauseAndResume() throws Exception {
        startSandbox();
        LogicClock clock = (LogicClock) build(BuildingType.LOGIC_CLOCK, 8, 12);
        host.tap(Scenes.buildOverlay.actionModeButton);

        // The pause menu button pauses the game and also returns the field to build mode, so the
        // clock stops turning.
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        assertTrue(host.game().isGamePaused());
        assertSame(Scenes.pauseMenu, host.game().menuControllerYio.getCurrentScene());
        assertTrue(!gc.objectsLayer.actionMode); // back in build mode
        assertEquals(0, arrowTurnIn10Frames(clock), 0);

        host.tap(Scenes.pauseMenu.resumeButton);
        assertTrue(!host.game().isGamePaused());
        assertSame(Scenes.gameOverlay, host.game().menuControllerYio.getCurrentScene());
        assertTrue(Scenes.buildOverlay.isInAppearState());
        // After resume, the game view covers the whole screen again.
        assertTrue(host.game().gameView.coversAllScreen());
        tapObject(clock);
        assertSame(clock, gc.objectsLayer.selectedObject); // the field takes taps again
    }


    @Test
    public void keysRunTheSimulationAndWalkThePauseMenus() throws Exception {
        startSandbox();
        // The first space press enters action mode; the second pauses the running simulation.
        host.key(KeyEvent.KEYCODE_SPACE);
        assertTrue(gc.objectsLayer.actionMode);
        host.key(KeyEvent.KEYCODE_SPACE);
        assertEquals(SpeedManager.SPEED_PAUSED, gc.speedManager.getSpeed());

        // Back from the field opens the pause menu, pauses the game and leaves action mode; enter
        // then resumes.
        host.key(KeyEvent.KEYCODE_BACK);
        assertSame(Scenes.pauseMenu, host.game().menuControllerYio.getCurrentScene());
        assertTrue(host.game().isGamePaused());
        assertTrue(!gc.objectsLayer.actionMode);
        host.key(KeyEvent.KEYCODE_ENTER);
        assertSame(Scenes.gameOverlay, host.game().menuControllerYio.getCurrentScene());
        assertTrue(!host.game().isGamePaused());

        host.key(KeyEvent.KEYCODE_BACK);
        // Back on the restart confirmation returns to the pause menu.
        host.tap(Scenes.pauseMenu.restartButton);
        host.key(KeyEvent.KEYCODE_BACK); // "no"
        assertSame(Scenes.pauseMenu, host.game().menuControllerYio.getCurrentScene());
        host.key(KeyEvent.KEYCODE_BACK); // the main menu button
        assertSame(Scenes.confirmMainMenu, host.game().menuControllerYio.getCurrentScene());
    }


    @Test
    public void restartCampaignLevel() throws Exception {
        startLevel(Difficulty.easy, 1);
        AbstractCampaignLevel level = CampaignProgressManager.getInstance().getCurrentLevel();
        int buildings = gc.objectsLayer.buildings.size();
        // A free cell near the camera centre, so the building tap lands on a visible cell.
        Cell cell = freeCellNearCameraCentre();
        build(BuildingType.SIMPLE_SPLITTER, cell.i, cell.j); // the level permits simple splitters

        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.restartButton);
        assertSame(Scenes.confirmRestart, host.game().menuControllerYio.getCurrentScene());
        host.tap(element(Scenes.confirmRestart, "yesButton"));
        // Gives the restart frames to reload the level.
        host.frames(60);

        assertTrue(!host.game().isGamePaused());
        assertSame(GameMode.modeCampaign, gc.gameMode);
        assertSame(level, CampaignProgressManager.getInstance().getCurrentLevel());
        // The restart drops the player's building, keeps the level's own buildings and restores
        // its two goals.
        assertEquals(null, cellObject(cell.i, cell.j));
        assertEquals(buildings, gc.objectsLayer.buildings.size());
        assertEquals(2, Scenario.getInstance().getGoals().size());
    }


    @Test
    public void restartSandboxKeepsItsSettings() throws Exception {
        startSandbox(1, 1, 2); // small continent with a medium amount of resources
        Cell cell = freeCellNearCameraCentre();
        build(BuildingType.SPLITTER, cell.i, cell.j);

        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.restartButton);
        host.tap(element(Scenes.confirmRestart, "yesButton"));
        // The assertions below check that the restart kept the sandbox settings from the start
        // call.
        host.frames(60);

        assertSame(GameMode.modeSandbox, gc.gameMode);
        assertEquals(LevelSize.small, gc.getInitialLevelSize());
        assertEquals(1, GameRules.mapType);
        assertEquals(2, GameRules.initialResources);
        // The restart leaves no buildings on the field.
        assertEquals(0, gc.objectsLayer.buildings.size());
        assertTrue(!host.game().isGamePaused());
    }


    @Test
    public void quitToMainMenu() throws Exception {
        startSandbox();
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.mainMenuButton);
        assertSame(Scenes.confirmMainMenu, host.game().menuControllerYio.getCurrentScene());
        // "No" on the main-menu confirmation returns to the pause menu.
        host.tap(element(Scenes.confirmMainMenu, "noButton"));
        assertSame(Scenes.pauseMenu, host.game().menuControllerYio.getCurrentScene());
        host.tap(Scenes.pauseMenu.mainMenuButton);
        host.key(KeyEvent.KEYCODE_BACK); // back answers "no"
        assertSame(Scenes.pauseMenu, host.game().menuControllerYio.getCurrentScene());

        host.tap(Scenes.pauseMenu.mainMenuButton);
        host.tap(element(Scenes.confirmMainMenu, "yesButton"));
        assertSame(Scenes.mainMenu, host.game().menuControllerYio.getCurrentScene());
        assertTrue(Scenes.mainMenu.playButton.isVisible());
        // After quitting, the game stays paused and its view is fully hidden, with an appear
        // factor of 0.
        assertTrue(host.game().isGamePaused());
        assertEquals(0, host.game().gameView.appearFactor.get(), 0);
    }


    // ---- helpers ----

    /** A campaign level as its level icon starts it (type 1). */
    private void startLevel(Difficulty difficulty, int index) {
        // Campaign levels load with type 1 and the level object under the "level" key.
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", LevelStorage.getInstance().getLevel(difficulty, index));
        startGame(1, parameters);
    }


    /** Lays a path as after picking belt/railway/pipe/wires in the construction menu, by dragging. */
    private void layPath(int pathType, int i1, int j1, int i2, int j2) {
        // The touch mode is set directly and left as add-path afterwards; build and the other
        // helpers set their own mode.
        gc.setTouchMode(TouchMode.touchModeAddPath);
        TouchMode.touchModeAddPath.setPathType(pathType);
        host.dragCells(i1, j1, i2, j2);
        // If the drag did not reach its end cell, that cell is empty and the test fails here.
        assertNotNull(cellObject(i2, j2));
    }


    /**
     * A positive result means the angle decreased over the 10 frames; the result is 0 when the
     * simulation is stopped or paused.
     */
    private double arrowTurnIn10Frames(LogicClock clock) {
        double before = clock.getArrowViewAngle();
        host.frames(10);
        return before - clock.getArrowViewAngle();
    }


    /**
     * Opens the copy/paste panel as the construction menu's "copy_paste" pick does (the menu
     * itself is tested in BuildingJobsTest) and taps one of its tools.
     */
    private void copyPasteTool(String button) throws Exception {
        // The 30 frames let the panel appear before its button is tapped.
        Scenes.copyPaste.create();
        host.frames(30);
        host.tap(element(Scenes.copyPaste, button));
    }


    /** Taps the paste preview so that its lower left cell lands on (i, j). */
    private void pasteAt(int i, int j) {
        // The tap point is the hook cell's position shifted by half the clipboard selection's
        // width and height, in world units.
        Cell hook = gc.cellField.getCell(i, j);
        RectangleYio selection = gc.objectsLayer.clipboardManager.selection;
        host.tapWorld(hook.getPosition().x + selection.width / 2, hook.getPosition().y + selection.height / 2);
    }


    /**
     * Scans every cell of the matrix, skips inactive or occupied cells and keeps the one nearest
     * the orthographic camera's position. It returns null if there is no such cell; on ties the
     * first cell found wins, because the comparison is strict.
     */
    private Cell freeCellNearCameraCentre() {
        Cell best = null;
        PointYio centre = new PointYio();
        centre.set(gc.cameraController.orthoCam.position.x, gc.cameraController.orthoCam.position.y);
        for (Cell[] column : gc.cellField.matrix) {
            for (Cell cell : column) {
                if (!cell.active || cell.hasObject()) continue;
                if (best == null || cell.getPosition().distanceTo(centre) < best.getPosition().distanceTo(centre)) best = cell;
            }
        }
        return best;
    }


    /**
     * Returns null for an empty cell.
     */
    private GameObject cellObject(int i, int j) {
        return gc.cellField.getCell(i, j).getObject();
    }


    /** Selects the building, opens its slider scene with the action button and taps slider stop index. */
    private void tuneWithSlider(GameObject building, GameplaySceneYio scene, int index) throws Exception {
        tapObject(building);
        host.tap(element(Scenes.selectionOverlay, "actionButton"));
        assertTrue(scene.isInAppearState());
        SliderYio slider = (SliderYio) element(scene, "slider");
        // The tap lands at the slider's x for stop index and its line height, with y flipped to
        // screen coordinates.
        host.tap(slider.getSegmentX(index), GameHost.HEIGHT - slider.lineY);
        // The value must be applied while the scene is still open.
        assertTrue(scene.isInAppearState());
        host.tap(GameHost.WIDTH / 2f, 20); // outside the panel: closes the scene
    }


    /** The player's sandbox start (Play → Sandbox → Start) with tiny, empty, no resources. */
    private void startSandbox() {
        startSandbox(0, 0, 0);
    }


    /**
     * The three numbers are passed unchanged as loading parameters; the last two parameters are
     * the same for every sandbox started here. Sandboxes load with type 0.
     */
    private void startSandbox(int levelSize, int mapType, int resources) {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level_size", levelSize);
        parameters.addParameter("map_type", mapType);
        parameters.addParameter("resources", resources);
        parameters.addParameter("campaign_buildings", true);
        parameters.addParameter("random_recipes", false);
        startGame(0, parameters);
    }


    /**
     * The loading the menus start (Play needs a completed level, so the menus are skipped here).
     */
    private void startGame(int type, LoadingParameters parameters) {
        // Each start builds a new host and runs 10 frames before loading.
        host = new GameHost();
        host.frames(10);
        // Taps here come faster than a finger's, so two taps on one spot would zoom as a double tap.
        SettingsController.getInstance().doubleTapEnabled = false;
        // The loading runs 60 frames before gc is read, so gc belongs to the newly loaded game.
        host.game().loadingController.applyLoadingScreen(type, parameters);
        host.frames(60);
        gc = host.game().gameController;
    }


    /**
     * Places a building as after picking it in the construction menu (the menu pick itself is
     * tested in BuildingJobsTest, so the touch mode is set directly), then taps the cell on the field.
     */
    private GameObject build(int type, int i, int j) {
        gc.setTouchMode(TouchMode.touchModeAddBuilding);
        TouchMode.touchModeAddBuilding.setBuildingType(type);
        host.tapCell(i, j);
        // Resetting the touch mode makes later taps select objects instead of building more.
        gc.resetTouchMode();
        GameObject object = cellObject(i, j);
        // The failure message names the building type and the cell.
        assertNotNull("building " + type + " at " + i + "," + j, object);
        return object;
    }


    private void tapObject(GameObject object) {
        // Taps the object's view position in world coordinates.
        host.tapWorld(object.viewPosition.x, object.viewPosition.y);
    }


    /** A tap on a menu point (y up, as the menu keeps its positions). */
    private void tapUi(PointYio point) {
        host.tap(point.x, GameHost.HEIGHT - point.y);
    }


    /** A scene's element that the scene keeps private. */
    private static InterfaceElement element(Object scene, String name) throws Exception {
        // getDeclaredField looks only at the scene's own class, not its superclasses; a wrong name
        // throws NoSuchFieldException.
        Field field = scene.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (InterfaceElement) field.get(scene);
    }
}
