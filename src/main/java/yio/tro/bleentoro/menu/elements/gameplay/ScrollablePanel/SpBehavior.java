package yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel;

/**
 * What a ScrollablePanel does for its scene. ScrollablePanel.setBehavior binds the panel.
 */
public abstract class SpBehavior {

    public ScrollablePanel scrollablePanel;


    protected abstract void onItemClicked(AbstractSpItem abstractSpItem);


    /**
     * action is SpOptionButton.ACTION_PRIMARY or ACTION_SECONDARY.
     */
    protected abstract void onOptionButtonClicked(int action);


    protected abstract void onAppear();


    protected abstract void onDestroy();
}
