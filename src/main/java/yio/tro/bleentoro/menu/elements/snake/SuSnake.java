/*
 * Animates a snake inside the rectangle of its SnakeUiElement: the head steps speed units along
 * headAngle each move() and bounces off the walls, and the tail parts follow a trail of recorded
 * head positions. move() is the per-frame entry: it advances and clamps the head, moves every tail
 * part, and records a trace point on a repeat. It then eats one nearby item to grow, and on a
 * repeat cuts the tail where the head touches it, turning the cut parts into eggs.
 * spawnInRandomPosition() sets bounds, which applyBounds() reads, and createTail() creates the
 * tail list, so both must run before move() or addTailPart().
 */
package yio.tro.bleentoro.menu.elements.snake;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class SuSnake {


    /**
     * Number of parts built by createTail(); findCutIndex() also uses it so that a touch within
     * this many list positions behind the head never cuts.
     */
    public static final int STARTING_TAIL = 6;
    /**
     * Cap for both tail and trace; both checks use ">", so each list can reach MAX_LENGTH + 1
     * entries (151).
     */
    public static final int MAX_LENGTH = 150;
    public PointYio headPosition;
    float speed;
    public double headAngle;
    public float headRadius;
    public ArrayList<SuTailPart> tail;
    /**
     * Head positions, newest at index 0; each point's distanceToNext is its distance to the next
     * older point, which SuTailPart walks to place parts.
     */
    public ArrayList<SuTracePoint> trace;
    ObjectPoolYio<SuTracePoint> poolTracePoints;
    private PointYio tempSpeedVector;
    private float temp;
    SnakeUiElement snakeUiElement;
    private RectangleYio bounds;
    RepeatYio<SuSnake> repeatUpdateTrace;
    RepeatYio<SuSnake> repeatCheckCut;


    public SuSnake(SnakeUiElement snakeUiElement) {
        this.snakeUiElement = snakeUiElement;
        headPosition = new PointYio();
        // Speed and head radius scale with screen width, so the motion looks the same at any
        // resolution.
        speed = 0.01f * GraphicsYio.width;
        headAngle = Yio.getRandomAngle();
        headRadius = 0.03f * GraphicsYio.width;
        tempSpeedVector = new PointYio();
        trace = new ArrayList<>();
        initRepeats();
        initPools();
    }


    void createTail() {
        tail = new ArrayList<>();

        for (int i = 0; i < STARTING_TAIL; i++) {
            addTailPart(snakeUiElement.getRandomMineralType());
        }
    }


    public void addTailPart(int mineralType) {
        // Growth stops once the tail already holds more than MAX_LENGTH parts.
        if (tail.size() > MAX_LENGTH) return;

        SuTailPart tailPart = new SuTailPart(this);
        // The index drives the part's path length (index * headRadius), so each new part trails
        // one head radius behind the previous last part.
        tailPart.setIndex(getIndexForNewTailPart());
        tailPart.setMineralType(mineralType);
        tail.add(tailPart);

        // register in pos map
        snakeUiElement.posMapTail.addObject(tailPart);

        // position it properly
        tailPart.move();
        tailPart.forceViewPosition();
    }


    private int getIndexForNewTailPart() {
        if (tail.size() == 0) return 0;
        // Continues from the last part's index rather than tail.size(), so numbering stays
        // contiguous with the remaining parts.
        return tail.get(tail.size() - 1).index + 1;
    }


    private void initPools() {
        poolTracePoints = new ObjectPoolYio<SuTracePoint>() {
            @Override
            public SuTracePoint makeNewObject() {
                return new SuTracePoint();
            }
        };
    }


    private void initRepeats() {
        // Both repeats are driven by move() with a period argument of 2, so tracing and cut checks
        // run less often than the head moves.
        repeatUpdateTrace = new RepeatYio<SuSnake>(this, 2) {
            @Override
            public void performAction() {
                parent.updateTrace();
            }
        };
        repeatCheckCut = new RepeatYio<SuSnake>(this, 2) {
            @Override
            public void performAction() {
                parent.checkToCutTail();
            }
        };
    }


    private void updateTrace() {
        // Recycles the oldest point into the pool before adding a new one, keeping the trace
        // bounded without allocating.
        if (trace.size() > MAX_LENGTH) {
            SuTracePoint tracePoint = trace.get(trace.size() - 1);
            poolTracePoints.addWithCheck(tracePoint);
            trace.remove(tracePoint);
        }

        SuTracePoint tracePoint = poolTracePoints.getNext();
        tracePoint.pos.setBy(headPosition);
        // Newest first: a part's path length is measured from the head backward through the list.
        trace.add(0, tracePoint);

        // Only the new point needs a distance; the older points keep theirs because their older
        // neighbours do not change.
        if (trace.size() > 1) {
            tracePoint.distanceToNext = tracePoint.pos.distanceTo(trace.get(1).pos);
        }
    }


    void spawnInRandomPosition() {
        bounds = snakeUiElement.getPosition();
        // Each coordinate lands between 5% and 95% of the bounds; for a width of 100 the x offset
        // is in [5, 95).
        headPosition.set(
                bounds.x + bounds.width * (0.05 + YioGdxGame.random.nextDouble() * 0.9),
                bounds.y + bounds.height * (0.05 + YioGdxGame.random.nextDouble() * 0.9)
        );
    }


    void rotate(double angle) {
        headAngle += angle;
    }


    /**
     * Order matters: the tail follows the already moved and clamped head, and eating and cutting
     * test the new head position.
     */
    void move() {
        headPosition.relocateRadial(speed, headAngle);
        applyBounds();
        moveTail();
        repeatUpdateTrace.move();
        checkToEat();
        repeatCheckCut.move();
    }


    private void checkToCutTail() {
        int i = findCutIndex();
        if (i == -1) return;

        // Keeps list positions 0 through i + 1, leaving the touched part and one more; e.g. i = 10
        // with 20 parts removes 8 parts, each spawning an egg.
        while (tail.size() > i + 2) {
            cutLastTailPart();
        }
    }


    private void cutLastTailPart() {
        SuTailPart tailPart = tail.get(tail.size() - 1);
        tail.remove(tailPart);
        snakeUiElement.posMapTail.removeObject(tailPart);
        snakeUiElement.spawnEgg(tailPart.mineralType, tailPart.viewPosition, tailPart.viewAngle);
    }


    /**
     * Returns the list position of the first nearby part whose view position lies within 2 *
     * headRadius of the head (touching circles), or -1 if there is none.
     */
    private int findCutIndex() {
        snakeUiElement.updateNearbyTail();

        for (SuTailPart tailPart : snakeUiElement.nearbyTail) {
            if (headPosition.fastDistanceTo(tailPart.viewPosition) > 2 * headRadius) continue;
            if (headPosition.distanceTo(tailPart.viewPosition) > 2 * headRadius) continue;
            int i = tail.indexOf(tailPart);
            // Parts spaced one head radius apart always lie within two radii of the head near the
            // front, so only positions beyond STARTING_TAIL may cause a cut.
            if (i > STARTING_TAIL) return i;
        }

        return -1;
    }


    private void checkToEat() {
        // At most one item is eaten per move; the item's mineral type becomes the new part's type.
        SuItem item = findItemToEat();
        if (item == null) return;

        snakeUiElement.killItem(item);
        addTailPart(item.mineralType);
        snakeUiElement.spawnParticle(item);
    }


    private SuItem findItemToEat() {
        snakeUiElement.updateNearbyItems();

        Iterator<SuItem> iterator = snakeUiElement.nearbyItems.iterator();
        while (iterator.hasNext()) {
            SuItem item = iterator.next();
            if (headPosition.fastDistanceTo(item.position) > 2 * headRadius) continue;
            if (headPosition.distanceTo(item.position) > 2 * headRadius) continue;
            return item;
        }

        return null;
    }


    private void moveTail() {
        for (SuTailPart tailPart : tail) {
            tailPart.move();
        }
    }


    /**
     * This pair converts (speed, headAngle) to a vector and back so applyBounds() can flip one
     * component; the speed magnitude is unchanged.
     */
    private void updateTempSpeedVectorByActualSpeed() {
        tempSpeedVector.set(0, 0);
        tempSpeedVector.relocateRadial(speed, headAngle);
    }


    private void updateActualSpeedByTempSpeedVector() {
        speed = (float) Yio.distance(0, 0, tempSpeedVector.x, tempSpeedVector.y);
        headAngle = Yio.angle(0, 0, tempSpeedVector.x, tempSpeedVector.y);
    }


    /**
     * Each wall pushes the head back so its circle touches the wall, then forces the matching
     * velocity component to point inward; e.g. moving left at the left wall turns x positive and
     * keeps y.
     */
    private void applyBounds() {
        // Left wall
        if (headPosition.x - headRadius < bounds.x) {
            headPosition.x = bounds.x + headRadius;
            updateTempSpeedVectorByActualSpeed();
            tempSpeedVector.x = Math.abs(tempSpeedVector.x);
            updateActualSpeedByTempSpeedVector();
        }

        // Right wall
        if (headPosition.x + headRadius > bounds.x + bounds.width) {
            headPosition.x = bounds.x + bounds.width - headRadius;
            updateTempSpeedVectorByActualSpeed();
            tempSpeedVector.x = -Math.abs(tempSpeedVector.x);
            updateActualSpeedByTempSpeedVector();
        }

        // Bottom wall
        if (headPosition.y - headRadius < bounds.y) {
            headPosition.y = bounds.y + headRadius;
            updateTempSpeedVectorByActualSpeed();
            tempSpeedVector.y = Math.abs(tempSpeedVector.y);
            updateActualSpeedByTempSpeedVector();
        }

        // Top wall
        if (headPosition.y + headRadius > bounds.y + bounds.height) {
            headPosition.y = bounds.y + bounds.height - headRadius;
            updateTempSpeedVectorByActualSpeed();
            tempSpeedVector.y = -Math.abs(tempSpeedVector.y);
            updateActualSpeedByTempSpeedVector();
        }
    }

}
