/*
 * Edits a power station's action radius with a slider whose positions map one to one onto radii 3
 * through 15. setPowerStation must run before the scene appears: onAppear moves the runner to the
 * station's current radius, and each slider change writes the new radius back. Closing the scene
 * deselects the game object.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicPowerStation;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;

public class SceneEditPowerStationRadius extends GameplaySceneYio{

    LogicPowerStation powerStation;
    SliderYio slider;

    /**
     * Radius at slider index 0, which is also the fixed offset between index and radius.
     */
    public static final int MIN_VALUE = 3;
    public static final int MAX_VALUE = 15;


    @Override
    protected void initialize() {
        initDownsideLabel(0.17);
        defaultLabel.renderText(" ", BackgroundYio.gray);

        slider = (SliderYio) uiFactory.getSlider()
                .setParent(defaultLabel)
                .setSize(0.8)
                .setSolidWidth(true)
                .alignBottom(0.07)
                .setName("action_radius")
                .centerHorizontal();
        // Thirteen positions, one per radius from 3 to 15 inclusive (15 - 3 + 1).
        slider.setValues(0, MAX_VALUE - MIN_VALUE + 1);
        slider.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // The runner label is the radius itself, not the index; index 0 reads "3".
                return "" + convertSliderIndexToRadius(sliderYio.getCurrentRunnerIndex());
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                updateRadius();
            }
        });
    }


    /**
     * The argument is a radius. A radius of 7 gives index 4, and the method inverts
     * convertSliderIndexToRadius.
     */
    private int convertRadiusToSliderIndex(int delay) {
        return delay - MIN_VALUE;
    }


    /**
     * Index 0 gives 3 and index 12 gives 15.
     */
    private int convertSliderIndexToRadius(int sliderIndex) {
        return sliderIndex + MIN_VALUE;
    }


    /**
     * Called from onValueChanged, so each change reaches the station right away rather than when
     * the scene closes.
     */
    private void updateRadius() {
        powerStation.setActionRadius(convertSliderIndexToRadius(slider.getCurrentRunnerIndex()));
    }


    @Override
    protected void onAppear() {
        // Runs on every appearance, so the runner always starts at the radius of the station that
        // was set last.
        slider.setCurrentRunnerIndex(convertRadiusToSliderIndex(powerStation.getActionRadius()));
    }


    public void setPowerStation(LogicPowerStation powerStation) {
        this.powerStation = powerStation;
    }


    @Override
    protected void onDestroy() {
        yioGdxGame.gameController.objectsLayer.deselect();
    }
}
