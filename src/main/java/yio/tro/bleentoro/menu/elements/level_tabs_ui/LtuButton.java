/*
 * A clickable icon inside one tab of the level tabs UI, kept in coordinates local to that tab.
 * setPosition stores the local rectangle and derives an enlarged touch area from it. isTouched
 * shifts a screen point into tab space before testing that area, and updateViewPosition maps the
 * rectangle back to screen space, scaling it while the UI's appearance factor is below 1. select
 * starts a fading highlight that moveSelection advances on each call. For level icons the command
 * string holds the level index, which is used both for the shown text and for looking up the level
 * by difficulty.
 */
package yio.tro.bleentoro.menu.elements.level_tabs_ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class LtuButton {

    RectangleYio position;
    TextureRegion textureRegion;
    float touchOffset;
    String command;
    LtuTab ltuTab;
    RectangleYio viewPosition;
    FactorYio selectionFactor;
    boolean selected;
    boolean isLevelIcon;
    Difficulty difficulty;
    PointYio convertedTouch;
    RectangleYio touchArea;
    boolean textVisible;


    public LtuButton(LtuTab ltuTab, boolean isLevelIcon) {
        this.ltuTab = ltuTab;
        this.isLevelIcon = isLevelIcon;
        selectionFactor = new FactorYio();
        selected = false;
        convertedTouch = new PointYio();
        viewPosition = new RectangleYio();
        touchArea = new RectangleYio();
        textVisible = true;
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    public void setPosition(RectangleYio position) {
        this.position = position;
        // The default touch margin is 1% of screen width, so a 1000-wide screen gives 10 units on
        // every side; the layout may later replace it with a larger one.
        setTouchOffset(0.01f * GraphicsYio.width);
    }


    public void setCommand(String command) {
        this.command = command;
    }


    public void select() {
        // The highlight starts at full and is set falling, so repeated moveSelection calls fade it
        // out.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
        selected = true;
    }


    public void moveSelection() {
        if (!selected) return;
        selectionFactor.move();
        // The flag clears only once the factor reads exactly zero, which ends further moves until
        // the next select.
        if (selectionFactor.get() == 0) selected = false;
    }


    public void updateViewPosition() {
        // While the tabs are still appearing, the rectangle is scaled toward the tab's origin
        // instead of placed at full size.
        if (ltuTab.levelTabsUI.getFactor().get() < 1) {
            updateViewPositionInAnimation();
            return;
        }

        // The view rectangle grows by touchOffset on each side, so with the tab at x 0, position.x
        // 100 and offset 10 it spans from x 90 with width position.width + 20.
        viewPosition.x = ltuTab.viewPosition.x + position.x - touchOffset;
        viewPosition.y = ltuTab.viewPosition.y + position.y - touchOffset;
        viewPosition.width = position.width + touchOffset * 2;
        viewPosition.height = position.height + touchOffset * 2;
    }


    private void updateViewPositionInAnimation() {
        float animation = ltuTab.levelTabsUI.getFactor().get();
        // At factor 0.5 with position.x 100 and offset 10 the left edge sits at tab x + 45 and the
        // width halves, so buttons grow out from the tab corner as the factor rises.
        viewPosition.x = ltuTab.viewPosition.x + (position.x - touchOffset) * animation;
        viewPosition.y = ltuTab.viewPosition.y + (position.y - touchOffset) * animation;
        viewPosition.width = (position.width + touchOffset * 2) * animation;
        viewPosition.height = (position.height + touchOffset * 2) * animation;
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


    public String getText() {
        if (isLevelIcon) {
            int levelIndex = getLevelIndex();
            // Level index 0 on the first tab shows "?"; any other level shows its number, and
            // non-level buttons treat the command as a translation key.
            return levelIndex == 0 && ltuTab.getTabIndex() == 0 ? "?" : "" + levelIndex;
        }

        return LanguagesManager.getInstance().getString(command);
    }


    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }


    public boolean isTouched(PointYio touchPoint) {
        // The touch area is in tab-local space, so the tab's screen origin is subtracted first;
        // convertedTouch is reused across calls.
        convertedTouch.x = touchPoint.x - ltuTab.viewPosition.x;
        convertedTouch.y = touchPoint.y - ltuTab.viewPosition.y;
        return touchArea.isPointInside(convertedTouch);
    }


    public Difficulty getDifficulty() {
        return difficulty;
    }


    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }


    public AbstractCampaignLevel getLevel() {
        return LevelStorage.getInstance().getLevel(difficulty, getLevelIndex());
    }


    /**
     * position must already be set, because the touch area is copied from it and then widened by
     * offset on all four sides.
     */
    public void setTouchOffset(float offset) {
        touchOffset = offset;
        touchArea.setBy(position);
        touchArea.x -= offset;
        touchArea.y -= offset;
        touchArea.width += offset * 2;
        touchArea.height += offset * 2;
    }


    public int getLevelIndex() {
        // For level icons the command must be numeric or Integer.valueOf throws
        // NumberFormatException; other buttons report -1.
        return isLevelIcon ? Integer.valueOf(command) : -1;
    }

}
