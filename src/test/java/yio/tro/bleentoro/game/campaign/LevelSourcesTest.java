/*
 * Loads every campaign level from its source the way the campaign menu does, but through
 * startInstantly, and checks what the game built. One test counts the entries in each source
 * section against the objects the level holds. Another exports each loaded level and loads the
 * export through SourceLevel, then compares both as sorted line descriptions. A third checks that
 * a level with no source leaves an empty field even after a full level. Faults are collected
 * across all levels and reported together, so one broken level does not hide the rest.
 */
package yio.tro.bleentoro.game.campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.campaign.empty_levels.EmptyHardLevel;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard20;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;

import static org.junit.Assert.assertEquals;

/**
 * The campaign level sources, loaded as the campaign menu loads them (type 1 with a "level"
 * parameter; startInstantly instead of the loading screen, which only spreads the same steps over
 * frames).
 */
@RunWith(RobolectricTestRunner.class)
public class LevelSourcesTest {

    /**
     * Created once per test; loads then reuse the same running game.
     */
    GameHost host;


    @Test
    public void everyCampaignLevelImportsAllItsObjects() {
        host = new GameHost();
        ArrayList<String> faults = new ArrayList<>();
        int count = 0;
        for (CamLevSection section : LevelStorage.getInstance().sections) {
            for (AbstractCampaignLevel level : section.levels) {
                count++;
                try {
                    // Any exception is recorded with the level's name and the loop goes on to the
                    // next level.
                    load(level);
                    String missing = compareCounts(level.getSource());
                    // One frame is run after the counts are taken, so objects that the level's
                    // first scripts remove do not affect them.
                    host.frames(1); // the level runs on (its first scripts may remove objects)
                    if (missing.length() > 0) faults.add(level + missing);
                } catch (RuntimeException e) {
                    faults.add(level + " " + e);
                }
            }
        }
        // The sections hold 160 levels in all, so a level dropped from a section is noticed.
        assertEquals(160, count);
        assertEquals("", String.join("\n", faults));
    }


    @Test
    public void anExportedLevelImportsToTheSameObjects() {
        host = new GameHost();
        ArrayList<String> faults = new ArrayList<>();
        for (CamLevSection section : LevelStorage.getInstance().sections) {
            for (AbstractCampaignLevel level : section.levels) {
                try {
                    load(level);
                    String before = describeLevel();
                    String exported = controller().exportLevelManager.createSource();
                    // The exported string is loaded as if it were a level source, keeping the
                    // original difficulty.
                    load(new SourceLevel(exported, level.getDifficulty()));
                    String after = describeLevel();
                    // Reports only the lines lost or gained, not both full descriptions.
                    if (!before.equals(after)) faults.add(level + " differs:\n" + diff(before, after));
                } catch (RuntimeException e) {
                    faults.add(level + " " + e);
                }
            }
        }
        assertEquals("", String.join("\n", faults));
    }


    @Test
    public void aLevelWithoutSourceLoadsAnEmptyField() {
        // placeholder levels (empty_levels) return a null source; loaded after a full level here
        host = new GameHost();
        // A full level goes first, so anything it leaves behind would show in the empty level.
        load(new ClHard20());
        load(new EmptyHardLevel());
        // Mineral, permission and power lines are removed, so only the field size must be left.
        String held = describeLevel().replaceAll("(mineral|permission|power) [^\n]*\n", "");
        assertEquals("size small", held);
    }


