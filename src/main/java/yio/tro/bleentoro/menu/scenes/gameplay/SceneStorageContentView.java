package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.storage_content.StorageContentView;

/**
 * Popup with the minerals inside a storage, opened by tapping the storage in action mode. A touch
 * anywhere else closes it. The storage is given after create(), through contentView.setStorage().
 */
public class SceneStorageContentView extends GameplaySceneYio {

    public StorageContentView contentView;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        contentView = uiFactory.getStorageContentView()
                .setSize(0.5, 0.1)
                .centerHorizontal()
                .centerVertical()
                .setAnimation(AnimationYio.center);
    }
}
