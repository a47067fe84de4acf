/*
 * Shared item-click listener for list dialogs in the category editor, record editor, fragments and
 * backup servers, dispatching by mode to one of twenty-five static handlers. Three untyped slots
 * carry what each handler needs, and the mode fixes their casts. Usually second is a list source
 * and third the dialog to act on. Modes 12, 14, 20 and 21 instead take an AdapterList and a
 * TextView, and mode 18 takes an AdapterListAccounts as third. The second constructor builds the
 * mode 17 shape directly, so home-screen callers need not place the arguments themselves.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.adapters.AdapterList;
import mic.app.gastosdiarios_clasico.adapters.AdapterListAccounts;
import mic.app.gastosdiarios_clasico.fragments.FragmentAccounts;
import mic.app.gastosdiarios_clasico.fragments.FragmentAddRecord;
import mic.app.gastosdiarios_clasico.fragments.FragmentAgenda;
import mic.app.gastosdiarios_clasico.fragments.FragmentBudgets;
import mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat;
import mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords;
import mic.app.gastosdiarios_clasico.fragments.FragmentHome;
import mic.app.gastosdiarios_clasico.fragments.FragmentIntro01;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;
import mic.app.gastosdiarios_clasico.fragments.FragmentSettings;
import mic.app.gastosdiarios_clasico.server.backups.ServerBackups;
import mic.app.gastosdiarios_clasico.server.backups.ServerBackupsS3;

public final class ListItemDispatcher implements AdapterView.OnItemClickListener {

    /**
     * Values 0 to 23 are explicit; 24 and anything else reach ServerBackupsS3.onListItemClick, so
     * a wrong mode lands there instead of failing.
     */
    public final int mode;
    /**
     * Owner whose handler runs. It must be an instance of the class the mode names, or the cast
     * throws on the first click.
     */
    public final Object first;
    /**
     * Data or view paired with the owner; depending on mode, a List, ArrayList, View or
     * AdapterList.
     */
    public final Object second;
    /**
     * Usually the Dialog to act on; for the adapter modes a TextView, and for mode 18 the account
     * adapter.
     */
    public final Object third;

    public ListItemDispatcher(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long id) {
        // Each case passes the clicked position i and row id unchanged, so handlers index their
        // own list with i. Null slots pass the casts and reach the handler as null.
        switch(mode) {
            case 0 -> ActivityEditCategories.onViewListItemClick((ActivityEditCategories) first, (View) second, (Dialog) third, adapterView, view, i, id);
            case 1 -> ActivityEditRecords.onListDialogItemClick((ActivityEditRecords) first, (List) second, (Dialog) third, adapterView, view, i, id);
            case 2 -> ActivityEditRecords.onArrayListItemClick((ActivityEditRecords) first, (ArrayList) second, (Dialog) third, adapterView, view, i, id);
            case 3 -> FragmentAccounts.onArrayListItemClick((FragmentAccounts) first, (ArrayList) second, (Dialog) third, adapterView, view, i, id);
            case 4 -> FragmentAccounts.onListItemClick((FragmentAccounts) first, (List) second, (Dialog) third, adapterView, view, i, id);
            case 5 -> FragmentAccounts.onViewListItemClick((FragmentAccounts) first, (View) second, (Dialog) third, adapterView, view, i, id);
            case 6 -> FragmentAddRecord.onArrayListItemClick((FragmentAddRecord) first, (ArrayList) second, (Dialog) third, adapterView, view, i, id);
            case 7 -> FragmentAddRecord.onListItemClick((FragmentAddRecord) first, (List) second, (Dialog) third, adapterView, view, i, id);
            case 8 -> FragmentAgenda.onArrayListItemClick((FragmentAgenda) first, (ArrayList) second, (Dialog) third, adapterView, view, i, id);
            case 9 -> FragmentAgenda.onListItemClick((FragmentAgenda) first, (List) second, (Dialog) third, adapterView, view, i, id);
            case 10 -> FragmentBudgets.onViewListItemClick((FragmentBudgets) first, (View) second, (Dialog) third, adapterView, view, i, id);
            case 11 -> FragmentBudgets.onListItemClick((FragmentBudgets) first, (List) second, (Dialog) third, adapterView, view, i, id);
            case 12 -> FragmentBudgets.onAdapterListItemClick((FragmentBudgets) first, (AdapterList) second, (TextView) third, adapterView, view, i, id);
            case 13 -> FragmentCurrencyFormat.onViewListItemClick((FragmentCurrencyFormat) first, (View) second, (Dialog) third, adapterView, view, i, id);
            case 14 -> FragmentFrequentRecords.onAdapterListItemClick((FragmentFrequentRecords) first, (AdapterList) second, (TextView) third, adapterView, view, i, id);
            case 15 -> FragmentFrequentRecords.onArrayListItemClick((FragmentFrequentRecords) first, (ArrayList) second, (Dialog) third, adapterView, view, i, id);
            case 16 -> FragmentFrequentRecords.onViewListItemClick((FragmentFrequentRecords) first, (View) second, (Dialog) third, adapterView, view, i, id);
            // Unlike the other list modes, this handler takes the dialog before the list, so third
            // is passed ahead of second. The slot roles stay the same: second is the list and
            // third the dialog.
            case 17 -> FragmentHome.onListItemClick((FragmentHome) first, (Dialog) third, (List) second, adapterView, view, i, id);
            case 18 -> FragmentHome.onAccountItemClick((FragmentHome) first, (List) second, (AdapterListAccounts) third, adapterView, view, i, id);
            case 19 -> FragmentIntro01.onCurrencyItemClick((FragmentIntro01) first, (List) second, (Dialog) third, adapterView, view, i, id);
            case 20 -> FragmentReportByCategory.onAdapterListItemClick((FragmentReportByCategory) first, (AdapterList) second, (TextView) third, adapterView, view, i, id);
            case 21 -> FragmentReportByDate.onAdapterListItemClick((FragmentReportByDate) first, (AdapterList) second, (TextView) third, adapterView, view, i, id);
            case 22 -> FragmentSettings.onListItemClick((FragmentSettings) first, (List) second, (Dialog) third, adapterView, view, i, id);
            case 23 -> ServerBackups.onListItemClick((ServerBackups) first, (List) second, (Dialog) third, adapterView, view, i, id);
            default -> ServerBackupsS3.onListItemClick((ServerBackupsS3) first, (List) second, (Dialog) third, adapterView, view, i, id);
        }
    }

    // Always dispatches to the home screen list handler (mode 17).
    public ListItemDispatcher(FragmentHome home, Dialog dialog, List items) {
        // Puts the list in second and the dialog in third, matching the casts in the mode 17 case;
        // swapping them would fail at click time.
        this.mode = 17;
        this.first = home;
        this.third = dialog;
        this.second = items;
    }
}
