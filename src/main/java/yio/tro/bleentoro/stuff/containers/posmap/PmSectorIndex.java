/*
 * Column and row of one PosMapYio sector, copied with setBy and compared by value.
 */
package yio.tro.bleentoro.stuff.containers.posmap;

public class PmSectorIndex {

    public int x, y;


    public void setBy(PmSectorIndex index) {
        x = index.x;
        y = index.y;
    }


    public boolean equals(PmSectorIndex index) {
        return x == index.x && y == index.y;
    }
}
