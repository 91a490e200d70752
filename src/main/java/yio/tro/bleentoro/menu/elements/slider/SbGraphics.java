/*
 * Turns the slider's runner index into a language string for graphics quality and leaves both
 * change hooks empty.
 */
package yio.tro.bleentoro.menu.elements.slider;

import yio.tro.bleentoro.menu.LanguagesManager;

/**
 * Graphics quality slider: runner indices 0, 1 and 2 read as low, medium and high.
 */
public class SbGraphics extends SliderBehavior {

    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        switch (sliderYio.getCurrentRunnerIndex()) {
            case 0:
                return languagesManager.getString("low");
            // Any index other than 0 and 2, such as 5 or -1, falls through to medium.
            default:
            case 1:
                return languagesManager.getString("medium");
            case 2:
                return languagesManager.getString("high");
        }
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

    }
}
