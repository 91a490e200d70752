/*
 * Restores a saved game from the preferences file named by "prefs_name". loadTree step 0 reads the
 * preferences into a string map and step 1 parses that map into a tree. Both steps must run before
 * prepare, which reads the size index and the game mode index from the tree's general_info node.
 * generateLevel rebuilds the level from that tree, and applyGameRules records the preferences name
 * as the loaded slot key.
 */
package yio.tro.bleentoro.game.loading.loading_processes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;

import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.game.loading.level_generators.LevelGeneratorFromTree;
import yio.tro.bleentoro.game.save.TreeHashMapConverter;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class ProcessLoadFromSlot extends AbstractLoadingProcess {

    private HashMap<String, String> hashMap;
    private NodeYio<String, String> rootNode;


    public ProcessLoadFromSlot(LoadingController loadingController) {
        super(loadingController);
    }


    @Override
    public void prepare() {
        int levelSize = rootNode.getChild("general_info").getChild("level_size").getIntValue();
        // The mode comes from the save rather than being fixed, so the same process can restore
        // any mode whose index GameMode.getGameModeByIndex accepts, including editor mode.
        int gameMode = rootNode.getChild("general_info").getChild("game_mode_index").getIntValue();
        initSizeAndMode(levelSize, GameMode.getGameModeByIndex(gameMode));
    }


    @Override
    public void applyGameRules() {
        GameRules.loadedSlotKey = (String) loadingParameters.getParameter("prefs_name");
    }


    @Override
    public void loadTree(int step) {
        TreeHashMapConverter treeHashMapConverter = yioGdxGame.getSaveSystem().treeHashMapConverter;

        // Step 1 parses the map stored by step 0, so the steps must run in that order; any other
        // step value does nothing.
        if (step == 0) {
            String prefsName = (String) loadingParameters.getParameter("prefs_name");
            Preferences preferences = Gdx.app.getPreferences(prefsName);
            hashMap = treeHashMapConverter.getHashMap(preferences);
        } else if (step == 1) {
            rootNode = treeHashMapConverter.parseHashMap(hashMap);
        }
    }


    @Override
    public void generateLevel() {
        new LevelGeneratorFromTree(gameController, rootNode).generate();
    }


    @Override
    public void onEndCreation() {
        // Only a save restored in editor mode gets a scenario that cannot be completed; other
        // modes leave the scenario flag untouched here.
        if (gameController.gameMode == GameMode.modeEditor) {
            Scenario.getInstance().setCanBeCompleted(false);
        }
    }
}
