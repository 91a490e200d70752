package yio.tro.bleentoro.menu.elements.gameplay.forefinger;

import com.badlogic.gdx.graphics.OrthographicCamera;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

/**
 * Tutorial pointer: a pulsing glow with an arrow pointing at a target (an element, a tagged part
 * of an element, a screen point, a point of the game field) or showing a swipe. While it is shown,
 * touches away from the target are blocked; touching the target (or any touch for a swipe) goes
 * through and closes the pointer's scene.
 */
public class ForefingerElement extends InterfaceElement<ForefingerElement> {

    public static final int MODE_ELEMENT = 0;
    public static final int MODE_POSITION = 1;
    public static final int MODE_GAME_POINT = 2;
    public static final int MODE_SWIPE = 3;

    int mode;
    InterfaceElement targetElement;
    String targetTag;
    PointYio gamePoint;
    PointYio swipeStart, swipeFinish;
    public PointYio pointPosition;
    public PointYio arrowPosition;
    public double arrowAngle;
    public float glowRadius;
    public float arrowRadius;
    public float pulse;
    float arrowDistance;
    float swipeProgress;
    double phase;
    boolean readyToDie;


    public ForefingerElement(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        mode = MODE_POSITION;
        targetElement = null;
        targetTag = null;
        gamePoint = new PointYio();
        swipeStart = new PointYio();
        swipeFinish = new PointYio();
        pointPosition = new PointYio();
        arrowPosition = new PointYio();
        arrowAngle = 0;
        glowRadius = 0.07f * GraphicsYio.width;
        arrowRadius = 0.04f * GraphicsYio.width;
        arrowDistance = 0.13f * GraphicsYio.width;
        pulse = 0;
        swipeProgress = 0;
        phase = 0;
        readyToDie = false;
        position.set(0, 0, GraphicsYio.width, GraphicsYio.height);
    }


    public void setTarget(InterfaceElement element) {
        setTarget(element, null);
    }


    /**
     * With a tag, the element's own tag lookup (getTagPosition, isTagTouched) is used.
     */
    public void setTarget(InterfaceElement element, String tag) {
        mode = MODE_ELEMENT;
        targetElement = element;
        targetTag = tag;
        updatePointPosition();
    }


    /**
     * x and y are fractions of the screen's width and height.
     */
    public void setTargetPosition(double x, double y) {
        mode = MODE_POSITION;
        pointPosition.set(x * GraphicsYio.width, y * GraphicsYio.height);
    }


    /**
     * A point of the game field; the pointer follows it when the camera moves.
     */
    public void setTargetGamePoint(PointYio point) {
        mode = MODE_GAME_POINT;
        gamePoint.setBy(point);
        updatePointPosition();
    }


    /**
     * Shows a swipe from (x1, y1) to (x2, y2), in fractions of the screen's width and height.
     */
    public void setSwipe(double x1, double y1, double x2, double y2) {
        mode = MODE_SWIPE;
        swipeStart.set(x1 * GraphicsYio.width, y1 * GraphicsYio.height);
        swipeFinish.set(x2 * GraphicsYio.width, y2 * GraphicsYio.height);
        swipeProgress = 0;
        pointPosition.setBy(swipeStart);
    }


    private void updatePointPosition() {
        switch (mode) {
            case MODE_ELEMENT:
                if (targetElement == null) return;
                if (targetTag != null) {
                    pointPosition.setBy(targetElement.getTagPosition(targetTag));
                } else {
                    pointPosition.set(
                            targetElement.getViewPosition().x + targetElement.getViewPosition().width / 2,
                            targetElement.getViewPosition().y + targetElement.getViewPosition().height / 2
                    );
                }
                break;
            case MODE_GAME_POINT:
                OrthographicCamera camera = getGameController().cameraController.orthoCam;
                pointPosition.x = (gamePoint.x - camera.position.x) / camera.zoom + GraphicsYio.width / 2;
                pointPosition.y = (gamePoint.y - camera.position.y) / camera.zoom + GraphicsYio.height / 2;
                break;
            case MODE_SWIPE:
                swipeProgress += 0.015f;
                if (swipeProgress > 1.3f) swipeProgress = 0;
                float t = Math.min(1, swipeProgress);
                pointPosition.x = swipeStart.x + t * (swipeFinish.x - swipeStart.x);
                pointPosition.y = swipeStart.y + t * (swipeFinish.y - swipeStart.y);
                break;
        }
    }


    /**
     * The arrow points along a swipe; otherwise it comes from the screen's centre side, so it stays
     * on screen for targets near an edge.
     */
    private void updateArrow() {
        double angle;
        if (mode == MODE_SWIPE) {
            angle = swipeStart.angleTo(swipeFinish) + Math.PI;
        } else {
            tempPoint.set(GraphicsYio.width / 2, GraphicsYio.height / 2);
            angle = pointPosition.distanceTo(tempPoint) < arrowDistance ? 0.75 * Math.PI : pointPosition.angleTo(tempPoint);
        }
        arrowPosition.setBy(pointPosition);
        arrowPosition.relocateRadial(arrowDistance * (1 + 0.1 * pulse), angle);
        arrowAngle = angle + Math.PI;
    }


    @Override
    protected ForefingerElement getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        phase += 0.08;
        pulse = (float) (0.5 + 0.5 * Math.sin(phase));
        updatePointPosition();
        updateArrow();
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {
        readyToDie = false;
        phase = 0;
        position.set(0, 0, GraphicsYio.width, GraphicsYio.height);
    }


    @Override
    public boolean checkToPerformAction() {
        if (!readyToDie) return false;
        readyToDie = false;
        Scenes.forefinger.destroy();
        return true;
    }


    @Override
    public boolean touchDown() {
        if (mode == MODE_SWIPE || isTargetTouched() || !isTargetValid()) {
            readyToDie = true;
            return false;
        }
        return true;
    }


    private boolean isTargetValid() {
        if (mode != MODE_ELEMENT) return true;
        return targetElement != null && targetElement.isVisible() && targetElement.getFactor().get() > 0;
    }


    private boolean isTargetTouched() {
        if (mode == MODE_ELEMENT && targetElement != null) {
            if (targetTag != null) return targetElement.isTagTouched(targetTag, currentTouch);
            return isTouchInsideRectangle(currentTouch, targetElement.getViewPosition(), targetElement.touchOffset);
        }
        return pointPosition.distanceTo(currentTouch) < 1.5f * glowRadius;
    }


    @Override
    public boolean touchDrag() {
        return false;
    }


    @Override
    public boolean touchUp() {
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderForefinger;
    }
}
