package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.loading.LoadingListener;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;

/**
 * Scene shown over the running game. Creating it keeps whatever else is on screen. A gameplay
 * scene hears about level loading (onLevelCreationEnd, makeExpensiveLoadingStep) once its
 * elements exist; a scene first made after a level was loaded gets onLevelCreationEnd() right
 * after initialize(), so subclasses can always rely on their elements there.
 */
public abstract class GameplaySceneYio extends SceneYio {

    static boolean levelCreated = false;
    public ButtonYio defaultLabel;
    public ButtonYio closeButton;


    public GameplaySceneYio() {
        defaultLabel = null;
        closeButton = null;
        yioGdxGame.loadingController.addListener(new LoadingListener() {
            @Override
            public void onLevelCreationEnd() {
                levelCreated = true;
                if (!isInitialized()) return;
                GameplaySceneYio.this.onLevelCreationEnd();
            }


            @Override
            public void makeExpensiveLoadingStep(int step) {
                if (!isInitialized()) return;
                GameplaySceneYio.this.makeExpensiveLoadingStep(step);
            }
        });
    }


    @Override
    public void checkToInitialize() {
        if (isInitialized()) return;
        super.checkToInitialize();
        if (levelCreated) {
            onLevelCreationEnd();
        }
    }


    @Override
    protected void beginCreation() {

    }


    public void onLevelCreationEnd() {

    }


    public void makeExpensiveLoadingStep(int step) {

    }


    /**
     * Invisible full-screen button under the scene's other elements: a touch outside them, or the
     * back key, closes the scene.
     */
    public void initDefaultCloseButton() {
        closeButton = uiFactory.getButton()
                .setPosition(0, 0, 1, 1)
                .setAnimation(AnimationYio.none)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        destroy();
                    }
                })
                .setRenderable(false)
                .tagAsBackButton();
    }


    /**
     * A panel across the bottom of the screen (height as a fraction of screen height), with the
     * default close button behind it.
     */
    public void initDownsideLabel(double height) {
        initDefaultCloseButton();
        defaultLabel = uiFactory.getButton()
                .setSize(1, height)
                .alignBottom(0)
                .setAnimation(AnimationYio.down)
                .setReaction(Reaction.rbNothing);
    }


    /**
     * A centred panel of the given size, with the default close button behind it.
     */
    public void initDefaultLabel(double width, double height) {
        initDefaultCloseButton();
        defaultLabel = uiFactory.getButton()
                .setSize(width, height)
                .centerHorizontal()
                .centerVertical()
                .setAnimation(AnimationYio.center)
                .setReaction(Reaction.rbNothing);
    }
}
