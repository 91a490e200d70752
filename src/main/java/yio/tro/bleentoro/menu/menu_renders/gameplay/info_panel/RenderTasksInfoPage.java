/*
 * Draws a tasks info page: a title, then one row per goal view with its name and progress text.
 * Each row can also have a ready or fail background behind it. The title and body fonts fade with
 * the page's factor. Each background fades by the goal's own ready or fail factor, set as batch
 * alpha just for that draw and then reset to 1. The fonts are cached from the page at the start of
 * each frame, and the helpers use those cached fonts.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay.info_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.InfoGoalView;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.TasksInfoPage;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderTasksInfoPage extends RenderInterfaceElement{

    private TasksInfoPage tasksInfoPage;
    private BitmapFont font;
    private BitmapFont titleFont;
    private TextureRegion readyPixel;
    private TextureRegion failPixel;


    @Override
    public void loadTextures() {
        readyPixel = GraphicsYio.loadTextureRegion("game/info_panel/ready.png", false);
        failPixel = GraphicsYio.loadTextureRegion("game/info_panel/fail.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        tasksInfoPage = (TasksInfoPage) element;
        font = tasksInfoPage.font;
        titleFont = tasksInfoPage.titleFont;

        // The title handles its own font alpha, so the body font alpha is set only afterwards,
        // around the loop.
        renderTitle();

        GraphicsYio.setFontAlpha(font, tasksInfoPage.getFactor().get());
        for (InfoGoalView infoGoalView : tasksInfoPage.infoGoalViews) {
            renderGoalView(infoGoalView);
        }
        GraphicsYio.setFontAlpha(font, 1);
    }


    private void renderTitle() {
        GraphicsYio.setFontAlpha(titleFont, tasksInfoPage.getFactor().get());
        titleFont.draw(batch, tasksInfoPage.titleString, tasksInfoPage.titlePosition.x, tasksInfoPage.titlePosition.y);
        GraphicsYio.setFontAlpha(titleFont, 1);
    }


    private void renderGoalView(InfoGoalView infoGoalView) {
        // A factor of 0 skips the draw entirely. Both backgrounds are drawn when both factors are
        // above 0, with fail drawn after ready, so for example a readyFactor of 0.5 and a
        // failFactor of 0.3 layer the fail texture at alpha 0.3 over the ready one at 0.5.
        if (infoGoalView.readyFactor.get() > 0) {
            renderReadyPosition(infoGoalView);
        }
        if (infoGoalView.failFactor.get() > 0) {
            renderFailPosition(infoGoalView);
        }

        // The texts are drawn after the backgrounds so they stay readable on top of them.
        font.draw(batch, infoGoalView.name, infoGoalView.namePosition.x, infoGoalView.namePosition.y);
        font.draw(batch, infoGoalView.progress, infoGoalView.progressPosition.x, infoGoalView.progressPosition.y);
    }


    private void renderFailPosition(InfoGoalView infoGoalView) {
        // The batch alpha is set to 1 afterwards rather than to any earlier value.
        GraphicsYio.setBatchAlpha(batch, infoGoalView.failFactor.get());
        GraphicsYio.drawByRectangle(batch, failPixel, infoGoalView.backgroundPosition);
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderReadyPosition(InfoGoalView infoGoalView) {
        GraphicsYio.setBatchAlpha(batch, infoGoalView.readyFactor.get());
        GraphicsYio.drawByRectangle(batch, readyPixel, infoGoalView.backgroundPosition);
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
