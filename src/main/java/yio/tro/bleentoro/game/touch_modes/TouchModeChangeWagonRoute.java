package yio.tro.bleentoro.game.touch_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailRoute;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.RoutePoint;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;

/**
 * Shows the route of the selected wagon (RenderRailRoute) with a handle near each end. Tapping a
 * handle picks that end; tapping then a railway with a station moves the end there. A wagon
 * without a route gets the automatic one first. Touches move the camera; a tap on nothing of the
 * route ends the mode and clears the selection.
 */
public class TouchModeChangeWagonRoute extends TouchMode {

    public Wagon selectedWagon;
    RoutePoint selectedPoint;


    public TouchModeChangeWagonRoute(GameController gameController) {
        super(gameController);
        selectedWagon = null;
        selectedPoint = null;
    }


    public void setSelectedWagon(Wagon selectedWagon) {
        this.selectedWagon = selectedWagon;
    }


    @Override
    public void onModeBegin() {
        selectedPoint = null;
        if (selectedWagon == null) return;
        RailRoute route = selectedWagon.getRoute();
        if (!route.isValid()) {
            selectedWagon.checkToFindAutomaticRoute();
        }
        route.onAppear();
    }


    @Override
    public void onModeEnd() {
        selectedPoint = null;
    }


    @Override
    public void move() {
        if (gameController.touchMode != this) return;
        if (!isRouteValid()) {
            // nothing to show: a wagon with fewer than two reachable stations
            gameController.resetTouchMode();
            return;
        }
        selectedWagon.getRoute().move();
    }


    private boolean isRouteValid() {
        return selectedWagon != null && selectedWagon.getRoute().isValid();
    }


    @Override
    public void touchDown() {
        gameController.cameraController.touchDown();
    }


    @Override
    public void touchDrag() {
        gameController.cameraController.touchDrag();
    }


    @Override
    public void touchUp() {
        gameController.cameraController.touchUp();
    }


    @Override
    public boolean onClick() {
        if (!isRouteValid()) return false;
        RailRoute route = selectedWagon.getRoute();

        if (selectedPoint != null && checkToChangeRoute(route)) return true;

        if (route.checkClick(gameController.convertedTouchPoint)) {
            selectedPoint = getTouchedPoint(route);
            return true;
        }

        selectedPoint = null;
        gameController.resetTouchMode();
        gameController.objectsLayer.deselect();
        return true;
    }


    private boolean checkToChangeRoute(RailRoute route) {
        Cell cell = gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
        if (cell == null || !(cell.getObject() instanceof Railway)) return false;
        Railway railway = (Railway) cell.getObject();
        if (!railway.hasRailwayStation()) return false;
        RoutePoint opposite = route.getOpposite(selectedPoint);
        if (opposite.railway == railway) return false;
        if (selectedPoint.railway != railway) {
            route.change(selectedPoint, railway);
            // handles are spread apart again around the new ends
            route.onAppear();
        }
        selectedPoint = null;
        return true;
    }


    /**
     * The same test as RailRoute.checkClick, which does not tell which end it picked.
     */
    private RoutePoint getTouchedPoint(RailRoute route) {
        if (gameController.convertedTouchPoint.distanceTo(route.one.viewPosition) < route.touchDetectDistance) {
            return route.one;
        }
        return route.two;
    }


    @Override
    public GameRender getRender() {
        if (!isRouteValid()) return null;
        return GameRendersList.renderRailRoute;
    }
}
