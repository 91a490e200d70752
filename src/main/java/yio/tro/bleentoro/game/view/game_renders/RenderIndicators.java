/*
 * Draws status indicators over game objects, each faded in by its own appear factor. render walks
 * the indicators from the objectsLayer's manager, skips invisible ones, and sends each to a
 * drawing method chosen by its runtime type. The three type checks are independent, so an
 * indicator matching more than one type is drawn once per match, and one matching none is not
 * drawn. Each drawing method sets the batch alpha to the appear factor and restores it to 1, so
 * indicators never affect each other's opacity.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.indicators.AbstractIndicator;
import yio.tro.bleentoro.game.game_objects.objects.indicators.IndicatorBrokenMixer;
import yio.tro.bleentoro.game.game_objects.objects.indicators.IndicatorInactive;
import yio.tro.bleentoro.game.game_objects.objects.indicators.IndicatorUnmodifiable;
import yio.tro.bleentoro.game.game_objects.objects.indicators.IndicatorsManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderIndicators extends GameRender {

    private TextureRegion unmodifiableIcon;
    private TextureRegion forbiddenIcon;
    private IndicatorsManager indicatorsManager;
    /**
     * Holds several zoom-quality variants, chosen per frame through getCurrentZoomQuality, unlike
     * the two single-region icons.
     */
    private Storage3xTexture inactiveIcon;


    @Override
    protected void loadTextures() {
        unmodifiableIcon = GraphicsYio.loadTextureRegion("game/build_overlay/cancel.png", true);
        forbiddenIcon = GraphicsYio.loadTextureRegion("game/forbidden.png", true);
        inactiveIcon = new Storage3xTexture(atlasLoader, "indicator_inactive.png");
    }


    @Override
    public void render() {
        // Re-read every frame rather than cached once, so it follows whatever manager the objects
        // layer holds.
        indicatorsManager = gameController.objectsLayer.indicatorsManager;

        for (AbstractIndicator indicator : indicatorsManager.indicators) {
            if (!indicator.isVisible()) continue;

            if (indicator instanceof IndicatorUnmodifiable) {
                renderUnmodifiable((IndicatorUnmodifiable) indicator);
            }
            if (indicator instanceof IndicatorBrokenMixer) {
                renderBrokenMixer((IndicatorBrokenMixer) indicator);
            }
            if (indicator instanceof IndicatorInactive) {
                renderInactive((IndicatorInactive) indicator);
            }
        }
    }


    @Override
    protected void disposeTextures() {
        unmodifiableIcon.getTexture().dispose();
        forbiddenIcon.getTexture().dispose();
    }


    private void renderInactive(IndicatorInactive indicator) {
        // An appearFactor of 0.5 draws the icon half transparent; at 0 it is invisible even though
        // isVisible passed.
        GraphicsYio.setBatchAlpha(batchMovable, indicator.appearFactor.get());

        GraphicsYio.drawFromCenter(
                batchMovable,
                inactiveIcon.getTexture(getCurrentZoomQuality()),
                indicator.position.x, indicator.position.y,
                indicator.viewRadius
        );

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    /**
     * Shows the mineral named by fakeMineralType with the forbidden icon on top; the mineral is
     * drawn first at 80% of the view radius so the forbidden icon's rim stays visible around it.
     */
    private void renderBrokenMixer(IndicatorBrokenMixer indicator) {
        GraphicsYio.setBatchAlpha(batchMovable, indicator.appearFactor.get());

        GraphicsYio.drawFromCenter(
                batchMovable,
                GameRendersList.renderMinerals.getMineralTexture(indicator.fakeMineralType, getCurrentZoomQuality()),
                indicator.position.x, indicator.position.y,
                0.80f * indicator.viewRadius
        );

        GraphicsYio.drawFromCenter(
                batchMovable,
                forbiddenIcon,
                indicator.position.x, indicator.position.y,
                indicator.viewRadius
        );

        // One reset covers both draws, since both share the same appear-factor alpha.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    /**
     * Uses the cancel icon from the build overlay, centred at full view radius.
     */
    private void renderUnmodifiable(IndicatorUnmodifiable indicator) {
        GraphicsYio.setBatchAlpha(batchMovable, indicator.appearFactor.get());

        GraphicsYio.drawFromCenter(
                batchMovable,
                unmodifiableIcon,
                indicator.position.x, indicator.position.y,
                indicator.viewRadius
        );

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }
}
