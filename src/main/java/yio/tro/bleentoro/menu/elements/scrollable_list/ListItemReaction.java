package yio.tro.bleentoro.menu.elements.scrollable_list;

/**
 * What a scrollable list does with its rows: tap, delete and icons.
 */
public abstract class ListItemReaction {


    public abstract void reaction(ScrollableListYio scrollableListYio, int i);


    /**
     * Returns true when the row at i may be removed from the list.
     */
    public abstract boolean deleteReaction(ScrollableListYio scrollableListYio, int i);


    public abstract boolean hasIcons();


    public abstract String getItemIconKey(SlyItem slyItem);

}
