/*
 * Sets a storage's circuit condition with a slider. Position 0 reads as the localized "off", and
 * any other position shows its own number. setStorage must be called before the scene appears:
 * onAppear places the runner at the storage's stored condition, and each change writes the runner
 * index back unchanged. Closing the scene deselects the game object.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Storage;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;

public class SceneEditStorageCondition extends GameplaySceneYio{

    Storage storage;
    SliderYio slider;

    /**
     * Handed to the slider as its upper setting. Runner index and condition are the same number,
     * with no offset.
     */
    public static final int MAX_CONDITION = 200;


    @Override
    protected void initialize() {
        initDownsideLabel(0.17);
        defaultLabel.renderText(" ", BackgroundYio.gray);

        slider = (SliderYio) uiFactory.getSlider()
                .setParent(defaultLabel)
                .setSize(0.8)
                .setSolidWidth(true)
                .alignBottom(0.07)
                .setName("condition")
                .centerHorizontal();
        slider.setValues(0, MAX_CONDITION);
        slider.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Zero is shown as text rather than a number: 0 shows the "off" string, while 25
                // shows "25".
                if (sliderYio.getCurrentRunnerIndex() == 0) return languagesManager.getString("off");
                return "" + sliderYio.getCurrentRunnerIndex();
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                updateDelay();
            }
        });
    }


    /**
     * Despite the method name, this writes the circuit condition, copying the runner index
     * straight into the storage.
     */
    private void updateDelay() {
        storage.setCircuitCondition(slider.getCurrentRunnerIndex());
    }


    @Override
    protected void onAppear() {
        // The stored condition is used directly as the runner index, since both share one scale.
        slider.setCurrentRunnerIndex(storage.getCircuitCondition());
    }


    public void setStorage(Storage storage) {
        this.storage = storage;
    }


    @Override
    protected void onDestroy() {
        yioGdxGame.gameController.objectsLayer.deselect();
    }
}
