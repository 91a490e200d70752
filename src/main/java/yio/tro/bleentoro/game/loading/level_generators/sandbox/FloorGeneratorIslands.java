/*
 * Builds islands on an emptied field. Every cell is disabled, a number of random seed cells is
 * enabled, and then for maxIslandRadius rounds each active cell may enable each inactive neighbour
 * with probability growChance. Cells found in a round are enabled only after the full scan, so
 * islands grow by at most one ring per round. The single flag chooses one seed with a higher
 * chance and a round count tied to the field width; otherwise the level size sets the numbers.
 */
package yio.tro.bleentoro.game.loading.level_generators.sandbox;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;

public class FloorGeneratorIslands extends AbstractFloorGenerator {

    double growChance;
    int numberOfSeeds;
    boolean single;
    int maxIslandRadius;
    ArrayList<Cell> cellsToActivate;


    /**
     * single stays fixed for the instance. cellsToActivate is created once here and cleared at
     * each step.
     */
    public FloorGeneratorIslands(SandboxLevelGenerator sandboxLevelGenerator, boolean single) {
        super(sandboxLevelGenerator);

        this.single = single;
        cellsToActivate = new ArrayList<>();
    }


    @Override
    void makeFloor() {
        deactivateAllCells();
        prepareNumbers();
        plantSeeds();
        growIslands();
    }


    private void growIslands() {
        for (int i = 0; i < maxIslandRadius; i++) {
            makeStep();
        }
    }


    private void makeStep() {
        cellsToActivate.clear();
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {

                Cell cell = cellField.matrix[i][j];

                if (!cell.active) continue;

                if (cellsToActivate.contains(cell)) continue;

                for (int dir = 0; dir < 4; dir++) {
                    Cell adjacentCell = cell.getAdjacentCell(dir);

                    if (adjacentCell == null) continue;
                    if (adjacentCell.active) continue;
                    // With growChance 0.12, an inactive cell touching two island cells is enabled
                    // in a round with chance 1 - 0.88² ≈ 0.23, and it may be listed twice.
                    if (random.nextDouble() > growChance) continue;

                    cellsToActivate.add(adjacentCell);
                }
            }
        }

        applyActivate();
    }


    private void applyActivate() {
        for (Cell cell : cellsToActivate) {
            cell.enable();
        }
    }


    private void prepareNumbers() {
        if (single) {
            numberOfSeeds = 1;
            growChance = 0.2;
            // For a single island on a field 40 cells wide, this gives 80 rounds at chance 0.2
            // from one seed.
            maxIslandRadius = cellField.width * 2;
            return;
        }

        // For example, small gives 4 or 5 seeds and 50 rounds. The default branch covers every
        // other size, tiny included, with 2 seeds, chance 0.1 and 30 rounds.
        switch (LevelSize.values()[levelSize]) {
            case small:
                numberOfSeeds = YioGdxGame.random.nextInt(2) + 4;
                growChance = 0.12;
                maxIslandRadius = 50;
                break;
            case normal:
                numberOfSeeds = YioGdxGame.random.nextInt(4) + 8;
                growChance = 0.12;
                maxIslandRadius = 100;
                break;
            case big:
                numberOfSeeds = YioGdxGame.random.nextInt(8) + 16;
                growChance = 0.12;
                maxIslandRadius = 100;
                break;
            default:
                numberOfSeeds = 2;
                growChance = 0.1;
                maxIslandRadius = 30;
                break;
        }
    }


    private void plantSeeds() {
        // Seeds may coincide, and separate islands may merge as they grow, so there can be fewer
        // islands than seeds.
        for (int i = 0; i < numberOfSeeds; i++) {
            int x = random.nextInt(cellField.width);
            int y = random.nextInt(cellField.height);
            Cell cell = cellField.getCell(x, y);
            cell.enable();
        }
    }


    private void deactivateAllCells() {
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                cell.disable();
            }
        }
    }
}
