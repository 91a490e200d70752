/*
 * Decides which rails may be linked. With the filter off, any two non-null rails are linked both
 * ways; with it on, only rails whose connection cells form an enabled allowed pair are linked.
 * Pair objects are pooled: allowLink reuses a disabled entry before appending a new one. Turning
 * the filter on disables every pair, so allowed pairs must be registered after
 * setFilterEnabled(true).
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class RailLinker {


    RailwayModel railwayModel;
    ArrayList<PairRail> pairs;
    boolean filterEnabled;


    public RailLinker(RailwayModel railwayModel) {
        this.railwayModel = railwayModel;
        pairs = new ArrayList<>();
        filterEnabled = false;
    }


    /**
     * Links are symmetric: each rail records the other, so a walk from either side sees the link.
     */
    public void linkTwoRailways(Railway one, Railway two) {
        if (one == null) return;
        if (two == null) return;
        if (!canLinkTwoRailways(one, two)) return;
        one.addLinkedObject(two);
        two.addLinkedObject(one);
    }


    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;

        // disable all pairs
        if (filterEnabled) {
            for (PairRail pair : pairs) {
                pair.enabled = false;
            }
        }
    }


    /**
     * Skips pairs already enabled in either order, then fills a reused or new pool entry.
     */
    public void allowLink(Cell one, Cell two) {
        if (containsPair(one, two)) return;
        PairRail pairRail = getNextRailPair();
        pairRail.one = one;
        pairRail.two = two;
    }


    private PairRail getNextRailPair() {
        // try to find disabled pair
        for (PairRail pairRail : pairs) {
            if (pairRail.enabled) continue;
            pairRail.enabled = true;
            return pairRail;
        }

        // create new pair, nothing found
        PairRail newPair = new PairRail();
        newPair.enabled = true;
        Yio.addToEndByIterator(pairs, newPair);
        return newPair;
    }


    /**
     * Compares the cells the rails connect to, not the rail objects.
     */
    private boolean canLinkTwoRailways(Railway one, Railway two) {
        if (!filterEnabled) return true;
        return containsPair(one.getConnection(), two.getConnection());
    }


    private boolean containsPair(Cell one, Cell two) {
        for (PairRail pair : pairs) {
            if (!pair.enabled) continue;
            if (pair.equals(one, two)) return true;
        }
        return false;
    }


    /**
     * Rebuilds the allowed pairs from the current links. Each link is seen from both rails, but
     * the reverse sighting is rejected as a duplicate; rails A and B linked to each other yield
     * one pair.
     */
    public void updatePairsByAllLinks() {
        clearPairs();
        for (Railway raw1 : railwayModel.railways) {
            for (GameObject gameObject : raw1.linkedObjects) {
                Railway raw2 = (Railway) gameObject;
                allowLink(raw1.getConnection(), raw2.getConnection());
            }
        }
    }


    public void clearPairs() {
        pairs.clear();
    }


    public ArrayList<PairRail> getPairs() {
        return pairs;
    }


    /**
     * Unordered pair of cells; enabled false marks a free pool slot rather than a forbidden pair.
     */
    public class PairRail implements SavableYio {

        Cell one, two;
        boolean enabled;


        boolean equals(Cell one, Cell two) {
            // && binds tighter than ||, so this matches the cells in either order.
            return one == this.one && two == this.two || one == this.two && two == this.one;
        }


        @Override
        public void saveTo(NodeYio<String, String> node) {
            node.addChild("x1", one.i);
            node.addChild("y1", one.j);
            node.addChild("x2", two.i);
            node.addChild("y2", two.j);
        }


        @Override
        public void loadFrom(NodeYio<String, String> node) {

        }
    }
}
