/*
 * Lists leads with an ordering and label display chosen from Prefs, and handles the actions
 * available from that list. buildQuery reads the current order from Prefs each time, so every
 * option that changes a preference calls reloadData to re-run the query with it. onLoadFinished
 * turns the cursor's row count into the title. When the list is empty, a button imports contacts
 * through the hosting MainActivity and, if anything was imported, walks the user through a
 * question dialog and then a success dialog. Action mode reuses the base customers list menu but
 * hides the items for moving to leads and unhiding.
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
import com.tormetia.leader.utils.FragmentHostActivity;
import com.tormetia.leader.utils.MessageDialog;

/**
 * Shares the list, adapter and action mode behaviour of BaseCustomersListFragment and adds the
 * parts specific to leads.
 */
public class LeadsListFragment extends BaseCustomersListFragment
{
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasFloatingActionButton(true, getString(R.string.button_new_lead));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setNoDataImageResource(R.drawable.lead);
        setNoDataTitle(getString(R.string.fragment_leads_no_data_title));
        setNoDataSubtitle(getString(R.string.fragment_leads_no_data_message));

        // The no-data button is shown only on this screen; it appears only while the list is
        // empty.
        Button button = getNoDataButton();
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.menu_import_customers_leads);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // import data and then show success dialog
                ((MainActivity) getActivity()).importData(new MainActivity.OnImportFromContactsCompleted() {
                    @Override
                    public void onImportFromContactsCompleted(int numRecordsImported)
                    {
                        // With zero records imported, no dialog is shown at all.
                        if (numRecordsImported > 0)
                        {
                            // show congratulations dialog
                            final Runnable showSuccessDialog = new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    new MessageDialog(getActivity(), false)
                                            .setHasCancelButton(true)
                                            .setCancelable(true)
                                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.good_job))
                                            .setTitle(getString(R.string.prompt_after_import_customers2_title))
                                            .setMessage(getString(R.string.prompt_after_import_customers2_message))
                                            .addActionButton(getString(android.R.string.ok),
                                                    MessageDialog.ActionButtonType.NORMAL, null)
                                            .show();
                                }
                            };

                            // ask about incoming/outgoing calls from contacts
                            new MessageDialog(getActivity(), false)
                                    .setHasCancelButton(false)
                                    .setCancelable(false)
                                    .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.good_job))
                                    .setTitle(getString(R.string.prompt_after_import_customers1_title))
                                    .setMessage(getString(R.string.prompt_after_import_customers1_message))
                                    .addActionButton(getString(R.string.prompt_after_import_customers1_option_yes), MessageDialog.ActionButtonType.NORMAL,
                                            new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // save preference
                                            Prefs.setLeadsIncludeIncomingOutgoingCallFromContact(getActivity(), false);

                                            // show success dialog
                                            showSuccessDialog.run();
                                        }
                                    })
                                    .addActionButton(getString(R.string.prompt_after_import_customers1_option_no), MessageDialog.ActionButtonType.NORMAL,
                                            new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // show success dialog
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
    protected String[] buildQuery(Intent intent)
    {
        // The leads query is built with the current list order, so changing the order preference
        // and reloading is enough to re-sort.
        return DbHelper.getLeadsQuery(false, Prefs.getLeadsListOrder(getActivity()));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        super.onLoadFinished(loader, data);

        // Assumes the loader delivers a non-null cursor; for example 3 rows gives the counted
        // title with 3, and 0 rows gives the "none" title.
        int count = data.getCount();
        if (count == 0)
            setTitle(R.string.title_leads_none);
        else
            setTitle(getString(R.string.title_leads_count, count));
    }

    @Override
    protected void onFloatingButtonClick()
    {
        Intent intent = new Intent(getActivity(), EditContactActivity.class);
        // The "asLead" extra makes the editor create a lead instead of a regular customer.
        intent.putExtra("asLead", true);
        startActivity(intent);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.options_leads_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Check states are refreshed from Prefs each time the menu is prepared, so they always
        // show the stored values even after the preference is changed elsewhere.
        menu.findItem(R.id.showLabels).setChecked(Prefs.getLabelsShowInCustomersList(getActivity()));

        Prefs.ListOrder order = Prefs.getLeadsListOrder(getActivity());
        menu.findItem(R.id.listOrderDateAdded).setChecked(order == Prefs.ListOrder.DateAdded);
        menu.findItem(R.id.listOrderDateEvent).setChecked(order == Prefs.ListOrder.DateEvent);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        switch (itemId)
        {
            case R.id.showLabels:
                // toggle and refresh
                Prefs.setLabelsShowInCustomersList(getActivity(), !Prefs.getLabelsShowInCustomersList(getActivity()));
                reloadData();

                return true;

            case R.id.hiddenLeads:
                startActivity(FragmentHostActivity.getStartIntent(getActivity(), HiddenLeadsListFragment.class));
                // Break instead of return, so this case falls through to the base class handler
                // and returns its result.
                break;

            case R.id.listOrderDateAdded:
                Prefs.setLeadsListOrder(getActivity(), Prefs.ListOrder.DateAdded);
                reloadData();
                return true;

            case R.id.listOrderDateEvent:
                Prefs.setLeadsListOrder(getActivity(), Prefs.ListOrder.DateEvent);
                reloadData();
                return true;

            case R.id.clearMissedCalls:
                // Both the confirmed path and the silent path run this same listener; it ignores
                // its dialog and button arguments, which is what allows the direct call with null.
                final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        DbHelper.getInstance(getActivity()).clearMissedCalls(false, true);
                        reloadData();
                    }
                };

                if (Prefs.getShowedRemoveMissedCallMessage(getActivity()))
                {
                    // clear without asking again
                    onClickListener.onClick(null, 0);
                }
                else
                {
                    // The flag is set before the dialog is shown, so even if the user cancels,
                    // every later use clears without asking.
                    Prefs.setShowedRemoveMissedCallMessage(getActivity(), true);

                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.prompt_message_remove_missed_call)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.yes, onClickListener)
                            .setNeutralButton(android.R.string.cancel, null)
                            .show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        // The base class builds the menu first; the null checks keep this working if that menu
        // lacks either item.
        boolean b = super.onCreateActionMode(mode, menu);
        MenuItem mi;

        mi = menu.findItem(R.id.actionMoveToLeads);
        if (mi != null)
            mi.setVisible(false);

        mi = menu.findItem(R.id.actionUnhide);
        if (mi != null)
            mi.setVisible(false);

        return b;
    }
}
