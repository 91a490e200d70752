/*
 * Builds interface elements and records which scene each belongs to. Every getX() makes an element
 * with the next id and passes it to addElement, which registers it with the menu controller, adds
 * it to the current scene if one is set, and remembers it as the last element. beginScene and
 * endScene bracket scene construction; two parallel stacks save the outer scene and its last
 * element, so a scene built in the middle of another one leaves the outer scene's state intact.
 */
package yio.tro.bleentoro.menu;

import java.util.ArrayList;

import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CheckButtonYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.elements.DebugGraphView;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.LoadingScreenView;
import yio.tro.bleentoro.menu.elements.SaveImageTestElement;
import yio.tro.bleentoro.menu.elements.ScrollableAreaYio;
import yio.tro.bleentoro.menu.elements.TabsTestElement;
import yio.tro.bleentoro.menu.elements.TfTestElement;
import yio.tro.bleentoro.menu.elements.UiGroupYio;
import yio.tro.bleentoro.menu.elements.color.ColorIndicator;
import yio.tro.bleentoro.menu.elements.color.ColorWheelPicker;
import yio.tro.bleentoro.menu.elements.editor.EditRecipeDialog;
import yio.tro.bleentoro.menu.elements.editor.EditTasksPanel;
import yio.tro.bleentoro.menu.elements.gameplay.ObjectNameLabel;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.ScrollablePanel;
import yio.tro.bleentoro.menu.elements.gameplay.about_building.AboutBuildingDialog;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.ConstructionMenu;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.ObjectPedestal;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.ChooseMineralDialog;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.ChooseRecipeDialog;
import yio.tro.bleentoro.menu.elements.gameplay.completion_notifier.GoalStatusNotifier;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FastMineralSelectorView;
import yio.tro.bleentoro.menu.elements.gameplay.filter_dialog.FilterDialog;
import yio.tro.bleentoro.menu.elements.gameplay.forefinger.ForefingerElement;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.InfoPanel;
import yio.tro.bleentoro.menu.elements.gameplay.storage_content.StorageContentView;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LevelTabsUI;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.elements.snake.SnakeUiElement;
import yio.tro.bleentoro.menu.scenes.SceneYio;

/**
 * Makes interface elements for the scene being initialized: each getX() creates
 * new X(menuControllerYio, id), adds it to the menu controller and to the scene, and returns it for
 * chaining. While a scene is being made, scene.previousElement is the element made before the
 * current one.
 */
public class UiFactory {

    MenuControllerYio menuControllerYio;
    /**
     * Null outside beginScene/endScene, where elements go only to the menu controller.
     */
    SceneYio currentScene;
    /**
     * Holds the element added most recently; it is copied into previousElement when the next one
     * is added.
     */
    InterfaceElement lastElement;
    /**
     * Shared by every scene this factory builds, so ids are unique across all of them rather than
     * per scene.
     */
    int idCounter;
    /**
     * Kept the same size as lastElementStack: beginScene pushes to both, and endScene pops both.
     */
    ArrayList<SceneYio> sceneStack;
    ArrayList<InterfaceElement> lastElementStack;


    public UiFactory(MenuControllerYio menuControllerYio) {
        this.menuControllerYio = menuControllerYio;
        currentScene = null;
        lastElement = null;
        idCounter = 0;
        sceneStack = new ArrayList<>();
        lastElementStack = new ArrayList<>();
    }


    /**
     * Elements made from now on belong to scene. A scene made while another one is being made
     * (nested) restores the outer one in endScene().
     */
    public void beginScene(SceneYio scene) {
        // The outer state is pushed even when it is null: the first beginScene pushes null, and
        // its endScene brings currentScene back to null.
        sceneStack.add(currentScene);
        lastElementStack.add(lastElement);
        currentScene = scene;
        // Cleared so the first element of the new scene gets null as previousElement rather than
        // the outer scene's last element.
        lastElement = null;
    }


    public void endScene(SceneYio scene) {
        // An endScene without a matching beginScene changes nothing.
        if (sceneStack.size() == 0) return;
        // The top of the stacks is restored whatever scene is passed, so begin and end calls must
        // nest properly: begin A, begin B, end B, end A.
        currentScene = sceneStack.remove(sceneStack.size() - 1);
        lastElement = lastElementStack.remove(lastElementStack.size() - 1);
    }


    public int getNextId() {
        // Pre-increment means the first id handed out is 1, then 2, and so on.
        idCounter++;
        return idCounter;
    }


    /**
     * Registers an element made elsewhere the same way the getX() methods do.
     */
    public <E extends InterfaceElement> E addElement(E element) {
        // The controller ignores an element it already holds, so registering twice keeps one
        // entry.
        menuControllerYio.addElement(element);
        if (currentScene != null) {
            // This is set before the element is added: when a button and then a slider are made,
            // the scene's previousElement is null while the button is added and is the button
            // while the slider is added.
            currentScene.previousElement = lastElement;
            currentScene.addLocalElement(element);
        }
        // Updated even with no current scene; beginScene saves this value and endScene brings it
        // back.
        lastElement = element;
        return element;
    }


