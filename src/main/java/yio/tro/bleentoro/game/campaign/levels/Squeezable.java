package yio.tro.bleentoro.game.campaign.levels;

/**
 * An object that can be written to and read back from one entry of a level source string.
 * Entries never contain the separators of the source format ('#', ':' and ',').
 */
public interface Squeezable {

    String saveToString();


    void loadFromString(String source);

}
