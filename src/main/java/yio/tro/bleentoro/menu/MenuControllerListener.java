package yio.tro.bleentoro.menu;

import yio.tro.bleentoro.menu.elements.InterfaceElement;

/**
 * Told by MenuControllerYio whenever an element performed its action.
 */
public interface MenuControllerListener {

    boolean onButtonPressed(InterfaceElement element);

}
