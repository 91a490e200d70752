/*
 * Draws pollution particles from the objects layer's pollution manager, but only while the layer
 * is in action mode. Each particle with a non-zero view radius is drawn centred on its view
 * position. getParticleTexture picks the image from the particle's view type and, for liquid
 * particles, from its liquid type. All seven particle images are loaded as standalone regions, and
 * disposeTextures releases each one.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.pollution.PollutionParticle;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderPollution extends GameRender{

    private TextureRegion defaultParticle;
    private TextureRegion waterParticle;
    private TextureRegion juiceParticle;
    private TextureRegion kisselParticle;
    private TextureRegion lemonadeParticle;
    private TextureRegion poisonParticle;
    private TextureRegion liquidFuelParticle;


    @Override
    protected void loadTextures() {
        defaultParticle = GraphicsYio.loadTextureRegion("game/pollution/default_particle.png", false);
        waterParticle = GraphicsYio.loadTextureRegion("game/pollution/water_particle.png", false);
        juiceParticle = GraphicsYio.loadTextureRegion("game/pollution/juice_particle.png", false);
        kisselParticle = GraphicsYio.loadTextureRegion("game/pollution/kissel_particle.png", false);
        lemonadeParticle = GraphicsYio.loadTextureRegion("game/pollution/lemonade_particle.png", false);
        poisonParticle = GraphicsYio.loadTextureRegion("game/pollution/poison_particle.png", false);
        liquidFuelParticle = GraphicsYio.loadTextureRegion("game/pollution/liquid_fuel_particle.png", false);
    }


    @Override
    public void render() {
        // Outside action mode nothing is drawn, even when particles are still in the manager's
        // list.
        if (gameController.objectsLayer.actionMode) {
            for (PollutionParticle particle : gameController.objectsLayer.pollutionManager.particles) {
                // A radius of exactly 0 would draw nothing visible, so the draw call is skipped.
                if (particle.viewRadius == 0) continue;

                GraphicsYio.drawFromCenter(
                        batchMovable,
                        getParticleTexture(particle),
                        particle.viewPosition.x,
                        particle.viewPosition.y,
                        particle.viewRadius
                );
            }
        }
    }


    // view type 1 is a liquid particle, 0 is the default one
    private TextureRegion getParticleTexture(PollutionParticle particle) {
        // Stays null for a view type other than 0 or 1, or for a liquid type outside 0 to 5. For
        // example, viewType 1 with liquidType 3 gives the lemonade particle, while viewType 0
        // ignores liquidType and always gives the default particle.
        TextureRegion region = null;
        if (particle.viewType == 1) {
            switch (particle.liquidType) {
                default:
                    break;
                case 0:
                    region = waterParticle;
                    break;
                case 1:
                    region = juiceParticle;
                    break;
                case 2:
                    region = kisselParticle;
                    break;
                case 3:
                    region = lemonadeParticle;
                    break;
                case 4:
                    region = poisonParticle;
                    break;
                case 5:
                    region = liquidFuelParticle;
                    break;
            }
        }else if (particle.viewType == 0) {
            region = defaultParticle;
        }
        return region;
    }


    @Override
    protected void disposeTextures() {
        defaultParticle.getTexture().dispose();
        waterParticle.getTexture().dispose();
        juiceParticle.getTexture().dispose();
        kisselParticle.getTexture().dispose();
        lemonadeParticle.getTexture().dispose();
        poisonParticle.getTexture().dispose();
        liquidFuelParticle.getTexture().dispose();
    }
}
