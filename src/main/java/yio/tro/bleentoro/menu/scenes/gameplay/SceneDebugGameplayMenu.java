/*
 * Debug menu with one button per debug overlay. Pressing an overlay button turns debug rendering
 * on and leaves exactly that one flag set. The first button turns debug rendering off. The flags
 * are static, so they can be read as SceneDebugGameplayMenu fields without a reference to the
 * scene. Buttons are stacked by cloning the button added before and aligning each one under it,
 * then the group is packed into the label.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.UiGroupYio;

public class SceneDebugGameplayMenu extends GameplaySceneYio {

    /**
     * After any overlay button press exactly one of these is true. The Debug off button leaves
     * them unchanged and clears only renderDebug.
     */
    public static boolean simpleGraph, mineralWayGraph, fieldConnections;
    public static boolean wagonInfo, liquids, splitterFilters, impulseWayGraph, groundCache, mineralsInfo;
    public static boolean electricCircuit;
    private UiGroupYio uiGroupYio;


    /**
     * Clears every overlay flag. It must run before a new flag is set so that only one overlay is
     * active at a time.
     */
    void defaultValues() {
        simpleGraph = false;
        mineralWayGraph = false;
        fieldConnections = false;
        wagonInfo = false;
        liquids = false;
        splitterFilters = false;
        impulseWayGraph = false;
        groundCache = false;
        mineralsInfo = false;
        electricCircuit = false;
    }


    @Override
    protected void initialize() {
        initDefaultLabel(0.9, 0.3);
        uiGroupYio = uiFactory.getUiGroupYio().setParent(defaultLabel);

        // This first button sets the size and parent that every later button copies by cloning.
        uiFactory.getButton()
                .setParent(uiGroupYio)
                .setSize(0.76, 0.05)
                .setBorder(false)
                .renderText("Debug off", BackgroundYio.gray)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        DebugFlags.renderDebug = false;
                        endReaction();
                    }
                });

        // Every overlay button follows the same steps: beginReaction, set its own flag, then
        // endReaction.
        addDebugButton("Mineral way graph", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                mineralWayGraph = true;
                endReaction();
            }
        });

        addDebugButton("Field connections", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                fieldConnections = true;
                endReaction();
            }
        });

        addDebugButton("Wagon info", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                wagonInfo = true;
                endReaction();
            }
        });

        addDebugButton("Simple graph", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                simpleGraph = true;
                endReaction();
            }
        });

        addDebugButton("Liquids", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                liquids = true;
                endReaction();
            }
        });

        addDebugButton("Splitter filters", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                splitterFilters = true;
                endReaction();
            }
        });

        addDebugButton("Impulse way graph", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                impulseWayGraph = true;
                endReaction();
            }
        });

        addDebugButton("Ground cache", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                groundCache = true;
                endReaction();
            }
        });

        addDebugButton("Minerals info", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                mineralsInfo = true;
                endReaction();
            }
        });

        addDebugButton("Electric circuit", new Reaction() {
            @Override
            protected void reaction() {
                beginReaction();
                electricCircuit = true;
                endReaction();
            }
        });

        // Packing must come after every button has been added to the group.
        uiGroupYio.packIntoParent(0.04);
    }


    private void addDebugButton(String name, Reaction reaction) {
        // previousElement is the button added just before, so each new one copies the first
        // button's size and parent and sits 0.005 below its predecessor.
        uiFactory.getButton()
                .clone(previousElement)
                .alignBottom(previousElement, 0.005)
                .renderText(name, BackgroundYio.gray)
                .setReaction(reaction);
    }


    /**
     * Closes the menu after any choice.
     */
    private void endReaction() {
        destroy();
    }


    private void beginReaction() {
        // Turns debug rendering on and clears all flags. The caller then sets its single flag.
        DebugFlags.renderDebug = true;
        defaultValues();
    }
}
