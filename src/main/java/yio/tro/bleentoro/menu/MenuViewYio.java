package yio.tro.bleentoro.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * Draws the menu: the scene background (only while the game is paused, so nothing else is under
 * the menu) and then every visible element through its render system, first layers of all
 * elements, then second layers, then third layers.
 */
public class MenuViewYio {

    public YioGdxGame yioGdxGame;
    public SpriteBatch batch;
    public ShapeRenderer shapeRenderer;
    MenuControllerYio menuControllerYio;
    Texture whiteTexture;
    Color[] backgroundColors;
    ArrayList<InterfaceElement> visibleElements;


    public MenuViewYio(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
        batch = yioGdxGame.batch;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        visibleElements = new ArrayList<>();
        createWhiteTexture();
        backgroundColors = new Color[]{
                new Color(0.86f, 0.9f, 0.84f, 1), // main menu
                new Color(0.84f, 0.87f, 0.92f, 1), // mode chooser, campaign, lists
                new Color(0.9f, 0.88f, 0.82f, 1), // settings, sandbox, save/load
                new Color(0.8f, 0.82f, 0.84f, 1), // pause menus, confirmations
                new Color(0.93f, 0.93f, 0.93f, 1), // loading screen
        };
        MenuRenders.updateRenderSystems(this);
    }


    private void createWhiteTexture() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        whiteTexture = new Texture(pixmap);
        pixmap.dispose();
    }


    /**
     * Draws the solid background of the current scene; the caller does this only when no game
     * field is drawn (e.g. while the game is paused). The batch must be begun.
     */
    public void renderBackground() {
        int index = menuControllerYio.getBackgroundIndex();
        if (index < 0 || index >= backgroundColors.length) index = 0;
        Color c = batch.getColor();
        float r = c.r, g = c.g, b = c.b, a = c.a;
        batch.setColor(backgroundColors[index]);
        batch.draw(whiteTexture, 0, 0, GraphicsYio.width, GraphicsYio.height);
        batch.setColor(r, g, b, a);
    }


    /**
     * Draws the menu over whatever is on screen: begins and ends the batch itself.
     */
    public void render() {
        batch.begin();
        if (isBackgroundNeeded()) {
            renderBackground();
        }
        renderElements();
        batch.end();
    }


    /**
     * While paused with the game field fully shown (a tutorial message), the field stays visible.
     */
    public boolean isBackgroundNeeded() {
        return yioGdxGame.isGamePaused() && yioGdxGame.gameView.appearFactor.get() < 1;
    }


    private void renderElements() {
        visibleElements.clear();
        for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
            if (!element.isVisible()) continue;
            visibleElements.add(element);
        }

        for (InterfaceElement element : visibleElements) {
            RenderInterfaceElement renderSystem = element.getRenderSystem();
            if (renderSystem == null) continue;
            renderSystem.renderFirstLayer(element);
        }
        for (InterfaceElement element : visibleElements) {
            RenderInterfaceElement renderSystem = element.getRenderSystem();
            if (renderSystem == null) continue;
            renderSystem.renderSecondLayer(element);
        }
        for (InterfaceElement element : visibleElements) {
            RenderInterfaceElement renderSystem = element.getRenderSystem();
            if (renderSystem == null) continue;
            renderSystem.renderThirdLayer(element);
        }
    }


    public void dispose() {
        shapeRenderer.dispose();
        whiteTexture.dispose();
    }
}
