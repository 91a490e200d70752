/*
 * Bottom panel with a slider that edits a blocker's limit from 0 to MAX_LIMIT, where 0 shows as
 * the localized "off" text. setBlocker must be called before the scene appears. onAppear copies
 * the blocker's limit into the slider, and every slider change writes the runner index straight
 * back to the blocker.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Blocker;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;

public class SceneEditBlockerLimit extends GameplaySceneYio{

    /**
     * The slider's upper bound. The runner index itself is stored as the limit, so index 0 gives
     * limit 0 and index 50 gives 50.
     */
    public static final int MAX_LIMIT = 50;
    Blocker blocker;
    SliderYio sliderYio;


    @Override
    protected void initialize() {
        initDownsideLabel(0.17);

        defaultLabel.renderText(" ", BackgroundYio.gray);

        sliderYio = (SliderYio) uiFactory.getSlider()
                .setParent(defaultLabel)
                .setSize(0.8)
                .setSolidWidth(true)
                .alignBottom(0.07)
                .setName("limit")
                .centerHorizontal();

        sliderYio.setValues(0, MAX_LIMIT);

        sliderYio.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Index 0 reads as "off", and any other index shows as its number; for example,
                // index 12 shows "12".
                return sliderYio.getCurrentRunnerIndex() == 0 ? languagesManager.getString("off")
                        : "" + sliderYio.getCurrentRunnerIndex();
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                updateLimit();
            }
        });
    }


    private void updateLimit() {
        blocker.setLimit(sliderYio.getCurrentRunnerIndex());
    }


    @Override
    protected void onAppear() {
        // Reloads the blocker's current limit into the slider each time the panel appears.
        sliderYio.setCurrentRunnerIndex(blocker.getLimit());
    }


    public void setBlocker(Blocker blocker) {
        this.blocker = blocker;
    }


    @Override
    protected void onDestroy() {
        // Closing the panel clears the game object selection.
        yioGdxGame.gameController.objectsLayer.deselect();
    }

}
