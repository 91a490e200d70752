/*
 * Particle that flies from a fixed start point to the snake's current head, following the head as
 * it moves. Each tick its position is the start point moved by moveFactor times the start-to-head
 * distance, in the start-to-head direction, and it dies once moveFactor reaches 1. setSnake must
 * be called before move, because reset clears the snake.
 */
package yio.tro.bleentoro.menu.elements.snake;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class SuParticle implements ReusableYio{

    public PointYio viewPosition;
    SuSnake snake;
    PointYio startPosition;
    public FactorYio moveFactor;
    public double viewAngle;
    public int mineralType;
    private float distance;


    public SuParticle() {
        viewPosition = new PointYio();
        snake = null;
        startPosition = new PointYio();
        moveFactor = new FactorYio();
    }


    @Override
    public void reset() {
        viewPosition.reset();
        snake = null;
        startPosition.reset();
        moveFactor.reset();
        viewAngle = 0;
        mineralType = -1;

        // Restarts the flight so a reused particle flies again from its new start.
        moveFactor.appear(1, 1);
    }


    void move() {
        moveFactor.move();
        updateViewPosition();
    }


    private void updateViewPosition() {
        // Distance and direction are recomputed each tick: with the head 100 away and the factor
        // at 0.5, the particle sits 50 along the line.
        distance = startPosition.distanceTo(snake.headPosition);
        viewPosition.setBy(startPosition);
        viewPosition.relocateRadial(distance * moveFactor.get(), startPosition.angleTo(snake.headPosition));
    }


    boolean isReadyToDie() {
        // Dies only when the factor equals exactly 1, which is when the particle reaches the head.
        return moveFactor.get() == 1;
    }


    public void setStartPosition(PointYio pos) {
        startPosition.setBy(pos);
    }


    public void setSnake(SuSnake snake) {
        this.snake = snake;
    }


    public void setViewAngle(double viewAngle) {
        this.viewAngle = viewAngle;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }
}
