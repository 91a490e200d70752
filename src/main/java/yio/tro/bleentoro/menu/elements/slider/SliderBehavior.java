/*
 * Base for slider behaviors: subclasses must supply the value text for a slider, while both change
 * hooks default to doing nothing.
 */
package yio.tro.bleentoro.menu.elements.slider;

import yio.tro.bleentoro.menu.LanguagesManager;

public abstract class SliderBehavior {


    public abstract String getValueString(LanguagesManager languagesManager, SliderYio sliderYio);


    public void onValueChanged(SliderYio sliderYio) {

    }


    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

    }
}
