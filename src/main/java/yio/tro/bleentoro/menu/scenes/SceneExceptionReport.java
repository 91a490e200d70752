/*
 * Builds a full-screen report. initialize sets background 1, a non-touchable text panel, and an OK
 * button placed just below that panel which runs rbMainMenu. createReport uses the default
 * beginCreation, so it replaces everything on screen, and then fills the panel.
 * SceneCatchedException reuses getReportLines for its overlay.
 */
package yio.tro.bleentoro.menu.scenes;

import java.util.ArrayList;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;

/**
 * Full-screen report of an exception the game could not recover from: its message and the top of
 * its stack trace. OK (or ENTER) leads back to the main menu.
 */
public class SceneExceptionReport extends SceneYio {

    /**
     * Cap on report lines, counting the exception's own toString line.
     */
    public static final int MAX_LINES = 20;
    private ButtonYio textPanel;
    public InterfaceElement okButton;


    @Override
    protected void initialize() {
        setBackground(1);

        textPanel = uiFactory.getButton()
                .setPosition(0.05, 0.15, 0.9, 0.75)
                .setTouchable(false)
                .setAnimation(AnimationYio.center);

        okButton = uiFactory.getButton()
                .setSize(0.4, 0.07)
                .centerHorizontal()
                .alignBottom(textPanel, 0.02)
                .renderText("end_game_ok")
                .setAnimation(AnimationYio.center)
                .setReaction(Reaction.rbMainMenu);
    }


    public void createReport(Throwable throwable) {
        create();
        textPanel.renderText(getReportLines(throwable));
    }


    static ArrayList<String> getReportLines(Throwable throwable) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(throwable.toString());
        for (StackTraceElement element : throwable.getStackTrace()) {
            // Checked before each add, so the list never grows past MAX_LINES: the exception line
            // plus at most 19 frames. A trace of 5 frames gives 6 lines, and a trace of 50 frames
            // is cut to 20.
            if (lines.size() >= MAX_LINES) break;
            lines.add(element.toString());
        }
        return lines;
    }
}
