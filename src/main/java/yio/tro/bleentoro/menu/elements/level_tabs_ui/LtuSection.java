package yio.tro.bleentoro.menu.elements.level_tabs_ui;

import yio.tro.bleentoro.game.campaign.CamLevSection;

/**
 * One tab's share of a campaign section: the levels with indices in [start, finish). By default it
 * covers the whole section.
 */
public class LtuSection {

    String nameKey;
    CamLevSection camLevSection;
    int start;
    int finish;


    public LtuSection(String nameKey, CamLevSection camLevSection) {
        this.nameKey = nameKey;
        this.camLevSection = camLevSection;
        start = 0;
        finish = camLevSection.levels.size();
    }


    public void setStart(int start) {
        this.start = start;
    }


    public void setFinish(int finish) {
        this.finish = finish;
    }
}
