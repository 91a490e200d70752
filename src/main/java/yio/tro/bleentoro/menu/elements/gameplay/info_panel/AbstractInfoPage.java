/*
 * Base for one page of the info panel: it places itself by copying the panel's view position and
 * shifting it right by the panel's scroll offset plus its own hook. It answers every action-mode
 * callback with nothing, so subclasses only need to supply clear() and their own content.
 */
package yio.tro.bleentoro.menu.elements.gameplay.info_panel;

import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.RectangleYio;

public abstract class AbstractInfoPage extends InterfaceElement<AbstractInfoPage> implements ActionModeListener{

    InfoPanel infoPanel;
    double hook;


    public AbstractInfoPage(InfoPanel infoPanel) {
        super(infoPanel.menuControllerYio, 0);
        this.infoPanel = infoPanel;
        hook = 0;
    }


    public void setHook(double hook) {
        this.hook = hook;
    }


    @Override
    public void move() {
        updateViewPosition();
    }


    @Override
    protected void updateViewPosition() {
        viewPosition.setBy(infoPanel.getViewPosition());
        // Example: with panel width W the second page has hook W; when the slider has scrolled to
        // W, delta is -W, so the page's x equals the panel's x and that page fills the panel.
        viewPosition.x += infoPanel.delta + hook;
    }


    @Override
    protected AbstractInfoPage getThis() {
        return this;
    }


    @Override
    public void onApplyActionModePhaseOne() {

    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {

    }


    @Override
    public void onApplyBuildMode() {

    }


    /**
     * Called by InfoPanel.clear() on every page.
     */
    abstract void clear();
}
