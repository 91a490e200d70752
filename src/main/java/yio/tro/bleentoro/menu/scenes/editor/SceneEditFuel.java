/*
 * Shows a slider for one power generator's starting fuel. Each change is written straight into the
 * generator's FuelManager, and the fuel is reset from that value. setPowerGenerator must be called
 * before the scene appears, because onAppear and every slider change read powerGenerator. Closing
 * the scene deselects the current object.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators.AbstractPowerGenerator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators.FuelManager;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

public class SceneEditFuel extends GameplaySceneYio{

    SliderYio slider;
    AbstractPowerGenerator powerGenerator;


    @Override
    protected void initialize() {
        initDownsideLabel(0.17);
        defaultLabel.renderText(" ", BackgroundYio.gray);
        slider = (SliderYio) uiFactory.getSlider()
                .setParent(defaultLabel)
                .setSize(0.8)
                .setSolidWidth(true)
                .alignBottom(0.07)
                .setName("fuel")
                .centerHorizontal();
        slider.setValues(0, 50);
        slider.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // The runner value is a fraction shown as a truncated percent, e.g. 0.357 gives
                // 35.7 and is shown as "35%".
                float value = sliderYio.getRunnerValue() * 100;
                return ((int) value) + "%";
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                updateStartingFuel();
            }
        });
    }


    private void updateStartingFuel() {
        float newFuelValue = slider.getRunnerValue();
        FuelManager fuelManager = powerGenerator.getFuelManager();
        fuelManager.setStartingFuelValue(newFuelValue);
        // resetFuel runs after the new starting value is stored, so the reset uses the new value.
        fuelManager.resetFuel();
    }


    @Override
    protected void onAppear() {
        FuelManager fuelManager = powerGenerator.getFuelManager();
        double value = fuelManager.getStartingFuelValue();
        // Loads the stored starting value so the slider opens at the generator's current setting
        // rather than at its last position.
        slider.setRunnerValue((float) value);
    }


    public void setPowerGenerator(AbstractPowerGenerator powerGenerator) {
        this.powerGenerator = powerGenerator;
    }


    @Override
    protected void onDestroy() {
        yioGdxGame.gameController.objectsLayer.deselect();
    }
}
