/*
 * Builds the text of an info dialog for a game object: setSelectedObject looks up the name and
 * description in the current language, measures the name and splits the description into lines no
 * wider than the dialog's inner width. move then places the name in the top-left corner and the
 * first text line below it, so the renderer can draw the list of lines from textPosition down, one
 * lineHeight apart. The dialog ignores touches and performs no actions.
 */
package yio.tro.bleentoro.menu.elements.gameplay.about_building;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

/**
 * Shows an object's name and its description (language key from getDescriptionKey), wrapped to
 * the dialog's width. A line break in the description text starts a new line.
 */
public class AboutBuildingDialog extends InterfaceElement<AboutBuildingDialog> {

    public BitmapFont nameFont, textFont;
    public String nameString;
    public PointYio namePosition;
    public ArrayList<String> text;
    public PointYio textPosition;
    public float lineHeight;
    float offset;
    float nameHeight;


    public AboutBuildingDialog(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        nameFont = Fonts.titleFont;
        textFont = Fonts.gameFont;
        nameString = "";
        namePosition = new PointYio();
        text = new ArrayList<>();
        textPosition = new PointYio();
        // Margin kept on every side, 4% of the screen width; the same gap separates the name from
        // the text.
        offset = 0.04f * GraphicsYio.width;
        // Line spacing is 1.3 times the height of a capital letter in the text font.
        lineHeight = 1.3f * GraphicsYio.getTextHeight(textFont, "A");
        nameHeight = 0;
    }


    public void setSelectedObject(GameObject gameObject) {
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        nameString = languagesManager.getString(gameObject.getNameKey());
        nameHeight = GraphicsYio.getTextHeight(nameFont, nameString);

        text.clear();
        String descriptionKey = gameObject.getDescriptionKey();
        // Objects without a description key show only their name, with the text list left empty.
        if (descriptionKey == null) return;
        wrapText(languagesManager.getString(descriptionKey));
    }


    /**
     * Wraps greedily using the current width of position, so the dialog must be sized before an
     * object is selected. For example, with room for 100 units, if "aa bb" measures 90 and "aa bb
     * cc" 140, "aa bb" is flushed and "cc" starts the next line. A single word wider than the room
     * still gets its own line rather than being cut.
     */
    private void wrapText(String source) {
        float maxWidth = position.width - 2 * offset;
        for (String paragraph : source.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // Repeated spaces give empty words, which are skipped.
                if (word.length() == 0) continue;
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && GraphicsYio.getTextWidth(textFont, candidate) > maxWidth) {
                    text.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(candidate);
                }
            }
            // Each paragraph adds at least one line, so an empty paragraph between two line breaks
            // becomes a blank line.
            text.add(line.toString());
        }
    }


    @Override
    protected AboutBuildingDialog getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        namePosition.x = viewPosition.x + offset;
        namePosition.y = viewPosition.y + viewPosition.height - offset;
        textPosition.x = viewPosition.x + offset;
        // The text starts one margin below the bottom of the name, using the height measured in
        // setSelectedObject.
        textPosition.y = namePosition.y - nameHeight - offset;
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {

    }


    @Override
    public boolean checkToPerformAction() {
        // None of the action and touch methods below ever reports work done; they all return
        // false.
        return false;
    }


    @Override
    public boolean touchDown() {
        return false;
    }


    @Override
    public boolean touchDrag() {
        return false;
    }


    @Override
    public boolean touchUp() {
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderAboutBuildingDialog;
    }
}
