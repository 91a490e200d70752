/*
 * Slider behavior that passes the runner index straight to Yio.convertTime to build the value
 * text; neither change callback does anything.
 */
package yio.tro.bleentoro.menu.elements.slider;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.menu.LanguagesManager;

public class SbTime extends SliderBehavior{

    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return Yio.convertTime(sliderYio.getCurrentRunnerIndex());
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

    }
}
