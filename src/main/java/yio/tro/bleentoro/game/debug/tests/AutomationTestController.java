/*
 * Runs a fixed list of tests in order and collects a summary of failures. onStart resets the
 * counters and starts the first test whose isAutomated is true. After that, move drives two
 * RepeatYio timers. One, with period 30, finishes the current test once it has ended and the game
 * view has fully faded out, then starts the next automated test or shows the results scene. The
 * other, with period 10, shows the in-progress scene when the view is fully shown after the
 * current test has ended. currentTestIndex is the shared cursor, and isValid means it still points
 * inside the list.
 */
package yio.tro.bleentoro.game.debug.tests;

import java.util.ArrayList;

import yio.tro.bleentoro.MovableYio;
import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.debug.tests.gameplay_tests.TestBasicComposition;
import yio.tro.bleentoro.game.debug.tests.gameplay_tests.TestCombinator;
import yio.tro.bleentoro.game.debug.tests.gameplay_tests.TestManyGames;
import yio.tro.bleentoro.game.debug.tests.gameplay_tests.TestSameSpeed;
import yio.tro.bleentoro.game.debug.tests.other_tests.TestCheckFactorYio;
import yio.tro.bleentoro.game.debug.tests.other_tests.TestSceneColorWheel;
import yio.tro.bleentoro.game.debug.tests.other_tests.TestSceneExtra;
import yio.tro.bleentoro.game.debug.tests.other_tests.TestSceneSnake;
import yio.tro.bleentoro.game.debug.tests.other_tests.TestScenesSlideshow;
import yio.tro.bleentoro.game.debug.tests.snapshot_tests.TestSnap1;
import yio.tro.bleentoro.game.debug.tests.snapshot_tests.TestSnap2;
import yio.tro.bleentoro.game.debug.tests.snapshot_tests.TestSnap3;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.RepeatYio;

public class AutomationTestController implements MovableYio{

    YioGdxGame yioGdxGame;
    RepeatYio<AutomationTestController> repeatCheckToStartNextTest;
    RepeatYio<AutomationTestController> repeatCheckToDestroyGameView;
    ArrayList<AbstractTest> tests;
    /**
     * Set to -1 before the first search and equal to tests.size() once every test has been passed
     * over.
     */
    int currentTestIndex;
    /**
     * Counts every finished test, passed or failed; onStart resets it.
     */
    int totalTests;
    ArrayList<AbstractTest> failedTests;


    public AutomationTestController(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;

        createTests();

        createRepeats();

        failedTests = new ArrayList<>();
    }


    private void addTests() {
        // The array order is the run order. Entries whose isAutomated is false, such as
        // TestManyGames, stay in the list, but findNextAutomatedTest skips them.
        AbstractTest[] testsArray = {
                new TestScenesSlideshow(),
                new TestBasicComposition(),
                new TestCombinator(),
                new TestSameSpeed(),
                new TestCheckFactorYio(),
                new TestSceneColorWheel(),
                new TestManyGames(),
                new TestSceneExtra(),
                new TestSnap1(),
                new TestSnap2(),
                new TestSnap3(),
                new TestSceneSnake(),
        };

        for (int i = 0; i < testsArray.length; i++){
            add(testsArray[i]);
        }
    }


    private void createTests() {
        tests = new ArrayList<>();

        addTests();

        updateTestReferences();
    }


    /**
     * Gives each test the shared game instance; the constructor calls it once through createTests.
     */
    public void updateTestReferences(){
        for (AbstractTest test : tests) {
            test.setYioGdxGame(yioGdxGame);
        }
    }


    private void add(AbstractTest test) {
        tests.add(test);
    }


    private void createRepeats() {
        repeatCheckToStartNextTest = new RepeatYio<AutomationTestController>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToStartNextTest();
            }
        };

        repeatCheckToDestroyGameView = new RepeatYio<AutomationTestController>(this, 10) {
            @Override
            public void performAction() {
                parent.checkToDestroyGameView();
            }
        };
    }


    private void checkToDestroyGameView() {
        if (!isValid()) return;
        // Acts only when the appear factor has reached 1 and the current test is no longer valid.
        if (yioGdxGame.gameView.appearFactor.get() < 1) return;
        AbstractTest currentTest = tests.get(currentTestIndex);
        if (currentTest.isValid()) return;

        Scenes.inProcessOfAutomatedTesting.create();
    }


    /**
     * Builds the lines for the results scene: the total, a blank line, then either a success line
     * or one line per failed test name.
     */
    private ArrayList<String> getResults() {
        ArrayList<String> stringsList = new ArrayList<>();

        stringsList.add("Total tests: " + totalTests);
        stringsList.add("");

        if (failedTests.size() == 0) {
            stringsList.add("Everything is fine.");
        } else {
            stringsList.add("Failed tests:");
            for (AbstractTest test : failedTests) {
                stringsList.add("- " + test.getName());
            }
        }

        return stringsList;
    }


    /**
     * Always advances at least one step, so starting from -1 it reaches the first automated test.
     * With A (automated), B (not) and C (automated) at index 0, it moves to 2 and skips B. If no
     * automated test is left, it stops at tests.size().
     */
    private void findNextAutomatedTest() {
        do {
            currentTestIndex++;
            if (!isValid()) return;
        } while (!tests.get(currentTestIndex).isAutomated());
    }


    @Override
    public void onStart() {
        currentTestIndex = -1;
        totalTests = 0;
        failedTests.clear();

        findNextAutomatedTest();

        // When no test is automated, the index already equals tests.size() and nothing starts.
        if (!isValid()) return;
        tests.get(currentTestIndex).start();
    }


    public void checkToStartNextTest() {
        if (!isValid()) return;
        // The next test waits until the game view has fully faded out (appear factor 0), so it
        // does not start while the previous game is still visible.
        if (yioGdxGame.gameView.appearFactor.get() > 0) return;
        AbstractTest currentTest = tests.get(currentTestIndex);
        if (currentTest.isValid()) return;

        finishTest(currentTest);
        findNextAutomatedTest();

        if (!isValid()) {
            // The cursor has passed the end of the list: the results scene is created first, then
            // given the summary lines.
            Scenes.automatedTestingResults.create();
            Scenes.automatedTestingResults.setResults(getResults());
            return;
        }

        AbstractTest nextTest = tests.get(currentTestIndex);
        nextTest.start();
    }


    private void finishTest(AbstractTest test) {
        totalTests++;

        // result 2 means the test failed
        if (test.getResult() != 2) return;

        // Only a result of 2 reaches this line; any other result counts toward totalTests alone.
        Yio.addToEndByIterator(failedTests, test);
    }


    @Override
    public void move() {
        repeatCheckToStartNextTest.move();
        repeatCheckToDestroyGameView.move();
    }


    @Override
    public boolean isValid() {
        // True from the starting -1 up to the last index, and false once the cursor runs past the
        // end.
        return currentTestIndex < tests.size();
    }


    public ArrayList<AbstractTest> getTests() {
        return tests;
    }
}
