/*
 * Keeps a list of the cells that currently hold a resource. updateFields clears the list and
 * rebuilds it by scanning the whole grid column by column, so the list only reflects changes made
 * before its last call.
 */
package yio.tro.bleentoro.game.game_objects.cell_field;

import java.util.ArrayList;

public class ResourceFieldsManager {


    CellField cellField;
    public ArrayList<Cell> resourceFields;


    public ResourceFieldsManager(CellField cellField) {
        this.cellField = cellField;
        resourceFields = new ArrayList<>();
    }


    public void updateFields() {
        resourceFields.clear();
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                if (cell.hasResource()) {
                    resourceFields.add(cell);
                }
            }
        }
    }

}
