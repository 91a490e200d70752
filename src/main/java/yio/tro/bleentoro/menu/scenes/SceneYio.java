package yio.tro.bleentoro.menu.scenes;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.UiFactory;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * A screen or overlay made of interface elements. The elements are made once, by initialize(), on
 * the first create(); every create() then makes them appear and destroy() makes them disappear.
 * By default creating a scene clears the screen (beginCreation); overlays override that.
 * Scenes take their menu controller from MenuControllerYio, which must exist before they are
 * constructed.
 */
public abstract class SceneYio {

    static MenuControllerYio defaultMenuController = null;
    public YioGdxGame yioGdxGame;
    public MenuControllerYio menuControllerYio;
    public UiFactory uiFactory;
    public LanguagesManager languagesManager;
    /**
     * The element made just before the one being made now (see UiFactory).
     */
    public InterfaceElement previousElement;
    ArrayList<InterfaceElement> localElements;
    boolean initialized;
    int backgroundIndex;


    public SceneYio() {
        menuControllerYio = defaultMenuController;
        yioGdxGame = menuControllerYio.yioGdxGame;
        uiFactory = menuControllerYio.uiFactory;
        languagesManager = LanguagesManager.getInstance();
        previousElement = null;
        localElements = new ArrayList<>();
        initialized = false;
        backgroundIndex = -1;
    }


    public static void setDefaultMenuController(MenuControllerYio menuControllerYio) {
        defaultMenuController = menuControllerYio;
    }


    protected abstract void initialize();


    /**
     * Makes the elements (once) without showing them.
     */
    public void checkToInitialize() {
        if (initialized) return;
        initialized = true;
        uiFactory.beginScene(this);
        initialize();
        uiFactory.endScene(this);
    }


    public boolean isInitialized() {
        return initialized;
    }


    public void create() {
        checkToInitialize();
        // scenes choose their background once, in initialize(), and show it each time they open
        if (backgroundIndex >= 0) menuControllerYio.setBackgroundIndex(backgroundIndex);
        beginCreation();
        for (InterfaceElement element : localElements) {
            appearElement(element);
        }
        menuControllerYio.onSceneCreated(this);
        onAppear();
        onEndCreation();
    }


    /**
     * Default: this scene replaces everything on screen.
     */
    protected void beginCreation() {
        menuControllerYio.setCurrentScene(this);
        destroyAllVisibleElements();
        menuControllerYio.checkToRemoveInvisibleElements();
    }


    protected void appearElement(InterfaceElement element) {
        menuControllerYio.addElementIfNeeded(element);
        element.appear();
    }


    protected void onAppear() {

    }


    protected void onEndCreation() {

    }


    public void destroy() {
        for (InterfaceElement element : localElements) {
            if (!element.isVisible()) continue;
            element.destroy();
        }
        onDestroy();
    }


    protected void onDestroy() {

    }


    /**
     * Destroys every visible element on screen, of any scene.
     */
    public void destroyAllVisibleElements() {
        menuControllerYio.destroyAllVisibleElements();
    }


    public void move() {

    }


    /**
     * True while at least one element of this scene is visible.
     */
    public boolean isVisible() {
        for (InterfaceElement element : localElements) {
            if (element.isVisible()) return true;
        }
        return false;
    }


    /**
     * True while the scene is shown and not being closed.
     */
    public boolean isInAppearState() {
        for (InterfaceElement element : localElements) {
            if (element.isVisible() && element.getFactor().isInAppearState()) return true;
        }
        return false;
    }


    public void forceElementsToTop() {
        for (InterfaceElement element : localElements) {
            menuControllerYio.moveElementToTop(element);
        }
    }


    public void addLocalElement(InterfaceElement element) {
        if (localElements.contains(element)) return;
        localElements.add(element);
    }


    public ArrayList<InterfaceElement> getLocalElementsList() {
        return localElements;
    }


    public void setBackground(int index) {
        backgroundIndex = index;
        menuControllerYio.setBackgroundIndex(index);
    }


    /**
     * Round back button in the top-left corner; the back key presses it too.
     */
    public CircleButtonYio spawnBackButton(Reaction reaction) {
        return uiFactory.getCircleButton()
                .setSize(GraphicsYio.convertToWidth(0.07))
                .alignLeft(0.04)
                .alignTop(0.02)
                .setTouchOffset(0.05)
                .loadTexture("menu/back_icon.png")
                .setAnimation(AnimationYio.up)
                .setReaction(reaction)
                .tagAsBackButton();
    }


    /**
     * Splits a text into lines at line breaks ("\n" or a lone "#" between spaces); ButtonRenderer
     * wraps the lines to the available width later.
     */
    public static ArrayList<String> convertStringToArray(String text) {
        ArrayList<String> result = new ArrayList<>();
        String normalized = text.replace(" # ", "\n").replace("\\n", "\n");
        for (String line : normalized.split("\n", -1)) {
            result.add(line.trim());
        }
        return result;
    }
}
