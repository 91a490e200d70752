package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * A tab icon in the strip at the top of the construction menu; tapping it jumps to its tab. delta
 * is the centre relative to the menu's view corner. touchViewPosition is the icon's cell of the
 * strip (darkened while selected); the touch area has the same bottom and reaches higher, above
 * the menu.
 */
public class BmIcon {

    ConstructionMenu constructionMenu;
    public PointYio position;
    public PointYio delta;
    public float radius;
    public FactorYio selectionFactor;
    public int tabIndex;
    public RectangleYio touchViewPosition;
    RectangleYio touchArea;
    float touchAreaWidth, touchAreaHeight;
    float touchViewWidth, touchViewHeight;


    public BmIcon(ConstructionMenu constructionMenu) {
        this.constructionMenu = constructionMenu;
        position = new PointYio();
        delta = new PointYio();
        radius = 0.03f * GraphicsYio.width;
        selectionFactor = new FactorYio();
        tabIndex = -1;
        touchViewPosition = new RectangleYio();
        touchArea = new RectangleYio();
    }


    public void setTouchAreaSize(float width, float height) {
        touchAreaWidth = width;
        touchAreaHeight = height;
    }


    public void setTouchViewSize(float width, float height) {
        touchViewWidth = width;
        touchViewHeight = height;
    }


    public void move() {
        RectangleYio menuPosition = constructionMenu.getViewPosition();
        position.x = menuPosition.x + delta.x;
        position.y = menuPosition.y + delta.y;

        touchViewPosition.set(
                position.x - touchViewWidth / 2,
                position.y - touchViewHeight / 2,
                touchViewWidth,
                touchViewHeight
        );

        touchArea.set(
                position.x - touchAreaWidth / 2,
                position.y - touchViewHeight / 2,
                touchAreaWidth,
                touchAreaHeight
        );
    }


    public boolean isTouched(PointYio touchPoint) {
        return touchArea.isPointInside(touchPoint);
    }


    public void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    public void moveSelection() {
        selectionFactor.move();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }
}
