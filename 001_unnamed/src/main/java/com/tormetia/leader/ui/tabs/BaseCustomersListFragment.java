/*
 * Base for customer list fragments: it creates the adapter above from its own mWatermarkArchives
 * and mShowReminder and acts as the adapter's Actions receiver. A short tap opens
 * ManageCustomerActivity, a long tap is passed to the base class, and in multi-select action mode
 * menu items trigger bulk operations on the checked item ids. Each single-row action wraps one id
 * in a set and reuses the bulk method; bulk operations delegated to ManageCustomerActivity end
 * action mode and reload from their completion Runnable. presentCustomerId stores a pending id,
 * and the next onLoadFinished scrolls to that row, opens it and clears it.
 */
package com.tormetia.leader.ui.tabs;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.loader.content.Loader;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.ui.EditCustomerLabelsActivity;
import com.tormetia.leader.ui.ManageCustomerActivity;
import com.tormetia.leader.utils.BaseCursorListAdapter;
import com.tormetia.leader.utils.BaseCursorListFragment;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseCustomersListFragment extends BaseCursorListFragment<BaseCustomersListAdapter.ViewHolder>
        implements BaseCustomersListAdapter.Actions
{
    /**
     * -1 means no customer is waiting to be presented after the next load.
     */
    private long mPresentCustomerId = -1;
    /**
     * Passed on as manageCustomer's editNotes flag when the pending customer is found.
     */
    private boolean mPresentCustomerIdEdit = false;
    /**
     * Read only when onCreateAdapter runs, so a subclass must set these before then for the values
     * to take effect.
     */
    protected boolean mWatermarkArchives = true;
    protected boolean mShowReminder = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Long clicks show a tip and start selection, and item reordering is switched off.
        setShowLongClickTip(true);
        setCanReorderItems(false);
    }

    @Override
    protected BaseCursorListAdapter onCreateAdapter() {
        return new BaseCustomersListAdapter((AppCompatActivity)getActivity(), this, mWatermarkArchives, mShowReminder);
    }

    /**
     * The reload is what leads to onLoadFinished, where the stored id is looked up.
     */
    public void presentCustomerId(long customerId, boolean edit ) {
        mPresentCustomerId = customerId;
        mPresentCustomerIdEdit = edit;
        reloadData();
    }

    @Override
    public void onItemClicked(BaseCustomersListAdapter.ViewHolder holder, boolean longClicked) {
        if( longClicked ) {
            super.onItemClicked(holder, longClicked);
        } else {
            long customerId = holder.getItemId();
            manageCustomer(customerId, false);
        }
    }


    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);


        // Walks the cursor from its first row, comparing the x_customer_id column. The first match
        // scrolls the list to that cursor position and opens the customer. The pending id is
        // cleared whether or not a match was found, or when the cursor is empty, so it is tried
        // for one load only.
        if( mPresentCustomerId!=-1 ) {
            if( cursor.moveToFirst() ) {
                int columnIndex = cursor.getColumnIndex("x_customer_id");
                do {
                    long id = cursor.getLong(columnIndex);
                    if( id == mPresentCustomerId ) {
                        int position = cursor.getPosition();
                        recyclerView.scrollToPosition(position);
                        manageCustomer(id, mPresentCustomerIdEdit);
                        break;
                    }
                } while(cursor.moveToNext());
            }
            mPresentCustomerId = -1;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.options_base_customers_list, menu);
    }

    /**
     * Select starts plain multi-select. Share starts action mode tied to the menu item, which
     * stops onCreateActionMode from inflating the bulk menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.actionSelect:
                startActionMode();
                return true;
            case R.id.actionShare:
                startActionMode(item);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        super.onCreateActionMode(mode, menu);
        if( getActionModeStartedForMenuItem() == null ) {
            mode.getMenuInflater().inflate(R.menu.action_mode_base_customers_list, menu);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The base class handles its own items first. The checked ids are captured once as a final
        // set so the dialog listener below can use them later.
        if( super.onActionItemClicked(mode, item) ) {
            return true;
        }
        final Set<Long> customersIds = getCheckedItemsIds();
        switch(item.getItemId()) {
            case R.id.actionHide:
                hideCustomers(customersIds);
                return true;
            case R.id.actionDelete:
                deleteCustomers(customersIds);
                return true;
            case R.id.actionAddCustomer:
                addCustomers(customersIds);
                return true;
            case R.id.actionLabels:
                editLabels(customersIds);
                return true;
            case R.id.actionClearMissedCall:
                // The explanation dialog appears only the first time. The preference is set before
                // the dialog opens, so cancelling still stops it from showing again. On later uses
                // the same listener is invoked directly with a null dialog.
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearMissedCalls(customersIds);
                    }};
                if( Prefs.getShowedRemoveMissedCallMessage(getActivity()) ) {
                    onClickListener.onClick(null, 0);
                } else {
                    Prefs.setShowedRemoveMissedCallMessage(getActivity(), true);
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.prompt_message_remove_missed_call)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.yes, onClickListener)
                            .setNeutralButton(android.R.string.cancel, null)
                            .show();

                }
                return true;
            case R.id.actionMessage:
                messagePhones(customersIds);
                return true;
            case R.id.actionEmail:
                emailPhones(customersIds);
                return true;
            case R.id.actionShare:
                shareCustomers(customersIds);
                return true;
            case R.id.actionMoveToLeads:
                addLeads(customersIds);
                return true;
            case R.id.actionUnhide:
                unhideCustomers(customersIds);
                return true;
            default:
                return false;
        }
    }

    /**
     * The array order follows the set's iteration order; a HashSet gives no particular order.
     */
    private long[] convert(Set<Long> customersIds) {
        long[] customersIdsArray = new long[customersIds.size()];
        int i = 0;
        for( long customerId : customersIds ) {
            customersIdsArray[i++] = customerId;
        }
        return customersIdsArray;
    }

    /**
     * The Runnable passed here ends action mode and reloads the list; when it runs is decided by
     * ManageCustomerActivity. hideCustomers, unhideCustomers, addLeads and addCustomers below
     * follow the same pattern.
     */
    protected void deleteCustomers(final Set<Long> customersIds) {
        final long[] customerIdsArray = convert(customersIds);
        ManageCustomerActivity.deleteCustomers(getActivity(), customerIdsArray, new Runnable() {
            @Override
            public void run() {
                endActionMode();
                reloadData();
            }
        });
    }

    protected void hideCustomers(final Set<Long> customersIds) {
        final long[] customerIdsArray = convert(customersIds);
        ManageCustomerActivity.hideCustomers(getActivity(), customerIdsArray, new Runnable() {
            @Override
            public void run() {
                endActionMode();
                reloadData();
            }
        });
    }

    protected void unhideCustomers(final Set<Long> customersIds) {
        final long[] customerIdsArray = convert(customersIds);
        ManageCustomerActivity.unhideCustomers(getActivity(), customerIdsArray, new Runnable() {
            @Override
            public void run() {
                endActionMode();
                reloadData();
            }
        });
    }

    protected void addLeads(final Set<Long> customersIds) {
        final long[] customerIdsArray = convert(customersIds);
        ManageCustomerActivity.addLeads(getActivity(), customerIdsArray, new Runnable() {
            @Override
            public void run() {
                endActionMode();
                reloadData();
            }
        });
    }

    protected void addCustomers(final Set<Long> customersIds) {
            final long[] customerIdsArray = convert(customersIds);
            ManageCustomerActivity.addCustomers(getActivity(), customerIdsArray, new Runnable() {
                @Override
                public void run() {
                    endActionMode();
                    reloadData();
                }
            });
    }

    /**
     * Each customer is loaded through DbHelper and cleared one at a time, and the list reloads
     * once at the end. Action mode is left as it is.
     */
    protected void clearMissedCalls(final Set<Long> customersIds) {
        for( long customerId : customersIds ) {
            DbHelper.getInstance(getActivity()).getCustomer(customerId).clearMissedCall(getActivity());
        }
        reloadData();
    }

    /**
     * The ids go as a long[] extra under "customersIds". This method itself does not reload the
     * list.
     */
    protected void editLabels(final Set<Long> customersIds) {
        Intent intent = new Intent(getActivity(), EditCustomerLabelsActivity.class);
        intent.putExtra( "customersIds", convert(customersIds) );
        startActivity(intent);
    }

    /**
     * Message, email and share pass the ids straight to ManageCustomerActivity with no completion
     * callback, so the selection stays active.
     */
    protected void messagePhones(final Set<Long> customersIds) {
        ManageCustomerActivity.messageCustomers( getActivity(), convert(customersIds));
    }

    protected void emailPhones(final Set<Long> customersIds) {
        ManageCustomerActivity.emailCustomers( getActivity(), convert(customersIds));
    }




    protected void shareCustomers(final Set<Long> customersIds) {
        ManageCustomerActivity.shareCustomers( getActivity(), convert(customersIds));
    }


    /**
     * The favorite flag is written at once, but the reload is posted one second later on a Handler
     * bound to the calling thread's looper.
     */
    protected void favoritePerson(final long customerId, final boolean favorite) {
        Customer.setIsFavorite(getActivity(), customerId, favorite);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        }, 1000);
    }

    /**
     * The activity is started with a "customerId" extra, and only after that, when editNotes is
     * true, is the notes editor requested for the same id.
     */
    protected void manageCustomer( final long customerId, boolean editNotes) {
        Intent intent = new Intent(getActivity(), ManageCustomerActivity.class);
        intent.putExtra("customerId", customerId);
        startActivity(intent);

        if( editNotes ) {
            ManageCustomerActivity.editNotes(getActivity(), customerId, true);
        }
    }


    /**
     * Wraps one id in a set so that single-row actions can reuse the bulk methods.
     */
    Set<Long> convert2( long customerId ) {
        Set<Long> customersIds = new HashSet<>(1);
        customersIds.add(customerId);
        return customersIds;
    }

    @Override
    public void pinClicked(BaseCustomersListAdapter.ViewHolder holder, boolean pinned) {
        long customerId = holder.getItemId();
        favoritePerson(customerId, pinned);
    }

    @Override
    public void deleteClicked(BaseCustomersListAdapter.ViewHolder holder) {
        long customerId = holder.getItemId();
        deleteCustomers(convert2(customerId));
    }

    @Override
    public void hideClicked(BaseCustomersListAdapter.ViewHolder holder) {
        long customerId = holder.getItemId();
        hideCustomers(convert2(customerId));
    }


    @Override
    public void unhideClicked(BaseCustomersListAdapter.ViewHolder holder) {
        long customerId = holder.getItemId();
        unhideCustomers(convert2(customerId));
    }

    @Override
    public void addClicked(BaseCustomersListAdapter.ViewHolder holder) {
        long customerId = holder.getItemId();
        addCustomers(convert2(customerId));
    }

}
