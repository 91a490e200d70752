/*
 * Reaction whose body is empty, so triggering it changes nothing.
 */
package yio.tro.bleentoro.menu.behaviors;

public class RbNothing extends Reaction{
    @Override
    public void reaction() {

    }
}
