/*
 * Models one customer record and moves it between the app's SQLite tables, the device contacts
 * provider, a JSON export/import format and Android parcels. A customer built by the
 * two-argument-free constructors, fromContact or fromJson starts with id 0, so addData and
 * setLabels only fill the in-memory data and labels lists. With a positive id those same methods,
 * and every setter, write straight to the customers, data and labels_to_customers tables. The
 * instance setters skip unchanged values, call the matching static setter keyed by id, and then
 * update the field. toJson writes the same keys that fromJson reads, so an exported object can be
 * fed back in as an import.
 */
package com.tormetia.leader.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Parcelable so a customer can be passed between Android components; the parcel carries
 * only the scalar fields, never the labels or data lists.
 */
public class Customer implements Parcelable {

	/**
	 * Values kept in the source column; toJson always writes SOURCE_IMPORT whatever the row's own
	 * source is, and isNewLead treats SOURCE_AUTO and SOURCE_AUTO_IMPORT alike.
	 */
	public final static String SOURCE_MANUAL = "manual";
	public final static String SOURCE_AUTO = "auto";
	public final static String SOURCE_AUTO_IMPORT = "autoImport";
	public final static String SOURCE_IMPORT = "import";

	/**
	 * Values kept in the status column; only STATUS_LEAD can make isNewLead true.
	 */
	public final static String STATUS_LEAD = "lead";
	public final static String STATUS_CUSTOMER = "customer";
	public final static String STATUS_NOT_CUSTOMER = "notCustomer";
	public final static String STATUS_HIDDEN = "hidden";

	/**
	 * Zero marks a customer that has no database row yet; every static setter and addData write
	 * only when the id is greater than zero.
	 */
	private long id = 0;
	private String source = "";
	private String name = "";
	private String company = "";
	private String notes = "";
	private String status = "";
	/**
	 * Not stored as a flag: the cursor constructor sets it from whether archive_date is non-null,
	 * and setIsArchived writes a timestamp or null there.
	 */
	private boolean archived = false;
	private boolean favorite = false;
	private Date createDate = new Date();

	/**
	 * Set true only by the cursor constructor and carried through parcels; the other constructors
	 * leave it false.
	 */
	public boolean isNewLead = false; // computed, not stored in the database
	/**
	 * Stays -1 when the cursor column is null; clearMissedCall uses idOfLatestMissedCallEvent as
	 * the events row _id.
	 */
	private long idOfLatestEvent = -1;
	private long idOfLatestDoneCallEvent = -1;
	private long idOfLatestMissedCallEvent = -1;
	/**
	 * Stays null, with type and data null and duration 0, unless the cursor row has
	 * id_of_latest_event.
	 */
	public Date latestEventTimestamp = null;
	public String latestEventType = null;
	private long latestEventDuration = 0;
	private String latestEventData = null;

	/**
	 * Holds labels only while the customer is unsaved; getLabels returns this list when id is not
	 * positive, and setLabels always replaces it with a copy.
	 */
	private ArrayList<Label> labels = new ArrayList<Label>();
	/**
	 * Buffer filled by addData while the id is not positive and read by getData while the id is 0.
	 */
	private ArrayList<Data> data = new ArrayList<Data>();

	/**
	 * Null name or company become empty strings so later concatenation and isEmpty checks work;
	 * source and status are kept exactly as given, and id stays 0.
	 */
	public Customer(String source, String status, String name, String company) {
		this.source = source;
		this.status = status;
		this.name = name == null ? "" : name;
		this.company = company == null ? "" : company;	
	}

