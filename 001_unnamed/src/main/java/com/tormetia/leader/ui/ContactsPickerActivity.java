/*
 * Lists device contacts through a CursorLoader, filtered by the search text, and lets the user
 * build a selection to import. The selection lives in the adapter's mSelectedContacts map, keyed
 * by contact id, with a null value until a Customer has been created for it. Row taps toggle
 * single entries. SelectAllAsyncTask adds every row of the current cursor. ImportAsyncTask turns
 * each unimported entry into a Customer stored through DbHelper and returns the selection size to
 * the caller. Both tasks show a stoppable progress dialog, and each edit to the map is followed by
 * updateSelectButton so the button labels stay in step.
 */
package com.tormetia.leader.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.utils.PermissionsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsPickerActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    /**
     * Extra key in the result Intent. It holds the number of entries in the selection map when an
     * import completes.
     */
    public static final String SELECTED_CONTACTS = "selectedContacts";

    private ListView mContactsList;
    private ContactsPickerCursorAdapter mCursorAdapter;

    /**
     * A null or empty value means no filter. The search view sets it, and onCreateLoader reads it
     * on each loader restart.
     */
    private String mSearchString = null;

    /**
     * Set from the import dialog before ImportAsyncTask starts. Its worker thread reads it to tag
     * each new record as "customer" or "lead".
     */
    boolean asCustomers = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contacts_picker);

        // Without contacts permission, it hands off to PermissionsActivity and returns early, so
        // no adapter or loader is created for this instance.
        if (!PermissionsManager.hasContactsPermissions(this)) {
            Intent intent = new Intent(this, PermissionsActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        mContactsList = findViewById(android.R.id.list);
        String[] fromColumns = {ContactsContract.Contacts.DISPLAY_NAME};
        // Starts with no cursor; the loader supplies one in onLoadFinished. Only DISPLAY_NAME is
        // bound, into text1.
        mCursorAdapter = new ContactsPickerCursorAdapter(
                this,
                R.layout.list_item_contacts_picker,
                null,
                fromColumns,
                new int[]{android.R.id.text1},
                0);
        mContactsList.setAdapter(mCursorAdapter);
        mContactsList.setOnItemClickListener(this);
        // With no cursor yet, both counts are zero, so both buttons start disabled.
        updateSelectButton();

        // Id 0 is the only loader used. initLoader reuses an existing loader, for example after
        // rotation, instead of querying again.
        getSupportLoaderManager().initLoader(0, null, this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.options_contacts_picker, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.search_contacts).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mSearchString = s;
                // restartLoader discards the current query and calls onCreateLoader again with the
                // new text, so the list refilters on every keystroke.
                getSupportLoaderManager().restartLoader(0, null, ContactsPickerActivity.this);
                return true;
            }
        });

        return true;

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {

        String selection = null;
        String[] selectionArgs = null;
        // The text is bound as an argument, not spliced into the SQL. For example, "an" becomes
        // "%an%" and matches "Dana". Null or empty text leaves selection null, which queries every
        // contact.
        if (!TextUtils.isEmpty(mSearchString)) {
            selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            selectionArgs = new String[]{"%" + mSearchString + "%"};
        }

        // Projects only _ID, which onItemClick and SelectAllAsyncTask read, and DISPLAY_NAME,
        // sorted with COLLATE NOCASE so case does not affect order.
        return new CursorLoader(this,
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                selection,
                selectionArgs,
                ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE");

    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {

        // swapCursor hands back the old cursor without closing it; the loader owns and closes its
        // cursors.
        mCursorAdapter.swapCursor(cursor);

        // Updates the select-all label to the size of the new result.
        updateSelectButton();

    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

        // Drops the adapter's reference before the loader closes the cursor.
        mCursorAdapter.swapCursor(null);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

        Cursor cursor = mCursorAdapter.getCursor();
        // The adapter is backed by the cursor, so list position i is cursor row i.
        cursor.moveToPosition(i);
        long contactId = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));

        // A tap toggles the contact id in the map and recolours only the tapped row, gray when
        // selected and white when not. A newly added key gets null, meaning not yet imported.
        if (!mCursorAdapter.mSelectedContacts.containsKey(contactId)) {
            mCursorAdapter.mSelectedContacts.put(contactId, null);
            view.findViewById(R.id.rootLayout).setBackgroundColor(0xFFE9E9E9);
        } else {
            mCursorAdapter.mSelectedContacts.remove(contactId);
            view.findViewById(R.id.rootLayout).setBackgroundColor(0xFFFFFFFF);
        }

        updateSelectButton();

    }

    /**
     * The import label counts the whole selection, which can include contacts outside the current
     * filter. The select-all label counts only the rows of the current, possibly filtered, cursor.
     */
    private void updateSelectButton() {
        final Button importButton = findViewById(R.id.button14);
        int selected = mCursorAdapter.mSelectedContacts.size();
        importButton.setText(getString(R.string.contacts_picker_button_import, selected));
        importButton.setEnabled(selected > 0);

        final Button selectAllButton = findViewById(R.id.button13);
        int count = mCursorAdapter.getCount();
        selectAllButton.setText(getString(R.string.contacts_picker_button_select_all, count));
        selectAllButton.setEnabled(count > 0);
    }

    public void onImportButtonClick(View view) {

        new AlertDialog.Builder(this)
                .setItems(new String[]{
                                getString(R.string.import_to_customers),
                                getString(R.string.import_to_leads)
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Item 0 imports as customers and item 1 as leads, matching the
                                // order of the labels.
                                asCustomers = (i == 0);
                                new ImportAsyncTask().execute();
                            }
                        })
                .show();

    }

    public void onSelectAllButtonClick(View view) {

        new SelectAllAsyncTask().execute();

    }

    /**
     * Adds every row of the current cursor to the selection, showing a progress dialog that has a
     * Stop button.
     */
    private class SelectAllAsyncTask extends AsyncTask<Void, Integer, Void> {

        private ProgressDialog progressDialog;
        private Cursor contactsCursor;
        private long[] contactIds;
        /**
         * Filled on the worker thread and read only in onPostExecute or onCancelled. AsyncTask
         * runs those on the UI thread after doInBackground returns.
         */
        private final List<Long> addedIds = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {

            int i = 0;

            for (long contactId : contactIds) {

                addedIds.add(contactId);

                // Checked after the add, so the current row is still added. Rows added before Stop
                // stay selected.
                if (isCancelled()) break;

                publishProgress(i++);

            }

            return null;
        }

        /**
         * Existing keys are left alone, so an entry that already holds an imported Customer is not
         * reset to null.
         */
        private void applySelection() {
            for (Long contactId : addedIds) {
                if (!mCursorAdapter.mSelectedContacts.containsKey(contactId))
                    mCursorAdapter.mSelectedContacts.put(contactId, null);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The ids are copied on the UI thread before the worker starts, so doInBackground
            // never touches the cursor, which the loader may swap out.
            contactsCursor = mCursorAdapter.getCursor();
            contactIds = new long[contactsCursor.getCount()];
            for (int j = 0; j < contactIds.length; j++) {
                contactsCursor.moveToPosition(j);
                contactIds[j] = contactsCursor.getLong(contactsCursor.getColumnIndex(BaseColumns._ID));
            }

            progressDialog = new ProgressDialog(ContactsPickerActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(R.string.contacts_picker_selecting);
            progressDialog.setMessage(getString(R.string.progress_dialog_message));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(contactsCursor.getCount());
            progressDialog.setCancelable(false);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.stop), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // cancel(false) does not interrupt the worker. It only sets the flag the loop
                    // checks, and onCancelled then runs instead of onPostExecute.
                    SelectAllAsyncTask.this.cancel(false);
                }
            });
            progressDialog.show();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            progressDialog.setProgress(values[0]);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            applySelection();

            // Forces the list to rebind, so each row picks up its selection state.
            mCursorAdapter.notifyDataSetInvalidated();

            updateSelectButton();

            progressDialog.dismiss();

        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);

            // A stopped run still adds the ids collected so far.
            applySelection();
            mCursorAdapter.notifyDataSetInvalidated();

            updateSelectButton();

        }
    }

    /**
     * Creates and stores a Customer for each selected contact that has none yet, then returns the
     * selection size and closes the picker.
     */
    private class ImportAsyncTask extends AsyncTask<Void, Integer, Void> {

        private ProgressDialog progressDialog;
        /**
         * Assigned the adapter's own map, so Customers set here stay in the selection if the
         * import is stopped and started again.
         */
        private HashMap<Long, Customer> results;
        PowerManager.WakeLock wakeLock;

        @Override
        protected Void doInBackground(Void... voids) {

            int i = 0;
            // setValue does not change the map's structure, so it is allowed during iteration.
            // Entries that already hold a Customer are skipped, so a rerun after Stop imports only
            // the remaining contacts.
            for (Map.Entry<Long, Customer> entry : results.entrySet()) {
                if (entry.getValue() == null) {
                    Customer newCustomer = Customer.fromContact(ContactsPickerActivity.this, entry.getKey(), "import", asCustomers ? "customer" : "lead");
                    entry.setValue(newCustomer);
                    DbHelper.getInstance(ContactsPickerActivity.this).addOrMergeCustomer(newCustomer);
                }
                // Checked after the entry is handled, so the current contact is stored before a
                // stop takes effect.
                if (isCancelled()) break;
                publishProgress(i++);
            }

            return null;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // FULL_WAKE_LOCK keeps the screen and CPU on for the whole import. ON_AFTER_RELEASE
            // keeps the screen on for a short time after the lock is released.
            final int Flags = PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE;
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(Flags, "leader:ContactsImport");
            wakeLock.acquire();

            results = mCursorAdapter.mSelectedContacts;

            final int count = results.size();
            Analytics.logEvent(ContactsPickerActivity.this, "Import From Contacts Start", Analytics.eventParams("Count", count));

            progressDialog = new ProgressDialog(ContactsPickerActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(R.string.contacts_picker_importing);
            progressDialog.setMessage(getString(R.string.progress_dialog_message));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(count);
            progressDialog.setCancelable(false);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.stop), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ImportAsyncTask.this.cancel(false);
                }
            });
            progressDialog.show();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            progressDialog.setProgress(values[0]);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Released before the finishing check, so the lock is freed even when the activity is
            // already closing. Only one of onPostExecute and onCancelled runs, and each releases
            // the lock once.
            wakeLock.release();

            if (isFinishing()) {
                return;
            }

            progressDialog.dismiss();

            Intent result = new Intent();
            // Reports the full selection size, which includes entries imported in an earlier
            // stopped run.
            result.putExtra(SELECTED_CONTACTS, results.size());
            setResult(RESULT_OK, result);
            finish();

        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);

            final int count = results.size();
            // Logs the number of selected contacts, not the number imported before the stop.
            Analytics.logEvent(ContactsPickerActivity.this, "Import From Contacts Abort", Analytics.eventParams("Count", count));

            wakeLock.release();

        }
    }

    @Override
    public void onBackPressed() {

        // Asks before discarding a non-empty selection. Either way the caller receives
        // RESULT_CANCELED.
        if (mCursorAdapter.mSelectedContacts.size() > 0) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.contacts_picker_close_discard_message)
                    .setPositiveButton(R.string.contacts_picker_close_discard_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    })
                    .setNeutralButton(android.R.string.cancel, null)
                    .show();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }

    }
}
