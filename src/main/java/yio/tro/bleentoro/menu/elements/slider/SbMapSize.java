/*
 * Slider behavior that labels runner positions as map sizes through the language manager; both
 * change callbacks are left empty.
 */
package yio.tro.bleentoro.menu.elements.slider;

import yio.tro.bleentoro.menu.LanguagesManager;

public class SbMapSize extends SliderBehavior {


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        // Indexes 0 to 3 map to the tiny, small, medium and big keys; any other index keeps this
        // literal fallback, shown untranslated.
        String value = "unknown";

        switch (sliderYio.getCurrentRunnerIndex()) {
            case 0:
                value = languagesManager.getString("tiny");
                break;
            case 1:
                value = languagesManager.getString("small");
                break;
            case 2:
                value = languagesManager.getString("medium");
                break;
            case 3:
                value = languagesManager.getString("big");
                break;
        }

        return value;
    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

    }
}
