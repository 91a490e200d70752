/*
 * Debug scene that stacks one DebugGraphView per entry of types inside a scrollable area, each
 * named after the move behavior class FactorYio returns for that index. Pressing Go only sets two
 * flags, and move does the work across frames. It destroys every graph at once, waits at least 800
 * ms, and makes them all appear again only after each graph's factor has dropped to zero, so the
 * appear animations replay from scratch. onAppear clears both flags, so a pending replay is
 * dropped when the scene is entered again.
 */
package yio.tro.bleentoro.menu.scenes.debug;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.elements.DebugGraphView;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.ScrollableAreaYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class SceneCheckFactorYio extends SceneYio{

    private ScrollableAreaYio scrollableAreaYio;
    private int[] types;
    /**
     * Set together by the Go button and consumed by move. The destroy step runs on the next frame,
     * while the appear step also waits for the timer and for every graph to reach zero.
     */
    private boolean readyToDestroyGraphs;
    private boolean readyToAppearGraphs;
    /**
     * Time in milliseconds after which the appear step may run, set 800 ms past the moment of the
     * destroy step.
     */
    private long timeToAppearGraphs;
    private CircleButtonYio backButton;


    @Override
    protected void initialize() {
        setBackground(2);
        createInternals();
        backButton = spawnBackButton(Reaction.rbDebugTestsMenu);
        createGoButton();
    }


    private void createGoButton() {
        uiFactory.getButton().setSize(0.4, 0.07)
                .alignTop(0.03)
                .setTouchOffset(0.07)
                .setForcedShadow(true)
                .alignRight(0.05)
                .renderText("Go")
                .setAnimation(AnimationYio.up)
                .setReaction(new Reaction() {
            @Override
            protected void reaction() {
                readyToAppearGraphs = true;
                readyToDestroyGraphs = true;
            }
        });
    }


    private void goAppearGraphs() {
        for (InterfaceElement element : getLocalElementsList()) {
            if (!(element instanceof DebugGraphView)) continue;
            element.appear();
        }
    }


    private void goDestroyGraphs() {
        for (InterfaceElement element : getLocalElementsList()) {
            if (!(element instanceof DebugGraphView)) continue;
            element.destroy();
        }
    }


    @Override
    protected void onAppear() {
        readyToAppearGraphs = false;
        readyToDestroyGraphs = false;
    }


    @Override
    public void move() {
        if (readyToDestroyGraphs) {
            goDestroyGraphs();
            readyToDestroyGraphs = false;
            // Leaves the destroy animations time to play before appear is tried. For example, a
            // destroy at t=1000 lets no appear check pass until t exceeds 1800.
            timeToAppearGraphs = System.currentTimeMillis() + 800;
        }

        if (readyToAppearGraphs && System.currentTimeMillis() > timeToAppearGraphs) {
            // Even after the delay, appearing waits until every graph reads 0, so a slow destroy
            // animation only postpones the appear to a later frame.
            if (allGraphDestroyed()) {
                goAppearGraphs();
                readyToAppearGraphs = false;
            }
        }
    }


    private boolean allGraphDestroyed() {
        for (InterfaceElement element : getLocalElementsList()) {
            if (!(element instanceof DebugGraphView)) continue;
            // A graph whose factor is still above zero is mid-animation. Buttons and other
            // non-graph elements are skipped.
            if (element.getFactor().get() > 0) return false;
        }

        return true;
    }


    private void createInternals() {
        // The order matters: the area must exist to be the graphs' parent, and types must be
        // filled before createGraphs loops over it.
        createArea();
        createList();
        createGraphs();
    }


    private void createGraphs() {
        DebugGraphView lastElement = null;
        for (int i = 0; i < types.length; i++) {
            lastElement = uiFactory.getDebugGraphView().setParent(scrollableAreaYio)
                    .setSize(0.9)
                    .centerHorizontal()
                    .setName(FactorYio.getMoveBehaviorByIndex(types[i]).getClass().getSimpleName())
                    .setAppearParameters(types[i], 1)
                    .draw(types[i], 1)
                    .setAnimation(AnimationYio.def)
                    .setTouchable(false);
            // The first graph is pinned to the top of the area, and each later one is aligned 0.15
            // below previousElement, which stacks them downward.
            if (i == 0) {
                lastElement.alignTop();
            } else {
                lastElement.alignBottom(previousElement, 0.15);
            }
        }
    }


    private void createList() {
        // Indices passed to FactorYio.getMoveBehaviorByIndex and to each graph's appear and draw
        // parameters. Their order is the top-to-bottom order of the graphs.
        types = new int[]{6, 2, 0, 1, 3};
    }


    private void createArea() {
        scrollableAreaYio = uiFactory.getScrollableAreaYio().setSize(1, 0.85);
    }
}
