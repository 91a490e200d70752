package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import java.util.ArrayList;

/**
 * One construction menu tab: a title key and its commands in display order.
 */
public class BmSection {

    String name;
    ArrayList<String> commands;


    public BmSection(String name) {
        this.name = name;
        commands = new ArrayList<>();
    }


    public BmSection addCommand(String command) {
        commands.add(command);
        return this;
    }
}
