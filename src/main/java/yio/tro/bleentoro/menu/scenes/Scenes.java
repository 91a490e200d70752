/*
 * Holds one shared instance of every menu scene in public static fields, so any code can reach a
 * scene as Scenes.name without passing references around. The fields start as null and are filled
 * only when createAllScenes runs, which builds each scene with its no-argument constructor in a
 * fixed order and stores it. Code that reads a field before that call gets null. Calling it again
 * replaces every stored instance with a fresh one, so references kept elsewhere would then point
 * at the old objects. No instance of the class is needed, because all state is static and shared
 * by the whole program.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.scenes.debug.SceneAutomatedTestingResults;
import yio.tro.bleentoro.menu.scenes.debug.SceneCheckFactorYio;
import yio.tro.bleentoro.menu.scenes.debug.SceneCheckTabsEngine;
import yio.tro.bleentoro.menu.scenes.debug.SceneColorWheel;
import yio.tro.bleentoro.menu.scenes.debug.SceneDebugTests;
import yio.tro.bleentoro.menu.scenes.debug.SceneInProcessOfAutomatedTesting;
import yio.tro.bleentoro.menu.scenes.debug.SceneTestImageSaving;
import yio.tro.bleentoro.menu.scenes.debug.SceneTfTest;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditBuildingPermissions;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditFuel;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditMineralPermissions;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditRecipe;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditSingleBuildingPermission;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorElectricity;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorLoad;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorLobby;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorOther;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorOverlay;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorParamsPanel;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorPauseMenu;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorPlay;
import yio.tro.bleentoro.menu.scenes.editor.SceneEditorSave;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.SceneEditDefaultGoal;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.SceneEditGoalBurnSpecificMineral;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.SceneEditGoalRecycleMineral;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.SceneEditGoalWithoutArguments;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.SceneEditTasksPanel;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.SceneEditorChooseGoal;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneAboutBuilding;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneActionOverlay;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneBuildOverlay;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneChooseMineral;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneChooseRecipe;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneConstructionMenu;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneCopyPaste;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneEditBlockerLimit;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneEditClockDelay;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneEditPowerStationRadius;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneEditSaboteurSuitcaseRadius;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneEditStorageCondition;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneFastMineralSelector;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneFilterDialog;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneForefinger;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneGameOverlay;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneInfoPanel;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneMessageDialog;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneObjectPedestal;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneSelectionOverlay;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneStorageContentView;
import yio.tro.bleentoro.menu.scenes.info.SceneAboutGame;
import yio.tro.bleentoro.menu.scenes.info.SceneSpecialThanks;
import yio.tro.bleentoro.menu.scenes.info.help.SceneHelpMenu;
import yio.tro.bleentoro.menu.scenes.options.SceneLanguages;
import yio.tro.bleentoro.menu.scenes.options.SceneSettingsMenu;

/**
 * Acts as a plain static registry. It declares no constructor, so Java supplies a public
 * no-argument one, though nothing here needs an instance.
 */
public class Scenes {

