/*
 * Lists eight named animation kinds as enum constants with no fields or behaviour.
 */
package yio.tro.bleentoro.menu.elements;

public enum AnimationYio {

    def,
    none,
    up,
    down,
    center,
    down_short,
    horizontal_center,
    right,

}
