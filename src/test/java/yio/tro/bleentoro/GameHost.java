package yio.tro.bleentoro;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.opengles.GL10;

import yio.tro.bleentoro.host.NullGl;

/**
 * Plays the device's part for AndroidLauncher under Robolectric, as shared/HOST.md describes: the real
 * launcher and backend, the GL thread's surface calls, frames and touches.
 */
public class GameHost {

    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final AndroidGraphics graphics;
    final Object gl;

    public GameHost() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
        gl = NullGl.create();
        graphics.onSurfaceCreated((GL10) gl, null);
        Gdx.gl = Gdx.gl20 = (GL20) gl;
        graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
    }

    public YioGdxGame game() {
        return (YioGdxGame) launcher.getApplicationListener();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            graphics.onDrawFrame((GL10) gl);
        }
    }

    /** A tap at screen pixels (y down), then frames enough for the touch and the animations. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(60);
    }

    public void touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }
}
