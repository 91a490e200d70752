/*
 * Draws the editor's task panel in the second layer, with the panel factor as batch alpha from
 * start to finish. The order matters: background, then the task rows, then the top bezel over
 * them, then title, top edge line and the add button, so rows lying under the bezel area are
 * covered by it. renderSecondLayer stores the panel, its view rectangle and its factor in fields
 * that every helper reads. The batch is reset to full opacity at the end.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.editor.EditTasksPanel;
import yio.tro.bleentoro.menu.elements.editor.EtButton;
import yio.tro.bleentoro.menu.elements.editor.EtTaskView;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderEditTasksPanel extends RenderInterfaceElement {


    private EditTasksPanel etPanel;
    private TextureRegion background;
    private RectangleYio viewPosition;
    private float factor;
    private TextureRegion removeIcon;
    private TextureRegion addIcon;
    private TextureRegion selectEffect;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/choose_mineral/background.png", false);
        removeIcon = GraphicsYio.loadTextureRegion("game/build_menu/remove.png", true);
        addIcon = GraphicsYio.loadTextureRegion("game/minerals/plus.png", true);
        selectEffect = GraphicsYio.loadTextureRegion("menu/selection.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        etPanel = (EditTasksPanel) element;
        viewPosition = etPanel.getViewPosition();
        factor = etPanel.getFactor().get();
        GraphicsYio.setBatchAlpha(batch, factor);

        renderBackground();
        renderTaskViews();
        renderTopBezel();
        renderTitle();
        renderTopLine();
        renderButtons();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTaskViews() {
        if (factor < 0.5) return;
        // Task text appears only in the second half of the fade, and its alpha is remapped so that
        // 0.5 to 1 becomes 0 to 1; a factor of 0.75 gives font alpha 0.5.
        GraphicsYio.setFontAlpha(etPanel.taskFont, (factor - 0.5) * 2);

        for (EtTaskView taskView : etPanel.taskViews) {
            // Rows flagged as not visible are skipped, for both text and selection shading.
            if (!taskView.isVisible()) continue;

            etPanel.taskFont.draw(batch, taskView.name, taskView.namePosition.x, taskView.namePosition.y);

            if (taskView.isSelected()) {
                // The selected row gets black shading of up to 35%, drawn after its text so it
                // also darkens the name. The batch then returns to the panel factor.
                GraphicsYio.setBatchAlpha(batch, 0.35 * taskView.selectionFactor.get());
                GraphicsYio.drawByRectangle(batch, blackPixel, taskView.position);
                GraphicsYio.setBatchAlpha(batch, factor);
            }
        }

        GraphicsYio.setFontAlpha(etPanel.taskFont, 1);
    }


    private void renderButtons() {
        // The add button is the only button drawn here.
        renderSingleButton(etPanel.addButton, addIcon);
    }


    private void renderSingleButton(EtButton etButton, TextureRegion textureRegion) {
        // Hidden buttons draw neither icon nor selection glow.
        if (!etButton.isVisible()) return;

        GraphicsYio.drawFromCenter(batch, textureRegion, etButton.position.x, etButton.position.y, etPanel.buttonRadius);

        if (etButton.isSelected()) {
            // The selection glow uses the button's selection animation directly as alpha and is
            // sized to half the bezel height, independent of the button radius.
            GraphicsYio.setBatchAlpha(batch, etButton.selectionFactor.get());
            GraphicsYio.drawFromCenter(batch, selectEffect, etButton.position.x, etButton.position.y, etPanel.topBezelHeight / 2);
            GraphicsYio.setBatchAlpha(batch, factor);
        }
    }


    private void renderTitle() {
        // Unlike task text, the title uses the raw factor as alpha once the factor reaches 0.5, so
        // it appears at half opacity instead of fading up from zero.
        if (factor < 0.5) return;
        GraphicsYio.setFontAlpha(etPanel.titleFont, factor);

        etPanel.titleFont.draw(batch, etPanel.titleString, etPanel.titlePosition.x, etPanel.titlePosition.y);

        GraphicsYio.setFontAlpha(etPanel.titleFont, 1);
    }


    private void renderTopBezel() {
        GraphicsYio.drawByRectangle(batch, background, etPanel.topBezel);
    }


    private void renderTopLine() {
        // A border-thick black line along the panel's upper edge, at y plus height.
        GraphicsYio.drawLine(
                batch, blackPixel,
                viewPosition.x, viewPosition.y + viewPosition.height,
                viewPosition.x + viewPosition.width, viewPosition.y + viewPosition.height,
                GraphicsYio.borderThickness
        );
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, viewPosition);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
