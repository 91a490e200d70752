/*
 * Shows GL profiler counters in the top-left corner while the debug flag is on: the running total
 * of texture bindings, and per-frame averages of texture bindings and draw calls. The profiler is
 * created and enabled on the first third-layer render. A RepeatYio calls updateInfo periodically,
 * and each call stores how much each counter grew since the previous call.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.profiling.GLProfiler;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RepeatYio;

public class RenderGlProfilerInfo extends RenderInterfaceElement{

    float offset;
    float delta;
    float current;
    private int tbDelta;
    private int drawCallsDelta;
    int lastTbValue;
    int lastDrawCallsValue;
    GLProfiler profiler; // libGDX 1.11: an instance, made and enabled on first use
    RepeatYio<RenderGlProfilerInfo> repeatUpdateInfo = new RepeatYio<RenderGlProfilerInfo>(this, 60) {
        @Override
        public void performAction() {
            parent.updateInfo();
        }
    };


    public RenderGlProfilerInfo() {
        this.offset = 0.02f * GraphicsYio.width;
        this.delta = 0.07f * GraphicsYio.width;
    }


    private void updateInfo() {
        // The difference from the saved value gives the growth over one repeat period, and the new
        // total is saved for the next call.
        tbDelta = profiler.getTextureBindings() - lastTbValue;
        lastTbValue = profiler.getTextureBindings();

        drawCallsDelta = profiler.getDrawCalls() - lastDrawCallsValue;
        lastDrawCallsValue = profiler.getDrawCalls();
    }


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        if (!DebugFlags.glProfilerEnabled) return;
        if (profiler == null) (profiler = new GLProfiler(com.badlogic.gdx.Gdx.graphics)).enable();

        repeatUpdateInfo.move();

        // Lines start one offset below the top edge and step down by delta, 7% of the screen width
        // each.
        current = GraphicsYio.height - offset;
        Fonts.gameFont.draw(batch, "texture bindings: " + profiler.getTextureBindings(), offset, current);
        current -= delta;
        // Integer division by the same 60 given to RepeatYio turns the period's growth into a
        // per-frame average, e.g. 1200 bindings give 20.
        Fonts.gameFont.draw(batch, "tb per frame: " + tbDelta / 60, offset, current);
        current -= delta;
        Fonts.gameFont.draw(batch, "draw calls per frame: " + drawCallsDelta / 60, offset, current);
        current -= delta;
    }
}
