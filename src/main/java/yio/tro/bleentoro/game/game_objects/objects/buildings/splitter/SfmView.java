/*
 * Places one filter icon at a fixed offset (the splitter's sfmOffset) from the splitter's view
 * position, along the filter's angle. setSplitter and setAngle recompute the position at once, and
 * move repeats this so the icon follows the splitter.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.splitter;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

/**
 * The mineral icon of one splitter filter, drawn at the splitter's side that the filter's
 * direction points to.
 */
public class SfmView implements ReusableYio {

    Splitter splitter;
    public int mineralType;
    public PointYio position;
    double angle;


    public SfmView() {
        position = new PointYio();
        reset();
    }


    @Override
    public void reset() {
        splitter = null;
        mineralType = -1;
        angle = 0;
        position.reset();
    }


    public void move() {
        updatePosition();
    }


    private void updatePosition() {
        // After reset the splitter is null, so calling setAngle before setSplitter leaves the
        // position untouched instead of failing.
        if (splitter == null) return;
        position.setBy(splitter.viewPosition);
        position.relocateRadial(splitter.sfmOffset, angle);
    }


    public void setSplitter(Splitter splitter) {
        this.splitter = splitter;
        updatePosition();
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public void setAngle(double angle) {
        this.angle = angle;
        updatePosition();
    }
}
