/*
 * Shows an overlay for one selected game object: a bottom strip holds the rotate, action and
 * relocate buttons, and buttons near the top remove the object or open its info scene. initialize
 * builds all the widgets. onEndCreation then keeps the overlay on top, destroys the buttons that
 * do not apply to the object, and points the name label at it. For that reason setSelectedObject
 * has to run before the scene is created. Each button handler destroys the overlay first, then
 * passes the object to a touch mode or an editing scene picked by its runtime type.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Blocker;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Incinerator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.SaboteurSuitcase;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Storage;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicClock;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicPowerStation;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators.AbstractPowerGenerator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.Splitter;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.UiGroupYio;
import yio.tro.bleentoro.menu.elements.gameplay.ObjectNameLabel;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneSelectionOverlay extends GameplaySceneYio {

    /**
     * Height of the background strip. The central buttons are squares whose side is this height
     * converted to width units, so changing it resizes both the strip and the buttons.
     */
    double height = 0.05;

    private ButtonYio label;
    private UiGroupYio uiGroupYio;
    private ButtonYio actionButton;
    private ButtonYio rotateButton;
    private ButtonYio relocateButton;
    /**
     * Written only by setSelectedObject and read by every handler, even after destroy() has run,
     * so it must still point at the object at that point.
     */
    GameObject selectedObject;
    /**
     * Shown on the action button for any object that passes defActionConditions, while wagons and
     * splitters get their own icons below.
     */
    private final TextureRegion defActionTexture = GraphicsYio.loadTextureRegion("game/build_overlay/choose_icon.png", true);
    private final TextureRegion routeIcon = GraphicsYio.loadTextureRegion("game/railway/route_icon.png", true);
    private final TextureRegion filterIcon = GraphicsYio.loadTextureRegion("game/build_overlay/filter_icon.png", true);
    private ButtonYio removeButton;
    private ObjectNameLabel objectNameLabel;
    private ButtonYio infoButton;


    @Override
    protected void onEndCreation() {
        yioGdxGame.gameController.forceMenuOverlayToTop();
        disableSomeButtons();
        updateNameLabel();
    }


    private void updateNameLabel() {
        // Stays null until initialize has built the label, so this call does nothing before that.
        if (objectNameLabel == null) return;
        objectNameLabel.setGameObject(selectedObject);
    }


    private void disableSomeButtons() {
        // An object that cannot be modified outside the editor loses the whole strip and its three
        // buttons, leaving only remove and info. The early return keeps the checks below from
        // touching buttons that were just destroyed.
        if (!selectedObject.isModifiable() && !inEditorMode()) {
            actionButton.destroy();
            rotateButton.destroy();
            relocateButton.destroy();
            label.destroy();
            return;
        }
        // Null until createCentralButtons has run.
        if (actionButton == null) return;
        // A null texture means this object has no action, for example an Incinerator outside the
        // editor, so the button is removed instead of showing a blank icon.
        TextureRegion actionTexture = getActionTexture();
        if (actionTexture != null) {
            actionButton.setTextureRegion(actionTexture);
        } else {
            actionButton.destroy();
        }
        if (!selectedObject.canBeRotated()) {
            rotateButton.destroy();
        }
        if (!selectedObject.canBeRelocated()) {
            relocateButton.destroy();
        }
    }


    @Override
    protected void initialize() {
        createLabel();
        // The group is parented to the strip so the central buttons sit inside it.
        // centerHorizontal is called only after all three buttons exist, so the group's full width
        // is what gets centered.
        uiGroupYio = uiFactory.getUiGroupYio().setParent(label);
        createCentralButtons();
        uiGroupYio.centerHorizontal();
        createContextButtons();
        createNameLabel();
    }


    private void createNameLabel() {
        objectNameLabel = (ObjectNameLabel) uiFactory.getObjectNameLabel()
                .setSize(0)
                .centerHorizontal()
                .alignTop(0.01)
                .setAnimation(AnimationYio.up);
    }


    private void createContextButtons() {
        removeButton = ((ButtonYio) uiFactory.getButton()
                .setSize(0.1)
                .alignTop(0.04)
                .alignLeft(0.35)
                .setTouchOffset(0.04)
                .setAnimation(AnimationYio.def))
                .loadTexture("game/build_overlay/cancel.png")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        onRemoveButtonPressed();
                    }
                });
        // Copies the size, touch offset and animation of the remove button just built, then places
        // this button 0.1 to its right.
        infoButton = uiFactory.getButton().clone(previousElement)
                .alignRight(previousElement, 0.1)
                .loadTexture("game/build_overlay/question_mark.png")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // The dialog is created before it receives the object. Deselecting
                        // afterwards clears the selection in the objects layer.
                        Scenes.aboutBuilding.create();
                        Scenes.aboutBuilding.dialog.setSelectedObject(selectedObject);
                        gameController.objectsLayer.deselect();
                    }
                });
    }


    /**
     * Removal acts on the objects layer's own selection, not on this field. The overlay is then
     * destroyed because its object is gone.
     */
    private void onRemoveButtonPressed() {
        yioGdxGame.gameController.objectsLayer.removeSelectedObject();
        destroy();
    }


    private void createLabel() {
        label = uiFactory.getButton()
                .setSize(1, height)
                .loadTexture("game/build_overlay/background.png")
                .setAnimation(AnimationYio.down)
                .setTouchable(false);
    }


    private void createCentralButtons() {
        // With these formulas, if convertToWidth(0.05) returned 0.09, each button would be 0.09
        // wide, neighbours would be offset by 0.135, and each touch area would extend 0.0675
        // beyond the button.
        double width = GraphicsYio.convertToWidth(height);
        double offset = 1.5 * width;
        rotateButton = uiFactory.getButton()
                .setSize(width)
                .setParent(uiGroupYio)
                .setTouchOffset(offset / 2)
                .loadTexture("game/build_overlay/rotate_icon.png")
                .setKey("selection_rotate")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        onRotateButtonPressed();
                    }
                });
        // Cloned from the rotate button. Its real icon is set later in disableSomeButtons.
        actionButton = uiFactory.getButton().clone(previousElement)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        onActionButtonPressed();
                    }
                })
                .alignRight(previousElement, offset)
                .setKey("selection_action");
        relocateButton = uiFactory.getButton().clone(previousElement)
                .loadTexture("game/build_overlay/move_icon.png")
                .alignRight(previousElement, offset)
                .setKey("selection_relocate")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        onRelocateButtonPressed();
                    }
                });

        actionButton.setIgnoreResumePause(true);
    }


    /**
     * The overlay is destroyed before the rotate touch mode starts, and the mode receives its
     * target right after it becomes active.
     */
    private void onRotateButtonPressed() {
        destroy();
        yioGdxGame.gameController.setTouchMode(TouchMode.touchModeRotate);
        TouchMode.touchModeRotate.setTarget(selectedObject);
    }


    /**
     * A Building goes to the relocate-building touch mode. A Wagon is removed from the objects
     * layer and placed again through the add-wagon mode. Both show the pedestal with the icon from
     * the construction menu, and an object of any other type gets only the pedestal.
     */
    private void onRelocateButtonPressed() {
        destroy();
        Scenes.objectPedestal.create();

        if (selectedObject instanceof Building) {
            Building building = (Building) selectedObject;
            TextureRegion iconTexture = Scenes.constructionMenu.constructionMenu.getIconTexture(building.getType());
            Scenes.objectPedestal.objectPedestal.setIconTexture(iconTexture);
            yioGdxGame.gameController.setTouchMode(TouchMode.touchModeRelocateBuilding);
            TouchMode.touchModeRelocateBuilding.setConstruction(building);
        }

        if (selectedObject instanceof Wagon) {
            Wagon wagon = (Wagon) selectedObject;
            TextureRegion iconTexture = Scenes.constructionMenu.constructionMenu.getIconTexture("wagon");
            Scenes.objectPedestal.objectPedestal.setIconTexture(iconTexture);
            yioGdxGame.gameController.objectsLayer.removeObject(wagon);
            yioGdxGame.gameController.setTouchMode(TouchMode.touchModeAddWagon);
        }
    }


    /**
     * The checks run in order and the first match wins, so an object that is an instance of
     * several of these types opens only the earliest scene in the list.
     */
    private void onActionButtonPressed() {
        destroy();

        if (selectedObject instanceof Wagon) {
            onRouteIconPressed();
        } else if (selectedObject instanceof MineralHolder) {
            onMineralHolderActionPressed();
        } else if (selectedObject instanceof AbstractProductionBuilding) {
            onMineralProductionBuildingPressed();
        } else if (selectedObject instanceof Splitter) {
            onSplitterActionPressed();
        } else if (selectedObject instanceof AbstractPowerGenerator) {
            onPowerGeneratorActionPressed();
        } else if (selectedObject instanceof LogicClock) {
            onLogicClockActionPressed();
        } else if (selectedObject instanceof Storage) {
            onStorageActionPressed();
        } else if (selectedObject instanceof LogicPowerStation) {
            onPowerStationActionPressed();
        } else if (selectedObject instanceof Blocker) {
            onBlockerActionPressed();
        } else if (selectedObject instanceof SaboteurSuitcase) {
            onSaboteurSuitcaseActionPressed();
        }
    }


    private void onSaboteurSuitcaseActionPressed() {
        // This scene receives its target before create(), while the splitter, recipe and mineral
        // scenes below receive it after create().
        Scenes.editSaboteurSuitcaseRadius.setSaboteurSuitcase((SaboteurSuitcase) selectedObject);
        Scenes.editSaboteurSuitcaseRadius.create();
    }


    private void onBlockerActionPressed() {
        Scenes.editBlockerLimit.setBlocker((Blocker) selectedObject);
        Scenes.editBlockerLimit.create();
    }


    private void onPowerStationActionPressed() {
        Scenes.editPowerStationRadius.setPowerStation((LogicPowerStation) selectedObject);
        Scenes.editPowerStationRadius.create();
    }


    private void onStorageActionPressed() {
        Scenes.editStorageCondition.setStorage((Storage) selectedObject);
        Scenes.editStorageCondition.create();
    }


    private void onLogicClockActionPressed() {
        Scenes.editClockDelay.setClock((LogicClock) selectedObject);
        Scenes.editClockDelay.create();
    }


    private void onPowerGeneratorActionPressed() {
        Scenes.editFuel.setPowerGenerator((AbstractPowerGenerator) selectedObject);
        Scenes.editFuel.create();
    }


    private void onSplitterActionPressed() {
        Scenes.filterDialog.create();
        Scenes.filterDialog.setSplitter((Splitter) selectedObject);
    }


    private void onMineralProductionBuildingPressed() {
        Scenes.chooseRecipe.create();
        Scenes.chooseRecipe.setRecipeHolder((AbstractProductionBuilding) selectedObject);
    }


    private void onMineralHolderActionPressed() {
        // The mineral scene to open comes from AbstractChooseMineralScene.getCurrentScene(). Once
        // created, it receives the holder and then refreshes its dialog from it.
        AbstractChooseMineralScene currentScene = AbstractChooseMineralScene.getCurrentScene();
        currentScene.create();
        currentScene.setMineralHolder((MineralHolder) selectedObject);
        currentScene.updateDialog((MineralHolder) selectedObject);
    }


    /**
     * Wagons get the route icon and splitters the filter icon. Any other object gets the default
     * icon if defActionConditions accepts it, and null otherwise, which makes disableSomeButtons
     * destroy the action button.
     */
    private TextureRegion getActionTexture() {
        return selectedObject instanceof Wagon ? routeIcon :
                selectedObject instanceof Splitter ? filterIcon :
                        (defActionConditions() ? defActionTexture : null);
    }


    /**
     * Because && binds tighter than ||, each line is its own case. Incinerators, blockers and
     * saboteur suitcases qualify only in the editor. Production buildings qualify only if their
     * recipe is not locked. Power generators qualify only in the editor and only when they have a
     * fuel manager.
     */
    private boolean defActionConditions() {
        return selectedObject instanceof MineralHolder && !(selectedObject instanceof Incinerator) ||
                selectedObject instanceof AbstractProductionBuilding && !((AbstractProductionBuilding) selectedObject).isRecipeLocked() ||
                inEditorMode() && selectedObject instanceof AbstractPowerGenerator && ((AbstractPowerGenerator) selectedObject).hasFuelManager() ||
                selectedObject instanceof LogicClock ||
                selectedObject instanceof Storage ||
                selectedObject instanceof LogicPowerStation ||
                (selectedObject instanceof Blocker && inEditorMode()) ||
                (selectedObject instanceof SaboteurSuitcase && inEditorMode()) ||
                selectedObject instanceof Incinerator && inEditorMode();
    }


    private boolean inEditorMode() {
        return yioGdxGame.gameController.gameMode == GameMode.modeEditor;
    }


    /**
     * The touch mode receives the wagon before it is activated.
     */
    private void onRouteIconPressed() {
        TouchMode.touchModeChangeWagonRoute.setSelectedWagon((Wagon) selectedObject);
        yioGdxGame.gameController.setTouchMode(TouchMode.touchModeChangeWagonRoute);
    }


    /**
     * Must be called before the scene is created, because onEndCreation reads the object without a
     * null check.
     */
    public void setSelectedObject(GameObject selectedObject) {
        this.selectedObject = selectedObject;
    }
}
