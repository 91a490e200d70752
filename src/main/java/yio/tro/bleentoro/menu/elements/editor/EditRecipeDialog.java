/*
 * updateItems turns the recipe into the items list and updateItemDeltas spaces them along one row;
 * move() then places each item relative to the dialog. A tap runs in three steps: touchDown
 * selects the item under the finger, touchUp on a click stores that item as targetItem and sets
 * readyToOpenChooser, and checkToPerformAction opens the mineral chooser scene. applyMineralChange
 * edits copies of the recipe's input and output lists, rebuilds the recipe from them, tells the
 * recipe manager and rebuilds the items.
 */
package yio.tro.bleentoro.menu.elements.editor;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.recipe.RecipeManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.gameplay.AbstractChooseMineralScene;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

/**
 * Editor dialog for one recipe, shown as a row: inputs, arrow, outputs, with a "+" slot while
 * more inputs or outputs fit. Tapping a slot opens the mineral chooser with this dialog as the
 * holder; "nothing" removes the slot. Every change is applied to the recipe at once.
 */
public class EditRecipeDialog extends InterfaceElement<EditRecipeDialog> implements MineralHolder {

    /**
     * Once the recipe has this many outputs, no output "+" slot is added.
     */
    public static final int MAX_OUTPUT = 2;
    /**
     * Left to right: input slots, optional input "+", the arrow, output slots, optional output
     * "+"; updateItemDeltas places them in exactly this order.
     */
    public ArrayList<ErdItem> items;
    Recipe recipe;
    float itemViewRadius;
    float itemTouchRadius;
    float itemDelta;
    boolean touched;
    ErdItem targetItem;
    boolean readyToOpenChooser;
    /**
     * Reused by getPossibleMinerals, which clears and refills it on every call.
     */
    ArrayList<Integer> chooserMinerals;