    /**
     * Every field below is public, static and mutable, so any class may read or reassign it. Each
     * holds null until createAllScenes assigns it, and each is assigned exactly once in that
     * method. Types with no import, such as SceneMainMenu, resolve from this same package.
     */
    public static SceneMainMenu mainMenu;
    /**
     * SceneAboutGame is imported from the info package, unlike the same-package types around it.
     * Package placement affects only imports, not how the field is used.
     */
    public static SceneAboutGame aboutMenu;
    public static SceneSandboxMenu sandboxMenu;
    public static SceneTestMenu testMenu;
    public static SceneChooseGameMode chooseGameMode;
    public static SceneCampaignMenu campaignMenu;
    /**
     * The gameplay-package scenes, starting here with gameOverlay, are mixed in among menu, debug
     * and editor fields rather than grouped. Field order has no effect except where
     * createAllScenes mirrors it.
     */
    public static SceneGameOverlay gameOverlay;
    public static ScenePauseMenu pauseMenu;
    public static SceneMessageDialog messageDialog;
    public static SceneNotification notification;
    public static SceneExceptionReport exceptionReport;
    public static SceneSecretScreen secretScreen;
    public static SceneLoadingMenu loadingMenu;
    public static SceneSavingMenu savingMenu;
    public static SceneSettingsMenu settingsMenu;
    public static SceneHelpMenu helpMenu;
    /**
     * debugTests and the other types imported from the debug package are declared and created
     * unconditionally, like ordinary scenes. Once createAllScenes has executed, they exist in
     * every run.
     */
    public static SceneDebugTests debugTests;
    public static SceneSpecialThanks specialThanks;
    public static SceneConfirmRestart confirmRestart;
    public static SceneConfirmMainMenu confirmMainMenu;
    public static SceneLanguages languages;
    public static SceneBuildOverlay buildOverlay;
    public static SceneActionOverlay actionOverlay;
    public static SceneDebugGameplayMenu debugGameplayMenu;
    public static SceneInProcessOfAutomatedTesting inProcessOfAutomatedTesting;
    public static SceneAutomatedTestingResults automatedTestingResults;
    public static SceneChooseMineral chooseMineral;
    public static SceneCheckFactorYio checkFactorYio;
    public static SceneCheckTabsEngine checkTabsEngine;
    public static SceneAboutExtra aboutExtra;
    public static SceneConstructionMenu constructionMenu;
    public static SceneObjectPedestal objectPedestal;
    public static SceneCatchedException catchedException;
    public static SceneSelectionOverlay selectionOverlay;
    public static SceneChooseRecipe chooseRecipe;
    public static SceneColorWheel colorWheel;
    public static SceneFilterDialog filterDialog;
    /**
     * The editor scenes run from here through editParamsPanel, with more editor and edit_goals
     * fields scattered below. The edit_goals types come from a subpackage of the editor package.
     */
    public static SceneEditorOverlay editorOverlay;
    public static SceneEditorLobby editorLobby;
    public static SceneEditorPauseMenu editorPauseMenu;
    public static SceneEditorSave editorSave;
    public static SceneEditorLoad editorLoad;
    public static SceneEditorPlay editorPlay;
    public static SceneEditorParamsPanel editorParamsPanel;
    public static SceneEditRecipe editRecipe;
    public static SceneInfoPanel infoPanel;
    public static SceneLoadingScreen loadingScreen;
    public static SceneEditMineralPermissions editMineralPermissions;
    public static SceneEditBuildingPermissions editBuildingPermissions;
    public static SceneEditSingleBuildingPermission editSingleBuildingPermission;
    public static SceneEditTasksPanel editTasksPanel;
    public static SceneEditDefaultGoal editDefaultGoal;
    public static SceneEditorChooseGoal editorChooseGoal;
    public static SceneEditGoalBurnSpecificMineral editGoalBurnSpecificMineral;
    public static SceneEditGoalWithoutArguments editGoalWithoutArguments;
    public static SceneCopyPaste copyPaste;
    public static SceneEditFuel editFuel;
    public static SceneEditorOther editorOther;
    public static SceneEditClockDelay editClockDelay;
    public static SceneEditStorageCondition editStorageCondition;
    public static SceneEditPowerStationRadius editPowerStationRadius;
    public static SceneTfTest tfTest;
    public static SceneEditBlockerLimit editBlockerLimit;
    public static SceneEditSaboteurSuitcaseRadius editSaboteurSuitcaseRadius;
    public static SceneStorageContentView storageContentView;
    public static SceneFastMineralSelector fastMineralSelector;
    public static SceneEditorElectricity editorElectricity;
    public static SceneTestImageSaving testImageSaving;
    public static SceneAboutBuilding aboutBuilding;
    public static SceneForefinger forefinger;
    public static SceneEditGoalRecycleMineral editGoalRecycleMineral;
    /**
     * snake is the last field, and its assignment is also the last step of createAllScenes.
     */
    public static SceneSnake snake;


