/*
 * Keeps one list of interface elements and one of created scenes, which the rest of the menu
 * shares: MenuViewYio draws the same list, UiFactory (made in the constructor) adds to it, and
 * scenes register through onSceneCreated. Each frame, move() advances visible elements, then
 * visible scenes, then lets the topmost ready element act and informs listeners. Touch and wheel
 * events walk the list from its end, so whatever sits higher gets the first chance to consume
 * them.
 */
package yio.tro.bleentoro.menu;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.stuff.PointYio;

/**
 * Holds the interface elements on screen (later in the list = drawn later = on top), moves them
 * every frame, routes touches to them top first, and tells listeners when an element performed
 * its action. Touch coordinates are pixels with y going up (the caller flips libGDX's screenY).
 */
public class MenuControllerYio {

    public YioGdxGame yioGdxGame;
    public UiFactory uiFactory;
    ArrayList<InterfaceElement> interfaceElements;
    ArrayList<MenuControllerListener> listeners;
    ArrayList<SceneYio> createdScenes;
    SceneYio currentScene;
    /**
     * MenuViewYio reads this to pick the background colour; values outside its palette fall back
     * to the first colour there.
     */
    int backgroundIndex;
    /**
     * One point is reused for every touch call; elements receive this object, and its values
     * change on the next event.
     */
    PointYio touchPoint;


    public MenuControllerYio(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        interfaceElements = new ArrayList<>();
        listeners = new ArrayList<>();
        createdScenes = new ArrayList<>();
        currentScene = null;
        backgroundIndex = 0;
        touchPoint = new PointYio();
        uiFactory = new UiFactory(this);
        SceneYio.setDefaultMenuController(this);
    }


    public void addListener(MenuControllerListener listener) {
        // A listener added twice is stored and notified once.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }


    public void removeListener(MenuControllerListener listener) {
        listeners.remove(listener);
    }


    // ---------- elements ----------

    public void addElement(InterfaceElement element) {
        // A repeated add leaves the element where it already is, so it does not rise to the top.
        if (interfaceElements.contains(element)) return;
        interfaceElements.add(element);
    }


    public void addElementIfNeeded(InterfaceElement element) {
        // a scene that opens again comes above what was opened since it closed
        if (!element.isVisible()) interfaceElements.remove(element);
        addElement(element);
    }


    public void removeElement(InterfaceElement element) {
        interfaceElements.remove(element);
    }


    public void moveElementToTop(InterfaceElement element) {
        // Removing then appending puts the element last, which both draws it last and gives it
        // touches first; an element not yet in the list is simply appended.
        interfaceElements.remove(element);
        interfaceElements.add(element);
    }


    public ArrayList<InterfaceElement> getInterfaceElements() {
        return interfaceElements;
    }


    public ArrayList<InterfaceElement> getVisibleElements() {
        ArrayList<InterfaceElement> result = new ArrayList<>();
        for (InterfaceElement element : interfaceElements) {
            if (element.isVisible()) {
                result.add(element);
            }
        }
        return result;
    }


    /**
     * Finds an element by the key given with setKey(), preferring a visible one.
     */
    public InterfaceElement getElement(String key) {
        InterfaceElement result = null;
        // Scans from the top down: with invisible matches at index 5 and 3 and a visible one at 1,
        // index 1 is returned; without a visible match the topmost (5) is returned; with no match,
        // null. key must not be null.
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement element = interfaceElements.get(i);
            if (!key.equals(element.getKey())) continue;
            if (element.isVisible()) return element;
            if (result == null) result = element;
        }
        return result;
    }