    public EditRecipeDialog(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        items = new ArrayList<>();
        recipe = null;
        itemViewRadius = 0.035f * GraphicsYio.width;
        itemDelta = 0.11f * GraphicsYio.width;
        // Each slot's touch radius is half the spacing between neighbouring slot centres.
        itemTouchRadius = itemDelta / 2;
        touched = false;
        targetItem = null;
        readyToOpenChooser = false;
        chooserMinerals = new ArrayList<>();
    }


    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
        updateItems();
    }


    private void updateItems() {
        items.clear();
        // With no recipe the dialog shows no items at all.
        if (recipe == null) return;

        ArrayList<Mineral> composition = recipe.getComposition();
        for (int i = 0; i < composition.size(); i++) {
            items.add(new ErdItem(this, ErdItem.KIND_INPUT, i, composition.get(i).type));
        }
        if (composition.size() < Recipe.MAX_INPUT) {
            // Plus and arrow items carry index -1 instead of a list position.
            items.add(new ErdItem(this, ErdItem.KIND_INPUT, -1, MineralType.FAKE_PLUS));
        }

        items.add(new ErdItem(this, ErdItem.KIND_ARROW, -1, MineralType.FAKE_ARROW));

        ArrayList<Integer> output = recipe.getOutput();
        for (int i = 0; i < output.size(); i++) {
            items.add(new ErdItem(this, ErdItem.KIND_OUTPUT, i, output.get(i)));
        }
        if (output.size() < MAX_OUTPUT) {
            items.add(new ErdItem(this, ErdItem.KIND_OUTPUT, -1, MineralType.FAKE_PLUS));
        }

        updateItemDeltas();
    }


    /**
     * The row is centred horizontally, a bit below the middle to leave room for the delete button.
     */
    private void updateItemDeltas() {
        // Example: 5 items, width W, itemDelta 0.11W: x starts at 0.5W - 2 * 0.11W = 0.28W, then
        // 0.39W, 0.5W, 0.61W, 0.72W, so the middle item sits on the centre line.
        float x = position.width / 2 - (items.size() - 1) * itemDelta / 2;
        float y = 0.4f * position.height;
        for (ErdItem item : items) {
            item.delta.set(x, y);
            x += itemDelta;
        }
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        // Item deltas are derived from position.width and position.height, so they are recomputed
        // on every resize.
        updateItemDeltas();
    }


    public void onDeleteButtonPressed() {
        if (recipe == null) return;
        getRecipeManager().removeRecipe(recipe);
        // With recipe null, applyMineralChange returns at once and the dialog shows no items.
        recipe = null;
        items.clear();
    }


    private RecipeManager getRecipeManager() {
        return getGameController().objectsLayer.recipeManager;
    }


    @Override
    public void applyMineralChange(int type) {
        if (recipe == null || targetItem == null) return;

        // Edits go into these copies; the recipe is then cleared and rebuilt from them below.
        ArrayList<Integer> inputs = new ArrayList<>();
        for (Mineral mineral : recipe.getComposition()) {
            inputs.add(mineral.type);
        }
        ArrayList<Integer> outputs = new ArrayList<>(recipe.getOutput());
        ArrayList<Integer> list = targetItem.kind == ErdItem.KIND_INPUT ? inputs : outputs;

        if (targetItem.isPlusSlot()) {
            // Choosing "nothing" on a "+" slot changes nothing and returns before the recipe is
            // touched.
            if (type == MineralType.FAKE_NOTHING) return;
            list.add(type);
        } else if (type == MineralType.FAKE_NOTHING) {
            // Example: inputs [A, B, C] with targetItem.index 1 and "nothing" chosen become [A,
            // C].
            list.remove(targetItem.index);
        } else {
            list.set(targetItem.index, type);
        }

        // Rebuild order: clear, re-add inputs, set outputs, let the recipe react, notify the
        // manager, then rebuild the items, since the old items still describe the recipe before
        // the change.
        recipe.clear();
        for (int input : inputs) {
            recipe.addInputType(input);
        }
        recipe.setOutput(outputs);
        recipe.onCompositionChanged();
        getRecipeManager().onRecipeChanged(recipe);
        updateItems();
    }


    @Override
    public boolean forbidDeselectByDialog() {
        return true;
    }


    /**
     * Every mineral and liquid; "nothing" comes first when the tapped slot can be removed (a
     * recipe keeps at least one output).
     */
    @Override
    public ArrayList<Integer> getPossibleMinerals() {
        chooserMinerals.clear();
        if (targetItem != null && !targetItem.isPlusSlot()) {
            // Inputs can always be removed; an output only while the recipe has more than one.
            if (targetItem.kind == ErdItem.KIND_INPUT || recipe.getOutput().size() > 1) {
                chooserMinerals.add(MineralType.FAKE_NOTHING);
            }
        }
        for (int type : MineralType.normalMinerals) {
            chooserMinerals.add(type);
        }
        for (int type : MineralType.fakeLiquids) {
            chooserMinerals.add(type);
        }
        return chooserMinerals;
    }


    @Override
    protected EditRecipeDialog getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        for (ErdItem item : items) {
            item.updatePosition();
            // moveSelection is only called while no touch is held.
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


    @Override
    public boolean checkToPerformAction() {
        if (!readyToOpenChooser) return false;
        readyToOpenChooser = false;

        AbstractChooseMineralScene currentScene = AbstractChooseMineralScene.getCurrentScene();
        // The scene is created first, then given this dialog as holder, then updated from it.
        currentScene.create();
        currentScene.setMineralHolder(this);
        currentScene.updateDialog(this);
        return true;
    }


    @Override
    public boolean touchDown() {
        // A touch anywhere inside the dialog is claimed, even when it hits no slot.
        touched = viewPosition.isPointInside(currentTouch);
        if (touched) {
            ErdItem item = findTouchedItem(currentTouch);
            if (item != null) {
                item.select();
            }
        }
        return touched;
    }


    private ErdItem findTouchedItem(PointYio touchPoint) {
        for (ErdItem item : items) {
            if (item.isTouched(touchPoint)) return item;
        }
        return null;
    }


    @Override
    public boolean touchDrag() {
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched && isClicked()) {
            ErdItem item = findTouchedItem(currentTouch);
            // The chooser opens only for the item under the finger at release, and only if that
            // item is selected.
            if (item != null && item.isSelected()) {
                targetItem = item;
                readyToOpenChooser = true;
            }
        }
        touched = false;
        // Returns false even when a slot was tapped; the chooser opens later through
        // checkToPerformAction.
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderEditRecipeDialog;
    }
}
