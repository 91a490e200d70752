package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.game.scenario.goals.GoalRecycleSpecificMineral;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

/**
 * Sink that burns minerals. Every burn adds pollution and fires a BURNED_MINERAL event. With a
 * mineral type set (not -1) only minerals of that type are accepted; the others stay stuck at the
 * input. The type is the sixth token of the level source, like the spawner's, and the editor sets
 * it with the mineral chooser. A mineral that a recycle goal of the running scenario names is
 * recycled instead: a MINERAL_RECYCLED event, no burn event and no pollution.
 */
public class Incinerator extends Building implements MineralHolder {

    public int mineralType;
    public int particleCountDown; // pollution particles are spawned only when it reaches 0


    public Incinerator(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        mineralType = -1;
        particleCountDown = 0;
    }


    @Override
    protected void initType() {
        type = 1;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        particleCountDown = 0;
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        if (particleCountDown > 0) particleCountDown--;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        if (!canBurn(mineral)) return false;
        if (isRecycledByGoal(mineral.type)) {
            recycleMineral(mineral);
        } else {
            burnMineral(mineral);
        }
        return true;
    }


    private boolean isRecycledByGoal(int type) {
        for (AbstractGoal goal : Scenario.getInstance().getGoals()) {
            if (goal instanceof GoalRecycleSpecificMineral && ((GoalRecycleSpecificMineral) goal).getMineralType() == type) return true;
        }
        return false;
    }


    private void recycleMineral(Mineral mineral) {
        eatMineral(mineral);
        Scenario.getInstance().eventController.onMineralRecycled(mineral);
        objectsLayer.mineralsManager.onMineralKilled(mineral);
    }


    private boolean canBurn(Mineral mineral) {
        return mineralType == -1 || mineral.type == mineralType;
    }


    private void burnMineral(Mineral mineral) {
        // Same order as the utilizer: consume, report, pollute, then give the mineral back.
        eatMineral(mineral);
        Scenario.getInstance().eventController.onMineralBurned(mineral);
        objectsLayer.pollutionManager.onMineralBurned(this, mineral);
        objectsLayer.mineralsManager.onMineralKilled(mineral);
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    @Override
    public void applyMineralChange(int type) {
        setMineralType(type);
    }


    @Override
    public boolean forbidDeselectByDialog() {
        return false;
    }


    @Override
    public ArrayList<Integer> getPossibleMinerals() {
        return null;
    }


    @Override
    public boolean isMineralTypeUsed(int type) {
        return mineralType == type;
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    @Override
    public String getNameKey() {
        return "incinerator";
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderIncinerator;
    }


    @Override
    public GameObject createCopy(Cell cell) {
        Incinerator copy = (Incinerator) super.createCopy(cell);
        copy.setMineralType(mineralType);
        return copy;
    }


    @Override
    public void saveTo(NodeYio<String, String> objectNode) {
        super.saveTo(objectNode);
        objectNode.addChild("mineral_type", mineralType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> objectNode) {
        super.loadFrom(objectNode);
        setMineralType(objectNode.getChild("mineral_type").getIntValue());
    }


    @Override
    public String saveToString() {
        return super.saveToString() + mineralType;
    }


    @Override
    public void loadFromString(String string) {
        super.loadFromString(string);
        String[] parts = string.split(" ");
        setMineralType(Integer.valueOf(parts[5]));
    }


    @Override
    public String toString() {
        return "[Incinerator (" + MineralType.getNameKey(mineralType) + ")]";
    }
}
