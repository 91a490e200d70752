/*
 * Builds and drives a horizontally swiped set of level-selection pages. Each page is cut from the
 * campaign sections, with long sections split into several pages, and the layout helper fills the
 * pages with buttons. A tabs engine owns the scroll slider, and every view update places tab i one
 * tabWidth after tab i-1, offset by the slider. Touches select buttons; a click on a
 * still-selected button stores it, and the action runs later from checkToPerformAction. Any size
 * or position change rebuilds all tabs.
 */
package yio.tro.bleentoro.menu.elements.level_tabs_ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CamLevSection;
import yio.tro.bleentoro.game.campaign.Difficulty;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.tabs_engine.TabsEngineYio;

public class LevelTabsUI extends InterfaceElement<LevelTabsUI>{

    ArrayList<LtuTab> tabs;
    TabsEngineYio tabsEngineYio;
    RectangleYio defaultTabPosition;
    BitmapFont titleFont;
    BitmapFont iconFont;
    private LtuRenderer ltuRenderer;
    private LtuLayout ltuLayout;
    private int tabsNumber;
    private float tabWidth;
    ArrayList<LtuButton> selectedButtons;
    LtuButton actionButton;
    boolean readyToPerformAction;
    private boolean touched;
    private ArrayList<LtuSection> sections;
    /**
     * Prunes selectedButtons only when its repeat is advanced from moveSelectedButtons.
     */
    RepeatYio<LevelTabsUI> repeatCheckToRemoveSelectedButtons;


