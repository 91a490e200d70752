/*
 * Lists recipes as fixed-height rows in a vertical scroll. updateItems builds the rows from the
 * recipe manager's possible recipes, filtered by the holder. updateMetrics stacks them down from
 * the top, and updateItemTextures points each row at a texture held by the texture manager, or at
 * the "+" sample's texture. A tap stores a row, and checkToPerformAction then turns it into a
 * recipe, creating one for the "+" row, closes the scene and hands the recipe to the holder.
 * Recipe changes, creations and removals go through this class so that row textures and the row
 * list stay in step with the manager.
 */
package yio.tro.bleentoro.menu.elements.gameplay.choose_recipe;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.scroll_engine.ScrollEngineYio;

/**
 * Recipe chooser: a vertically scrolling list of the level's recipes that the holder accepts,
 * one row each, plus a "+" row on top when the holder wants one (it creates a new empty recipe).
 * Row textures are rendered once per recipe by the CrdTextureManager.
 */
public class ChooseRecipeDialog extends InterfaceElement<ChooseRecipeDialog> {

    public float itemHeight;
    ArrayList<CrdItem> items;
    CrdTextureManager textureManager;
    CrdItem plusSample;
    RecipeHolder recipeHolder;
    SpriteBatch textureBatch;
    TextureRegion itemBackground, arrowIcon, plusIcon;
    float hook;
    ScrollEngineYio scrollEngineYio;
    boolean touched;
    CrdItem actionItem;
    boolean readyToPerformAction;


    public ChooseRecipeDialog(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        // Row height is 13% of the screen width, whatever the element's height.
        itemHeight = 0.13f * GraphicsYio.width;
        items = new ArrayList<>();
        textureManager = new CrdTextureManager(this);
        // A separate item with a null recipe that renders the "+" texture; every "+" row in the
        // list borrows it.
        plusSample = new CrdItem(this);
        recipeHolder = null;
        // Shared by every CrdItem.renderTexture call to draw into its frame buffer.
        textureBatch = new SpriteBatch();
        itemBackground = GraphicsYio.loadTextureRegion("game/choose_mineral/item_background.png", false);
        arrowIcon = GraphicsYio.loadTextureRegion("game/choose_mineral/arrow.png", true);
        plusIcon = GraphicsYio.loadTextureRegion("game/minerals/plus.png", true);
        hook = 0;
        touched = false;
        actionItem = null;
        readyToPerformAction = false;

        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setFriction(0.05);
        scrollEngineYio.setSlider(0, GraphicsYio.width);
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
        updateScrollEngineLimits();
    }


    /**
     * Renders a texture for every recipe of the level, and the "+" row.
     */
    public void prepareTextures() {
        // the manager drops its old sample items, so their textures are freed first
        for (CrdItem sampleItem : textureManager.sampleItems) {
            sampleItem.disposeTexture();
        }
        textureManager.prepare();
        // Uses position.width, so the element must be sized first; 0.97 matches the texture height
        // used by CrdItem.renderPosition.
        plusSample.setSize(position.width, 0.97f * itemHeight);
        plusSample.updateMetrics();
        plusSample.renderTexture();
    }


    public void setRecipeHolder(RecipeHolder recipeHolder) {
        this.recipeHolder = recipeHolder;
    }


    /**
     * A null holder lists every recipe and no "+" row.
     */
    public ChooseRecipeDialog updateItems(RecipeHolder recipeHolder) {
        items.clear();
        // Added first, so the "+" row sits on top after updateMetrics.
        if (recipeHolder != null && recipeHolder.needsPlusItem()) {
            items.add(new CrdItem(this));
        }
        for (Recipe recipe : getGameController().objectsLayer.recipeManager.possibleRecipes) {
            if (recipeHolder != null && !recipeHolder.recipeFilter(recipe)) continue;
            CrdItem crdItem = new CrdItem(this);
            crdItem.setRecipe(recipe);
            items.add(crdItem);
        }
        return this;
    }


    @Override
    public ChooseRecipeDialog updateMetrics() {
        // Rows stack from the top: with height 500 and itemHeight 100, the first row's delta y is
        // 400 and the second's is 300.
        float y = position.height;
        for (CrdItem item : items) {
            y -= itemHeight;
            item.delta.set(0, y);
        }
        updateScrollEngineLimits();
        return this;
    }