	/**
	 * Expects a joined query row that supplies the customer columns plus the latest-event columns
	 * named below, with the customer key aliased as x_customer_id.
	 */
	public Customer(Cursor cursor) {

		this.id = cursor.getLong(cursor.getColumnIndex("x_customer_id"));
		this.source = cursor.getString(cursor.getColumnIndex("source"));
		this.name = cursor.getString(cursor.getColumnIndex("name"));
		this.company = cursor.getString(cursor.getColumnIndex("company"));
		this.notes = cursor.getString(cursor.getColumnIndex("notes"));
		this.status = cursor.getString(cursor.getColumnIndex("status"));
		// A customer counts as archived whenever archive_date holds any value.
		this.archived = !cursor.isNull(cursor.getColumnIndex("archive_date"));
		this.favorite = cursor.getInt(cursor.getColumnIndex("is_favorite")) != 0 ? true : false;
		this.createDate = new Date(cursor.getLong(cursor.getColumnIndex("create_date")));

		// Timestamp, type, duration and data are read together only when a latest event exists.
		if ( !cursor.isNull(cursor.getColumnIndex("id_of_latest_event")) ) {
			this.idOfLatestEvent = cursor.getLong(cursor.getColumnIndex("id_of_latest_event"));
			this.latestEventTimestamp = new Date(cursor.getLong(cursor.getColumnIndex("event_timestamp")));
			this.latestEventType = cursor.getString(cursor.getColumnIndex("event_type"));
			this.latestEventDuration = cursor.getLong(cursor.getColumnIndex("event_duration"));
			this.latestEventData = cursor.getString(cursor.getColumnIndex("event_data1"));
		}

		if ( !cursor.isNull(cursor.getColumnIndex("id_of_latest_done_event")) )
			this.idOfLatestDoneCallEvent = cursor.getLong(cursor.getColumnIndex("id_of_latest_done_event"));

		if ( !cursor.isNull(cursor.getColumnIndex("id_of_latest_missed_call_event")) )
			this.idOfLatestMissedCallEvent = cursor.getLong(cursor.getColumnIndex("id_of_latest_missed_call_event"));

		// Example: source "auto", status "lead" and a null id_of_latest_done_event give true; once
		// any done event id is present, or the status becomes "customer", it is false.
		this.isNewLead = cursor.isNull(cursor.getColumnIndex("id_of_latest_done_event")) &&
			( TextUtils.equals(source, SOURCE_AUTO) || TextUtils.equals(source, SOURCE_AUTO_IMPORT) )
			&& TextUtils.equals(status, STATUS_LEAD);
	}

	/**
	 * Builds an unsaved customer from one device contact: first its display name, then every data
	 * row of its entity directory; because the id stays 0, addData only buffers the items.
	 */
	public static Customer fromContact(Context context, long contactId, String source, String status) {
		Customer customer = new Customer(source, status, "", "");

		Cursor cursor = context.getContentResolver().query(
			ContactsContract.Contacts.CONTENT_URI, new String[] {
			ContactsContract.Contacts._ID,
			ContactsContract.Contacts.DISPLAY_NAME }, 
			ContactsContract.Contacts._ID + " =?",
			new String [] { String.valueOf(contactId) }, null);

		// If no contact matches, the name stays the empty string set by the constructor.
		if ( cursor != null && cursor.moveToFirst() ) {
			customer.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
		}
		if ( cursor != null )
			cursor.close();

		// Removes every occurrence of the 📊 character from the imported name.
		if ( !TextUtils.isEmpty(customer.name))
			customer.name = customer.name.replace("📊", "");

		Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
		Uri entityUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Entity.CONTENT_DIRECTORY);
		// The entity directory returns one row per data item across all raw contacts joined into
		// this contact, so the same email or phone can appear more than once.
		cursor = context.getContentResolver().query(entityUri, new String[] {
			ContactsContract.Contacts.Entity.RAW_CONTACT_ID,
			ContactsContract.Contacts.Entity.MIMETYPE,
			ContactsContract.Contacts.Entity.DATA1,
			ContactsContract.Contacts.Entity.DATA2,
			ContactsContract.Contacts.Entity.DATA3,
			ContactsContract.Contacts.Entity.DATA4,
			ContactsContract.Contacts.Entity.DATA5,
			ContactsContract.Contacts.Entity.DATA6,
			ContactsContract.Contacts.Entity.DATA7,
			ContactsContract.Contacts.Entity.DATA8,
			ContactsContract.Contacts.Entity.DATA9,
			ContactsContract.Contacts.Entity.DATA10,
			ContactsContract.Contacts.Entity.DATA11,
			ContactsContract.Contacts.Entity.DATA12,
			ContactsContract.Contacts.Entity.DATA13,
			ContactsContract.Contacts.Entity.DATA14,
			ContactsContract.Contacts.Entity.DATA15
		}, null, null, null);

		String organizationCompany = null;
		String organizationDepartment = null;
		String organizationTitle = null;
		String organizationJobDescription = null;
		String note = null;

