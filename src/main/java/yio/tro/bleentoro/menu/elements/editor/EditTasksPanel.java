/*
 * Builds one EtTaskView per scenario goal and stacks them downward from below the top bezel, with
 * an EtButton placed at the bezel's right end. Each move() lays out the bezel and title from
 * viewPosition, advances the scroll engine and copies its offset into hook, then updates every row
 * and the button. Taps go through two steps: touchUp on a click records either the add button or
 * the tapped row and sets readyToPerformAction, and checkToPerformAction then destroys this
 * panel's scene and opens the goal chooser or the goal's own argument scene.
 */
package yio.tro.bleentoro.menu.elements.editor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.AbstractEditGoalScene;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.scroll_engine.ScrollEngineYio;

/**
 * Editor list of the scenario's goals, one row per goal, scrolling vertically under a top bezel
 * with the title and an add button. A row opens the goal's argument scene; the add button opens
 * the goal chooser. The rows are rebuilt from the scenario each time the panel appears.
 */
public class EditTasksPanel extends InterfaceElement<EditTasksPanel> {

    public ArrayList<EtTaskView> taskViews;
    public EtButton addButton;
    public float buttonRadius;
    public BitmapFont titleFont, taskFont;
    public String titleString;
    public PointYio titlePosition;
    public RectangleYio topBezel;
    public float topBezelHeight;
    float rowHeight;
    float textOffset;
    float taskTextHeight;
    float titleHeight;
    /**
     * Scroll offset copied from the slider on every move(); package access lets other classes in
     * this package read it.
     */
    float hook;
    ScrollEngineYio scrollEngineYio;
    boolean touched;
    /**
     * Set by onClick; checkToPerformAction consumes and clears it together with addButtonClicked
     * or actionTaskView.
     */
    boolean readyToPerformAction;
    EtTaskView actionTaskView;
    boolean addButtonClicked;


    public EditTasksPanel(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        taskViews = new ArrayList<>();
        titleFont = Fonts.titleFont;
        taskFont = Fonts.gameFont;
        titleString = LanguagesManager.getInstance().getString("tasks");
        titlePosition = new PointYio();
        topBezel = new RectangleYio();
        hook = 0;
        touched = false;
        readyToPerformAction = false;
        actionTaskView = null;
        addButtonClicked = false;

        initMetrics();
        addButton = new EtButton(this);
        // The add button's touch radius is half the bezel height, so its touch area is as tall as
        // the bezel.
        addButton.touchRadius = topBezelHeight / 2;
        // Must follow initMetrics, since the scroll limits use topBezelHeight, rowHeight and
        // textOffset.
        initScrollEngine();
    }


    private void initMetrics() {
        topBezelHeight = 0.12f * GraphicsYio.width;
        buttonRadius = 0.035f * GraphicsYio.width;
        rowHeight = 0.1f * GraphicsYio.width;
        textOffset = 0.04f * GraphicsYio.width;
        taskTextHeight = GraphicsYio.getTextHeight(taskFont, "A");
        titleHeight = GraphicsYio.getTextHeight(titleFont, titleString);
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setFriction(0.05);
        // The initial slider length is one screen width; onSizeChanged replaces it with the panel
        // height.
        scrollEngineYio.setSlider(0, GraphicsYio.width);
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
        updateScrollEngineLimits();
    }


    private void updateScrollEngineLimits() {
        // Example: screen width 1000 and 3 goals give 120 + 3 * 100 + 40 = 460.
        float contentHeight = topBezelHeight + taskViews.size() * rowHeight + textOffset;
        scrollEngineYio.setLimits(0, contentHeight);
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        scrollEngineYio.setSlider(0, position.height);
        // Centres the add button in a bezel-high square at the panel's top right corner.
        addButton.delta.set(position.width - topBezelHeight / 2, position.height - topBezelHeight / 2);
        updateTaskDeltas();
        updateScrollEngineLimits();
    }


    /**
     * Rebuilds the rows from the scenario's goals.
     */
    public void updateTaskViews() {
        taskViews.clear();
        for (AbstractGoal goal : Scenario.getInstance().getGoals()) {
            taskViews.add(new EtTaskView(this, goal));
        }
        updateTaskDeltas();
        updateScrollEngineLimits();
    }


