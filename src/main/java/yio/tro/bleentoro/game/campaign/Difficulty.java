package yio.tro.bleentoro.game.campaign;

/**
 * Campaign difficulty, in campaign order. Each has one CamLevSection in LevelStorage.
 */
public enum Difficulty {

    tutorial,
    easy,
    normal,
    hard,
    expert,

}
