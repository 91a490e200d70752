/*
 * Holds one page of the construction menu: text labels, build buttons, a view rectangle and an
 * optional texture. ConstructionMenu creates one tab per section, BmLayout fills it through
 * addLabel and addButton, and every frame the menu rewrites viewPosition so the tab slides with
 * the swipe slider.
 */
package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class BmTab {

    ConstructionMenu constructionMenu;
    /**
     * Written each frame by ConstructionMenu.updateTabsPositions. x is shifted by the slider, and
     * y and size are copied from the menu's view.
     */
    public RectangleYio viewPosition;
    /**
     * Stays null until setTextureRegion is called.
     */
    public TextureRegion textureRegion;
    ArrayList<BmLabel> labels;
    public ArrayList<BmButton> buttons;


    public BmTab(ConstructionMenu constructionMenu) {
        this.constructionMenu = constructionMenu;

        viewPosition = new RectangleYio();
        textureRegion = null;
        labels = new ArrayList<>();
        buttons = new ArrayList<>();
    }


    /**
     * Only empties the two lists. viewPosition and textureRegion are kept.
     */
    public void clear() {
        labels.clear();
        buttons.clear();
    }


    public void addLabel(String title, PointYio position) {
        BmLabel bmLabel = new BmLabel(title, position);
        Yio.addToEndByIterator(labels, bmLabel);
    }


    /**
     * Each button keeps a reference to this tab. Its command string is what BuildActionPerformer
     * and the permission lookups later match on.
     */
    public BmButton addButton(TextureRegion textureRegion, RectangleYio position, String command) {
        BmButton bmButton = new BmButton(this);
        bmButton.setPosition(position);
        bmButton.setCommand(command);
        bmButton.setTextureRegion(textureRegion);

        Yio.addToEndByIterator(buttons, bmButton);

        return bmButton;
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    @Override
    public String toString() {
        // Shows -1 once the tab is no longer in the menu's list, for example after createTabs
        // rebuilt the tabs.
        return "[BmTab: " + constructionMenu.tabs.indexOf(this) + "]";
    }
}
