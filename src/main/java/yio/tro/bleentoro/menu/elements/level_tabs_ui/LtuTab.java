/*
 * One page of the level tabs UI. It holds labels and buttons in tab-local coordinates, the texture
 * the renderer bakes from them, and the screen rectangle where that texture is shown. Buttons made
 * by addButton keep a reference back to this tab, so they can offset touches and view positions by
 * viewPosition.
 */
package yio.tro.bleentoro.menu.elements.level_tabs_ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class LtuTab {

    LevelTabsUI levelTabsUI;
    ArrayList<LtuLabel> labels;
    ArrayList<LtuButton> buttons;
    public RectangleYio viewPosition;
    public TextureRegion textureRegion;


    public LtuTab(LevelTabsUI levelTabsUI) {
        this.levelTabsUI = levelTabsUI;
        viewPosition = new RectangleYio();
        textureRegion = null;
        labels = new ArrayList<>();
        buttons = new ArrayList<>();
    }


    public void clear() {
        labels.clear();
        buttons.clear();
    }


    public void addLabel(String text, PointYio position) {
        LtuLabel ltuLabel = new LtuLabel(text, position);
        Yio.addToEndByIterator(labels, ltuLabel);
    }


    public int getTabIndex() {
        // The index is this tab's place in the owner's list, found by a linear search, and is -1
        // if the tab is not in it.
        return levelTabsUI.tabs.indexOf(this);
    }


    public LtuButton addButton(TextureRegion textureRegion, RectangleYio position, String command, boolean isLevelIcon) {
        LtuButton ltuButton = new LtuButton(this, isLevelIcon);
        // Position is set before anything else because setPosition also builds the button's touch
        // area.
        ltuButton.setPosition(position);
        ltuButton.setCommand(command);
        ltuButton.setTextureRegion(textureRegion);
        Yio.addToEndByIterator(buttons, ltuButton);

        return ltuButton;
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }
}
