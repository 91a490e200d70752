/*
 * Builds the in-game overlay: a pause button at the top right and a circular forward button that
 * launches the next campaign level. The forward button appears only when the scenario is completed
 * in campaign mode, because appearElement filters it out otherwise. On appearing, the scene
 * registers itself as a scenario listener, so a later completion can bring the forward button in.
 * Creation takes over as the current scene and destroys all visible elements first.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.ScenarioListener;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneGameOverlay extends GameplaySceneYio implements ScenarioListener{

    private CircleButtonYio nextLevelButton;
    public ButtonYio pauseMenuButton;


    @Override
    protected void beginCreation() {
        // Becomes the current scene and destroys every visible element before its own appear, so
        // the overlay does not sit on top of another scene's elements.
        menuControllerYio.setCurrentScene(this);
        destroyAllVisibleElements();
        menuControllerYio.checkToRemoveInvisibleElements();
    }


    @Override
    public void initialize(){
        pauseMenuButton = ((ButtonYio) uiFactory.getButton()
                .setSize(GraphicsYio.convertToWidth(0.05))
                .alignRight()
                .alignTop()
                .setTouchOffset(0.05)
                .loadTexture("menu/pause_menu_icon.png")
                .setReaction(Reaction.rbPauseMenu)
                .setAnimation(AnimationYio.up))
                .setSelectionTexture(GraphicsYio.loadTextureRegion("menu/selection.png", true))
                .tagAsBackButton();

        // The cast restores the circle button type so setReaction can be chained on it.
        nextLevelButton = ((CircleButtonYio) uiFactory.getCircleButton()
                .setSize(0.2)
                .alignRight(0.02)
                .alignBottom(0.12)
                .setTouchOffset(0.05)
                .loadTexture("game/forward_icon.png")
                .setAnimation(AnimationYio.right))
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // Level order is left to the campaign progress manager singleton; the
                        // overlay keeps no level number.
                        CampaignProgressManager campaignProgressManager = CampaignProgressManager.getInstance();
                        campaignProgressManager.launchNextLevel(menuControllerYio);
                    }
                });
    }


    @Override
    protected void onAppear() {
        super.onAppear();
        // Registered on every appearance, so onScenarioComplete can reveal the forward button
        // while the overlay is up.
        Scenario.getInstance().addListener(this);
    }


    @Override
    protected void appearElement(InterfaceElement element) {
        // Every other element passes straight through. The forward button passes only when
        // isNextLevelButtonValid allows it, so a completed scenario outside campaign mode keeps it
        // hidden.
        if (element != nextLevelButton || isNextLevelButtonValid()) {
            super.appearElement(element);
        }
    }


    /**
     * True only when both checks pass: the scenario is completed and the game mode is campaign.
     */
    private boolean isNextLevelButtonValid() {
        boolean result = false;

        if (Scenario.getInstance().isCompleted()) {
            GameMode gameMode = menuControllerYio.yioGdxGame.gameController.gameMode;
            if (gameMode == GameMode.modeCampaign) {
                result = true;
            }
        }

        return result;
    }


    @Override
    public void onScenarioComplete() {
        // The pause button's visibility serves as the test that the overlay is on screen; if it is
        // hidden, nothing appears. Even when it is visible, appearElement still applies the
        // validity check.
        if (pauseMenuButton.isVisible()) {
            appearElement(nextLevelButton);
        }
    }


    /**
     * Goal events need no overlay change; only scenario completion affects this scene.
     */
    @Override
    public void onGoalAdded(AbstractGoal goal) {

    }


    @Override
    public void onGoalCompleted(AbstractGoal goal) {

    }


    @Override
    public void onGoalFailed(AbstractGoal goal) {

    }
}
