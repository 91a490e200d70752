/*
 * Standard mineral picker: a scrollable dialog of minerals, used when the fast mineral UI setting
 * is off. Each updateDialog variant ends in the list-taking one, which rebuilds the dialog from
 * the list it is given.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.ChooseMineralDialog;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;

public class SceneChooseMineral extends AbstractChooseMineralScene{

    public ChooseMineralDialog chooseMineralDialog;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        chooseMineralDialog = (ChooseMineralDialog) uiFactory.getChooseMineralDialog()
                .setPosition(
                        0, 0.09, 0.8, 0.62
                )
                .centerHorizontal()
                .setAnimation(AnimationYio.down_short)
                .setAppearParameters(3, 2);
        chooseMineralDialog.setKey("mineral_selector");

        chooseMineralDialog.setDestroyParameters(1, 4);
    }


    @Override
    public void onLevelCreationEnd() {
        // With the fast selector enabled, this scene is skipped at level setup and its dialog is
        // not refreshed.
        if (SettingsController.getInstance().fastMineralUiEnabled) return;

        chooseMineralDialog.onLevelCreationEnd();
        updateDialog();
    }


    @Override
    public void updateDialog() {
        updateDialog(getPossibleMinerals());
    }


    @Override
    public void updateDialog(MineralHolder mineralHolder) {
        // A holder whose own list is null falls back to the level-wide possible minerals from the
        // minerals manager.
        ArrayList<Integer> possibleMinerals = mineralHolder.getPossibleMinerals();
        if (possibleMinerals == null) {
            updateDialog();
        } else {
            updateDialog(possibleMinerals);
        }
    }


    @Override
    public void updateDialog(ArrayList<Integer> possibleMinerals) {
        // Order matters: items are set first, then metrics are computed from them, then their
        // textures are applied. The scroll is reset last, so each refresh opens at the start of
        // the list.
        chooseMineralDialog
                .updateItems(possibleMinerals)
                .updateMetrics()
                .updateItemTextures()
                .resetScrollPosition();
    }


    @Override
    public void setMineralHolder(MineralHolder mineralHolder) {
        chooseMineralDialog.setMineralHolder(mineralHolder);
    }


}
