/*
 * Unit tests for small engine helpers: the FactorYio animation value, rectangle and point
 * geometry, the object pool, the key/value save tree and the periodic RepeatYio. Each test builds
 * its own objects and checks them against values worked out by hand, so the tests share no state
 * and can run in any order.
 */
package yio.tro.bleentoro.stuff;

import org.junit.Test;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.containers.tree.NodeAction;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class UtilitiesTest {

    @Test
    public void factorReachesItsTargetAndStays() {
        // Types 1 and 3 are both checked; 200 moves are assumed enough for either to settle at
        // speed 2, after which move must return false to show the factor has stopped changing.
        for (int type : new int[]{1, 3}) {
            FactorYio factor = new FactorYio();
            factor.appear(type, 2);
            for (int i = 0; i < 200; i++) factor.move();
            assertEquals(1, factor.get(), 0);
            assertFalse(factor.move());
            factor.destroy(type, 2);
            for (int i = 0; i < 200; i++) factor.move();
            assertEquals(0, factor.get(), 0);
            assertFalse(factor.move());
        }
    }

    @Test
    public void touchGeometry() {
        RectangleYio rectangle = new RectangleYio(10, 20, 100, 50);
        // Edges count as inside: (10,20) is the corner and (110,70) is x plus width, y plus
        // height; one unit past the right edge or below the bottom is outside.
        assertTrue(rectangle.isPointInside(new PointYio(10, 20)));
        assertTrue(rectangle.isPointInside(new PointYio(110, 70)));
        assertFalse(rectangle.isPointInside(new PointYio(111, 40)));
        assertFalse(rectangle.isPointInside(new PointYio(50, 19)));

        PointYio a = new PointYio(0, 0);
        PointYio b = new PointYio(3, 4);
        // A 3-4-5 triangle: the distance is 5, and moving (0,0) five units along atan2(4,3) lands
        // on (3,4) within rounding.
        assertEquals(5, a.distanceTo(b), 1e-5);
        assertEquals(Math.atan2(4, 3), a.angleTo(b), 1e-9);
        a.relocateRadial(5, a.angleTo(b));
        assertEquals(3, a.x, 1e-4);
        assertEquals(4, a.y, 1e-4);
    }

    static class Item implements ReusableYio {
        int value;

        @Override
        public void reset() {
            value = 0;
        }
    }

    @Test
    public void poolHandsBackFreedObjectsReset() {
        ObjectPoolYio<Item> pool = new ObjectPoolYio<Item>() {
            @Override
            public Item makeNewObject() {
                return new Item();
            }
        };
        Item item = pool.getNext();
        item.value = 7;
        // The same item is added twice; the test requires the pool to keep one copy only, so the
        // first getNext hands it back and the second must build a new object.
        pool.addWithCheck(item);
        pool.addWithCheck(item);
        assertSame(item, pool.getNext());
        // The value 7 set before freeing is back to 0, so reset ran between addWithCheck and
        // getNext.
        assertEquals(0, item.value);
        assertTrue(pool.getNext() != item);
    }

    @Test
    public void saveTreeSectionsLeavesAndOrder() {
        NodeYio<String, String> root = new NodeYio<>("root", "root", null);
        NodeYio<String, String> general = root.addChild("general");
        general.addChild("level_size", 2);
        general.addChild("ratio", 0.5);
        general.addChild("locked", true);
        root.addChild("buildings").addChild("b0", "5 3 4");

        assertEquals(2, root.getChild("general").getChild("level_size").getIntValue());
        assertEquals(0.5, general.getChild("ratio").getDoubleValue(), 0);
        assertTrue(general.getChild("locked").getBooleanValue());
        assertEquals("5 3 4", root.getChild("buildings").getChild("b0").getValue());
        assertNull(root.getChild("missing"));

        ArrayList<String> order = new ArrayList<>();
        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> node) {
                order.add(node.getKey() == null ? node.getValue() : node.getKey());
            }
        });
        // Breadth first: root, then its children in the order added, then all grandchildren, with
        // general's three children before b0.
        assertEquals("[root, general, buildings, level_size, ratio, locked, b0]", order.toString());
    }

    @Test
    public void repeatActsEveryPeriod() {
        int[] count = {0};
        // A period of 3 over nine moves must give exactly three actions, one for every three calls
        // to move.
        RepeatYio<Object> repeat = new RepeatYio<Object>(null, 3) {
            @Override
            public void performAction() {
                count[0]++;
            }
        };
        for (int i = 0; i < 9; i++) repeat.move();
        assertEquals(3, count[0]);
    }
}
