/*
 * Holds session settings as static fields: bootInit sets values kept for the whole run,
 * defaultValues (called by GameController.defaultValues) resets the per-game ones, and loadFrom
 * and saveTo copy the per-game ones to and from a save tree under fixed keys. The instance methods
 * touch only static state, so any instance serves. scaleWidth is not reset by defaultValues;
 * GameController.onEndCreation sets it and loadFrom overwrites it.
 */
package yio.tro.bleentoro.game;

import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class GameRules implements SavableYio{

    public static boolean cheatUnlockLevels;
    public static boolean electricityEnabled;
    public static float scaleWidth;
    public static int mapType;
    public static int fastForwardSpeed;
    public static int initialResources;
    public static String loadedSlotKey;
    public static boolean campaignBuildings;
    public static boolean randomRecipes;


    public static void bootInit(){
        cheatUnlockLevels =false;
        fastForwardSpeed = 4;
    }


    static void defaultValues() {
        loadedSlotKey = "-";
        electricityEnabled = false;
        mapType = 0;
        initialResources = 0;
        campaignBuildings = false;
        randomRecipes = false;
    }


    @Override
    public void loadFrom(NodeYio<String, String> data) {
        // Reads back exactly the keys saveTo writes, with the same value types.
        loadedSlotKey = data.getChild("loaded_slot_key").getValue();
        electricityEnabled = data.getChild("electricity").getBooleanValue();
        mapType = data.getChild("map_type").getIntValue();
        scaleWidth = data.getChild("scale_width").getFloatValue();
        initialResources = data.getChild("resources").getIntValue();
        campaignBuildings = data.getChild("campaign_buildings").getBooleanValue();
        randomRecipes = data.getChild("random_recipes").getBooleanValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> data) {
        data.addChild("loaded_slot_key", loadedSlotKey);
        data.addChild("electricity", electricityEnabled);
        data.addChild("map_type", mapType);
        data.addChild("scale_width", scaleWidth);
        data.addChild("resources", initialResources);
        data.addChild("campaign_buildings", campaignBuildings);
        data.addChild("random_recipes", randomRecipes);
    }
}
