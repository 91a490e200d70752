/*
 * Draws the loading screen in the second layer. A tinted white pixel makes a light gray cover,
 * then three dots are drawn, with the highlighted one picked from the view's frame counter.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.LoadingScreenView;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Loading screen: a light cover (half transparent over the game view) and three dots in the
 * middle that light up one after another.
 */
public class RenderLoadingScreenView extends RenderInterfaceElement {

    private TextureRegion whitePixel;


    @Override
    public void loadTextures() {
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        LoadingScreenView view = (LoadingScreenView) element;
        RectangleYio pos = view.getViewPosition();
        float f = view.getFactor().get();

        // Over the game view the cover is only half as opaque, so the game stays visible. The
        // color is reset afterwards.
        batch.setColor(0.93f, 0.93f, 0.93f, view.isOnTopOfGameView() ? 0.5f * f : f);
        GraphicsYio.drawByRectangle(batch, whitePixel, pos);
        batch.setColor(1, 1, 1, 1);

        float radius = 0.015f * GraphicsYio.width;
        float cx = pos.x + pos.width / 2;
        float cy = pos.y + pos.height / 2;
        // Each dot stays lit for 15 frames: frames 0 to 14 light dot 0, 15 to 29 light dot 1, 30
        // to 44 light dot 2, and frame 45 starts again.
        int current = (view.frame / 15) % 3;
        for (int i = 0; i < 3; i++) {
            GraphicsYio.setBatchAlpha(batch, (i == current ? 0.8 : 0.25) * f);
            // i - 1 gives offsets of -1, 0 and 1, so the dots sit 4 radii apart around the center.
            // The radius is 1.5 percent of the screen width.
            GraphicsYio.drawFromCenter(batch, blackPixel, cx + (i - 1) * 4 * radius, cy, radius);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
