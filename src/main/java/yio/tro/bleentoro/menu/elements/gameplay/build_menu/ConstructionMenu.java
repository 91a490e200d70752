/*
 * A swipeable, tabbed build menu. It has four sections of command strings, and each section
 * becomes a BmTab filled by BmLayout. TabsEngineYio owns a horizontal slider measured in pixels,
 * one screen width per tab. Each frame, move derives every tab's position from the slider. A touch
 * is handled in stages. touchDown selects icons or buttons and starts dragging when the finger is
 * below the divider. touchUp turns a click into a pending action, and checkToPerformAction runs
 * that action on a later call. BmPermissionManager decides which buttons work and supplies the
 * counts shown as button statuses.
 */
package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Map;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.tabs_engine.TabsEngineYio;

public class ConstructionMenu extends InterfaceElement<ConstructionMenu> {

    /**
     * Zero friction, with the soft overscroll limit and magnet strength scaled to screen width.
     * Tab i occupies slider range [i*tabWidth, (i+1)*tabWidth].
     */
    TabsEngineYio tabsEngineYio;
    RectangleYio defaultTabPosition;
    public ArrayList<BmIcon> bmIcons;
    /**
     * Buttons whose selection animation still needs advancing. An entry is dropped only once it is
     * deselected and its fade has reached zero.
     */
    ArrayList<BmButton> selectedButtons;
    BitmapFont titleFont, iconFont;
    public BitmapFont statusFont;
    public RectangleYio dividerPosition;
    /**
     * True only when the touch-down was below the divider and not on a tab icon. Only then are
     * drag and release passed to the engine.
     */
    boolean engineTouched;
    public RectangleYio shadowPosition;
    BuildActionPerformer actionPerformer;
    private BmRenderer bmRenderer;
    private BmLayout bmLayout;
    public BmPermissionManager permissionManager;
    ArrayList<BmTab> tabs;
    private float tabWidth;
    int currentTabsNumber;
    private int tabsNumber;
    /**
     * Set by onClick at touch-up and consumed by checkToPerformAction. Together with actionButton
     * or actionIcon it carries the click over to a later call.
     */
    boolean readyToPerformAction;
    BmButton actionButton;
    private ArrayList<BmSection> sections;
    private boolean touched;
    BmIcon actionIcon;
    private float iconTopOffset;
    /**
     * Built with period 30 and driven from moveSelectedButtons.
     */
    RepeatYio<ConstructionMenu> repeatCheckToRemoveSelectedButtons;


