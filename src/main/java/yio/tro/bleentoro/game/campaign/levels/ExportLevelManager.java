/*
 * Turns the running level into the section text that ImportLevelManager parses, then copies it to
 * the clipboard and prints it. perform calls createSource. createSource first refreshes the layer
 * and field references from the controller and gives every object an id. It then clears the shared
 * builder and appends the sections in a fixed order, each opened by beginSection. Every list
 * writer ends each entry with ',', so an empty list leaves only "name:".
 */
package yio.tro.bleentoro.game.campaign.levels;

import com.badlogic.gdx.Gdx;

import java.util.Map;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.game_objects.objects.minerals.PermissionMineralsManager;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailRoute;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;

/**
 * Writes the running level as a level source (the format ImportLevelManager reads) and puts it
 * on the clipboard and the console.
 */
public class ExportLevelManager {

    GameController gameController;
    StringBuilder builder;
    ObjectsLayer objectsLayer;
    CellField cellField;


    public ExportLevelManager(GameController gameController) {
        // built before objectsLayer and cellField exist
        this.gameController = gameController;
        // A single builder is reused by every export; createSource empties it before writing.
        builder = new StringBuilder();
    }


    public void perform() {
        String source = createSource();
        Gdx.app.getClipboard().setContents(source);
        System.out.println("Level exported to clipboard:");
        System.out.println(source);
    }


    public String createSource() {
        // These are read again on every export, so a level loaded after this manager was built is
        // still the one written.
        objectsLayer = gameController.objectsLayer;
        cellField = gameController.cellField;
        // recipe ids are referenced by buildings and railway ids by wagons
        gameController.yioGdxGame.getSaveSystem().gameSaver.giveIdToEveryObjectInLevel();

        // Clearing first matters: beginSection uses the builder's length to decide whether a '#'
        // separator is needed.
        builder.setLength(0);
        beginSection("general");
        // The general section holds only the initial level size ordinal followed by a space, for
        // example "general:0 ".
        builder.append(gameController.getInitialLevelSize().ordinal()).append(" ");
        writeHoles();
        writeCamera();
        writeRecipes();
        writeMineralPermissions();
        writeBuildingPermissions();
        writeGoals();
        writeResourceFields();
        writeBelts();
        writeBuildings();
        writeRailways();
        writeWagons();
        writeWires();
        writePipes();
        writeModifiable();
        writePowerManager();
        // Closes the last section, so the text ends in "#" as the level sources do.
        builder.append("#");
        return builder.toString();
    }


    private void beginSection(String name) {
        // Only the first section ("general") goes without a leading '#'. Each later one becomes,
        // for example, "#holes:".
        if (builder.length() > 0) {
            builder.append("#");
        }
        builder.append(name).append(":");
    }