    public LevelTabsUI(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        tabsEngineYio = new TabsEngineYio();
        tabsEngineYio.setFriction(0);
        tabsEngineYio.setSoftLimitOffset(0.15 * GraphicsYio.width);
        tabsEngineYio.setMagnetMaxPower(0.01 * GraphicsYio.width);
        defaultTabPosition = new RectangleYio();
        selectedButtons = new ArrayList<>();
        titleFont = Fonts.titleFont;
        iconFont = Fonts.gameFont;
        ltuRenderer = new LtuRenderer(this);
        ltuLayout = new LtuLayout(this);
        tabs = new ArrayList<>();
        tabWidth = GraphicsYio.width;
        readyToPerformAction = false;
        actionButton = null;
        sections = new ArrayList<>();
        repeatCheckToRemoveSelectedButtons = new RepeatYio<LevelTabsUI>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToRemoveSelectedButtons();
            }
        };
    }


    public void createTabs() {
        // initMetrics must run before updateSections, because splitting sections reads
        // maxNumberOfIconsOnOnePage from the layout.
        updateDefaultTabPosition();
        ltuLayout.initMetrics();
        updateSections();
        tabsNumber = sections.size();
        tabs.clear();
        for (int i = 0; i < tabsNumber; i++) {
            LtuTab ltuTab = new LtuTab(this);
            tabs.add(ltuTab);
        }
        parseSections();
        checkToAddExtraTab();
        ltuLayout.addTurnPageButtons();
    }


    private void checkToAddExtraTab() {

    }


    public LevelTabsUI renderTabs() {
        ltuRenderer.renderAllTabs();

        return this;
    }


    public void onCheatActivated() {
        ltuLayout.updateIcons();
        renderTabs();
    }


    private void parseSections() {
        ltuLayout.parseSections(sections);
    }


    private void updateSections() {
        sections.clear();
        LevelStorage instance = LevelStorage.getInstance();
        for (CamLevSection clSection : instance.sections) {
            parseClSection(clSection);
        }
    }


    /**
     * Example with 12 icons per page: 30 levels give the ranges 0-12, 12-24 and 24-30; 24 levels
     * give 0-12 and 12-24; exactly 12 levels take the else branch and form one section with no
     * range set.
     */
    private void parseClSection(CamLevSection camLevSection) {
        int size = camLevSection.levels.size();
        if (size > ltuLayout.maxNumberOfIconsOnOnePage) {
            int start = 0;
            int finish = ltuLayout.maxNumberOfIconsOnOnePage;
            while (true) {
                LtuSection ltuSection = new LtuSection(camLevSection.name, camLevSection);
                ltuSection.setStart(start);
                ltuSection.setFinish(finish);
                sections.add(ltuSection);
                if (finish == size) return; // break out of infinite loop

                start += ltuLayout.maxNumberOfIconsOnOnePage;
                finish += ltuLayout.maxNumberOfIconsOnOnePage;
                // Clamping finish to size is what makes the finish == size exit reachable when the
                // last page is partial.
                if (finish > size) finish = size;
            }
        } else {
            sections.add(new LtuSection(camLevSection.name, camLevSection));
        }
    }


    @Override
    protected LevelTabsUI getThis() {
        return this;
    }


    @Override
    public void move() {
        tabsEngineYio.move();
        updateViewPosition();

        moveSelectedButtons();
    }


    /**
     * View positions are refreshed every frame, but the selection animation is held while a finger
     * is down.
     */
    private void moveSelectedButtons() {
        for (LtuButton ltuButton : selectedButtons) {
            ltuButton.updateViewPosition();
            if (touched) continue;
            ltuButton.moveSelection();
        }

        repeatCheckToRemoveSelectedButtons.move();
    }


    /**
     * A button leaves the list only once it is deselected and its selection factor has faded to 0,
     * so fading buttons keep being drawn.
     */
    private void checkToRemoveSelectedButtons() {
        for (ListIterator<LtuButton> iterator = selectedButtons.listIterator(); iterator.hasNext(); ) {
            LtuButton ltuButton = iterator.next();
            if (ltuButton.isSelected()) continue;
            if (ltuButton.selectionFactor.get() > 0) continue;
            iterator.remove();
        }
    }


    /**
     * Locked or missing levels are ignored; an unlocked level is passed to the loading controller
     * under the "level" key.
     */
    public void performButtonAction(LtuButton button) {
        if (button.command.equals("turn_page")) {
            turnToNextTab();
            return;
        }

        if (button.command.equals("want_more")) {
            Scenes.aboutExtra.create();
            return;
        }

        if (button.isLevelIcon) {
            AbstractCampaignLevel level = button.getLevel();
            if (level == null) return;
            if (level.isLocked()) return;

            LoadingParameters loadingParameters = new LoadingParameters();
            loadingParameters.addParameter("level", level);
            menuControllerYio.yioGdxGame.loadingController.applyLoadingScreen(
                    1,
                    loadingParameters
            );
        }
    }


    private void turnToNextTab() {
        tabsEngineYio.swipeTab(1);
    }


    /**
     * Grows from the top centre: with factor 0.5 the view has half the width, is centred
     * horizontally, and keeps its top edge at the top of position.
     */
    @Override
    protected void updateViewPosition() {
        factor = appearFactor.get();
        viewPosition.x = position.x + position.width/2 - factor*position.width/2;
        viewPosition.width = factor*position.width;
        viewPosition.y = position.y + position.height - factor*position.height;
        viewPosition.height = factor*position.height;
        updateTabsPositions();
    }


    private void updateDefaultTabPosition() {
        defaultTabPosition.setBy(position);
    }


    void clearTabs() {
        for (LtuTab ltuTab : tabs) {
            ltuTab.clear();
        }
    }


    private void updateTabsPositions() {
        // Example: with tabWidth 1000 and the slider at 1000, tab 0 sits 1000 left of the view and
        // tab 1 sits exactly on it.
        float x = (float) (viewPosition.x - tabsEngineYio.getSlider().a);
        for (LtuTab ltuTab : tabs) {
            ltuTab.viewPosition.x = x;
            ltuTab.viewPosition.y = viewPosition.y;
            ltuTab.viewPosition.width = viewPosition.width;
            ltuTab.viewPosition.height = viewPosition.height;
            x += tabWidth;
        }
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        updateTabsMetrics();
    }


    @Override
    protected void onPositionChanged() {
        super.onPositionChanged();
        updateTabsMetrics();
    }


    /**
     * Rebuilds the tabs and resets the slider to the first page, so the scroll position is lost on
     * every size or position change.
     */
    private void updateTabsMetrics() {
        createTabs();
        tabsEngineYio.setLimits(0, tabWidth * tabsNumber);
        tabsEngineYio.setSlider(0, tabWidth);
        tabsEngineYio.setNumberOfTabs(tabsNumber);
    }


    /**
     * Re-renders the tab holding the completed level, and also the next level's tab when it is a
     * different page, so a newly unlocked icon there is shown.
     */
    public void onLevelCompleted(AbstractCampaignLevel level) {
        ltuLayout.updateIcons();

        LtuTab oldTab = getTabByLevel(level.getDifficulty(), level.getInternalIndex());
        ltuRenderer.renderTab(oldTab);

        AbstractCampaignLevel nextLevel = level.getNext();

        if (nextLevel != null) {
            LtuTab newTab = getTabByLevel(nextLevel.getDifficulty(), nextLevel.getInternalIndex());
            if (newTab != oldTab) {
                ltuRenderer.renderTab(newTab);
            }
        }
    }


    public LtuTab getTabByLevel(Difficulty difficulty, int internalIndex) {
        for (LtuTab tab : tabs) {
            for (LtuButton button : tab.buttons) {
                if (!button.isLevelIcon) continue;
                if (button.getLevelIndex() != internalIndex) continue;
                if (button.difficulty != difficulty) continue;

                return tab;
            }
        }

        return null;
    }


    public ArrayList<LtuTab> getTabs() {
        return tabs;
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {

    }


    public void jumpToBestTab() {
        AbstractCampaignLevel highestUnlockedLevel = LevelStorage.getInstance().getHighestUnlockedLevel();
        LtuButton buttonByLevel = getButtonByLevel(highestUnlockedLevel);
        LtuTab tabByButton = getTabByButton(buttonByLevel);
        int tabIndex = tabByButton.getTabIndex();
        // Example: tab index 2 with tabWidth 1000 puts the slider at 2000 to 3000.
        float pos = tabIndex * tabWidth;
        tabsEngineYio.setSlider(pos, pos + tabWidth);
    }


    private LtuButton getButtonByLevel(AbstractCampaignLevel level) {
        for (LtuTab tab : tabs) {
            for (LtuButton button : tab.buttons) {
                if (!button.isLevelIcon) continue;
                if (button.getLevel() != level) continue;

                return button;
            }
        }

        return null;
    }


    private LtuTab getTabByButton(LtuButton button) {
        for (LtuTab tab : tabs) {
            if (tab.buttons.contains(button)) {
                return tab;
            }
        }

        return null;
    }


    /**
     * The action chosen in touchUp runs here, and only once, because the flag is cleared after the
     * call.
     */
    @Override
    public boolean checkToPerformAction() {
        boolean answer = false;
        if (readyToPerformAction) {
            performButtonAction(actionButton);
            readyToPerformAction = false;
            answer = true;
        }
        return answer;
    }


    @Override
    public boolean touchDown() {
        if (touched) return false;
        // A touch is accepted anywhere below the top edge of position; a second touchDown is
        // refused while one is active.
        touched = currentTouch.y < position.y + position.height;
        if (touched) {
            tabsEngineYio.onTouchDown();
            checkToSelectButtons();
        }
        return touched;
    }


    private void checkToSelectButtons() {
        for (LtuTab tab : tabs) {
            for (LtuButton button : tab.buttons) {
                if (button.isTouched(currentTouch)) {
                    button.select();
                    addSelectedButton(button);
                }
            }
        }
    }


    /**
     * Prunes faded buttons before the contains check, so a button that has just faded out can be
     * added again.
     */
    private void addSelectedButton(LtuButton button) {
        checkToRemoveSelectedButtons();

        if (!selectedButtons.contains(button)) {
            Yio.addToEndByIterator(selectedButtons, button);
        }
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            // A drag to the left gives a positive speed, which moves the slider toward later tabs.
            tabsEngineYio.setSpeed(lastTouch.x - currentTouch.x);
        }
        return touched;
    }


    public ArrayList<LtuButton> getSelectedButtons() {
        return selectedButtons;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            tabsEngineYio.onTouchUp();
            if (isClicked()) {
                onClick();
            }
        }
        touched = false;
        return false;
    }


    /**
     * Only a button that was selected on touch down and is still under the finger at release is
     * stored, and the button sound plays when it is.
     */
    private void onClick() {
        for (LtuTab tab : tabs) {
            for (LtuButton button : tab.buttons) {
                if (!button.isSelected()) continue;
                if (!button.isTouched(currentTouch)) continue;
                readyToPerformAction = true;
                actionButton = button;
                SoundManager.playSound(SoundManager.button);
                break;
            }
        }
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Wheel amount 1 swipes back one tab and -1 swipes forward; any other amount does nothing,
        // yet the event is still reported as consumed.
        if (amount == 1) {
            tabsEngineYio.swipeTab(-1);
        } else if (amount == -1) {
            tabsEngineYio.swipeTab(1);
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderLevelTabsUI;
    }
}
