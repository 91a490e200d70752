/*
 * On start, puts the eleven source scenes into random order without repeats and appends
 * debugTests. It then creates a RepeatYio built with 90 and 5 that calls switchScenes. Each call
 * opens the scene at currentIndex and advances it, and isTestValid holds only while currentIndex
 * is below the list size.
 */
package yio.tro.bleentoro.game.debug.tests.other_tests;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.debug.tests.AbstractTest;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.RepeatYio;

public class TestScenesSlideshow extends AbstractTest{

    int currentIndex;
    RepeatYio<TestScenesSlideshow> repeatSwitchScenes;
    ArrayList<SceneYio> pickedScenes;
    /**
     * Entries must be distinct: pickScenes asks for source.length different scenes, so a duplicate
     * would leave getSceneFromSource looping forever.
     */
    SceneYio[] source = {Scenes.mainMenu, Scenes.chooseGameMode, Scenes.campaignMenu, Scenes.sandboxMenu,
            Scenes.loadingMenu, Scenes.settingsMenu, Scenes.aboutMenu, Scenes.secretScreen, Scenes.helpMenu,
            Scenes.testMenu, Scenes.confirmMainMenu};


    public TestScenesSlideshow() {
        pickedScenes = new ArrayList<SceneYio>();
    }


    @Override
    public void onStart() {
        currentIndex = 0;

        pickScenes();

        // The repeater is created only here, so move relies on onStart having run first.
        repeatSwitchScenes = new RepeatYio<TestScenesSlideshow>(this, 90, 5) {
            @Override
            public void performAction() {
                parent.switchScenes();
            }
        };
    }


    private void pickScenes() {
        // Clearing first lets a restart rebuild the order from scratch.
        pickedScenes.clear();

        for (int i = 0; i < source.length; i++) {
            SceneYio sceneFromSource = getSceneFromSource();
            pickedScenes.add(sceneFromSource);
        }

        pickedScenes.add(Scenes.debugTests);
    }


    private SceneYio getSceneFromSource() {
        // Random retries until an unpicked scene turns up, so the last pick may take many tries
        // when one of eleven remains.
        while (true) {
            int index = YioGdxGame.random.nextInt(source.length);
            SceneYio sceneYio = source[index];
            if (!pickedScenes.contains(sceneYio)) return sceneYio;
        }
    }


    private void switchScenes() {
        // The guard comes before indexing. With twelve picked scenes, indices 0 to 11 are opened
        // in turn, ending with debugTests.
        if (!isValid()) return;

        SceneYio scene = pickedScenes.get(currentIndex);
        scene.create();
        currentIndex++;
    }


    @Override
    public void move() {
        repeatSwitchScenes.move();
    }


    @Override
    protected boolean isTestValid() {
        // Turns false once all twelve scenes have been opened.
        return currentIndex < pickedScenes.size();
    }


    @Override
    public boolean isAutomated() {
        return false;
    }


    @Override
    public String getName() {
        return "Scenes slideshow";
    }
}
