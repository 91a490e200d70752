/*
 * Holds one scripted step: its type, an optional text argument, an alive flag and an optional goal
 * it waits on. ScriptManager takes these objects from a pool, and reset returns a reused one to a
 * blank, live state. isReady joins every gate a step must pass before it can run. saveTo and
 * loadFrom store the type, argument and alive flag in a tree node.
 */
package yio.tro.bleentoro.game.scripts;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class ScriptItem implements ReusableYio, SavableYio {

    ScriptType type;
    ScriptManager scriptManager;
    String argument;
    /**
     * Cleared only by kill, and the item stays in the manager's list;
     * ScriptManager.hasSomeAliveScripts scans this flag.
     */
    boolean alive;
    /**
     * When set, isReady stays false until this goal is completed; saveTo does not write it.
     */
    AbstractGoal parentGoal;


    public ScriptItem(ScriptManager scriptManager) {
        this.scriptManager = scriptManager;
    }


    @Override
    public void reset() {
        // alive goes back to true, so a reused item counts as pending again.
        type = null;
        argument = null;
        parentGoal = null;
        alive = true;
    }


    boolean isReady() {
        // All conditions must hold at once: no parent goal or a completed one, none of the three
        // named scenes visible, the type-specific check passing, and a touch count of zero or
        // less, so nothing runs while a finger is down.
        return (parentGoal == null || parentGoal.isCompleted())
                && !Scenes.messageDialog.isCurrentlyVisible()
                && !Scenes.aboutBuilding.isCurrentlyVisible()
                && !Scenes.forefinger.isCurrentlyVisible()
                && checkForSpecialTypeConditions()
                && scriptManager.gameController.currentTouchCount <= 0;
    }


    /**
     * Each UI-pointing type needs its element to exist with a factor of exactly 1f; the cell,
     * game-object and camera types need the game unpaused; every other type passes with true.
     */
    boolean checkForSpecialTypeConditions() {
        boolean result = true;
        GameController gameController = scriptManager.gameController;
        MenuControllerYio menuControllerYio = gameController.yioGdxGame.menuControllerYio;

        switch (type) {
            case point_at_ui_element:
                InterfaceElement element = menuControllerYio.getElement(argument);
                result = element != null && element.getFactor().get() == 1f;
                break;
            case point_at_ui_tag:
                // Only the first space-separated token of the argument is the element key, so an
                // argument of "build_button 2" looks up "build_button".
                element = menuControllerYio.getElement(argument.split(" ")[0]);
                result = element != null && element.getFactor().get() == 1f;
                break;
            case point_at_cell:
                result = isGameNotPaused();
                break;
            case point_at_game_object:
                result = isGameNotPaused();
                break;
            case focus_lock_camera:
                result = isGameNotPaused();
                break;
            case unlock_camera:
                result = isGameNotPaused();
                break;
        }

        return result;
    }


    /**
     * Only focus_lock_camera, unlock_camera and remove_object give true; every other type falls to
     * default and gives false, so the starting value of true is always overwritten.
     */
    public boolean isFastToPerform() {
        boolean result = true;
        switch (type) {
            default:
                result = false;
                break;
            case focus_lock_camera:
            case unlock_camera:
            case remove_object:
                result = true;
                break;
        }
        return result;
    }


    private boolean isGameNotPaused() {
        return !scriptManager.gameController.yioGdxGame.isGamePaused();
    }


    /**
     * Only marks the item; it is not removed from the manager's list or returned to the pool.
     */
    void kill() {
        alive = false;
    }


    boolean hasParentGoal() {
        return parentGoal != null;
    }


    public void setType(ScriptType type) {
        this.type = type;
    }


    public void setArgument(String argument) {
        this.argument = argument;
    }


    public void setParentGoal(AbstractGoal parentGoal) {
        this.parentGoal = parentGoal;
    }


    @Override
    public String toString() {
        return "[ScriptItem: " + type + " " + argument + "]";
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        // The type is stored by its ordinal, so reordering the ScriptType constants changes what
        // saved data means.
        node.addChild("type", type.ordinal());
        node.addChild("arg", argument);
        node.addChild("alive", alive);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // Indexes values() with the saved ordinal; loading needs the same constant order that was
        // used when saving.
        type = ScriptType.values()[node.getChild("type").getIntValue()];
        argument = node.getChild("arg").getValue();
        alive = node.getChild("alive").getBooleanValue();
    }
}
