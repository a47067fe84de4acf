package app.dispatch;

// Forwards a view click to the handler selected by kind.
public final class ViewClickRouter implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Target comes before kind in this constructor, the reverse of the other routers that take
     * kind first.
     */
    public ViewClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The kind value is fixed at construction and alone picks the handler; target is cast to
        // that handler's class, so a mismatched pair fails with ClassCastException only when the
        // click arrives, not when the listener is built.
        switch (kind) {
            case 0:
                mic.app.gastosdiarios_clasico.dropbox.ActivityDropboxAuth.onViewClick((mic.app.gastosdiarios_clasico.dropbox.ActivityDropboxAuth) target, view);
                return;
            case 1:
                mic.app.gastosdiarios_clasico.dropbox.DropboxV7.onViewClick((mic.app.gastosdiarios_clasico.dropbox.DropboxV7) target, view);
                return;
            case 3:
                mic.app.gastosdiarios_clasico.utils.BalanceView.onViewClick((mic.app.gastosdiarios_clasico.utils.BalanceView) target, view);
                return;
            // Every kind other than 0, 1 and 3 lands here, so an unlisted or mistyped kind is not
            // rejected; it is treated as a DialogLoading target.
            default:
                mic.app.gastosdiarios_clasico.dialogs.DialogLoading.onViewClick((mic.app.gastosdiarios_clasico.dialogs.DialogLoading) target, view);
                return;
        }
    }
}
