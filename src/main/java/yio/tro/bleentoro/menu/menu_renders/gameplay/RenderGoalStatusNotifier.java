/*
 * Renders the goal status notifier by handing each goal block to that block's own render system,
 * in both layers. Nothing is drawn while the notifier's factor is below 0.5. Borders are drawn in
 * list order in the first layer, and tiles in reverse order in the second layer.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.completion_notifier.GoalStatusBlock;
import yio.tro.bleentoro.menu.elements.gameplay.completion_notifier.GoalStatusNotifier;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;

public class RenderGoalStatusNotifier extends RenderInterfaceElement {


    private GoalStatusNotifier goalStatusNotifier;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        goalStatusNotifier = (GoalStatusNotifier) element;
        // The same 0.5 threshold is used in both layers, so borders and tiles appear and disappear
        // together.
        if (goalStatusNotifier.getFactor().get() < 0.5) return;

        for (GoalStatusBlock goalBlock : goalStatusNotifier.goalBlocks) {
            // First-layer borders are drawn in list order, since only the second-layer tiles need
            // reverse ordering.
            goalBlock.getRenderSystem().renderFirstLayer(goalBlock);
        }
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        goalStatusNotifier = (GoalStatusNotifier) element;
        if (goalStatusNotifier.getFactor().get() < 0.5) return;

        // drawn back to front so the first block ends up on top
        for (int i = goalStatusNotifier.goalBlocks.size() - 1; i >= 0; i--) {
            GoalStatusBlock goalBlock = goalStatusNotifier.goalBlocks.get(i);
            goalBlock.getRenderSystem().renderSecondLayer(goalBlock);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
