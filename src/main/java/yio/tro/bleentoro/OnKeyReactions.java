/*
 * Turns key presses into interface and game actions. Visible interface elements get the first
 * chance to consume a key. Back/escape, enter and space then press whichever matching button is
 * visible and fully shown. Other keys run shortcuts such as zooming, loading the first save slot,
 * opening menus and moving the snake. The menu and game controllers are taken from the game at
 * construction, so they must already exist then.
 */
package yio.tro.bleentoro;

import com.badlogic.gdx.Input;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.debug.OpenInEditorManager;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class OnKeyReactions {

    YioGdxGame yioGdxGame;
    MenuControllerYio menuControllerYio;
    GameController gameController;


    public OnKeyReactions(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
        gameController = yioGdxGame.gameController;
    }


    /**
     * Elements are checked in list order. The first visible one whose onKeyDown returns true
     * consumes the key, and the switch below never runs for it.
     */
    public void keyDown(int keycode) {
        for (InterfaceElement interfaceElement : menuControllerYio.getInterfaceElements()) {
            if (!interfaceElement.isVisible()) continue;
            if (interfaceElement.onKeyDown(keycode)) {
                return;
            }
        }

        switch (keycode) {
            case Input.Keys.BACK:
            // Handled the same as BACK. 131 was ESCAPE in the libGDX the code was written for.
            case Input.Keys.ESCAPE:
                onBackPressed();
                break;
            case Input.Keys.ENTER:
                onEnterPressed();
                break;
            case Input.Keys.SPACE:
                onSpacePressed();
                break;
            // Both helpers get every unmatched key. Their key sets don't overlap, because NUM_0
            // appears only in the debug one.
            default:
                checkOtherStuff(keycode);
                checkForDebugCreationStuff(keycode);
                break;
        }
    }


    private void checkForDebugCreationStuff(int keycode) {
        switch (keycode) {
            case Input.Keys.NUM_0:
                Reaction.rbDebugTestsMenu.performReactActions(null);
                break;
        }
    }


    /**
     * An open message dialog takes priority. Otherwise all three buttons are tried, and the
     * visibility and 0.95 factor check lets only the overlay actually on screen react.
     */
    private void onSpacePressed() {
        if (Scenes.messageDialog.isCurrentlyVisible()) {
            Scenes.messageDialog.okButton.pressArtificially();
        } else {
            pressElementIfVisible(Scenes.actionOverlay.playPauseButton);
            pressElementIfVisible(Scenes.buildOverlay.actionModeButton);
            pressElementIfVisible(Scenes.editorOverlay.actionButton);
        }
    }


    private void checkOtherStuff(int keycode) {
        switch (keycode) {
            case Input.Keys.NUM_9:
                OpenInEditorManager.getInstance().perform(yioGdxGame);
                break;
            case Input.Keys.Q:
                pressElementIfVisible(Scenes.buildOverlay.infoButton);
                pressElementIfVisible(Scenes.actionOverlay.info);
                pressElementIfVisible(Scenes.editorOverlay.paramsButton);
                break;
            case Input.Keys.NUM_1:
                pressElementIfVisible(Scenes.buildOverlay.constructionMenuButton);
                pressElementIfVisible(Scenes.editorOverlay.addButton);
                break;
            case Input.Keys.I:
                gameController.cameraController.changeZoomLevel(-0.1);
                break;
            case Input.Keys.U:
                gameController.cameraController.changeZoomLevel(+0.1);
                break;
            case Input.Keys.Z:
                gameController.cameraController.setTargetZoomLevel(gameController.cameraController.comfortableZoomLevel);
                break;
            case Input.Keys.L:
                loadTopSaveSlot();
                break;
            case Input.Keys.K:
                loadTopEditorSlot();
                break;
            case Input.Keys.D:
                gameController.debugActions();
                break;
            case Input.Keys.O:
                Scenes.debugGameplayMenu.create();
                break;
            case Input.Keys.X:
                // The game is paused and its view destroyed before the campaign menu is created.
                // The C key below follows the same order.
                yioGdxGame.setGamePaused(true);
                yioGdxGame.gameView.destroy();
                Scenes.campaignMenu.create();
                break;
            case Input.Keys.C:
                yioGdxGame.setGamePaused(true);
                yioGdxGame.gameView.destroy();
                Scenes.secretScreen.create();
                break;
            case Input.Keys.LEFT:
                Scenes.snake.onLeftPressed();
                break;
            case Input.Keys.RIGHT:
                Scenes.snake.onRightPressed();
                break;
        }
    }


    /**
     * Takes the first key from the slot list of "bleentoro.slot_prefs" and hands it to loadGame
     * with mode 2. An empty list only prints a message and returns.
     */
    private void loadTopSaveSlot() {
        ArrayList<String> slotKeys = yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.slot_prefs");
        if (slotKeys.size() == 0) {
            System.out.println("OnKeyReactions.loadTopSaveSlot(). Can't find save slot.");
            return;
        }
        String prefsKey = slotKeys.get(0);
        yioGdxGame.getSaveSystem().loadGame(2, prefsKey);
    }


    /**
     * Same as loadTopSaveSlot but uses the editor slot list "bleentoro.editor_slot_prefs". It
     * passes the same mode 2 to loadGame.
     */
    private void loadTopEditorSlot() {
        ArrayList<String> slotKeys = yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.editor_slot_prefs");
        if (slotKeys.size() == 0) {
            System.out.println("OnKeyReactions.loadTopEditorSlot(). Can't find save slot.");
            return;
        }
        String prefsKey = slotKeys.get(0);
        yioGdxGame.getSaveSystem().loadGame(2, prefsKey);
    }


    private void instantlyCreateNewEditorLevel() {
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("level_size", 1);
        yioGdxGame.loadingController.applyLoadingScreen(4, loadingParameters);
    }


    /**
     * Return values are ignored and every candidate is tried in order. If more than one happens to
     * be fully visible, each of them is pressed.
     */
    private void onEnterPressed() {
        pressElementIfVisible(Scenes.mainMenu.playButton);
        pressElementIfVisible(Scenes.chooseGameMode.sandboxButton);
        pressElementIfVisible(Scenes.sandboxMenu.startButton);
        pressElementIfVisible(Scenes.pauseMenu.resumeButton);
        pressElementIfVisible(Scenes.exceptionReport.okButton);
    }


    /**
     * Walks the element list from last to first, so later entries are checked first. Hidden
     * elements and elements below factor 0.95 are skipped. The first returning back button found,
     * plain or circle, is pressed and the loop stops. Other element types are ignored.
     */
    private void onBackPressed() {
        for (int i = menuControllerYio.getInterfaceElements().size() - 1; i >= 0; i--) {
            InterfaceElement interfaceElement = menuControllerYio.getInterfaceElements().get(i);
            if (!interfaceElement.isVisible()) continue;
            if (interfaceElement.getFactor().get() < 0.95) continue;
            if (interfaceElement instanceof ButtonYio) {
                ButtonYio buttonYio = (ButtonYio) interfaceElement;
                if (buttonYio.isReturningBackButton()) {
                    buttonYio.pressArtificially();
                    break;
                }
            } else if (interfaceElement instanceof CircleButtonYio) {
                CircleButtonYio buttonYio = (CircleButtonYio) interfaceElement;
                if (buttonYio.isReturningBackButton()) {
                    buttonYio.pressArtificially();
                    break;
                }
            }
        }
    }


    /**
     * Returns true only when the element was pressed. A null element counts as not pressed. An
     * element mid-animation, say with factor 0.9, is below the 0.95 threshold and is skipped.
     */
    boolean pressElementIfVisible(InterfaceElement element) {
        if (element == null) return false;
        if (!element.isVisible()) return false;
        if (element.getFactor().get() < 0.95) return false;
        element.pressArtificially();
        return true;
    }


}
