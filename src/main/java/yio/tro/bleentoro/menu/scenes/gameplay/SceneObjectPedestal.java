/*
 * Shows an object pedestal 0.2 wide and centered, and closes itself once its icon is touched.
 * Touching selects the pedestal, disables its icon, and then destroys the scene. Destroying runs
 * the parent cleanup and then deselects the game object.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.ObjectPedestal;

public class SceneObjectPedestal extends GameplaySceneYio {

    public ObjectPedestal objectPedestal;
    private double opWidth;


    @Override
    protected void initialize() {
        opWidth = 0.2;

        objectPedestal = (ObjectPedestal) uiFactory.getObjectPedestal()
                .setSize(opWidth)
                .centerHorizontal()
                .setAppearParameters(3, 1.5)
                .setAnimation(AnimationYio.down);
    }


    public void onIconTouched() {
        // The pedestal is selected and its icon disabled before destroy, so onDestroy's deselect
        // runs after those updates.
        objectPedestal.select();
        objectPedestal.disableIcon();

        destroy();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the parent cleanup, clearing the selection in the game's objects layer.
        yioGdxGame.gameController.objectsLayer.deselect();
    }
}
