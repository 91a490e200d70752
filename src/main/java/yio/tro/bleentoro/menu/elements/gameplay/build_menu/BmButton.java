/*
 * Holds the state of one construction menu button: its rectangle inside the tab, a screen
 * rectangle enlarged by a small margin for highlighting, a fading selection highlight and an
 * optional status text. The tab's screen position is read on each call, so updateViewPosition and
 * updateStatusPosition must run again whenever the tab moves.
 */
package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * One command button on a construction menu tab. position is relative to the tab, viewPosition and
 * statusPosition are in screen coordinates. The status is a short text (the build limit) drawn in
 * the button's bottom-right corner.
 */
public class BmButton {

    BmTab bmTab;
    RectangleYio position;
    RectangleYio viewPosition;
    public TextureRegion textureRegion;
    public String command;
    public FactorYio selectionFactor;
    boolean selected;
    /**
     * Margin added to every side of the button for touches and the view rectangle; it stays 0
     * until setPosition is called.
     */
    float touchOffset;
    public String status;
    public PointYio statusPosition;
    float statusWidth, statusHeight;


    public BmButton(BmTab bmTab) {
        this.bmTab = bmTab;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        textureRegion = null;
        command = null;
        selectionFactor = new FactorYio();
        selected = false;
        touchOffset = 0;
        status = null;
        statusPosition = new PointYio();
    }


    public void setPosition(RectangleYio position) {
        // Copies the values, so later changes to the caller's rectangle do not move the button.
        this.position.setBy(position);
        touchOffset = 0.01f * GraphicsYio.width;
    }


    public void setCommand(String command) {
        this.command = command;
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    /**
     * The highlight starts at 1 and fades out; moveSelection clears the flag once it reaches 0.
     */
    public void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
        selected = true;
    }


    public void moveSelection() {
        if (!selected) return;
        selectionFactor.move();
        // The flag clears only once the factor reaches exactly 0; until then isSelected stays
        // true.
        if (selectionFactor.get() == 0) selected = false;
    }


    /**
     * Tab-local position plus the tab's screen corner, widened by touchOffset on each side. With
     * the tab at (100, 0), the button at (10, 20) sized 50 and an offset of 4, the result is (106,
     * 16) sized 58.
     */
    public void updateViewPosition() {
        viewPosition.x = bmTab.viewPosition.x + position.x - touchOffset;
        viewPosition.y = bmTab.viewPosition.y + position.y - touchOffset;
        viewPosition.width = position.width + 2 * touchOffset;
        viewPosition.height = position.height + 2 * touchOffset;
    }


    /**
     * Computes the same enlarged bounds afresh instead of reading viewPosition, so it holds even
     * if updateViewPosition has not run since the tab moved; points exactly on the edge do not
     * count.
     */
    public boolean isTouched(PointYio touchPoint) {
        float x = bmTab.viewPosition.x + position.x;
        float y = bmTab.viewPosition.y + position.y;
        return touchPoint.x > x - touchOffset && touchPoint.x < x + position.width + touchOffset &&
                touchPoint.y > y - touchOffset && touchPoint.y < y + position.height + touchOffset;
    }


    public void setStatus(String status) {
        this.status = status;
        // Status size is measured only here, so resetStatus keeps the old measurements until the
        // next setStatus.
        statusWidth = GraphicsYio.getTextWidth(bmTab.constructionMenu.statusFont, status);
        statusHeight = GraphicsYio.getTextHeight(bmTab.constructionMenu.statusFont, status);
        updateStatusPosition();
    }


    public void resetStatus() {
        status = null;
    }


    public boolean hasStatus() {
        return status != null;
    }


    public void updateStatusPosition() {
        // Right-aligned with the button's right edge; y lies one text height above the bottom
        // edge, so the text sits inside the bottom-right corner.
        statusPosition.x = bmTab.viewPosition.x + position.x + position.width - statusWidth;
        statusPosition.y = bmTab.viewPosition.y + position.y + statusHeight;
    }


    /**
     * Only statuses of buttons on the visible part of the sliding tabs are drawn.
     */
    public boolean isStatusVisible() {
        // Only the horizontal extent is checked, against the range from 0 to the screen width.
        return statusPosition.x + statusWidth > 0 && statusPosition.x < GraphicsYio.width;
    }


    public FactorYio getSelectionFactor() {
        return selectionFactor;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public boolean isSelected() {
        return selected;
    }


    @Override
    public String toString() {
        return "[BmButton: " + command + "]";
    }
}
