/*
 * Closes the application through the game object that performReactActions stored.
 */
package yio.tro.bleentoro.menu.behaviors;

public class RbExit extends Reaction{
    @Override
    public void reaction() {
        yioGdxGame.exitApp();
    }
}
