package yio.tro.bleentoro.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * Lays out button text: splits lines into words and wraps them so each line fits the text width
 * (the button width minus the horizontal offset on both sides). Text elements use it before
 * drawing; SceneMessageDialog uses it to estimate a panel's height.
 */
public class ButtonRenderer {

    private static ButtonRenderer instance = null;
    float horizontalOffset;


    private ButtonRenderer() {
        resetHorizontalOffset();
    }


    public static ButtonRenderer getInstance() {
        if (instance == null) {
            instance = new ButtonRenderer();
        }
        return instance;
    }


    public void resetHorizontalOffset() {
        horizontalOffset = 0.03f * GraphicsYio.width;
    }


    public void setHorizontalOffset(float horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }


    public float getHorizontalOffset() {
        return horizontalOffset;
    }


    /**
     * Wraps for a full-screen-wide button.
     */
    public ArrayList<String> parseText(ArrayList<String> lines, BitmapFont font) {
        return parseText(lines, font, GraphicsYio.width);
    }


    /**
     * Returns the lines wrapped to fit buttonWidth; empty lines are kept.
     */
    public ArrayList<String> parseText(ArrayList<String> lines, BitmapFont font, float buttonWidth) {
        float maxWidth = buttonWidth - 2 * horizontalOffset;
        ArrayList<String> result = new ArrayList<>();
        for (String line : lines) {
            wrapLine(line, font, maxWidth, result);
        }
        return result;
    }


    private void wrapLine(String line, BitmapFont font, float maxWidth, ArrayList<String> result) {
        String[] words = line.trim().split(" +");
        StringBuilder current = new StringBuilder();
        for (String word : words) {
            if (word.length() == 0) continue;
            String candidate = current.length() == 0 ? word : current + " " + word;
            if (current.length() > 0 && GraphicsYio.getTextWidth(font, candidate) > maxWidth) {
                result.add(current.toString());
                current.setLength(0);
                current.append(word);
            } else {
                current.setLength(0);
                current.append(candidate);
            }
        }
        result.add(current.toString());
    }
}
