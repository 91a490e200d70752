/*
 * Defines one tutorial level: getSource returns the whole map as one serialized string split into
 * sections by '#'-prefixed headers, and createScripts queues the steps shown to the player on top
 * of that map.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClTut35 extends AbstractTutorialLevel{

	@Override
	public String getSource() {
		// Each section runs from its '#' header to the next '#', and entries inside a section are
		// separated by commas; the final '#' closes the '#power_manager' section.
		return "general:0 #holes:0 9 20,0 10 20,0 11 10,0 12 6,0 13 6,0 14 6,0 15 5,0 16 5,0 17 5,0 18 4,0 19 4,0 20 5,0 21 5,0 22 5,0 23 6,0 24 7,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,1 8 19,2 7 18,4 6 16,6 5 14,8 4 12,11 3 9,11 24 9,12 11 8,13 2 7,16 1 4,18 23 2,19 0,19 12,19 13,19 14," +
				"#camera:0.58 0.81 0.35" +
				"#recipes:" +
				"17>0 26 >27 ," +
				"18>27 30 30 >12 ," +
				"19>4 12 >6 ," +
				"20>27 31 6 >34 ," +
				"21>6 26 33 >30 ," +
				"22>31 30 32 >34 ," +
				"#mineral_permissions:0 4 12 26 27 30 31 34 6 #building_permissions:88 0," +
				"89 0," +
				"90 0," +
				"91 0," +
				"92 0," +
				"93 0," +
				"94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 3,24 0,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 2,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:4>13,5>0," +
				"#resource_fields:" +
				"#belts:8 12 0 0,13 12 0 0,11 16 0 0,11 17 0 0," +
				"#buildings:" +
				"0 5 7 12 1 0," +
				"1 5 9 12 3 27," +
				"2 5 12 12 1 26," +
				"3 5 14 12 3 4," +
				"4 24 8 18 1 17," +
				"ub 3 12 16 10 16," +
				"6 24 13 22 0 19," +
				"7 7 8 22 0 22," +
				"8 5 17 12 0 30," +
				"9 5 17 21 3 31," +
				"10 1 7 23 1 34," +
				"11 22 6 23 1 ," +
				"12 7 12 18 1 21," +
				"#railways:#wagons:#wires:#pipes:#modifiable:8 22,8 23,9 22,9 23,12 18,12 19,13 18,13 19,#power_manager:false,0.0 0.0#";
	}

	
	@Override
	public void createScripts() {
		// The camera lock is paired with the unlock_camera script added last, so every step queued
		// between them falls inside that locked span.
		addScript(ScriptType.focus_lock_camera);
		addMessage("t35_hello");
		addMessage("t35_more");
		addDescription(3);
		// The coordinates '12 16' match the start of the 'ub 3 12 16 10 16' entry in the
		// '#buildings' section of getSource.
		addScript(ScriptType.remove_object, "12 16");
		addScript(ScriptType.point_at_ui_element, "construction_menu_button");
		addScript(ScriptType.point_at_ui_tag, "construction_menu underground_belt");
		// Like the other script arguments, the four values are passed as one space-separated
		// string.
		addScript(ScriptType.point_at_swipe, "0.65 0.5 0.35 0.5");
		addScript(ScriptType.unlock_camera);
	}
}
