/*
 * A counting goal that advances on type 8 events carrying the chosen mineral type, and on type 9
 * events whose parameter LiquidConverter.convertLiquidToFakeMineral maps to that same type. Both
 * kinds feed one counter, so a mix of the two can meet the target. Like the burn goal, it saves
 * mineral type and target together, shows the mineral name after the localized goal name, and
 * cannot be failed.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidConverter;
import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.AbstractEditGoalScene;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class GoalRecycleSpecificMineral extends AbstractCounterGoal{

    int mineralType;


    public GoalRecycleSpecificMineral(Scenario scenario) {
        super(scenario);
        mineralType = 0;
    }


    /**
     * Starts from true and is cleared for a mismatch or any other event type, so only the two
     * matching cases count.
     */
    @Override
    public boolean conditions(GameEvent gameEvent) {
        boolean result = true;
        if (gameEvent.type == 8) {
            if (gameEvent.params[0] != mineralType) result = false;
        } else if (gameEvent.type == 9) {
            if (LiquidConverter.convertLiquidToFakeMineral(gameEvent.params[0]) != mineralType) result = false;
        } else {
            result = false;
        }
        return result;
    }


    public int getMineralType() {
        return mineralType;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    @Override
    public String getName() {
        return LanguagesManager.getInstance().getString(getNameKey()) + "'" + Mineral.getName(mineralType) + "'";
    }


    @Override
    public boolean canBeFailed() {
        return false;
    }


    @Override
    public AbstractEditGoalScene getArgumentScene() {
        return Scenes.editGoalRecycleMineral;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);

        nodeYio.addChild("mineral_type", mineralType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);

        mineralType = nodeYio.getChild("mineral_type").getIntValue();
    }


    /**
     * Same "type target" layout as the burn goal, e.g. "4 20".
     */
    @Override
    public String saveToString() {
        return mineralType + " " + target;
    }


    @Override
    public void loadFromString(String string) {
        // Fewer than two space-separated parts makes split[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] split = string.split(" ");
        mineralType = Integer.valueOf(split[0]);
        target = Integer.valueOf(split[1]);
    }


    @Override
    public String getNameKey() {
        return "goal_recycle_specific_mineral";
    }
}
