/*
 * Previews a building being added or relocated by tinting each cell it connects to green if valid
 * or red if not, then drawing the building itself on top. render checks the add-building plan,
 * then the relocate-building plan, and both paths share the constructionPlan field and
 * renderValidCells. The relocate plan is shown only while its touch mode is selected, while the
 * add plan is shown whenever it is non-null.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderConstructionPlan extends GameRender {


    private TextureRegion redPixel;
    private TextureRegion greenPixel;
    /**
     * Overwritten by each render path within a frame, so it is only meaningful right after it is
     * assigned.
     */
    private Building constructionPlan;
    private CellField cellField;

    @Override
    protected void loadTextures() {
        redPixel = GraphicsYio.loadTextureRegion("game/construction/red.png", false);
        greenPixel = GraphicsYio.loadTextureRegion("game/construction/green.png", false);
    }


    @Override
    public void render() {
        renderAddBuilding();
        renderRelocateBuilding();
    }


    @Override
    protected void disposeTextures() {
        redPixel.getTexture().dispose();
        greenPixel.getTexture().dispose();
    }


    private void renderAddBuilding() {
        constructionPlan = TouchMode.touchModeAddBuilding.getConstructionPlan();
        if (constructionPlan != null) {
            renderValidCells(constructionPlan);
            // Drawn after the tints so the building covers them.
            constructionPlan.getGameRenderBuilding().renderMain(constructionPlan);
        }
    }


    private void renderRelocateBuilding() {
        // Unlike the add path, selection is checked here, so a plan left in an unselected relocate
        // mode is not drawn.
        if (!TouchMode.touchModeRelocateBuilding.selected) return;

        constructionPlan = TouchMode.touchModeRelocateBuilding.getConstructionPlan();
        if (constructionPlan != null) {
            renderValidCells(constructionPlan);
            constructionPlan.getGameRenderBuilding().renderMain(constructionPlan);
        }
    }


    public void renderValidCells(Building constructionPlan) {
        // Tints appear only once the plan's factor has reached 1; while it is still below 1 only
        // the building is drawn.
        if (constructionPlan.getFactor().get() < 1) return;

        cellField = gameController.cellField;
        for (Cell connectedCell : constructionPlan.getConnectedCells()) {
            // The connected-cell list may contain null entries, which are skipped rather than
            // drawn.
            if (connectedCell == null) continue;

            batchMovable.draw(
                    getCellTexture(constructionPlan, connectedCell),
                    connectedCell.getPosition().x, connectedCell.getPosition().y,
                    cellField.cellSize,
                    cellField.cellSize
            );
        }
    }


    private TextureRegion getCellTexture(Building building, Cell cell) {
        // The building itself decides whether a cell is acceptable, so each building type applies
        // its own rule.
        if (building.isCellValid(cell)) {
            return greenPixel;
        } else {
            return redPixel;
        }
    }
}
