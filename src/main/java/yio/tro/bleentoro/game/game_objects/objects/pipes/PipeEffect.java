/*
 * A one-shot pulse value for a Pipe's width, driven by a FactorYio that starts stopped.
 */
package yio.tro.bleentoro.game.game_objects.objects.pipes;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class PipeEffect {

    ObjectsLayer objectsLayer;
    public FactorYio effectFactor;


    public PipeEffect(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        effectFactor = new FactorYio();
        effectFactor.stop();
    }


    public boolean move() {
        return effectFactor.move();
    }


    public float get() {
        return effectFactor.get();
    }


    public void start() {
        effectFactor.appear(7, 0.85 * objectsLayer.movementSpeed);
        // setValues runs after appear and sets the value back to 0, so each pulse starts from zero
        // even if one was already running.
        effectFactor.setValues(0, 0.1);
    }
}
