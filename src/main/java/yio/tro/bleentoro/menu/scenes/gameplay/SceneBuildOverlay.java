/*
 * Builds the build mode overlay from three small icon buttons: one opens the construction menu,
 * one switches to action mode and one opens the info panel. The last two are clones of the first.
 * They share its size, touch offset and selection texture, and differ only in alignment, texture
 * and key.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneBuildOverlay extends GameplaySceneYio {

    public ButtonYio actionModeButton, infoButton;
    public ButtonYio constructionMenuButton;


    @Override
    protected void initialize() {
        constructionMenuButton = uiFactory.getButton()
                .setSize(GraphicsYio.convertToWidth(0.05))
                .loadTexture("game/build_overlay/plus.png")
                .setTouchOffset(0.08)
                .setSelectionTexture(GraphicsYio.loadTextureRegion("menu/selection.png", true))
                .setKey("construction_menu_button");
        constructionMenuButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                // Clears the current object selection before the construction menu opens.
                gameController.objectsLayer.deselect();
                Scenes.constructionMenu.create();
            }
        });

        actionModeButton = uiFactory.getButton().clone(constructionMenuButton)
                .alignRight()
                .loadTexture("game/build_overlay/action.png")
                .setKey("action_mode_button");
        actionModeButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                // Destroys this overlay first, then asks the controller to enter action mode.
                destroy();
                gameController.applyActionMode();
            }
        });

        infoButton = uiFactory.getButton().clone(constructionMenuButton)
                .alignTop()
                .loadTexture("game/build_overlay/info_icon.png")
                .setKey("info_button");
        infoButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.infoPanel.create();
            }
        });
    }

}
