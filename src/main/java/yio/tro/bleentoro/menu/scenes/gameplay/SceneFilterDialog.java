/*
 * Shows the filter dialog for a splitter, with a default close button. setSplitter passes the
 * splitter into the dialog, so initialize must have built the dialog first. Closing the scene runs
 * the parent cleanup and then deselects the game object.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.Splitter;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.filter_dialog.FilterDialog;

public class SceneFilterDialog extends GameplaySceneYio{

    private FilterDialog filterDialog;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        filterDialog = (FilterDialog) ((FilterDialog) ((FilterDialog) ((FilterDialog) uiFactory.getFilterDialog()
                .setSize(0.76)
                .setPosition(0, 0.09)
                .centerHorizontal()
                .setAnimation(AnimationYio.down_short))
                .setAppearParameters(3, 2))
                .setKey("filter_dialog"))
                .setDestroyParameters(1, 4);
    }


    @Override
    protected void onDestroy() {
        // The parent cleanup runs before deselecting.
        super.onDestroy();
        yioGdxGame.gameController.objectsLayer.deselect();
    }


    public void setSplitter(Splitter splitter) {
        filterDialog.setSplitter(splitter);
    }


    @Override
    public void onLevelCreationEnd() {
        // The dialog is null until initialize has run, so a level creation end before the scene
        // was first built is ignored.
        if (filterDialog != null) {
            filterDialog.onLevelCreationEnded();
        }
    }
}
