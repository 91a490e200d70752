/*
 * Edits the electricity rules: a check button for GameRules.electricityEnabled and two stepped
 * sliders for the power and energy limits of the objects layer's PowerConsumptionManager. Values
 * are loaded into the widgets each time the scene appears and written back only when it is
 * destroyed. Each slider index maps to a fixed limit through a switch table. The reverse
 * conversion finds the largest step that is not above a stored limit, so a limit between steps is
 * rounded down when loaded and saved back as that step.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.energy_consumption.PowerConsumptionManager;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.CheckButtonYio;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

public class SceneEditorElectricity extends GameplaySceneYio{

    private CheckButtonYio chkElectricity;
    private SliderYio sliderPowerLimit;
    private SliderYio sliderEnergyLimit;


    @Override
    protected void initialize() {
        initDownsideLabel(0.5);
        createInternals();
    }


    @Override
    protected void onAppear() {
        loadValues();
    }


    @Override
    protected void onDestroy() {
        // Nothing is written while the widgets change; closing the scene is the only point where
        // their values reach GameRules and the manager.
        saveValues();
    }


    private void loadValues() {
        // Reads the stored rule and limits each time the scene appears, so the widgets start from
        // those values and not from their last positions.
        chkElectricity.setChecked(GameRules.electricityEnabled);
        ObjectsLayer objectsLayer = yioGdxGame.gameController.objectsLayer;
        PowerConsumptionManager powerConsumptionManager = objectsLayer.powerConsumptionManager;

        int powerSliderIndex = convertPowerLimitToSliderIndex(powerConsumptionManager.powerLimit);
        sliderPowerLimit.setCurrentRunnerIndex(powerSliderIndex);

        int energySliderIndex = convertEnergyLimitToSliderIndex(powerConsumptionManager.energyLimit);
        sliderEnergyLimit.setCurrentRunnerIndex(energySliderIndex);
    }


    /**
     * Converts the runner indices back into limits, so each stored limit is exactly one of the
     * table's steps.
     */
    private void saveValues() {
        GameRules.electricityEnabled = chkElectricity.isChecked();

        ObjectsLayer objectsLayer = yioGdxGame.gameController.objectsLayer;
        PowerConsumptionManager powerConsumptionManager = objectsLayer.powerConsumptionManager;

        double powerLimit = convertSliderIndexToPowerLimit(sliderPowerLimit.getCurrentRunnerIndex());
        powerConsumptionManager.setPowerLimit(powerLimit);

        double energyLimit = convertSliderIndexToEnergyLimit(sliderEnergyLimit.getCurrentRunnerIndex());
        powerConsumptionManager.setEnergyLimit(energyLimit);
    }


    private void createInternals() {
        chkElectricity =
                uiFactory.getCheckButton()
                        .setParent(defaultLabel)
                        .setHeight(0.07)
                        .setName("electricity")
                        .alignTop(0.04);

        // This slider's index range goes with the table in convertSliderIndexToPowerLimit, where
        // indices 1 to 14 have entries and any other index maps to 0.
        sliderPowerLimit =
                uiFactory.getSlider()
                        .setParent(defaultLabel)
                        .setSize(0.8)
                        .centerHorizontal()
                        .alignBottom(previousElement, 0.04)
                        .setAnimation(AnimationYio.none)
                        .setName("power_limit")
                        .setValues(0, 15)
                        .setSolidWidth(true)
                        .setBehavior(new SliderBehavior() {
                            @Override
                            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                                // The label uses the same conversion as saveValues, so the text
                                // shown is the limit that will be stored, e.g. index 5 shows the
                                // limit 20.
                                return PowerConsumptionManager.getPowerLimitString(convertSliderIndexToPowerLimit(sliderYio.getCurrentRunnerIndex()));
                            }
                        });

        // Starts as a copy of the power slider, then gets its own position, range, name and label.
        sliderEnergyLimit =
                uiFactory.getSlider()
                        .clone(sliderPowerLimit)
                        .alignBottom(previousElement, 0.06)
                        .setAnimation(AnimationYio.none)
                        .setName("energy_limit")
                        .setValues(0, 14)
                        .setSolidWidth(true)
                        .setBehavior(new SliderBehavior() {
                            @Override
                            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                                return PowerConsumptionManager.getEnergyLimitString(convertSliderIndexToEnergyLimit(sliderYio.getCurrentRunnerIndex()));
                            }
                        });
    }


    /**
     * Index 0 and any index without a case give 0; the steps rise 1, 2, 5 per power of ten up to
     * 10000 at index 14, with 1500 as an extra step.
     */
    double convertSliderIndexToPowerLimit(int index) {
        switch (index) {
            default:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                return 10;
            case 5:
                return 20;
            case 6:
                return 50;
            case 7:
                return 100;
            case 8:
                return 200;
            case 9:
                return 500;
            case 10:
                return 1000;
            case 11:
                return 1500;
            case 12:
                return 2000;
            case 13:
                return 5000;
            case 14:
                return 10000;
        }
    }


    /**
     * Scans for the first step larger than value and returns the index before it. E.g. 7 stops at
     * index 4 (10) and returns 3 (5), and 0 stops at index 1 and returns 0. A value at or above
     * every scanned step returns getMaxIndex() - 1.
     */
    int convertPowerLimitToSliderIndex(double value) {
        for (int i = 0; i < sliderPowerLimit.getMaxIndex(); i++) {
            if (value < convertSliderIndexToPowerLimit(i)) {
                return i - 1;
            }
        }
        return sliderPowerLimit.getMaxIndex() - 1;
    }


    /**
     * Index 0 and any index without a case give 0; index 13 gives the top step, 500000.
     */
    double convertSliderIndexToEnergyLimit(int index) {
        switch (index) {
            default:
                return 0;
            case 1:
                return 100;
            case 2:
                return 200;
            case 3:
                return 500;
            case 4:
                return 1000;
            case 5:
                return 2000;
            case 6:
                return 3000;
            case 7:
                return 5000;
            case 8:
                return 10000;
            case 9:
                return 20000;
            case 10:
                return 50000;
            case 11:
                return 100000;
            case 12:
                return 200000;
            case 13:
                return 500000;
        }
    }


    /**
     * Rounds down the same way as for power, e.g. 2500 stops at index 6 (3000) and returns 5
     * (2000).
     */
    int convertEnergyLimitToSliderIndex(double value) {
        for (int i = 0; i < sliderEnergyLimit.getMaxIndex(); i++) {
            if (value < convertSliderIndexToEnergyLimit(i)) {
                return i - 1;
            }
        }
        return sliderEnergyLimit.getMaxIndex() - 1;
    }
}
