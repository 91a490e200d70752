/*
 * Bakes the static ground of the level into cached textures one block at a time, spreading the
 * work over five steps. At step 0 the renderer collects the inactive cells, splits the block list
 * into at most five contiguous ranges and frees all pooled frame buffers; each step then renders
 * one range. For each block, background tiles, holes, hole borders and half-transparent resource
 * icons are drawn into a full-quality buffer whose region becomes the normal texture. That texture
 * is then redrawn shrunk by 1.5 and 3 into further buffers for the low and lowest textures. The
 * cell field, the range list and the pooled buffers are set at step 0, so that step must run first
 * in each pass.
 */
package yio.tro.bleentoro.game.view.ground_cache;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.FrameBufferYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class GroundCacheRenderer {

    /**
     * Number of steps a full pass is split into; updateSequences makes at most this many block
     * ranges.
     */
    public static final int STEP_NUMBER = 5;
    private SpriteBatch batch;
    private TextureRegion backgroundTexture;
    ArrayList<RectangleYio> backgroundPositions;
    private FrameBufferYio frameBuffer;
    private int orthoWidth;
    private int orthoHeight;
    private GroundBlock block;
    private CellField cellField;
    ArrayList<Cell> disabledCells;
    GroundCacheManager groundCacheManager;
    private TextureRegion holeBackground;
    private TextureRegion holeShadow;
    private PointYio pOne;
    private PointYio pTwo;
    private PointYio pCenter;
    private float distance;
    private double angle;
    ArrayList<GcSequence> sequences;
    ObjectPoolYio<GcSequence> poolSequences;
    FbCacheManager fbCacheManager;


    public GroundCacheRenderer(GroundCacheManager groundCacheManager) {
        this.groundCacheManager = groundCacheManager;
        batch = new SpriteBatch();
        backgroundPositions = new ArrayList<>();
        disabledCells = new ArrayList<>();
        sequences = new ArrayList<>();
        fbCacheManager = new FbCacheManager();

        loadTextures();

        pOne = new PointYio();
        pTwo = new PointYio();
        pCenter = new PointYio();

        initPool();
    }


    private void initPool() {
        poolSequences = new ObjectPoolYio<GcSequence>() {
            @Override
            public GcSequence makeNewObject() {
                return new GcSequence();
            }
        };
    }


    void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("game/game_background.png", false);
        holeBackground = GraphicsYio.loadTextureRegion("game/holes/hole_background.png", false);
        holeShadow = GraphicsYio.loadTextureRegion("game/holes/hole_shadow.png", true);
    }


    void renderArrayOfBlocks(ArrayList<GroundBlock> groundBlocks, int step) {
        // Step 0 resets the shared state for a new pass, so it must precede steps 1 to 4; a step
        // with no matching range draws nothing.
        if (step == 0) {
            updateDisabledCells();
            updateSequences();
            // Buffers are freed only here, so within one pass no two blocks share a buffer whose
            // texture their regions still point at.
            fbCacheManager.clear();
        }

        if (step < sequences.size()) {
            GcSequence sequence = sequences.get(step);
            for (int i = sequence.startIndex; i < sequence.endIndex; i++) {
                renderBlock(groundBlocks.get(i));
            }
        }
    }


    private void updateSequences() {
        clearSequences();
        int blocksBetween = groundCacheManager.groundBlocks.size();
        // Range size n / 5 + 1 guarantees at most five ranges: 12 blocks give size 3 and ranges
        // [0,3), [3,6), [6,9), [9,12), so step 4 draws nothing; with no blocks no range is made.
        int size = blocksBetween / STEP_NUMBER + 1;
        int startIndex = 0;
        while (startIndex < blocksBetween) {
            GcSequence sequence = poolSequences.getNext();
            sequence.startIndex = startIndex;
            sequence.endIndex = Math.min(blocksBetween, startIndex + size);
            sequences.add(sequence);
            startIndex = sequence.endIndex;
        }
    }


    private void clearSequences() {
        for (GcSequence sequence : sequences) {
            poolSequences.addWithCheck(sequence);
        }
        sequences.clear();
    }


    /**
     * Also caches the cell field that the drawing methods read, so they use the field that was
     * current at step 0.
     */
    private void updateDisabledCells() {
        disabledCells.clear();
        cellField = groundCacheManager.gameView.gameController.cellField;
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                if (cell.active) continue;
                Yio.addByIterator(disabledCells, cell);
            }
        }
    }


    /**
     * Order matters: end stores the normal texture, which the low and lowest passes then read and
     * shrink.
     */
    private void renderBlock(GroundBlock block) {
        this.block = block;

        begin();

        renderInternals();

        end();

        renderLowTexture();

        renderLowestTexture();
    }


    private void renderLowTexture() {
        block.texture.setLowTexture(getScaledTexture(1.5f, fbCacheManager.getFrameBuffer(1)));
    }


    private void renderLowestTexture() {
        block.texture.setLowestTexture(getScaledTexture(3f, fbCacheManager.getFrameBuffer(0)));
    }


    /**
     * Redraws the block's normal texture shrunk by scale into another buffer, using a screen-sized
     * camera at the origin; for example, a 480 by 800 block at scale 1.5 becomes a 320 by 533
     * region.
     */
    private TextureRegion getScaledTexture(float scale, FrameBufferYio specialFrameBuffer) {
        specialFrameBuffer.begin();
        Matrix4 matrix4 = new Matrix4();
        orthoWidth = (int) GraphicsYio.width;
        orthoHeight = (int) GraphicsYio.height;
        matrix4.setToOrtho2D(0, 0, orthoWidth, orthoHeight);
        batch.setProjectionMatrix(matrix4);

        int bw = (int) (block.position.width / scale);
        int bh = (int) (block.position.height / scale);

        batch.begin();
        // The image is drawn one unit larger than the region read back, so truncating bw and bh
        // cannot leave an undrawn strip inside the region.
        batch.draw(block.texture.getNormal(), 0, 0, bw + 1, bh + 1);
        batch.end();

        Texture texture = specialFrameBuffer.getColorBufferTexture();

        TextureRegion textureRegion = new TextureRegion(texture, 0, 0, bw, bh);
        // libGDX frame buffer contents are upside down relative to texture region coordinates,
        // hence the vertical flip.
        textureRegion.flip(false, true);
        specialFrameBuffer.end();

        return textureRegion;
    }


    /**
     * Takes a full-quality buffer and puts the camera's lower-left corner at the block's origin,
     * so world coordinates map straight into buffer space.
     */
    private void begin() {
        frameBuffer = fbCacheManager.getFrameBuffer(2);
        frameBuffer.begin();
        Matrix4 matrix4 = new Matrix4();
        orthoWidth = (int) GraphicsYio.width;
        orthoHeight = (int) GraphicsYio.height;
        matrix4.setToOrtho2D(block.position.x, block.position.y, orthoWidth, orthoHeight);
        batch.setProjectionMatrix(matrix4);
    }


    /**
     * Layers go back to front: background tiles, holes, borders around holes, then resource icons
     * on top.
     */
    private void renderInternals() {
        batch.begin();
        renderBackgroundPositions();
        renderHoles();
        renderHoleBorders();
        renderResources();
        batch.end();
    }


    private void renderResources() {
        // Unlike the hole passes, this one scans every cell in the field; alpha is set back to 1
        // afterwards so later draws on this batch are opaque.
        GraphicsYio.setBatchAlpha(batch, 0.5);
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                // The margin of 0.1 screen widths lets icons of cells just outside the block still
                // be drawn where they overlap it.
                if (!isCellVisible(cell, 0.1f * GraphicsYio.width)) continue;
                if (!cell.hasResource()) continue;
                GraphicsYio.drawFromCenter(batch,
                        GameRendersList.renderMinerals.getMineralTexture(cell.resourceType, 2),
                        cell.getPosition().x + cell.getSize() / 2,
                        cell.getPosition().y + cell.getSize() / 2,
                        cell.getSize() / 4);
            }
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    /**
     * A border is drawn on each of the four sides where a hole touches an active cell; a null
     * neighbour at the field's edge counts as inactive.
     */
    private void renderHoleBorders() {
        for (Cell disabledCell : disabledCells) {
            if (!isCellVisible(disabledCell, 0.1f * GraphicsYio.width)) continue;
            for (int i = 0; i < 4; i++) {
                if (!hasActiveNeighbour(disabledCell, i)) continue;
                renderBorderBetweenCells(disabledCell, disabledCell.getAdjacentCell(i));
            }
        }
    }


    /**
     * The line passes through the midpoint of the two centres, perpendicular to the line joining
     * them: for centres 40 units apart, distance is 20 and the endpoints sit 20 units either side,
     * giving a 40-unit line along the shared edge.
     */
    private void renderBorderBetweenCells(Cell one, Cell two) {
        pOne.x = one.getPosition().x + one.getSize() / 2;
        pOne.y = one.getPosition().y + one.getSize() / 2;

        pTwo.x = two.getPosition().x + two.getSize() / 2;
        pTwo.y = two.getPosition().y + two.getSize() / 2;

        pCenter.x = (pOne.x + pTwo.x) / 2;
        pCenter.y = (pOne.y + pTwo.y) / 2;
        angle = pCenter.angleTo(pTwo);
        distance = pCenter.distanceTo(pTwo);

        pOne.setBy(pCenter);
        pOne.relocateRadial(distance, angle + Math.PI / 2);

        pTwo.setBy(pCenter);
        pTwo.relocateRadial(distance, angle - Math.PI / 2);

        GraphicsYio.drawLine(batch, groundCacheManager.gameView.blackPixel, pOne, pTwo, GraphicsYio.borderThickness * 2);
    }


    private boolean hasActiveNeighbour(Cell src, int direction) {
        Cell neighbour = src.getAdjacentCell(direction);
        if (neighbour == null) return false;
        return neighbour.active;
    }


    /**
     * Holes whose direction-0 neighbour is active get the shadow image and the rest get the plain
     * hole background; the plain ones are drawn first.
     */
    private void renderHoles() {
        // without shadow
        for (Cell disabledCell : disabledCells) {
            if (!isCellVisible(disabledCell, 0)) continue;
            if (hasActiveNeighbour(disabledCell, 0)) continue;
            batch.draw(holeBackground, disabledCell.getPosition().x, disabledCell.getPosition().y, disabledCell.getSize(), disabledCell.getSize());
        }

        // only shadow
        for (Cell disabledCell : disabledCells) {
            if (!isCellVisible(disabledCell, 0)) continue;
            if (!hasActiveNeighbour(disabledCell, 0)) continue;
            batch.draw(holeShadow, disabledCell.getPosition().x, disabledCell.getPosition().y, disabledCell.getSize(), disabledCell.getSize());
        }
    }


    /**
     * Bounding-box overlap test between the cell and the current block, widened by r on each side;
     * with r of 0, touching edges still count as visible.
     */
    private boolean isCellVisible(Cell cell, float r) {
        if (cell.getPosition().x > block.position.x + block.position.width + r) return false;
        if (cell.getPosition().x + cell.getSize() < block.position.x - r) return false;

        if (cell.getPosition().y > block.position.y + block.position.height + r) return false;
        if (cell.getPosition().y + cell.getSize() < block.position.y - r) return false;

        return true;
    }


    private void renderBackgroundPositions() {
        for (RectangleYio backgroundPosition : backgroundPositions) {
            if (!isBpVisible(backgroundPosition)) continue;
            GraphicsYio.drawByRectangle(batch, backgroundTexture, backgroundPosition);
        }
    }


    private boolean isBpVisible(RectangleYio rectangle) {
        if (rectangle.x + rectangle.width < block.position.x) return false;
        if (rectangle.x > block.position.x + block.position.width) return false;

        if (rectangle.y + rectangle.height < block.position.y) return false;
        if (rectangle.y > block.position.y + block.position.height) return false;

        return true;
    }


    /**
     * Covers the level with a levelSize by levelSize grid of tiles one screen wide and 1.5 widths
     * tall: at a width of 720 each tile is 720 by 1080, and levelSize 3 gives nine tiles spanning
     * 2160 by 3240.
     */
    void initBackgroundPositions(int levelSize) {
        double width = GraphicsYio.width;
        double height = 3d / 2d * width;

        backgroundPositions.clear();
        for (int i = 0; i < levelSize; i++) {
            for (int j = 0; j < levelSize; j++) {
                RectangleYio pos = new RectangleYio();
                pos.set(i * width, j * height, width, height);
                backgroundPositions.add(pos);
            }
        }
    }


    /**
     * The region is cut to the block's size from the buffer's corner, matching the camera that
     * begin placed at the block's origin.
     */
    private void end() {
        Texture texture = frameBuffer.getColorBufferTexture();
        TextureRegion region = new TextureRegion(texture, 0, 0, (int) block.position.width, (int) block.position.height);
        block.texture.setNormalTexture(region);
        // Flipping after the region is handed over still changes the stored texture, because it is
        // the same object.
        region.flip(false, true);
        frameBuffer.end();
    }
}
