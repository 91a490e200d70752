/*
 * Builds the building info scene, a bottom-aligned dialog with the default close button, and
 * reports whether that dialog is showing.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.about_building.AboutBuildingDialog;

public class SceneAboutBuilding extends GameplaySceneYio{

    public AboutBuildingDialog dialog;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        dialog = (AboutBuildingDialog) uiFactory.getAboutBuildingDialog()
                .setSize(0.9, 0.6)
                .centerHorizontal()
                .alignBottom(0.15)
                .setAnimation(AnimationYio.down_short);
    }


    /**
     * Any animation factor above zero counts as visible, not only a fully shown dialog. Before
     * initialize creates the dialog this returns false.
     */
    public boolean isCurrentlyVisible() {
        if (dialog == null) return false;
        return dialog.getFactor().get() > 0;
    }
}
