/*
 * Declares two callbacks: one for when level creation ends and one for each indexed expensive
 * loading step.
 */
package yio.tro.bleentoro.game.loading;

public interface LoadingListener {

    void onLevelCreationEnd();
    void makeExpensiveLoadingStep(int stepIndex);

}
