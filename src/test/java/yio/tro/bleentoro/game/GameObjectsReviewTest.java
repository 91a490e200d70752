/*
 * Checks rules of the game objects on the running sandbox game. Objects are placed through
 * construction menu taps, cell taps and drags, or directly through the building factory. The tests
 * then switch to action mode and watch the objects over frames. As in the other game tests, the
 * @After check fails if an exception report's OK button is visible.
 */
package yio.tro.bleentoro.game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.SignalReceiver;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reviewer R2: rules of the game objects written for the first commit, checked on the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameObjectsReviewTest {

    GameHost host;
    GameController gc;

    private void startSandbox() {
        host = new GameHost();
        host.frames(60);
        Scenes.sandboxMenu.create();
        host.frames(30);
        host.tap(Scenes.sandboxMenu.startButton);
        host.frames(30);
        gc = host.game().gameController;
    }

    @After
    public void noFaultWasReported() {
        for (InterfaceElement ok : new InterfaceElement[]{Scenes.catchedException.okButton, Scenes.exceptionReport.okButton}) {
            assertTrue(ok == null || !ok.isVisible());
        }
    }

    /**
     * With tab > 0 the tab icon is tapped before the command tag; tab 0 uses whichever tab the
     * menu opens on.
     */
    private void build(int tab, String command) {
        host.tap(Scenes.buildOverlay.constructionMenuButton);
        if (tab > 0) {
            // Icon positions have y measured from the bottom, hence the HEIGHT subtraction.
            PointYio icon = Scenes.constructionMenu.constructionMenu.bmIcons.get(tab).position;
            host.tap(icon.x, GameHost.HEIGHT - icon.y);
        }
        PointYio p = Scenes.constructionMenu.constructionMenu.getTagPosition(command);
        host.tap(p.x, GameHost.HEIGHT - p.y);
    }

    /** A wagon goes from railway to the next one: every step starts on a railway beside the last one. */
    @Test
    public void aWagonStepsOnlyToTheNextRailway() {
        startSandbox();
        build(1, "railway");
        // Lays railway along row 30 from cell 10 to cell 20.
        host.dragCells(10, 30, 20, 30);
        build(1, "6");
        host.tapCell(11, 30);
        host.tapCell(19, 30);
        host.tap(Scenes.objectPedestal.objectPedestal);
        build(1, "wagon");
        host.tapCell(15, 30);
        host.tap(Scenes.objectPedestal.objectPedestal);
        // The only wagon built so far, placed on cell 15.
        Wagon wagon = gc.objectsLayer.railwayModel.wagons.get(0);

        host.tap(Scenes.buildOverlay.actionModeButton);
        Railway last = wagon.currentRail;
        int steps = 0;
        // Watches 1500 frames, and whenever the wagon changes rail the two cells must be one step
        // apart, for example 14,30 to 15,30 gives 1 + 0 = 1.
        for (int k = 0; k < 1500; k++) {
            host.frames(1);
            Railway now = wagon.currentRail;
            if (now == last) continue;
            Cell a = last.getConnection(), b = now.getConnection();
            assertEquals("from " + last + " to " + now, 1, Math.abs(a.i - b.i) + Math.abs(a.j - b.j));
            last = now;
            steps++;
        }
        // More than eight rail changes shows the wagon really travelled along the line.
        assertTrue(steps > 8);
    }

    /** A signal emitter switches on the wires beside it in action mode, so a receiver at their far end is activated. */
    @Test
    public void aSignalEmitterPowersItsWires() {
        startSandbox();
        build(3, "wires");
        // Wires fill cells 11 to 15; the factory calls below put objects on cells 10 and 16, the
        // two ends of that run.
        host.dragCells(11, 20, 15, 20);
        gc.objectsLayer.buildingFactory.createBuilding(46, 10, 20);
        SignalReceiver receiver = (SignalReceiver) gc.objectsLayer.buildingFactory.createBuilding(47, 16, 20);
        // Confirms the factory placed the receiver on its cell, so the wire run reaches it.
        assertTrue(gc.cellField.getCell(16, 20).getObject() == receiver);

        host.tap(Scenes.buildOverlay.actionModeButton);
        host.frames(60);
        // Sixty action-mode frames give the circuit time to switch on before both checks.
        assertTrue(gc.objectsLayer.wiresManager.circuitSegments.get(0).isActivated());
        assertTrue(receiver.activated);
    }
}
