/*
 * Animated marker above a game object: appear() restarts the factor from zero, and each move()
 * advances it. The mark sits a fixed horizontal offset from the parent and rises by up to offset
 * as the factor grows, while its drawn radius scales with the factor. All sizes are fractions of
 * screen width.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class ExclamationMark {


    public FactorYio appearFactor;
    public PointYio position;
    GameObject parent;
    float viewRadius;
    float radius;
    float offset;
    float horOffset;


    public ExclamationMark(GameObject parent) {
        this.parent = parent;
        appearFactor = new FactorYio();
        position = new PointYio();

        offset = 0.03f * GraphicsYio.width;
        horOffset = 0.3f * offset;
        radius = 0.01f * GraphicsYio.width;
        viewRadius = 0;
    }


    public void move() {
        appearFactor.move();

        updatePosition();

        viewRadius = appearFactor.get() * radius;
    }


    private void updatePosition() {
        position.setBy(parent.position);
        position.x += horOffset;
        position.y += appearFactor.get() * offset;
    }


    public float getViewRadius() {
        return viewRadius;
    }


    public void appear() {
        // Reset to zero first so the mark grows and rises from nothing on every call, even if it
        // was already fully shown.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }
}
