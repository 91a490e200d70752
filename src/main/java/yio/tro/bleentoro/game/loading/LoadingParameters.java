/*
 * Adds integer codes for the ways a game can be loaded to the string-keyed parameter bag it
 * inherits. The codes are plain constants and are not stored in the map.
 */
package yio.tro.bleentoro.game.loading;

public class LoadingParameters extends ParametersYio{

    public static final int TYPE_SANDBOX = 0;
    public static final int TYPE_CAMPAIGN_LEVEL = 1;
    public static final int TYPE_LOAD_FROM_SLOT = 2;
    public static final int TYPE_DEBUG = 3;
    public static final int TYPE_EDITOR_NEW = 4;
    public static final int TYPE_EDITOR_PLAY = 5;
}
