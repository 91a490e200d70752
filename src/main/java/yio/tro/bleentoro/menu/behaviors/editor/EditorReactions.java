/*
 * Declares a class with no fields or methods.
 */
package yio.tro.bleentoro.menu.behaviors.editor;

public class EditorReactions {

}
