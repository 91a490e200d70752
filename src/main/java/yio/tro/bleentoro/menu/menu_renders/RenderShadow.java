/*
 * Builds soft drop shadows from one shadow image. A corner tile and a one-pixel-wide side strip
 * are cut from it, then drawn rotated by quarter turns so that four corners and four sides frame a
 * rectangle. Sizes and insets scale with screen width, and the top is inset while the bottom is
 * not, so the shadow shows more below the rectangle than above it. renderTopSideShadow draws only
 * a top strip, for callers that need a single edge.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderShadow extends RenderInterfaceElement {

    public static final int SRC_SIZE = 400;
    public static final int CORNER_SIZE = 20;
    public static final int OFFSET = 40;
    private TextureRegion corner;
    private TextureRegion side;
    float shadowSize;
    float topOffset;
    float bottomOffset;
    float rightOffset;
    float leftOffset;
    private Texture srcShadow;


    @Override
    public void loadTextures() {
        srcShadow = new Texture(Gdx.files.internal("menu/shadow.png"));
        srcShadow.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The corner tile is the 20 by 20 square starting 40 pixels in. The side strip is one
        // pixel wide, taken from the middle column (x 200) over the same 20 rows, and is stretched
        // along each edge. Both are flipped vertically.
        corner = new TextureRegion(srcShadow, OFFSET, OFFSET, CORNER_SIZE, CORNER_SIZE);
        corner.flip(false, true);
        side = new TextureRegion(srcShadow, SRC_SIZE / 2, OFFSET, 1, CORNER_SIZE);
        side.flip(false, true);
        // On a 1000 px wide screen this gives a shadow 30 px thick, a top inset of 15, left and
        // right insets of 10, and no bottom inset.
        shadowSize = 0.03f * GraphicsYio.width;
        topOffset = 0.015f * GraphicsYio.width;
        bottomOffset = 0;
        rightOffset = 0.01f * GraphicsYio.width;
        leftOffset = 0.01f * GraphicsYio.width;
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    public void renderShadow(RectangleYio position) {
        renderCorners(position);
        renderSides(position);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // Uses the element's plain position rather than its view position, at full alpha.
        RectangleYio position = element.getPosition();
        GraphicsYio.setBatchAlpha(batch, 1);

        renderShadow(position);
    }


    /**
     * Each side's length is the rectangle's width or height minus the insets at both ends, so the
     * sides run between the corners. With a 200 px wide rectangle and the figures above, the
     * bottom strip is 180 px long and starts 10 px right of the left edge.
     */
    private void renderSides(RectangleYio position) {
        // bottom
        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                side,
                position.x + leftOffset,
                position.y - shadowSize + bottomOffset,
                position.width - leftOffset - rightOffset,
                shadowSize,
                0
        );

        // right
        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                side,
                position.x + position.width + shadowSize - rightOffset,
                position.y + bottomOffset,
                position.height - bottomOffset - topOffset,
                shadowSize,
                Math.PI / 2
        );

        // top
        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                side,
                position.x + position.width - rightOffset,
                position.y + position.height + shadowSize - topOffset,
                position.width - leftOffset - rightOffset,
                shadowSize,
                Math.PI
        );

        // left
        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                side,
                position.x - shadowSize + leftOffset,
                position.y + position.height - topOffset,
                position.height - bottomOffset - topOffset,
                shadowSize,
                3 * Math.PI / 2
        );
    }


    /**
     * Each corner sits at a rectangle corner, pushed outward by shadowSize and pulled back by the
     * matching insets. Each is turned a further quarter turn, so the same tile fits every corner.
     */
    private void renderCorners(RectangleYio position) {
        //anticlockwise, starting with lower left
        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                corner,
                position.x - shadowSize + leftOffset,
                position.y - shadowSize + bottomOffset,
                shadowSize,
                shadowSize,
                0
        );

        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                corner,
                position.x + position.width + shadowSize - rightOffset,
                position.y - shadowSize + bottomOffset,
                shadowSize,
                shadowSize,
                Math.PI / 2
        );

        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                corner,
                position.x + position.width + shadowSize - rightOffset,
                position.y + position.height + shadowSize - topOffset,
                shadowSize,
                shadowSize,
                Math.PI
        );

        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                corner,
                position.x - shadowSize + leftOffset,
                position.y + position.height + shadowSize - topOffset,
                shadowSize,
                shadowSize,
                3 * Math.PI / 2
        );
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }


    /**
     * Unlike the top side in renderSides, this strip spans the full rectangle width with no side
     * insets.
     */
    public void renderTopSideShadow(RectangleYio position, float alpha) {
        // Below full alpha the strip is drawn at half the given alpha, e.g. 0.6 gives 0.3. At 1 or
        // more, the batch alpha is left as the caller set it and is not reset afterward.
        if (alpha < 1) GraphicsYio.setBatchAlpha(batch, 0.5 * alpha);
        GraphicsYio.drawRectangleRotatedSimple(
                batch,
                side,
                position.x + position.width,
                position.y + position.height + shadowSize - topOffset,
                position.width,
                shadowSize,
                Math.PI
        );
        if (alpha < 1) GraphicsYio.setBatchAlpha(batch, 1);
    }
}