    @Override
    public ChooseRecipeDialog updateItemTextures() {
        for (CrdItem item : items) {
            if (item.recipe == null) {
                // "+" rows get no frame buffer of their own; they reuse the sample's region.
                item.textureRegion = plusSample.getTextureRegion();
            } else {
                item.textureRegion = textureManager.getTexture(item.recipe);
            }
        }
        return this;
    }


    @Override
    public void resetScrollPosition() {
        scrollEngineYio.resetToBottom();
    }


    private void updateScrollEngineLimits() {
        // The scroll range is the total height of all rows, so it must be refreshed whenever the
        // row count changes.
        scrollEngineYio.setLimits(0, items.size() * itemHeight);
    }


    public void onRecipeChanged(Recipe recipe) {
        // Rows hold the region they were given, so after the manager re-renders they are pointed
        // again at its current texture.
        textureManager.onRecipeChanged(recipe);
        updateItemTextures();
    }


    public void onRecipeCreated(Recipe recipe) {
        textureManager.onRecipeCreated(recipe);
        // the manager only measures a new item, so its texture is rendered here
        textureManager.onRecipeChanged(recipe);
    }


    public void onRecipeRemoved(Recipe recipe) {
        // Frees the removed recipe's sample frame buffer before the manager drops that sample.
        for (CrdItem sampleItem : textureManager.sampleItems) {
            if (sampleItem.recipe != recipe) continue;
            sampleItem.disposeTexture();
            break;
        }
        textureManager.onRecipeRemoved(recipe);
        // Walks backwards so that removing a row does not shift rows still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).recipe == recipe) {
                items.remove(i);
            }
        }
        // Restacks the remaining rows without a gap and shrinks the scroll range.
        updateMetrics();
    }


    public ArrayList<CrdItem> getCrdItems() {
        return items;
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        // The slider spans the element's new height; the rows are then restacked against the new
        // top edge.
        scrollEngineYio.setSlider(0, position.height);
        updateMetrics();
    }


    @Override
    protected ChooseRecipeDialog getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        scrollEngineYio.move();
        // Rows are offset by the lower end of the slider, so a larger hook moves them up.
        hook = (float) scrollEngineYio.getSlider().a;
        for (CrdItem item : items) {
            item.updatePosition();
            // Row highlights are frozen while a finger is down.
            if (!touched) {
                item.moveSelection();
            }
        }
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {

    }


    /**
     * The scene is closed before the holder gets the recipe, since the editor's holder opens its
     * own scene.
     */
    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerformAction) return false;
        readyToPerformAction = false;

        Recipe recipe = actionItem.recipe;
        // A null recipe marks the "+" row, which creates a fresh empty recipe at the moment it is
        // picked.
        if (recipe == null) {
            recipe = getGameController().objectsLayer.recipeManager.createNewEmptyRecipe();
        }
        // The holder is read before the scene is destroyed, and that value is what receives the
        // recipe.
        RecipeHolder holder = recipeHolder;
        Scenes.chooseRecipe.destroy();
        if (holder != null) {
            holder.setRecipe(recipe);
        }
        return true;
    }


    @Override
    public boolean touchDown() {
        // A second touchDown while one is active is refused.
        if (touched) return false;
        touched = viewPosition.isPointInside(currentTouch);
        if (touched) {
            // Soft limit correction is off while the finger holds the list and is turned back on
            // in touchUp.
            scrollEngineYio.updateCanSoftCorrect(false);
            for (CrdItem item : items) {
                if (!item.isVisible()) continue;
                if (!item.isTouched(currentTouch)) continue;
                item.select();
                break;
            }
        }
        return touched;
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            // Scroll speed is the vertical finger movement since the last event.
            scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
        }
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            scrollEngineYio.updateCanSoftCorrect(true);
            if (isClicked()) {
                onClick();
            }
        }
        touched = false;
        return false;
    }


    private void onClick() {
        for (CrdItem item : items) {
            if (!item.isVisible()) continue;
            if (!item.isTouched(currentTouch)) continue;
            // Stops leftover scroll motion once a row is picked.
            scrollEngineYio.setSpeed(0);
            actionItem = item;
            readyToPerformAction = true;
            return;
        }
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Only wheel steps of exactly 1 or -1 scroll, but every amount is reported as handled.
        if (amount == 1) {
            scrollEngineYio.giveImpulse(0.02 * GraphicsYio.width);
        } else if (amount == -1) {
            scrollEngineYio.giveImpulse(-0.02 * GraphicsYio.width);
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderChooseRecipeDialog;
    }
}
