/*
 * A building icon for the panel. Its command string is the key for both the icon, taken from the
 * construction menu, and the caption, taken from the building permission manager. setBuildingType
 * stores the numeric type as its decimal string, so both paths work from the same key.
 */
package yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.buildings.PermissionBuildingsManager;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.ConstructionMenu;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SpItemBuilding extends AbstractSpItem{

    String command;


    public SpItemBuilding(ScrollablePanel scrollablePanel) {
        super(scrollablePanel);
        command = null;
    }


    @Override
    protected float getInitialSize() {
        // Building icons are larger than mineral icons (0.13 vs 0.10 of width) and use a draw
        // radius of size/3 instead of size/4.
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public TextureRegion getTextureRegion() {
        ConstructionMenu constructionMenu = Scenes.constructionMenu.constructionMenu;
        return constructionMenu.getIconTexture(command);
    }


    @Override
    protected void updateViewRadius() {
        viewRadius = size / 3;
    }


    @Override
    public boolean hasText() {
        return true;
    }


    public void updateText() {
        // The caption changes only when this is called, and it reads command, so the command must
        // be set first.
        PermissionBuildingsManager permissionBuildingsManager = scrollablePanel.getGameController().objectsLayer.permissionBuildingsManager;
        setText(permissionBuildingsManager.getPermissionString(command));
    }


    public void setBuildingType(int buildingType) {
        command = "" + buildingType;
    }


    public void setCommand(String command) {
        this.command = command;
    }


    public String getCommand() {
        return command;
    }
}
