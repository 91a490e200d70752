/*
 * Builds and owns the grid of Cells that fills the game bounds, and routes touches on it. The
 * constructor derives the cell size from the screen width, picks even column and row counts,
 * centres the grid, and then creates the cells, linking neighbours in a second pass. A touch point
 * maps to a cell by floor division. On a click, the cell's object gets the first chance to be
 * selected; if it isn't, the cell is selected or the current selection is cleared. The field also
 * holds the selection controller, way finder and resource list used across this package, and
 * refreshes that list after floor or resource changes.
 */
package yio.tro.bleentoro.game.game_objects.cell_field;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.TouchableYio;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class CellField implements TouchableYio {


    /**
     * width counts columns (index i) and height counts rows (index j); initSize keeps both even.
     */
    public int height, width;
    /**
     * Indexed matrix[i][j], column first.
     */
    public Cell[][] matrix;
    public float cellSize;
    RectangleYio position;
    GameController gameController;
    FieldSelectionController selectionController;
    public FieldWayFinder wayFinder;
    public ResourceFieldsManager resourceFieldsManager;


    public CellField(GameController gameController) {
        this.gameController = gameController;
        // Cell side is 5% of the screen width, so a screen 1000 units wide gives cellSize 50.
        cellSize = 0.05f * GraphicsYio.width;
        selectionController = new FieldSelectionController(this);
        wayFinder = new FieldWayFinder(this);
        resourceFieldsManager = new ResourceFieldsManager(this);
        // Order matters: the rectangle needs the counts to be centred, and the cells need the
        // rectangle's corner to be placed.
        initSize();
        initPosition();
        createMatrix();
    }


    private void initSize() {
        // Truncates, then drops to an even count: boundWidth 1075 with cellSize 50 gives 21, and
        // the loop lowers it to 20.
        width = (int) (gameController.boundWidth / cellSize);
        while (width % 2 != 0) {
            width--;
        }
        height = (int) (gameController.boundHeight / cellSize);
        while (height % 2 != 0) {
            height--;
        }
    }


    private void initPosition() {
        position = new RectangleYio();
        position.width = width * cellSize;
        position.height = height * cellSize;
        // Splits the leftover evenly: 20 cells of 50 leave 1075 - 1000 = 75, so x is 37.5.
        position.x = (gameController.boundWidth - position.width) / 2;
        position.y = (gameController.boundHeight - position.height) / 2;
    }


    public void createMatrix() {
        matrix = new Cell[width][height];
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                matrix[i][j] = new Cell(this, i, j);
                // Each cell's position is the corner from which getCellByPoint counts, with i
                // stepping right and j stepping up by one cellSize.
                matrix[i][j].setPosition(
                        position.x + cellSize * i,
                        position.y + cellSize * j
                );
            }
        }
        // Second pass, because a neighbour lookup reads matrix entries that exist only once the
        // first pass has finished.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                matrix[i][j].updateNearbyCells();
            }
        }
    }


    /**
     * Returns null for any index outside the grid instead of throwing.
     */
    public Cell getCell(int i, int j) {
        if (i < 0 || j < 0) return null;
        if (i >= width || j >= height) return null;
        return matrix[i][j];
    }


    public void move() {
        selectionController.move();
    }


    /**
     * Indices are rounded down, so any point left of or below the field, e.g. x = -0.5, gives a
     * negative index and null.
     */
    public Cell getCellByPoint(PointYio pointYio) {
        float x = pointYio.x - position.x;
        float y = pointYio.y - position.y;
        x /= cellSize;
        y /= cellSize;
        int i = (int) Math.floor(x);
        int j = (int) Math.floor(y);
        return getCell(i, j);
    }


    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public boolean touchDown(PointYio touchPoint) {
        // In action mode the field ignores the press; it always reports false either way.
        if (!gameController.objectsLayer.actionMode) {
            selectionController.onTouchDown();
        }
        return false;
    }


    /**
     * If the object's select() reports success, the cell itself is not selected; otherwise the
     * click falls through to cell selection.
     */
    public void onClick(PointYio touchPoint) {
        Cell cell = getCellByPoint(touchPoint);
        if (cell == null) return;

        if (DebugFlags.showTouchedCell) {
            System.out.println();
            System.out.println("touched " + cell);
            if (cell.hasObject()) System.out.println("object = " + cell.getObject());
        }

        if (cell.hasObject()) {
            boolean success = cell.getObject().select();
            if (success) return;
        }

        tryToSelectCell(cell);
    }


    private void tryToSelectCell(Cell cell) {
        // The cell is selected only when no object is selected and the cell is active; in every
        // other case the object selection is cleared, so a click on an inactive cell also
        // deselects.
        if (gameController.objectsLayer.selectedObject == null && cell.canBeSelected()) {
            cell.select(Cell.SELECTION_NORMAL);
        } else {
            gameController.objectsLayer.deselect();
        }
    }


    public FieldSelectionController getSelectionController() {
        return selectionController;
    }


    @Override
    public boolean touchDrag(PointYio touchPoint) {
        if (gameController.objectsLayer.actionMode) {
        }
        return false;
    }


    @Override
    public boolean touchUp(PointYio touchPoint) {
        if (!gameController.objectsLayer.actionMode) {
            selectionController.onTouchUp();
        }
        return false;
    }


    /**
     * Deactivates every cell that has neither an object nor a resource, then redraws the ground
     * and rebuilds the resource list.
     */
    public void removeFloor() {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                Cell cell = matrix[i][j];
                if (cell.hasObject() || cell.hasResource()) continue;
                cell.setActive(false);
            }
        }
        gameController.yioGdxGame.gameView.groundCacheManager.renderAllBlocks();
        resourceFieldsManager.updateFields();
    }


    public Cell getRandomCell() {
        // Uniform over the whole grid, inactive cells included; on a non-empty grid the indices
        // are always in range, so the result is never null.
        return getCell(YioGdxGame.random.nextInt(width), YioGdxGame.random.nextInt(height));
    }


    public void onDestroy() {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                matrix[i][j].onDestroy();
            }
        }
    }


    /**
     * Same two steps as the end of removeFloor: redraw the ground, then rescan the cells for
     * resources.
     */
    public void onResourceFieldsUpdated() {
        gameController.yioGdxGame.gameView.groundCacheManager.renderAllBlocks();
        resourceFieldsManager.updateFields();
    }

}
