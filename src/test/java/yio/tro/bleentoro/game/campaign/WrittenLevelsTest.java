/*
 * Loads each campaign level named in WRITTEN through the loading controller, switches it to action
 * mode with fast forward, and steps frames until the scenario reports completion or a frame budget
 * runs out. play returns a fault string or null. The single test gathers those strings, together
 * with any runtime exception, so one run reports every failing level at once. A count check
 * catches names in WRITTEN that no section of LevelStorage holds.
 */
package yio.tro.bleentoro.game.campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;

/**
 * The campaign levels written in their plainest playable form (spawners feed belts into utilizers,
 * goal "utilize N"): each one completes when the player only switches to action mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WrittenLevelsTest {

    /**
     * Matched against getSimpleName of each level class, so an entry must equal the class name
     * exactly; a misspelt entry matches no level and makes the count assertion fail.
     */
    static final List<String> WRITTEN = Arrays.asList(
            "ClTut0", "ClTut1", "ClTut2", "ClTut10", "ClTut11", "ClTut12", "ClTut13", "ClTut14", "ClTut15",
            "ClTut16", "ClTut17", "ClTut18", "ClTut19", "ClTut20", "ClTut30", "ClTut31", "ClTut32", "ClTut33",
            "ClEasy3", "ClEasy22", "ClEasy23", "ClEasy24", "ClEasy25", "ClEasy26", "ClEasy27", "ClEasy28",
            "ClEasy29", "ClEasy30", "ClEasy31",
            "ClNormal2", "ClNormal3", "ClNormal12", "ClNormal13", "ClNormal14", "ClNormal15", "ClNormal16",
            "ClNormal17", "ClNormal18", "ClNormal19", "ClNormal20", "ClNormal21", "ClNormal22", "ClNormal23",
            "ClNormal24", "ClNormal30", "ClNormal31",
            "ClHard5", "ClHard6", "ClHard7", "ClHard8", "ClHard9", "ClHard11", "ClHard12", "ClHard13",
            "ClHard14", "ClHard15",
            "ClExpert2", "ClExpert3", "ClExpert12", "ClExpert13", "ClExpert14");

    /**
     * Counted in frames stepped by host.frames and checked in steps of ten, so a level gets at
     * most 3000 frames after the 60 spent waiting for the build overlay.
     */
    static final int FRAME_BUDGET = 3000;

    /**
     * Created once in the test and reused for every level, so each play call loads its level into
     * the same host.
     */
    GameHost host;


    @Test
    public void everyWrittenLevelCompletesInActionMode() throws Exception {
        host = new GameHost();
        ArrayList<String> faults = new ArrayList<>();
        int count = 0;
        for (CamLevSection section : LevelStorage.getInstance().sections) {
            for (AbstractCampaignLevel level : section.levels) {
                if (!WRITTEN.contains(level.getClass().getSimpleName())) continue;
                count++;
                try {
                    String fault = play(level);
                    if (fault != null) faults.add(level.getClass().getSimpleName() + " " + fault);
                } catch (RuntimeException e) {
                    faults.add(level.getClass().getSimpleName() + " " + e);
                }
            }
        }
        // Equal only when the names in WRITTEN and the level classes found across all sections
        // match one to one; a missing class or a class listed in two sections moves the count off.
        assertEquals(WRITTEN.size(), count);
        // Comparing against the empty string makes a failure message list every faulty level, one
        // per line.
        assertEquals("", String.join("\n", faults));
    }


    /** Loads the level, taps action mode and fast forward, and runs until it completes. */
    private String play(AbstractCampaignLevel level) throws Exception {
        // as the campaign menu loads it (startInstantly instead of the loading screen, as LevelSourcesTest does)
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", level);
        host.game().loadingController.startInstantly(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
        host.frames(60); // the build overlay appears
        host.tap(Scenes.buildOverlay.actionModeButton);
        host.tap(fastForwardButton()); // x4, GameRules.fastForwardSpeed
        int frames = 0;
        // Tested before each step of ten frames, so completion is noticed at most ten frames late.
        while (!Scenario.getInstance().isCompleted() && frames < FRAME_BUDGET) {
            host.frames(10);
            frames += 10;
        }
        if (!Scenario.getInstance().isCompleted()) return "not completed in " + FRAME_BUDGET + " frames: " + Scenario.getInstance().getGoals();
        // a fresh manager reads the completed levels back from the preferences
        if (!new CampaignProgressManager().isLevelCompleted(level)) return "completed but not stored";
        return null;
    }


    /**
     * Reads the action overlay's private fastForwardButton field by reflection; if that field is
     * renamed, getDeclaredField throws NoSuchFieldException, which play passes up and the test
     * does not catch.
     */
    private static InterfaceElement fastForwardButton() throws Exception {
        Field field = Scenes.actionOverlay.getClass().getDeclaredField("fastForwardButton");
        field.setAccessible(true);
        return (InterfaceElement) field.get(Scenes.actionOverlay);
    }
}
