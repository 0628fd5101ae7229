/*
 * Writes the chosen customers to a zip file in the app cache and hands back a share chooser for
 * it. On the UI thread, onPreExecute opens a cursor over the given ids, creates the target file
 * and shows a progress dialog with a Stop button. doInBackground turns each row into JSON with
 * Customer.toJson, following the public share flags, and writes one object holding the customers
 * array and a createDate timestamp into the zip. The cursor and file are shared between these
 * steps. onPostExecute delivers a chooser intent for a FileProvider URI, while onCancelled
 * delivers null.
 */
package com.tormetia.leader.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileExportAsyncTask
	extends AsyncTask<Void, Integer, Void> {

	private Context context;
	private long[] customerIds;
	private ProgressDialog progressDialog;
	private OnCompleted onCompleted;

	private File file;
	private Cursor cursor;

	/**
	 * These flags are read on the background thread by Customer.toJson, so they must be set before
	 * execute.
	 */
	public boolean sharePhones = false;
	public boolean shareEmails = false;
	public boolean shareAddresses = false;
	public boolean shareEvents = false;
	public boolean shareNotes = false;
	public boolean shareLabels = false;

	private FileExportAsyncTask() {
	}

	public FileExportAsyncTask(
		Context context,
		long[] customerIds,
		OnCompleted onCompleted) {

		this.context = context;
		this.customerIds = customerIds;
		this.onCompleted = onCompleted;
	}

	@Override
	protected Void doInBackground(Void... voids) {

		try {
			JSONObject json = new JSONObject();
			JSONArray jsonArr = new JSONArray();

			cursor.moveToFirst();
			int i = 0;
			while (!cursor.isAfterLast()) {
				jsonArr.put(Customer.toJson(
					context,
					cursor,
					sharePhones,
					shareEmails,
					shareAddresses,
					shareEvents,
					shareNotes,
					shareLabels));

				// Cancellation is checked after the current row has been added. Breaking out still
				// writes the rows read so far, but onCancelled runs afterwards instead of
				// onPostExecute.
				if (isCancelled()) {
					break;
				} else {
					publishProgress(i);
				}

				cursor.moveToNext();
				i++;
			}

			json.put("customers", jsonArr);
			json.put("createDate", new Date().getTime());

			// The archive holds a single entry named "leader" whose content is the UTF-8 JSON
			// text.
			ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(file));
			OutputStreamWriter osw = new OutputStreamWriter(zipOutputStream, StandardCharsets.UTF_8);

			ZipEntry zipEntry = new ZipEntry("leader");
			zipOutputStream.putNextEntry(zipEntry);
			osw.append(json.toString());

			// Closing the writer flushes its buffered characters and closes the ZipOutputStream
			// beneath it, which finishes the zip entry and archive.
			osw.close();
		}
		catch (IOException | JSONException exception) {
			// Failures are logged and the task is cancelled, so onCancelled runs instead of sharing.
			Analytics.logException(context, exception);
			cancel(false);
		}

		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The id list is joined with commas and the trailing comma is dropped: ids 5, 9 and 12
		// become "5,9,12". The length check keeps deleteCharAt from running on an empty builder
		// when customerIds is empty.
		String sql = DbHelper.getBasicSelectClause(false, "id_of_latest_event");
		StringBuilder idsStringBuilder = new StringBuilder();
		for (long id: customerIds) {
			idsStringBuilder.append(String.valueOf(id)+",");
		}
		if (idsStringBuilder.length() > 0) {
			idsStringBuilder.deleteCharAt(idsStringBuilder.length() - 1);
		}
		sql += " WHERE A._id IN ("+ idsStringBuilder.toString() +") ";
		sql += DbHelper.getBasicOrderByClause(false, Prefs.ListOrder.DateEvent);

		cursor = DbHelper.getInstance(context)
			.getReadableDatabase()
			.rawQuery(sql, null);

		try {
			// The name uses a US locale so month abbreviations do not follow the device language,
			// with a hyphen between hours and minutes.
			String fileName = String.format(
				"LEADer %s",
				new SimpleDateFormat("MMM d yyyy HH-mm", Locale.US).format(new Date()));

			// The file goes in a "share" folder under the cache directory, which mkdirs creates if
			// needed.
			file = new File(context.getCacheDir().getAbsolutePath(), "share");
			file.mkdirs();
			file = new File(file, fileName);
			file.createNewFile();
		} catch (IOException exception) {
			Analytics.logException(context, exception);
		}

		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(R.string.export_progress);
		progressDialog.setMessage(context.getString(R.string.progress_dialog_message));
		progressDialog.setIndeterminate(false);
		// Progress values are 0-based row indexes, so the bar reaches count minus one on the last
		// row.
		progressDialog.setMax(cursor.getCount());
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

		cursor.close();
		progressDialog.dismiss();

		Uri uri = FileProvider.getUriForFile(
			context,
			context.getPackageName() + ".fileprovider",
			file);

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		sendIntent.setType("application/leader");
		sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, uri.getLastPathSegment());
		sendIntent.putExtra(
			Intent.EXTRA_TEXT,
			context.getString(
				R.string.share_customers_message,
				Prefs.getShareCustomersLinkToApp(context)));

		// The callback runs only if some activity can handle the send intent; otherwise the caller
		// gets no callback.
		if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
			onCompleted.onCompleted(Intent.createChooser(sendIntent, null));
		}
	}

	@Override
	protected void onCancelled(Void aVoid) {
		super.onCancelled(aVoid);

		// The cursor is closed here too, since onPostExecute does not run after a cancel.
		cursor.close();
		progressDialog.dismiss();

		// A null intent tells the caller that the export was stopped or failed.
		onCompleted.onCompleted(null);
	}

	public interface OnCompleted {
		void onCompleted(Intent shareIntent);
	}
}
