package yio.tro.bleentoro.menu.elements.color;

/**
 * Receives the color chosen by a color picker.
 */
public interface ColorChangeable {


    void onColorPicked(HSL hsl);

}
