package yio.tro.bleentoro.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.campaign.levels.Squeezable;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

/**
 * Drives the orthographic camera of the game field. position and targetZoomLevel are where the
 * camera goes, viewPosition and viewZoomLevel are what is shown; the view eases towards the target
 * each frame. The camera centre stays near the level bounds and the zoom within the limits of the
 * level size. Saved and squeezed positions are in screen widths, so they survive a new resolution.
 */
public class CameraController implements SavableYio, Squeezable {

    public static final double MIN_ZOOM = 0.2;
    public static final long DOUBLE_TAP_TIME = 300;

    GameController gameController;
    public OrthographicCamera orthoCam;
    public PointYio position;
    public PointYio viewPosition;
    public float targetZoomLevel;
    public float viewZoomLevel;
    public float comfortableZoomLevel;
    float boundWidth, boundHeight;
    double maxZoom;
    RectangleYio frame;
    PointYio speed;
    PointYio lastTouch;
    boolean dragging;
    boolean pinching;
    double pinchStartDistance;
    float pinchStartZoom;
    boolean locked;
    long lastTapTime;
    PointYio lastTapPosition;
    PointYio tempPoint;


    public CameraController(GameController gameController) {
        this.gameController = gameController;
        position = new PointYio();
        viewPosition = new PointYio();
        frame = new RectangleYio();
        speed = new PointYio();
        lastTouch = new PointYio();
        lastTapPosition = new PointYio();
        tempPoint = new PointYio();
        comfortableZoomLevel = 0.5f;
        boundWidth = GraphicsYio.width;
        boundHeight = GameController.LEVEL_RATIO * boundWidth;
        maxZoom = 1.1;
        targetZoomLevel = 1;
        viewZoomLevel = 1;
    }


    /**
     * Takes the camera the game view has just made.
     */
    public void createCamera() {
        orthoCam = gameController.yioGdxGame.gameView.orthoCam;
        applyToOrthoCam();
    }


    public void defaultValues() {
        position.set(boundWidth / 2, boundHeight / 2);
        targetZoomLevel = (float) Math.min(maxZoom, 1);
        locked = false;
        speed.reset();
        dragging = false;
        pinching = false;
        forgetAboutLastTap();
        snapViewToTarget();
    }


    /**
     * Called when the level is built, after the camera section (if any) was loaded: the target is
     * brought within the limits and the view jumps there.
     */
    public void init() {
        limitTarget();
        speed.reset();
        snapViewToTarget();
    }


    public void setBounds(float boundWidth, float boundHeight) {
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
        // e.g. small (2 screen widths) allows zooming out to 2.2, so the whole width fits
        maxZoom = 1.1 * boundWidth / GraphicsYio.width;
        comfortableZoomLevel = (float) Math.min(0.5, maxZoom);
    }


    public void move() {
        if (dragging) {
            // a finger that rests before lifting leaves no fling behind
            speed.x *= 0.5f;
            speed.y *= 0.5f;
        } else if (!pinching) {
            applySpeed();
        }
        viewPosition.x += 0.25f * (position.x - viewPosition.x);
        viewPosition.y += 0.25f * (position.y - viewPosition.y);
        viewZoomLevel += 0.2f * (targetZoomLevel - viewZoomLevel);
        if (Math.abs(targetZoomLevel - viewZoomLevel) < 0.001) viewZoomLevel = targetZoomLevel;
        applyToOrthoCam();
    }


    private void applySpeed() {
        if (speed.x == 0 && speed.y == 0) return;
        position.x += speed.x;
        position.y += speed.y;
        speed.x *= 0.85f;
        speed.y *= 0.85f;
        if (Math.abs(speed.x) < 0.5 && Math.abs(speed.y) < 0.5) speed.reset();
        limitTarget();
    }


    private void applyToOrthoCam() {
        updateFrame();
        if (orthoCam == null) return;
        orthoCam.position.set(viewPosition.x, viewPosition.y, 0);
        orthoCam.zoom = viewZoomLevel;
        gameController.yioGdxGame.gameView.updateCam();
    }


