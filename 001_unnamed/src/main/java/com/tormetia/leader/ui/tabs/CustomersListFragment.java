/*
 * Shows the full customer list in the stored list order and keeps the title, options menu and
 * empty state in step with it. buildQuery asks DbHelper for the customers query on each load, and
 * onLoadFinished sets the title from the row count. Each options item writes a preference or
 * clears missed calls, then calls reloadData so the next load reflects the change;
 * onPrepareOptionsMenu reads the same preferences back into the check marks. The empty state
 * offers an import through MainActivity, followed by dialogs that can turn off one leads
 * preference. The floating button opens EditContactActivity to add a customer.
 */
package com.tormetia.leader.ui.tabs;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;

import com.tormetia.leader.R;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.ui.EditContactActivity;
import com.tormetia.leader.ui.MainActivity;
import com.tormetia.leader.utils.MessageDialog;

import java.util.Set;

public class CustomersListFragment extends BaseCustomersListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The floating button is requested in onCreate, before any view exists, with the
        // new-customer text as its label.
        setHasFloatingActionButton(true, getString(R.string.button_new_customer));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setNoDataImageResource(R.drawable.person);
        setNoDataTitle(getString(R.string.fragment_done_calls_no_data_title));
        setNoDataSubtitle(getString(R.string.fragment_done_calls_no_data_message));

        // The no-data button is made visible here and reused as the import action for an empty
        // list.
        Button button = getNoDataButton();
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.menu_import_customers_leads);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).importData(new MainActivity.OnImportFromContactsCompleted() {
                    @Override
                    public void onImportFromContactsCompleted(int importCount) {
                        // Nothing is shown when the import added no contacts; otherwise two
                        // dialogs follow, the second only after a choice in the first.
                        if (importCount > 0) {
                            // The success dialog is wrapped in a Runnable so that both answers of
                            // the first dialog can end by showing it.
                            final Runnable showSuccessDialog = new Runnable() {
                                @Override
                                public void run() {
                                    new MessageDialog(getActivity(), false)
                                            .setHasCancelButton(true)
                                            .setCancelable(true)
                                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.good_job))
                                            .setTitle(getString(R.string.prompt_after_import_customers2_title))
                                            .setMessage(getString(R.string.prompt_after_import_customers2_message))
                                            .addActionButton(getString(android.R.string.ok), MessageDialog.ActionButtonType.NORMAL, null)
                                            .show();
                                }
                            };

                            // This first dialog has no cancel button and cannot be cancelled, so
                            // the user must pick one of its two options to reach the success
                            // dialog.
                            new MessageDialog(getActivity(), false)
                                    .setHasCancelButton(false)
                                    .setCancelable(false)
                                    .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.good_job))
                                    .setTitle(getString(R.string.prompt_after_import_customers1_title))
                                    .setMessage(getString(R.string.prompt_after_import_customers1_message))
                                    .addActionButton(getString(R.string.prompt_after_import_customers1_option_yes), MessageDialog.ActionButtonType.NORMAL, new Runnable() {
                                        @Override
                                        public void run() {
                                            // Choosing yes turns off the preference for including
                                            // incoming and outgoing calls from contacts in leads
                                            // before the success dialog appears.
                                            Prefs.setLeadsIncludeIncomingOutgoingCallFromContact(getActivity(), false);
                                            showSuccessDialog.run();
                                        }
                                    })
                                    .addActionButton(getString(R.string.prompt_after_import_customers1_option_no), MessageDialog.ActionButtonType.NORMAL, new Runnable() {
                                        @Override
                                        public void run() {
                                            showSuccessDialog.run();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected String[] buildQuery(Intent query) {
        // The query Intent is ignored; the SQL depends only on the stored customers list order.
        return DbHelper.getCustomersQuery(Prefs.getCustomersListOrder(getActivity()));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        // The title counts the rows of the loaded cursor: 12 rows format the count title with 12,
        // and 0 rows use the none title instead.
        int customersCount = data.getCount();
        if (customersCount == 0) setTitle(R.string.title_customers_none);
        else setTitle(getString(R.string.title_customers_count, customersCount));
    }

    @Override
    protected void onFloatingButtonClick() {
        startActivity(new Intent(getActivity(), EditContactActivity.class));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.options_customers_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Check marks are recomputed from preferences each time the menu is prepared, so the item
        // matching the stored order is checked and the other two are cleared.
        menu.findItem(R.id.showLabels).setChecked(Prefs.getLabelsShowInCustomersList(getActivity()));
        Prefs.ListOrder listOrder = Prefs.getCustomersListOrder(getActivity());
        menu.findItem(R.id.listOrderAlphabet).setChecked(listOrder == Prefs.ListOrder.Alphabet);
        menu.findItem(R.id.listOrderDateAdded).setChecked(listOrder == Prefs.ListOrder.DateAdded);
        menu.findItem(R.id.listOrderDateEvent).setChecked(listOrder == Prefs.ListOrder.DateEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clearMissedCalls:
                DialogInterface.OnClickListener dialogOkClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DbHelper.getInstance(getActivity()).clearMissedCalls(true, false);
                        reloadData();
                    }
                };
                // The confirmation is shown only the first time; afterwards the listener is
                // invoked directly, which works because its onClick ignores the dialog and button
                // arguments.
                if (Prefs.getShowedRemoveMissedCallMessage(getActivity())) {
                    dialogOkClickListener.onClick(null, 0);
                }
                else {
                    // The flag is set before the dialog appears, so even if that first prompt is
                    // cancelled, later clears run without asking.
                    Prefs.setShowedRemoveMissedCallMessage(getActivity(), true);
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.prompt_message_remove_missed_call)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.yes, dialogOkClickListener)
                            .setNeutralButton(android.R.string.cancel, null)
                            .show();
                }
                break;
            case R.id.showLabels:
                // The labels preference is flipped and the list reloaded so rows are rebuilt with
                // the new setting.
                Prefs.setLabelsShowInCustomersList(getActivity(), !Prefs.getLabelsShowInCustomersList(getActivity()));
                reloadData();
                return true;
            case R.id.listOrderAlphabet:
                // Each order option stores its order and reloads, so buildQuery picks it up on the
                // next load.
                Prefs.setCustomersListOrder(getActivity(), Prefs.ListOrder.Alphabet);
                reloadData();
                return true;
            case R.id.listOrderDateAdded:
                Prefs.setCustomersListOrder(getActivity(), Prefs.ListOrder.DateAdded);
                reloadData();
                return true;
            case R.id.listOrderDateEvent:
                Prefs.setCustomersListOrder(getActivity(), Prefs.ListOrder.DateEvent);
                reloadData();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void addLeads(Set<Long> checkedIds) {
        super.addLeads(checkedIds);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        boolean ret = super.onCreateActionMode(mode, menu);

        // The hide, unhide and add-customer actions are hidden in this list's selection mode; each
        // lookup is null-checked because findItem returns null when the menu lacks that item.
        MenuItem item = menu.findItem(R.id.actionHide);
        if (item != null) item.setVisible(false);

        item = menu.findItem(R.id.actionUnhide);
        if (item != null) item.setVisible(false);

        item = menu.findItem(R.id.actionAddCustomer);
        if (item != null) item.setVisible(false);

        return ret;
    }
}
