/*
 * Hosts a snake mini-game element under a back button that returns to the main menu. The four
 * input handlers forward left and right presses and releases to the element. Each handler forwards
 * only after initialize has created the element and its factor has reached 1, so input arriving
 * before setup or during the appear animation is dropped.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.snake.SnakeUiElement;

public class SceneSnake extends SceneYio{

    public SnakeUiElement snakeUiElement;


    public SceneSnake() {
        // Stays null until initialize runs; every input handler checks for this.
        this.snakeUiElement = null;
    }


    @Override
    protected void initialize() {
        setBackground(1);

        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.mainMenu.create();
            }
        });

        snakeUiElement = uiFactory.getSnakeUiElement().setSize(0.95, 0.8).centerHorizontal().alignBottom(0.05);
    }


    public void onLeftPressed() {
        if (snakeUiElement == null) return;
        // A factor below 1 means the element has not finished appearing.
        if (snakeUiElement.getFactor().get() < 1) return;
        snakeUiElement.onLeftPressed();
    }


    public void onRightPressed() {
        if (snakeUiElement == null) return;
        if (snakeUiElement.getFactor().get() < 1) return;
        snakeUiElement.onRightPressed();
    }


    public void onLeftUp() {
        if (snakeUiElement == null) return;
        if (snakeUiElement.getFactor().get() < 1) return;
        snakeUiElement.onLeftUp();
    }


    public void onRightUp() {
        if (snakeUiElement == null) return;
        if (snakeUiElement.getFactor().get() < 1) return;
        snakeUiElement.onRightUp();
    }
}
