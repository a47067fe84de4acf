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
            case 1:
                return kotlin.coroutines.CombinedContext.a((java.lang.String) first, (kotlin.coroutines.CoroutineContext.Element) second);
            case 2:
                return kotlin.coroutines.CoroutineContext.DefaultImpls.a((kotlin.coroutines.CoroutineContext) first, (kotlin.coroutines.CoroutineContext.Element) second);
            case 3:
                return kotlinx.coroutines.CoroutineContextKt.c((java.lang.Boolean) first, (kotlin.coroutines.CoroutineContext.Element) second);
            case 4:
                return kotlinx.coroutines.CoroutineContextKt.b((kotlin.coroutines.CoroutineContext) first, (kotlin.coroutines.CoroutineContext.Element) second);
            case 5:
                return kotlinx.coroutines.debug.internal.ConcurrentWeakMap.a(first, second);
            case 6:
                return kotlinx.coroutines.debug.internal.ConcurrentWeakMap.b(first, second);
            case 7:
                return kotlinx.coroutines.flow.internal.SafeCollector.a((java.lang.Integer) first, (kotlin.coroutines.CoroutineContext.Element) second);
            // Any kind above 7 uses the Drive comparator rather than failing.
            default:
                return mic.app.gastosdiarios_clasico.google.DriveV3.compareBackupDates((mic.app.gastosdiarios_clasico.models.ModelFileBackup) first, (mic.app.gastosdiarios_clasico.models.ModelFileBackup) second);
        }
    }
}
