/*
 * A counting goal that advances only on type 0 events whose first parameter equals the chosen
 * mineral type. On top of the counter behavior it inherits, it stores the mineral type in both
 * save formats and shows the mineral's name after the localized goal name.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.AbstractEditGoalScene;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class GoalBurnSpecificMineral extends AbstractCounterGoal{

    int mineralType;


    public GoalBurnSpecificMineral(Scenario scenario) {
        super(scenario);
        mineralType = 0;
    }


    /**
     * Events of any other type, or type 0 events with another mineral, leave the counter unchanged
     * but still trigger a completion check in onGameEvent.
     */
    @Override
    public boolean conditions(GameEvent gameEvent) {
        return gameEvent.type == 0 && gameEvent.params[0] == mineralType;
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
        return Scenes.editGoalBurnSpecificMineral;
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
     * Mineral type and target are joined by a space, e.g. type 2 with target 15 gives "2 15";
     * loadFromString reads them back in that order.
     */
    @Override
    public String saveToString() {
        return mineralType + " " + target;
    }


    @Override
    public void loadFromString(String string) {
        // A string without a space gives split a single element, so reading split[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] split = string.split(" ");
        mineralType = Integer.valueOf(split[0]);
        target = Integer.valueOf(split[1]);
    }


    @Override
    public String getNameKey() {
        return "goal_burn_specific_mineral";
    }
}
