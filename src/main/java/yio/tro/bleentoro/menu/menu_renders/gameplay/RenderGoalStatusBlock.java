/*
 * Draws one goal result tile, with success or failure textures picked by the block's completion
 * flag. The first layer adds a double-thickness black border, and the second layer draws the
 * background, the goal name and a status icon. Both layers are called by the goal status notifier,
 * which passes each block to its own render system.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.completion_notifier.GoalStatusBlock;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderGoalStatusBlock extends RenderInterfaceElement {


    private GoalStatusBlock goalBlock;
    private TextureRegion successBackground;
    private TextureRegion iconCompleted;
    private TextureRegion failBackground;
    private TextureRegion iconFailed;


    @Override
    public void loadTextures() {
        successBackground = GraphicsYio.loadTextureRegion("game/info_panel/background.png", false);
        iconCompleted = GraphicsYio.loadTextureRegion("game/info_panel/completion_icon.png", true);
        failBackground = GraphicsYio.loadTextureRegion("game/info_panel/fail_notification_background.png", false);
        iconFailed = GraphicsYio.loadTextureRegion("game/info_panel/goal_fail_icon.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        goalBlock = (GoalStatusBlock) element;
        if (!goalBlock.isVisible()) return;

        // The border is twice the normal thickness and is drawn only while the block is visible.
        GraphicsYio.renderBorder(batch, blackPixel, goalBlock.getViewPosition(), 2 * GraphicsYio.borderThickness);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        goalBlock = (GoalStatusBlock) element;
        // The background is drawn before the visibility check, so it is drawn even when the block
        // is not visible; only the name and icon are held back.
        GraphicsYio.drawByRectangle(batch, getGoalBackground(goalBlock), goalBlock.getViewPosition());

        if (!goalBlock.isVisible()) return;

        Fonts.gameFont.draw(batch, goalBlock.goalName, goalBlock.namePosition.x, goalBlock.namePosition.y);

        // The icon's size follows the block's animation; a size factor of 0.5 draws it at half of
        // iconSize.
        GraphicsYio.drawFromCenter(
                batch, getGoalIcon(goalBlock),
                goalBlock.iconPosition.x, goalBlock.iconPosition.y,
                goalBlock.getIconSizeFactor().get() * goalBlock.iconSize
        );
    }


    private TextureRegion getGoalIcon(GoalStatusBlock goalBlock) {
        if (goalBlock.isGoalCompleted) return iconCompleted;
        return iconFailed;
    }


    private TextureRegion getGoalBackground(GoalStatusBlock goalBlock) {
        if (goalBlock.isGoalCompleted) return successBackground;
        return failBackground;
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
