package yio.tro.bleentoro.game.game_objects.objects;

/**
 * Gets told when the game switches between build mode and action mode. Action mode is applied in
 * three phases: every listener gets phase one before any gets phase two, and so on.
 */
public interface ActionModeListener {

    void onApplyActionModePhaseOne();


    void onApplyActionModePhaseTwo();


    void onApplyActionModePhaseThree();


    void onApplyBuildMode();
}
