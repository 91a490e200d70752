/*
 * Keeps the ordered list of script steps and recycles them through an object pool, so each item is
 * built with this manager as its back reference. addScript appends items and clear or removeScript
 * hand them back to the pool. move passes the per-frame update to ScriptPerformer except in editor
 * mode. Saving writes one "script" child per item in list order, and loading appends one item per
 * child. The action-mode listener hooks are empty.
 */
package yio.tro.bleentoro.game.scripts;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class ScriptManager implements SavableYio, ActionModeListener {

    GameController gameController;
    ScriptPerformer performer;
    /**
     * Items keep the order they were added in, and saved files keep that order too.
     */
    ArrayList<ScriptItem> scriptItems; // main array
    ObjectPoolYio<ScriptItem> poolScripts;


    public ScriptManager(GameController gameController) {
        this.gameController = gameController;
        scriptItems = new ArrayList<>();
        performer = new ScriptPerformer(this);
        initPool();
    }


    private void initPool() {
        // The factory binds every new item to this manager, so isReady can reach the game
        // controller.
        poolScripts = new ObjectPoolYio<ScriptItem>() {
            @Override
            public ScriptItem makeNewObject() {
                return new ScriptItem(ScriptManager.this);
            }
        };
    }


    public void move() {
        // Scripts do not advance while the level editor is active.
        if (gameController.gameMode != GameMode.modeEditor) {
            performer.move();
        }
    }


    public void clear() {
        // Items go back to the pool before the list is emptied, so any reference a caller kept
        // from addScript may later be handed out again.
        for (ScriptItem scriptItem : scriptItems) {
            poolScripts.add(scriptItem);
        }
        scriptItems.clear();
    }


    public void removeScript(int index) {
        // get throws IndexOutOfBoundsException for an index outside the list.
        ScriptItem item = scriptItems.get(index);
        poolScripts.add(item);
        scriptItems.remove(item);
    }


    public ScriptItem addScript(ScriptType type) {
        return addScript(type, null);
    }


    public ScriptItem addScript(ScriptType type, String argument) {
        // The pool may return a recycled item; type and argument are set here, and a caller that
        // wants a goal sets it afterward through setParentGoal.
        ScriptItem item = poolScripts.getNext();
        item.setType(type);
        item.setArgument(argument);
        scriptItems.add(item);
        return item;
    }


    public boolean hasSomeAliveScripts() {
        // Returns true at the first item not killed, and false for an empty list.
        for (ScriptItem scriptItem : scriptItems) {
            if (scriptItem.alive) return true;
        }
        return false;
    }


    public void prepareToExecuteNextScriptFaster() {
        performer.prepareToExecuteNextScriptFaster();
    }


    @Override
    public void onApplyActionModePhaseOne() {

    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {

    }


    @Override
    public void onApplyBuildMode() {

    }


    public void showInConsole() {
        System.out.println();
        System.out.println("ScriptManager.showInConsole");
        for (ScriptItem scriptItem : scriptItems) {
            System.out.println("- " + scriptItem);
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        for (ScriptItem scriptItem : scriptItems) {
            NodeYio<String, String> elementNode = root.addChild("script");
            scriptItem.saveTo(elementNode);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        for (NodeYio<String, String> container : root.getChildren()) {
            // The item starts with no type or argument and loadFrom fills them in; loaded items
            // are appended after any that are already in the list.
            ScriptItem scriptItem = addScript(null, null);
            scriptItem.loadFrom(container);
        }
    }
}
