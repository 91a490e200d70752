/*
 * Drives the level editor end to end under Robolectric, from the main menu through the editor
 * lobby to a created level and, in some tests, back out to play the saved level. Each test starts
 * a fresh GameHost through openLobby or openEditor. It then taps menu buttons found by their
 * localized text or by reflection on private scene fields, taps or drags game-field cells, and
 * lets frames run so that touches and animations settle. Assertions read the live game state: cell
 * field, objects layer, recipe and permission managers, and the static Scenes. Menu view positions
 * count y upward, so every helper subtracts them from GameHost.HEIGHT to get the host's y-down
 * screen pixels.
 */
package yio.tro.bleentoro;

import android.content.Context;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.PermissionBuildingsManager;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.game_objects.objects.minerals.PermissionMineralsManager;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.editor.EditRecipeDialog;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.AbstractSpItem;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.ScrollablePanel;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.SpItemBuilding;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.SpItemMineral;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmButton;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmTab;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.CrdItem;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FmsItem;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditSingleBuildingPermission;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The level editor jobs, played through the menus and the game field.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /**
     * Replaced by openLobby at the start of every test, since each test calls openLobby or
     * openEditor before touching it; no test shares a game with another.
     */
    GameHost host;

    /** A fault in a frame or a touch is caught by the game and shown, so the test looks for it. */
    @After
    public void noFaultWasShown() {
        // Scenes is read statically, so these checks see the overlays of the game that the
        // finished test last built.
        assertFalse(Scenes.exceptionReport.isVisible());
        assertFalse(Scenes.catchedException.isVisible());
    }

    /** Play → Editor. */
    @Test
    public void editorLobbyRemembersMapSizeAndIgnoresLoadAndPlayWithoutSlots() throws Exception {
        // With no saved slots in the lobby, both Load and Play must leave the lobby as the current
        // scene.
        openLobby();
        SliderYio slider = mapSizeSlider();
        // A first visit shows the small size as the slider's default.
        assertEquals(LevelSize.small.ordinal(), slider.getCurrentRunnerIndex());
        host.tap(button(Scenes.editorLobby, "load"));
        host.tap(button(Scenes.editorLobby, "play"));
        assertSame(Scenes.editorLobby, host.game().menuControllerYio.getCurrentScene());

        // getSegmentX gives the x of the big runner's segment, and lineY is y-up, so HEIGHT minus
        // lineY is the slider line in screen pixels.
        host.tap(slider.getSegmentX(LevelSize.big.ordinal()), GameHost.HEIGHT - slider.lineY);
        host.tap(element(Scenes.editorLobby, "backButton"));
        assertSame(Scenes.chooseGameMode, host.game().menuControllerYio.getCurrentScene());
        host.tap(button(Scenes.chooseGameMode, "choose_game_mode_editor"));
        assertEquals(LevelSize.big.ordinal(), mapSizeSlider().getCurrentRunnerIndex());
        // The chosen size survives leaving and reentering the lobby because it is written to this
        // preferences key, not just held by the slider.
        assertEquals(LevelSize.big.ordinal(), Gdx.app.getPreferences("bleentoro.editor_lobby").getInteger("map_size"));
    }

    /** Lobby → Create. */
    @Test
    public void createOpensAnEmptyEditorLevelOfTheChosenSize() throws Exception {
        openEditor(LevelSize.tiny);
        GameController gameController = host.game().gameController;
        assertSame(GameMode.modeEditor, gameController.gameMode);
        assertEquals(20, gameController.cellField.width); // tiny: one screen width of 0.05-wide cells
        assertEquals(0, gameController.objectsLayer.buildings.size() + gameController.objectsLayer.belts.size());
        // An empty editor level is not completable; the flag is private in Scenario, so it is read
        // by reflection.
        assertFalse(canBeCompleted());
        assertTrue(Scenes.editorOverlay.isVisible());
        // In editor mode the game overlay's pause button leads to the editor's own pause menu
        // rather than the normal one.
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        assertSame(Scenes.editorPauseMenu, host.game().menuControllerYio.getCurrentScene());
    }

    /** Build, select, rotate, remove, run. */
    @Test
    public void editorBuildingsAreLockedButStayEditableAndTheLayoutRuns() throws Exception {
        openEditor(LevelSize.tiny);
        ObjectsLayer objectsLayer = host.game().gameController.objectsLayer;
        host.tap(Scenes.editorOverlay.addButton);
        tapConstructionButton("5"); // spawner
        host.tapCell(5, 10);
        assertEquals(1, objectsLayer.buildings.size());
        Building spawner = objectsLayer.buildings.get(0);
        // A building placed in the editor starts locked, as the test name says, yet it can still
        // be selected and edited below.
        assertFalse(spawner.isModifiable());
        // Without leaving build mode first, the next tap on the cell would try to build again
        // instead of selecting.
        host.tap(Scenes.objectPedestal.objectPedestal); // stop building

        host.tapCell(5, 10);
        assertSame(spawner, objectsLayer.selectedObject);
        // Selecting an object hides the editor overlay; removing the object brings the overlay
        // back.
        assertFalse(Scenes.editorOverlay.isVisible());
        assertEquals(Direction.RIGHT, spawner.getDirection());
        host.tap(element(Scenes.selectionOverlay, "rotateButton"));
        host.tapCell(5, 11); // point up on the rotation disc
        assertEquals(Direction.UP, spawner.getDirection());
        host.tapCell(15, 25); // a tap away from the disc ends rotating

        host.tapCell(5, 10);
        assertSame(spawner, objectsLayer.selectedObject);
        host.tap(element(Scenes.selectionOverlay, "removeButton"));
        assertEquals(0, objectsLayer.buildings.size());
        assertTrue(Scenes.editorOverlay.isVisible());

        // The action button switches the objects layer into action mode, so the built layout
        // starts running.
        host.tap(Scenes.editorOverlay.actionButton);
        assertTrue(objectsLayer.actionMode);
    }

    /** Obstacles, Fill floor, Remove floor. */
    @Test
    public void obstaclesAreDrawnFilledAndRemoved() throws Exception {
        openEditor(LevelSize.tiny);
        CellField cellField = host.game().gameController.cellField;
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "obstacles"));
        // The stroke runs over cells 3 to 6 of row 5, and each cell it crosses becomes a hole.
        host.dragCells(3, 5, 6, 5);
        for (int i = 0; i < cellField.width; i++) {
            // Only the four stroked cells are holes: i equal to 2 expects active true, and i equal
            // to 3 expects false.
            assertEquals("cell " + i, i < 3 || i > 6, cellField.getCell(i, 5).active);
        }

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "other"));
        // Fill floor, followed by a tap on a former hole, leaves no inactive cell anywhere on the
        // field.
        host.tap(button(Scenes.editorOther, "fill_floor"));
        host.tapCell(4, 5);
        assertEquals(0, countHoles(cellField));

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "other"));
        host.tap(button(Scenes.editorOther, "remove_floor"));
        // Remove floor on an empty level turns every cell into a hole, so the count equals width
        // times height.
        assertEquals(cellField.width * cellField.height, countHoles(cellField));
    }

    /** Resources. */
    @Test
    public void resourceFieldsArePaintedAndDeleted() throws Exception {
        openEditor(LevelSize.tiny);
        CellField cellField = host.game().gameController.cellField;
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "resources"));
        // A stroke over free cells paints a resource field; resourceType minus one means the cell
        // has none.
        host.dragCells(2, 8, 5, 8);
        int firstType = cellField.getCell(2, 8).resourceType;
        assertNotEquals(-1, firstType);
        assertEquals(firstType, cellField.getCell(5, 8).resourceType);

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "resources"));
        host.dragCells(10, 12, 11, 12); // a field apart from the first takes the next mineral
        assertNotEquals(-1, cellField.getCell(10, 12).resourceType);
        assertNotEquals(firstType, cellField.getCell(10, 12).resourceType);
        // The count is six: four cells from the first stroke plus two from the second, so each
        // painted cell appears to count as one field.
        assertEquals(6, cellField.resourceFieldsManager.resourceFields.size());

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "resources"));
        // After the deleting stroke, cells 3 and 4 are gone while cell 5 keeps the first mineral,
        // which leaves six minus two, that is four.
        host.dragCells(3, 8, 4, 8); // a stroke that starts on a field deletes
        assertEquals(-1, cellField.getCell(3, 8).resourceType);
        assertEquals(-1, cellField.getCell(4, 8).resourceType);
        assertEquals(firstType, cellField.getCell(5, 8).resourceType);
        assertEquals(4, cellField.resourceFieldsManager.resourceFields.size());
    }

    /** Modifiable. */
    @Test
    public void modifiableStrokesUnlockAndLockObjects() throws Exception {
        openEditor(LevelSize.tiny);
        ObjectsLayer objectsLayer = host.game().gameController.objectsLayer;
        host.tap(Scenes.editorOverlay.addButton);
        tapConstructionButton("5");
        host.tapCell(5, 10);
        // The second tap still builds, because build mode only ends when the pedestal is tapped.
        host.tapCell(6, 10);
        host.tap(Scenes.objectPedestal.objectPedestal);
        // The two spawners are looked up through their cells, so left is the one at column 5 and
        // right the one at column 6.
        Building left = (Building) host.game().gameController.cellField.getCell(5, 10).getObject();
        Building right = (Building) host.game().gameController.cellField.getCell(6, 10).getObject();

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "modifiable"));
        host.dragCells(5, 10, 6, 10); // starts on a locked object: allows
        assertTrue(left.isModifiable());
        assertTrue(right.isModifiable());

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "modifiable"));
        // The stroke covers columns 4 and 5, so only the left spawner is locked again and the
        // right one stays unlocked.
        host.dragCells(4, 10, 5, 10); // starts on an empty cell: forbids
        assertFalse(left.isModifiable());
        assertTrue(right.isModifiable());
        // Modifiable strokes change locks only; they never add or remove buildings.
        assertEquals(2, objectsLayer.buildings.size());
    }

    /** Recipes → "+", an input, Delete. */
    @Test
    public void recipesAreCreatedEditedAndDeleted() throws Exception {
        openEditor(LevelSize.tiny);
        ArrayList<Recipe> recipes = host.game().gameController.objectsLayer.recipeManager.possibleRecipes;
        int count = recipes.size();
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "recipes"));
        ArrayList<CrdItem> rows = Scenes.chooseRecipe.chooseRecipeDialog.getCrdItems();
        // The dialog lists every existing recipe plus one extra row, the "+" row at index 0.
        assertEquals(count + 1, rows.size());
        tap(rows.get(0).getPosition()); // the "+" row
        // The "+" row appends one empty recipe at the end, at index count.
        assertEquals(count + 1, recipes.size());
        Recipe recipe = recipes.get(count);
        assertEquals(0, recipe.getComposition().size());

        EditRecipeDialog dialog = (EditRecipeDialog) element(Scenes.editRecipe, "editRecipeDialog");
        assertTrue(dialog.isVisible());
        tap(dialog.items.get(0).position); // the input "+" slot
        for (FmsItem item : Scenes.fastMineralSelector.fastMineralSelectorView.items) {
            // Tapping cheese in the fast mineral selector fills the input slot opened above.
            if (item.mineralType == MineralType.CHEESE) tap(item.position);
        }
        assertEquals(1, recipe.getComposition().size());
        assertEquals(MineralType.CHEESE, recipe.getComposition().get(0).type);

        // Delete removes the edited recipe itself, and the list shrinks back to its old size.
        host.tap(button(Scenes.editRecipe, "delete"));
        assertEquals(count, recipes.size());
        assertFalse(recipes.contains(recipe));
    }

    /** Other: add random recipes (also on a new level, which has none) and mix. */
    @Test
    public void randomRecipesComeSixAPressAndMixingKeepsThem() throws Exception {
        openEditor(LevelSize.tiny);
        ArrayList<Recipe> recipes = host.game().gameController.objectsLayer.recipeManager.possibleRecipes;
        // A new level starts with no recipes at all, so pressing add random recipes has nothing to
        // base its shapes on.
        assertEquals(0, recipes.size()); // a new level has none
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "other"));
        host.tap(button(Scenes.editorOther, "add_random_recipes")); // nothing to copy a shape from
        assertEquals(0, recipes.size());
        // A tap near the top of the screen (360, 100 in y-down pixels) lands above the panels and
        // closes what is open.
        host.tap(GameHost.WIDTH / 2f, 100);

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "recipes"));
        // The "+" row adds one empty recipe, which gives the random recipes a shape to copy.
        tap(Scenes.chooseRecipe.chooseRecipeDialog.getCrdItems().get(0).getPosition()); // "+"
        host.tap(GameHost.WIDTH / 2f, 100);
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "other"));
        host.tap(button(Scenes.editorOther, "add_random_recipes"));
        host.tap(button(Scenes.editorOther, "add_random_recipes"));
        // Thirteen is one handmade recipe plus six for each of the two presses.
        assertEquals(13, recipes.size());
        // Adding random recipes keeps the Other panel open, while mixing closes it, as checked
        // below.
        assertTrue(Scenes.editorOther.isVisible());

        HashSet<Recipe> before = new HashSet<>(recipes);
        host.tap(button(Scenes.editorOther, "mix_recipes"));
        // Mixing may reorder the recipes but keeps the same ones, compared as sets so that order
        // is ignored.
        assertEquals(before, new HashSet<>(recipes));
        assertEquals(13, recipes.size());
        assertFalse(Scenes.editorOther.isVisible());
    }

    /** Minerals. */
    @Test
    public void mineralPermissionsAreWrittenOnCloseAndFilterTheMineralChooser() throws Exception {
        openEditor(LevelSize.tiny);
        PermissionMineralsManager permissions = host.game().gameController.objectsLayer.mineralsManager.permissionMineralsManager;
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "minerals"));
        ScrollablePanel panel = (ScrollablePanel) element(Scenes.editMineralPermissions, "scrollablePanel");
        AbstractSpItem apple = panel.spItems.get(0);
        assertEquals(MineralType.APPLE, ((SpItemMineral) apple).getMineralType());
        // The tap turns the item off in the panel only; the manager is not updated until the panel
        // closes.
        tap(apple.viewCenter);
        assertFalse(apple.activeState);
        assertTrue(permissions.isPermitted(MineralType.APPLE)); // not yet written

        host.tap(GameHost.WIDTH / 2f, 100); // above the panel: close
        assertFalse(Scenes.editMineralPermissions.isVisible());
        // Closing the panel writes the switched-off item into the manager, and items left on stay
        // permitted.
        assertFalse(permissions.isPermitted(MineralType.APPLE));
        assertTrue(permissions.isPermitted(MineralType.CHEESE));
        // The fast mineral selector reads the written permissions, so apple is no longer offered
        // there.
        assertFalse(fastSelectorOffers(MineralType.APPLE));
    }

    /** The option buttons. */
    @Test
    public void mineralOptionButtonsSwitchAllOrAlignToWhatTheLevelUses() throws Exception {
        openEditor(LevelSize.tiny);
        host.tap(Scenes.editorOverlay.addButton);
        tapConstructionButton("5");
        host.tapCell(5, 10);
        host.tap(Scenes.objectPedestal.objectPedestal);
        Building spawner = host.game().gameController.objectsLayer.buildings.get(0);
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "minerals"));
        ScrollablePanel panel = (ScrollablePanel) element(Scenes.editMineralPermissions, "scrollablePanel");
        tap(panel.spItems.get(0).viewCenter); // apple off, not yet written
        tap(panel.optionButton.position); // mass switch sees the pending apple: permits all
        // After the mass switch, every item in the panel is on.
        for (AbstractSpItem item : panel.spItems) assertTrue(item.activeState);
        tap(panel.optionButton.position); // nothing denied: denies all
        for (AbstractSpItem item : panel.spItems) assertFalse(item.activeState);

        tap(panel.secondaryOption.position); // align by level: only the spawner's mineral
        int used = 0;
        for (AbstractSpItem item : panel.spItems) {
            // Each item is active exactly when the spawner on the map uses that mineral.
            assertEquals(spawner.isMineralTypeUsed(((SpItemMineral) item).getMineralType()), item.activeState);
            if (item.activeState) used++;
        }
        // A single spawner uses a single mineral, so exactly one item stays on.
        assertEquals(1, used);
    }

    /** Buildings → an item → its slider. */
    @Test
    public void buildingLimitsAreSetPerItemAndNotEnforcedInTheEditor() throws Exception {
        openEditor(LevelSize.tiny);
        PermissionBuildingsManager permissions = host.game().gameController.objectsLayer.permissionBuildingsManager;
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "buildings"));
        ScrollablePanel panel = (ScrollablePanel) element(Scenes.editBuildingPermissions, "scrollablePanel");
        SpItemBuilding spawnerItem = null;
        for (AbstractSpItem item : panel.spItems) {
            // Keeps the last item whose command is "5"; it stays null, and the next line fails, if
            // the panel has no spawner item.
            if (((SpItemBuilding) item).getCommand().equals("5")) spawnerItem = (SpItemBuilding) item;
        }
        // A building with no limit shows the infinity sign as its text.
        assertEquals("\u221e", spawnerItem.text);
        tap(spawnerItem.viewCenter);
        SliderYio slider = (SliderYio) element(Scenes.editSingleBuildingPermission, "sliderYio");
        // The slider's last index stands for no limit.
        assertEquals(SceneEditSingleBuildingPermission.MAX_BUILDING_PERMISSION - 1, slider.getCurrentRunnerIndex()); // ∞
        // The first segment sets a limit of zero.
        host.tap(slider.getSegmentX(0), GameHost.HEIGHT - slider.lineY);
        host.tap(GameHost.WIDTH / 2f, 100); // close the slider
        // The limit reaches the manager and the item's text only after the slider scene is closed.
        assertEquals(0, permissions.getPermission("5"));
        assertEquals("0", spawnerItem.text);
        host.tap(GameHost.WIDTH / 2f, 100); // close the list

        host.tap(Scenes.editorOverlay.addButton);
        tapConstructionButton("5");
        host.tapCell(5, 10);
        // The editor ignores the limit of zero and still builds the spawner.
        assertEquals(1, host.game().gameController.objectsLayer.buildings.size());
    }

    /** Align by level, then the limits in play. */
    @Test
    public void limitsAlignedByLevelAreEnforcedWhenTheLevelIsPlayed() throws Exception {
        openEditor(LevelSize.tiny);
        host.tap(Scenes.editorOverlay.addButton);
        tapConstructionButton("5");
        host.tapCell(5, 10);
        host.tap(Scenes.objectPedestal.objectPedestal);
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "buildings"));
        ScrollablePanel panel = (ScrollablePanel) element(Scenes.editBuildingPermissions, "scrollablePanel");
        // Align by level sets each building's limit to what the level holds: the one spawner gives
        // 1, and command "29", which is absent, gives 0.
        tap(panel.secondaryOption.position); // align by level
        PermissionBuildingsManager permissions = host.game().gameController.objectsLayer.permissionBuildingsManager;
        assertEquals(1, permissions.getPermission("5"));
        assertEquals(0, permissions.getPermission("29"));
        host.tap(GameHost.WIDTH / 2f, 100); // close the list

        // The limits are checked in a played copy of the level, not in the editor.
        saveAndPlay();

        host.tap(Scenes.buildOverlay.constructionMenuButton);
        // The construction menu shows the aligned limits as the buttons' status text.
        assertEquals("1", constructionButton("5").status);
        assertEquals("0", constructionButton("29").status);
        tapConstructionButton("29"); // disabled: the menu stays
        assertTrue(Scenes.constructionMenu.isVisible());
        tapConstructionButton("5");
        host.tapCell(8, 10); // one spawner is already on the map
        // The extra spawner is refused, so the count stays at the one saved with the level.
        assertEquals(1, host.game().gameController.objectsLayer.buildings.size());
    }

    /** What a lock means in play. */
    @Test
    public void lockedObjectsCannotBeSelectedOrRemovedInPlay() throws Exception {
        openEditor(LevelSize.tiny);
        host.tap(Scenes.editorOverlay.addButton);
        tapConstructionButton("5");
        host.tapCell(5, 10);
        host.tapCell(7, 10);
        host.tap(Scenes.objectPedestal.objectPedestal);
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "modifiable"));
        // A single tap with the modifiable tool unlocks just that object, while the spawner at
        // column 5 stays locked.
        host.tapCell(7, 10); // allow this one
        saveAndPlay();
        CellField cellField = host.game().gameController.cellField;
        ObjectsLayer objectsLayer = host.game().gameController.objectsLayer;
        assertFalse(cellField.getCell(5, 10).getObject().isModifiable());

        host.tapCell(5, 10);
        // A locked object cannot be selected in play, so the tap leaves nothing selected.
        assertEquals(null, objectsLayer.selectedObject);
        host.tapCell(7, 10);
        assertSame(cellField.getCell(7, 10).getObject(), objectsLayer.selectedObject);
        host.tapCell(15, 25); // deselect

        host.tap(Scenes.buildOverlay.constructionMenuButton);
        tapConstructionButton("remove");
        // The remove stroke crosses both spawners and the empty cell between them, but removes
        // only the unlocked one at column 7.
        host.dragCells(5, 10, 7, 10);
        assertTrue(cellField.getCell(5, 10).hasObject());
        assertFalse(cellField.getCell(7, 10).hasObject());
    }

    /** With objects and resources on the floor. */
    @Test
    public void floorEditsSpareObjectsAndHolesDropResources() throws Exception {
        openEditor(LevelSize.tiny);
        CellField cellField = host.game().gameController.cellField;
        host.tap(Scenes.editorOverlay.addButton);
        tapConstructionButton("5");
        host.tapCell(5, 10);
        host.tap(Scenes.objectPedestal.objectPedestal);
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "resources"));
        // Resources go on columns 6 and 7, to the right of the spawner.
        host.dragCells(6, 10, 7, 10);
        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "resources"));
        // A single tap paints one resource cell, which makes three fields in all.
        host.tapCell(9, 12);

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "obstacles"));
        // Obstacles skip cells with objects: column 5 stays floor while columns 4 and 6 become
        // holes.
        host.dragCells(4, 10, 6, 10); // over the spawner and a resource
        assertFalse(cellField.getCell(4, 10).active);
        assertTrue(cellField.getCell(5, 10).active);
        assertFalse(cellField.getCell(6, 10).active);
        // A hole cannot keep a resource, so column 6 loses its mineral and the fields fall from
        // three to two.
        assertEquals(-1, cellField.getCell(6, 10).resourceType);
        assertEquals(2, cellField.resourceFieldsManager.resourceFields.size());

        host.tap(Scenes.editorOverlay.paramsButton);
        host.tap(button(Scenes.editorParamsPanel, "other"));
        host.tap(button(Scenes.editorOther, "remove_floor"));
        // Remove floor spares cells that hold an object or a resource: the spawner at (5,10) and
        // the resources at (7,10) and (9,12).
        assertTrue(cellField.getCell(5, 10).active);
        assertTrue(cellField.getCell(7, 10).active);
        assertTrue(cellField.getCell(9, 12).active);
        // Every cell but those three becomes a hole.
        assertEquals(cellField.width * cellField.height - 3, countHoles(cellField));
    }

    /**
     * True if any item currently in the fast mineral selector has the given mineral type; the list
     * is read as it is, without opening the selector.
     */
    private static boolean fastSelectorOffers(int mineralType) {
        for (FmsItem item : Scenes.fastMineralSelector.fastMineralSelectorView.items) {
            if (item.mineralType == mineralType) return true;
        }
        return false;
    }

    /**
     * Counts the inactive cells, that is the holes, over the whole width times height of the
     * field.
     */
    private static int countHoles(CellField cellField) {
        int holes = 0;
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                if (!cellField.getCell(i, j).active) holes++;
            }
        }
        return holes;
    }

    /**
     * Needs the construction menu to be open. The button's private rectangle is relative to its
     * tab, so the tab's view position is added to get view coordinates.
     */
    private void tapConstructionButton(String command) throws Exception {
        BmButton button = constructionButton(command);
        // BmButton keeps its place in the tab to itself
        Field field = BmButton.class.getDeclaredField("position");
        field.setAccessible(true);
        RectangleYio place = (RectangleYio) field.get(button);
        BmTab tab = tabOf(button);
        float x = tab.viewPosition.x + place.x + place.width / 2;
        float y = tab.viewPosition.y + place.y + place.height / 2;
        // Fails when the button lies on a tab that is scrolled off the screen horizontally.
        assertTrue(command + " is on another tab", x > 0 && x < GameHost.WIDTH);
        // y is flipped from the y-up view to the host's y-down pixels.
        host.tap(x, GameHost.HEIGHT - y);
    }

    /**
     * Searches every tab and returns the first button with a matching command, failing the test if
     * none has it.
     */
    private static BmButton constructionButton(String command) {
        for (BmTab tab : Scenes.constructionMenu.constructionMenu.getTabs()) {
            for (BmButton button : tab.buttons) {
                if (button.command.equals(command)) return button;
            }
        }
        throw new AssertionError("no construction button " + command);
    }

    /**
     * Returns the first tab that holds this button; tapConstructionButton needs it for the tab's
     * offset.
     */
    private static BmTab tabOf(BmButton button) {
        for (BmTab tab : Scenes.constructionMenu.constructionMenu.getTabs()) {
            if (tab.buttons.contains(button)) return tab;
        }
        throw new AssertionError();
    }

    /**
     * Converts a y-up view point into the host's y-down screen pixels.
     */
    private void tap(PointYio point) {
        host.tap(point.x, GameHost.HEIGHT - point.y);
    }

    /**
     * Taps the rectangle's centre, with the same y flip as for a point.
     */
    private void tap(RectangleYio rectangle) {
        host.tap(rectangle.x + rectangle.width / 2, GameHost.HEIGHT - (rectangle.y + rectangle.height / 2));
    }

    /** Pause → Save → new slot, then the lobby's Play → that slot: the level as a player gets it. */
    private void saveAndPlay() throws Exception {
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(button(Scenes.editorPauseMenu, "save"));
        // The first row of the save list is taken as the new slot.
        tap(((ScrollableListYio) element(Scenes.editorSave, ScrollableListYio.class)).getListItem(0).viewPosition);
        // From the pause menu, the editor menu button leads back to the lobby, where Play now has
        // a slot to offer.
        host.tap(button(Scenes.editorPauseMenu, "editor_menu"));
        host.tap(button(Scenes.editorLobby, "play"));
        tap(((ScrollableListYio) element(Scenes.editorPlay, ScrollableListYio.class)).getListItem(0).viewPosition);
        // Thirty frames let the saved level load before its mode is checked.
        host.frames(30);
        // A saved editor level is played in custom mode, so editor-only rules no longer apply.
        assertSame(GameMode.modeCustom, host.game().gameController.gameMode);
    }

    private void openEditor(LevelSize size) throws Exception {
        openLobby();
        SliderYio slider = mapSizeSlider();
        // Picks the size on the lobby slider before Create; the choice is also stored in the
        // preferences, as the first test shows.
        host.tap(slider.getSegmentX(size.ordinal()), GameHost.HEIGHT - slider.lineY);
        host.tap(button(Scenes.editorLobby, "create"));
        // Sixty frames let the new level build and the editor overlay appear.
        host.frames(60);
    }

    private void openLobby() throws Exception {
        // precondition: one campaign level is completed, otherwise Play skips the mode chooser
        RuntimeEnvironment.getApplication().getSharedPreferences("bleentoro.campaign", Context.MODE_PRIVATE)
                .edit().putBoolean("t0", true).commit();
        // The campaign flag above is committed first, so it is already stored when the new host
        // starts the launcher.
        host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        // The scene is compared by class simple name, because Scenes holds no field this test
        // could compare it with by identity.
        assertEquals("SceneChooseGameMode", host.game().menuControllerYio.getCurrentScene().getClass().getSimpleName());
        host.tap(button(Scenes.chooseGameMode, "choose_game_mode_editor"));
    }

    /** A scene's only element of a type. */
    private static InterfaceElement element(SceneYio scene, Class<?> type) {
        // Returns the first element that is an instance of the type; subclasses match too.
        for (InterfaceElement element : scene.getLocalElementsList()) {
            if (type.isInstance(element)) return element;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + scene.getClass().getSimpleName());
    }

    /** A scene's element that the scene keeps to itself. */
    private static InterfaceElement element(SceneYio scene, String name) throws Exception {
        // getDeclaredField looks only at the scene's own class, so a field declared in a
        // superclass raises NoSuchFieldException.
        Field field = scene.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (InterfaceElement) field.get(scene);
    }

    /** Scenario keeps the flag to itself. */
    private static boolean canBeCompleted() throws Exception {
        // Reads the private flag from the Scenario singleton through reflection.
        Field field = Scenario.class.getDeclaredField("canBeCompleted");
        field.setAccessible(true);
        return field.getBoolean(Scenario.getInstance());
    }

    /**
     * The lobby is expected to hold a single slider, the map size; the first one found is
     * returned.
     */
    private static SliderYio mapSizeSlider() {
        for (InterfaceElement element : Scenes.editorLobby.getLocalElementsList()) {
            if (element instanceof SliderYio) return (SliderYio) element;
        }
        throw new AssertionError("no slider in the lobby");
    }

    /** The button of a scene that shows the text of a language key. */
    private static ButtonYio button(SceneYio scene, String key) {
        // The key is resolved through LanguagesManager, so a button is found by the text a player
        // sees.
        String text = LanguagesManager.getInstance().getString(key);
        for (InterfaceElement element : scene.getLocalElementsList()) {
            // A button's text lines are joined with single spaces, so a wrapped label must match
            // the whole resolved string.
            if (element instanceof ButtonYio && String.join(" ", ((ButtonYio) element).textLines).equals(text)) return (ButtonYio) element;
        }
        throw new AssertionError("no button " + key + " in " + scene.getClass().getSimpleName());
    }
}
