/*
 * Global switches for debug features such as FPS display, debug rendering, GL profiling, touch
 * display and logging. All start off, and as plain static fields any code can flip them, as
 * TestPipes does with renderDebug.
 */
package yio.tro.bleentoro.game.debug;

public class DebugFlags {

    public static boolean showFps = false;
    public static boolean renderDebug = false;
    public static boolean glProfilerEnabled = false;
    public static boolean variations = false;
    public static boolean showTouchedCell = false;
    public static boolean showTouchPosition = false;
    public static boolean logEnabled = false;
}
