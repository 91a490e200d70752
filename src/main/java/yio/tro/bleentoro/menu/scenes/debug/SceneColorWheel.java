/*
 * Debug scene that lays an n-by-n grid of ColorIndicator elements over a shadowed square, with a
 * ColorWheelPicker below it and a Go toggle. Each time the scene appears, every indicator is
 * gathered into list in a fixed row order and given evenly spaced hues. Picking on the wheel
 * passes the picked hue to every listed indicator as the main hue. While Go is on, move turns the
 * wheel's selected angle a little every frame.
 */
package yio.tro.bleentoro.menu.scenes.debug;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.elements.color.ColorChangeable;
import yio.tro.bleentoro.menu.elements.color.ColorIndicator;
import yio.tro.bleentoro.menu.elements.color.ColorWheelPicker;
import yio.tro.bleentoro.menu.elements.color.HSL;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneColorWheel extends SceneYio implements ColorChangeable {

    private CircleButtonYio backButton;
    /**
     * Side of the square grid in width units. Vertical extents convert it with
     * GraphicsYio.convertToHeight.
     */
    private double size;
    private double singleSize;
    private ColorIndicator[][] indicators;
    private int n;
    /**
     * Top edge of the grid. The bottom is indicatorTop minus the converted size, and the same
     * formula places both the shadow and the indicators so they coincide.
     */
    private double indicatorTop;
    private ColorWheelPicker colorWheelPicker;
    /**
     * Flipped by the Go button and reset to false on every appear.
     */
    boolean go;
    /**
     * All n*n indicators in hue order, rebuilt by updateList. Both the hue setup and the wheel
     * updates walk this list.
     */
    ArrayList<ColorIndicator> list = new ArrayList<ColorIndicator>();


    @Override
    protected void initialize() {
        go = false;
        backButton = spawnBackButton(Reaction.rbDebugTestsMenu);
        size = 0.85;
        indicatorTop = 0.85;
        n = 5;
        createShadowForIndicators();
        createIndicators();
        createColorPicker();
        createGoButton();
    }


    private void createShadowForIndicators() {
        uiFactory.getButton().setSize(size)
                .setPosition(0, indicatorTop - GraphicsYio.convertToHeight(size))
                .centerHorizontal()
                .loadTexture("pixels/empty.png")
                .setTouchable(false)
                .setShadow(true);
    }


    @Override
    protected void onAppear() {
        super.onAppear();
        go = false;
        updateList();
        updateHues();
    }


    private void updateList() {
        list.clear();

        // Fills list until it holds every cell, which is 25 indicators for n=5.
        // getNextNotUsedIndicator supplies them one at a time.
        int targetSize = n * n;
        while (list.size() < targetSize) {
            ColorIndicator randomIndicator = getNextNotUsedIndicator();
            if (!list.contains(randomIndicator)) {
                list.add(randomIndicator);
            }
        }
    }


    private ColorIndicator getNextNotUsedIndicator() {
        // Scans rows from the largest j, which has the highest y offset, down to j=0, and each row
        // from left to right. It returns the first indicator not yet in list, and null once all
        // are listed.
        for (int j = n - 1; j >= 0; j--) {
            for (int i = 0; i < n; i++) {
                if (!list.contains(indicators[i][j])) {
                    return indicators[i][j];
                }
            }
        }

        return null;
    }


    private ColorIndicator getRandomIndicator() {
        int x = YioGdxGame.random.nextInt(n);
        int y = YioGdxGame.random.nextInt(n);
        return indicators[x][y];
    }


    private void createColorPicker() {
        colorWheelPicker = uiFactory.getColorWheelPicker().setSize(0.4)
                .setPosition(0, 0.04)
                .centerHorizontal()
                .addListener(this);
    }


    private void createIndicators() {
        // Centers the grid horizontally. With size 0.85, leftX = 0.5 - 0.425 = 0.075.
        double leftX = 0.5d - size / 2;
        double bottomY = indicatorTop - GraphicsYio.convertToHeight(size);

        // With size 0.85 and n=5 each cell is 0.17 wide. Index i steps along x and j along y.
        singleSize = size / n;
        indicators = new ColorIndicator[n][n];

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                indicators[i][j] = uiFactory.getColorIndicator()
                        .setSize(singleSize)
                        .setPosition(i * singleSize + leftX, j * GraphicsYio.convertToHeight(singleSize) + bottomY);
            }
        }
    }


    @Override
    public void move() {
        if (go) {
            double selectedAngle = colorWheelPicker.getSelectedAngle();
            // Each frame while go is on, the selected angle drops by 0.01.
            colorWheelPicker.setSelectedAngle(selectedAngle - 0.01d);
        }
    }


    public void selectIndicator(ColorIndicator colorIndicator) {
        // Deselects all n*n indicators first, so after the call only the given one is selected.
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                indicators[i][j].deselect();
            }
        }

        colorIndicator.select();
    }


    private void createGoButton() {
        uiFactory.getButton().setSize(0.4, 0.07)
                .alignTop(0.03)
                .setTouchOffset(0.07)
                .alignRight(0.05)
                .renderText("Go")
                .setAnimation(AnimationYio.up)
                .setReaction(new Reaction() {
            @Override
            protected void reaction() {
                go = !go;
            }
        });
    }


    @Override
    public void onColorPicked(HSL hsl) {
        // Only indicators in list react, and list holds the whole grid once onAppear has run.
        for (ColorIndicator colorIndicator : list) {
            colorIndicator.updateByMainHue(hsl.h);
        }
    }


    private void updateHues() {
        // Spreads hues evenly over the list. With 25 indicators delta is 0.04, so hues run 0,
        // 0.04, up to 0.96, each applied against main hue 0.
        double delta = 1f / list.size();
        double mainHue = 0, hue = mainHue;
        for (ColorIndicator colorIndicator : list) {
            colorIndicator.setHue(hue);
            colorIndicator.updateByMainHue(mainHue);
            hue += delta;
            if (hue > 1) hue -= 1;
        }
    }
}
