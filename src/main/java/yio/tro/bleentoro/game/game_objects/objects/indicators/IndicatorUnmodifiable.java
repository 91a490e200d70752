/*
 * Marker with the default radius; it starts the appear animation first and only then sets the
 * factor's values.
 */
package yio.tro.bleentoro.game.game_objects.objects.indicators;

public class IndicatorUnmodifiable extends AbstractIndicator{


    @Override
    protected void launchAppearFactor() {
        appearFactor.appear(7, 0.6);
        appearFactor.setValues(0, 0.1);
    }
}
