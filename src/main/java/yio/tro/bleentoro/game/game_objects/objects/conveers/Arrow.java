/*
 * Moves a small marker across one belt cell, either straight through or around a corner. After
 * setRotation, onSetDirection precomputes start and end points, or a pivot and an angle range,
 * from the belt's position, width and direction. Each moveWithConstantSpeed then places the arrow
 * using the objects layer's shared belt animation factor, so all arrows move in step. first and
 * last, updated when the neighbouring belt objects change, mark the ends of a belt chain, where
 * arrows fade in or out during each cycle.
 */
package yio.tro.bleentoro.game.game_objects.objects.conveers;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class Arrow extends GameObject {

    Belt belt;
    PointYio animStart, animEnd, animCorner;
    private double animDistance;
    double startAngle, endAngle;
    boolean first, last;
    int rotation;


    public Arrow(ObjectsLayer objectsLayer, Belt belt) {
        super(objectsLayer);

        this.belt = belt;
        animStart = new PointYio();
        animEnd = new PointYio();
        animCorner = new PointYio();
        angle = 0;
        first = false;
        last = false;
        rotation = 0;

        // The arrow is 1.25% of the screen width on each side.
        defaultSize = 0.0125f * GraphicsYio.width;

        resetSize();
    }


    @Override
    public void onAppear() {
        appearFactor.appear(3, 0.5d);
    }


    @Override
    public void forceAppearance() {
        super.forceAppearance();
        updatePosition();
    }


    @Override
    public void onObjectConnectedToNearbyCell(GameObject gameObject) {

    }


    void onBeltLastCellObjectChanged() {
        first = true;
        GameObject lastObject = belt.getLastObject();

        // first stays true unless the previous object is a belt whose next object is this belt.
        if (lastObject != null && lastObject instanceof Belt && ((Belt) lastObject).nextObject == belt) {
            first = false;
        }
    }


    void onBeltNextCellObjectChanged() {
        last = true;
        GameObject nextObject = belt.getNextObject();

        // last stays true unless the next object is a belt whose previous object is this belt.
        if (nextObject != null && nextObject instanceof Belt && ((Belt) nextObject).lastObject == belt) {
            last = false;
        }
    }


    @Override
    public void move() {

    }


    @Override
    public void moveWithConstantSpeed() {
        metricsUpdateRequired = appearFactor.move();
        updateViewAngle();
        updatePosition();
    }


    @Override
    protected void resetSize() {
        viewWidth = defaultSize;
        viewHeight = viewWidth;
    }


    public boolean isTransparent() {
        return appearFactor.get() != 1;
    }


    public double getTransparencyFactor() {
        // While still appearing, the appear factor sets the transparency.
        if (appearFactor.get() < 1) return appearFactor.get();

        if (first && last) {
            // An arrow on a lone belt fades in and then out, peaking at factor 0.5, e.g. factor
            // 0.25 gives 2 * 0.25 = 0.5.
            return 2 * Math.min(getAnimFactor(), 1 - getAnimFactor());
        }

        // A chain's first arrow fades in as the factor rises, and its last arrow fades out.
        if (first) return getAnimFactor();
        if (last) return 1 - getAnimFactor();

        return 1;
    }


    @Override
    public String getNameKey() {
        return "arrow";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public GameObject createCopy(Cell cell) {
        return null;
    }


    private void updatePosition() {
        // rotation is -1, 0 or 1; any other value leaves the position unchanged.
        switch (rotation) {
            case -1:
                animCounterClockwise();
                break;
            case 0:
                animStraight();
                break;
            case 1:
                animClockwise();
                break;
        }
    }


    private void animCounterClockwise() {
        // The angle moves from startAngle to endAngle, and the arrow sits animDistance from the
        // pivot, a quarter turn away from the angle.
        angle = startAngle + getAnimFactor() * (endAngle - startAngle);
        position.setBy(animCorner);
        position.relocateRadial(animDistance, angle - Math.PI / 2);
    }


    private void animClockwise() {
        angle = startAngle + getAnimFactor() * (endAngle - startAngle);
        position.setBy(animCorner);
        position.relocateRadial(animDistance, angle + Math.PI / 2);
    }


    private void animStraight() {
        // Straight line from animStart at factor 0 to animEnd at factor 1.
        position.x = animStart.x + getAnimFactor() * (animEnd.x - animStart.x);
        position.y = animStart.y + getAnimFactor() * (animEnd.y - animStart.y);
    }


    private float getAnimFactor() {
        return belt.objectsLayer.beltAnimationFactor.get();
    }


    /**
     * Must be called after setRotation, since rotation picks which preparation runs.
     */
    public void onSetDirection() {
        switch (rotation) {
            case -1:
            case 1:
                prepareForRotationAnimation();
                break;
            case 0:
                prepareForStraightAnimation();
                break;
        }
    }


    private void prepareForRotationAnimation() {
        animDistance = belt.viewWidth;
        animCorner.x = belt.position.x;
        animCorner.y = belt.position.y;

        startAngle = Direction.getAngle(belt.startDirection);
        int endDirection = belt.startDirection;
        // The end direction is the start direction turned by rotation.
        endAngle = Direction.getAngle(Direction.rotate(endDirection, rotation));

        // Keeps endAngle within pi of startAngle so the turn takes the short way, e.g. a start of
        // 0 with an end of 3pi/2 becomes -pi/2.
        while (endAngle > startAngle + Math.PI) {
            endAngle -= 2 * Math.PI;
        }

        while (endAngle < startAngle - Math.PI) {
            endAngle += 2 * Math.PI;
        }

        // animCorner moves twice: back from the belt centre by animDistance, saved as animStart,
        // then along endAngle, where it stays as the pivot; animEnd is that pivot moved along
        // startAngle.
        animCorner.relocateRadial(animDistance, startAngle + Math.PI);
        animStart.setBy(animCorner);

        animCorner.relocateRadial(animDistance, endAngle);
        animEnd.setBy(animCorner);

        animEnd.relocateRadial(animDistance, startAngle);
    }


    private void prepareForStraightAnimation() {
        animStart.setBy(belt.position);
        animEnd.setBy(belt.position);
        animDistance = belt.viewWidth;
        angle = Direction.getAngle(belt.direction);
        startAngle = angle;
        endAngle = angle;

        animEnd.relocateRadial(animDistance, angle);
        // The straight path runs from one belt width behind the centre to one belt width ahead.
        animStart.relocateRadial(animDistance, angle + Math.PI);
    }


    public double getStartAngle() {
        return startAngle;
    }


    public PointYio getAnimStart() {
        return animStart;
    }


    public double getEndAngle() {
        return endAngle;
    }


    public PointYio getAnimEnd() {
        return animEnd;
    }


    public void setRotation(int rotation) {
        this.rotation = rotation;
    }


    public boolean isFirst() {
        return first;
    }


    public boolean isLast() {
        return last;
    }


    public boolean isSingle() {
        return first && last;
    }


    @Override
    public String toString() {
        return "[Arrow " + position + ", " + viewWidth + "]";
    }
}