    private void writeHoles() {
        // runs of inactive cells along i: "i j n", or "i j" for a single cell
        beginSection("holes");
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                if (cellField.matrix[i][j].active) continue;
                // A run is written only from its first cell. For example, if (2,5), (3,5) and
                // (4,5) are inactive and (1,5) is active, i=2 writes "2 5 3,", and i=3 and i=4 are
                // skipped here.
                if (i > 0 && !cellField.matrix[i - 1][j].active) continue; // inside a run
                int length = 1;
                // The run is extended along i until an active cell or the field's edge, so it
                // never reads past width-1.
                while (i + length < cellField.width && !cellField.matrix[i + length][j].active) {
                    length++;
                }
                builder.append(i).append(" ").append(j);
                if (length > 1) {
                    builder.append(" ").append(length);
                }
                builder.append(",");
            }
        }
    }


    private void writeCamera() {
        beginSection("camera");
        // The camera state is written as one value, not as comma-terminated entries.
        builder.append(gameController.cameraController.saveToString());
    }


    private void writeRecipes() {
        beginSection("recipes");
        for (Recipe recipe : objectsLayer.recipeManager.getPossibleRecipes()) {
            // a recipe without inputs can not be read back
            if (recipe.getComposition().size() == 0) continue;
            builder.append(recipe.saveToString()).append(",");
        }
    }


    private void writeMineralPermissions() {
        beginSection("mineral_permissions");
        PermissionMineralsManager permissionMineralsManager = objectsLayer.mineralsManager.permissionMineralsManager;
        // Only normal minerals are written, space-separated with a trailing space. The importer
        // sets every normal mineral that is missing from this list to not permitted.
        for (int type : MineralType.normalMinerals) {
            if (!permissionMineralsManager.isPermitted(type)) continue;
            builder.append(type).append(" ");
        }
    }


    private void writeBuildingPermissions() {
        beginSection("building_permissions");
        for (Map.Entry<String, Integer> entry : objectsLayer.permissionBuildingsManager.getPermissionMap().entrySet()) {
            builder.append(entry.getKey()).append(" ").append(entry.getValue()).append(",");
        }
    }


    private void writeGoals() {
        beginSection("goals");
        for (AbstractGoal goal : Scenario.getInstance().getGoals()) {
            // The importer splits each goal at its first '>' and reads the part before it as an
            // integer goal type.
            builder.append(goal.goalType).append(">").append(goal.saveToString()).append(",");
        }
    }


    private void writeResourceFields() {
        beginSection("resource_fields");
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                if (!cell.hasResource()) continue;
                builder.append(i).append(" ").append(j).append(" ").append(cell.resourceType).append(",");
            }
        }
    }


    private void writeBelts() {
        beginSection("belts");
        for (Belt belt : objectsLayer.belts) {
            // A belt is stored by its cell coordinates plus its start and finish directions. The
            // importer passes these four numbers straight to makeBelt.
            Cell cell = belt.getConnection();
            builder.append(cell.i).append(" ").append(cell.j).append(" ");
            builder.append(belt.startDirection).append(" ").append(belt.finishDirection).append(",");
        }
    }


    private void writeBuildings() {
        beginSection("buildings");
        for (Building building : objectsLayer.buildings) {
            builder.append(building.saveToString()).append(",");
        }
    }


    private void writeRailways() {
        beginSection("railways");
        for (Railway railway : objectsLayer.railwayModel.railways) {
            builder.append(railway.saveToString()).append(",");
        }
    }


    private void writeWagons() {
        beginSection("wagons");
        for (Wagon wagon : objectsLayer.railwayModel.wagons) {
            RailRoute route = wagon.getRoute();
            builder.append(wagon.getId()).append(" ");
            // Ids come from giveIdToEveryObjectInLevel above. -1 means no railway; the importer
            // drops a wagon whose home id matches no railway, and it leaves the route unset when
            // either end is missing.
            builder.append(wagon.homeRailway != null ? wagon.homeRailway.getId() : -1).append(" ");
            builder.append(route.one.railway != null ? route.one.railway.getId() : -1).append(" ");
            builder.append(route.two.railway != null ? route.two.railway.getId() : -1).append(",");
        }
    }


    private void writeWires() {
        beginSection("wires");
        for (Wire wire : objectsLayer.wiresManager.wires) {
            builder.append(wire.saveToString()).append(",");
        }
    }


    private void writePipes() {
        beginSection("pipes");
        for (Pipe pipe : objectsLayer.pipeManager.pipes) {
            builder.append(pipe.saveToString()).append(",");
        }
    }


    private void writeModifiable() {
        beginSection("modifiable");
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                if (!cell.hasObject()) continue;
                // Only cells whose object is modifiable are listed. On import every other object
                // is locked.
                if (!cell.getObject().isModifiable()) continue;
                builder.append(i).append(" ").append(j).append(",");
            }
        }
    }


    private void writePowerManager() {
        beginSection("power_manager");
        // The electricity flag comes before the first comma. The importer splits there and hands
        // the rest to the power consumption manager.
        builder.append(GameRules.electricityEnabled).append(",").append(objectsLayer.powerConsumptionManager.saveToString());
    }
}
