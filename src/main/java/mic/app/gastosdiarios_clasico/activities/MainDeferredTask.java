/*
 * Runnable that ActivityMain can post to run either its deferred task (mode 0) or, for any other
 * mode, its deferred update.
 */
package mic.app.gastosdiarios_clasico.activities;

public final class MainDeferredTask implements Runnable {

    public final int mode;
    public final ActivityMain main;

    public MainDeferredTask(ActivityMain main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0 -> ActivityMain.runDeferredTask(main);
            default -> ActivityMain.runDeferredUpdate(main);
        }
    }
}
