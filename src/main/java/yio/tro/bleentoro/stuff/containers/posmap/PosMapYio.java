/*
 * Spatial grid for finding nearby objects. Each object stores the index of its sector. addObject,
 * updateObjectPos and removeObject all rely on that stored index matching the list the object sits
 * in. updateObjectPos must therefore be called after an object moves.
 */
package yio.tro.bleentoro.stuff.containers.posmap;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Square sectors of sectorSize over a rectangle; each sector lists the objects inside it.
 * Positions outside the rectangle go to the nearest edge sector.
 */
public class PosMapYio {

    RectangleYio mapPos;
    double sectorSize;
    int width, height;
    ArrayList<PosMapObjectYio>[][] sectors;
    private PmSectorIndex tempIndex;


    @SuppressWarnings("unchecked")
    public PosMapYio(RectangleYio position, double sectorSize) {
        mapPos = new RectangleYio();
        mapPos.setBy(position);
        this.sectorSize = sectorSize;
        // Rounding up counts a partial sector at the edge: a width of 10 with sectorSize 3 gives 4
        // columns. The minimum of 1 keeps a zero-sized map usable.
        width = Math.max(1, (int) Math.ceil(mapPos.width / sectorSize));
        height = Math.max(1, (int) Math.ceil(mapPos.height / sectorSize));
        sectors = new ArrayList[width][height];
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                sectors[i][j] = new ArrayList<>();
            }
        }
        tempIndex = new PmSectorIndex();
    }


    public void transformCoorToIndex(PointYio pointYio, PmSectorIndex result) {
        // Measured from the map's corner. For example, x 7.5 with corner 0 and size 3 gives column
        // 2. The int cast truncates, so -0.5 also gives 0, and far values are clamped.
        result.x = clamp((int) ((pointYio.x - mapPos.x) / sectorSize), width);
        result.y = clamp((int) ((pointYio.y - mapPos.y) / sectorSize), height);
    }


    private int clamp(int index, int size) {
        if (index < 0) return 0;
        if (index > size - 1) return size - 1;
        return index;
    }


    /**
     * Null outside the map.
     */
    public ArrayList<PosMapObjectYio> getSector(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) return null;
        return sectors[x][y];
    }


    public void addObject(PosMapObjectYio object) {
        // The position is refreshed first, so the object is filed under where it is now.
        object.updatePosMapPosition();
        transformCoorToIndex(object.posMapPosition, object.sectorIndex);
        sectors[object.sectorIndex.x][object.sectorIndex.y].add(object);
    }


    public void removeObject(PosMapObjectYio object) {
        // Uses the stored index and not the current position, so it must run before that index is
        // overwritten.
        sectors[object.sectorIndex.x][object.sectorIndex.y].remove(object);
    }


    /**
     * Moves the object to another sector if its position left the old one.
     */
    public void updateObjectPos(PosMapObjectYio object) {
        object.updatePosMapPosition();
        transformCoorToIndex(object.posMapPosition, tempIndex);
        // Most moves stay within one sector and need no list changes.
        if (tempIndex.equals(object.sectorIndex)) return;

        // Removal must come before setBy, because removeObject looks up the old sector through
        // sectorIndex.
        removeObject(object);
        object.sectorIndex.setBy(tempIndex);
        sectors[tempIndex.x][tempIndex.y].add(object);
    }

}
