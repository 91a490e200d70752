/*
 * Runs the game's libGDX lifecycle and routes its input. create() stores the screen size in
 * GraphicsYio, resets the static singletons, loads settings, sounds and fonts, then builds the
 * menu, game, view and loading controllers around this object before it opens the main menu and
 * becomes the input processor. Each render() first moves the controllers, moving the game only
 * while it is not paused, then clears the screen and draws the game view under the menu. Touches
 * are offered to the menu first, and the game gets them only when the menu declines and the game
 * is not paused. A fault during a frame pauses the game and opens a report, while a fault in touch
 * or key handling is shown over the current screen.
 */
package yio.tro.bleentoro;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.ScreenshotIconManager;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.debug.MediumFPS;
import yio.tro.bleentoro.game.debug.OpenInEditorManager;
import yio.tro.bleentoro.game.game_objects.objects.SampleManager;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.view.GameView;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.MenuViewYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * The libGDX application that AndroidLauncher starts: creates and connects the menu, the game and
 * the loading, opens the main menu, moves and renders everything each frame and routes the input.
 */
public class YioGdxGame implements ApplicationListener, InputProcessor {

    public static int platform;
    public static Random random = new Random();
    public SpriteBatch batch;
    public float w, h;
    public boolean gamePaused;
    public MenuControllerYio menuControllerYio;
    public MenuViewYio menuViewYio;
    public GameController gameController;
    public GameView gameView;
    public LoadingController loadingController;
    public MovableController movableController;
    public OnKeyReactions onKeyReactions;
    SaveSystem saveSystem;
    MediumFPS mediumFPS;


