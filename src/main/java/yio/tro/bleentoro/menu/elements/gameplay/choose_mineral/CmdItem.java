/*
 * Keeps the on-screen rectangle of one grid cell, the icon rectangle inside it, and the cell's
 * selection animation. The dialog calls updatePosition every frame before it runs hit tests or
 * visibility checks, so both use the current scroll offset. delta is set by the dialog's
 * updateMetrics and stays fixed while scrolling.
 */
package yio.tro.bleentoro.menu.elements.gameplay.choose_mineral;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * One cell of the mineral grid. position is the cell on screen (touch and selection area),
 * renderPosition the mineral icon inside it; delta is the cell corner relative to the dialog
 * corner before scrolling.
 */
public class CmdItem {

    ChooseMineralDialog chooseMineralDialog;
    public int mineralType;
    RectangleYio position;
    RectangleYio renderPosition;
    PointYio delta;
    public FactorYio selectionFactor;
    TextureRegion textureRegion;


    public CmdItem(ChooseMineralDialog chooseMineralDialog, int mineralType) {
        this.chooseMineralDialog = chooseMineralDialog;
        this.mineralType = mineralType;
        position = new RectangleYio();
        renderPosition = new RectangleYio();
        delta = new PointYio();
        selectionFactor = new FactorYio();
        textureRegion = null;
    }


    void updatePosition() {
        float size = chooseMineralDialog.cellSize;
        position.x = chooseMineralDialog.getViewPosition().x + delta.x;
        // Adding the dialog's hook makes the cell follow the scroll.
        position.y = chooseMineralDialog.getViewPosition().y + delta.y + chooseMineralDialog.hook;
        position.width = size;
        position.height = size;

        // Example: a 135 cell gets a 27 margin, leaving an 81 by 81 icon in its centre.
        float margin = 0.2f * size;
        renderPosition.set(position.x + margin, position.y + margin, size - 2 * margin, size - 2 * margin);
    }


    boolean isTouched(PointYio touchPoint) {
        return position.isPointInside(touchPoint);
    }


    /**
     * Starts the highlight at full strength and lets it fade, the same way the dialog's shortcuts
     * do.
     */
    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    void moveSelection() {
        selectionFactor.move();
    }


    public boolean isVisible() {
        RectangleYio view = chooseMineralDialog.getViewPosition();
        // Only the vertical overlap with the dialog is checked, and a cell that just touches an
        // edge still counts as visible.
        if (position.y + position.height < view.y) return false;
        if (position.y > view.y + view.height) return false;
        return true;
    }


    public RectangleYio getPosition() {
        return position;
    }


    public RectangleYio getRenderPosition() {
        return renderPosition;
    }


    public TextureRegion getTextureRegion() {
        return textureRegion;
    }


    void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }
}
