/*
 * Holds one shared instance of each menu element renderer as static fields, created when the class
 * first loads, so elements and other code can refer to the same renderer objects.
 * updateRenderSystems() passes the current MenuViewYio to every renderer held in list. Renderers
 * in list pick up the new menu view on each call. A renderer that is a field here but is not in
 * list is never updated by this class. The shown class declares list but has no code that adds to
 * it.
 */
package yio.tro.bleentoro.menu.menu_renders;

import java.util.ArrayList;

import yio.tro.bleentoro.menu.MenuViewYio;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderChooseMineralDialog;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderChooseRecipeDialog;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderConstructionMenu;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderEditRecipeDialog;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderEditTasksPanel;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderFilterDialog;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderForefinger;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderGoalStatusBlock;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderGoalStatusNotifier;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderObjectPedestal;
import yio.tro.bleentoro.menu.menu_renders.gameplay.RenderStorageContentView;
import yio.tro.bleentoro.menu.menu_renders.gameplay.info_panel.RenderBlankInfoPage;
import yio.tro.bleentoro.menu.menu_renders.gameplay.info_panel.RenderElectricityInfoPage;
import yio.tro.bleentoro.menu.menu_renders.gameplay.info_panel.RenderInfoPanel;
import yio.tro.bleentoro.menu.menu_renders.gameplay.info_panel.RenderTasksInfoPage;
import yio.tro.bleentoro.menu.menu_renders.gameplay.render_scrollable_panel.RenderScrollablePanel;

public class MenuRenders {

    /**
     * Declared before the renderer fields; static initializers run in declaration order, so list
     * is already non-null while those renderers are constructed.
     */
    static ArrayList<RenderInterfaceElement> list = new ArrayList<>();
    /**
     * Each field is a single shared renderer instance, built at class initialization.
     */
    public static RenderButton renderButton = new RenderButton();
    public static RenderSlider renderSlider = new RenderSlider();
    public static RenderScrollableListYio renderScrollableListYio = new RenderScrollableListYio();
    public static RenderResizableBorder renderResizableBorder = new RenderResizableBorder();
    public static RenderCheckButton renderCheckButton = new RenderCheckButton();
    public static RenderScrollableArea renderScrollableArea = new RenderScrollableArea();
    public static RenderCircleButton renderCircleButton = new RenderCircleButton();
    public static RenderDebugGraphView renderDebugGraphView = new RenderDebugGraphView();
    public static RenderShadow renderShadow = new RenderShadow();
    public static RenderUiGroup renderUiGroup = new RenderUiGroup();
    public static RenderLevelTabsUI renderLevelTabsUI = new RenderLevelTabsUI();
    public static RenderTabsTestElement renderTabsTestElement = new RenderTabsTestElement();
    public static RenderColorWheelPicker renderColorWheelPicker = new RenderColorWheelPicker();
    public static RenderColorIndicator renderColorIndicator = new RenderColorIndicator();
    public static RenderGlProfilerInfo renderGlProfilerInfo = new RenderGlProfilerInfo();
    public static RenderLoadingScreenView renderLoadingScreenView = new RenderLoadingScreenView();
    public static RenderNotificationElement renderNotificationElement = new RenderNotificationElement();
    public static RenderTfTestElement renderTfTestElement = new RenderTfTestElement();
    public static RenderSaveImageTestElement renderSaveImageTestElement = new RenderSaveImageTestElement();
    public static RenderSnakeUiElement renderSnakeUiElement = new RenderSnakeUiElement();
    public static RenderConstructionMenu renderConstructionMenu = new RenderConstructionMenu();
    public static RenderObjectPedestal renderObjectPedestal = new RenderObjectPedestal();
    public static RenderObjectNameLabel renderObjectNameLabel = new RenderObjectNameLabel();
    public static RenderChooseMineralDialog renderChooseMineralDialog = new RenderChooseMineralDialog();
    public static RenderChooseRecipeDialog renderChooseRecipeDialog = new RenderChooseRecipeDialog();
    public static RenderFilterDialog renderFilterDialog = new RenderFilterDialog();
    public static RenderEditRecipeDialog renderEditRecipeDialog = new RenderEditRecipeDialog();
    public static RenderInfoPanel renderInfoPanel = new RenderInfoPanel();
    public static RenderBlankInfoPage renderBlankInfoPage = new RenderBlankInfoPage();
    public static RenderTasksInfoPage renderTasksInfoPage = new RenderTasksInfoPage();
    public static RenderGoalStatusNotifier renderGoalStatusNotifier = new RenderGoalStatusNotifier();
    public static RenderGoalStatusBlock renderGoalStatusBlock = new RenderGoalStatusBlock();
    public static RenderScrollablePanel renderScrollablePanel = new RenderScrollablePanel();
    public static RenderEditTasksPanel renderEditTasksPanel = new RenderEditTasksPanel();
    public static RenderStorageContentView renderStorageContentView = new RenderStorageContentView();
    public static RenderFastMineralSelectorView renderFastMineralSelectorView = new RenderFastMineralSelectorView();
    public static RenderElectricityInfoPage renderElectricityInfoPage = new RenderElectricityInfoPage();
    public static RenderAboutBuildingDialog renderAboutBuildingDialog = new RenderAboutBuildingDialog();
    public static RenderForefinger renderForefinger = new RenderForefinger();


    /**
     * Call again whenever the MenuViewYio changes, so that each renderer in list gets the current
     * view through update().
     */
    public static void updateRenderSystems(MenuViewYio menuViewYio) {
        // The loop touches only renderers present in list, in their insertion order; an empty list
        // makes this a no-op.
        for (RenderInterfaceElement renderInterfaceElement : list) {
            renderInterfaceElement.update(menuViewYio);
        }
    }


}
