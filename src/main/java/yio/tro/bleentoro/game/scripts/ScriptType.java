/*
 * Lists the kinds of script step; since saves store the ordinal, the declaration order is part of
 * the save format.
 */
package yio.tro.bleentoro.game.scripts;

public enum ScriptType {
    message,
    building_description,
    point_at_ui_element,
    point_at_ui_tag,
    point_at_cell,
    point_at_game_object,
    point_at_position,
    focus_lock_camera,
    unlock_camera,
    point_at_swipe,
    remove_object
}
