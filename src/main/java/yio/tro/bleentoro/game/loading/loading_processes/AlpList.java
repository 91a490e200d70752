/*
 * Holds one shared instance of each loading process as static fields, all bound to the same
 * loading controller. The fields stay null until initialize runs.
 */
package yio.tro.bleentoro.game.loading.loading_processes;

import yio.tro.bleentoro.game.loading.LoadingController;

public class AlpList {

    public static ProcessSandbox processSandbox;
    public static ProcessCampaignLevel processCampaignLevel;
    public static ProcessLoadFromSlot processLoadFromSlot;
    public static ProcessDebug processDebug;
    public static ProcessEditorNew processEditorNew;
    public static ProcessEditorPlay processEditorPlay;


    /**
     * Calling this again replaces every instance, dropping any parameters or loaded tree the old
     * ones held.
     */
    public static void initialize(LoadingController loadingController) {
        processSandbox = new ProcessSandbox(loadingController);
        processCampaignLevel = new ProcessCampaignLevel(loadingController);
        processLoadFromSlot = new ProcessLoadFromSlot(loadingController);
        processDebug = new ProcessDebug(loadingController);
        processEditorNew = new ProcessEditorNew(loadingController);
        processEditorPlay = new ProcessEditorPlay(loadingController);
    }
}
