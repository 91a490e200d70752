/*
 * Base for the two mineral picking scenes. getCurrentScene reads the fast mineral UI setting and
 * returns either the fast selector or the standard dialog, so callers can reach whichever one is
 * active. They then use the same holder and update methods on it.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.menu.scenes.Scenes;

public abstract class AbstractChooseMineralScene extends GameplaySceneYio {


    /**
     * Returns the minerals manager's own list rather than a copy, so any change made through it
     * changes the level's possible minerals.
     */
    protected ArrayList<Integer> getPossibleMinerals() {
        return menuControllerYio.yioGdxGame.gameController.objectsLayer.mineralsManager.possibleMinerals;
    }


    public static AbstractChooseMineralScene getCurrentScene() {
        AbstractChooseMineralScene scene;

        if (SettingsController.getInstance().fastMineralUiEnabled) {
            scene = Scenes.fastMineralSelector;
        } else {
            scene = Scenes.chooseMineral;
        }

        return scene;
    }


    public abstract void setMineralHolder(MineralHolder mineralHolder);


    public abstract void updateDialog();


    public abstract void updateDialog(ArrayList<Integer> arrayList);


    public abstract void updateDialog(MineralHolder mineralHolder);


}