    @Override
    public void create() {
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        GraphicsYio.width = w;
        GraphicsYio.height = h;
        // The border is 0.3% of the screen height but never thinner than one pixel: 800 px gives
        // 2.4, and 200 px gives 1.
        GraphicsYio.borderThickness = (float) Math.max(1, 0.003 * h);
        batch = new SpriteBatch();
        // This runs before loadSettings below, so the settings load into a fresh instance rather
        // than one left over from an earlier start.
        initializeSingletons();
        GameRules.bootInit();
        SettingsController.getInstance().loadSettings();
        SoundManager.loadSounds();
        // Font scales depend on GraphicsYio.width, so this must come after the size is stored
        // above.
        Fonts.initFonts();
        // The game starts paused, so until something unpauses it only the menu side moves and
        // receives touches.
        gamePaused = true;

        menuControllerYio = new MenuControllerYio(this);
        menuViewYio = new MenuViewYio(this);
        gameController = new GameController(this);
        gameView = new GameView(this);
        loadingController = new LoadingController(this);
        movableController = new MovableController();
        mediumFPS = new MediumFPS(10);
        saveSystem = new SaveSystem(gameController);
        ScreenshotIconManager.getInstance().setYioGdxGame(this);
        menuControllerYio.addListener(gameController);
        Scenes.createAllScenes();
        onKeyReactions = new OnKeyReactions(this);
        saveSystem.checkToSyncProAndFree();

        // The scene objects come from createAllScenes above, and this opens the first one.
        Scenes.mainMenu.create();
        Gdx.input.setInputProcessor(this);
        // Catching BACK stops the platform from handling the key itself, so it reaches keyDown and
        // OnKeyReactions instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }


    /**
     * Statics outlive the activity on Android, so each start begins from fresh instances.
     */
    private void initializeSingletons() {
        SettingsController.initialize();
        LanguagesManager.initialize();
        OneTimeInfo.initialize();
        CampaignProgressManager.initialize();
        LevelStorage.initialize();
        Scenario.initialize();
        SampleManager.initialize();
        ScreenshotIconManager.initialize();
        OpenInEditorManager.initialize();
    }


    void move() {
        menuControllerYio.move();
        movableController.move();
        loadingController.move();
        if (DebugFlags.showFps) mediumFPS.move();
        if (!gamePaused) {
            gameController.move();
            gameView.moveInsideStuff();
        }
        // moveFactors runs even while paused, unlike the two calls above it.
        gameView.moveFactors();
    }


    @Override
    public void render() {
        try {
            move();
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // Draw order sets layering: the game view goes first so the menu is drawn on top of
            // it.
            gameView.render();
            menuViewYio.render();
            if (DebugFlags.showFps) renderFps();
        } catch (Exception exception) {
            // a fault in a frame ends the game with a report; OK leads to the main menu
            exception.printStackTrace();
            // A SpriteBatch cannot begin again until it has ended, so a batch left open by the
            // fault is closed here.
            if (batch.isDrawing()) batch.end();
            // a batch left open would fail every later frame before the report is drawn, and the
            // field is hidden under the report, so a fault in its drawing does not come back
            if (gameView.batchMovable.isDrawing()) gameView.batchMovable.end();
            gameView.appearFactor.reset();
            // Pausing keeps gameController.move from running on later frames, so a fault in the
            // simulation does not repeat every frame.
            setGamePaused(true);
            Scenes.exceptionReport.createReport(exception);
        }
    }


    /**
     * The medium frame rate in the lower left corner, while the secret screen's "Show FPS" is on.
     */
    private void renderFps() {
        batch.begin();
        // Both coordinates scale with the screen width, so the text keeps the same spot relative
        // to the width on any resolution.
        Fonts.gameFont.draw(batch, "fps: " + mediumFPS.getMedium(), 0.02f * w, 0.07f * w);
        batch.end();
    }


    /**
     * A fault while handling a touch or a key is shown over the current screen, and the game goes on.
     */
    private void onTouchException(Exception exception) {
        exception.printStackTrace();
        // Unlike the handler in render, this does not pause the game.
        Scenes.catchedException.showException(exception);
    }


    public SaveSystem getSaveSystem() {
        return saveSystem;
    }


    public void setGamePaused(boolean gamePaused) {
        this.gamePaused = gamePaused;
    }


    public boolean isGamePaused() {
        return gamePaused;
    }


    public void exitApp() {
        Gdx.app.exit();
    }


    @Override
    public void resize(int width, int height) {
    }


    @Override
    public void pause() {
        gameView.onPause();
    }


    @Override
    public void resume() {
        gameView.onResume();
    }


    @Override
    public void dispose() {
        // The fonts are static and not owned by any view, so they are disposed of here separately.
        menuViewYio.dispose();
        Fonts.dispose();
        batch.dispose();
    }


    @Override
    public boolean keyDown(int keycode) {
        try {
            onKeyReactions.keyDown(keycode);
        } catch (Exception exception) {
            onTouchException(exception);
        }
        // Returning true reports every key as handled, even when the reaction throws.
        return true;
    }


    @Override
    public boolean keyUp(int keycode) {
        // the snake steers while LEFT or RIGHT is held
        if (keycode == Input.Keys.LEFT) Scenes.snake.onLeftUp();
        if (keycode == Input.Keys.RIGHT) Scenes.snake.onRightUp();
        return false;
    }


    @Override
    public boolean keyTyped(char character) {
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        try {
            // libGDX counts y from the top, while menu and game count it from the bottom: with h =
            // 800, a touch at screenY 100 becomes y 700.
            int y = (int) (h - screenY);
            // The menu goes first, and the short-circuit gives the game the touch only when the
            // menu returns false.
            if (!menuControllerYio.touchDown(screenX, y, pointer, button) && !gamePaused) {
                gameController.touchDown(screenX, y, pointer, button);
            }
        } catch (Exception exception) {
            onTouchException(exception);
        }
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        try {
            int y = (int) (h - screenY);
            if (!menuControllerYio.touchUp(screenX, y, pointer, button) && !gamePaused) {
                gameController.touchUp(screenX, y, pointer, button);
            }
        } catch (Exception exception) {
            onTouchException(exception);
        }
        return true;
    }


    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        try {
            int y = (int) (h - screenY);
            if (!menuControllerYio.touchDragged(screenX, y, pointer) && !gamePaused) {
                gameController.touchDragged(screenX, y, pointer);
            }
        } catch (Exception exception) {
            onTouchException(exception);
        }
        return true;
    }


    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }


    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Only the sign of the scroll is kept, so a step of 2.5 or 0.3 becomes 1, and a step of -4
        // becomes -1.
        int amount = (int) Math.signum(amountY);
        if (!menuControllerYio.onMouseWheelScrolled(amount) && !gamePaused) {
            gameController.onMouseWheelScrolled(amount);
        }
        return true;
    }
}
