package yio.tro.bleentoro;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * The libGDX application that AndroidLauncher starts: sets the game up, moves and renders it each frame
 * and takes the input.
 */
public class YioGdxGame implements ApplicationListener, InputProcessor {

    public static int platform;
    public static Random random = new Random();
    public SpriteBatch batch;
    public float w, h;
    TextureRegion background;


    @Override
    public void create() {
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        GraphicsYio.width = w;
        GraphicsYio.height = h;
        GraphicsYio.borderThickness = (float) Math.max(1, 0.003 * h);
        batch = new SpriteBatch();
        background = GraphicsYio.loadTextureRegion("game/game_background.png", false);
        Gdx.input.setInputProcessor(this);
    }


    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        batch.draw(background, 0, 0, w, h);
        batch.end();
    }


    @Override
    public void resize(int width, int height) {
    }


    @Override
    public void pause() {
    }


    @Override
    public void resume() {
    }


    @Override
    public void dispose() {
        batch.dispose();
    }


    @Override
    public boolean keyDown(int keycode) {
        return false;
    }


    @Override
    public boolean keyUp(int keycode) {
        return false;
    }


    @Override
    public boolean keyTyped(char character) {
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }


    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
