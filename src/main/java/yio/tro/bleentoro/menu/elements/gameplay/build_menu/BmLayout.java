package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Places each section's title and command buttons on its tab, below the strip of tab icons. The
 * command icons are the files game/build_menu/icons/[command].png, loaded on first use.
 */
public class BmLayout {

    public static final int COLUMNS = 6;
    ConstructionMenu constructionMenu;
    HashMap<String, TextureRegion> icons;
    ArrayList<BmSection> lastSections;
    RectangleYio tabPosition;
    float leftOffset;
    float topOffset;
    float iconOffset;
    float distanceFromTextToButtons;
    float buttonSize;
    float stripHeight;


    public BmLayout(ConstructionMenu constructionMenu) {
        this.constructionMenu = constructionMenu;
        icons = new HashMap<>();
        lastSections = null;
    }


    public TextureRegion getButtonIcon(String command) {
        TextureRegion textureRegion = icons.get(command);
        if (textureRegion == null) {
            textureRegion = GraphicsYio.loadTextureRegion("game/build_menu/icons/" + command + ".png", true);
            icons.put(command, textureRegion);
        }
        return textureRegion;
    }


    /**
     * The construction menu must already hold one tab per section.
     */
    public void parseSections(ArrayList<BmSection> sections) {
        lastSections = sections;
        constructionMenu.clearTabs();
        updateMetrics(sections);

        for (int i = 0; i < sections.size(); i++) {
            BmSection bmSection = sections.get(i);
            BmTab bmTab = constructionMenu.tabs.get(i);

            // y runs down from the bottom of the icon strip
            float currentY = tabPosition.height - stripHeight - topOffset;
            String title = LanguagesManager.getInstance().getString(bmSection.name);
            bmTab.addLabel(title, new PointYio(leftOffset, currentY));
            currentY -= GraphicsYio.getTextHeight(constructionMenu.titleFont, title) + distanceFromTextToButtons;

            float currentX = leftOffset;
            for (int j = 0; j < bmSection.commands.size(); j++) {
                if (j > 0 && j % COLUMNS == 0) {
                    currentX = leftOffset;
                    currentY -= buttonSize + iconOffset;
                }
                String command = bmSection.commands.get(j);
                RectangleYio buttonPosition = new RectangleYio(currentX, currentY - buttonSize, buttonSize, buttonSize);
                bmTab.addButton(getButtonIcon(command), buttonPosition, command);
                currentX += buttonSize + iconOffset;
            }
        }
    }


    /**
     * Buttons are as wide as six columns allow, and smaller if the longest section would not fit
     * in the height; the grid is then centred.
     */
    private void updateMetrics(ArrayList<BmSection> sections) {
        tabPosition = constructionMenu.defaultTabPosition;
        float baseMetric = 0.02f * GraphicsYio.width;
        topOffset = baseMetric * 2;
        iconOffset = baseMetric * 2;
        distanceFromTextToButtons = baseMetric * 2;
        stripHeight = 2 * (constructionMenu.bmIcons.get(0).radius + 0.01f * GraphicsYio.width);

        int rows = 1;
        for (BmSection section : sections) {
            rows = Math.max(rows, (section.commands.size() + COLUMNS - 1) / COLUMNS);
        }

        float sideOffset = baseMetric * 3;
        float byWidth = (tabPosition.width - 2 * sideOffset - (COLUMNS - 1) * iconOffset) / COLUMNS;
        float titleHeight = GraphicsYio.getTextHeight(constructionMenu.titleFont, "A");
        float freeHeight = tabPosition.height - stripHeight - topOffset - titleHeight - distanceFromTextToButtons - sideOffset;
        float byHeight = (freeHeight - (rows - 1) * iconOffset) / rows;
        buttonSize = Math.max(0, Math.min(byWidth, byHeight));
        leftOffset = (tabPosition.width - COLUMNS * buttonSize - (COLUMNS - 1) * iconOffset) / 2;
    }


    /**
     * The tab with the most commands that the level permits (remove not counted); the first one
     * wins a tie, so an unrestricted level opens on the first tab.
     */
    public int getIndexOfRelevantTab() {
        if (lastSections == null) return 0;
        BmPermissionManager permissionManager = constructionMenu.permissionManager;
        permissionManager.syncPermissions();

        int bestIndex = 0;
        int bestScore = -1;
        for (int i = 0; i < lastSections.size(); i++) {
            int score = 0;
            for (String command : lastSections.get(i).commands) {
                if (command.equals("remove")) continue;
                if (permissionManager.getPermission(command) == 0) continue;
                score++;
            }
            if (score > bestScore) {
                bestScore = score;
                bestIndex = i;
            }
        }
        return bestIndex;
    }
}
