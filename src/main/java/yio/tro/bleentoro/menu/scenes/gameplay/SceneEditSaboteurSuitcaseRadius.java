/*
 * Edits a saboteur suitcase's action radius with a slider whose positions map one to one onto
 * radii 3 through 15. setSaboteurSuitcase has to be called before the scene appears, because
 * onAppear reads the suitcase's radius to place the runner, and every change writes the radius
 * back. On close, the game's object selection is cleared.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.game_objects.objects.buildings.SaboteurSuitcase;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;

public class SceneEditSaboteurSuitcaseRadius extends GameplaySceneYio {

    SaboteurSuitcase saboteurSuitcase;
    SliderYio slider;

    /**
     * Lowest radius, sitting at slider index 0; index and radius differ by this amount.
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
        // MAX_VALUE - MIN_VALUE + 1 gives 13 positions, covering 3 through 15 with both ends
        // included.
        slider.setValues(0, MAX_VALUE - MIN_VALUE + 1);
        slider.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Shows the radius: index 5 reads "8".
                return "" + convertSliderIndexToRadius(sliderYio.getCurrentRunnerIndex());
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                updateRadius();
            }
        });
    }

    /**
     * Takes a radius and subtracts the minimum, so 15 becomes index 12.
     */
    private int convertRadiusToSliderIndex(int delay) {
        return delay - MIN_VALUE;
    }


    /**
     * Adds the minimum back, the inverse of convertRadiusToSliderIndex.
     */
    private int convertSliderIndexToRadius(int sliderIndex) {
        return sliderIndex + MIN_VALUE;
    }


    private void updateRadius() {
        // Triggered by onValueChanged, so the suitcase follows the runner immediately.
        saboteurSuitcase.setActionRadius(convertSliderIndexToRadius(slider.getCurrentRunnerIndex()));
    }


    @Override
    protected void onAppear() {
        // Syncs the runner with the suitcase's stored radius each time the scene is shown.
        slider.setCurrentRunnerIndex(convertRadiusToSliderIndex(saboteurSuitcase.getActionRadius()));
    }


    public void setSaboteurSuitcase(SaboteurSuitcase saboteurSuitcase) {
        this.saboteurSuitcase = saboteurSuitcase;
    }


    @Override
    protected void onDestroy() {
        yioGdxGame.gameController.objectsLayer.deselect();
    }
}
