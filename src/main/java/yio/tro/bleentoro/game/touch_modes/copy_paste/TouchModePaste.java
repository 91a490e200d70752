package yio.tro.bleentoro.game.touch_modes.copy_paste;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.clipboard.GameClipboardManager;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Shows the clipboard preview, centred on the finger and snapped to the cell grid. Lifting the
 * finger pastes there, and the mode then returns to moving the camera. With an empty clipboard the
 * mode ends at once.
 */
public class TouchModePaste extends TouchMode {

    public RectangleYio viewPosition;
    public TextureRegion previewTexture;


    public TouchModePaste(GameController gameController) {
        super(gameController);
        viewPosition = new RectangleYio();
        previewTexture = null;
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        gameController.objectsLayer.deselect();

        GameClipboardManager clipboardManager = getClipboardManager();
        previewTexture = clipboardManager.getPreview();
        if (clipboardManager.isEmpty() || previewTexture == null) {
            gameController.resetTouchMode();
            return;
        }

        viewPosition.width = clipboardManager.selection.width;
        viewPosition.height = clipboardManager.selection.height;

        // Until the field is touched, the preview sits in the middle of the view.
        RectangleYio frame = gameController.cameraController.getFrame();
        moveCenterTo(frame.x + frame.width / 2, frame.y + frame.height / 2);
    }


    @Override
    public void touchDown() {
        moveCenterTo(gameController.convertedTouchPoint.x, gameController.convertedTouchPoint.y);
    }


    @Override
    public void touchDrag() {
        moveCenterTo(gameController.convertedTouchPoint.x, gameController.convertedTouchPoint.y);
    }


    @Override
    public void touchUp() {
        getClipboardManager().pasteFromClipboard(viewPosition);
        SoundManager.playSound(SoundManager.build);
        gameController.resetTouchMode();
    }


    /**
     * The lower left corner lands on a cell corner, so the preview matches the cells the paste
     * will use.
     */
    private void moveCenterTo(float x, float y) {
        CellField cellField = gameController.cellField;
        RectangleYio fieldPosition = cellField.getPosition();
        float cellSize = cellField.cellSize;

        float left = x - viewPosition.width / 2;
        float bottom = y - viewPosition.height / 2;
        viewPosition.x = fieldPosition.x + Math.round((left - fieldPosition.x) / cellSize) * cellSize;
        viewPosition.y = fieldPosition.y + Math.round((bottom - fieldPosition.y) / cellSize) * cellSize;
    }


    private GameClipboardManager getClipboardManager() {
        return gameController.objectsLayer.clipboardManager;
    }


    @Override
    public GameRender getRender() {
        return GameRendersList.renderTmPaste;
    }


    @Override
    public boolean onClick() {
        return true;
    }
}