    public AboutBuildingDialog getAboutBuildingDialog() {
        // Every getter makes a new element, so calling one twice gives two elements with different
        // ids.
        return addElement(new AboutBuildingDialog(menuControllerYio, getNextId()));
    }


    /**
     * The returned button is already registered, so it is in the controller's list before any
     * setup the caller does.
     */
    public ButtonYio getButton() {
        return addElement(new ButtonYio(menuControllerYio, getNextId()));
    }


    public CheckButtonYio getCheckButton() {
        return addElement(new CheckButtonYio(menuControllerYio, getNextId()));
    }


    public ChooseMineralDialog getChooseMineralDialog() {
        return addElement(new ChooseMineralDialog(menuControllerYio, getNextId()));
    }


    public ChooseRecipeDialog getChooseRecipeDialog() {
        return addElement(new ChooseRecipeDialog(menuControllerYio, getNextId()));
    }


    public CircleButtonYio getCircleButton() {
        return addElement(new CircleButtonYio(menuControllerYio, getNextId()));
    }


    public ColorIndicator getColorIndicator() {
        return addElement(new ColorIndicator(menuControllerYio, getNextId()));
    }


    public ColorWheelPicker getColorWheelPicker() {
        return addElement(new ColorWheelPicker(menuControllerYio, getNextId()));
    }


    public ConstructionMenu getConstructionMenu() {
        return addElement(new ConstructionMenu(menuControllerYio, getNextId()));
    }


    public DebugGraphView getDebugGraphView() {
        return addElement(new DebugGraphView(menuControllerYio, getNextId()));
    }


    public EditRecipeDialog getEditRecipeDialog() {
        return addElement(new EditRecipeDialog(menuControllerYio, getNextId()));
    }


    public EditTasksPanel getEditTasksPanel() {
        return addElement(new EditTasksPanel(menuControllerYio, getNextId()));
    }


    public FastMineralSelectorView getFastMineralSelectorView() {
        return addElement(new FastMineralSelectorView(menuControllerYio, getNextId()));
    }


    public FilterDialog getFilterDialog() {
        return addElement(new FilterDialog(menuControllerYio, getNextId()));
    }


    public ForefingerElement getForefingerElement() {
        return addElement(new ForefingerElement(menuControllerYio, getNextId()));
    }


    public GoalStatusNotifier getGoalStatusNotifier() {
        return addElement(new GoalStatusNotifier(menuControllerYio, getNextId()));
    }


    public InfoPanel getInfoPanel() {
        return addElement(new InfoPanel(menuControllerYio, getNextId()));
    }


    public LevelTabsUI getLevelTabsUI() {
        return addElement(new LevelTabsUI(menuControllerYio, getNextId()));
    }


    /**
     * The method name differs from the type, but it goes through addElement the same way.
     */
    public LoadingScreenView getLoadingScreen() {
        return addElement(new LoadingScreenView(menuControllerYio, getNextId()));
    }


    public ObjectNameLabel getObjectNameLabel() {
        return addElement(new ObjectNameLabel(menuControllerYio, getNextId()));
    }


    public ObjectPedestal getObjectPedestal() {
        return addElement(new ObjectPedestal(menuControllerYio, getNextId()));
    }


    public SaveImageTestElement getSaveImageTestElement() {
        return addElement(new SaveImageTestElement(menuControllerYio, getNextId()));
    }


    public ScrollableAreaYio getScrollableAreaYio() {
        return addElement(new ScrollableAreaYio(menuControllerYio, getNextId()));
    }


    public ScrollableListYio getScrollableList() {
        return addElement(new ScrollableListYio(menuControllerYio, getNextId()));
    }


    public ScrollablePanel getScrollablePanel() {
        // Like every getter, this adds the element to whichever scene is current at the moment of
        // the call.
        return addElement(new ScrollablePanel(menuControllerYio, getNextId()));
    }


    public SliderYio getSlider() {
        return addElement(new SliderYio(menuControllerYio, getNextId()));
    }


    public SnakeUiElement getSnakeUiElement() {
        return addElement(new SnakeUiElement(menuControllerYio, getNextId()));
    }


    public StorageContentView getStorageContentView() {
        return addElement(new StorageContentView(menuControllerYio, getNextId()));
    }


    public TabsTestElement getTabsTestElement() {
        return addElement(new TabsTestElement(menuControllerYio, getNextId()));
    }


    public TfTestElement getTfTestElement() {
        return addElement(new TfTestElement(menuControllerYio, getNextId()));
    }


    public UiGroupYio getUiGroupYio() {
        // A group is registered as one more element; addElement puts later elements in the
        // controller and scene, not into the group.
        return addElement(new UiGroupYio(menuControllerYio, getNextId()));
    }

}
