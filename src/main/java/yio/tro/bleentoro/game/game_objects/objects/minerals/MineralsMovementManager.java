package yio.tro.bleentoro.game.game_objects.objects.minerals;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * Keeps a ring of staggered FactorYio values so that, at any tick, one of them is close to
 * completing its run toward 1. The constructor counts how many move() steps a launched factor
 * needs to reach 1, creates that many factors, and sets fStep to the reciprocal of that count.
 * start() relaunches the factors so that each one is one step further along than the one before.
 * Each move() relaunches finished factors and marks as current the one in its last step before 1.
 * stopFactor is fixed at value 1 and stopped.
 */
public class MineralsMovementManager {

    ArrayList<FactorYio> factors;
    public FactorYio currentFactor, stopFactor;
    int numberOfFactors;
    float fStep;
    MineralsManager mineralsManager;


    public MineralsMovementManager(MineralsManager mineralsManager) {
        this.mineralsManager = mineralsManager;
        factors = new ArrayList<>();
        currentFactor = null;
        stopFactor = new FactorYio();
        numberOfFactors = 0;

        updateNumberOfFactors();
        createFactors();
        updateStopFactor();
    }


    void start() {
        resetFactorPositions();
    }


    /**
     * Factor k is moved k times after launch. With N factors this puts one factor on each of the N
     * steps of the cycle, and factor 0 becomes current.
     */
    private void resetFactorPositions() {
        int step = 0;
        for (FactorYio factor : factors) {
            launchFactor(factor);
            for (int i = 0; i < step; i++) {
                factor.move();
            }
            step++;
        }

        FactorYio factorYio = factors.get(0);
        setCurrentFactor(factorYio);
    }


    private void updateStopFactor() {
        stopFactor.setValues(1, 0);
        stopFactor.stop();
    }


    private void createFactors() {
        for (int i = 0; i < numberOfFactors; i++) {
            factors.add(new FactorYio());
        }
    }


    /**
     * Counts the moves a fresh factor takes to reach at least 1. Example: if it takes 20 moves,
     * numberOfFactors = 20 and fStep = 0.05.
     */
    private void updateNumberOfFactors() {
        numberOfFactors = 0;

        FactorYio factor = new FactorYio();
        launchFactor(factor);
        while (factor.get() < 1) {
            factor.move();
            numberOfFactors++;
        }

        fStep = 1f / (float)numberOfFactors;
    }


    private void launchFactor(FactorYio factor) {
        factor.setValues(0, 0);
        factor.appear(0, 0.8);
    }


    void move() {
        for (FactorYio factor : factors) {
            // A factor sitting exactly at 1 is relaunched and then still moved in the same pass.
            if (factor.get() == 1) {
                launchFactor(factor);
            } else if (factor.get() > 1 - fStep) {
                setCurrentFactor(factor);
            }
            factor.move();
        }
    }


    public void setCurrentFactor(FactorYio factorYio) {
        currentFactor = factorYio;
    }


    public double getMinimumFactorValue() {
        // Starts at 1, so the result is 1 when no factor is below it.
        float min = 1;
        for (FactorYio factor : factors) {
            if (factor.get() < min) min = factor.get();
        }

        return min;
    }


    public void showInConsole() {
        System.out.println("");
        System.out.println("Movement factors:");
        for (FactorYio factor : factors) {
            System.out.println("- " + factor);
        }
    }
}
