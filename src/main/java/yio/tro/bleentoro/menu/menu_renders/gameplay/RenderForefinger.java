/*
 * Only the third layer draws, and both sprites come from the element's own fields. The glow is
 * centred on pointPosition, and its alpha and size follow pulse. The arrow is drawn rotated at
 * arrowPosition with the plain factor as alpha. The batch alpha is set back to 1 at the end, so
 * later draws are not faded.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.forefinger.ForefingerElement;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * Draws the tutorial pointer over everything else: a pulsing glow on the target and an arrow
 * pointing at it, both fading with the element's factor.
 */
public class RenderForefinger extends RenderInterfaceElement {

    private ForefingerElement forefinger;
    private TextureRegion glowTexture;
    private TextureRegion arrowTexture;


    @Override
    public void loadTextures() {
        glowTexture = GraphicsYio.loadTextureRegion("menu/selection.png", true);
        arrowTexture = GraphicsYio.loadTextureRegion("game/arrow.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        forefinger = (ForefingerElement) element;
        float f = forefinger.getFactor().get();

        // At pulse 0 the glow alpha is 0.3·f and at pulse 1 it is 0.6·f. For example, f = 0.5 with
        // pulse = 0.5 gives 0.5·0.45 = 0.225. In the same way the radius goes from 0.8 to 1.0
        // times glowRadius.
        GraphicsYio.setBatchAlpha(batch, f * (0.3 + 0.3 * forefinger.pulse));
        GraphicsYio.drawFromCenter(batch, glowTexture,
                forefinger.pointPosition.x, forefinger.pointPosition.y,
                forefinger.glowRadius * (0.8 + 0.2 * forefinger.pulse));

        GraphicsYio.setBatchAlpha(batch, f);
        GraphicsYio.drawFromCenterRotated(batch, arrowTexture,
                forefinger.arrowPosition.x, forefinger.arrowPosition.y,
                forefinger.arrowRadius, forefinger.arrowAngle);

        // Reset so that whatever the batch draws next is not left at the arrow's alpha.
        GraphicsYio.setBatchAlpha(batch, 1);
    }
}