    public void checkToRemoveInvisibleElements() {
        // Walking backwards lets remove(i) run without skipping the element that slides into index
        // i.
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            if (interfaceElements.get(i).isVisible()) continue;
            interfaceElements.remove(i);
        }
    }


    /**
     * Closes every scene that is showing, then any other element still showing.
     */
    public void destroyAllVisibleElements() {
        // The loop runs over a copy, so changes to createdScenes while scenes are destroyed do not
        // disturb it.
        ArrayList<SceneYio> scenes = new ArrayList<>(createdScenes);
        for (SceneYio scene : scenes) {
            if (!scene.isInAppearState()) continue;
            scene.destroy();
        }
        for (int i = 0; i < interfaceElements.size(); i++) {
            InterfaceElement element = interfaceElements.get(i);
            if (!element.isVisible()) continue;
            // Elements already disappearing are left alone.
            if (!element.getFactor().isInAppearState()) continue;
            element.destroy();
        }
    }


    public void showVisibleElementsInConsole() {
        System.out.println();
        System.out.println("Visible interface elements:");
        for (InterfaceElement element : getVisibleElements()) {
            System.out.println("- " + element + " factor " + element.getFactor().get());
        }
        System.out.println();
    }


    // ---------- scenes ----------

    public void onSceneCreated(SceneYio scene) {
        // Each scene is kept once and stays registered; move() visits scenes in this order.
        if (createdScenes.contains(scene)) return;
        createdScenes.add(scene);
    }


    public void setCurrentScene(SceneYio scene) {
        currentScene = scene;
    }


    public SceneYio getCurrentScene() {
        return currentScene;
    }


    public void setBackgroundIndex(int backgroundIndex) {
        this.backgroundIndex = backgroundIndex;
    }


    public int getBackgroundIndex() {
        return backgroundIndex;
    }


    // ---------- every frame ----------

    public void move() {
        // Index loops: reactions and scenes may add elements while this runs.
        for (int i = 0; i < interfaceElements.size(); i++) {
            InterfaceElement element = interfaceElements.get(i);
            if (!element.visible) continue;
            element.moveElement();
        }

        for (int i = 0; i < createdScenes.size(); i++) {
            SceneYio scene = createdScenes.get(i);
            if (!scene.isVisible()) continue;
            scene.move();
        }

        // Actions are checked after moving, so an element that becomes ready during this frame's
        // move can act in the same frame.
        checkToPerformActions();
    }


    /**
     * At most one element acts per frame; the topmost one that is ready wins.
     */
    private void checkToPerformActions() {
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            // If the list shrank during the scan, indices past its new end are skipped instead of
            // throwing.
            if (i >= interfaceElements.size()) continue;
            InterfaceElement element = interfaceElements.get(i);
            if (!element.isVisible()) continue;
            if (element.checkToPerformAction()) {
                notifyListeners(element);
                return;
            }
        }
    }


    private void notifyListeners(InterfaceElement element) {
        for (int i = 0; i < listeners.size(); i++) {
            // Listeners are told in the order they were added, and their return values are
            // ignored.
            listeners.get(i).onButtonPressed(element);
        }
    }


    // ---------- input ----------

    private boolean canReceiveTouches(InterfaceElement element) {
        // All four input methods share this gate, so an element whose factor has left the appear
        // state stops taking input even while still visible.
        return element.isVisible()
                && element.isTouchable()
                && element.getFactor().isInAppearState();
    }


    /**
     * Returns true when an element took the touch (the game should then ignore it).
     */
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        touchPoint.set(screenX, screenY);
        // The first element whose handler returns true consumes the touch, and lower elements
        // never see it.
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement element = interfaceElements.get(i);
            if (!canReceiveTouches(element)) continue;
            if (element.onTouchDown(touchPoint)) return true;
        }
        return false;
    }


    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touchPoint.set(screenX, screenY);
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement element = interfaceElements.get(i);
            if (!canReceiveTouches(element)) continue;
            if (element.onTouchDrag(touchPoint)) return true;
        }
        return false;
    }


    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touchPoint.set(screenX, screenY);
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            // This is the same guard as in checkToPerformActions, for a list that shrinks while
            // handlers run.
            if (i >= interfaceElements.size()) continue;
            InterfaceElement element = interfaceElements.get(i);
            if (!canReceiveTouches(element)) continue;
            if (element.onTouchUp(touchPoint)) return true;
        }
        return false;
    }


    public boolean onMouseWheelScrolled(int amount) {
        // Wheel events use the same top-first order and gate as touches.
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement element = interfaceElements.get(i);
            if (!canReceiveTouches(element)) continue;
            if (element.onMouseWheelScrolled(amount)) return true;
        }
        return false;
    }
}
