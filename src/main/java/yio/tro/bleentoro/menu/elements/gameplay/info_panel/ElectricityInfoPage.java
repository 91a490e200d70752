/*
 * Shows electricity figures on a page of the info panel as a titled column of labelled text lines.
 * Each time the size changes, the lines are taken from a pool, tagged with string ids and placed
 * from the top of the panel downwards. While the page moves, the text is refreshed through a
 * RepeatYio from the power consumption manager. Each line's position is kept relative to the
 * page's view position.
 */
package yio.tro.bleentoro.menu.elements.gameplay.info_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_objects.objects.energy_consumption.PowerConsumptionManager;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class ElectricityInfoPage extends AbstractInfoPage{

    public BitmapFont font;
    public BitmapFont titleFont;
    public ArrayList<IpStringView> stringViews;
    /**
     * Horizontal inset of every line from the page's left edge; also the base for topOffset.
     */
    private float leftOffset;
    private float titleOffset;
    /**
     * Vertical gap between consecutive value lines; the title uses the larger gap set by
     * titleOffset.
     */
    private float lineOffset;
    private float topOffset;
    ObjectPoolYio<IpStringView> poolStringViews;
    RepeatYio<ElectricityInfoPage> repeatUpdateValues;


    public ElectricityInfoPage(InfoPanel infoPanel) {
        super(infoPanel);
        font = Fonts.gameFont;
        titleFont = Fonts.titleFont;
        stringViews = new ArrayList<>();
        initMetrics();
        initPool();
        initRepeats();
    }


    private void initRepeats() {
        // parent here is this page, so updateValues runs each time the RepeatYio fires while
        // move() advances it.
        repeatUpdateValues = new RepeatYio<ElectricityInfoPage>(this, 30) {
            @Override
            public void performAction() {
                parent.updateValues();
            }
        };
    }


    private void initPool() {
        // New views are bound to this page so their positions follow its view position.
        poolStringViews = new ObjectPoolYio<IpStringView>() {
            @Override
            public IpStringView makeNewObject() {
                return new IpStringView(ElectricityInfoPage.this);
            }
        };
    }


    private void initMetrics() {
        leftOffset = 0.08f * GraphicsYio.width;
        // Example: on a 1000 px wide screen leftOffset is 80 and the title sits 40 below the top.
        topOffset = leftOffset / 2;
        titleOffset = 0.065f * GraphicsYio.height;
        lineOffset = 0.08f * GraphicsYio.width;
    }


    @Override
    protected void onSizeChanged() {
        initStringViews();
    }


    private void initStringViews() {
        float x = leftOffset;
        // Deltas are relative to the page's view position, so starting at the panel height minus
        // topOffset puts the title near the top edge and each later line lower down.
        float y = infoPanel.getPosition().height - topOffset;
        // Only the title text is set here; the other lines get their text from updateValues.
        addStringView("title")
                .setDelta(x, y)
                .setFont(titleFont)
                .setString(LanguagesManager.getInstance().getString("electricity"));
        y -= titleOffset;
        addStringView("status")
                .setDelta(x, y)
                .setFont(font);
        y -= lineOffset;
        addStringView("current")
                .setDelta(x, y)
                .setFont(font);
        y -= lineOffset;
        addStringView("max")
                .setDelta(x, y)
                .setFont(font);
        y -= lineOffset;
        addStringView("power_limit")
                .setDelta(x, y)
                .setFont(font);
        y -= lineOffset;
        addStringView("spent")
                .setDelta(x, y)
                .setFont(font);
        y -= lineOffset;
        addStringView("energy_limit")
                .setDelta(x, y)
                .setFont(font);
        y -= lineOffset;
        // Fills the six value lines at once so they have text before the first repeat fires.
        updateValues();
    }


    /**
     * Takes a view from the pool and adds it to stringViews; the id must match the one used later
     * in getStringViewById.
     */
    private IpStringView addStringView(String id) {
        IpStringView stringView = poolStringViews.getNext();
        stringView.setId(id);
        stringViews.add(stringView);
        return stringView;
    }


    /**
     * Looks each line up by id, so it needs initStringViews to have run first; a missing id gives
     * null and setString would throw.
     */
    void updateValues() {
        PowerConsumptionManager pM = getGameController().objectsLayer.powerConsumptionManager;
        getStringViewById("status").setString(castString("status", getStatusString()));
        getStringViewById("current").setString(
                castString(
                        "current_power_usage",
                        PowerConsumptionManager.getWattString(pM.currentPower)
                )
        );
        getStringViewById("max").setString(
                castString(
                        "max_power_usage",
                        PowerConsumptionManager.getWattString(pM.maxPower)
                )
        );
        getStringViewById("power_limit").setString(
                castString(
                        "power_limit",
                        PowerConsumptionManager.getPowerLimitString(pM.powerLimit)
                )
        );
        getStringViewById("spent").setString(
                castString(
                        "energy_spent",
                        PowerConsumptionManager.getJouleString(pM.usedEnergy)
                )
        );
        getStringViewById("energy_limit").setString(
                castString(
                        "energy_limit",
                        PowerConsumptionManager.getEnergyLimitString(pM.energyLimit)
                )
        );
    }


    String getStatusString() {
        if (GameRules.electricityEnabled) {
            return LanguagesManager.getInstance().getString("on");
        }
        return LanguagesManager.getInstance().getString("off");
    }


    /**
     * Joins the localized label for description with the value, e.g. the text for energy_spent,
     * then ": ", then the joule string.
     */
    String castString(String description, String value) {
        String s = LanguagesManager.getInstance().getString(description);
        return s + ": " + value;
    }


    @Override
    public void move() {
        // The page position is updated first, so each string view reads the new view position.
        super.move();
        for (IpStringView stringView : stringViews) {
            stringView.updatePosition();
        }
        repeatUpdateValues.move();
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderElectricityInfoPage;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        return false;
    }


    @Override
    public boolean touchDrag() {
        return false;
    }


    @Override
    public boolean touchUp() {
        return false;
    }


    @Override
    void clear() {

    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {

    }


    /**
     * Linear search by id returning the first match, or null if no view has that id.
     */
    IpStringView getStringViewById(String id) {
        for (IpStringView stringView : stringViews) {
            if (stringView.id.equals(id)) return stringView;
        }
        return null;
    }
}
