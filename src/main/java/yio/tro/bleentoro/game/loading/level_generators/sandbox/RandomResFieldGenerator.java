/*
 * Scatters resource patches over active cells. perform takes the controller links, picks the seed
 * count, spread chance and round count from the intensity, gives random active cells a random
 * resource type, and then spreads each resource to empty active neighbours over several rounds.
 * Unlike the floor generators, spreading writes into cells during the scan; cellsToIgnore records
 * the cells filled in the current round so they neither spread nor get refilled in that round. Two
 * seeds landing on the same cell keep the later type.
 */
package yio.tro.bleentoro.game.loading.level_generators.sandbox;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;

public class RandomResFieldGenerator {

    int intensity;
    int initialSeedsNumber;
    double growChance;
    SandboxLevelGenerator sandboxLevelGenerator;
    private Random random;
    private GameController gameController;
    private ObjectsLayer objectsLayer;
    private CellField cellField;
    private boolean hasAtLeastOneActiveCell;
    int growSteps;
    private ArrayList<Cell> cellsToIgnore;

    // intensity goes from 1 to 3


    public RandomResFieldGenerator(SandboxLevelGenerator sandboxLevelGenerator) {
        this.sandboxLevelGenerator = sandboxLevelGenerator;
    }


    /**
     * Only intensities 1 to 3 set the numbers. On a new instance, any other value leaves 0 seeds
     * and 0 rounds, so nothing is placed.
     */
    public void perform(int intensity) {
        this.intensity = intensity;
        prepareLinks();
        prepareNumbers();

        plantSeeds();
        growFields();
    }


    private void growFields() {
        // Created here because growStep clears it at the start of each round.
        cellsToIgnore = new ArrayList<>();

        for (int k = 0; k < growSteps; k++) {
            growStep();
        }
    }


    private void growStep() {
        // The field is walked column by column. Skipping cells filled earlier in the same round
        // keeps a patch from sweeping across the matrix in one pass, so it grows by at most one
        // ring per round.
        cellsToIgnore.clear();
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {

                Cell cell = cellField.matrix[i][j];
                if (!cell.active) continue;
                if (!cell.hasResource()) continue;
                if (cellsToIgnore.contains(cell)) continue;

                growSingleCell(cell);
            }
        }
    }


    private void growSingleCell(Cell cell) {
        for (int dir = 0; dir < 4; dir++) {
            Cell adjacentCell = cell.getAdjacentCell(dir);
            if (adjacentCell == null) continue;
            if (cellsToIgnore.contains(adjacentCell)) continue;
            if (!adjacentCell.active) continue;
            if (adjacentCell.hasResource()) continue;
            if (random.nextDouble() > growChance) continue;

            // The neighbour copies the source cell's type, so each patch keeps its seed's type.
            // Where two patches meet, the cell reached first in scan order claims the empty cell.
            adjacentCell.setResourceType(cell.resourceType);
            cellsToIgnore.add(adjacentCell);
        }
    }


    private void prepareNumbers() {
        // For example, intensity 2 gives 9 seeds and 5 rounds at 0.3, so a seed's direct neighbour
        // is filled in the first round with chance 0.3.
        switch (intensity) {
            case 1:
                initialSeedsNumber = 4;
                growChance = 0.5;
                growSteps = 3;
                break;
            case 2:
                initialSeedsNumber = 9;
                growChance = 0.3;
                growSteps = 5;
                break;
            case 3:
                initialSeedsNumber = 16;
                growChance = 0.5;
                growSteps = 5;
                break;
        }
    }


    private void plantSeeds() {
        for (int i = 0; i < initialSeedsNumber; i++) {
            Cell randomActiveCell = getRandomActiveCell();
            // If the field has no active cell, the loop stops before placing any seed.
            if (randomActiveCell == null) break;
            int mineralType = getResourceMineralType();
            randomActiveCell.setResourceType(mineralType);
        }
    }


    private void prepareLinks() {
        gameController = sandboxLevelGenerator.getGameController();
        objectsLayer = gameController.objectsLayer;
        cellField = gameController.cellField;
        random = YioGdxGame.random;
    }


    private int getResourceMineralType() {
        // Seed types are chosen with equal chance from this fixed list of seven type values; for
        // example, index 3 gives 6.
        int temporaryResTypes[] = {0, 1, 2, 6, 12, 27, 26};
        int index = random.nextInt(temporaryResTypes.length);
        return temporaryResTypes[index];
    }


    private Cell getRandomActiveCell() {
        // Checks first that some active cell exists, then draws random coordinates until one hits
        // an active cell. The pre-check keeps the loop from running forever on a fully inactive
        // field; when active cells are few, the loop may still take many draws.
        updateHasAtLeastOneActiveCell();
        if (!hasAtLeastOneActiveCell) return null;

        int x;
        int y;
        Cell cell;

        do {
            x = random.nextInt(cellField.width);
            y = random.nextInt(cellField.height);
            cell = cellField.matrix[x][y];
        }
        while (!cell.active);

        return cell;
    }


    private void updateHasAtLeastOneActiveCell() {
        // Stops at the first active cell found. The scan runs again for every seed.
        hasAtLeastOneActiveCell = false;

        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                if (cellField.matrix[i][j].active) {
                    hasAtLeastOneActiveCell = true;
                    return;
                }
            }
        }
    }
}