		if ( cursor != null ) {

			// Duplicate guards for this contact: emails keyed by the exact address string, phones
			// keyed by their E.164 form.
			HashMap<String, Boolean> phones = new HashMap<String, Boolean>();
			HashMap<String, Boolean> emails = new HashMap<String, Boolean>();

			String mimetype = null;
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs.
			cursor.moveToFirst();
			while ( !cursor.isAfterLast() ) {

				mimetype = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.MIMETYPE));
				if ( mimetype != null ) {

					// Maps the contacts mimetype to a local code; unlisted mimetypes keep -1 and
					// match no case in the second switch.
					int itemType = -1;
					switch ( mimetype ) {

						case ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE: {
							itemType = 0;
							break;
						}

						case ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE: {
							itemType = 1;
							break;
						}

						case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE: {
							itemType = 2;
							break;
						}

						case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE: {
							itemType = 3;
							break;
						}

						case ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE: {
							itemType = 4;
							break;
						}

						case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE: {
							itemType = 5;
							break;
						}
					}

					switch ( itemType ) {

						case 0: { // Note
							// Each note row overwrites the previous one, so only the last note row
							// seen is imported.
							note = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA1));
							break;
						}

						case 1: { // Organization
							// As with notes, the last organization row wins; DATA1, DATA4, DATA5
							// and DATA6 are taken as company, department, title and job
							// description.
							organizationCompany = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA1));
							organizationDepartment = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA4));
							organizationTitle = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA5));
							organizationJobDescription = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA6));
							break;
						}

						case 2: { // Email
							String data1 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA1));
							if ( !TextUtils.isEmpty(data1) ) {
								int data2 = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA2));
								String data3 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA3));
								if ( !emails.containsKey(data1) ) {
									customer.addData(context, new DataEmail(context, false, data1, DataEmail.typeFromInt(data2), data3));
									emails.put(data1, true);
								}
							}
							break;
						}

						case 3: { // Postal address
							String data1 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA1));
							if ( !TextUtils.isEmpty(data1) ) {
								int data2 = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA2));
								String data3 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA3));
								// Addresses have no duplicate guard; each non-empty row is added.
								customer.addData(context, new DataAddress(context, false, data1, DataAddress.typeFromInt(data2), data3));
							}
							break;
						}

						case 4: { // Contact event
							String data1 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA1));
							if ( !TextUtils.isEmpty(data1) ) {
								int data2 = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA2));
								String data3 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA3));
								Date birthdayDate = null;
								// Tries the full yyyy-MM-dd form first, for example "1990-05-17";
								// if that throws, birthdayDate is still null and the yearless
								// pattern is tried next.
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
								try {
									birthdayDate = dateFormat.parse(data1);
								} 
								catch (ParseException e) {
									Analytics.logException(context, e);
								}
								if ( birthdayDate == null ) {
									// Dates stored without a year
									dateFormat = new SimpleDateFormat("--MM-dd", Locale.US);
									try {
										birthdayDate = dateFormat.parse(data1);
										if ( birthdayDate != null ) {
											Calendar calendar = Calendar.getInstance();
											calendar.setTime(birthdayDate);
											calendar.set(Calendar.YEAR, 0);
											birthdayDate = calendar.getTime(); 
										}
									} 
									catch (ParseException e) {
										Analytics.logException(context, e);
									}
								}
								// When neither pattern parses, the event is dropped; each failed
								// parse has already been logged.
								if ( birthdayDate != null )
									customer.addData(context, new DataEvent(context, birthdayDate, DataEvent.typeFromInt(data2), data3));
							}
							break;
						}

						case 5: { // Phone number
							String data1 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA1));
							if ( !TextUtils.isEmpty(data1) ) {
								int data2 = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA2));
								String data3 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA3));
								String data4 = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.DATA4));
								// Converts DATA4 to E.164 using the default SIM subscription, and
								// falls back to the raw DATA1 number when that result is empty.
								String numberE164= Utils.formatNumberToE164(context,
									Prefs.getSimCardsDefaultSimSubscriptionId(context), data4);
								if ( TextUtils.isEmpty(numberE164))
									numberE164= Utils.formatNumberToE164(context,
										Prefs.getSimCardsDefaultSimSubscriptionId(context), data1);
								// The E.164 form is the duplicate key, so two spellings of one
								// number are kept once; when both conversions come back empty,
								// that empty value becomes the key and only the first such number
								// is kept.
								if ( !phones.containsKey(numberE164)) {
									customer.addData(context, new DataPhoneNumber(context, false,
										Prefs.getSimCardsDefaultSimSubscriptionId(context), data1,
										DataPhoneNumber.typeFromInt(data2), data3, numberE164));
									phones.put(numberE164, true);
								}
							}
							break;
						}
					}
				}
				cursor.moveToNext();
			}
		}

		if ( cursor != null )
			cursor.close();

		// The company text is assembled from the organization parts. Example: "Acme", "Sales",
		// "Manager" and "Handles EU" give "Acme, Sales, Manager\nHandles EU"; separators are added
		// only after text already exists.
		if ( !TextUtils.isEmpty(organizationCompany) )
			customer.company = customer.company + organizationCompany;

		if ( !TextUtils.isEmpty(organizationDepartment) )
			customer.company = customer.company + (TextUtils.isEmpty(customer.company) ? "" : ", ") + organizationDepartment;

		if ( !TextUtils.isEmpty(organizationTitle) )
			customer.company = customer.company + (TextUtils.isEmpty(customer.company) ? "" : ", ") + organizationTitle;

		if ( !TextUtils.isEmpty(organizationJobDescription) )
			customer.company = customer.company + (TextUtils.isEmpty(customer.company) ? "" : "\n") + organizationJobDescription;

		// Newlines in the note become <br> tags, because notes are stored as HTML, and the result
		// is passed through Utils.fixHtml.
		if ( !TextUtils.isEmpty(note) )
			customer.notes = Utils.fixHtml(customer.notes + (TextUtils.isEmpty(customer.notes) ? "" : "<br>\n") +
				note.replace("\n", "<br>\n"));
		
		return customer;
	}

	/**
	 * Rebuilds an unsaved customer from the object toJson produces. A missing source or status
	 * throws before construction, so null is returned; a JSONException raised later returns the
	 * partly filled customer. Every exception is logged, not rethrown.
	 */
	public static Customer fromJson(Context context, JSONObject json, boolean includeLabels) {
		Customer customer = null;
		try {
			String source = json.getString("source");
			String status = json.getString("status");
			// optString yields an empty string for an absent key, so name, company, notes and the
			// data fields never stay null here.
			String name = json.optString("name");
			String company = json.optString("company");
			customer = new Customer(source, status, name, company);
			customer.notes = json.optString("notes");
			JSONArray dataArray = json.optJSONArray("data");
			if ( dataArray != null && dataArray.length() > 0 ) {
				JSONObject dataObject = null;
				for ( int i = 0 ; i < dataArray.length() ; i++ ) {
					dataObject = dataArray.getJSONObject(i);
					Data data = Data.fromMimeType(dataObject.optString("data_mimetype"));
					// A missing data_is_primary reads as 0, so the item is not primary.
					data.isPrimary = dataObject.optInt("data_is_primary") != 0;
					data.data1 = dataObject.optString("data_data1");
					data.data2 = dataObject.optString("data_data2");
					data.data3 = dataObject.optString("data_data3");
					data.data4 = dataObject.optString("data_data4");
					customer.addData(context, data);
				}
			}
			if ( includeLabels ) {
				JSONArray labelsArray = json.optJSONArray("labels");
				if ( labelsArray != null && labelsArray.length() > 0 ) {
					JSONObject labelObject = null;
					Label label = null;
					// Imported labels are matched to existing labels by exact name; for a match,
					// the colours in the JSON are ignored.
					HashMap<String, Label> existingLabels = new HashMap<String, Label>();
					List<Label> labels = Label.getLabels(context);
					for ( Label existingLabel : labels )
						existingLabels.put(existingLabel.name, existingLabel);
					ArrayList<Label> newLabels = new ArrayList<Label>();
					for (int i = 0; i < labelsArray.length(); i++) {
						labelObject = labelsArray.getJSONObject(i);
						String importedLabelName = labelObject.getString("labels_name");
						int importedLabelColorText = labelObject.getInt("labels_color_fg");
						int importedLabelColor = labelObject.getInt("labels_color_bg");
						label = existingLabels.get(importedLabelName);
						if ( label == null ) {
							// Label takes the background colour before the text colour, which is
							// the reverse of the order the two values are read above.
							label = new Label(importedLabelName, importedLabelColor, importedLabelColorText);
							// Registering the new label lets repeated names in the same array
							// share one Label object, so no duplicate is created.
							existingLabels.put(importedLabelName, label);
						}
						newLabels.add(label);
					}
					// The customer is unsaved here, so setLabels only stores the list; new labels
					// keep id 0 until setLabels runs on a saved customer, which inserts them.
					customer.setLabels(context, newLabels);
				}
			}
		} 
		catch (JSONException e) {
			Analytics.logException(context, e);
		}
		return customer;
	}

	/**
	 * Exports the customer at the cursor's current row, which must carry x_customer_id, name,
	 * company, notes and status, then reads its data and labels from the database. Each include
	 * flag controls one section. A JSONException is logged and whatever was built so far is
	 * returned.
	 */
	public static JSONObject toJson(Context context, Cursor cursor, 
		boolean includePhoneNumbers, boolean includeEmails, boolean includeAddresses, boolean includeContactEvents, 
		boolean includePersonalNotes, boolean includeLabels) {
		SQLiteDatabase db = DbHelper.getInstance(context).getReadableDatabase();	
		JSONObject json = new JSONObject();
		try {	
			long customerId = cursor.getLong(cursor.getColumnIndex("x_customer_id"));

			// Exported customers are always marked as imports, whatever their stored source.
			json.put("source", SOURCE_IMPORT);
			json.put("name", cursor.getString(cursor.getColumnIndex("name")));
			json.put("company", cursor.getString(cursor.getColumnIndex("company")));
			if ( includePersonalNotes )
				json.put("notes", cursor.getString(cursor.getColumnIndex("notes")));
			json.put("status", cursor.getString(cursor.getColumnIndex("status")));

			String mimetype;
			Cursor cursorData = db.rawQuery("SELECT * FROM data WHERE data_customer_id = ?", new String[] { String.valueOf(customerId) });
			JSONArray array = new JSONArray();
			JSONObject object = null;
			cursorData.moveToFirst();
			while ( !cursorData.isAfterLast() ) {

				mimetype = cursorData.getString(cursorData.getColumnIndex("data_mimetype"));
				// Only these four mimetypes can be exported, and each one only when its flag is
				// set; rows of any other mimetype are always skipped.
				if ( (includePhoneNumbers && "com.tormetia.leader.item/phone".equals(mimetype)) ||
					 (includeEmails && "com.tormetia.leader.item/email".equals(mimetype)) ||
					 (includeContactEvents && "com.tormetia.leader.item/contact_event".equals(mimetype)) ||
					 (includeAddresses && "com.tormetia.leader.item/address".equals(mimetype)) ) {
					object = new JSONObject();
					object.put("data_mimetype", mimetype);
					object.put("data_is_primary", cursorData.getInt(cursorData.getColumnIndex("data_is_primary")));
					object.put("data_data1", cursorData.getString(cursorData.getColumnIndex("data_data1")));
					object.put("data_data2", cursorData.getString(cursorData.getColumnIndex("data_data2")));
					object.put("data_data3", cursorData.getString(cursorData.getColumnIndex("data_data3")));
					object.put("data_data4", cursorData.getString(cursorData.getColumnIndex("data_data4")));
					array.put(object);
				}
				cursorData.moveToNext();
			}
			json.put("data", array);
			cursorData.close();

			if ( includeLabels ) {
				// Joins the link table to labels so each entry carries the label name and both
				// colours, which fromJson needs to match or create labels.
				cursorData = db.rawQuery(
					"SELECT * FROM labels_to_customers INNER JOIN labels ON labels_to_customers_label_id = _id WHERE labels_to_customers_customer_id=?",
					new String[] { String.valueOf(customerId) });
				array = new JSONArray();
				cursorData.moveToFirst();
				while ( !cursorData.isAfterLast() ) {
					object = new JSONObject();
					object.put("labels_name", cursorData.getString(cursorData.getColumnIndex("labels_name")));
					object.put("labels_color_bg", cursorData.getInt(cursorData.getColumnIndex("labels_color_bg")));
					object.put("labels_color_fg", cursorData.getInt(cursorData.getColumnIndex("labels_color_fg")));
					array.put(object);
					cursorData.moveToNext();
				}
				json.put("labels", array);
				cursorData.close();
			}
		}
		catch (JSONException e) {
			Analytics.logException(context, e);
		}
		return json;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; any change to one must be
	 * mirrored in the other. A -1 timestamp comes back as a null date.
	 */
	private Customer(Parcel in) {
		this.id = in.readLong();
		this.source = in.readString();
		this.name = in.readString();
		this.company = in.readString();
		this.notes = in.readString();
		this.isNewLead = in.readInt() != 0;
		long createDateLong = in.readLong();
		this.createDate = createDateLong != -1 ? new Date(createDateLong) : null;
		this.status = in.readString();
		this.archived = (in.readInt() != 0);
		this.favorite = (in.readInt() != 0);
		this.idOfLatestEvent = in.readLong();
		this.idOfLatestDoneCallEvent = in.readLong();
		this.idOfLatestMissedCallEvent = in.readLong();
		long latestEventTimestampTemp = in.readLong();
		this.latestEventTimestamp = latestEventTimestampTemp != -1 ? new Date(latestEventTimestampTemp) : null;
		this.latestEventType = in.readString();
		this.latestEventDuration = in.readLong();
		this.latestEventData = in.readString();
	}

	@Override
	public int describeContents() {		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.source);
		dest.writeString(this.name);
		dest.writeString(this.company);
		dest.writeString(this.notes);
		dest.writeInt(this.isNewLead ? 1 : 0);
		// A null date is written as -1, the sentinel the parcel constructor turns back into null.
		dest.writeLong(createDate != null ? createDate.getTime() : -1);
		dest.writeString(this.status);
		dest.writeInt(archived ? 1 : 0);
		dest.writeInt(favorite ? 1 : 0);
		dest.writeLong(this.idOfLatestEvent);
		dest.writeLong(this.idOfLatestDoneCallEvent);
		dest.writeLong(this.idOfLatestMissedCallEvent);
		dest.writeLong(latestEventTimestamp != null ? latestEventTimestamp.getTime() : -1);
		dest.writeString(this.latestEventType);
		dest.writeLong(this.latestEventDuration);
		dest.writeString(this.latestEventData);
	}

	/**
	 * Required by Parcelable so the system can rebuild customers and arrays of customers from a
	 * parcel.
	 */
	public static final Creator<Customer> CREATOR = new Creator<Customer>() {

		@Override
		public Customer createFromParcel(Parcel in) {
			return new Customer(in);
		}

		@Override
		public Customer[] newArray(int size) {
			return new Customer[size];
		}
	};

	public long getId() {
		return this.id;
	}

	public String getSource() {
		return this.source;
	}

	public String getName() {
		return this.name;
	}

	public String getCompany() {
		return this.company;
	}

	/**
	 * Notes are stored as HTML; this returns the stored markup unchanged.
	 */
	public String getNotesHtml() {
		return this.notes;
	}

	/**
	 * Returns the notes with HTML converted to plain text through Utils.fromHtml.
	 */
	public String getNotesString() {
		return Utils.fromHtml(this.notes).toString();
	}

	public String getStatus() {
		return this.status;
	}

	public boolean getIsArchived() {
		return this.archived;
	}

	public boolean getIsFavorite() {
		return this.favorite;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Each instance setter returns early when the value is unchanged, writes the database through
	 * its static counterpart and then updates the field. For an unsaved customer the static write
	 * does nothing, so only the field changes.
	 */
	public void setSource(Context context, String source) {
		if (TextUtils.equals(this.source, source))
			return;
		setSource(context, this.id, source);
		this.source = source;
	}

	public void setName(Context context, String name) {
		if (TextUtils.equals(this.name, name))
			return;
		setName(context, this.id, name);
		this.name = name;
	}

	public void setCompany(Context context, String company) {
		if (TextUtils.equals(this.company, company))
			return;
		setCompany(context, this.id, company);
		this.company = company;
	}

	public void setNotesHtml(Context context, String notes) {
		if (TextUtils.equals(this.notes, notes))
			return;
		Customer.setNotesHtml(context, this.id, notes);
		this.notes = notes;
	}

	/**
	 * Appends an HTML fragment on a new line. Example: existing "a" plus "b" becomes "a<br>\nb",
	 * which is then passed through Utils.fixHtml before being saved.
	 */
	public void appendNotesHtml(Context context, String notes) {
		String newNotes = getNotesHtml();
		if ( !TextUtils.isEmpty(newNotes) )
			newNotes += "<br>\n";
		newNotes += notes;
		setNotesHtml(context, Utils.fixHtml(newNotes));
	}

	public void setStatus(Context context, String status) {
		if (TextUtils.equals(this.status, status))
			return;
		setStatus(context, this.id, status);
		this.status = status;
	}

	/**
	 * closed controls close_date independently of archive_date; see the static setIsArchived.
	 */
	public void setIsArchived(Context context, boolean archived, boolean closed) {
		if (this.archived == archived)
			return;
		setIsArchived(context, this.id, archived, closed);
		this.archived = archived;
	}

	public void setIsFavorite(Context context, boolean favorite) {
		if (this.favorite == favorite)
			return;
		setIsFavorite(context, this.id, favorite);
		this.favorite = favorite;
	}

	/**
	 * Every static setter updates one column of the customers row whose _id matches, and does
	 * nothing when the id is 0 or negative.
	 */
	public static void setSource(Context context, long customerId, String source) {

		if ( customerId > 0 ) {

			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("source", source);

			db.update("customers", values, "_id = ?",
				new String[] { String.valueOf(customerId) });
		}
	}

	public static void setName(Context context, long customerId, String name) {

		if ( customerId > 0 ) {

			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("name", name);

			db.update("customers", values, "_id = ?",
				new String[] { String.valueOf(customerId) });
		}
	}

	public static void setCompany(Context context, long customerId, String company) {

		if ( customerId > 0 ) {

			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("company", company);

			db.update("customers", values, "_id = ?",
				new String[] { String.valueOf(customerId) });
		}
	}

	public static void setNotesHtml(Context context, long customerId, String notes) {

		if ( customerId > 0 ) {

			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("notes", notes);

			db.update("customers", values, "_id = ?",
				new String[] { String.valueOf(customerId) });
		}
	}

	public static void setStatus(Context context, long customerId, String status) {

		if ( customerId > 0 ) {

			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("status", status);

			db.update("customers", values, "_id = ?",
				new String[] { String.valueOf(customerId) });
			// Status changes also trigger recalculateStatistics, after the row has been updated.
			DbHelper.getInstance(context).recalculateStatistics();
		}
	}

	/**
	 * Both columns receive the same timestamp when set. Unarchiving with closed false therefore
	 * clears close_date as well as archive_date. Statistics are recalculated afterwards.
	 */
	public static void setIsArchived(Context context, long customerId, boolean archived, boolean closed) {

		if ( customerId > 0 ) {

			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			Date date = new Date();

			if ( archived )
				values.put("archive_date", date.getTime());
			else
				values.putNull("archive_date");

			if ( closed )
				values.put("close_date", date.getTime());
			else
				values.putNull("close_date");

			db.update("customers", values, "_id = ?",
				new String[] { String.valueOf(customerId) });
			DbHelper.getInstance(context).recalculateStatistics();
		}
	}

	public static void setIsFavorite(Context context, long customerId, boolean favorite) {

		if ( customerId > 0 ) {

			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("is_favorite", favorite ? 1 : 0);

			db.update("customers", values, "_id = ?",
				new String[] { String.valueOf(customerId) });
		}
	}

	/**
	 * Retypes the latest missed-call event as silentMissedCall and recalculates statistics. The id
	 * comes from the cursor row and is -1 when there was none; the field itself is not updated.
	 */
	public void clearMissedCall(Context context) {

		SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("event_type", "silentMissedCall");
		db.update("events", values, "_id = ?",
			new String[] { String.valueOf(idOfLatestMissedCallEvent) });

		DbHelper.getInstance(context).recalculateStatistics();
	}
	
	/**
	 * Falls back step by step. Example: name "Ann" and company "Acme" give "Ann (Acme)"; with no
	 * name the company alone is used; with neither, the first stored phone, then the first email,
	 * then the id as text, such as "42". The lookups query the database by id, not the in-memory
	 * data list.
	 */
	public String getDisplayName(Context context) {
		String displayName = name;
		if ( !TextUtils.isEmpty(displayName) ) {
			if ( !TextUtils.isEmpty(company) )
				displayName = String.format("%s (%s)", displayName, company);
		}
		else {
			displayName = company;
			if ( TextUtils.isEmpty(displayName) ) {
				displayName = Customer.getDefaultPhoneNumberForDisplay(context, this.id);
				if ( TextUtils.isEmpty(displayName) ) {
					displayName = Customer.getDefaultEmail(context, this.id);
					if ( TextUtils.isEmpty(displayName) )
						displayName = String.valueOf(this.id);
				}
			}
		}
		return displayName;
	}

	/**
	 * The first entry follows getData's order, so a primary number wins, then the oldest row.
	 * Returns null when the customer has no phone.
	 */
	public static String getDefaultPhoneNumberForDisplay(Context context, long customerId) {
		String phone = null;
		List<Data> phones = Customer.getData(context, customerId, "com.tormetia.leader.item/phone");
		if ( phones.size() > 0 )
			phone = ((DataPhoneNumber) phones.get(0)).getPhoneNumberForDisplay();
		return phone;
	}

	public static String getDefaultPhoneNumberE164(Context context, long customerId) {
		String phone = null;
		List<Data> phones = Customer.getData(context, customerId, "com.tormetia.leader.item/phone");
		if ( phones.size() > 0 )
			phone = ((DataPhoneNumber) phones.get(0)).getPhoneNumberE164();
		return phone;
	}

	public static String getDefaultEmail(Context context, long customerId) {
		String email = null;
		List<Data> emails = Customer.getData(context, customerId, "com.tormetia.leader.item/email");
		if ( emails.size() > 0 )
			email = ((DataEmail) emails.get(0)).getEmail();
		return email;
	}

	/**
	 * For a saved customer this builds a new list from the database each call, ordered by
	 * labels_display_order; otherwise it returns the in-memory list object itself.
	 */
	public List<Label> getLabels(Context context) {

		if (this.id > 0) {
			Cursor cursor = DbHelper.getInstance(context).getReadableDatabase().rawQuery(
				"SELECT *, labels._id AS x_label_id FROM labels_to_customers INNER JOIN labels ON labels_to_customers_label_id = _id WHERE labels_to_customers_customer_id=? ORDER BY labels_display_order",
				new String[] { String.valueOf(this.id) });
			ArrayList<Label> labels = new ArrayList<Label>(cursor.getCount());
			while ( cursor.moveToNext() ) {
				labels.add(Label.fromCursor(cursor));
			}
			cursor.close();
			return labels;
		}

		return this.labels;
	}

	/**
	 * For a saved customer, diffs against the stored links: it deletes links whose label is absent
	 * from the new list and inserts links for labels not yet linked. Membership uses
	 * List.contains, so it relies on Label's equals.
	 */
	public void setLabels(Context context, List<Label> labels) {

		if ( this.id > 0 ) {
			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			List<Label> currentLabels = getLabels(context);
			for ( Label label : currentLabels ) {
				if ( !labels.contains(label) ) {
					db.delete("labels_to_customers", 
						"labels_to_customers_customer_id=? AND labels_to_customers_label_id=?", 
					new String[] { String.valueOf(this.id), String.valueOf(label.getId()) });
				}
			}
			for ( Label label : labels ) {
				// A label with id 0 has no row yet, so it is inserted first; its link row is
				// written with label.getId().
				if ( label.getId() == 0 )
					label.insert(context);
				if ( !currentLabels.contains(label) ) {
					ContentValues values = new ContentValues();
					values.put("labels_to_customers_customer_id", this.id);
					values.put("labels_to_customers_label_id", label.getId());
					db.insert("labels_to_customers", null, values);
				}
			}
		}
		// The cached list is replaced even for saved customers, where getLabels reads the database
		// instead.
		this.labels = new ArrayList<Label>(labels);
	}

	/**
	 * While the id is 0, reads the in-memory buffer. With an empty mimetype it returns the buffer
	 * itself, so changes to the returned list change the customer.
	 */
	public List<Data> getData(Context context, String mimetype) {

		if ( this.id == 0 ) {

			if ( TextUtils.isEmpty(mimetype) )
				return this.data;

			ArrayList<Data> list = new ArrayList<Data>();
			for ( Data data : this.data ) {
				if (TextUtils.equals(data.mimetype, mimetype))
					list.add(data);
			}
			return list;
		}

		return Customer.getData(context, this.id, mimetype);
	}

	/**
	 * Returns the stored items of one customer, optionally of a single mimetype, with primary
	 * items first and then in insertion order by _id. Rows that Data.fromCursor turns into null
	 * are skipped.
	 */
	public static List<Data> getData(Context context, long customerId, String mimetype) {

		SQLiteDatabase db = DbHelper.getInstance(context).getReadableDatabase();
		String query = "SELECT * FROM data WHERE data_customer_id = ?";
		String[] selectionArguments = null;
		if ( !TextUtils.isEmpty(mimetype) ) {
			query += " AND data_mimetype = ?";
			selectionArguments = new String[] { String.valueOf(customerId), mimetype };
		}
		else
			selectionArguments = new String[] { String.valueOf(customerId) };
		query += " ORDER BY data_is_primary DESC, _id ASC";

		Cursor cursor = db.rawQuery(query, selectionArguments);
		ArrayList<Data> list = new ArrayList<Data>(cursor.getCount());
		Data data = null;
		while ( cursor.moveToNext() ) {
			data = Data.fromCursor(context, cursor);
			if ( data != null )
				list.add(data);
		}
		cursor.close();
		return list;
	}

	/**
	 * A saved customer gets a new data row at once, and d.id receives the row id returned by
	 * insert. An unsaved customer only appends d to the buffer, keeping its order for later reads.
	 */
	public void addData(Context context, Data d) {

		if ( this.id > 0 ) {

			SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("data_customer_id", this.id);
			values.put("data_mimetype", d.mimetype);
			values.put("data_is_primary", d.isPrimary ? 1 : 0);
			values.put("data_data1", d.data1);
			values.put("data_data2", d.data2);
			values.put("data_data3", d.data3);
			values.put("data_data4", d.data4);
			d.id = db.insert("data", null, values);
		}
		else {
			this.data.add(d);
		}
	}
}
