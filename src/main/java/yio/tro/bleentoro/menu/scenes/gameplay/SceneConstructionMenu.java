/*
 * Builds the construction menu scene: a full-width panel with the default close button, whose tabs
 * are rendered once at initialization. Level end notices are passed on to the menu.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.ConstructionMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneConstructionMenu extends GameplaySceneYio{

    public ConstructionMenu constructionMenu;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        constructionMenu = (ConstructionMenu) uiFactory.getConstructionMenu()
                .setSize(1, GraphicsYio.convertToHeight(0.7))
                .centerHorizontal()
                .setAppearParameters(3, 2)
                .setDestroyParameters(1, 6);
        constructionMenu.renderTabs();
        constructionMenu.setKey("construction_menu");
        constructionMenu.setAnimation(AnimationYio.down);
    }


    @Override
    public void onLevelCreationEnd() {
        // The field is null until initialize runs, so a level end notice arriving earlier is
        // ignored.
        if (constructionMenu != null) {
            constructionMenu.onLevelCreationEnded();
        }
    }
}