    private void updateTaskDeltas() {
        // Example: height 800, bezel 120, row 100: rows get y 580, 480, 380 and so on, so the
        // first goal sits just under the bezel.
        float y = position.height - topBezelHeight;
        for (EtTaskView taskView : taskViews) {
            y -= rowHeight;
            taskView.delta.set(0, y);
        }
    }


    @Override
    protected EditTasksPanel getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        updateTopBezel();
        updateTitlePosition();
        scrollEngineYio.move();
        hook = (float) scrollEngineYio.getSlider().a;
        moveTaskViews();
        addButton.updatePosition();
        // The button's and the rows' selection is only moved while no touch is held.
        if (!touched) {
            addButton.moveSelection();
        }
    }


    private void moveTaskViews() {
        for (EtTaskView taskView : taskViews) {
            taskView.updatePosition();
            if (!touched) {
                taskView.moveSelection();
            }
        }
    }


    private void updateTopBezel() {
        topBezel.set(viewPosition.x, viewPosition.y + viewPosition.height - topBezelHeight, viewPosition.width, topBezelHeight);
    }


    private void updateTitlePosition() {
        titlePosition.x = viewPosition.x + textOffset;
        // Centres the title vertically in the bezel, treating y as the top of the text, as libGDX
        // fonts draw it.
        titlePosition.y = topBezel.y + topBezelHeight / 2 + titleHeight / 2;
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {
        updateTaskViews();
        // Rows are rebuilt before the scroll position is reset, so the limits match the current
        // goals.
        scrollEngineYio.resetToBottom();
    }


    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerformAction) return false;
        readyToPerformAction = false;

        // The add button is checked first; only one action runs per tap.
        if (addButtonClicked) {
            addButtonClicked = false;
            // This panel's scene is closed before the next scene is created.
            Scenes.editTasksPanel.destroy();
            Scenes.editorChooseGoal.create();
            return true;
        }

        if (actionTaskView != null) {
            // The goal is taken before actionTaskView is cleared, and the argument scene is
            // created before its goal is set.
            AbstractGoal goal = actionTaskView.goal;
            actionTaskView = null;
            Scenes.editTasksPanel.destroy();
            AbstractEditGoalScene argumentScene = goal.getArgumentScene();
            argumentScene.create();
            argumentScene.setGoal(goal);
        }

        return true;
    }


    @Override
    public boolean touchDown() {
        // While a touch is already held, a further touchDown is ignored.
        if (touched) return false;
        touched = viewPosition.isPointInside(currentTouch);
        if (touched) {
            scrollEngineYio.updateCanSoftCorrect(false);
            checkToSelect();
        }
        return touched;
    }


    private void checkToSelect() {
        if (addButton.isTouched(currentTouch)) {
            addButton.select();
            return;
        }
        // Rows scrolled under the bezel cannot be picked through it.
        if (topBezel.isPointInside(currentTouch)) return;
        for (EtTaskView taskView : taskViews) {
            if (!taskView.isVisible()) continue;
            if (taskView.isTouched(currentTouch)) {
                taskView.select();
                return;
            }
        }
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
        }
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            scrollEngineYio.updateCanSoftCorrect(true);
            if (isClicked()) {
                onClick();
            }
        }
        touched = false;
        // Returns false even after a click; the action runs later in checkToPerformAction.
        return false;
    }


    private void onClick() {
        // The add button counts only if it was selected and the release lands on it.
        if (addButton.isSelected() && addButton.isTouched(currentTouch)) {
            addButtonClicked = true;
            readyToPerformAction = true;
            return;
        }
        if (topBezel.isPointInside(currentTouch)) return;
        for (EtTaskView taskView : taskViews) {
            if (!taskView.isSelected()) continue;
            if (!taskView.isVisible()) continue;
            if (!taskView.isTouched(currentTouch)) continue;
            // Stops any scroll motion as the row is opened.
            scrollEngineYio.setSpeed(0);
            actionTaskView = taskView;
            readyToPerformAction = true;
            return;
        }
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Only amounts 1 and -1 scroll, by 2% of screen width; the event is consumed either way.
        if (amount == 1) {
            scrollEngineYio.giveImpulse(0.02 * GraphicsYio.width);
        } else if (amount == -1) {
            scrollEngineYio.giveImpulse(-0.02 * GraphicsYio.width);
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderEditTasksPanel;
    }
}
