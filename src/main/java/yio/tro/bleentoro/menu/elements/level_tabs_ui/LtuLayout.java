/*
 * Derives layout sizes from the tab rectangle and screen width, then fills the tabs with labels
 * and buttons. initMetrics has to run first, because every size depends on tabPosition.
 * parseSections gives each section a title and a six-column grid of level icons. makeExtraTab adds
 * a wide centred button and addTurnPageButtons adds arrows. updateIcons later swaps icon textures
 * to match each level's locked or completed state. Coordinates are local to the tab with y growing
 * upward, so rows go from the top down by lowering y.
 */
package yio.tro.bleentoro.menu.elements.level_tabs_ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class LtuLayout {

    private TextureRegion completedLevelIcon;
    private TextureRegion lockedLevelIcon;
    private TextureRegion unlockedLevelIcon;
    private TextureRegion turnPageIcon;
    private TextureRegion defButtonTexture;
    LevelTabsUI levelTabsUI;
    float baseMetric;
    float leftOffset;
    float topOffset;
    float iconOffset;
    float distanceFromTextToButtons;
    float lvlIconSize;
    RectangleYio tabPosition;
    float turnPageIconSize;
    public static final int COLUMNS = 6;
    int maxNumberOfIconsOnOnePage;


    public LtuLayout(LevelTabsUI levelTabsUI) {
        this.levelTabsUI = levelTabsUI;

        loadTextures();
    }


    private void updateMetrics() {
        baseMetric = 0.02f * GraphicsYio.width;
        leftOffset = baseMetric * 3;
        topOffset = baseMetric * 4;
        distanceFromTextToButtons = 3 * baseMetric;
        iconOffset = baseMetric * 1.5f;
        // Six icons share the width after two side margins and five gaps: with baseMetric 20 and
        // tab width 900, (900 - 120 - 150) / 6 = 105.
        lvlIconSize = (tabPosition.width - leftOffset * 2 - iconOffset * 5) / (float) COLUMNS;
        turnPageIconSize = lvlIconSize / 2;
        updateMaxNumberOfIconsOnOnePage();
    }


    public void updateMaxNumberOfIconsOnOnePage() {
        // Continuing that example with tab height 1200, the space is 1200 - 160 - 120 = 920, and
        // 920 / (105 + 30) truncates to 6 rows, so 36 icons fit.
        float hMax = tabPosition.height - topOffset * 2 - distanceFromTextToButtons * 2;
        int lines = (int) (hMax / (lvlIconSize + iconOffset));
        maxNumberOfIconsOnOnePage = lines * COLUMNS;
    }


    private void loadTextures() {
        lockedLevelIcon = GraphicsYio.loadTextureRegion("menu/campaign/locked.png", false);
        unlockedLevelIcon = GraphicsYio.loadTextureRegion("menu/campaign/unlocked.png", false);
        completedLevelIcon = GraphicsYio.loadTextureRegion("menu/campaign/completed.png", false);
        turnPageIcon = GraphicsYio.loadTextureRegion("menu/campaign/arrow.png", true);
        defButtonTexture = GraphicsYio.loadTextureRegion("menu/campaign/def_button.png", true);
    }


    public void parseSections(ArrayList<LtuSection> ltuSections) {
        // Section i is written into tab i, so the tabs list needs at least as many entries as
        // there are sections.
        levelTabsUI.clearTabs();
        for (int i = 0; i < ltuSections.size(); i++) {
            LtuSection ltuSection = ltuSections.get(i);
            LtuTab ltuTab = levelTabsUI.tabs.get(i);

            float currentY = tabPosition.height - topOffset;
            float currentX = leftOffset;
            PointYio position = new PointYio(currentX, currentY);
            String title = LanguagesManager.getInstance().getString(ltuSection.nameKey);
            ltuTab.addLabel(title, position);
            // The cursor drops below the title by its height plus a gap, then rises by iconOffset,
            // because the first row step below also subtracts iconOffset; the first row's top edge
            // thus lands exactly distanceFromTextToButtons under the title.
            currentY -= GraphicsYio.getTextHeight(levelTabsUI.titleFont, title) + distanceFromTextToButtons;
            currentY += iconOffset;

            ArrayList<AbstractCampaignLevel> levels = ltuSection.camLevSection.getLevels();

            for (int j = ltuSection.start; j < ltuSection.finish; j++) {
                // The step down happens before placing, so currentY is the bottom edge of the
                // current row.
                if (j % COLUMNS == 0) {
                    currentY -= lvlIconSize + iconOffset;
                    currentX = leftOffset;
                }

                AbstractCampaignLevel level = levels.get(j);

                // create button
                RectangleYio buttonPos = new RectangleYio(currentX, currentY, lvlIconSize, lvlIconSize);
                // The button's command is the level's internal index as text, which LtuButton
                // parses back; the difficulty set next lets getLevel find the same level.
                LtuButton ltuButton = ltuTab.addButton(getLevelIcon(level), buttonPos, "" + level.getInternalIndex(), true);
                ltuButton.setDifficulty(ltuSection.camLevSection.difficulty);

                currentX += iconOffset + lvlIconSize;
            }
        }
    }


    public void initMetrics() {
        tabPosition = levelTabsUI.defaultTabPosition;
        updateMetrics();
    }


    public void updateIcons() {
        for (LtuTab ltuTab : levelTabsUI.tabs) {
            for (LtuButton ltuButton : ltuTab.buttons) {
                if (!ltuButton.isLevelIcon) continue;
                // Only level icons are refreshed, since their state can change after the layout
                // was built.
                AbstractCampaignLevel level = ltuButton.getLevel();
                ltuButton.textureRegion = getLevelIcon(level);
            }
        }
    }


    private TextureRegion getLevelIcon(AbstractCampaignLevel level) {
        // The locked state wins over the completed one.
        return level.isLocked() ? lockedLevelIcon : (level.isComplete() ? completedLevelIcon : unlockedLevelIcon);
    }


    public void makeExtraTab(LtuTab ltuTab) {
        PointYio position = new PointYio(leftOffset, tabPosition.height - topOffset);
        String title = LanguagesManager.getInstance().getString("choose_game_mode_extra");
        ltuTab.addLabel(title, position);

        // The extra button spans the tab width less four left offsets, is one icon tall and is
        // centred in both directions.
        float w = tabPosition.width - 4 * leftOffset;
        float h = lvlIconSize;
        float x = (tabPosition.width - w) / 2;
        float y = (tabPosition.height - h) / 2;
        RectangleYio buttonPos = new RectangleYio(x, y, w, h);
        LtuButton ltuButton = ltuTab.addButton(defButtonTexture, buttonPos, "want_more", false);
        ltuButton.setTouchOffset(0.015f * GraphicsYio.width);
    }


    public void addTurnPageButtons() {
        float x = tabPosition.width - leftOffset - turnPageIconSize;
        float y = leftOffset;
        LtuTab ltuTab;

        // Every tab except the last gets an arrow, placed leftOffset in from the right and bottom
        // edges.
        for (int i = 0; i < levelTabsUI.tabs.size(); i++) {
            if (i == levelTabsUI.tabs.size() - 1) break;
            ltuTab = levelTabsUI.tabs.get(i);
            RectangleYio buttonPos = new RectangleYio(x, y, turnPageIconSize, turnPageIconSize);
            LtuButton ltuButton = ltuTab.addButton(turnPageIcon, buttonPos, "turn_page", false);
            ltuButton.setTextVisible(false);
            // The arrow is half an icon in size, so it gets a 3% touch margin, wider than the
            // default.
            ltuButton.setTouchOffset(0.03f * GraphicsYio.width);
        }
    }
}
