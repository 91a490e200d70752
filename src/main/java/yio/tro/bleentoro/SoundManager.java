/*
 * Loads a fixed set of sound effects from internal ogg files into static fields. playSound plays
 * one only while the sound setting is on. loadSounds must run before any sound is played, because
 * the fields start as null.
 */
package yio.tro.bleentoro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {

    public static Sound button;
    public static Sound backButton;
    public static Sound attackUnit;
    public static Sound attackEnemy;
    public static Sound build;
    public static Sound coin;
    public static Sound testEnded;
    public static Sound select;
    public static Sound laser;
    public static Sound tick;


    public static void loadSounds() {
        button = loadSound("button");
        backButton = loadSound("back");
        attackUnit = loadSound("attack_unit");
        attackEnemy = loadSound("attack_enemy");
        build = loadSound("build");
        coin = loadSound("coin");
        testEnded = loadSound("test_ended");
        select = loadSound("select");
        laser = loadSound("laser");
        tick = loadSound("tick");
    }

    private static Sound loadSound(String name) {
        // For example, "attack_unit" resolves to the internal file sound/attack_unit.ogg.
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".ogg"));
    }


    /**
     * The setting is read on every call, so toggling sound takes effect at once. If settings were
     * never loaded, soundEnabled is false and nothing plays.
     */
    public static void playSound(Sound sound) {
        if (SettingsController.getInstance().soundEnabled) {
            sound.play();
        }
    }
}
