package yio.tro.bleentoro.menu.elements.slider;

import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * A runner on a line that stops at numberOfValues evenly spaced positions (indices 0 ..
 * numberOfValues - 1). The runner value is its place on the line, from 0 to 1. Above the line the
 * title (setName takes a language key) and the value text given by the behavior are shown.
 * Dragging moves the runner; on release it snaps to the nearest index. The behavior hears about
 * every index change.
 */
public class SliderYio extends InterfaceElement<SliderYio> {

    public static final double DEFAULT_HEIGHT = 0.07;
    float runnerValue;
    int numberOfValues;
    SliderBehavior behavior;
    public String title;
    boolean segmentsVisible;
    boolean solidWidth;
    float verticalTouchOffset;
    boolean touched;
    int lastReportedIndex;
    public FactorYio selectionFactor;
    // view coordinates of the line, updated in move()
    public float lineX1, lineX2, lineY;
    public float runnerX;


    public SliderYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        runnerValue = 0;
        numberOfValues = 2;
        behavior = new SbDefault();
        title = "";
        segmentsVisible = false;
        solidWidth = false;
        verticalTouchOffset = 0.03f * GraphicsYio.width;
        touched = false;
        lastReportedIndex = 0;
        selectionFactor = new FactorYio();
        position.width = 0.8f * GraphicsYio.width;
        position.height = (float) (DEFAULT_HEIGHT * GraphicsYio.height);
    }


    @Override
    protected SliderYio getThis() {
        return this;
    }


    /**
     * size is the width (fraction of screen width); the height stays the slider's own.
     */
    @Override
    public SliderYio setSize(double size) {
        position.width = (float) (size * GraphicsYio.width);
        onSizeChanged();
        return this;
    }


    @Override
    public SliderYio setName(String name) {
        super.setName(name);
        title = LanguagesManager.getInstance().getString(name);
        return this;
    }


    /**
     * Also copies the look and the touch offset of another slider.
     */
    @Override
    public SliderYio clone(InterfaceElement src) {
        super.clone(src);
        if (src instanceof SliderYio) {
            SliderYio srcSlider = (SliderYio) src;
            segmentsVisible = srcSlider.segmentsVisible;
            solidWidth = srcSlider.solidWidth;
            verticalTouchOffset = srcSlider.verticalTouchOffset;
        }
        return this;
    }


    public SliderYio setValues(double runnerValue, int numberOfValues) {
        this.numberOfValues = Math.max(1, numberOfValues);
        setRunnerValue((float) runnerValue);
        snapToIndex();
        return this;
    }


    public SliderYio setBehavior(SliderBehavior behavior) {
        this.behavior = behavior;
        return this;
    }


    public SliderBehavior getBehavior() {
        return behavior;
    }


    public SliderYio setSegmentsVisible(boolean segmentsVisible) {
        this.segmentsVisible = segmentsVisible;
        return this;
    }


    public boolean isSegmentsVisible() {
        return segmentsVisible;
    }


    /**
     * With solid width the whole line is drawn equally thick, otherwise the part left of the
     * runner is drawn thicker.
     */
    public SliderYio setSolidWidth(boolean solidWidth) {
        this.solidWidth = solidWidth;
        return this;
    }


    public boolean isSolidWidth() {
        return solidWidth;
    }


    /**
     * How far above and below the line touches still grab the runner (pixels).
     */
    public SliderYio setVerticalTouchOffset(float verticalTouchOffset) {
        this.verticalTouchOffset = verticalTouchOffset;
        return this;
    }


    public int getMaxIndex() {
        return numberOfValues - 1;
    }


    public int getCurrentRunnerIndex() {
        if (numberOfValues < 2) return 0;
        return Math.round(runnerValue * (numberOfValues - 1));
    }


    public void setCurrentRunnerIndex(int index) {
        if (numberOfValues < 2) {
            runnerValue = 0;
        } else {
            index = Math.max(0, Math.min(numberOfValues - 1, index));
            runnerValue = (float) index / (numberOfValues - 1);
        }
        lastReportedIndex = getCurrentRunnerIndex();
    }


    public float getRunnerValue() {
        return runnerValue;
    }


    public void setRunnerValue(float runnerValue) {
        this.runnerValue = Math.max(0, Math.min(1, runnerValue));
        lastReportedIndex = getCurrentRunnerIndex();
    }


    private void snapToIndex() {
        setCurrentRunnerIndex(getCurrentRunnerIndex());
    }


    public float getSegmentX(int index) {
        if (numberOfValues < 2) return lineX1;
        return lineX1 + (lineX2 - lineX1) * index / (numberOfValues - 1);
    }


    /**
     * The value text, asked from the behavior each time so it follows the runner.
     */
    public String getValueString() {
        return behavior.getValueString(LanguagesManager.getInstance(), this);
    }


    private void checkToReportValue() {
        int index = getCurrentRunnerIndex();
        if (index == lastReportedIndex) return;
        lastReportedIndex = index;
        behavior.onValueChanged(this);
    }


    @Override
    public void move() {
        updateViewPosition();
        updateLine();
        if (!touched) {
            selectionFactor.move();
        }
    }


    private void updateLine() {
        lineX1 = viewPosition.x;
        lineX2 = viewPosition.x + viewPosition.width;
        lineY = viewPosition.y + 0.25f * viewPosition.height;
        runnerX = lineX1 + runnerValue * (lineX2 - lineX1);
    }


    @Override
    public void onDestroy() {
        touched = false;
    }


    @Override
    public void onAppear() {
        touched = false;
        selectionFactor.reset();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        float margin = 0.03f * GraphicsYio.width;
        touched = currentTouch.x > lineX1 - margin && currentTouch.x < lineX2 + margin
                && Math.abs(currentTouch.y - lineY) < verticalTouchOffset;
        if (touched) {
            selectionFactor.setValues(1, 0);
            selectionFactor.stop();
            updateRunnerByTouch();
        }
        return touched;
    }


    private void updateRunnerByTouch() {
        if (lineX2 <= lineX1) return;
        runnerValue = Math.max(0, Math.min(1, (currentTouch.x - lineX1) / (lineX2 - lineX1)));
        runnerX = lineX1 + runnerValue * (lineX2 - lineX1);
        checkToReportValue();
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            updateRunnerByTouch();
        }
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (!touched) return false;
        touched = false;
        selectionFactor.destroy(1, 1);
        float before = runnerValue;
        snapToIndex();
        // The snapped value differs from the dragged one: tell the behavior once more.
        if (before != runnerValue) {
            behavior.onValueChanged(this);
        }
        return true;
    }


    public boolean isTouched() {
        return touched;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderSlider;
    }
}
