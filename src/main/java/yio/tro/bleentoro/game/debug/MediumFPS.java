/*
 * Keeps a rolling average of the frame rate over a fixed-size window and logs it now and then.
 * Callers invoke move each frame. Two RepeatYio timers, with periods 10 and 240, then call update
 * and sayFPS, which share fpsList and medium.
 */
package yio.tro.bleentoro.game.debug;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.stuff.RepeatYio;

public class MediumFPS {
    RepeatYio<MediumFPS> repeatUpdate;
    RepeatYio<MediumFPS> repeatSay;
    int size;
    int medium;
    ArrayList<Integer> fpsList;


    public MediumFPS(int size) {
        this.size = size;
        medium = 0;
        fpsList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            fpsList.add(0);
        }

        initRepeats();
    }


    private void initRepeats() {
        repeatUpdate = new RepeatYio<MediumFPS>(this, 10) {
            @Override
            public void performAction() {
                parent.update();
            }
        };

        repeatSay = new RepeatYio<MediumFPS>(this, 240) {
            @Override
            public void performAction() {
                parent.sayFPS();
            }
        };
    }


    private void update() {
        // replace oldest fps in list
        int fps = Gdx.graphics.getFramesPerSecond();
        // Removing the head and appending the new reading keeps the list at exactly size entries;
        // with size 0, next() throws NoSuchElementException.
        ListIterator<Integer> li = fpsList.listIterator();
        li.next();
        li.remove();
        Yio.addToEndByIterator(fpsList, fps);

        // calculate medium
        medium = 0;
        for (Integer x : fpsList)
            medium += x;
        // Integer division truncates: readings 59, 60, 60 with size 3 give 179 / 3 = 59. Until the
        // window fills, the zeros added in the constructor pull the average down.
        medium /= size;
    }


    private void sayFPS() {
        Yio.safeSay("medium fps: " + medium);
    }


    public void move() {
        repeatUpdate.move();
        repeatSay.move();
    }


    public int getMedium() {
        return medium;
    }
}
