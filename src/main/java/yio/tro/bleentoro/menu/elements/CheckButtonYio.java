/*
 * Keeps a boolean checked state and animates the box through checkFactor, while selectionFactor
 * lights the row during a press. A tap is accepted in touchUp only if the click detector saw a
 * click and the touch is still inside the row. It then flips the state, plays the button sound and
 * raises a flag, which the next call to checkToPerformAction clears to run the reaction.
 * setChecked changes the state without animation, sound or reaction.
 */
package yio.tro.bleentoro.menu.elements;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * A row with a title (setName takes a language key) on the left and a check box on the right.
 * Tapping the row toggles the box and then performs the reaction, if any. Put into a parent, the
 * row takes the parent's full width.
 */
public class CheckButtonYio extends InterfaceElement<CheckButtonYio> {

    /**
     * Row height as a fraction of screen height; with the 0.8 default width, a 1080 by 1920 screen
     * gives a row of 864 by about 115 pixels.
     */
    public static final double DEFAULT_HEIGHT = 0.06;
    boolean checked;
    /**
     * Follows the checked state: setChecked sets it at once, toggle animates it.
     */
    public FactorYio checkFactor;
    public FactorYio selectionFactor;
    /**
     * Translated title shown on the row; empty until setName is called.
     */
    public String text;
    /**
     * Box rectangle in pixels, rebuilt every frame from viewPosition so it follows the appear
     * animation.
     */
    public RectangleYio checkSquare;
    boolean touched;
    boolean readyToPerformAction;


    public CheckButtonYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        checked = false;
        checkFactor = new FactorYio();
        selectionFactor = new FactorYio();
        text = "";
        checkSquare = new RectangleYio();
        touched = false;
        readyToPerformAction = false;
        // Until a parent or setHeight changes them, the row is 80% of the screen wide and
        // DEFAULT_HEIGHT high.
        position.width = 0.8f * GraphicsYio.width;
        position.height = (float) (DEFAULT_HEIGHT * GraphicsYio.height);
    }


    @Override
    protected CheckButtonYio getThis() {
        return this;
    }


    @Override
    public CheckButtonYio setParent(InterfaceElement parent) {
        super.setParent(parent);
        // super.setParent has already moved the row to the parent's corner; here it is also
        // stretched to the parent's width, while with a null parent the width stays as it was.
        if (parent != null) {
            position.width = parent.position.width;
            onSizeChanged();
        }
        return this;
    }


    /**
     * The key stays in name through super; text holds its translation.
     */
    @Override
    public CheckButtonYio setName(String name) {
        super.setName(name);
        text = LanguagesManager.getInstance().getString(name);
        return this;
    }


    /**
     * height is a fraction of the screen height, like DEFAULT_HEIGHT.
     */
    public CheckButtonYio setHeight(double height) {
        position.height = (float) (height * GraphicsYio.height);
        onSizeChanged();
        return this;
    }


    /**
     * Jumps the box straight to its end state, with no animation, sound or reaction, unlike a tap.
     */
    public CheckButtonYio setChecked(boolean checked) {
        this.checked = checked;
        checkFactor.setValues(checked ? 1 : 0, 0);
        checkFactor.stop();
        return this;
    }


    public boolean isChecked() {
        return checked;
    }


    /**
     * Flips the state and animates the box toward it, with move behavior 3 at speed 1.5.
     */
    private void toggle() {
        checked = !checked;
        if (checked) {
            checkFactor.appear(3, 1.5);
        } else {
            checkFactor.destroy(3, 1.5);
        }
    }


    /**
     * checkFactor keeps moving during a press, but selectionFactor is held at full while touched
     * and only fades once released.
     */
    @Override
    public void move() {
        updateViewPosition();
        updateCheckSquare();
        checkFactor.move();
        if (!touched) {
            selectionFactor.move();
        }
    }


    private void updateCheckSquare() {
        float side = 0.5f * viewPosition.height;
        checkSquare.width = side;
        checkSquare.height = side;
        // The box is half the row height, its right edge 5% of screen width in from the row's
        // right edge and centered vertically: a 100 pixel high row gets a 50 pixel box 25 pixels
        // above its bottom.
        checkSquare.x = viewPosition.x + viewPosition.width - 0.05f * GraphicsYio.width - side;
        checkSquare.y = viewPosition.y + (viewPosition.height - side) / 2;
    }


    @Override
    public void onDestroy() {
        touched = false;
    }


    @Override
    public void onAppear() {
        touched = false;
        readyToPerformAction = false;
        selectionFactor.reset();
    }


    /**
     * There is no frame delay here, unlike ButtonYio: the reaction runs on the first check after a
     * tap.
     */
    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerformAction) return false;
        readyToPerformAction = false;
        performReaction();
        return true;
    }


    @Override
    public boolean touchDown() {
        touched = isTouchInsideRectangle(currentTouch, viewPosition, touchOffset);
        if (touched) {
            selectionFactor.setValues(1, 0);
            selectionFactor.stop();
        }
        return touched;
    }


    @Override
    public boolean touchDrag() {
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (!touched) return false;
        touched = false;
        selectionFactor.destroy(1, 1);
        // The box flips and the sound plays in touchUp itself, so the state has already changed
        // when the reaction runs; a drag or a release outside the row changes nothing.
        if (isClicked() && isTouchInsideRectangle(currentTouch, viewPosition, touchOffset)) {
            toggle();
            SoundManager.playSound(SoundManager.button);
            readyToPerformAction = true;
        }
        return true;
    }


    /**
     * Toggles the box as a tap would.
     */
    @Override
    public void pressArtificially() {
        // Runs the reaction at once and plays no sound.
        toggle();
        performReaction();
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderCheckButton;
    }
}
