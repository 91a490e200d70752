package yio.tro.bleentoro;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.opengles.GL10;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.host.NullGl;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.RectangleYio;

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
        // the free build, whose preferences the pro build copies once
        PackageInfo freeBuild = new PackageInfo();
        freeBuild.packageName = "yio.tro.bleentoro";
        freeBuild.applicationInfo = new ApplicationInfo();
        freeBuild.applicationInfo.packageName = freeBuild.packageName;
        freeBuild.applicationInfo.dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + "-free";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(freeBuild);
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

    /** A tap on the centre of a menu element, as the player sees it. */
    public void tap(InterfaceElement element) {
        RectangleYio view = element.viewPosition;
        tap(view.x + view.width / 2, HEIGHT - (view.y + view.height / 2));
    }

    public void touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down, moved in small steps through the screen points (pairs x, y), rested and lifted. */
    public void drag(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        frames(2);
        for (int p = 2; p < xy.length; p += 2) {
            for (int k = 1; k <= 10; k++) {
                touch(MotionEvent.ACTION_MOVE, xy[p - 2] + (xy[p] - xy[p - 2]) * k / 10, xy[p - 1] + (xy[p + 1] - xy[p - 1]) * k / 10);
                frames(1);
            }
        }
        frames(10); // the finger rests before lifting, so no fling is left
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        frames(60);
    }

    /** Screen pixels (y down) of a world point: GameController.updateTouchPoints inverted. */
    public float[] toScreen(float x, float y) {
        GameController gameController = game().gameController;
        OrthographicCamera camera = gameController.cameraController.orthoCam;
        return new float[]{(x - camera.position.x) / camera.zoom + gameController.w * 0.5f,
                HEIGHT - ((y - camera.position.y) / camera.zoom + gameController.h * 0.5f)};
    }

    /** Screen pixels of the centre of the game field's cell (i, j). */
    public float[] cellOnScreen(int i, int j) {
        Cell cell = game().gameController.cellField.getCell(i, j);
        return toScreen(cell.getPosition().x + cell.getSize() / 2, cell.getPosition().y + cell.getSize() / 2);
    }

    /** A tap on a world point of the game field. */
    public void tapWorld(float x, float y) {
        float[] p = toScreen(x, y);
        tap(p[0], p[1]);
    }

    public void tapCell(int i, int j) {
        float[] p = cellOnScreen(i, j);
        tap(p[0], p[1]);
    }

    /** A drag from the first cell through the others (pairs i, j) on the game field. */
    public void dragCells(int... ij) {
        float[] xy = new float[ij.length];
        for (int k = 0; k < ij.length; k += 2) {
            float[] p = cellOnScreen(ij[k], ij[k + 1]);
            xy[k] = p[0];
            xy[k + 1] = p[1];
        }
        drag(xy);
    }

    /** A key press on the device (hardware keyboard or the phone's keys) to the game's view, then frames for the reaction. */
    public void key(int keycode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        frames(2);
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
        frames(60);
    }
}
