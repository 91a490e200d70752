/*
 * Prints the number of unique campaign levels once when started. It is not automated and its
 * validity check always returns false.
 */
package yio.tro.bleentoro.game.debug.tests.other_tests;

import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.debug.tests.AbstractTest;

public class TestNumberOfCampaignLevels extends AbstractTest{
    @Override
    public boolean isAutomated() {
        return false;
    }


    @Override
    protected boolean isTestValid() {
        return false;
    }


    @Override
    public void onStart() {
        // The count comes from the shared LevelStorage instance, read once at start.
        int numberOfUniqueLevels = LevelStorage.getInstance().getNumberOfUniqueLevels();

        System.out.println();
        System.out.println("TestNumberOfCampaignLevels.onStart");
        System.out.println("numberOfUniqueLevels = " + numberOfUniqueLevels);
    }


    @Override
    public void move() {

    }
}