    /**
     * Builds every scene by calling its no-argument constructor and storing the result in the
     * matching static field, in the same order as the declarations above. The method has no guard,
     * so each call creates a full new set and drops the old references held here. It must run
     * before any code reads these fields, or that code receives null.
     */
    public static void createAllScenes(){
        // Assignments happen one after another. If a scene's constructor reads another field of
        // this class that is assigned further down, it sees null on the first call, or the
        // previous instance on a later call. Moving a line changes which scenes are ready when
        // each constructor runs.
        mainMenu = new SceneMainMenu();
        aboutMenu = new SceneAboutGame();
        sandboxMenu = new SceneSandboxMenu();
        testMenu = new SceneTestMenu();
        chooseGameMode = new SceneChooseGameMode();
        campaignMenu = new SceneCampaignMenu();
        gameOverlay = new SceneGameOverlay();
        pauseMenu = new ScenePauseMenu();
        messageDialog = new SceneMessageDialog();
        notification = new SceneNotification();
        exceptionReport = new SceneExceptionReport();
        secretScreen = new SceneSecretScreen();
        loadingMenu = new SceneLoadingMenu();
        savingMenu = new SceneSavingMenu();
        settingsMenu = new SceneSettingsMenu();
        helpMenu = new SceneHelpMenu();
        debugTests = new SceneDebugTests();
        specialThanks = new SceneSpecialThanks();
        confirmRestart = new SceneConfirmRestart();
        confirmMainMenu = new SceneConfirmMainMenu();
        languages = new SceneLanguages();
        buildOverlay = new SceneBuildOverlay();
        actionOverlay = new SceneActionOverlay();
        debugGameplayMenu = new SceneDebugGameplayMenu();
        inProcessOfAutomatedTesting = new SceneInProcessOfAutomatedTesting();
        automatedTestingResults = new SceneAutomatedTestingResults();
        chooseMineral = new SceneChooseMineral();
        checkFactorYio = new SceneCheckFactorYio();
        checkTabsEngine = new SceneCheckTabsEngine();
        aboutExtra = new SceneAboutExtra();
        constructionMenu = new SceneConstructionMenu();
        objectPedestal = new SceneObjectPedestal();
        catchedException = new SceneCatchedException();
        // If any constructor throws, the method stops at that line. Fields assigned earlier keep
        // their new instances, and fields from that line on keep whatever they held before, which
        // is null on the first call.
        selectionOverlay = new SceneSelectionOverlay();
        chooseRecipe = new SceneChooseRecipe();
        colorWheel = new SceneColorWheel();
        filterDialog = new SceneFilterDialog();
        // This method sets up no links between scenes; it only constructs each one and stores it.
        // The editor scenes created from here on follow declaration order like the rest.
        editorOverlay = new SceneEditorOverlay();
        editorLobby = new SceneEditorLobby();
        editorPauseMenu = new SceneEditorPauseMenu();
        editorSave = new SceneEditorSave();
        editorLoad = new SceneEditorLoad();
        editorPlay = new SceneEditorPlay();
        editorParamsPanel = new SceneEditorParamsPanel();
        editRecipe = new SceneEditRecipe();
        infoPanel = new SceneInfoPanel();
        loadingScreen = new SceneLoadingScreen();
        editMineralPermissions = new SceneEditMineralPermissions();
        editBuildingPermissions = new SceneEditBuildingPermissions();
        editSingleBuildingPermission = new SceneEditSingleBuildingPermission();
        editTasksPanel = new SceneEditTasksPanel();
        editDefaultGoal = new SceneEditDefaultGoal();
        editorChooseGoal = new SceneEditorChooseGoal();
        editGoalBurnSpecificMineral = new SceneEditGoalBurnSpecificMineral();
        editGoalWithoutArguments = new SceneEditGoalWithoutArguments();
        copyPaste = new SceneCopyPaste();
        editFuel = new SceneEditFuel();
        editorOther = new SceneEditorOther();
        editClockDelay = new SceneEditClockDelay();
        editStorageCondition = new SceneEditStorageCondition();
        editPowerStationRadius = new SceneEditPowerStationRadius();
        tfTest = new SceneTfTest();
        editBlockerLimit = new SceneEditBlockerLimit();
        editSaboteurSuitcaseRadius = new SceneEditSaboteurSuitcaseRadius();
        storageContentView = new SceneStorageContentView();
        fastMineralSelector = new SceneFastMineralSelector();
        editorElectricity = new SceneEditorElectricity();
        testImageSaving = new SceneTestImageSaving();
        aboutBuilding = new SceneAboutBuilding();
        forefinger = new SceneForefinger();
        editGoalRecycleMineral = new SceneEditGoalRecycleMineral();
        // As the final assignment, snake is set only after every other constructor has returned
        // without throwing. A non-null snake after the first call therefore means all the fields
        // above hold instances from that call.
        snake = new SceneSnake();
    }


}
