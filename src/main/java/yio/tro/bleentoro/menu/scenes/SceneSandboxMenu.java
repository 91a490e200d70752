/*
 * Builds the sandbox setup screen: three sliders for map size, map type and resources, plus two
 * check buttons, all laid out on a non-touchable label panel, with a start button and a back
 * button. The choices persist in the "bleentoro.skirmish_options" preferences. initialize restores
 * them through loadValues once every control exists, and saveValues writes them back both when
 * leaving and when starting. Start also packs the same five values into LoadingParameters for the
 * loading controller. The map size is stored in preferences as "map_size" but sent to loading as
 * "level_size".
 */
package yio.tro.bleentoro.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CheckButtonYio;
import yio.tro.bleentoro.menu.elements.slider.SbMapSize;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneSandboxMenu extends SceneYio{

    public SliderYio mapSizeSlider;
    public SliderYio mapTypeSlider;
    public SliderYio resourcesSlider;
    public ButtonYio startButton;
    public CheckButtonYio chkCampaignBuildings;
    public CheckButtonYio chkRandomRecipes;
    ButtonYio label;


    @Override
    public void initialize() {
        setBackground(2);

        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                // Stores the current slider and check values before switching to the game mode
                // chooser, so they come back on the next visit.
                Scenes.sandboxMenu.saveValues();
                Scenes.chooseGameMode.create();
            }
        });

        startButton = uiFactory.getButton().setPosition(0.55, 0.9, 0.4, 0.07)
                .renderText("game_settings_start", BackgroundYio.green)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // Saving first means the next visit to this screen restores exactly the
                        // settings this game was started with.
                        saveValues();
                        LoadingParameters loadingParameters = new LoadingParameters();
                        // Each slider passes its raw runner index, not a translated value; the
                        // check buttons pass booleans.
                        loadingParameters.addParameter("level_size", mapSizeSlider.getCurrentRunnerIndex());
                        loadingParameters.addParameter("map_type", mapTypeSlider.getCurrentRunnerIndex());
                        loadingParameters.addParameter("resources", resourcesSlider.getCurrentRunnerIndex());
                        loadingParameters.addParameter("campaign_buildings", chkCampaignBuildings.isChecked());
                        loadingParameters.addParameter("random_recipes", chkRandomRecipes.isChecked());
                        yioGdxGame.loadingController.applyLoadingScreen(0, loadingParameters);
                    }
                })
                .setAnimation(AnimationYio.up);

        // Passive panel that parents every slider and check button created below;
        // setTouchable(false) keeps the panel itself from reacting to taps.
        label = uiFactory.getButton().setPosition(0.05, 0.05, 0.9, 0.8)
                .renderText(" ")
                .setTouchable(false)
                .setAnimation(AnimationYio.center);

        createSliders();
        createChecks();

        // Must run after createSliders and createChecks, because loadValues writes into those
        // fields and would hit null earlier.
        loadValues();
    }


    private void createSliders() {
        // The map size slider acts as the template: the other two sliders are cloned from it and
        // then renamed, re-valued and given their own behavior.
        mapSizeSlider = ((SliderYio) uiFactory.getSlider().setParent(label).setSize(0.8).alignTop(0.03).setAnimation(AnimationYio.down).alignLeft(0.05)).setName("map_size").setValues(0.25, LevelSize.values().length)
                .setSegmentsVisible(true)
                .setBehavior(new SbMapSize());
        // setValues(0, 4) matches the four labels in the behavior below (indices 0 to 3);
        // alignBottom on previousElement stacks it under the map size slider.
        mapTypeSlider = uiFactory.getSlider().clone(mapSizeSlider).alignBottom(previousElement, 0.05).setName("map_type").setAnimation(AnimationYio.down).setValues(0, 4)
                .setVerticalTouchOffset(0.1f * GraphicsYio.width);
        mapTypeSlider.setBehavior(new SliderBehavior() {
                    @Override
                    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                        switch (sliderYio.getCurrentRunnerIndex()) {
                            // default shares case 0, so any index outside 0 to 3 displays as the
                            // empty map.
                            default:
                            case 0:
                                return languagesManager.getString("map_empty");
                            case 1:
                                return languagesManager.getString("map_continent");
                            case 2:
                                return languagesManager.getString("map_island");
                            case 3:
                                return languagesManager.getString("map_islands");
                        }
                    }
                });
        // Four resource levels again, stacked under the map type slider; like the map type slider,
        // any unexpected index falls through to the "off" label.
        resourcesSlider = uiFactory.getSlider().clone(mapSizeSlider).alignBottom(previousElement, 0.05).setName("resources").setAnimation(AnimationYio.down).setValues(0.7, 4);
        resourcesSlider.setBehavior(new SliderBehavior() {
                    @Override
                    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                        switch (sliderYio.getCurrentRunnerIndex()) {
                            default:
                            case 0:
                                return languagesManager.getString("res_off");
                            case 1:
                                return languagesManager.getString("res_few");
                            case 2:
                                return languagesManager.getString("res_medium");
                            case 3:
                                return languagesManager.getString("res_many");
                        }
                    }
                });
    }


    private void createChecks() {
        // createChecks runs after createSliders, so previousElement here is the resources slider
        // and the first check button sits 0.06 below it.
        chkCampaignBuildings = uiFactory.getCheckButton()
                .setParent(label)
                .setHeight(1.0 / 15)
                .setName("campaign_buildings")
                .alignBottom(previousElement, 0.06);
        // Cloned from the campaign buildings button to reuse its parent and height, then placed
        // 0.02 below it.
        chkRandomRecipes = uiFactory.getCheckButton().clone(previousElement)
                .setName("random_recipes")
                .alignBottom(previousElement, 0.02);
    }


    private void loadValues() {
        // The preferences name must match the one in saveValues, or saved settings would never be
        // read back.
        Preferences prefs = Gdx.app.getPreferences("bleentoro.skirmish_options");
        // Defaults used when nothing is stored: map size index 1, map type 0 (empty), resources 0
        // (off), campaign buildings on, random recipes off.
        mapSizeSlider.setCurrentRunnerIndex(prefs.getInteger("map_size", 1));
        mapTypeSlider.setCurrentRunnerIndex(prefs.getInteger("map_type", 0));
        resourcesSlider.setCurrentRunnerIndex(prefs.getInteger("resources", 0));
        chkCampaignBuildings.setChecked(prefs.getBoolean("campaign_buildings", true));
        chkRandomRecipes.setChecked(prefs.getBoolean("random_recipes", false));
    }


    public void saveValues() {
        Preferences prefs = Gdx.app.getPreferences("bleentoro.skirmish_options");
        prefs.putInteger("map_size", mapSizeSlider.getCurrentRunnerIndex());
        prefs.putInteger("map_type", mapTypeSlider.getCurrentRunnerIndex());
        prefs.putInteger("resources", resourcesSlider.getCurrentRunnerIndex());
        prefs.putBoolean("campaign_buildings", chkCampaignBuildings.isChecked());
        prefs.putBoolean("random_recipes", chkRandomRecipes.isChecked());
        // libGDX Preferences only persist puts after flush; without it the values could be lost
        // when the app closes.
        prefs.flush();
    }

}
