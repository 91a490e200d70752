/*
 * Owns every live indicator in one list and keeps a pool for each concrete type. Each show method
 * takes an indicator from a pool, adds it to the list and places it on a cell. Hiding only starts
 * the fade, so faded indicators stay listed, skipped by move, until the next clear. A clear runs
 * when a level finishes loading or build mode is applied, and it returns all indicators to their
 * pools.
 */
package yio.tro.bleentoro.game.game_objects.objects.indicators;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidConverter;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.game.loading.LoadingListener;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class IndicatorsManager implements LoadingListener, ActionModeListener{


    public ArrayList<AbstractIndicator> indicators;
    ObjectsLayer objectsLayer;
    ObjectPoolYio<IndicatorBrokenMixer> poolBrokenMixers;
    ObjectPoolYio<IndicatorUnmodifiable> poolUnmodifiables;
    ObjectPoolYio<IndicatorInactive> poolInactives;


    /**
     * Registering with the loading controller and as a mode listener here is what lets the list be
     * cleared on level creation and on build mode without any caller asking for it.
     */
    public IndicatorsManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        objectsLayer.gameController.yioGdxGame.loadingController.addListener(this);
        objectsLayer.gameController.addModeListener(this);

        indicators = new ArrayList<>();
        initPools();
    }


    private void initPools() {
        poolBrokenMixers = new ObjectPoolYio<IndicatorBrokenMixer>() {
            @Override
            public IndicatorBrokenMixer makeNewObject() {
                return new IndicatorBrokenMixer();
            }
        };
        poolUnmodifiables = new ObjectPoolYio<IndicatorUnmodifiable>() {
            @Override
            public IndicatorUnmodifiable makeNewObject() {
                return new IndicatorUnmodifiable();
            }
        };
        poolInactives = new ObjectPoolYio<IndicatorInactive>() {
            @Override
            public IndicatorInactive makeNewObject() {
                return new IndicatorInactive();
            }
        };
    }


    public void showUnmodifiable(Cell cell) {
        IndicatorUnmodifiable indicator = poolUnmodifiables.getNext();
        Yio.addByIterator(indicators, indicator);
        indicator.appear(cell);
    }


    /**
     * The indicator sits on the impulse's waypoint cell; its fake mineral type comes from
     * converting the impulse's liquid type and is set after appear, which does not touch that
     * field.
     */
    public void showBrokenMixer(LiquidImpulse liquidImpulse) {
        Cell cell = liquidImpulse.wayPoint.cell;
        IndicatorBrokenMixer indicator = poolBrokenMixers.getNext();
        Yio.addByIterator(indicators, indicator);
        indicator.appear(cell);
        indicator.setFakeMineralType(LiquidConverter.convertLiquidToFakeMineral(liquidImpulse.liquid.type));
    }


    /**
     * One indicator per connected cell, so a building over four cells gets four indicators.
     */
    public void showInactive(Building building) {
        for (Cell cell : building.getConnectedCells()) {
            IndicatorInactive indicator = poolInactives.getNext();
            Yio.addByIterator(indicators, indicator);
            indicator.appear(cell);
        }
    }


    /**
     * Starts the fade of every inactive indicator whose cell belongs to the building; the
     * indicators are neither removed from the list nor returned to a pool here.
     */
    public void hideInactive(Building building) {
        for (AbstractIndicator indicator : indicators) {
            if (indicator instanceof IndicatorInactive) {
                IndicatorInactive ii = (IndicatorInactive) indicator;
                if (building.getConnectedCells().contains(ii.cell)) {
                    ii.destroy();
                }
            }
        }
    }


    public void move() {
        for (AbstractIndicator indicator : indicators) {
            // Indicators that have fully faded are not advanced, so leftovers from hideInactive
            // cost only this check until the list is cleared.
            if (indicator.isVisible()) {
                indicator.move();
            }
        }
    }


    @Override
    public void onLevelCreationEnd() {
        clearIndicators();
    }


    @Override
    public void makeExpensiveLoadingStep(int updCounter) {

    }


    @Override
    public void onApplyActionModePhaseOne() {

    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {

    }


    @Override
    public void onApplyBuildMode() {
        clearIndicators();
    }


    /**
     * Each indicator goes back to the pool of its own runtime class; the three classes are
     * siblings, so exactly one check matches per indicator. The list is emptied after the loop
     * rather than inside it, because removing during a for-each would throw
     * ConcurrentModificationException.
     */
    private void clearIndicators() {
        for (AbstractIndicator indicator : indicators) {
            if (indicator instanceof IndicatorBrokenMixer)
                poolBrokenMixers.addWithCheck((IndicatorBrokenMixer) indicator);
            if (indicator instanceof IndicatorUnmodifiable)
                poolUnmodifiables.addWithCheck((IndicatorUnmodifiable) indicator);
            if (indicator instanceof IndicatorInactive)
                poolInactives.addWithCheck((IndicatorInactive) indicator);
        }
        indicators.clear();
    }
}
