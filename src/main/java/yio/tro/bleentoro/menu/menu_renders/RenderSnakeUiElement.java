/*
 * Draws a small snake-style panel: a shadow, a white background, its contents and a black border,
 * all faded in with the element's appear factor. renderSecondLayer casts the element and stores
 * its view rectangle and factor in fields. The other helpers read those fields, so they only make
 * sense inside that call. The contents appear only once the factor reaches 0.9. They are drawn in
 * a fixed order (items, particles, eggs, then tail and head), so later layers overlap earlier
 * ones.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.snake.SnakeUiElement;
import yio.tro.bleentoro.menu.elements.snake.SuEgg;
import yio.tro.bleentoro.menu.elements.snake.SuItem;
import yio.tro.bleentoro.menu.elements.snake.SuParticle;
import yio.tro.bleentoro.menu.elements.snake.SuSnake;
import yio.tro.bleentoro.menu.elements.snake.SuTailPart;
import yio.tro.bleentoro.menu.elements.snake.SuTracePoint;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderSnakeUiElement extends RenderInterfaceElement{

    private TextureRegion head;
    private TextureRegion body;
    private SnakeUiElement snakeUiElement;
    private RectangleYio viewPosition;
    /**
     * Appear factor copied from the element each frame. The private helpers use it to compute the
     * content fade-in ramp.
     */
    private float factor;
    private SuSnake snake;


    @Override
    public void loadTextures() {
        head = GraphicsYio.loadTextureRegion("game/snake/snake_head.png", false);
        body = GraphicsYio.loadTextureRegion("game/snake/snake_body.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        snakeUiElement = (SnakeUiElement) uiElement;
        viewPosition = snakeUiElement.getViewPosition();
        factor = snakeUiElement.getFactor().get();

        renderShadow(viewPosition, factor);
        GraphicsYio.setBatchAlpha(batch, factor);
        GraphicsYio.drawByRectangle(batch, getGameView().whitePixel, viewPosition);
        renderInternals();
        GraphicsYio.renderBorder(batch, blackPixel, viewPosition);
        // Alpha goes back to 1 so the renders drawn after this element are not faded.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderInternals() {
        // Below 0.9 nothing inside is drawn. From 0.9 to 1 the alpha ramps from 0 to 1: factor
        // 0.95 gives (0.05) * 10 = 0.5.
        if (factor < 0.9) return;

        GraphicsYio.setBatchAlpha(batch, (factor - 0.9) * 10);

        renderItems();
        renderParticles();
        renderEggs();
        renderSnake();

        // Restores full alpha, because the particle and egg loops leave the batch at the ramp
        // alpha.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderParticles() {
        for (SuParticle particle : snakeUiElement.particles) {
            // Particles fade and shrink together as moveFactor goes from 0 to 1. At 0.5, alpha is
            // 0.5 and the radius is 0.75 of itemRadius. This per-particle alpha is scaled by the
            // fade-in ramp.
            GraphicsYio.setBatchAlpha(batch, (factor - 0.9) * 10 * (1 - particle.moveFactor.get()));
            GraphicsYio.drawFromCenterRotated(
                    batch,
                    GameRendersList.renderMinerals.getMineralTexture(particle.mineralType, 2),
                    particle.viewPosition.x,
                    particle.viewPosition.y,
                    snakeUiElement.itemRadius * (1 - 0.5 * particle.moveFactor.get()),
                    particle.viewAngle
            );
        }
        // The last particle leaves its own faded alpha on the batch. This line puts back the plain
        // ramp alpha that the eggs and snake are drawn with.
        GraphicsYio.setBatchAlpha(batch, (factor - 0.9) * 10);
    }


    private void renderEggs() {
        for (SuEgg egg : snakeUiElement.eggs) {
            // Only the egg shell fades with deathFactor; the mineral inside is drawn at the
            // fade-in alpha alone.
            GraphicsYio.setBatchAlpha(batch, (factor - 0.9) * 10 * (1 - egg.deathFactor.get()));
            GraphicsYio.drawFromCenter(batch, body, egg.viewPosition.x, egg.viewPosition.y, egg.radius);
            GraphicsYio.setBatchAlpha(batch, (factor - 0.9) * 10);
            GraphicsYio.drawFromCenterRotated(
                    batch,
                    GameRendersList.renderMinerals.getMineralTexture(egg.mineralType, 2),
                    egg.viewPosition.x,
                    egg.viewPosition.y,
                    snakeUiElement.itemRadius,
                    egg.mineralAngle
            );
        }
    }


    private void renderSnake() {
        // Stored in a field so that renderTail and renderHead read the same snake.
        snake = snakeUiElement.snake;
        // Tail goes first so the head is drawn over the nearest tail part.
        renderTail();
        renderHead();
    }


    private void renderHead() {
        GraphicsYio.drawFromCenterRotated(
                batch,
                head,
                snake.headPosition.x,
                snake.headPosition.y,
                snake.headRadius,
                snake.headAngle
        );
    }


    private void renderTail() {
        SuTailPart tailPart;
        int size = snake.tail.size();
        // Walks from the last part to index 0, so lower-index parts end up on top. Each part is a
        // body circle of headRadius, with its mineral drawn at half that radius and rotated by the
        // part's angle.
        for (int i=size-1; i>=0; i--) {
            tailPart = snake.tail.get(i);
            GraphicsYio.drawFromCenter(
                    batch,
                    body,
                    tailPart.viewPosition.x,
                    tailPart.viewPosition.y,
                    snake.headRadius
            );
            GraphicsYio.drawFromCenterRotated(
                    batch,
                    GameRendersList.renderMinerals.getMineralTexture(tailPart.mineralType, 0),
                    tailPart.viewPosition.x,
                    tailPart.viewPosition.y,
                    snake.headRadius / 2,
                    tailPart.viewAngle
            );
        }
    }


    private void renderTrace() {
        GraphicsYio.setBatchAlpha(batch, 0.1);
        for (SuTracePoint tracePoint : snake.trace) {
            GraphicsYio.drawFromCenter(batch, blackPixel, tracePoint.pos.x, tracePoint.pos.y, 0.005f * GraphicsYio.width);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderItems() {
        // Items use their own viewRadius and angle and are drawn at the ramp alpha set in
        // renderInternals.
        for (SuItem item : snakeUiElement.items) {
            GraphicsYio.drawFromCenterRotated(
                    batch,
                    GameRendersList.renderMinerals.getMineralTexture(item.mineralType, 2),
                    item.position.x,
                    item.position.y,
                    item.viewRadius,
                    item.viewAngle
            );
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {

    }
}
