package app.dispatch;

// Two-argument function that delegates to the implementation selected by kind.
public final class FunctionRouter implements kotlin.jvm.functions.Function2 {
    public final int kind;

    /**
     * No captured state; the two operands arrive with each invoke call, so one instance per kind
     * can be shared.
     */
    public FunctionRouter(int kind) {
        this.kind = kind;
    }

    /**
     * Argument types depend on kind. A wrong pairing fails with ClassCastException when invoke
     * runs, and the result type is whatever the selected method returns.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                // Cases 0 and the default both compare two ModelFileBackup values, one for Dropbox
                // and one for Drive, so a shared comparator can be selected by kind alone.
                return mic.app.gastosdiarios_clasico.dropbox.DropboxV7.compareBackupDates((mic.app.gastosdiarios_clasico.models.ModelFileBackup) first, (mic.app.gastosdiarios_clasico.models.ModelFileBackup) second);
            // Any kind other than 0 uses the Drive comparator rather than failing.
            default:
                return mic.app.gastosdiarios_clasico.google.DriveV3.compareBackupDates((mic.app.gastosdiarios_clasico.models.ModelFileBackup) first, (mic.app.gastosdiarios_clasico.models.ModelFileBackup) second);
        }
    }
}
