/*
 * Carves holes into the field without resetting it first. A size-dependent number of random cells
 * is disabled. Then, for maxHoleRadius rounds, each inactive cell may spread inactivity to each
 * active neighbour with probability growChance. Cells found in a round are collected and disabled
 * only after the full scan, so a hole grows by at most one ring per round.
 */
package yio.tro.bleentoro.game.loading.level_generators.sandbox;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;

public class FloorGeneratorContinent extends AbstractFloorGenerator {

    private int numberOfHoles;
    private int maxHoleRadius;
    private double growChance;
    private ArrayList<Cell> cellsToDeactivate;


    public FloorGeneratorContinent(SandboxLevelGenerator sandboxLevelGenerator) {
        super(sandboxLevelGenerator);
    }


    @Override
    void makeFloor() {
        updateNumbers();

        plantHoles();
        mainPart();
    }


    private void mainPart() {
        // The list is created once here and cleared at the start of each round.
        cellsToDeactivate = new ArrayList<>();
        for (int k = 0; k < maxHoleRadius; k++) {
            makeStep();
        }
    }


    private void makeStep() {
        cellsToDeactivate.clear();
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {

                Cell cell = cellField.getCell(i, j);
                if (cell.active) continue;
                if (cellsToDeactivate.contains(cell)) continue; // by design, there shouldn't be such cells

                for (int dir = 0; dir < 4; dir++) {
                    Cell adjacentCell = cell.getAdjacentCell(dir);
                    if (adjacentCell == null) continue;
                    if (!adjacentCell.active) continue;
                    // Each inactive neighbour gives an active cell its own chance, so a cell next
                    // to two holes gets two tries and may be listed twice.
                    if (random.nextDouble() > growChance) continue;

                    cellsToDeactivate.add(adjacentCell);
                }
            }
        }

        applyDeactivate();
    }


    private void applyDeactivate() {
        for (Cell cell : cellsToDeactivate) {
            cell.disable();
        }
    }


    private void plantHoles() {
        // Random holes may land on the same cell, which gives fewer distinct holes than
        // numberOfHoles.
        for (int i = 0; i < numberOfHoles; i++) {
            int x = random.nextInt(cellField.width);
            int y = random.nextInt(cellField.height);
            Cell cell = cellField.getCell(x, y);
            cell.disable();
        }
    }


    private void updateNumbers() {
        // levelSize indexes LevelSize. For example, small gives 3 to 7 holes (nextInt(5) + 3),
        // chance 0.15 and 9 rounds. A LevelSize value with no case here leaves the fields as they
        // were, which on a new instance means 0 holes and 0 rounds.
        switch (LevelSize.values()[levelSize]) {
            case tiny:
                numberOfHoles = YioGdxGame.random.nextInt(3) + 2;
                growChance = 0.1;
                maxHoleRadius = 7;
                break;
            case small:
                numberOfHoles = YioGdxGame.random.nextInt(5) + 3;
                growChance = 0.15;
                maxHoleRadius = 9;
                break;
            case normal:
                numberOfHoles = YioGdxGame.random.nextInt(10) + 8;
                growChance = 0.12;
                maxHoleRadius = 20;
                break;
            case big:
                numberOfHoles = YioGdxGame.random.nextInt(20) + 16;
                growChance = 0.12;
                maxHoleRadius = 30;
                break;
        }
    }
}
