/*
 * Draws the game world through a chain of registered renders and runs the zoom-in and zoom-out
 * transitions around it. After level creation, onLevelCreationEnd sets the zoom thresholds, and
 * moveInsideStuff turns the tracker zoom into a ground texture quality from 0 to 2. The loading
 * steps refresh ground textures and, at step 4, start the appear animation. That animation first
 * copies the scene into a frame buffer, and render then shows this copy scaled by appearFactor
 * until the factor reaches 1, when the live scene is drawn each frame instead.
 */
package yio.tro.bleentoro.game.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.loading.LoadingListener;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.ground_cache.GroundBlock;
import yio.tro.bleentoro.game.view.ground_cache.GroundCacheManager;
import yio.tro.bleentoro.stuff.AtlasLoader;
import yio.tro.bleentoro.stuff.FrameBufferYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class GameView implements LoadingListener{

    YioGdxGame yioGdxGame;
    public FactorYio appearFactor;
    public int w, h;
    public OrthographicCamera orthoCam;
    public GameController gameController;
    public SpriteBatch batchMovable;
    public SpriteBatch batchSolid;
    public int currentZoomQuality;
    public TextureRegion whitePixel;
    public TextureRegion blackPixel;
    public AtlasLoader atlasLoader;
    FrameBuffer frameBuffer;
    TextureRegion animationTextureRegion;
    public GroundCacheManager groundCacheManager;
    /**
     * Quality drops as the tracker zoom grows: below this value the quality is 2, below
     * zoomLevelTwo it is 1, and otherwise 0.
     */
    double zoomLevelOne; // two zoom levels are needed to set two checkpoints to change textures
    double zoomLevelTwo;


    public GameView(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        gameController = yioGdxGame.gameController;

        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        appearFactor = new FactorYio();
        // The buffer is screen-sized, so the copy of the scene taken in updateAnimationTexture
        // maps one to one onto the screen.
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Texture texture = frameBuffer.getColorBufferTexture();
        animationTextureRegion = new TextureRegion(texture);
        // Frame buffer color textures come out upside down under SpriteBatch drawing, so the
        // region is flipped vertically once here.
        animationTextureRegion.flip(false, true);
        batchMovable = new SpriteBatch();
        // batchSolid is the game's shared batch and is used for full-screen fills, while
        // batchMovable is owned here and follows the camera.
        batchSolid = yioGdxGame.batch;
        groundCacheManager = new GroundCacheManager(this);
        // Must come after batchMovable is created, because updateCam sets its projection matrix.
        createOrthoCam();
        loadTextures();
        initAtlas();

        // Runs last: each render copies batchMovable, batchSolid, atlasLoader, w and h by
        // reference and loads its textures, so all of these must already be set.
        GameRendersList.updateGameRenders(this);
    }


    public void createOrthoCam(){
        orthoCam = new OrthographicCamera(yioGdxGame.w, yioGdxGame.h);
        // Centering the camera on half the viewport puts world (0,0) at the screen's lower left
        // corner; with a width of 1080 the camera x is 540.
        orthoCam.position.set(orthoCam.viewportWidth / 2f, orthoCam.viewportHeight / 2f, 0);
        updateCam();
    }


    void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white.png", false);
    }


    private void initAtlas() {
        atlasLoader = new AtlasLoader("atlas/atlas_texture.png", "atlas/atlas_structure.txt", true);
    }


    public void updateCam() {
        orthoCam.update();
        batchMovable.setProjectionMatrix(orthoCam.combined);
    }


    public void defaultValues(){
        currentZoomQuality = 1;
    }


    public void appear(){
        // Starting at 0.02 is above the 0.01 cutoff in render, so the transition is drawn from the
        // first frame.
        appearFactor.setValues(0.02, 0);
        appearFactor.appear(6, 1.3);
        // Takes the snapshot that renderTransitionFrame scales up while the factor grows.
        updateAnimationTexture();
    }
    

    public void forceAppear() {
        // Jumps straight to 1, so render takes its full-scene branch with no snapshot.
        appearFactor.setValues(1, 0);
        appearFactor.stop();
    }


    public void destroy(){
        // A view that is already hidden is left alone, so no snapshot is taken for it.
        if (appearFactor.get() != 0){
            appearFactor.destroy(1, 5);
            updateAnimationTexture();
        }
    }


    public void updateAnimationTexture() {
        frameBuffer.begin();

        batchSolid.begin();
        // Clears old buffer content with black before the scene is drawn over it; batchSolid must
        // not already be between begin and end.
        batchSolid.draw(blackPixel, 0, 0, w, h);
        batchSolid.end();

        renderInternals();

        frameBuffer.end();
    }


    public void onPause() {
        GameRender.disposeAllTextures();
    }


    public void onResume() {
        GameRender.updateAllTextures();
    }


    /**
     * Layers are drawn in call order inside one batchMovable begin/end, so later renders appear on
     * top: ground first, then buildings and their roofs, then UI, the touch mode render and debug
     * overlays last.
     */
    public void renderInternals() {
        batchMovable.begin();

        renderBackground();

        GameRendersList.renderHighlightedResources.render();
        GameRendersList.renderPollution.render();
        GameRendersList.renderSelection.render();
        GameRendersList.renderBeltsInBuildMode.render();
        GameRendersList.renderBeltsInActionMode.render();
        GameRendersList.renderRailwaySystem.render();
        GameRendersList.renderPipes.render();
        GameRendersList.renderTmAddPath.render();
        GameRendersList.renderTmUnderBelt.render();
        GameRendersList.renderWires.render();
        GameRendersList.renderMinerals.render();
        GameRendersList.renderBuildings.render();
        GameRendersList.renderBuildings.renderRoofs();
        GameRendersList.renderIndicators.render();
        GameRendersList.renderConstructionPlan.render();
        GameRendersList.renderBuildingWagon.render();
        GameRendersList.renderRotationUI.render();

        renderCurrentTouchMode();
        renderDebug();

        batchMovable.end();
    }


    /**
     * Draws the same ground and structure layers without pollution, selection, minerals,
     * indicators, UI, touch mode or debug output.
     */
    public void renderForClipboard() {
        batchMovable.begin();

        renderBackground();
        GameRendersList.renderHighlightedResources.render();
        GameRendersList.renderBeltsInBuildMode.render();
        GameRendersList.renderRailwaySystem.render();
        GameRendersList.renderPipes.render();
        GameRendersList.renderWires.render();
        GameRendersList.renderBuildings.render();
        GameRendersList.renderBuildings.renderRoofs();

        batchMovable.end();
    }
    

    private void renderCurrentTouchMode() {
        GameRender render = gameController.touchMode.getRender();
        // A touch mode whose render is null adds nothing to the frame.
        if (render != null) render.render();
    }


    private void renderDebug() {
        if (!DebugFlags.renderDebug) return;
        GameRendersList.renderSimpleGraph.render();
        GameRendersList.renderWayGraph.render();
        GameRendersList.renderFieldConnections.render();
        GameRendersList.renderWagonInfo.render();
        GameRendersList.renderDebugLiquids.render();
        GameRendersList.renderDebugSplitterFilters.render();
        GameRendersList.renderImpulseWayGraph.render();
        GameRendersList.renderDebugCacheBounds.render();
        GameRendersList.renderDebugMineralsInfo.render();
        GameRendersList.renderDebugElectricCircuit.render();
    }


    private void renderBackground() {
        for (GroundBlock groundBlock : groundCacheManager.groundBlocks) {
            // Blocks outside the camera frame (margin 0) are skipped; the rest use the texture for
            // the current quality, which is 1 by default.
            if (!gameController.cameraController.isRectInViewFrame(groundBlock.position, 0)) continue;
            GraphicsYio.drawByRectangle(batchMovable, groundBlock.texture.getTexture(currentZoomQuality), groundBlock.position);
        }
    }


    public void onLevelSizeSet(int levelSize) {
        groundCacheManager.onLevelSizeSet(levelSize);
    }


    public void render() {
        // Three cases: below 0.01 nothing is drawn, from there up to below 1 the snapshot is
        // drawn, and at exactly 1 the live scene is drawn.
        if (appearFactor.get() < 0.01) return;

        if (appearFactor.get() < 1) {
            renderTransitionFrame();
        } else {
            if (gameController.backgroundVisible) {
                batchSolid.begin();
                batchSolid.draw(blackPixel, 0, 0, w, h);
                batchSolid.end();
            }

            renderInternals();
        }
    }


    void renderTransitionFrame() {
        batchSolid.begin();

        Color c = batchSolid.getColor();

        float cx = w / 2;
        float cy = h / 2;
        // The snapshot grows around the screen center: with w=1080, h=1920 and factor 0.5, fw=270
        // and fh=480, so it is drawn at (270, 480) with size 540×960. w/2 is integer division, so
        // an odd width rounds down.
        float fw = appearFactor.get() * cx;
        float fh = appearFactor.get() * cy;

        // The alpha follows the factor, so the snapshot fades in as it grows.
        batchSolid.setColor(c.r, c.g, c.b, appearFactor.get());
        batchSolid.draw(animationTextureRegion, cx - fw, cy - fh, 2 * fw, 2 * fh);
        batchSolid.setColor(c.r, c.g, c.b, c.a);

        batchSolid.end();
    }


    public void moveInsideStuff() {
        // With thresholds 0.8 and 1.5, a zoom of 1.0 gives quality 1. The middle case needs
        // zoomLevelOne ≤ zoomLevelTwo. Before setZoomLevels runs, both are 0.0, so any zoom of 0
        // or more gives 0.
        if (gameController.getTrackerZoom() < zoomLevelOne) {
            currentZoomQuality = 2; // hi quality
        } else {
            if (gameController.getTrackerZoom() < zoomLevelTwo) {
                currentZoomQuality = 1; // medium quality
            } else {
                currentZoomQuality = 0; // low quality
            }
        }
    }


    public void setZoomLevels(double[][] zoomValues, LevelSize level) {
        // Rows are indexed by the LevelSize ordinal, with each row's first two entries used as
        // thresholds. The array needs a row for that ordinal with at least two columns, or
        // indexing throws.
        zoomLevelOne = zoomValues[level.ordinal()][0];
        zoomLevelTwo = zoomValues[level.ordinal()][1];
    }


    public void moveFactors() {
        appearFactor.move();
    }


    public boolean coversAllScreen() {
        // Exact equality, so only a factor that has fully reached 1 counts as covering the screen.
        return appearFactor.get() == 1;
    }


    public boolean isInMotion() {
        return appearFactor.get() > 0 && appearFactor.get() < 1;
    }


    @Override
    public void onLevelCreationEnd() {
        defaultValues();
        // Resets the quality to 1 before the thresholds for the starting level size are applied.
        setZoomLevels(gameController.cameraController.getZoomValues(), gameController.initialLevelSize);
    }


    @Override
    public void makeExpensiveLoadingStep(int loadingStepCounter) {
        groundCacheManager.updateTextures(loadingStepCounter);
        // The appear runs after this step's ground update, so the snapshot shows the textures
        // refreshed up to step 4.
        if (loadingStepCounter == 4) appear();
    }
}
