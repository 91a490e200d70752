package yio.tro.bleentoro.menu.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.menu.ButtonRenderer;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * Rectangular button or panel. It shows either a texture (loadTexture) or a colored background
 * with lines of text (renderText), wrapped to its width and drawn with Fonts.buttonFont.
 * A tap highlights it and, after a short pause (a few frames, so the highlight is seen), performs
 * its reaction; setIgnoreResumePause(true) skips that pause.
 */
public class ButtonYio extends InterfaceElement<ButtonYio> {

    public static final int PAUSE_BEFORE_ACTION = 4; // frames
    public ArrayList<String> textLines;
    public ArrayList<String> visualLines;
    float parsedWidth;
    boolean textChanged;
    public int fixedAmountOfLines;
    public BackgroundYio background;
    boolean shadow;
    boolean forcedShadow;
    boolean renderable;
    boolean ignoreResumePause;
    boolean borderSetExplicitly;
    public TextureRegion selectionTexture;
    public FactorYio selectionFactor;
    boolean touched;
    boolean readyToPerformAction;
    int actionCountDown;


    public ButtonYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        textLines = new ArrayList<>();
        visualLines = new ArrayList<>();
        parsedWidth = -1;
        textChanged = false;
        fixedAmountOfLines = 0;
        background = BackgroundYio.white;
        shadow = false;
        forcedShadow = false;
        renderable = true;
        ignoreResumePause = false;
        borderSetExplicitly = false;
        selectionTexture = null;
        selectionFactor = new FactorYio();
        touched = false;
        readyToPerformAction = false;
        actionCountDown = 0;
    }


    @Override
    protected ButtonYio getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        checkToParseText();
        if (!touched) {
            selectionFactor.move();
        }
    }


    private void checkToParseText() {
        if (!textChanged && parsedWidth == position.width) return;
        if (position.width <= 0) return;
        parsedWidth = position.width;
        textChanged = false;
        visualLines = ButtonRenderer.getInstance().parseText(textLines, Fonts.buttonFont, position.width);
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        checkToParseText();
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


    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerformAction) return false;
        if (actionCountDown > 0) {
            actionCountDown--;
            return false;
        }
        readyToPerformAction = false;
        performReaction();
        return true;
    }


    @Override
    protected void performReaction() {
        if (renderable) {
            SoundManager.playSound(returningBackButton ? SoundManager.backButton : SoundManager.button);
        }
        super.performReaction();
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
        if (isClicked() && isTouchInsideRectangle(currentTouch, viewPosition, touchOffset)) {
            readyToPerformAction = true;
            actionCountDown = ignoreResumePause ? 0 : PAUSE_BEFORE_ACTION;
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderButton;
    }


    // ---------- text ----------

    @Override
    public ButtonYio renderText(String key) {
        setTextLines(SceneYio.convertStringToArray(LanguagesManager.getInstance().getString(key)));
        return this;
    }


    @Override
    public ButtonYio renderText(String key, BackgroundYio backgroundYio) {
        background = backgroundYio;
        return renderText(key);
    }


    /**
     * The text is laid out on at least lines rows (a panel with a title on top, for example).
     */
    @Override
    public ButtonYio renderText(String key, int lines) {
        fixedAmountOfLines = lines;
        return renderText(key);
    }


    /**
     * The lines are shown as they are (already translated), wrapped to the width.
     */
    @Override
    public void renderText(ArrayList<String> lines) {
        setTextLines(lines);
    }


    public ButtonYio renderFixedAmountOfLines(String key, int lines) {
        return renderText(key, lines);
    }


    /**
     * Clears the text (the name keeps the original's spelling).
     */
    public ButtonYio cleatText() {
        textLines.clear();
        visualLines.clear();
        fixedAmountOfLines = 0;
        textChanged = true;
        return this;
    }


    private void setTextLines(ArrayList<String> lines) {
        textLines = new ArrayList<>(lines);
        textChanged = true;
        checkToParseText();
    }


    public boolean hasText() {
        return textLines.size() > 0;
    }


    /**
     * Rows the text is laid out on: the fixed amount or, when the text is longer, its line count.
     */
    public int getAmountOfRows() {
        return Math.max(fixedAmountOfLines, visualLines.size());
    }


    // ---------- look ----------

    @Override
    public ButtonYio setBorder(boolean border) {
        borderSetExplicitly = true;
        return super.setBorder(border);
    }


    public boolean isTextured() {
        return textureRegion != null;
    }


    /**
     * Panels (no texture) have a border unless told otherwise; textured buttons only when told.
     */
    public boolean isBorderVisible() {
        return border && (!isTextured() || borderSetExplicitly);
    }


    public ButtonYio setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }


    public ButtonYio setForcedShadow(boolean forcedShadow) {
        this.forcedShadow = forcedShadow;
        return this;
    }


    /**
     * Top level panels have a shadow by default, other buttons when setShadow(true) is called.
     * Ordinary shadows follow the graphics setting, forced ones are always drawn.
     */
    public boolean hasShadow(int graphicsQuality) {
        if (forcedShadow) return true;
        if (graphicsQuality < 1) return false;
        return shadow || (!isTextured() && parent == null);
    }


    /**
     * A button that is not renderable is invisible but still takes touches.
     */
    public ButtonYio setRenderable(boolean renderable) {
        this.renderable = renderable;
        return this;
    }


    public boolean isRenderable() {
        return renderable;
    }


    /**
     * Round glow drawn behind a textured button while it is pressed.
     */
    public ButtonYio setSelectionTexture(TextureRegion selectionTexture) {
        this.selectionTexture = selectionTexture;
        return this;
    }


    public ButtonYio setIgnoreResumePause(boolean ignoreResumePause) {
        this.ignoreResumePause = ignoreResumePause;
        return this;
    }
}
