/*
 * Draws every mineral held by the objects layer's minerals manager onto batchMovable, centred on
 * each mineral's position and scaled to its view width. render() first caches the zoom quality and
 * the manager, then draws the active list followed by the stopped list. Each draw turns the
 * mineral's integer type into a texture through getMineralTexture. Most types come from a
 * Storage3xTexture picked by zoom quality, while liquid icons and a few marker images are single
 * regions used at any zoom. loadTextures must have run before the first render, because every
 * lookup reads the fields it fills.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralsManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderMinerals extends GameRender{

    private TextureRegion emptyPixel, waterIcon, juiceIcon, fullBottle, arrow;
    /**
     * Atlas-backed textures with several resolution variants; getTexture(quality) returns the
     * variant for the given zoom quality.
     */
    private Storage3xTexture appleTexture, beetTexture, cheeseTexture, junkTexture, sugarTexture, fuelTexture;
    private Storage3xTexture bottleEmpty, bottleWater, bottleJuice, orange;
    private Storage3xTexture iceCube, banana;
    private MineralsManager mineralsManager;
    /**
     * Set at the start of each render() call and read by both renderMineral overloads. A call made
     * outside render() therefore uses the value from the last frame, or 0 before any frame has
     * run.
     */
    private int currentZoomQuality;
    private TextureRegion nothing;
    private TextureRegion plus;
    private TextureRegion kisselIcon;
    private TextureRegion lemonadeIcon;
    private TextureRegion poisonIcon;
    private Storage3xTexture bottleKissel, bottleLemonade, bottlePoison;
    private Storage3xTexture cherry, lemon, timber, fish, tin, bone, chickenLeg, pie;
    private Storage3xTexture carrot;
    private TextureRegion liquidFuelIcon;
    private Storage3xTexture bottleLiquidFuel;
    private TextureRegion forbiddenIcon;
    private Storage3xTexture hydrogen, oxygen, carbon, calcium, magnesium, iron;
    private TextureRegion itemIcon;


    @Override
    protected void loadTextures() {
        // Food, bottle, element and item images come from the atlas through Storage3xTexture.
        // Liquid icons and marker images are loaded as standalone regions through GraphicsYio, and
        // those standalone regions are the ones released in disposeTextures.
        appleTexture = new Storage3xTexture(atlasLoader, "apple.png");
        beetTexture = new Storage3xTexture(atlasLoader, "beet.png");
        cheeseTexture = new Storage3xTexture(atlasLoader, "cheese.png");
        junkTexture = new Storage3xTexture(atlasLoader, "junk_mineral.png");
        sugarTexture = new Storage3xTexture(atlasLoader, "sugar.png");
        emptyPixel = GraphicsYio.loadTextureRegion("pixels/empty.png", false);
        fuelTexture = new Storage3xTexture(atlasLoader, "fuel.png");
        waterIcon = GraphicsYio.loadTextureRegion("game/liquids/water_icon.png", true);
        juiceIcon = GraphicsYio.loadTextureRegion("game/liquids/juice_icon.png", true);
        bottleEmpty = new Storage3xTexture(atlasLoader, "bottle.png");
        bottleWater = new Storage3xTexture(atlasLoader, "bottle_water.png");
        bottleJuice = new Storage3xTexture(atlasLoader, "bottle_juice.png");
        orange = new Storage3xTexture(atlasLoader, "orange.png");
        iceCube = new Storage3xTexture(atlasLoader, "ice_cube.png");
        fullBottle = GraphicsYio.loadTextureRegion("game/liquids/bottle_full.png", true);
        arrow = GraphicsYio.loadTextureRegion("game/arrow.png", true);
        nothing = GraphicsYio.loadTextureRegion("game/minerals/nothing.png", true);
        plus = GraphicsYio.loadTextureRegion("game/minerals/plus.png", true);
        kisselIcon = GraphicsYio.loadTextureRegion("game/liquids/kissel_icon.png", true);
        lemonadeIcon = GraphicsYio.loadTextureRegion("game/liquids/lemonade_icon.png", true);
        poisonIcon = GraphicsYio.loadTextureRegion("game/liquids/poison_icon.png", true);
        liquidFuelIcon = GraphicsYio.loadTextureRegion("game/liquids/liquid_fuel_icon.png", true);
        bottleKissel = new Storage3xTexture(atlasLoader, "bottle_kissel.png");
        bottleLemonade = new Storage3xTexture(atlasLoader, "bottle_lemonade.png");
        bottlePoison = new Storage3xTexture(atlasLoader, "bottle_poison.png");
        bottleLiquidFuel = new Storage3xTexture(atlasLoader, "bottle_liquid_fuel.png");
        cherry = new Storage3xTexture(atlasLoader, "cherry.png");
        lemon = new Storage3xTexture(atlasLoader, "lemon.png");
        banana = new Storage3xTexture(atlasLoader, "banana.png");
        timber = new Storage3xTexture(atlasLoader, "timber.png");
        fish = new Storage3xTexture(atlasLoader, "fish.png");
        tin = new Storage3xTexture(atlasLoader, "tin.png");
        bone = new Storage3xTexture(atlasLoader, "bone.png");
        chickenLeg = new Storage3xTexture(atlasLoader, "chicken_leg.png");
        pie = new Storage3xTexture(atlasLoader, "pie.png");
        carrot = new Storage3xTexture(atlasLoader, "carrot.png");
        hydrogen = new Storage3xTexture(atlasLoader, "pill_hydrogen.png");
        oxygen = new Storage3xTexture(atlasLoader, "pill_oxygen.png");
        carbon = new Storage3xTexture(atlasLoader, "pill_carbon.png");
        calcium = new Storage3xTexture(atlasLoader, "container_calcium.png");
        magnesium = new Storage3xTexture(atlasLoader, "container_magnesium.png");
        iron = new Storage3xTexture(atlasLoader, "container_iron.png");
        forbiddenIcon = GraphicsYio.loadTextureRegion("game/minerals/forbidden.png", true);
        itemIcon = GraphicsYio.loadTextureRegion("game/item.png", true);
    }


    @Override
    public void render() {
        // Read once per frame, so every mineral in this pass is drawn with the same resolution
        // variant.
        currentZoomQuality = getCurrentZoomQuality();
        // Fetched again each frame instead of being kept from construction, so it always matches
        // the manager the objects layer holds at draw time.
        mineralsManager = gameController.objectsLayer.mineralsManager;

        for (Mineral mineral : mineralsManager.activeMinerals) {
            renderMineral(mineral);
        }

        // Stopped minerals are drawn after the active ones, so they appear above them wherever the
        // two overlap.
        for (Mineral mineral : mineralsManager.stoppedMinerals) {
            renderMineral(mineral);
        }
    }


    @Override
    protected void disposeTextures() {
        // Releases the texture behind each region loaded through GraphicsYio.loadTextureRegion.
        // The atlas-backed Storage3xTexture fields are not disposed in this method.
        emptyPixel.getTexture().dispose();
        waterIcon.getTexture().dispose();
        juiceIcon.getTexture().dispose();
        fullBottle.getTexture().dispose();
        arrow.getTexture().dispose();
        nothing.getTexture().dispose();
        plus.getTexture().dispose();
        kisselIcon.getTexture().dispose();
        lemonadeIcon.getTexture().dispose();
        poisonIcon.getTexture().dispose();
        liquidFuelIcon.getTexture().dispose();
        forbiddenIcon.getTexture().dispose();
        itemIcon.getTexture().dispose();
    }


    /**
     * Pulls the type, current position and view width from the mineral and passes them to the
     * drawing overload.
     */
    public void renderMineral(Mineral mineral) {
        renderMineral(mineral.type,
                mineral.getPosition(),
                mineral.viewWidth);
    }


    /**
     * Maps a mineral type code to a texture. Atlas-backed types pass quality on to
     * Storage3xTexture.getTexture, so type 12 at quality 2 yields the quality-2 variant of orange.
     * Region-backed types (5, 7, 8, 14 to 21 and 42) ignore quality and return the same region at
     * every zoom. For any type outside 0 to 42 the default branch leaves texture null, and that
     * null is returned to the caller.
     */
    public TextureRegion getMineralTexture(int type, int quality) {
        TextureRegion texture = null;
        switch (type) {
            default:
                break;
            case 0:
                texture = appleTexture.getTexture(quality);
                break;
            case 1:
                texture = cheeseTexture.getTexture(quality);
                break;
            case 2:
                texture = junkTexture.getTexture(quality);
                break;
            case 3:
                texture = sugarTexture.getTexture(quality);
                break;
            case 4:
                texture = beetTexture.getTexture(quality);
                break;
            case 5:
                texture = itemIcon;
                break;
            case 6:
                texture = fuelTexture.getTexture(quality);
                break;
            case 7:
                texture = waterIcon;
                break;
            case 8:
                texture = juiceIcon;
                break;
            case 9:
                texture = bottleEmpty.getTexture(quality);
                break;
            case 10:
                texture = bottleWater.getTexture(quality);
                break;
            case 11:
                texture = bottleJuice.getTexture(quality);
                break;
            case 12:
                texture = orange.getTexture(quality);
                break;
            case 13:
                texture = iceCube.getTexture(quality);
                break;
            case 14:
                texture = fullBottle;
                break;
            case 15:
                texture = arrow;
                break;
            case 16:
                texture = nothing;
                break;
            case 17:
                texture = plus;
                break;
            case 18:
                texture = kisselIcon;
                break;
            case 19:
                texture = lemonadeIcon;
                break;
            case 20:
                texture = poisonIcon;
                break;
            case 21:
                texture = liquidFuelIcon;
                break;
            case 22:
                texture = bottleKissel.getTexture(quality);
                break;
            case 23:
                texture = bottleLemonade.getTexture(quality);
                break;
            case 24:
                texture = bottlePoison.getTexture(quality);
                break;
            case 25:
                texture = bottleLiquidFuel.getTexture(quality);
                break;
            case 26:
                texture = cherry.getTexture(quality);
                break;
            case 27:
                texture = lemon.getTexture(quality);
                break;
            case 28:
                texture = banana.getTexture(quality);
                break;
            case 29:
                texture = timber.getTexture(quality);
                break;
            case 30:
                texture = fish.getTexture(quality);
                break;
            case 31:
                texture = tin.getTexture(quality);
                break;
            case 32:
                texture = bone.getTexture(quality);
                break;
            case 33:
                texture = chickenLeg.getTexture(quality);
                break;
            case 34:
                texture =  pie.getTexture(quality);
                break;
            case 35:
                texture =  carrot.getTexture(quality);
                break;
            case 36:
                texture = hydrogen.getTexture(quality);
                break;
            case 37:
                texture = oxygen.getTexture(quality);
                break;
            case 38:
                texture = carbon.getTexture(quality);
                break;
            case 39:
                texture = calcium.getTexture(quality);
                break;
            case 40:
                texture = magnesium.getTexture(quality);
                break;
            case 41:
                texture = iron.getTexture(quality);
                break;
            case 42:
                texture = forbiddenIcon;
                break;
        }
        return texture;
    }


    /**
     * Draws the texture for the given type centred on position with width viewWidth, on the same
     * batch as render(). It uses the currentZoomQuality cached by the latest render() instead of
     * asking for a fresh value.
     */
    public void renderMineral(int type, PointYio position, float viewWidth) {
        GraphicsYio.drawFromCenter(
                batchMovable,
                getMineralTexture(type, currentZoomQuality),
                position.x,
                position.y,
                viewWidth
        );
    }

}
