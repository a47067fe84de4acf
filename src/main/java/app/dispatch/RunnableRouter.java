package app.dispatch;

// Runs the two-argument task selected by kind.
public final class RunnableRouter implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The types of first and second depend on kind. Nothing is checked here; a wrong pairing only
     * surfaces as a ClassCastException when run() executes, which may be on another thread.
     */
    public RunnableRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each case casts first and second to fixed types, and the order varies by case.
        // Renumbering or inserting cases shifts every caller that built a router with a literal
        // kind.
        switch (kind) {
            case 0:
                mic.app.gastosdiarios_clasico.dropbox.DropboxV7.updateTextView((mic.app.gastosdiarios_clasico.dropbox.DropboxV7) first, (android.widget.TextView) second);
                return;
            case 1:
                androidx.browser.trusted.TrustedWebActivityServiceConnectionPool.a((androidx.browser.trusted.TrustedWebActivityServiceConnectionPool) first, (android.net.Uri) second);
                return;
            case 2:
                androidx.constraintlayout.motion.widget.ViewTransition.a((androidx.constraintlayout.motion.widget.ViewTransition) first, (android.view.View[]) second);
                return;
            case 3:
                androidx.core.content.res.ResourcesCompat.FontCallback.a((androidx.core.content.res.ResourcesCompat.FontCallback) first, (android.graphics.Typeface) second);
                return;
            case 4:
                androidx.lifecycle.DispatchQueue.a((androidx.lifecycle.DispatchQueue) first, (java.lang.Runnable) second);
                return;
            case 5:
                androidx.room.MultiInstanceInvalidationClient$callback$1.a((androidx.room.MultiInstanceInvalidationClient) first, (String[]) second);
                return;
            case 6:
                // Here first is the Runnable and second the executor, the opposite of case 4,
                // where the queue comes first and the Runnable second.
                androidx.room.TransactionExecutor.a((java.lang.Runnable) first, (androidx.room.TransactionExecutor) second);
                return;
            case 7:
                androidx.work.impl.background.greedy.TimeLimiter.a((androidx.work.impl.background.greedy.TimeLimiter) first, (androidx.work.impl.StartStopToken) second);
                return;
            case 8:
                // The list is passed first and the tracker second, unlike most cases, where the
                // owning object comes first.
                androidx.work.impl.constraints.trackers.ConstraintTracker.a((java.util.List) first, (androidx.work.impl.constraints.trackers.ConstraintTracker) second);
                return;
            case 9:
                com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService.a((com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService) first, (android.app.job.JobParameters) second);
                return;
            case 10:
                com.google.common.cache.RemovalListeners.b((com.google.common.cache.RemovalListener) first, (com.google.common.cache.RemovalNotification) second);
                return;
            case 11:
                com.google.firebase.crashlytics.internal.metadata.UserMetadata.b((com.google.firebase.crashlytics.internal.metadata.UserMetadata) first, (java.util.List) second);
                return;
            case 12:
                androidx.fragment.app.strictmode.FragmentStrictMode.a((androidx.fragment.app.strictmode.FragmentStrictMode.Policy) first, (androidx.fragment.app.strictmode.Violation) second);
                return;
            case 13:
                // Same method family as case 12, but first is a String rather than a Policy, so
                // the two kinds are not interchangeable.
                androidx.fragment.app.strictmode.FragmentStrictMode.b((java.lang.String) first, (androidx.fragment.app.strictmode.Violation) second);
                return;
            case 14:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.dismissProgressDialog((mic.app.gastosdiarios_clasico.fragments.FragmentAccounts) first, (android.app.ProgressDialog) second);
                return;
            case 15:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.updateListView((mic.app.gastosdiarios_clasico.fragments.FragmentAccounts) first, (android.widget.ListView) second);
                return;
            // Any kind above 15, or a negative one, falls through to FragmentCurrencyFormat, so an
            // out-of-range kind runs this task instead of failing.
            default:
                mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat.updateListView((mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat) first, (android.widget.ListView) second);
                return;
        }
    }
}
