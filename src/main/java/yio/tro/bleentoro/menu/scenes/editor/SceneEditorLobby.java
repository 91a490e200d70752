/*
 * Runs the editor's entry menu, which has a map size slider, a create button that starts a new
 * level of the chosen size, and load and play buttons that open the editor slot lists. The slider
 * position is kept in libGDX preferences: onAppear restores it, and every button that leaves the
 * scene writes it first, so the choice is still there on the next visit. The load and play buttons
 * do nothing while no editor slot is stored.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.elements.slider.SbMapSize;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class SceneEditorLobby extends SceneYio {

    private CircleButtonYio backButton;
    private ButtonYio label;
    /**
     * Name of the preferences file shared by loadValues and saveValues. The only value it holds is
     * the map_size runner index.
     */
    private static final String PREFS = "bleentoro.editor_lobby";
    private SliderYio mapSizeSlider;
    private ButtonYio loadButton;


    @Override
    protected void initialize() {
        // The order matters here. The top label is aligned below the back button, and the load
        // button below the label, so each one must exist before the next is placed.
        createBackButton();
        createTopLabel();
        createLowerButtons();
    }


    private void createLowerButtons() {
        loadButton = uiFactory.getButton().
                setSize(0.7, 0.06).
                alignBottom(label, 0.1).
                centerHorizontal().
                setTouchOffset(0.05).
                renderText("load").
                setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // When no editor slots exist, the tap is ignored and no empty slot list is
                        // opened.
                        if (yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.editor_slot_prefs").size() == 0) return;
                        saveValues();
                        Scenes.editorLoad.create();
                    }
                });

        uiFactory.getButton().
                clone(loadButton).
                alignBottom(loadButton, 0.04).
                renderText("play").
                setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        if (yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.editor_slot_prefs").size() == 0) return;
                        saveValues();
                        Scenes.editorPlay.create();
                    }
                });
    }


    @Override
    protected void onAppear() {
        super.onAppear();
        loadValues();
    }


    private void loadValues() {
        Preferences preferences = Gdx.app.getPreferences(PREFS);
        // On first run this falls back to the ordinal of LevelSize.small. The create reaction
        // passes the same runner index as level_size, so runner indexes are treated as LevelSize
        // ordinals.
        mapSizeSlider.setCurrentRunnerIndex(preferences.getInteger("map_size", LevelSize.small.ordinal()));
    }


    private void saveValues() {
        Preferences preferences = Gdx.app.getPreferences(PREFS);
        preferences.putInteger("map_size", mapSizeSlider.getCurrentRunnerIndex());
        // flush writes the change to storage, so the value is there on the next getPreferences
        // read.
        preferences.flush();
    }


    private void createTopLabel() {
        label = (ButtonYio) uiFactory.getButton().
                setSize(0.9, 0.3).
                alignBottom(backButton, 0.1).
                centerHorizontal().
                setAnimation(AnimationYio.center);
        label.setTouchable(false);

        mapSizeSlider = (SliderYio) uiFactory.getSlider().
                setParent(label).
                setSize(0.8).
                setName("map_size").
                alignTop(0.03).
                setAnimation(AnimationYio.down).
                alignLeft(0.05);
        mapSizeSlider.setValues(0.25, LevelSize.values().length).setSegmentsVisible(true).setBehavior(new SbMapSize());

        uiFactory.getButton().setParent(label).setSize(0.45, 0.06).alignRight().renderText("create").setReaction(new Reaction() {
            @Override
            protected void reaction() {
                saveValues();
                LoadingParameters loadingParameters = new LoadingParameters();
                // The slider index is passed to the loading screen as level_size. saveValues runs
                // just before, so the same size is preselected when the lobby is shown again.
                loadingParameters.addParameter("level_size", mapSizeSlider.getCurrentRunnerIndex());
                yioGdxGame.loadingController.applyLoadingScreen(4, loadingParameters);
            }
        });
    }


    private void createBackButton() {
        backButton = spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                // The slider position is also saved here, so leaving by back keeps it.
                saveValues();
                Scenes.chooseGameMode.create();
            }
        });
    }
}