    private void updateFrame() {
        frame.width = viewZoomLevel * GraphicsYio.width;
        frame.height = viewZoomLevel * GraphicsYio.height;
        frame.x = viewPosition.x - frame.width / 2;
        frame.y = viewPosition.y - frame.height / 2;
    }


    private void snapViewToTarget() {
        viewPosition.setBy(position);
        viewZoomLevel = targetZoomLevel;
        applyToOrthoCam();
    }


    /**
     * The frame may stick out of the level by at most a quarter of its size on each side; a level
     * narrower than half the frame is centred.
     */
    private void limitTarget() {
        if (targetZoomLevel > maxZoom) targetZoomLevel = (float) maxZoom;
        if (targetZoomLevel < MIN_ZOOM) targetZoomLevel = (float) MIN_ZOOM;
        position.x = limitCoordinate(position.x, targetZoomLevel * GraphicsYio.width, boundWidth);
        position.y = limitCoordinate(position.y, targetZoomLevel * GraphicsYio.height, boundHeight);
    }


    private float limitCoordinate(float value, float frameSize, float bound) {
        float low = frameSize / 4;
        float high = bound - frameSize / 4;
        if (low > high) return bound / 2;
        if (value < low) return low;
        if (value > high) return high;
        return value;
    }


    public RectangleYio getFrame() {
        return frame;
    }


    public boolean isPosInViewFrame(PointYio pos, float border) {
        if (pos.x < frame.x - border) return false;
        if (pos.x > frame.x + frame.width + border) return false;
        if (pos.y < frame.y - border) return false;
        if (pos.y > frame.y + frame.height + border) return false;
        return true;
    }


    public boolean isRectInViewFrame(RectangleYio rect, int border) {
        if (rect.x + rect.width < frame.x - border) return false;
        if (rect.x > frame.x + frame.width + border) return false;
        if (rect.y + rect.height < frame.y - border) return false;
        if (rect.y > frame.y + frame.height + border) return false;
        return true;
    }


    /**
     * One row per LevelSize in ordinal order: GameView uses high quality ground textures below the
     * first zoom level and medium ones below the second.
     */
    public double[][] getZoomValues() {
        return new double[][]{
                {0.6, 1.0},
                {0.7, 1.4},
                {0.8, 2.0},
                {0.9, 2.6},
        };
    }


    public void changeZoomLevel(double delta) {
        if (locked) return;
        setTargetZoomLevel((float) (targetZoomLevel + delta));
    }


    public void setTargetZoomLevel(float zoomLevel) {
        targetZoomLevel = zoomLevel;
        limitTarget();
    }


    /**
     * A positive amount (wheel towards the user) zooms out.
     */
    public void onMouseWheelScrolled(int amount) {
        if (locked) return;
        setTargetZoomLevel((float) (targetZoomLevel * (1 + 0.12 * amount)));
    }


    public void focusOnGameObject(GameObject gameObject) {
        if (locked) return;
        if (targetZoomLevel > comfortableZoomLevel) {
            targetZoomLevel = comfortableZoomLevel;
        }
        focusOnPoint(gameObject.viewPosition);
    }


    /**
     * Centres the camera on a point of the field, even while locked (scripts use it to bring their
     * target into view).
     */
    public void focusOnPoint(PointYio point) {
        position.setBy(point);
        speed.reset();
        limitTarget();
    }


    /**
     * Moves the camera to a spot given in screen widths (the "x y zoom" form of level sources) and
     * keeps it there until unlock() is called.
     */
    public void lock(double x, double y, double zoom) {
        setCamera(x, y, zoom);
        locked = true;
    }


    /**
     * Keeps the camera where it is now.
     */
    public void lock() {
        speed.reset();
        locked = true;
    }


    public void unlock() {
        locked = false;
    }


    /**
     * x and y are in screen widths. Sets the target; the view follows in move().
     */
    public void setCamera(double x, double y, double zoom) {
        position.set(x * GraphicsYio.width, y * GraphicsYio.width);
        targetZoomLevel = (float) zoom;
        speed.reset();
        limitTarget();
    }


    public void touchDown() {
        if (locked) return;
        checkForDoubleTap();
        speed.reset();
        if (gameController.currentTouchCount >= 2) {
            beginPinch();
            return;
        }
        dragging = true;
        lastTouch.setBy(gameController.actualTouchPoint);
    }