    public ConstructionMenu(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        tabsEngineYio = new TabsEngineYio();
        tabsEngineYio.setFriction(0);
        tabsEngineYio.setSoftLimitOffset(0.08 * GraphicsYio.width);
        tabsEngineYio.setMagnetMaxPower(0.01 * GraphicsYio.width);
        defaultTabPosition = new RectangleYio();
        selectedButtons = new ArrayList<>();
        titleFont = Fonts.titleFont;
        iconFont = Fonts.gameFont;
        statusFont = Fonts.miniFont;
        dividerPosition = new RectangleYio();
        engineTouched = false;
        shadowPosition = new RectangleYio();
        actionPerformer = new BuildActionPerformer(this);
        bmRenderer = new BmRenderer(this);
        bmLayout = new BmLayout(this);
        permissionManager = new BmPermissionManager(this);
        tabs = new ArrayList<>();
        tabWidth = GraphicsYio.width;
        readyToPerformAction = false;
        actionButton = null;
        sections = new ArrayList<>();
        touched = false;
        actionIcon = null;

        createIcons();
        repeatCheckToRemoveSelectedButtons = new RepeatYio<ConstructionMenu>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToRemoveSelectedButtons();
            }
        };
    }


    /**
     * Places four icons evenly across the screen. With a width of 1000, offset is 0.2, so icons
     * sit at x = 200, 400, 600 and 800, each with a 200-wide touch area. Icon index equals tab
     * index, so the icon count has to match the four sections.
     */
    private void createIcons() {
        bmIcons = new ArrayList<>();
        int amount = 4;
        double offset = 1d / (amount + 1d);
        iconTopOffset = 0.010f * GraphicsYio.width;
        addBmIcon(0, offset);
        addBmIcon(1, offset);
        addBmIcon(2, offset);
        addBmIcon(3, offset);
    }


    private void addBmIcon(int index, double offset) {
        BmIcon bmIcon = new BmIcon(this);
        bmIcon.tabIndex = index;
        bmIcon.delta.x = (float) ((index + 1) * offset * GraphicsYio.width);
        float offAreaWidth = (float) (offset * GraphicsYio.width);
        // The touch area is three times taller than the drawn area, so presses somewhat above the
        // icon strip still hit the icon.
        bmIcon.setTouchAreaSize(offAreaWidth, 6 * (bmIcon.radius + iconTopOffset));
        bmIcon.setTouchViewSize(offAreaWidth, 2 * (bmIcon.radius + iconTopOffset));
        bmIcons.add(bmIcon);
    }


    /**
     * Rebuilds the sections and replaces every BmTab object with a new one. parseSections then
     * fills the tabs and sets the engine limits for the new count.
     */
    public void createTabs() {
        updateSections();
        tabsNumber = sections.size();
        currentTabsNumber = tabsNumber;
        tabs.clear();
        for (int i = 0; i < tabsNumber; i++) {
            BmTab bmTab = new BmTab(this);
            tabs.add(bmTab);
        }
        updateDefaultTabPosition();

        parseSections();
    }


    public ConstructionMenu renderTabs() {
        bmRenderer.renderAllTabs();
        return this;
    }


    private void parseSections() {
        bmLayout.parseSections(sections);
        updateTabEngineMetrics();
    }


    /**
     * Re-lays out the existing tabs without recreating them, then redraws them.
     */
    public void onPermissionsChanged() {
        parseSections();
        updateTabEngineMetrics();
        renderTabs();
    }


    /**
     * Section order sets tab order and therefore which icon jumps where. "remove" appears in every
     * section.
     */
    private void updateSections() {
        sections.clear();

        // P R O D U C T I O N
        addSection("production")
                .addCommand("remove")
                .addCommand("copy_paste")
                .addCommand("belt")
                .addCommand("underground_belt")
                .addCommand("45")
                .addCommand("5")
                .addCommand("29")
                .addCommand("2")
                .addCommand("42")
                .addCommand("8")
                .addCommand("24")
                .addCommand("7")
                .addCommand("4")
                .addCommand("27");

        // I N F R A S T R U C T U R E
        addSection("infrastructure")
                .addCommand("remove")
                .addCommand("railway")
                .addCommand("wagon")
                .addCommand("6")
                .addCommand("25")
                .addCommand("26")
                .addCommand("1")
                .addCommand("22")
                .addCommand("43")
                .addCommand("44");

        // P I P E S
        addSection("pipes")
                .addCommand("remove")
                .addCommand("pipe_straight")
                .addCommand("11")
                .addCommand("12")
                .addCommand("13")
                .addCommand("14")
                .addCommand("15")
                .addCommand("28")
                .addCommand("16")
                .addCommand("18")
                .addCommand("19")
                .addCommand("21")
                .addCommand("23");

        // E L E C T R I C I T Y
        addSection("electricity")
                .addCommand("remove")
                .addCommand("wires")
                .addCommand("38")
                .addCommand("30")
                .addCommand("31")
                .addCommand("32")
                .addCommand("33")
                .addCommand("10")
                .addCommand("17")
                .addCommand("35")
                .addCommand("36")
                .addCommand("37")
                .addCommand("39")
                .addCommand("41");
    }


    private BmSection addSection(String name) {
        BmSection bmSection = new BmSection(name);
        sections.add(bmSection);
        return bmSection;
    }


    /**
     * Starts from the bottom, then moves to the tab BmLayout reports as relevant.
     */
    public void onLevelCreationEnded() {
        tabsEngineYio.resetToBottom();
        checkToMoveSliderToRelevantTab();
    }


    /**
     * Index 0 needs no move because the slider was just reset. For index 2 with a width of 1000,
     * the slider becomes [2000, 3000].
     */
    private void checkToMoveSliderToRelevantTab() {
        int index = bmLayout.getIndexOfRelevantTab();
        if (index == 0) return;
        float sliderX = index * tabWidth;
        tabsEngineYio.setSlider(sliderX, sliderX + tabWidth);
    }


    @Override
    protected ConstructionMenu getThis() {
        return this;
    }


    /**
     * True while the engine is in soft correction mode.
     */
    public boolean isBackgroundVisible() {
        return tabsEngineYio.isInSoftCorrectionMode();
    }


    /**
     * Order matters. The engine moves first so the slider is current, and viewPosition must be
     * updated before the tabs copy it.
     */
    @Override
    public void move() {
        tabsEngineYio.move();
        updateViewPosition();
        updateTabsPositions();
        updateShadowPosition();
        moveSelectedButtons();
        moveStatusButtons();
        moveIcons();
        moveDivider();
    }


    private void updateShadowPosition() {
        if (!factorMoved) return;

        shadowPosition.setBy(viewPosition);
        // Spans three screen widths starting one width to the left, so the shadow still covers the
        // sides while tabs are dragged past an edge.
        shadowPosition.x = -GraphicsYio.width;
        shadowPosition.width = 3 * GraphicsYio.width;
    }


    private void moveDivider() {
        if (!factorMoved) return;
        // 80% of the width, centred. With a width of 1000 the divider is 800 wide at x = 100. Its
        // y sits just below the icon strip at the top of the view.
        dividerPosition.width = 0.8f * position.width;
        dividerPosition.x = (position.width - dividerPosition.width) / 2;
        dividerPosition.y = viewPosition.y + viewPosition.height - 2 * (bmIcons.get(0).radius + iconTopOffset);
    }


    private void moveIcons() {
        for (BmIcon bmIcon : bmIcons) {
            if (factorMoved) {
                bmIcon.move();
            }
            // Selection fades only advance while nothing is pressed, so a highlight holds for the
            // whole press.
            if (!touched) {
                bmIcon.moveSelection();
            }
        }
    }


    private void moveStatusButtons() {
        for (BmTab bmTab : tabs) {
            for (BmButton bmButton : bmTab.buttons) {
                if (bmButton.hasStatus()) {
                    bmButton.updateStatusPosition();
                }
            }
        }
    }


    private void moveSelectedButtons() {
        for (BmButton bmButton : selectedButtons) {
            bmButton.updateViewPosition();

            if (!touched) {
                bmButton.moveSelection();
            }
        }

        repeatCheckToRemoveSelectedButtons.move();
    }


    /**
     * Uses the ListIterator so entries can be removed during the loop. A button stays until it is
     * unselected and its selectionFactor has fallen to 0.
     */
    private void checkToRemoveSelectedButtons() {
        for (ListIterator<BmButton> iterator = selectedButtons.listIterator(); iterator.hasNext(); ) {
            BmButton bmButton = iterator.next();
            if (bmButton.isSelected()) continue;
            if (bmButton.selectionFactor.get() > 0) continue;
            iterator.remove();
        }
    }


    public void performButtonAction(BmButton bmButton) {
        standardBuildReaction(bmButton);
    }


    /**
     * The action runs before the menu scene is destroyed.
     */
    private void standardBuildReaction(BmButton bmButton) {
        actionPerformer.perform(bmButton);
        Scenes.constructionMenu.destroy();
    }


    /**
     * Slides the view down by up to a quarter of its height while it appears. With a height of
     * 400, a factor of 0 lowers it by 100, 0.5 by 50, and 1 not at all.
     */
    @Override
    protected void updateViewPosition() {
        if (!factorMoved) return;
        factor = appearFactor.get();
        viewPosition.setBy(position);
        viewPosition.y -= 0.25f * position.height * (1f - factor);
    }


    private void updateDefaultTabPosition() {
        defaultTabPosition.setBy(position);
    }


    void clearTabs() {
        for (BmTab bmTab : tabs) {
            bmTab.clear();
        }
    }


    /**
     * Tab i gets x = view.x - slider.a + i*tabWidth. With slider.a = 1000 and a width of 1000, tab
     * 0 sits at -1000 and tab 1 at 0, on screen.
     */
    private void updateTabsPositions() {
        float deltaX = (float) (viewPosition.x - tabsEngineYio.getSlider().a);
        float x = deltaX;
        for (BmTab bmTab : tabs) {
            bmTab.viewPosition.x = x;
            bmTab.viewPosition.y = viewPosition.y;
            bmTab.viewPosition.width = viewPosition.width;
            bmTab.viewPosition.height = viewPosition.height;
            x += tabWidth;
        }
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        updateTabsMetrics();
        updateIconDeltas();
    }


    /**
     * Puts each icon's centre radius plus iconTopOffset below the top of the element.
     */
    private void updateIconDeltas() {
        for (BmIcon bmIcon : bmIcons) {
            bmIcon.delta.y = position.height - bmIcon.radius - iconTopOffset;
        }
    }


    @Override
    protected void onPositionChanged() {
        super.onPositionChanged();
        updateTabsMetrics();
    }


    /**
     * Engine metrics are set here from the previous tab count and set again inside createTabs once
     * the new count is known.
     */
    private void updateTabsMetrics() {
        updateTabEngineMetrics();
        createTabs();
    }


    /**
     * For example, 4 tabs of width 1000 give limits 0 to 4000. The slider always returns to the
     * first tab.
     */
    private void updateTabEngineMetrics() {
        tabsEngineYio.setLimits(0, tabWidth * currentTabsNumber);
        tabsEngineYio.setSlider(0, tabWidth);
        tabsEngineYio.setNumberOfTabs(currentTabsNumber);
    }


    public ArrayList<BmTab> getTabs() {
        return tabs;
    }


    @Override
    public void onDestroy() {

    }


    /**
     * Permissions are synced before statuses are rebuilt from them. The game's touch mode is reset
     * each time the menu appears.
     */
    @Override
    public void onAppear() {
        permissionManager.syncPermissions();
        updateStatuses();
        getGameController().resetTouchMode();
    }


    /**
     * Every status is cleared first. A negative permission leaves a button without a status, and
     * otherwise the value is shown as text, e.g. 3 becomes "3".
     */
    private void updateStatuses() {
        for (BmTab bmTab : tabs) {
            for (BmButton bmButton : bmTab.buttons) {
                bmButton.resetStatus();
            }
        }

        for (Map.Entry<String, Integer> pair : permissionManager.permissionMap.entrySet()) {
            String command = pair.getKey();
            int p = pair.getValue();
            if (p < 0) continue;

            BmButton bmButton = findButtonByCommand(command);
            if (bmButton == null) continue;
            bmButton.setStatus("" + p);
        }
    }


    /**
     * Returns the first button in tab order with that command, or null.
     */
    private BmButton findButtonByCommand(String command) {
        for (BmTab bmTab : tabs) {
            for (BmButton bmButton : bmTab.buttons) {
                if (bmButton.command.equals(command)) return bmButton;
            }
        }

        return null;
    }


    /**
     * Returns true once per recorded click, even when neither target is set.
     */
    @Override
    public boolean checkToPerformAction() {
        boolean result = false;
        if (readyToPerformAction) {
            readyToPerformAction = false;
            if (actionButton != null) {
                performButtonAction(actionButton);
                actionButton = null;
            }
            if (actionIcon != null) {
                performIconAction(actionIcon);
                actionIcon = null;
            }
            result = true;
        }
        return result;
    }


    private void performIconAction(BmIcon actionIcon) {
        jumpToTab(actionIcon.tabIndex);
    }


    /**
     * Swipes by the tab difference, e.g. from tab 0 to icon 3 gives swipeTab(3). Nothing happens
     * when already there.
     */
    private void jumpToTab(int index) {
        int currentIndex = tabsEngineYio.getCurrentTabIndex();
        int delta = index - currentIndex;
        if (delta == 0) return;
        tabsEngineYio.swipeTab(delta);
    }


    /**
     * A second touchDown while already pressed is ignored. Buttons are selected whatever their
     * permission, which is checked only on click.
     */
    @Override
    public boolean touchDown() {
        if (touched) return false;
        touched = isTouched();
        updateEngineTouched();
        if (touched) {
            checkToSelectIcons();
            checkToSelectButtons();
            if (engineTouched) {
                tabsEngineYio.onTouchDown();
            }
        }
        return touched;
    }


    /**
     * A touch counts if it hits any icon's enlarged area or lies anywhere below the element's top
     * edge.
     */
    private boolean isTouched() {
        for (BmIcon bmIcon : bmIcons) {
            if (bmIcon.isTouched(currentTouch)) return true;
        }
        return currentTouch.y < position.y + position.height;
    }


    private void updateEngineTouched() {
        engineTouched = currentTouch.y < dividerPosition.y;
    }


    private void checkToSelectIcons() {
        for (BmIcon bmIcon : bmIcons) {
            if (bmIcon.isTouched(currentTouch)) {
                // A press on an icon never drags the tabs, even below the divider.
                engineTouched = false;
                bmIcon.select();
                break;
            }
        }
    }


    private void checkToSelectButtons() {
        for (BmTab bmTab : tabs) {
            for (BmButton bmButton : bmTab.buttons) {
                if (bmButton.isTouched(currentTouch)) {
                    bmButton.select();
                    addSelectedButton(bmButton);
                }
            }
        }
    }


    /**
     * Prunes finished entries first, then skips buttons already in the list.
     */
    private void addSelectedButton(BmButton bmButton) {
        checkToRemoveSelectedButtons();
        if (selectedButtons.contains(bmButton)) return;
        Yio.addToEndByIterator(selectedButtons, bmButton);
    }


    @Override
    public boolean touchDrag() {
        if (touched && engineTouched) {
            // The speed is lastTouch.x minus currentTouch.x, so a finger moving left gives a
            // positive speed and moves the slider toward later tabs.
            tabsEngineYio.setSpeed(lastTouch.x - currentTouch.x);
        }
        return touched;
    }


    public ArrayList<BmButton> getSelectedButtons() {
        return selectedButtons;
    }


    public TextureRegion getIconTexture(int building) {
        // The building number becomes its command string, e.g. 45 becomes "45".
        return getIconTexture("" + building);
    }


    public TextureRegion getIconTexture(String command) {
        return bmLayout.getButtonIcon(command);
    }


    /**
     * Always clears touched and always returns false.
     */
    @Override
    public boolean touchUp() {
        if (touched) {
            if (engineTouched) {
                tabsEngineYio.onTouchUp();
            }
            if (isClicked()) {
                onClick();
            }
        }
        touched = false;
        return false;
    }


    /**
     * An icon must be selected and still under the finger. A button must also be selected and
     * under the finger, and its permission must not be 0.
     */
    private void onClick() {
        for (BmIcon bmIcon : bmIcons) {
            if (bmIcon.isSelected() && bmIcon.isTouched(currentTouch)) {
                readyToPerformAction = true;
                actionIcon = bmIcon;
                return;
            }
        }
        for (BmTab bmTab : tabs) {
            for (BmButton bmButton : bmTab.buttons) {
                if (!bmButton.isSelected()) continue;
                if (!bmButton.isTouched(currentTouch)) continue;
                if (!isButtonPermitted(bmButton)) continue;
                readyToPerformAction = true;
                actionButton = bmButton;
                break;
            }
        }
    }


    /**
     * Refreshes the button's view position first, so the hit test is correct even before move has
     * run. Falls back to the parent class when no button has the command.
     */
    @Override
    public boolean isTagTouched(String tag, PointYio touchPoint) {
        for (BmTab bmTab : tabs) {
            for (BmButton bmButton : bmTab.buttons) {
                if (!bmButton.command.equals(tag)) continue;
                bmButton.updateViewPosition();
                return bmButton.isTouched(touchPoint);
            }
        }

        return super.isTagTouched(tag, touchPoint);
    }


    /**
     * Returns the centre of the button's view rectangle. The same tempPoint object is returned and
     * overwritten on every call.
     */
    @Override
    public PointYio getTagPosition(String tag) {
        for (BmTab bmTab : tabs) {
            for (BmButton bmButton : bmTab.buttons) {
                if (!bmButton.command.equals(tag)) continue;
                bmButton.updateViewPosition();

                RectangleYio pos = bmButton.getViewPosition();

                tempPoint.set(pos.x + pos.width / 2, pos.y + pos.height / 2);

                return tempPoint;
            }
        }

        return super.getTagPosition(tag);
    }


    /**
     * A permission of 0 blocks the button. Negative values and counts above 0 both allow it.
     */
    private boolean isButtonPermitted(BmButton bmButton) {
        return permissionManager.getPermission(bmButton.command) != 0;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderConstructionMenu;
    }
}
