/*
 * Hosts the quick mineral picker view and keeps its list of minerals current. Every refresh runs
 * through the updateDialog overloads and ends in the view's updateItems. A mineral holder's own
 * list is used when it is not null; otherwise the list comes from getPossibleMinerals in the
 * parent scene. At level creation end the refresh happens only when the fast mineral setting is
 * on.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FastMineralSelectorView;

public class SceneFastMineralSelector extends AbstractChooseMineralScene{

    public FastMineralSelectorView fastMineralSelectorView;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        // The casts restore the view's type after builder calls that return a more general element
        // type.
        fastMineralSelectorView = (FastMineralSelectorView) ((FastMineralSelectorView) ((FastMineralSelectorView) uiFactory.getFastMineralSelectorView()
                .setPosition(0, 0, 1, 0.65)
                .setTitleText("minerals")
                .centerHorizontal()
                .setAnimation(AnimationYio.down_short)
                .setAppearParameters(3, 2))
                .setKey("mineral_selector"))
                .setDestroyParameters(1, 4);
    }


    @Override
    public void onLevelCreationEnd() {
        // When the setting is off, neither the items nor the view's own level-end handling run.
        if (SettingsController.getInstance().fastMineralUiEnabled) {
            updateDialog();
            fastMineralSelectorView.onLevelCreationEnd();
        }
    }


    @Override
    public void updateDialog() {
        updateDialog(getPossibleMinerals());
    }


    @Override
    public void updateDialog(MineralHolder mineralGenerator) {
        ArrayList<Integer> possibleMinerals = mineralGenerator.getPossibleMinerals();
        // A holder that returns null falls back to the no-argument overload, so the list from
        // getPossibleMinerals is shown instead.
        if (possibleMinerals == null) {
            updateDialog();
        } else {
            updateDialog(possibleMinerals);
        }
    }


    @Override
    public void updateDialog(ArrayList<Integer> possibleMinerals) {
        fastMineralSelectorView.updateItems(possibleMinerals);
    }


    @Override
    public void setMineralHolder(MineralHolder mineralHolder) {
        // Forwarded to the view; the scene keeps no holder of its own.
        fastMineralSelectorView.setMineralHolder(mineralHolder);
    }
}
