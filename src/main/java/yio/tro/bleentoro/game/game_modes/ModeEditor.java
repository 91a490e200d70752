/*
 * Editor mode, which hides the editor overlay while an object is selected and brings it back
 * later. onObjectSelected destroys the overlay and sets isOverlayHidden; move drives
 * repeatCheckToShowOverlay, which calls checkToShowOverlay to recreate the overlay once no action
 * mode is active and nothing is selected. Auto-save is off, the editor pause menu replaces the
 * normal one, and every built object is made unmodifiable.
 */
package yio.tro.bleentoro.game.game_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.RepeatYio;

public class ModeEditor extends GameMode {

    boolean isOverlayHidden;
    /**
     * RepeatYio decides, from its own move calls and the value 5, when performAction fires;
     * performAction only delegates to the parent mode.
     */
    RepeatYio<ModeEditor> repeatCheckToShowOverlay = new RepeatYio<ModeEditor>(this, 5) {
        @Override
        public void performAction() {
            parent.checkToShowOverlay();
        }
    };

    public ModeEditor(GameController gameController) {
        super(gameController);
    }


    private void checkToShowOverlay() {
        // Returns early unless the overlay was hidden by a selection, so the scene is not created
        // twice.
        if (!isOverlayHidden) return;
        if (gameController.objectsLayer.actionMode) return;
        if (gameController.objectsLayer.selectedObject != null) return;

        getSpecialScene().create();
        isOverlayHidden = false;
    }


    @Override
    protected String getNameKey() {
        return "editor";
    }


    @Override
    public int getIndex() {
        return 5;
    }


    @Override
    public boolean isAutoSaveAllowed() {
        return false;
    }


    @Override
    public void createGameObjects() {
        isOverlayHidden = false;
    }


    @Override
    public void restartGame() {

    }


    @Override
    public SceneYio getSpecialScene() {
        return Scenes.editorOverlay;
    }


    @Override
    public void createPauseMenu() {
        Scenes.editorPauseMenu.create();
    }


    @Override
    public void onObjectSelected(GameObject selectedObject) {
        getSpecialScene().destroy();
        isOverlayHidden = true;
    }


    @Override
    public void onObjectDeselected(GameObject previouslySelectedObject) {

    }


    @Override
    public void onGameResumed() {
        // Clears the flag without creating the scene, so a later check will not recreate it.
        isOverlayHidden = false;
    }


    @Override
    public void move() {
        repeatCheckToShowOverlay.move();
    }


    @Override
    public boolean isGameLost() {
        return false;
    }


    @Override
    public boolean isGameWon() {
        return false;
    }


    @Override
    public void createAfterGameScene() {

    }


    @Override
    public void onGameObjectBuilt(GameObject gameObject) {
        gameObject.setModifiable(false);
    }
}
