/*
 * Reads customers from a zip referred to by a URI and saves them into the database while showing a
 * progress dialog. The constructor already reads and parses the archive on the calling thread, so
 * getCustomersCount can be shown before execute. The label setters must also run before execute,
 * because doInBackground reads them. Each customer is parsed, given any extra labels, added or
 * merged into the database and synced with contacts. The callback receives true when the task was
 * stopped and false otherwise.
 */
package com.tormetia.leader.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.managers.Analytics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileImportAsyncTask
	extends AsyncTask<Void, Integer, Void> {

	private Context context;
	private Uri uri;
	private ProgressDialog progressDialog;
	private OnCompleted onCompleted;

	private JSONArray customers;
	/**
	 * Empty by default, so no extra labels are attached unless setLabelIds is called.
	 */
	private long[] labelIds = new long[0];
	boolean importLabels = false;

	private FileImportAsyncTask() {
	}

	public FileImportAsyncTask(
		Context context,
		Uri uri,
		OnCompleted onCompleted) {

		this.context = context;
		this.uri = uri;
		this.onCompleted = onCompleted;

		// Only the first entry of the archive is read, line by line, with each line re-terminated
		// by a newline.
		try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
			ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
			BufferedReader br = new BufferedReader(new InputStreamReader(zipInputStream));

			ZipEntry zipEntry = zipInputStream.getNextEntry();
			StringBuilder sb = new StringBuilder();
			String line;
			while((line = br.readLine()) != null){
				sb.append(line);
				sb.append("\n");
			}
			br.close();

			// An entry named "customers" holds a bare JSON array; any other name, such as the
			// "leader" entry FileExportAsyncTask writes, holds an object with a "customers" array.
			if (zipEntry.getName().equals("customers")) {
				customers = new JSONArray(sb.toString());
			} else {
				JSONObject jsonObject = new JSONObject(sb.toString());
				customers = jsonObject.getJSONArray("customers");
			}
		} catch (Exception exception) {
			// On any failure customers stays null, so getCustomersCount returns 0 and
			// doInBackground imports nothing.
			Analytics.logException(context, exception);
		}
	}

	public int getCustomersCount() {
		return customers == null ? 0 : customers.length();
	}

	public void setLabelIds(long[] labelIds) {
		this.labelIds = labelIds;
	}

	public void setImportLabels(boolean importLabels) {
		this.importLabels = importLabels;
	}

	@Override
	protected Void doInBackground(Void... voids) {

		try {
			if (customers != null) {
				for (int i = 0; i < customers.length(); i++) {
					JSONObject jsonObject = customers.getJSONObject(i);
					Customer customer = Customer.fromJson(context, jsonObject, importLabels);

					// The given labels are appended to the labels parsed from the JSON before the
					// customer is saved.
					if (labelIds.length > 0) {
						List<Label> labels = customer.getLabels(context);
						for (long labelId : labelIds) {
							labels.add(Label.fromId(context, labelId));
						}
						customer.setLabels(context, labels);
					}

					// The returned customer, after add or merge, is the one synced with contacts.
					customer = DbHelper.getInstance(context).addOrMergeCustomer(customer);
					ContactsManager.syncWithContacts(context, customer, 0L);

					// Checked after the current customer is saved and synced, so a stop never
					// leaves a customer half imported.
					if (isCancelled()) {
						break;
					} else {
						publishProgress(i);
					}
				}
			}
		}
		catch (JSONException exception) {
			Analytics.logException(context, exception);
		}

		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(R.string.import_progress);
		progressDialog.setMessage(context.getString(R.string.progress_dialog_message));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(customers.length());
		progressDialog.setCancelable(false);
		progressDialog.setButton(
			DialogInterface.BUTTON_NEGATIVE,
			context.getString(R.string.stop),
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					cancel(false);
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

		progressDialog.dismiss();

		// false reports a normal finish; onCancelled below reports true.
		onCompleted.onCompleted(false);
	}

	@Override
	protected void onCancelled(Void aVoid) {
		super.onCancelled(aVoid);

		progressDialog.dismiss();

		onCompleted.onCompleted(true);
	}

	public interface OnCompleted {
		void onCompleted(boolean canceled);
	}
}
