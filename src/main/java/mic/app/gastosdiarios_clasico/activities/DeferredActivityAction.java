/*
 * Runnable that, when run, calls the runDeferredTask hook of one of five activities, chosen by
 * mode, on the stored target.
 */
package mic.app.gastosdiarios_clasico.activities;

public final class DeferredActivityAction implements Runnable {

    public final int mode;
    public final Object target;

    public DeferredActivityAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        // Modes 0 to 3 map to fixed activities; any other value reaches ActivityUpdateWeeks. A
        // target of the wrong class fails the cast only when run.
        switch(mode) {
            case 0 -> ActivityMain.runDeferredTask((ActivityMain) target);
            case 1 -> ActivityDailyExpenses4Login.runDeferredTask((ActivityDailyExpenses4Login) target);
            case 2 -> ActivityEditCategories.runDeferredTask((ActivityEditCategories) target);
            case 3 -> ActivitySplash.runDeferredTask((ActivitySplash) target);
            default -> ActivityUpdateWeeks.runDeferredTask((ActivityUpdateWeeks) target);
        }
    }
}
