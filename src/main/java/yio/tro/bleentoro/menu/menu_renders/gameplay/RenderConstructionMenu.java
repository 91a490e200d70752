/*
 * Draws the construction (build) menu in the second layer, fading it with the menu's appearance
 * factor. renderSecondLayer stores the menu in cMenu and its factor in factor, and every helper
 * reads these two fields, so the helpers only work after that method has set them. The parts are
 * drawn in this order: shadow, background, tabs, button statuses, selection glows, tab icons and
 * the divider line, so each later part covers the earlier ones. Helpers change batch or font alpha
 * for their own parts, and the batch ends at full opacity once the menu is drawn.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmButton;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmIcon;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.BmTab;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.ConstructionMenu;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderConstructionMenu extends RenderInterfaceElement{


    ConstructionMenu cMenu;
    private TextureRegion background;
    private TextureRegion blackPixel;
    private TextureRegion selectEffectTexture;
    private RectangleYio pos;
    private TextureRegion dividerPixel;
    private float factor;
    private float cutOffset;
    private TextureRegion productionTabIcon;
    private TextureRegion infrastructureTabIcon;
    private TextureRegion pipesTabIcon;
    private TextureRegion electricityTabIcon;


    public RenderConstructionMenu() {
        // The margin is worked out once, from the screen width at construction, and renderTab uses
        // it as the distance a tab may reach past either screen edge before it is skipped.
        cutOffset = 0.1f * GraphicsYio.width;
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        background = GraphicsYio.loadTextureRegion("game/build_menu/background.png", false);
        selectEffectTexture = GraphicsYio.loadTextureRegion("menu/selection.png", true);
        dividerPixel = GraphicsYio.loadTextureRegion("pixels/gray.png", false);
        productionTabIcon = GraphicsYio.loadTextureRegion("game/build_menu/tab_production.png", true);
        infrastructureTabIcon = GraphicsYio.loadTextureRegion("game/build_menu/tab_infrastructure.png", true);
        pipesTabIcon = GraphicsYio.loadTextureRegion("game/build_menu/tab_pipes.png", true);
        electricityTabIcon = GraphicsYio.loadTextureRegion("game/build_menu/tab_electricity.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // These fields are overwritten on every call, so one renderer instance can serve whichever
        // element it is handed.
        cMenu = (ConstructionMenu) element;
        factor = cMenu.getFactor().get();

        renderShadow();
        renderBackground();
        renderAllTabs();
        renderStatuses();
        renderSelection();
        renderIcons();
        renderDivider();

        // Ends at full opacity because helpers such as renderAllTabs and renderIcons leave the
        // batch at the menu factor.
        GraphicsYio.setBatchAlpha(batch, 1.0);
    }


    private void renderShadow() {
        // Squaring the factor makes the shadow fade faster than linearly; a factor of 0.5 gives
        // the shadow an alpha of 0.25.
        MenuRenders.renderShadow.renderTopSideShadow(cMenu.shadowPosition, factor * factor);
    }


    private void renderAllTabs() {
        // Tabs get the same squared alpha as the shadow, and the batch drops back to the plain
        // factor for the parts that follow.
        GraphicsYio.setBatchAlpha(batch, factor * factor);

        for (BmTab bmTab : cMenu.getTabs()) {
            renderTab(bmTab);
        }

        GraphicsYio.setBatchAlpha(batch, factor);
    }


    private void renderDivider() {
        GraphicsYio.drawLine(batch, dividerPixel, cMenu.dividerPosition.x, cMenu.dividerPosition.y,
            cMenu.dividerPosition.x + cMenu.dividerPosition.width, cMenu.dividerPosition.y, GraphicsYio.borderThickness);
    }


    private void renderIcons() {
        // While the menu is closing, the icons disappear as soon as the factor falls below 0.95
        // rather than fading out with the rest.
        if (cMenu.getFactor().isInDestroyState() && factor < 0.95) return;

        for (BmIcon bmIcon : cMenu.bmIcons) {
            GraphicsYio.drawFromCenter(batch, getBmIconTexture(bmIcon), bmIcon.position.x, bmIcon.position.y, bmIcon.radius);

            if (bmIcon.isSelected()) {
                // A translucent black rectangle over the icon's touch area marks it as selected,
                // at up to 35% opacity scaled by its selection animation. The batch then returns
                // to the menu factor for the next icon.
                GraphicsYio.setBatchAlpha(batch, 0.35f * bmIcon.selectionFactor.get());
                GraphicsYio.drawByRectangle(batch, blackPixel, bmIcon.touchViewPosition);
                GraphicsYio.setBatchAlpha(batch, factor);
            }
        }
    }


    private TextureRegion getBmIconTexture(BmIcon bmIcon) {
        // Maps tab index 0 to 3 onto the four tab icons loaded in loadTextures; any other index
        // gives null.
        switch (bmIcon.tabIndex) {
            default:
                return null;
            case 0:
                return productionTabIcon;
            case 1:
                return infrastructureTabIcon;
            case 2:
                return pipesTabIcon;
            case 3:
                return electricityTabIcon;
        }
    }


    private void renderStatuses() {
        // Status text is hidden for the first half of the fade, then drawn with the factor as font
        // alpha. The font is reset to full opacity afterwards because the font object belongs to
        // the menu.
        if (factor < 0.5) return;
        GraphicsYio.setFontAlpha(cMenu.statusFont, factor);

        for (BmTab bmTab : cMenu.getTabs()) {
            for (BmButton button : bmTab.buttons) {
                if (button.hasStatus() && button.isStatusVisible()) {
                    cMenu.statusFont.draw(batch, button.status, button.statusPosition.x, button.statusPosition.y);
                }
            }
        }

        GraphicsYio.setFontAlpha(cMenu.statusFont, 1.0);
    }


    private void renderBackground() {
        if (cMenu.isBackgroundVisible()) {
            GraphicsYio.drawByRectangle(batch, background, cMenu.getViewPosition());
        }
    }


    private void renderSelection() {
        for (BmButton bmButton : cMenu.getSelectedButtons()) {
            // The menu's selected-button list is filtered again by each button's own flag, so only
            // buttons still flagged as selected get a glow.
            if (!bmButton.isSelected()) continue;
            // The glow is capped by whichever animation is further behind. For example, a
            // selection factor of 0.8 with a menu factor of 0.6 gives 0.5 × 0.6 = 0.3 alpha.
            GraphicsYio.setBatchAlpha(batch, 0.5 * Math.min(bmButton.getSelectionFactor().get(), factor));
            GraphicsYio.drawFromCenter(
                    batch, selectEffectTexture,
                    bmButton.getViewPosition().x + bmButton.getViewPosition().width / 2,
                    bmButton.getViewPosition().y + bmButton.getViewPosition().height / 2,
                    0.8f * bmButton.getViewPosition().width
            );
            GraphicsYio.setBatchAlpha(batch, 1.0);
        }
    }


    private void renderTab(BmTab bmTab) {
        // pos is a shared scratch field, reused by each tab in turn.
        pos = bmTab.viewPosition;
        // Off-screen culling: with a screen width of 1000 the margin is 100, so a tab starting at
        // x = 1150 is skipped, and so is a tab whose right edge is at −120.
        if (pos.x > GraphicsYio.width + cutOffset) return;
        if (pos.x + pos.width < -cutOffset) return;
        GraphicsYio.drawByRectangle(batch, bmTab.textureRegion, pos);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }

}
