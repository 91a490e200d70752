/*
 * Visits the square block of posMap sectors within offset of a central sector index and hands each
 * existing sector's object list to the subclass's performAction.
 */
package yio.tro.bleentoro.stuff.containers.posmap;

import java.util.ArrayList;

public abstract class PosMapLooper<ProviderType> {

    protected ProviderType parent;
    int offset;


    public PosMapLooper(ProviderType parent, int offset) {
        this.parent = parent;
        this.offset = offset;
    }


    /**
     * With offset 1 and centre (5,5), sectors 4..6 by 4..6 are tried, nine in all; any for which
     * getSector returns null are skipped.
     */
    public void forNearbySectors(PosMapYio posMap, PmSectorIndex centralIndex) {
        for (int i = centralIndex.x - offset; i <= centralIndex.x + offset; i++) {
            for (int j = centralIndex.y - offset; j <= centralIndex.y + offset; j++) {
                ArrayList<PosMapObjectYio> sector = posMap.getSector(i, j);
                if (sector == null) continue;

                performAction(sector);
            }
        }
    }


    public abstract void performAction(ArrayList<PosMapObjectYio> objectsList);
}
