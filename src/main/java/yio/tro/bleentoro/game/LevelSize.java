/*
 * Four level sizes, which GameController.initSizeValues maps to level widths.
 */
package yio.tro.bleentoro.game;

public enum LevelSize {

    tiny,
    small,
    normal,
    big,

}
