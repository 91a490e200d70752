package yio.tro.bleentoro.menu.elements;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * Invisible container: elements are put into it (setParent) and laid out next to each other, then
 * the group is placed as a whole. Before it is placed, the group takes the bounds of its children,
 * so centering centers the children together. It adds no animation of its own; it passes on the
 * parent's.
 */
public class UiGroupYio extends InterfaceElement<UiGroupYio> {


    public UiGroupYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        animationType = AnimationYio.none;
        touchable = false;
    }


    @Override
    protected UiGroupYio getThis() {
        return this;
    }


    /**
     * Sets position to the bounding box of the children without moving them.
     */
    public void pack() {
        if (children.size() == 0) return;
        float left = Float.MAX_VALUE, bottom = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE, top = -Float.MAX_VALUE;
        for (InterfaceElement child : children) {
            left = Math.min(left, child.position.x);
            bottom = Math.min(bottom, child.position.y);
            right = Math.max(right, child.position.x + child.position.width);
            top = Math.max(top, child.position.y + child.position.height);
        }
        position.x = left;
        position.y = bottom;
        position.width = right - left;
        position.height = top - bottom;
        lastPosition.x = position.x;
        lastPosition.y = position.y;
    }


    /**
     * Fits the parent around the group: the parent's height becomes the group's plus offset on
     * both sides (its bottom stays), it widens if needed, and the group is centered in it.
     */
    public void packIntoParent(double offset) {
        pack();
        if (parent == null) return;
        float offX = (float) (offset * GraphicsYio.width);
        float offY = (float) (offset * GraphicsYio.height);
        parent.position.height = position.height + 2 * offY;
        parent.position.width = Math.max(parent.position.width, position.width + 2 * offX);
        parent.onSizeChanged();
        position.x = parent.position.x + (parent.position.width - position.width) / 2;
        position.y = parent.position.y + offY;
        onPositionChanged();
    }


    @Override
    public UiGroupYio centerHorizontal() {
        pack();
        return super.centerHorizontal();
    }


    @Override
    public UiGroupYio centerVertical() {
        pack();
        return super.centerVertical();
    }


    @Override
    public UiGroupYio alignTop(double offset) {
        pack();
        return super.alignTop(offset);
    }


    @Override
    public UiGroupYio alignBottom(double offset) {
        pack();
        return super.alignBottom(offset);
    }


    @Override
    public void move() {
        updateViewPosition();
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {

    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        return false;
    }


    @Override
    public boolean touchDrag() {
        return false;
    }


    @Override
    public boolean touchUp() {
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderUiGroup;
    }
}
