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
            case 14:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.dismissProgressDialog((mic.app.gastosdiarios_clasico.fragments.FragmentAccounts) first, (android.app.ProgressDialog) second);
                return;
            case 15:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.updateListView((mic.app.gastosdiarios_clasico.fragments.FragmentAccounts) first, (android.widget.ListView) second);
                return;
            // Any kind other than 0, 14 and 15 falls through to FragmentCurrencyFormat, so an
            // out-of-range kind runs this task instead of failing.
            default:
                mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat.updateListView((mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat) first, (android.widget.ListView) second);
                return;
        }
    }
}
