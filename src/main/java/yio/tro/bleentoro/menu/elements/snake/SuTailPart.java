/*
 * Tail segment of a SuSnake, kept in the element's tail position map. Each move() places position
 * on the snake's trace at path distance index * headRadius behind the head. viewPosition then
 * eases toward position and gives the drawn angle, the map position and the point used by the cut
 * and egg logic.
 */
package yio.tro.bleentoro.menu.elements.snake;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.posmap.PosMapObjectYio;

public class SuTailPart extends PosMapObjectYio {

    SuSnake snake;
    public PointYio position, viewPosition;
    float pathLength;
    int index;
    private float temp;
    RepeatYio<SuTailPart> repeatUpdatePmPos;
    public int mineralType;
    public double viewAngle;


    public SuTailPart(SuSnake snake) {
        this.snake = snake;
        position = new PointYio();
        viewPosition = new PointYio();
        index = 0;
        mineralType = -1;
        repeatUpdatePmPos = new RepeatYio<SuTailPart>(this, 5) {
            @Override
            public void performAction() {
                // The map position is refreshed only on this repeat (period argument 5), not on
                // every move.
                snake.snakeUiElement.posMapTail.updateObjectPos(SuTailPart.this);
            }
        };
    }


    @Override
    protected void updatePosMapPosition() {
        // The map is keyed by the smoothed viewPosition, which is also the point findCutIndex()
        // measures against.
        posMapPosition.setBy(viewPosition);
    }


    void move() {
        updatePosition();
        updateViewPosition();
        repeatUpdatePmPos.move();
    }


    private void updatePosition() {
        ArrayList<SuTracePoint> trace = snake.trace;

        // With fewer than two trace points there is no segment to follow, so the part sits on the
        // head.
        if (trace.size() < 2) {
            position.setBy(snake.headPosition);
            return;
        }

        // find crossing place
        temp = pathLength; // remaining path
        // The trace is recorded only periodically, so the gap from the head to the newest point is
        // used up first.
        temp -= snake.headPosition.distanceTo(trace.get(0).pos);

        // find region that path cross
        for (int i = 0; i < trace.size() - 1; i++) {
            SuTracePoint current = trace.get(i);

            if (temp < current.distanceToNext) {
                SuTracePoint next = trace.get(i + 1);
                double fl = current.pos.angleTo(next.pos);
                position.setBy(current.pos);
                position.relocateRadial(temp, fl);

                return;
            }

            temp -= current.distanceToNext;
        }
    }


    public void setIndex(int index) {
        this.index = index;
        updatePathLength();
    }


    private void updatePathLength() {
        pathLength = index * snake.headRadius;
    }


    private void updateViewPosition() {
        // Moves 30% of the remaining gap per call (gap 10 leaves 7); the angle is taken before the
        // step and turned by a quarter turn for drawing.
        double viewFactor = 0.3;
        viewAngle = viewPosition.angleTo(position) - Math.PI / 2;
        viewPosition.x += (position.x - viewPosition.x) * viewFactor;
        viewPosition.y += (position.y - viewPosition.y) * viewFactor;
    }


    void forceViewPosition() {
        viewPosition.setBy(position);
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }

}
