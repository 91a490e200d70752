package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.view.GameView;
import yio.tro.bleentoro.menu.MenuViewYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Draws one kind of interface element in three layers (first under, second main, third over).
 * Every instance registers itself in MenuRenders.list; MenuViewYio hands it the batch through
 * update() before anything is drawn.
 */
public abstract class RenderInterfaceElement {

    private static TextureRegion sharedBlackPixel = null;
    private static MenuViewYio sharedFor = null;
    protected MenuViewYio menuViewYio;
    protected SpriteBatch batch;
    protected TextureRegion blackPixel;


    public RenderInterfaceElement() {
        MenuRenders.list.add(this);
    }


    public void update(MenuViewYio menuViewYio) {
        this.menuViewYio = menuViewYio;
        batch = menuViewYio.batch;
        // loaded again for a new menu view: a relaunched game has a new GL context
        if (sharedBlackPixel == null || sharedFor != menuViewYio) {
            sharedFor = menuViewYio;
            sharedBlackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        }
        blackPixel = sharedBlackPixel;
        loadTextures();
    }


    public abstract void loadTextures();


    public abstract void renderFirstLayer(InterfaceElement element);


    public abstract void renderSecondLayer(InterfaceElement element);


    public abstract void renderThirdLayer(InterfaceElement element);


    protected GameView getGameView() {
        return menuViewYio.yioGdxGame.gameView;
    }


    /**
     * Soft shadow around position, faded by alpha.
     */
    protected void renderShadow(RectangleYio position, float alpha) {
        GraphicsYio.setBatchAlpha(batch, alpha);
        MenuRenders.renderShadow.renderShadow(position);
        GraphicsYio.setBatchAlpha(batch, 1);
    }
}
