package yio.tro.bleentoro.stuff.containers.posmap;

import yio.tro.bleentoro.stuff.PointYio;

/**
 * An object kept in a PosMapYio. updatePosMapPosition copies the object's position into
 * posMapPosition; the map remembers which sector the object is in.
 */
public abstract class PosMapObjectYio {

    public PointYio posMapPosition;
    PmSectorIndex sectorIndex;


    public PosMapObjectYio() {
        posMapPosition = new PointYio();
        sectorIndex = new PmSectorIndex();
    }


    protected abstract void updatePosMapPosition();
}