    public void touchDrag() {
        if (locked) return;
        if (pinching) {
            updatePinch();
            return;
        }
        if (!dragging) {
            // the finger that stayed after a pinch continues as a drag from here
            dragging = true;
            lastTouch.setBy(gameController.actualTouchPoint);
            return;
        }
        float dx = (lastTouch.x - gameController.actualTouchPoint.x) * viewZoomLevel;
        float dy = (lastTouch.y - gameController.actualTouchPoint.y) * viewZoomLevel;
        lastTouch.setBy(gameController.actualTouchPoint);
        position.x += dx;
        position.y += dy;
        speed.set(dx, dy);
        limitTarget();
        // the view follows the finger without delay while dragging
        viewPosition.setBy(position);
    }


    public void touchUp() {
        if (pinching) {
            pinching = false;
            dragging = false;
            speed.reset();
            return;
        }
        dragging = false;
        if (locked) speed.reset();
    }


    private void beginPinch() {
        pinching = true;
        dragging = false;
        pinchStartDistance = getPinchDistance();
        pinchStartZoom = targetZoomLevel;
    }


    private void updatePinch() {
        if (gameController.currentTouchCount < 2) return;
        double distance = getPinchDistance();
        if (pinchStartDistance < 1 || distance < 1) return;
        setTargetZoomLevel((float) (pinchStartZoom * pinchStartDistance / distance));
    }


    private double getPinchDistance() {
        int first = -1;
        int second = -1;
        for (int i = 0; i < 10; i++) {
            if (!Gdx.input.isTouched(i)) continue;
            if (first == -1) {
                first = i;
            } else {
                second = i;
                break;
            }
        }
        if (second == -1) return 0;
        return Yio.distance(Gdx.input.getX(first), Gdx.input.getY(first), Gdx.input.getX(second), Gdx.input.getY(second));
    }


    /**
     * With the "double tap" setting on, a second tap close to the first zooms in on that spot, or
     * back out when already zoomed in.
     */
    private void checkForDoubleTap() {
        PointYio touch = gameController.actualTouchPoint;
        long time = System.currentTimeMillis();
        boolean doubleTap = lastTapTime > 0
                && time - lastTapTime < DOUBLE_TAP_TIME
                && touch.distanceTo(lastTapPosition) < 0.05f * GraphicsYio.width
                && gameController.currentTouchCount <= 1;
        if (doubleTap && SettingsController.getInstance().doubleTapEnabled) {
            forgetAboutLastTap();
            onDoubleTap();
            return;
        }
        lastTapTime = time;
        lastTapPosition.setBy(touch);
    }


    private void onDoubleTap() {
        if (targetZoomLevel > 1.1 * comfortableZoomLevel) {
            position.setBy(gameController.convertedTouchPoint);
            setTargetZoomLevel(comfortableZoomLevel);
        } else {
            setTargetZoomLevel((float) Math.max(comfortableZoomLevel * 2, maxZoom / 2));
        }
    }


    public void forgetAboutLastTap() {
        lastTapTime = 0;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("x", position.x / GraphicsYio.width);
        node.addChild("y", position.y / GraphicsYio.width);
        node.addChild("zoom", targetZoomLevel);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        if (node == null) return;
        setCamera(node.getChild("x").getDoubleValue(), node.getChild("y").getDoubleValue(), node.getChild("zoom").getDoubleValue());
        snapViewToTarget();
    }


    /**
     * The camera section of a level source: "x y zoom", position in screen widths.
     */
    @Override
    public String saveToString() {
        return Yio.roundUp(position.x / GraphicsYio.width, 2) + " " + Yio.roundUp(position.y / GraphicsYio.width, 2) + " " + Yio.roundUp(targetZoomLevel, 2);
    }


    @Override
    public void loadFromString(String source) {
        String[] split = source.trim().split(" ");
        if (split.length < 3) return;
        setCamera(Double.valueOf(split[0]), Double.valueOf(split[1]), Double.valueOf(split[2]));
        snapViewToTarget();
    }


    @Override
    public String toString() {
        return "[Camera: " + position + ", zoom " + targetZoomLevel + (locked ? ", locked" : "") + "]";
    }
}