    private void load(AbstractCampaignLevel level) {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", level);
        // Loads synchronously, so the level is complete once the call returns.
        host.game().loadingController.startInstantly(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
    }


    private GameController controller() {
        return host.game().gameController;
    }


    /**
     * What each section of the source asks for against what the level holds: the entries of the
     * list sections, the cells of the hole runs, the railway links, and the modifiable cells.
     */
    private String compareCounts(String source) {
        GameController gameController = controller();
        ObjectsLayer layer = gameController.objectsLayer;
        int holes = 0, resources = 0, links = 0, modifiable = 0;
        // An entry "i j n" stands for n hole cells and "i j" for one; for example "3 4 5" adds 5
        // and "3 4" adds 1.
        for (String entry : entries(source, "holes")) {
            String[] numbers = entry.split(" ");
            holes += numbers.length > 2 ? Integer.valueOf(numbers[2]) : 1;
        }
        for (String entry : entries(source, "railways")) {
            String[] groups = entry.split(">");
            // The third ">" group lists the links, separated by spaces.
            if (groups.length > 2) links += groups[2].trim().split(" ").length;
        }
        for (String entry : entries(source, "modifiable")) {
            String[] numbers = entry.split(" ");
            // Counts only the listed cells whose object is modifiable, so a count below the entry
            // count shows a lost flag.
            if (gameController.cellField.getCell(Integer.valueOf(numbers[0]), Integer.valueOf(numbers[1])).getObject().isModifiable()) modifiable++;
        }
        for (Cell[] column : gameController.cellField.matrix) {
            for (Cell cell : column) {
                // Each inactive cell cancels one hole from the source, so any remainder means a
                // mismatch.
                if (!cell.active) holes--;
                if (cell.hasResource()) resources++;
            }
        }
        // Subtracts each railway's linked objects, leaving 0 when they match the source.
        for (Railway railway : layer.railwayModel.railways) links -= railway.linkedObjects.size();
        // Pairs each section name with the count the level actually holds.
        Object[] checks = {
                "buildings", layer.buildings.size(), "belts", layer.belts.size(),
                "railways", layer.railwayModel.railways.size(), "wagons", layer.railwayModel.wagons.size(),
                "wires", layer.wiresManager.wires.size(), "pipes", layer.pipeManager.pipes.size(),
                "recipes", layer.recipeManager.getPossibleRecipes().size(), "goals", Scenario.getInstance().getGoals().size(),
                "resource_fields", resources, "modifiable", modifiable,
        };
        StringBuilder builder = new StringBuilder();
        for (int k = 0; k < checks.length; k += 2) {
            int expected = entries(source, (String) checks[k]).size();
            // A mismatch reads, for example, " belts 10->9": ten entries in the source but nine
            // belts built.
            if (expected != (Integer) checks[k + 1]) builder.append(" ").append(checks[k]).append(" ").append(expected).append("->").append(checks[k + 1]);
        }
        if (holes != 0) builder.append(" holes off by ").append(holes);
        if (links != 0) builder.append(" railway links off by ").append(links);
        return builder.toString();
    }


    private static ArrayList<String> entries(String source, String section) {
        // Skips the '#', the name and the ':'; for "#belts:a,b#" the entries are "a" and "b".
        int start = source.indexOf("#" + section + ":") + section.length() + 2;
        ArrayList<String> entries = new ArrayList<>();
        for (String entry : source.substring(start, source.indexOf("#", start)).split(",")) {
            // Empty pieces are dropped, so an empty section such as "#goals:#" yields no entries.
            if (entry.length() > 0) entries.add(entry);
        }
        return entries;
    }


    /**
     * What the level holds, one sorted line per thing. Ids are given first, as the exporter does,
     * so equal levels get equal ids.
     */
    private String describeLevel() {
        GameController gameController = controller();
        ObjectsLayer layer = gameController.objectsLayer;
        // Ids are assigned first, so saveToString and route ids match between equal levels.
        gameController.yioGdxGame.getSaveSystem().gameSaver.giveIdToEveryObjectInLevel();
        ArrayList<String> lines = new ArrayList<>();
        for (Cell[] column : gameController.cellField.matrix) {
            for (Cell cell : column) {
                if (!cell.active) lines.add("hole " + cell.i + " " + cell.j);
                if (cell.hasResource()) lines.add("resource " + cell.i + " " + cell.j + " " + cell.resourceType);
                if (cell.hasObject()) lines.add("cell " + cell.i + " " + cell.j + " modifiable " + cell.getObject().isModifiable());
            }
        }
        for (Building building : layer.buildings) lines.add("building " + building.saveToString() + " modifiable " + building.isModifiable());
        for (Belt belt : layer.belts) lines.add("belt " + belt.getConnection().i + " " + belt.getConnection().j + " " + belt.startDirection + " " + belt.finishDirection);
        for (Railway railway : layer.railwayModel.railways) lines.add("railway " + railway.saveToString());
        for (Wagon wagon : layer.railwayModel.wagons) {
            // Writes the route's two railway ids, with "-" for an end that has no railway.
            lines.add("wagon " + wagon.getConnection().i + " " + wagon.getConnection().j + " route " + railwayId(wagon.getRoute().one.railway) + " " + railwayId(wagon.getRoute().two.railway));
        }
        for (Wire wire : layer.wiresManager.wires) lines.add("wire " + wire.saveToString());
        for (Pipe pipe : layer.pipeManager.pipes) lines.add("pipe " + pipe.saveToString());
        for (Recipe recipe : layer.recipeManager.getPossibleRecipes()) lines.add("recipe " + recipe.saveToString());
        for (AbstractGoal goal : Scenario.getInstance().getGoals()) lines.add("goal " + goal.goalType + ">" + goal.saveToString());
        for (int type : MineralType.normalMinerals) {
            lines.add("mineral " + type + " " + layer.mineralsManager.permissionMineralsManager.isPermitted(type));
        }
        for (Map.Entry<String, Integer> entry : layer.permissionBuildingsManager.getPermissionMap().entrySet()) {
            lines.add("permission " + entry.getKey() + " " + entry.getValue());
        }
        lines.add("power " + GameRules.electricityEnabled + " " + layer.powerConsumptionManager.saveToString());
        lines.add("size " + gameController.getInitialLevelSize());
        // Sorting makes the comparison ignore the order in which objects were created.
        Collections.sort(lines);
        return String.join("\n", lines);
    }


    private static String railwayId(Railway railway) {
        return railway == null ? "-" : "" + railway.getId();
    }


    private static String diff(String before, String after) {
        ArrayList<String> one = new ArrayList<>();
        Collections.addAll(one, before.split("\n"));
        ArrayList<String> two = new ArrayList<>();
        Collections.addAll(two, after.split("\n"));
        ArrayList<String> lost = new ArrayList<>(one);
        // removeAll drops every equal copy; before [a, b] and after [b, c] give lost [a] and
        // gained [c].
        lost.removeAll(two);
        ArrayList<String> gained = new ArrayList<>(two);
        gained.removeAll(one);
        return "  lost " + lost + "\n  gained " + gained;
    }


    /** A level that serves a given source, as the exported string would be served by a level class. */
    private static class SourceLevel extends AbstractCampaignLevel {

        /**
         * The exported string this level serves.
         */
        final String source;
        final Difficulty difficulty;


        SourceLevel(String source, Difficulty difficulty) {
            this.source = source;
            this.difficulty = difficulty;
        }


        @Override
        public String getSource() {
            return source;
        }


        /**
         * No scripts, so only what the source itself holds is loaded.
         */
        @Override
        public void createScripts() {

        }


        @Override
        public Difficulty getDifficulty() {
            return difficulty;
        }
    }
}
