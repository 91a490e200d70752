package yio.tro.bleentoro;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.opengles.GL10;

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
}
