/*
 * Builds the game mode menu as a column of four 0.8 x 0.08 buttons (campaign, editor, sandbox and
 * load), each placed 0.02 below the one before, plus a back button to the main menu.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;

public class SceneChooseGameMode extends SceneYio {

    /**
     * Public, so other code can reach the sandbox button.
     */
    public ButtonYio sandboxButton;

    private ButtonYio campaignButton;
    private ButtonYio loadGameButton;
    private ButtonYio editorButton;

    @Override
    public void initialize() {
        setBackground(1);

        // Creation order matters: each alignBottom call needs the button above it to exist
        // already, and the campaign button's fixed position at (0.1, 0.6) anchors the whole
        // column.
        createCampaignTutorialButton();
        createEditorExtraButton();

        sandboxButton = (ButtonYio) uiFactory.getButton().setSize(0.8, 0.08)
                .centerHorizontal().alignBottom(editorButton, 0.02)
                .renderText("choose_game_mode_skirmish")
                .setReaction(Reaction.rbSandboxMenu).setAnimation(AnimationYio.center);

        loadGameButton = (ButtonYio) uiFactory.getButton().setSize(0.8, 0.08)
                .centerHorizontal().alignBottom(sandboxButton, 0.02)
                .renderText("choose_game_mode_load")
                .setReaction(Reaction.rbLoadingMenu).setAnimation(AnimationYio.center);

        spawnBackButton(Reaction.rbMainMenu);
    }


    private void createCampaignTutorialButton() {
        // The campaign title is looked up through languagesManager before being passed to
        // renderText, unlike the other buttons, which pass their keys directly.
        String title = languagesManager.getString("choose_game_mode_campaign");
        campaignButton = (ButtonYio) uiFactory.getButton().setSize(0.8, 0.08)
                .setPosition(0.1, 0.6)
                .renderText(title)
                .setReaction(Reaction.rbCampaignMenu).setAnimation(AnimationYio.center);
    }


    private void createEditorExtraButton() {
        editorButton = (ButtonYio) uiFactory.getButton().setSize(0.8, 0.08)
                .centerHorizontal().alignBottom(campaignButton, 0.02)
                .renderText("choose_game_mode_editor")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // Opens the editor lobby scene.
                        Scenes.editorLobby.create();
                    }
                }).setAnimation(AnimationYio.center);
    }


}
