/*
 * Lets the player pick a logic clock's signal delay from a fixed table of twenty steps on a slider
 * under a gray bottom label. setClock must be called before the scene appears, because onAppear
 * reads the clock's delay to place the runner. Every slider change writes the chosen table entry
 * back to the clock. The slider works in table indices, while the table supplies both the delay
 * the clock receives and the text shown beside the runner. Closing the scene calls deselect on the
 * game's objects layer.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicClock;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;

public class SceneEditClockDelay extends GameplaySceneYio{

    /**
     * Receives every slider change; it is null until setClock is called.
     */
    LogicClock clock;
    SliderYio slider;
    /**
     * The list index is the slider index, so inserting an entry shifts the index of every later
     * entry.
     */
    ArrayList<SecdItem> possibleDelays;


    @Override
    protected void initialize() {
        initDownsideLabel(0.17);
        defaultLabel.renderText(" ", BackgroundYio.gray);
        createPossibleDelays();

        slider = (SliderYio) uiFactory.getSlider()
                .setParent(defaultLabel)
                .setSize(0.8)
                .setSolidWidth(true)
                .alignBottom(0.07)
                .setName("delay")
                .centerHorizontal();
        // The range is tied to the table length, so entries added in createPossibleDelays are
        // picked up without touching this line.
        slider.setValues(0, possibleDelays.size());
        slider.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // An index inside the table shows that entry's stored label; for example, index 7
                // holds delay 60 and shows "1 sec".
                int sliderIndex = sliderYio.getCurrentRunnerIndex();

                if (sliderIndex < possibleDelays.size()) {
                    SecdItem secdItem = possibleDelays.get(sliderIndex);
                    return secdItem.name;
                }

                return Yio.convertTime(convertSliderIndexToRealDelay(sliderIndex));
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                updateDelay();
            }
        });
    }


    /**
     * Each delay is 60 times the seconds in its label, e.g. 6 for "0.1", 90 for "1.5" and 7200 for
     * "120". Entries go in the order the slider should list them.
     */
    private void createPossibleDelays() {
        possibleDelays = new ArrayList<>();
        addSecdItem(0, "0");
        addSecdItem(6, "0.1");
        addSecdItem(12, "0.2");
        addSecdItem(18, "0.3");
        addSecdItem(24, "0.4");
        addSecdItem(30, "0.5");
        addSecdItem(42, "0.7");
        addSecdItem(60, "1");
        addSecdItem(90, "1.5");
        addSecdItem(120, "2");
        addSecdItem(300, "5");
        addSecdItem(600, "10");
        addSecdItem(900, "15");
        addSecdItem(1200, "20");
        addSecdItem(1500, "25");
        addSecdItem(1800, "30");
        addSecdItem(2700, "45");
        addSecdItem(3600, "60");
        addSecdItem(5400, "90");
        addSecdItem(7200, "120");
    }


    /**
     * The " sec" suffix is added here, so callers pass only the number.
     */
    private void addSecdItem(int delay, String nameStart) {
        SecdItem secdItem = new SecdItem();
        secdItem.delay = delay;
        secdItem.name = nameStart + " sec";
        possibleDelays.add(secdItem);
    }


    /**
     * Linear search for an exact match, returning the first matching index or -1 when the clock
     * holds a delay that is not in the table, such as 45.
     */
    private int convertRealDelayToSliderIndex(int delay) {
        for (int i = 0; i < possibleDelays.size(); i++) {
            SecdItem secdItem = possibleDelays.get(i);
            if (secdItem.delay == delay) return i;
        }
        return -1;
    }


    /**
     * The index must lie within the table, because ArrayList.get throws for anything outside it.
     */
    private int convertSliderIndexToRealDelay(int sliderIndex) {
        return possibleDelays.get(sliderIndex).delay;
    }


    /**
     * Reads the runner position at call time, so the clock gets the entry that was just chosen.
     */
    private void updateDelay() {
        clock.setSignalDelay(convertSliderIndexToRealDelay(slider.getCurrentRunnerIndex()));
    }


    @Override
    protected void onAppear() {
        // Runs each time the scene is shown, so reopening it for another clock shows that clock's
        // own delay.
        slider.setCurrentRunnerIndex(convertRealDelayToSliderIndex(clock.getSignalDelay()));
    }


    public void setClock(LogicClock clock) {
        this.clock = clock;
    }


    @Override
    protected void onDestroy() {
        yioGdxGame.gameController.objectsLayer.deselect();
    }


    /**
     * One table row: the delay passed to the clock and the label shown for it.
     */
    class SecdItem {
        int delay;
        String name;
    }
}
