/*
 * Counts pollution and spawns short-lived particle bursts for three events: liquid spilling from
 * the end of a pipe, an incinerator burning a mineral, and a vaporizer receiving a bad liquid.
 * Each event raises the total by 1, 2 or 5. Each burst sets launch and finish points around the
 * event's cell, using the scratch points p1 and p2 for every calculation. getNextParticle recycles
 * particles once they finish moving, so the list grows only when every particle is busy.
 */
package yio.tro.bleentoro.game.game_objects.objects.pollution;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Incinerator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Vaporizer;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class PollutionManager {

    ObjectsLayer objectsLayer;
    public int pollution; //  sum of pollution
    public ArrayList<PollutionParticle> particles;
    /**
     * Scratch points shared by all spawn methods; their contents matter only during a single call.
     */
    PointYio p1, p2;
    float minParticleRadius, maxParticleRadius;


    public PollutionManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        particles = new ArrayList<>();
        p1 = new PointYio();
        p2 = new PointYio();
        defaultValues();
        initMetrics();
    }


    private void initMetrics() {
        // Particle radius ranges from 0.5% to 1% of the screen width; for a width of 1000, that is
        // 5 to 10.
        minParticleRadius = 0.005f * GraphicsYio.width;
        maxParticleRadius = minParticleRadius * 2;
    }


    public void move() {
        for (PollutionParticle pollutionParticle : particles) {
            pollutionParticle.move();
        }
    }


    public void onLiquidImpulseReachedEndOfTube(LiquidImpulse liquidImpulse, int directionFrom) {
        increasePollution();

        Cell cell = liquidImpulse.wayPoint.cell;
        double angle = Direction.getAngle(directionFrom);

        // p1 starts at the cell centre, then moves half a cell toward the flow angle and half a
        // cell a quarter turn back from it, ending on a corner of the cell.
        p1.setBy(cell.getPosition());
        p1.x += cell.getSize() / 2;
        p1.y += cell.getSize() / 2;
        p1.relocateRadial(cell.getSize() / 2, angle);
        p1.relocateRadial(cell.getSize() / 2, angle - Math.PI / 2);

        int q = 8;
        for (int i = 0; i < q; i++) {
            PollutionParticle particle = getNextParticle();
            initParticleRadius(particle);
            particle.setViewTypeAsLiquid(liquidImpulse.liquid.type);
            p2.setBy(p1);
            // Each launch point lies 0.2 to 0.8 cell sizes from that corner, along the opposite
            // quarter-turn direction, so launches spread along one cell edge; a draw of 0.5 gives
            // 0.2 + 0.3 = 0.5 cell sizes.
            double r = 0.2 + 0.6 * YioGdxGame.random.nextDouble();
            r *= cell.getSize();
            p2.relocateRadial(r, angle + Math.PI / 2);
            particle.setLaunchPosition(p2);
            r = YioGdxGame.random.nextDouble() * cell.getSize();
            // The finish lies up to one cell size beyond the launch point, within PI/6 (30
            // degrees) either side of the flow angle.
            double endAngle = angle + (2 * YioGdxGame.random.nextDouble() - 1) * (Math.PI / 6);
            p2.relocateRadial(r, endAngle);
            particle.setFinishPosition(p2);

            // Stepped once right away, so the particle starts moving from its new launch and
            // finish points.
            particle.move();
        }
    }


    private void initParticleRadius(PollutionParticle particle) {
        particle.setRadius(minParticleRadius + YioGdxGame.random.nextFloat() * (maxParticleRadius - minParticleRadius));
    }


    public void onMineralBurned(Incinerator incinerator, Mineral mineral) {
        increasePollution(2);

        // Pollution always rises, but bursts are limited by the incinerator's countdown: each
        // burst sets it to 60, and no burst starts while it stays positive.
        if (incinerator.particleCountDown > 0) return;
        incinerator.particleCountDown = 60;

        Cell cell = incinerator.getConnection();

        float s = cell.getSize();
        p1.setBy(cell.getPosition());
        p1.x += s / 2;
        p1.y += s / 2;

        int q = 10;
        for (int i = 0; i < q; i++) {
            PollutionParticle particle = getNextParticle();
            initParticleRadius(particle);
            particle.setLaunchPosition(p1);
            p2.setBy(p1);
            // Ten particles fly from the connection cell's centre at random angles to 0.8 to 1.0
            // cell sizes away, forming a rough ring.
            double r = 0.8 + 0.2 * YioGdxGame.random.nextDouble();
            r *= s;
            p2.relocateRadial(r, Yio.getRandomAngle());
            particle.setFinishPosition(p2);
            particle.move();
        }
    }


    public void onVaporizerReceivedBadLiquid(Vaporizer vaporizer, int liquidType) {
        // Each bad liquid adds 5 pollution, and unlike the incinerator, no countdown limits the
        // burst.
        increasePollution(5);

        Cell cell = vaporizer.getConnection();
        float s = cell.getSize();

        p1.setBy(cell.getPosition());
        p1.x += s / 2;
        p1.y += s / 2;

        int q = 8;
        for (int i = 0; i < q; i++) {
            PollutionParticle particle = getNextParticle();
            initParticleRadius(particle);
            particle.setViewTypeAsLiquid(liquidType);
            particle.setLaunchPosition(p1);
            p2.setBy(p1);
            double r = 0.8 + 0.2 * YioGdxGame.random.nextDouble();
            r *= s;
            // The base angle is a quarter turn from the vaporizer's direction, shifted by
            // nextInt(5) - 2 steps of PI/3; a draw of 0 gives -2 steps (120 degrees back), so
            // there are five possible directions, 60 degrees apart.
            double angle = Direction.getAngle(vaporizer.direction) + Math.PI / 2
                    + (YioGdxGame.random.nextInt(5) - 2) * (Math.PI / 3);
            p2.relocateRadial(r, angle);
            particle.setFinishPosition(p2);
            particle.move();
        }
    }


    /**
     * Returns the first free particle after resetting it; only when none is free is a new one
     * created and kept, so the list never shrinks.
     */
    private PollutionParticle getNextParticle() {
        for (PollutionParticle particle : particles) {
            if (particle.isFree()) {
                particle.defaultValues();
                return particle;
            }
        }

        PollutionParticle particle = new PollutionParticle();
        Yio.addByIterator(particles, particle);
        return particle;
    }


    public void defaultValues() {
        pollution = 0;
    }


    public void increasePollution(int am) {
        pollution += am;
    }


    public void increasePollution() {
        increasePollution(1);
    }


}
