/*
 * Imports contacts from a CSV document in the background, turning each data row into a Customer
 * and storing it. doInBackground loads the saved header-to-Field mapping and the existing labels,
 * reads the header row, then hands each later row to fromCsv, which routes every non-empty cell by
 * its header's Field to the matching Customer setter or data entry. Each built customer gets any
 * labels from setLabelIds, is added or merged through DbHelper and synced with contacts, and the
 * running count is shown in a progress dialog opened in onPreExecute. The dialog's stop button
 * requests cancellation, which is checked after each stored row, and OnCompleted then receives the
 * cancelled flag and the count.
 */
package com.tormetia.leader.ui.CsvFileImport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.Data;
import com.tormetia.leader.db.DataAddress;
import com.tormetia.leader.db.DataEmail;
import com.tormetia.leader.db.DataPhoneNumber;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.utils.ContactsManager;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.RFC4180Parser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsvFileImportAsyncTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Returns the localized text shown for a Field in the mapping screen; phone and email kinds
     * join the base name with the type in parentheses, so PhoneWork reads as the phone number
     * string followed by the work string in brackets. The default branch returns null for any
     * value not listed.
     */
    public static String fieldName(Context context, Field field) {
        switch (field) {
            case NoImport:
                return context.getString(R.string.dont_import);

            case Name:
                return context.getString(R.string.name);

            case PhoneWork:
                return String.format("%s (%s)", context.getString(R.string.phone_number), context.getString(R.string.data_type_work));

            case PhoneMobile:
                return String.format("%s (%s)", context.getString(R.string.phone_number), context.getString(R.string.data_type_mobile));

            case PhoneFax:
                return String.format("%s (%s)", context.getString(R.string.phone_number), context.getString(R.string.data_type_fax));

            case PhoneHome:
                return String.format("%s (%s)", context.getString(R.string.phone_number), context.getString(R.string.data_type_home));

            case EmailWork:
                return String.format("%s (%s)", context.getString(R.string.email), context.getString(R.string.data_type_work));

            case EmailHome:
                return String.format("%s (%s)", context.getString(R.string.email), context.getString(R.string.data_type_home));

            case Company:
                return context.getString(R.string.company_name);

            case Address:
                return context.getString(R.string.address);

            case Labels:
                return context.getString(R.string.share_labels);

            case Notes:
                return context.getString(R.string.notes);

            default:
                return null;
        }
    }

    /**
     * Created in onPreExecute and dismissed in onPostExecute or onCancelled; onProgressUpdate
     * expects it to exist already.
     */
    private ProgressDialog progressDialog;
    private Context context;
    private Uri uri;
    /**
     * Header row of the CSV, read once before the data rows; fromCsv uses each cell's index to
     * find its header here.
     */
    private String[] titles;
    private OnCompleted onCompleted;
    /**
     * Header text to Field, loaded from Prefs at the start of doInBackground; a header missing
     * from it makes its column be skipped.
     */
    private Map<String, Field> mapping;
    /**
     * Labels by name, seeded from stored labels and extended with each new Label created during
     * the import, so a name repeated over rows reuses one object.
     */
    private HashMap<String, Label> existingLabels;
    /**
     * Extra label ids added to every imported customer; the empty default adds none.
     */
    private long[] labelIds = new long[0];

    /**
     * Incremented on the background thread after each stored customer and read by both completion
     * callbacks.
     */
    private int importedCount = 0;
    /**
     * Chooses the starting status of each new record, customer when true and lead otherwise; a
     * Labels cell can still override it.
     */
    boolean asCustomers = false;

    public static enum Field {
        NoImport,
        Name,
        PhoneHome,
        PhoneMobile,
        PhoneWork,
        PhoneFax,
        EmailHome,
        EmailWork,
        Company,
        Address,
        Labels,
        Notes,
    }

    /**
     * Private so that instances come only from the public constructor with their context, uri and
     * callback.
     */
    private CsvFileImportAsyncTask() {
    }

    public CsvFileImportAsyncTask(Context context, Uri uri, boolean asCustomers, OnCompleted onCompleted) {
        this.context = context;
        this.uri = uri;
        this.asCustomers = asCustomers;
        this.onCompleted = onCompleted;
    }

    /**
     * Call before execute so that every row is given the same ids.
     */
    public void setLabelIds(long[] labelIds) {
        this.labelIds = labelIds;
    }

    @Nullable
    @Override
    protected Void doInBackground(Void... voids) {
        CSVReader reader = null;
        try {
            mapping = Prefs.getCsvFieldsMapping(context);

            existingLabels = new HashMap<>();
            for (Label label : Label.getLabels(context)) {
                existingLabels.put(label.name, label);
            }

            // RFC4180Parser follows that standard's quoting, where a quote inside a quoted field
            // is written doubled rather than escaped with a backslash.
            reader = new CSVReaderBuilder(new InputStreamReader(context.getContentResolver().openInputStream(uri))).withCSVParser(new RFC4180Parser()).build();

            // The first row is the header; on an empty stream readNext returns null, the next
            // access throws into the catch, and nothing is imported.
            titles = reader.readNext();
            // Strip the byte order mark
            if (titles[0].length() > 0 && titles[0].charAt(0) == 0xFEFF)
                titles[0] = titles[0].substring(1);

            String[] fields;

            // readNext returns null at the end of the stream, which ends the loop.
            while ((fields = reader.readNext()) != null) {
                Customer customer = fromCsv(context, fields);
                // fromCsv returns null when no mapped cell in the row has text, so blank or fully
                // unmapped rows are skipped and not counted.
                if (customer == null)
                    continue;

                // The chosen ids are added on top of any labels the row itself set through a
                // Labels cell.
                if (labelIds.length > 0) {
                    List<Label> labels = customer.getLabels(context);
                    for (long labelId : labelIds) {
                        labels.add(Label.fromId(context, labelId));
                    }
                    customer.setLabels(context, labels);
                }

                // The returned customer replaces the local one, so the contacts sync works on the
                // stored or merged record.
                customer = DbHelper.getInstance(context).addOrMergeCustomer(customer);

                ContactsManager.syncWithContacts(context, customer, 0L);

                // Pre-increment publishes the new total, for example 1 after the first stored row.
                publishProgress(++importedCount);

                // Checked only after the row is stored and synced, so the row in progress is
                // finished before the loop ends.
                if (isCancelled())
                    break;
            }

            reader.close();

        } catch (Exception e) {
            // A failure ends the import, keeping the rows stored so far; unless cancelled,
            // onPostExecute still reports them as a normal completion.
            Analytics.logException(context, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Not cancelable, so back presses and outside taps don't dismiss it; the stop button is
        // the way to end early.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.import_progress);
        progressDialog.setMessage(context.getString(R.string.progress_dialog_message));
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.stop), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // cancel(false) doesn't interrupt the thread; the loop sees isCancelled after the
                // current row, and onCancelled then runs in place of onPostExecute.
                cancel(false);
            }
        });

        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Shows the running count in the title, for example the progress title followed by "(12)".
        progressDialog.setTitle(context.getString(R.string.import_progress) + " (" + values[0] + ")");
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        onCompleted.onCompleted(false, importedCount);
    }

    @Override
    protected void onCancelled(Void aVoid) {
        super.onCancelled(aVoid);
        progressDialog.dismiss();
        onCompleted.onCompleted(true, importedCount);
    }

    /**
     * Joins a new value to a saved one with the separator, or returns the new value alone when
     * nothing is saved yet; two Name columns "Ann" and "Lee" give "Ann Lee".
     */
    private String append(String saved, String added, String separator) {
        if (!TextUtils.isEmpty(saved)) {
            return saved + separator + added;
        } else {
            return added;
        }
    }

    /**
     * Builds one Customer from a row, using found to tell whether any mapped cell held text;
     * without one it returns null.
     */
    @Nullable
    private Customer fromCsv(Context context, String[] fields) {
        Customer customer = null;
        try {
            customer = new Customer("import", asCustomers ? "customer" : "lead", null, null);
            boolean found = false;
            // Cells are matched to headers by position. A cell beyond the header length is
            // skipped.
            for (int i = 0; i < fields.length; i++) {
                // Cells are matched to headers by position, so a cell beyond the header length has
                // no field and is skipped.
                Field field = i < titles.length ? mapping.get(titles[i]) : null;
                if (field == null || field == Field.NoImport)
                    continue;

                // Surrounding whitespace is trimmed, so a cell of only spaces counts as empty and
                // doesn't set found.
                String value = fields[i].trim();
                if (TextUtils.isEmpty(value))
                    continue;

                found = true;
                switch (field) {
                    case Name:
                        customer.setName(context, append(customer.getName(), value, " "));
                        break;
                    case PhoneHome:
                        // Each phone cell adds its own entry typed by its column, so several phone
                        // columns give several numbers.
                        customer.addData(context, new DataPhoneNumber(context, false, -1, value, "home", null, null));
                        break;
                    case PhoneMobile:
                        customer.addData(context, new DataPhoneNumber(context, false, -1, value, "mobile", null, null));
                        break;
                    case PhoneWork:
                        customer.addData(context, new DataPhoneNumber(context, false, -1, value, "work", null, null));
                        break;
                    case PhoneFax:
                        customer.addData(context, new DataPhoneNumber(context, false, -1, value, "fax", null, null));
                        break;
                    case EmailHome:
                        customer.addData(context, new DataEmail(context, false, value, "home", null));
                        break;
                    case EmailWork:
                        customer.addData(context, new DataEmail(context, false, value, "work", null));
                        break;
                    case Company:
                        customer.setCompany(context, append(customer.getCompany(), value, " "));
                        break;
                    case Address:
                        // Address cells merge into the first stored address, one cell per line,
                        // instead of adding more addresses; its type is set to work each time.
                        List<Data> add = customer.getData(context, "com.tormetia.leader.item/address");
                        if (!add.isEmpty()) {
                            DataAddress addr = (DataAddress) add.get(0);
                            addr.setAddress(context, append(addr.getAddress(), value, "\n"), "work", null);
                        } else {
                            customer.addData(context, new DataAddress(context, false, value, "work", null));
                        }
                        break;
                    case Labels:
                        List<Label> labels = new ArrayList<>();
                        // The cell holds label names split on semicolons, and empty pieces such as
                        // one after a trailing semicolon are skipped. The names LEAD, CUSTOMER and
                        // HIDDEN LEAD match exactly and case-sensitively and set the status
                        // instead of a label, so "VIP;LEAD" adds a VIP label and sets the status
                        // to lead.
                        for (String labelName : value.split(";")) {
                            if (TextUtils.isEmpty(labelName))
                                continue;
                            if (TextUtils.equals(labelName, "LEAD")) {
                                customer.setStatus(context, "lead");
                                continue;
                            }
                            if (TextUtils.equals(labelName, "CUSTOMER")) {
                                customer.setStatus(context, "customer");
                                continue;
                            }
                            if (TextUtils.equals(labelName, "HIDDEN LEAD")) {
                                customer.setStatus(context, "hidden");
                                continue;
                            }
                            Label label = existingLabels.get(labelName);
                            if (label == null) {
                                // An unknown name gets a new black and white Label, cached so
                                // later rows reuse it.
                                label = new Label(labelName, Color.BLACK, Color.WHITE);
                                existingLabels.put(labelName, label);
                            }
                            labels.add(label);
                        }
                        customer.setLabels(context, labels);
                        break;
                    case Notes:
                        customer.appendNotesHtml(context, value);
                        break;
                }
            }

            if (!found)
                return null;

        } catch (Exception e) {
            Analytics.logException(context, e);
        }
        return customer;
    }

    /**
     * Called on the main thread from onPostExecute or onCancelled with whether the user stopped
     * the import and how many rows were stored.
     */
    public interface OnCompleted {
        void onCompleted(boolean cancelled, int importedCount);
    }

}
