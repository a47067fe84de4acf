package app.dispatch;

// Runs one of the Dropbox tasks selected by kind.
public final class DropboxRunnable implements Runnable {
    public final int kind;
    public final mic.app.gastosdiarios_clasico.dropbox.DropboxV7 target;

    /**
     * Target comes before kind here, unlike RunnableRouter, whose constructor takes kind first.
     */
    public DropboxRunnable(mic.app.gastosdiarios_clasico.dropbox.DropboxV7 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only 0 is matched explicitly. Every other value, including negatives, runs finishTask,
        // so a kind meant for a third task would silently finish instead.
        switch (kind) {
            case 0:
                mic.app.gastosdiarios_clasico.dropbox.DropboxV7.startTask(target);
                return;
            default:
                mic.app.gastosdiarios_clasico.dropbox.DropboxV7.finishTask(target);
                return;
        }
    }
}
