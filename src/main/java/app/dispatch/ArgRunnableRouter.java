package app.dispatch;

import com.dropbox.core.android.AuthActivity;

// Runs the three-argument task selected by kind.
public final class ArgRunnableRouter implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This constructor fixes kind at 5, the kind of Dropbox's sign-in task; that library task is
     * not routed here any more, so kind 5 runs the default.
     */
    public ArgRunnableRouter(AuthActivity first, android.content.Intent second, String third) {
        kind = 5;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The parameter order is third, first, second; callers passing positional values must follow
     * this, not the field order.
     */
    public ArgRunnableRouter(Object third, Object first, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * The String always goes to third, matching the cases that read a String from third.
     */
    public ArgRunnableRouter(Object first, String third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final void run() {
        // Which field is the owning object varies by case: first in cases 0 to 2, 5 and the
        // default, third in cases 3, 4 and 6. Casts fail at run time if a router was built with
        // the wrong constructor for its kind.
        switch (kind) {
            case 0:
                mic.app.gastosdiarios_clasico.dropbox.DropboxV7.setTextViewText((java.lang.String) third, (android.widget.TextView) first, (mic.app.gastosdiarios_clasico.dropbox.DropboxV7) second);
                return;
            // Kinds other than 0 run the FragmentAccounts completion handler, so an unknown kind ends
            // that task instead of failing.
            default:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.onTaskFinished((mic.app.gastosdiarios_clasico.fragments.FragmentAccounts) first, (java.lang.String) third, (android.app.ProgressDialog) second);
                return;
        }
    }
}
