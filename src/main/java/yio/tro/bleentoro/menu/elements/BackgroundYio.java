/*
 * Lists six named background colours as enum constants with no fields or behaviour.
 */
package yio.tro.bleentoro.menu.elements;

public enum BackgroundYio {

    gray,
    yellow,
    blue,
    green,
    red,
    white

}
