/*
 * Horizontally scrolling panel that holds the info pages, a tasks page and then an electricity
 * page, with a TabsEngineYio driving the scroll. Touches drag the engine, and each move() turns
 * the slider position into delta; each page adds delta and its own hook to the panel position.
 * Size changes reset the hooks, the engine limits and the page sizes. The panel registers itself
 * with the game controller as a mode listener and passes action and build mode callbacks on to
 * every page.
 */
package yio.tro.bleentoro.menu.elements.gameplay.info_panel;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.tabs_engine.TabsEngineYio;

public class InfoPanel extends InterfaceElement<InfoPanel> implements ActionModeListener{

    public ArrayList<AbstractInfoPage> infoElements;
    TabsEngineYio tabsEngineYio;
    /**
     * Width of one tab for the scroll engine; it is fixed to the screen width, while the hooks use
     * the panel's own width.
     */
    float tabWidth;
    /**
     * Minus the slider's start, so scrolling right moves all pages left.
     */
    double delta;
    private boolean touched;


    public InfoPanel(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        infoElements = new ArrayList<>();
        tabWidth = GraphicsYio.width;
        delta = 0;
        tabsEngineYio = new TabsEngineYio();
        tabsEngineYio.setFriction(0);
        // How far the slider may go past a limit, and how strongly it is pulled, both scaled to
        // screen width.
        tabsEngineYio.setSoftLimitOffset(0.08 * GraphicsYio.width);
        tabsEngineYio.setMagnetMaxPower(0.01 * GraphicsYio.width);
        // Order sets the hooks: the first page starts at offset 0 and the second one panel width
        // to its right.
        addInfoElement(new TasksInfoPage(this));
        addInfoElement(new ElectricityInfoPage(this));
        getGameController().addModeListener(this);
    }


    private void addInfoElement(AbstractInfoPage infoElement) {
        infoElements.add(infoElement);
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        updateHooks();
        updateTabsMetrics();
        for (AbstractInfoPage infoElement : infoElements) {
            // The size is passed as a fraction of the screen, so the panel's pixel size is divided
            // by the screen dimensions.
            infoElement.setSize(
                    position.width / GraphicsYio.width,
                    position.height / GraphicsYio.height
            );
        }
    }


    @Override
    protected void onPositionChanged() {
        super.onPositionChanged();
        updateTabsMetrics();
    }


    private void updateHooks() {
        for (int i = 0; i < infoElements.size(); i++) {
            AbstractInfoPage infoElement = infoElements.get(i);
            infoElement.setHook(position.width * i);
        }
    }


    private void updateTabsMetrics() {
        // Example: two pages on a 1000 px wide screen give limits 0 to 2000, a 1000 px wide slider
        // and two tabs.
        tabsEngineYio.setLimits(0, tabWidth * infoElements.size());
        tabsEngineYio.setSlider(0, tabWidth);
        tabsEngineYio.setNumberOfTabs(infoElements.size());
    }


    @Override
    protected InfoPanel getThis() {
        return this;
    }


    @Override
    public void move() {
        // The engine moves first, then the panel position, then delta, because each page reads
        // both the panel position and delta when it moves.
        tabsEngineYio.move();
        updateViewPosition();
        updateDelta();
        for (AbstractInfoPage infoElement : infoElements) {
            infoElement.moveElement();
        }
    }


    private void updateDelta() {
        delta = -tabsEngineYio.getSlider().a;
    }


    @Override
    public void onDestroy() {
        for (AbstractInfoPage infoElement : infoElements) {
            infoElement.destroy();
        }
    }


    @Override
    public void onAppear() {
        resetTabEnginePosition();
        for (AbstractInfoPage infoElement : infoElements) {
            infoElement.appear();
        }
    }


    private void resetTabEnginePosition() {
        tabsEngineYio.resetToBottom();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        // A touch only counts if it is below the panel's top edge; while a touch is held, further
        // touchDown calls are ignored and return false.
        if (!touched) {
            touched = currentTouch.y < position.y + position.height;
            if (touched) {
                tabsEngineYio.onTouchDown();
            }
            return touched;
        }
        return false;
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            // Dragging left makes the speed positive, which moves the slider toward later pages.
            tabsEngineYio.setSpeed(lastTouch.x - currentTouch.x);
        }

        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            tabsEngineYio.onTouchUp();
            if (isClicked()) {
                onClick();
            }
        }

        // Always cleared, so the next touchDown may start a new drag; returning false leaves the
        // touch up open to other elements.
        touched = false;

        return false;
    }


    private void onClick() {
        System.out.println("InfoPanel.onClick");
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderInfoPanel;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        for (AbstractInfoPage infoElement : infoElements) {
            infoElement.onApplyActionModePhaseOne();
        }
    }


    public void clear() {
        for (AbstractInfoPage infoElement : infoElements) {
            infoElement.clear();
        }
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        for (AbstractInfoPage infoElement : infoElements) {
            infoElement.onApplyActionModePhaseTwo();
        }
    }


    @Override
    public void onApplyActionModePhaseThree() {
        for (AbstractInfoPage infoElement : infoElements) {
            infoElement.onApplyActionModePhaseThree();
        }
    }


    @Override
    public void onApplyBuildMode() {
        for (AbstractInfoPage infoElement : infoElements) {
            infoElement.onApplyBuildMode();
        }
    }
}
