/*
 * Runs a snake mini-game inside a menu element: minerals spawn at random spots in the view, the
 * snake turns while the left or right half of the screen is held, and eggs and particles animate
 * around it. move() updates the view position, then, once fully appeared, advances items, the
 * spawn timer, the snake, steering, eggs and particles in that order. Items and tail parts sit in
 * two position maps so only sectors near the snake head are scanned. Items, eggs and particles
 * come from object pools and go back when they die; the position maps exist only after
 * onPositionChanged.
 */
package yio.tro.bleentoro.menu.elements.snake;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.posmap.PmSectorIndex;
import yio.tro.bleentoro.stuff.containers.posmap.PosMapLooper;
import yio.tro.bleentoro.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.bleentoro.stuff.containers.posmap.PosMapYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class SnakeUiElement extends InterfaceElement<SnakeUiElement> {


    public ArrayList<SuItem> items;
    public SuSnake snake;
    public ArrayList<SuEgg> eggs;
    public float itemRadius;
    public ArrayList<SuParticle> particles;
    PosMapLooper<SnakeUiElement> looperItems;
    PosMapYio posMapItems;
    PmSectorIndex sectorIndex;
    /**
     * Shared result lists filled by the loopers; each update method clears its list before
     * refilling it.
     */
    ArrayList<SuItem> nearbyItems;
    RepeatYio<SnakeUiElement> repeatSpawnItems;
    boolean left, right;
    PosMapLooper<SnakeUiElement> looperTail;
    PosMapYio posMapTail;
    ArrayList<SuTailPart> nearbyTail;
    ObjectPoolYio<SuItem> poolItems;
    ObjectPoolYio<SuEgg> poolEggs;
    ObjectPoolYio<SuParticle> poolParticles;


    public SnakeUiElement(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        items = new ArrayList<>();
        snake = new SuSnake(this);
        eggs = new ArrayList<>();
        // Items are 2.5% of the screen width in radius, e.g. 25 pixels on a 1000-pixel-wide
        // screen.
        itemRadius = 0.025f * GraphicsYio.width;
        particles = new ArrayList<>();
        nearbyItems = new ArrayList<>();
        nearbyTail = new ArrayList<>();

        initPools();
        initRepeats();
    }


    private void initPosMapStuff() {
        // Item sectors are a tenth of the element width and tail sectors a fifth; both maps are
        // built anew from the current position whenever it changes.
        posMapItems = new PosMapYio(position, 0.1 * position.width);
        posMapTail = new PosMapYio(position, 0.2 * position.width);
        sectorIndex = new PmSectorIndex();

        // Each looper only copies the objects found in sectors near the index into its nearby
        // list.
        looperItems = new PosMapLooper<SnakeUiElement>(this, 1) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> nearbyObjects) {
                for (PosMapObjectYio object : nearbyObjects) {
                    SuItem suItem = (SuItem) object;
                    nearbyItems.add(suItem);
                }
            }
        };

        looperTail = new PosMapLooper<SnakeUiElement>(this, 1) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> nearbyObjects) {
                for (PosMapObjectYio object : nearbyObjects) {
                    SuTailPart tailPart = (SuTailPart) object;
                    nearbyTail.add(tailPart);
                }
            }
        };
    }


    /**
     * Collects the items in sectors around the snake head; needs initPosMapStuff to have run, or
     * the map and looper are still null.
     */
    void updateNearbyItems() {
        nearbyItems.clear();

        posMapItems.transformCoorToIndex(snake.headPosition, sectorIndex);
        looperItems.forNearbySectors(posMapItems, sectorIndex);
    }


    void updateNearbyTail() {
        nearbyTail.clear();

        posMapTail.transformCoorToIndex(snake.headPosition, sectorIndex);
        looperTail.forNearbySectors(posMapTail, sectorIndex);
    }


    private void initRepeats() {
        // Spawning is driven from moveInternals, so no items appear while the element is not fully
        // shown.
        repeatSpawnItems = new RepeatYio<SnakeUiElement>(this, 30) {
            @Override
            public void performAction() {
                parent.spawnRandomItem();
            }
        };
    }


    /**
     * Takes an item from the pool, configures it, and registers it both in the list that is moved
     * and in the position map, so nearby lookups can find it.
     */
    private SuItem spawnItem(int mineralType, double x, double y) {
        SuItem item = poolItems.getNext();
        item.setMineralType(mineralType);
        item.setRadius(itemRadius);
        item.setPosition(x, y);
        item.setViewAngle(Yio.getRandomAngle());
        items.add(item);
        posMapItems.addObject(item);
        return item;
    }


    private void spawnRandomItem() {
        // Caps the field at 450 items; past that the spawn is silently skipped.
        if (items.size() > 450) return;
        int type = getRandomMineralType();
        // Coordinates fall in the middle 90% of the view: for a view at x=0 with width 1000, x
        // lies from 50 up to just under 950.
        double x = viewPosition.x + viewPosition.width * (0.05 + 0.9 * YioGdxGame.random.nextDouble());
        double y = viewPosition.y + viewPosition.height * (0.05 + 0.9 * YioGdxGame.random.nextDouble());
        spawnItem(type, x, y);
    }


    int getRandomMineralType() {
        // Picks uniformly among the normal minerals.
        int index = YioGdxGame.random.nextInt(MineralType.normalMinerals.length);
        return MineralType.normalMinerals[index];
    }


    private void initPools() {
        poolItems = new ObjectPoolYio<SuItem>() {
            @Override
            public SuItem makeNewObject() {
                return new SuItem();
            }
        };

        poolEggs = new ObjectPoolYio<SuEgg>() {
            @Override
            public SuEgg makeNewObject() {
                return new SuEgg();
            }
        };

        poolParticles = new ObjectPoolYio<SuParticle>() {
            @Override
            public SuParticle makeNewObject() {
                return new SuParticle();
            }
        };
    }


    @Override
    protected SnakeUiElement getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        moveInternals();
    }


    private void moveInternals() {
        // Only the view position updates until appearFactor reaches 1, so the game is frozen
        // during appear and disappear animations.
        if (appearFactor.get() < 1) return;

        moveItems();
        repeatSpawnItems.move();
        snake.move();
        checkToRotateSnake();
        moveEggs();
        moveParticles();
    }


    private void moveParticles() {
        for (SuParticle particle : particles) {
            particle.move();
        }

        // Dead particles are removed in a second, backward pass so removal never disturbs the move
        // loop, and each one goes back to its pool.
        for (int i = particles.size() - 1; i >= 0; i--) {
            SuParticle particle = particles.get(i);
            if (particle.isReadyToDie()) {
                poolParticles.add(particle);
                particles.remove(particle);
            }
        }
    }


    /**
     * The particle starts at the item's position with its mineral and angle, then flies toward the
     * snake head.
     */
    void spawnParticle(SuItem itemParent) {
        SuParticle particle = poolParticles.getNext();
        particle.setMineralType(itemParent.mineralType);
        particle.setSnake(snake);
        particle.setViewAngle(itemParent.viewAngle);
        particle.setStartPosition(itemParent.position);
        particles.add(particle);
    }


    private void moveEggs() {
        for (SuEgg suEgg : eggs) {
            suEgg.move();
        }

        for (int i = eggs.size() - 1; i >= 0; i--) {
            SuEgg egg = eggs.get(i);
            if (egg.isReadyToDie()) {
                poolEggs.add(egg);
                eggs.remove(egg);
                // A hatched egg becomes a fully grown item at the egg's current view position,
                // keeping the egg's mineral angle.
                SuItem item = spawnItem(egg.mineralType, egg.viewPosition.x, egg.viewPosition.y);
                item.forceAppearance();
                item.setViewAngle(egg.mineralAngle);
            }
        }
    }


    /**
     * The egg starts at sourcePos and glides to a target offset from it, which is then clamped so
     * the egg stays inside the view.
     */
    void spawnEgg(int mineralType, PointYio sourcePos, double viewAngle) {
        SuEgg egg = poolEggs.getNext();
        egg.setMineralType(mineralType);
        egg.viewPosition.setBy(sourcePos);
        egg.targetPosition.setBy(sourcePos);
        egg.setRadius(snake.headRadius);

        double angle = viewAngle;
        // The angle is viewAngle or its negative at random, plus up to 0.1 of jitter either way.
        if (YioGdxGame.random.nextBoolean()) angle *= -1;
        angle += 0.1 * (2 * YioGdxGame.random.nextDouble() - 1);

        // Distance is 20% to 100% of 7% of the screen width, e.g. 14 to 70 pixels on a
        // 1000-pixel-wide screen.
        egg.targetPosition.relocateRadial((0.2 + 0.8 * YioGdxGame.random.nextDouble()) * 0.07f * GraphicsYio.width, angle);

        egg.limitTargetPositionByBounds(viewPosition);

        eggs.add(eggs.size(), egg);
    }


    private void checkToRotateSnake() {
        // Holding both sides cancels steering; left turns by +0.15 and right by -0.15 each tick.
        if (left && right) return;
        if (left) {
            snake.rotate(0.15);
        }
        if (right) {
            snake.rotate(-0.15);
        }
    }


    private void moveItems() {
        for (SuItem item : items) {
            item.move();
        }
    }


    @Override
    protected void onPositionChanged() {
        super.onPositionChanged();

        // Every position change restarts the game layout, so the snake is respawned, not kept.
        initWithMetrics();
    }


    /**
     * Removing the item from the position map as well keeps it out of later nearby lookups.
     */
    void killItem(SuItem item) {
        poolItems.addWithCheck(item);
        items.remove(item);
        posMapItems.removeObject(item);
    }


    private void initWithMetrics() {
        // The snake is placed first, then both position maps are rebuilt for the new bounds, then
        // the tail is built.
        snake.spawnInRandomPosition();
        initPosMapStuff();
        snake.createTail();
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {
        // Clears steering so a side held before the element reappeared does not keep the snake
        // turning.
        left = false;
        right = false;
    }


    @Override
    public boolean checkToPerformAction() {
        // The element never reports a click action.
        return false;
    }


    @Override
    public boolean touchDown() {
        // Touches above the element's top edge are left unhandled, so other elements can take
        // them.
        if (currentTouch.y > viewPosition.y + viewPosition.height) {
            return false;
        }

        // The half is judged against the full screen width, not the element's width.
        if (currentTouch.x < 0.5 * GraphicsYio.width) {
            // on the left part of screen

            left = true;
        } else {
            // on the right part

            right = true;
        }

        return true;
    }


    @Override
    public boolean touchDrag() {
        return false;
    }


    @Override
    public boolean touchUp() {
        // Mirrors touchDown: the half where the finger is lifted decides which flag is cleared.
        if (currentTouch.y > viewPosition.y + viewPosition.height) {
            return false;
        }

        if (currentTouch.x < 0.5 * GraphicsYio.width) {
            // on the left part of screen

            left = false;
        } else {
            // on the right part

            right = false;
        }

        return true;
    }


    /**
     * These set the same flags as touches, letting steering come from outside the touch handlers.
     */
    public void onLeftPressed() {
        left = true;
    }


    public void onRightPressed() {
        right = true;
    }


    public void onLeftUp() {
        left = false;
    }


    public void onRightUp() {
        right = false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderSnakeUiElement;
    }
}
