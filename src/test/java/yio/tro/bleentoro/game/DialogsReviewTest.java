package yio.tro.bleentoro.game;

import com.badlogic.gdx.graphics.OrthographicCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Storage;
import yio.tro.bleentoro.menu.elements.gameplay.storage_content.StorageContentView;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reviewer R4: mends in the campaign progress and the gameplay dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsReviewTest {

    private GameHost host;


    @After
    public void noFaultWasShown() {
        if (host == null) return;
        assertFalse(Scenes.exceptionReport.isVisible());
        assertFalse(Scenes.catchedException.isVisible());
    }


    /**
     * A campaign save loaded in this session names its level as the current one (ModeCampaign.loadFrom)
     * before that level ever had a controller. A custom level completed afterwards must not complete it.
     */
    @Test
    public void completingAGameOfAnotherModeLeavesTheLoadedCampaignLevelOpen() {
        start();
        AbstractCampaignLevel level = LevelStorage.getInstance().getFirstLevel();
        CampaignProgressManager.getInstance().setCurrentLevel(level);

        host.game().gameController.gameMode = GameMode.modeCustom;
        CampaignProgressManager.getInstance().markLevelAsCompleted(level);
        assertFalse(level.isComplete());

        host.game().gameController.gameMode = GameMode.modeCampaign;
        CampaignProgressManager.getInstance().markLevelAsCompleted(level);
        assertTrue(level.isComplete());
    }


    /** The content bubble hangs from the top centre of the storage (viewHeight is a half height). */
    @Test
    public void storageContentBubbleHangsFromTheTopOfTheStorage() {
        start();
        Scenes.sandboxMenu.create();
        host.frames(30);
        host.tap(Scenes.sandboxMenu.startButton);
        host.frames(30);
        GameController gc = host.game().gameController;
        Building building = gc.objectsLayer.buildingFactory.createBuilding(8, 20, 20);
        host.frames(60);

        building.onClickedInActionMode();
        host.frames(30);
        StorageContentView view = Scenes.storageContentView.contentView;
        OrthographicCamera camera = gc.cameraController.orthoCam;
        float top = building.viewPosition.y + building.viewHeight;
        assertEquals((top - camera.position.y) / camera.zoom + GraphicsYio.height / 2, view.hookStoragePoint.y, 0.5);
        assertTrue(building instanceof Storage);
    }


    private void start() {
        host = new GameHost();
        host.frames(60);
    }
}
