/*
 * Holds the forefinger element, brings it to the top each time it appears, and counts it as
 * visible only while its factor is above zero.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.menu.elements.gameplay.forefinger.ForefingerElement;

public class SceneForefinger extends GameplaySceneYio {

    public ForefingerElement forefinger;


    @Override
    protected void initialize() {
        forefinger = uiFactory.getForefingerElement();
    }


    @Override
    protected void onAppear() {
        forceElementsToTop();
    }


    public boolean isCurrentlyVisible() {
        // False before initialize has created the element.
        return forefinger != null && forefinger.getFactor().get() > 0;
    }
}
