/*
 * Stores a lead and customer tracking app's data in one SQLite database and reads it back. The
 * database holds customers, their contact data rows, call events, labels, documents, reminders,
 * personal notes and a business profile. A single DbHelper is shared by every caller. onCreate
 * builds the current schema and onUpgrade moves older databases forward one version block at a
 * time. Write methods such as insertEventInternal keep pointer columns on customers in step with
 * the events table, and the list and count queries join through those pointers. Most writes then
 * start StatisticsCountTask, which recounts in the background and pushes nine figures to every
 * registered OnStatisticsListener.
 */
package com.tormetia.leader.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.text.TextUtils;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.NotificationsManager;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.utils.PermissionsManager;
import com.tormetia.leader.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

/**
 * Extends SQLiteOpenHelper, so the database is opened lazily on the first getReadableDatabase or
 * getWritableDatabase call, and onConfigure, onCreate or onUpgrade run at that moment on the
 * calling thread.
 */
public class DbHelper extends SQLiteOpenHelper {

  /**
   * Values stored in events.event_type. insertEventInternal uses them to choose which pointer
   * column on customers to move, and the count queries match them as literal SQL strings, so
   * renaming one leaves existing rows unmatched.
   */
  public static final String EVENT_TYPE_ADD = "add";
  public static final String EVENT_TYPE_OUTGOING_CALL = "outgoingCall";
  public static final String EVENT_TYPE_INCOMING_CALL = "incomingCall";
  public static final String EVENT_TYPE_MISSED_CALL = "missedCall";
  public static final String EVENT_TYPE_ARCHIVE = "archive";
  public static final String EVENT_TYPE_SILENT_MISSED_CALL = "silentMissedCall";

  /**
   * Process-wide singleton that getInstance creates on its first call and hands to every later
   * caller.
   */
  private static DbHelper instance;
  /**
   * Raising this number makes the platform call onUpgrade with the old number. Each new version
   * needs a matching "if (oldVersion < N)" block in onUpgrade and the same change in onCreate,
   * because fresh installs only ever run onCreate.
   */
  private static final int DATABASE_VERSION = 27;
  public static final String DATABASE_NAME = "leader.sqlite";
  /**
   * Shared generator for the sample-data helpers getRandom, getRandomPhoneNumber, getRandomDate
   * and getRandomCallType.
   */
  private static Random mRandom = new Random();

  /**
   * Used for string resources, Prefs lookups, notifications and the content resolver. getInstance
   * replaces it on every call, so work started later uses whichever context was passed most
   * recently.
   */
  private Context mContext;
  /**
   * Listeners that StatisticsCountTask reports to. addStatisticsListener keeps out duplicates, and
   * the task skips all counting while the list is empty.
   */
  private ArrayList<OnStatisticsListener> mStatisticsListeners = new ArrayList<>();

  /**
   * Private so that instances only come from getInstance. The null CursorFactory gives the default
   * cursors.
   */
  private DbHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);

    mContext = context;
  }

  /**
   * Returns the one shared helper and creates it on the first call. On later calls only the stored
   * context is swapped for the new one. The database file is not opened here.
   */
  public static DbHelper getInstance(Context context) {
    if (instance == null) {
      instance = new DbHelper(context);
    } else {
      instance.mContext = context;
    }

    return instance;
  }

  /**
   * The default SQLiteOpenHelper.onDowngrade throws and refuses to open the database. This empty
   * override accepts an older DATABASE_VERSION and leaves the newer schema untouched.
   */
  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }

  private boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
    Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
    if (cursor != null) {
      while (cursor.moveToNext()) {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        if (columnName.equalsIgnoreCase(name)) {
          // The cursor is closed before the early return, because the close below is never reached
          // on a match.
          cursor.close();
          return true;
        }
      }
      cursor.close();
    }
    return false;
  }

  private boolean isIndexExists(SQLiteDatabase db, String tableName, String indexName) {
    Cursor cursor = db.rawQuery("PRAGMA index_list(" + tableName + ")", null);
    if (cursor != null) {
    while (cursor.moveToNext()) {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        if (indexName.equalsIgnoreCase(name)) {
          cursor.close();
          return true;
        }
      }
      cursor.close();
    }
    return false;
  }

  /**
   * Runs on every open, before onCreate or onUpgrade. SQLite leaves foreign-key enforcement off
   * per connection unless asked. Turning it on is what makes the ON DELETE CASCADE clauses work,
   * so deleting a customer also removes its data, events, label links, documents and reminders.
   */
  @Override
  public void onConfigure(SQLiteDatabase db) {
    super.onConfigure(db);

    db.setForeignKeyConstraintsEnabled(true);
  }

  /**
   * Builds the complete schema at DATABASE_VERSION for a brand-new file. onUpgrade is not run on a
   * fresh install. Every table, column and index an upgrade block adds must therefore also appear
   * here, or new installs and upgraded installs will end up with different schemas.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {

    // Holds at most one row in practice. setBusinessProfile updates the row if one exists and
    // inserts one otherwise.
    db.execSQL("CREATE TABLE IF NOT EXISTS businesses (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "business_name TEXT NOT NULL DEFAULT '', " +
      "business_description TEXT NOT NULL DEFAULT '', " +
      "business_open_hours TEXT NOT NULL DEFAULT '', " +
      "business_address TEXT NOT NULL DEFAULT '', " +
      "business_email TEXT NOT NULL DEFAULT '', " +
      "business_phone TEXT NOT NULL DEFAULT '', " +
      "business_logo BLOB" +
      ");");

    // id_of_latest_event, id_of_latest_missed_call_event and id_of_latest_done_event point at rows
    // in events. insertEventInternal maintains them. getCustomer and the list queries use INNER
    // JOINs through id_of_latest_event, so a customer with no event is left out of them.
    db.execSQL("CREATE TABLE IF NOT EXISTS customers (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "source TEXT NOT NULL DEFAULT 'auto', " +
      "name TEXT NOT NULL DEFAULT '', " +
      "company TEXT NOT NULL DEFAULT '', " +
      "notes TEXT NOT NULL DEFAULT '', " +
      "archive_date INTEGER, " +
      "close_date INTEGER, " +
      "create_date INTEGER NOT NULL DEFAULT 0, " +
      "status TEXT NOT NULL DEFAULT 'lead', " +
      "is_favorite INTEGER NOT NULL DEFAULT 0, " +
      "id_of_latest_event INTEGER, " +
      "id_of_latest_missed_call_event INTEGER, " +
      "id_of_latest_done_event INTEGER" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS customers_status_idx ON customers(status);");
    db.execSQL("CREATE INDEX IF NOT EXISTS customers_company_idx ON customers(company);");

    // Contact details for one customer, one row each. data_mimetype selects the kind, such as
    // phone or email. For phone rows the code in this class writes the E.164 number into
    // data_data1 and the display form into data_data4, and findCustomer looks up data_data1. The
    // composite index on (data_mimetype, data_data1) serves that lookup.
    db.execSQL("CREATE TABLE IF NOT EXISTS data (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "data_mimetype TEXT NOT NULL, " +
      "data_customer_id INTEGER NOT NULL REFERENCES customers(_id) ON DELETE CASCADE, " +
      "data_is_primary INTEGER NOT NULL DEFAULT 0, " +
      "data_data1 TEXT, " +
      "data_data2 TEXT, " +
      "data_data3 TEXT, " +
      "data_data4 TEXT" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS data_customer_id_idx ON data(data_customer_id);");
    db.execSQL("CREATE INDEX IF NOT EXISTS data_mimetype_status_idx ON data(data_mimetype,data_data1);");

    // Call history and other events for one customer. The AUTOINCREMENT ids rise in insertion
    // order, and the pending-callback count compares event ids directly.
    db.execSQL("CREATE TABLE IF NOT EXISTS events (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "event_customer_id INTEGER NOT NULL REFERENCES customers(_id) ON DELETE CASCADE, " +
      "event_type TEXT NOT NULL DEFAULT '', " +
      "event_data1 TEXT, " +
      "event_timestamp INTEGER, " +
      "event_duration INTEGER" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS events_customer_id_idx ON events(event_customer_id);");

    // labels_display_order sets the display order. The seed rows below get orders 0 to 4.
    db.execSQL("CREATE TABLE IF NOT EXISTS labels (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "labels_name TEXT NOT NULL, " +
      "labels_color_bg INTEGER NOT NULL, " +
      "labels_color_fg INTEGER NOT NULL," +
      "labels_display_order INTEGER NOT NULL DEFAULT 0" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS labels_display_order_idx ON labels(labels_display_order);");
    // Default labels with localized names and background and foreground colours given as #AARRGGBB
    // strings. The same table is repeated in the v12 upgrade and in deleteAllData.
    String[][] colorValues = new String[][] {
      { mContext.getString(R.string.sample_label_name_1), "#ff000000", "#ffffffff" },
      { mContext.getString(R.string.sample_label_name_2), "#ffe6194b", "#ffffffff" },
      { mContext.getString(R.string.sample_label_name_3), "#ff3cb44b", "#ffffffff" },
      { mContext.getString(R.string.sample_label_name_5), "#ff0082c8", "#ffffffff" },
      { mContext.getString(R.string.sample_label_name_6), "#fff58231", "#ffffffff" },
    };

    int order = 0;
    for (String[] colorValue : colorValues) {
      ContentValues values = new ContentValues();
      values.put("labels_name", colorValue[0]);
      values.put("labels_display_order", order);
      // Color.parseColor turns the hex string into the signed ARGB int stored in the INTEGER
      // column.
      values.put("labels_color_bg", Color.parseColor(colorValue[1]));
      values.put("labels_color_fg", Color.parseColor(colorValue[2]));
      db.insert("labels", null, values);

      order++;
    }

    // Join table between labels and customers. The composite primary key stops the same label from
    // being attached twice to one customer, and both foreign keys cascade, so deleting either side
    // removes the link.
    db.execSQL("CREATE TABLE IF NOT EXISTS labels_to_customers (" +
      "labels_to_customers_customer_id INTEGER NOT NULL REFERENCES customers(_id) ON DELETE CASCADE, " +
      "labels_to_customers_label_id INTEGER NOT NULL REFERENCES labels(_id) ON DELETE CASCADE, " +
      "PRIMARY KEY (labels_to_customers_customer_id,labels_to_customers_label_id)" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS labels_to_customers_customer_id_idx ON labels_to_customers(labels_to_customers_customer_id);");
    db.execSQL("CREATE INDEX IF NOT EXISTS labels_to_customers_label_id_idx ON labels_to_customers(labels_to_customers_label_id);");

    // document_customer_id may be NULL, so a document need not belong to a customer. In the v26
    // upgrade, document_type 'quotation' is what getQuotationGreatestNumber filters on.
    db.execSQL("CREATE TABLE IF NOT EXISTS documents (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "document_customer_id INTEGER REFERENCES customers(_id) ON DELETE CASCADE, " +
      "document_type TEXT NOT NULL, " +
      "document_date INTEGER NOT NULL, " +
      "document_status TEXT NOT NULL, " +
      "document_number TEXT, " +
      "document_expire_date INTEGER, " +
      "document_to TEXT, " +
      "document_title TEXT, " +
      "document_content TEXT, " +
      "document_comments TEXT" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS documents_customer_id_idx ON documents(document_customer_id);");
    db.execSQL("CREATE INDEX IF NOT EXISTS documents_type_idx ON documents(document_type);");
    db.execSQL("CREATE INDEX IF NOT EXISTS documents_number_idx ON documents(document_number);");

    // Ordered lines of one document, where document_item_id holds the parent document's _id. In
    // the migrated quotations, order 0 is a 'price_info' row and orders 1 and up are
    // 'price_list_item' rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS documents_items (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "document_item_id INTEGER NOT NULL REFERENCES documents(_id) ON DELETE CASCADE, " +
      "document_item_type TEXT NOT NULL, " +
      "document_item_order INTEGER NOT NULL, " +
      "document_item_data1 TEXT, " +
      "document_item_data2 TEXT, " +
      "document_item_data3 TEXT, " +
      "document_item_data4 TEXT, " +
      "document_item_data5 TEXT, " +
      "document_item_data6 TEXT, " +
      "document_item_data7 TEXT, " +
      "document_item_data8 TEXT" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS documents_items_document_id_idx ON documents_items(document_item_id);");

    // Both the customer and the linked document may be NULL. addReminder writes NULL when the id
    // is zero or less. Each link cascades, so the reminder is deleted with its customer or its
    // document.
    db.execSQL("CREATE TABLE IF NOT EXISTS reminders (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "reminder_customer_id INTEGER REFERENCES customers(_id) ON DELETE CASCADE, " +
      "reminder_title TEXT NOT NULL, " +
      "reminder_date INTEGER, " +
      "reminder_completed INTEGER NOT NULL DEFAULT 0," +
      "reminder_linked_document_id INTEGER REFERENCES documents(_id) ON DELETE CASCADE" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS reminders_customer_id_idx ON reminders(reminder_customer_id);");
    db.execSQL("CREATE INDEX IF NOT EXISTS reminders_linked_document_id_idx ON reminders(reminder_linked_document_id);");
    db.execSQL("CREATE INDEX IF NOT EXISTS reminders_date_idx ON reminders(reminder_date);");

    // Free-text notes that belong to no customer, ordered by personal_note_display_order.
    db.execSQL("CREATE TABLE IF NOT EXISTS personal_notes (" +
      "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
      "personal_note_display_order INTEGER NOT NULL DEFAULT 0," +
      "personal_note_text TEXT NOT NULL DEFAULT ''" +
      ");");
    db.execSQL("CREATE INDEX IF NOT EXISTS personal_notes_display_order_idx ON personal_notes(personal_note_display_order);");

  }



  /**
   * Each "if (oldVersion < N)" block turns version N-1 into version N. Blocks are not exclusive,
   * so a database at version 9 runs blocks 10 through 27 in this order, and each block may depend
   * on the columns earlier ones created. SQLiteOpenHelper wraps this call in one transaction, so
   * if any statement throws, the whole upgrade rolls back and the stored version stays at
   * oldVersion.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // changing from version X to version Y
    // so make changes from version X+1 to version Y

    if (oldVersion < 2) {
      // from v1 to v2

      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT 0; ", "customers", "create_date"));
      // Existing rows get 0 from the NOT NULL DEFAULT. The v6 block later reads 0 here as
      // "customer" and any other value as "notCustomer".
      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT 0; ", "customers", "ignore_until_date"));
    }

    if (oldVersion < 3) {
      // from v2 to v3

      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NOT NULL DEFAULT ''; ", "customers", "phone_number_for_display"));
      // Copies each customer's raw phone_number into the new display column so that every existing
      // row has a display value. The v11 block moves it into data_data4.
      db.execSQL(String.format("UPDATE %s SET %s=%s", "customers", "phone_number_for_display", "phone_number"));
    }

    // Early quotation tables that were keyed by phone number. Block 10 adds customer_id to them,
    // block 11 rebuilds them with prefixed names, and block 26 copies them into documents.
    if (oldVersion < 4) {
      // from v3 to v4

      db.execSQL("CREATE TABLE quotations (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "quotation_number TEXT NOT NULL, " +
        "phone_number TEXT NOT NULL, " +
        "price_locale TEXT, " +
        "to_title TEXT, " +
        "comments TEXT, " +
        "date INTEGER, " +
        "expire_date INTEGER, " +
        "tax_rate DOUBLE, " +
        "prices_include_tax INTEGER NOT NULL DEFAULT 0" +
        ");");
      db.execSQL("CREATE INDEX quotations_quotation_number_idx ON quotations(quotation_number);");
      db.execSQL("CREATE INDEX quotations_phone_number_idx ON quotations(phone_number);");

      // Here quotation_number is an INTEGER that holds the parent quotation's _id, not its text
      // number. Block 11 relies on that when it matches items against quotations._id.
      db.execSQL("CREATE TABLE quotations_items (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "quotation_number INTEGER NOT NULL, " +
        "description TEXT, " +
        "price DOUBLE" +
        ");");
      db.execSQL("CREATE INDEX quotation_entry_quotation_id_idx ON quotations_items(quotation_number);");
    }

    if (oldVersion < 5) {
      // from v4 to v5

      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT NULL; ", "customers", "email"));
    }

    if (oldVersion < 6) {
      // from v5 to v6

      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT NULL; ", "customers", "status"));
      // Created with no IF NOT EXISTS, so this works only because no index of this name exists
      // before version 6. Block 11 later recreates it with IF NOT EXISTS on the rebuilt table.
      db.execSQL("CREATE INDEX customers_status_idx ON customers(status);");
      // Derives the new status from ignore_until_date. Non-zero becomes 'notCustomer' and zero
      // becomes 'customer'. The two updates cover every non-NULL value.
      db.execSQL(String.format("UPDATE %s SET %s = '%s' WHERE %s != 0", "customers", "status", "notCustomer", "ignore_until_date"));
      db.execSQL(String.format("UPDATE %s SET %s = '%s' WHERE %s == 0", "customers", "status", "customer", "ignore_until_date"));
    }

    // Any row still left with a NULL status after block 6 becomes 'notCustomer'.
    if (oldVersion < 7) {
      // from v6 to v7

      db.execSQL(String.format("UPDATE %s SET %s = '%s' WHERE %s IS NULL", "customers", "status", "notCustomer", "status"));
    }

    if (oldVersion < 8) {
      // from v7 to v8

      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER; ", "customers", "id_of_latest_event"));
      // source starts out NULL here and is set to 'import' below for every customer already
      // present.
      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT; ", "customers", "source"));
      db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT; ", "events", "data"));
      // Sets id_of_latest_event to the larger of the done and missed event ids, or to whichever
      // one is non-NULL. For example, done 12 and missed 15 gives 15, done 9 and missed NULL gives
      // 9, and both NULL gives NULL. Because event ids grow with insertion, the larger id is the
      // newer event.
      db.execSQL(String.format("UPDATE %1$s SET %2$s = CASE " +
        "WHEN %3$s IS NOT NULL AND %4$s IS NOT NULL AND %3$s > %4$s THEN %3$s " +
        "WHEN %3$s IS NOT NULL AND %4$s IS NOT NULL AND %4$s > %3$s THEN %4$s " +
        "WHEN %3$s IS NOT NULL THEN %3$s " +
        "WHEN %4$s IS NOT NULL THEN %4$s " +
        "ELSE NULL END", "customers", "id_of_latest_event", "id_of_latest_done_event", "id_of_latest_missed_call_event"));
      db.execSQL(String.format("UPDATE %s SET %s = '%s';", "customers", "source", "import"));
    }

    // Every status still NULL after the earlier blocks becomes 'lead', the same default the
    // rebuilt table in block 11 declares.
    if (oldVersion < 9) {
      // from v8 to v9

      // set default status to lead
      db.execSQL(String.format("UPDATE %1$s SET %2$s = '%3$s' WHERE %2$s IS NULL", "customers", "status", "lead"));
    }

    if (oldVersion < 10) {
      // from v9 to v10

      if (!isColumnExists(db, "events", "customer_id")) {
        // Added only when missing so the block can run again without error. The -1 default fills
        // existing rows until the UPDATE below writes the real customer id.
        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT -1; ", "events", "customer_id"));
      }
      // Deletes events whose phone_number matches no customer, using a LEFT JOIN that keeps only
      // rows with no partner. This has to run before the UPDATE below. For an orphan, the
      // correlated subquery would return NULL, and writing NULL into the NOT NULL customer_id
      // column would fail and abort the upgrade.
      db.execSQL(String.format("DELETE FROM %1$s WHERE %2$s IN (SELECT B.%2$s FROM %1$s B LEFT JOIN %3$s A ON B.%5$s = A.%6$s WHERE A.%6$s IS NULL); ", "events", "_id", "customers", "_id", "phone_number", "phone_number"));
      // Correlated subquery that copies the _id of the customer with the same phone_number into
      // each event. If several customers shared one number, SQLite takes the first row the
      // subquery returns.
      db.execSQL(String.format("UPDATE %1$s SET %2$s = (SELECT %3$s FROM %4$s WHERE %4$s.%5$s = %1$s.%6$s); ", "events", "customer_id", "_id", "customers", "phone_number", "phone_number"));
      if (!isIndexExists(db, "events", "events_customer_id_idx")) {
        db.execSQL("CREATE INDEX events_customer_id_idx ON events(customer_id);");
      }

      // The same three steps as for events, this time moving quotations from phone-number keys to
      // customer ids.
      if (!isColumnExists(db, "quotations", "customer_id")) {
        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT -1; ", "quotations", "customer_id"));
      }
      db.execSQL(String.format("DELETE FROM %1$s WHERE %2$s IN (SELECT B.%2$s FROM %1$s B LEFT JOIN %3$s A ON B.%5$s = A.%6$s WHERE A.%6$s IS NULL); ", "quotations", "_id", "customers", "_id", "phone_number", "phone_number"));
      db.execSQL(String.format("UPDATE %1$s SET %2$s = (SELECT %3$s FROM %4$s WHERE %4$s.%5$s = %1$s.%6$s); ", "quotations", "customer_id", "_id", "customers", "phone_number", "phone_number"));
      if (!isIndexExists(db, "quotations", "quotations_customer_id_idx")) {
        db.execSQL("CREATE INDEX quotations_customer_id_idx ON quotations(customer_id);");
      }

    }

    // Clears orphans by the new id keys before the rebuild, so that the copies below do not carry
    // rows that point at missing customers or quotations into tables with enforced foreign keys.
    if (oldVersion < 11) {
      // from v10 to v11

      // delete unwanted/wrong events and quotations
      String condition = String.format("DELETE FROM %1$s WHERE %2$s IN (SELECT B.%2$s FROM %1$s B LEFT JOIN %3$s A ON B.%5$s = A.%6$s WHERE A.%6$s IS NULL); ", "events", "_id", "customers", "_id", "customer_id", "_id");
      db.execSQL(condition);
      condition = String.format("DELETE FROM %1$s WHERE %2$s IN (SELECT B.%2$s FROM %1$s B LEFT JOIN %3$s A ON B.%5$s = A.%6$s WHERE A.%6$s IS NULL); ", "quotations", "_id", "customers", "_id", "customer_id", "_id");
      db.execSQL(condition);
      // For quotations_items, the quotation_number column holds the parent quotation _id, so it is
      // matched against quotations._id.
      condition = String.format("DELETE FROM %1$s WHERE %2$s IN (SELECT B.%2$s FROM %1$s B LEFT JOIN %3$s A ON B.%5$s = A.%6$s WHERE A.%6$s IS NULL); ", "quotations_items", "_id", "quotations", "_id", "quotation_number", "_id");
      db.execSQL(condition);

      // rename old tables
      db.execSQL("ALTER TABLE customers RENAME TO customers_temp;");

      // create new tables
      String query = "CREATE TABLE IF NOT EXISTS customers (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "source TEXT NOT NULL DEFAULT 'auto', " +
        "name TEXT NOT NULL DEFAULT '', " +
        "notes TEXT NOT NULL DEFAULT '', " +
        "reminder_date INTEGER, " +
        "reminder_message TEXT NOT NULL DEFAULT '', " +
        "archive_date INTEGER, " +
        "close_date INTEGER, " +
        "create_date INTEGER NOT NULL DEFAULT 0, " +
        "status TEXT NOT NULL DEFAULT 'lead', " +
        "is_favorite INTEGER NOT NULL DEFAULT 0, " +
        "id_of_latest_event INTEGER, " +
        "id_of_latest_missed_call_event INTEGER, " +
        "id_of_latest_done_event INTEGER" +
        ");";
      // The customers rebuild uses rename, create and copy because SQLite's ALTER TABLE cannot
      // drop columns or change constraints. The new table leaves out phone_number,
      // phone_number_for_display and email, which move into the data table below.
      db.execSQL(query);

      // transfer all customers to new table
      query = "INSERT INTO customers(" +
        "_id," +
        "source," +
        "name," +
        "notes," +
        "reminder_date," +
        "reminder_message," +
        "archive_date," +
        "close_date," +
        "create_date," +
        "status," +
        "is_favorite," +
        "id_of_latest_event," +
        "id_of_latest_missed_call_event," +
        "id_of_latest_done_event" +
        ") " +
        "SELECT " +
        "_id," +
        "IFNULL(source,'') AS source," +
        "IFNULL(name,'') AS name," +
        "IFNULL(notes,'') AS notes," +
        "reminderDate," +
        "IFNULL(reminderMessage,'') AS reminderMessage," +
        "archive_date," +
        "close_date," +
        "create_date," +
        "status," +
        "is_favorite," +
        "id_of_latest_event," +
        "id_of_latest_missed_call_event," +
        "id_of_latest_done_event " +
        "FROM customers_temp";
      // _id is copied explicitly so that existing event and label rows keep pointing at the same
      // customers. IFNULL turns NULL text into '' because the new columns are NOT NULL.
      db.execSQL(query);

      // create new table
      query = "CREATE TABLE IF NOT EXISTS data (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "data_mimetype TEXT NOT NULL, " +
        "data_customer_id INTEGER NOT NULL REFERENCES customers(_id) ON DELETE CASCADE, " +
        "data_is_primary INTEGER NOT NULL DEFAULT 0, " +
        "data_data1 TEXT, " +
        "data_data2 TEXT, " +
        "data_data3 TEXT, " +
        "data_data4 TEXT" +
        ");";
      db.execSQL(query);

      // migrate all phone numbers to data table
      query ="INSERT INTO data(" +
        "data_mimetype," +
        "data_customer_id," +
        "data_is_primary," +
        "data_data1," +
        "data_data2," +
        "data_data3," +
        "data_data4) " +
        "SELECT " +
        "'com.tormetia.leader.item/phone'," +
        "_id," +
        "1," +
        "phone_number," +
        "'mobile'," +
        "''," +
        "phone_number_for_display " +
        "FROM customers_temp " +
        "WHERE phone_number IS NOT NULL AND phone_number != ''";
      // Each non-empty old phone number becomes a primary phone data row. data_data1 takes the
      // stored number, data_data2 takes the type 'mobile', data_data3 is '', and data_data4 takes
      // the display form.
      db.execSQL(query);

      // migrate all emails to data table
      query ="INSERT INTO data(" +
        "data_mimetype," +
        "data_customer_id," +
        "data_is_primary," +
        "data_data1," +
        "data_data2," +
        "data_data3" +
        ") " +
        "SELECT " +
        "'com.tormetia.leader.item/email'," +
        "_id," +
        "1," +
        "email," +
        "'home'," +
        "'' " +
        "FROM customers_temp " +
        "WHERE email IS NOT NULL AND email != ''";
      // Each non-empty old email becomes a primary email row with type 'home'. data_data4 is left
      // NULL.
      db.execSQL(query);

      // rename old tables
      db.execSQL("ALTER TABLE events RENAME TO events_temp;");

      // create new table
      query = "CREATE TABLE IF NOT EXISTS events (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "event_customer_id INTEGER NOT NULL REFERENCES customers(_id) ON DELETE CASCADE, " +
        "event_type TEXT NOT NULL DEFAULT '', " +
        "event_data1 TEXT, " +
        "event_timestamp INTEGER, " +
        "event_duration INTEGER" +
        ");";
      // The rebuilt events table renames data, timestamp and duration to event_data1,
      // event_timestamp and event_duration, and adds a foreign key to customers.
      db.execSQL(query);

      // transfer all events to new table
      query = "INSERT INTO events(" +
        "_id," +
        "event_customer_id," +
        "event_type," +
        "event_data1," +
        "event_timestamp," +
        "event_duration" +
        ") " +
        "SELECT " +
        "_id," +
        "customer_id," +
        "IFNULL(event_type,'') AS event_type," +
        "data," +
        "timestamp," +
        "duration " +
        "FROM events_temp";
      // Event _id values are kept so that the id_of_latest_* pointers on customers still match
      // their rows.
      db.execSQL(query);

      // rename old tables
      db.execSQL("ALTER TABLE quotations RENAME TO quotations_temp;");

      // create new table
      query = "CREATE TABLE IF NOT EXISTS quotations (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "quotation_customer_id INTEGER NOT NULL REFERENCES customers(_id) ON DELETE CASCADE, " +
        "quotation_number TEXT NOT NULL, " +
        "quotation_price_locale TEXT, " +
        "quotation_to_title TEXT NOT NULL DEFAULT '', " +
        "quotation_comments TEXT NOT NULL DEFAULT '', " +
        "quotation_date INTEGER, " +
        "quotation_expire_date INTEGER, " +
        "quotation_tax_rate DOUBLE, " +
        "quotation_prices_include_tax INTEGER NOT NULL DEFAULT 0" +
        ");";
      // quotation_to_title and quotation_comments become NOT NULL, so the copy below wraps the old
      // values in IFNULL.
      db.execSQL(query);

      query ="INSERT INTO quotations(" +
        "_id," +
        "quotation_customer_id," +
        "quotation_number," +
        "quotation_price_locale," +
        "quotation_to_title," +
        "quotation_comments," +
        "quotation_date," +
        "quotation_expire_date," +
        "quotation_tax_rate," +
        "quotation_prices_include_tax" +
        ") " +
        "SELECT " +
        "_id," +
        "customer_id," +
        "quotation_number," +
        "price_locale," +
        "IFNULL(to_title,'') AS to_title," +
        "IFNULL(comments,'') AS comments," +
        "date," +
        "expire_date," +
        "tax_rate," +
        "prices_include_tax " +
        "FROM quotations_temp";
      db.execSQL(query);

      // rename old tables
      db.execSQL("ALTER TABLE quotations_items RENAME TO quotations_items_temp;");

      // create new table
      query = "CREATE TABLE IF NOT EXISTS quotations_items (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "quotation_item_quotation_id INTEGER NOT NULL REFERENCES quotations(_id) ON DELETE CASCADE, " +
        "quotation_item_description TEXT NOT NULL DEFAULT '', " +
        "quotation_item_price DOUBLE" +
        ");";
      db.execSQL(query);

      // The old quotation_number column, which held the parent id, becomes
      // quotation_item_quotation_id.
      query = "INSERT INTO quotations_items(" +
        "_id," +
        "quotation_item_quotation_id," +
        "quotation_item_description," +
        "quotation_item_price" +
        ") " +
        "SELECT " +
        "_id," +
        "quotation_number," +
        "IFNULL(description,'') AS description," +
        "price " +
        "FROM quotations_items_temp";
      db.execSQL(query);

      // delete old tables
      db.execSQL("DROP TABLE customers_temp;");
      // The temporary tables are dropped only after all of their rows have been copied.
      db.execSQL("DROP TABLE events_temp;");
      db.execSQL("DROP TABLE quotations_temp;");
      db.execSQL("DROP TABLE quotations_items_temp;");

      // create indexes
      db.execSQL("CREATE INDEX IF NOT EXISTS customers_status_idx ON customers(status);");
      // Indexes are created after the rebuild because the renamed tables took their old indexes
      // with them, and a new table has none until these run.
      db.execSQL("CREATE INDEX IF NOT EXISTS data_customer_id_idx ON data(data_customer_id);");
      db.execSQL("CREATE INDEX IF NOT EXISTS data_mimetype_status_idx ON data(data_mimetype,data_data1);");
      db.execSQL("CREATE INDEX IF NOT EXISTS events_customer_id_idx ON events(event_customer_id);");
      db.execSQL("CREATE INDEX IF NOT EXISTS quotations_customer_id_idx ON quotations(quotation_customer_id);");
      db.execSQL("CREATE INDEX IF NOT EXISTS quotations_quotation_number_idx ON quotations(quotation_number);");
      db.execSQL("CREATE INDEX IF NOT EXISTS quotations_items_quotation_id_idx ON quotations_items(quotation_item_quotation_id);");

      // check notes for additional numbers and add them to data
      Cursor cursor = db.rawQuery("SELECT * FROM customers WHERE notes != ''", null);
      // The localized label text that marks an extra phone number inside free-form notes, such as
      // "Tel:" in a line "Tel: 123".
      String anotherPhoneNumber = mContext.getString(R.string.another_phone_number);
      int anotherPhoneNumberLen = anotherPhoneNumber.length();
      while (cursor.moveToNext()) {
        long customerId = cursor.getLong(cursor.getColumnIndex("_id"));
        String notes = cursor.getString(cursor.getColumnIndex("notes"));
        boolean matched = false;
        // Takes each labelled number out of the notes and adds it as a data row. Worked example
        // with label "Tel:" (length 4) and notes "Hi\nTel: 123\nBye": the label is at 3, the
        // number starts at 7, the newline is at 11 so the end becomes 12, and " 123\n" trims to
        // "123". The removal text "Tel: 123\n" leaves "Hi\nBye". The next search starts again at 3
        // and finds nothing.
        int phoneLabelIndex = notes.indexOf(anotherPhoneNumber);
        while (phoneLabelIndex != -1) {
          matched = true;
          int phoneNumberStart = phoneLabelIndex + anotherPhoneNumberLen;
          int phoneNumberEnd = notes.indexOf("\n", phoneNumberStart);
          // A label on the last line has no newline after it, so the number runs to the end of the
          // notes.
          if (phoneNumberEnd == -1) {
            phoneNumberEnd = notes.length();
          } else {
            // The end moves past the newline so that the removal below also deletes the line break
            // and leaves no empty line.
            phoneNumberEnd += 1;
          }
          String phoneNumber = notes.substring(phoneNumberStart, phoneNumberEnd).trim();
          if (!TextUtils.isEmpty(phoneNumber)) {
            ContentValues values = new ContentValues();
            values.put("data_customer_id", customerId);
            values.put("data_mimetype", "com.tormetia.leader.item/phone");
            values.put("data_is_primary", 0);
            // data_data1 stores the number converted to E.164 with the default SIM, which is the
            // form findCustomer looks up. data_data4 keeps the text as written.
            values.put("data_data1", Utils.formatNumberToE164(mContext, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), phoneNumber));
            values.put("data_data2", "other");
            values.put("data_data3", "");
            values.put("data_data4", phoneNumber);
            db.insert("data", null, values);
          }
          String removeText = notes.substring(phoneLabelIndex, phoneNumberEnd);
          // String.replace removes every occurrence of this exact text. A repeated identical label
          // line is therefore deleted in one pass, but only one data row is added for it.
          notes = notes.replace(removeText, "");
          // The search starts again at the old label position, since the removal pulled the
          // following text back to that spot.
          phoneLabelIndex = notes.indexOf(anotherPhoneNumber, phoneLabelIndex);
        }
        // Notes are rewritten only for customers where a label was found, trimmed to drop
        // whitespace left at the edges.
        if (matched) {
          ContentValues values = new ContentValues();
          values.put("notes", notes.trim());
          db.update("customers", values,
            "_id=" + customerId,
            null);
        }
      }
      cursor.close();
    }

    // Adds labels without labels_display_order, which block 22 adds. The seeds match those in
    // onCreate apart from the order values.
    if (oldVersion < 12) {
      // added labels

      String query = "CREATE TABLE IF NOT EXISTS labels (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "labels_name TEXT NOT NULL, " +
        "labels_color_bg INTEGER NOT NULL, " +
        "labels_color_fg INTEGER NOT NULL" +
        ");";
      db.execSQL(query);

      String[][] colorValues = new String[][] {
        { mContext.getString(R.string.sample_label_name_1), "#ff000000", "#ffffffff" },
        { mContext.getString(R.string.sample_label_name_2), "#ffe6194b", "#ffffffff" },
        { mContext.getString(R.string.sample_label_name_3), "#ff3cb44b", "#ffffffff" },
        { mContext.getString(R.string.sample_label_name_5), "#ff0082c8", "#ffffffff" },
        { mContext.getString(R.string.sample_label_name_6), "#fff58231", "#ffffffff" },
      };
      for (String[] colorValue : colorValues) {
        ContentValues values = new ContentValues();
        values.put("labels_name", colorValue[0]);
        values.put("labels_color_bg", Color.parseColor(colorValue[1]));
        values.put("labels_color_fg", Color.parseColor(colorValue[2]));
        db.insert("labels", null, values);
      }

      query = "CREATE TABLE IF NOT EXISTS labels_to_customers (" +
        "labels_to_customers_customer_id INTEGER NOT NULL REFERENCES customers(_id) ON DELETE CASCADE, " +
        "labels_to_customers_label_id INTEGER NOT NULL REFERENCES labels(_id) ON DELETE CASCADE, " +
        "PRIMARY KEY (labels_to_customers_customer_id,labels_to_customers_label_id)" +
        ");";
      db.execSQL(query);
      db.execSQL("CREATE INDEX IF NOT EXISTS labels_to_customers_customer_id_idx ON labels_to_customers(labels_to_customers_customer_id);");
      db.execSQL("CREATE INDEX IF NOT EXISTS labels_to_customers_label_id_idx ON labels_to_customers(labels_to_customers_label_id);");
    }

    // Adds a nullable quantity. Block 26 turns a NULL quantity into "0.0" through getDouble.
    if (oldVersion < 13) {
      // from v12 to v13

      String query = String.format("ALTER TABLE %s ADD COLUMN %s DOUBLE; ", "quotations_items", "quotation_item_quantity");
      db.execSQL(query);
    }

    // Adds the currency code and fills it from each quotation's stored locale.
    // Utils.stringToLocale parses the locale, and Currency.getInstance(locale).getCurrencyCode()
    // gives the code. Quotations with an empty or NULL locale keep the '' default.
    if (oldVersion < 14) {
      String query = String.format("ALTER TABLE %s ADD COLUMN %s TEXT NOT NULL DEFAULT ''; ", "quotations", "quotation_currency");
      db.execSQL(query);

      Cursor cursor = db.rawQuery("SELECT * FROM quotations", null);
      while (cursor.moveToNext()) {
        long quotationId = cursor.getLong(cursor.getColumnIndex("_id"));
        String locale = cursor.getString(cursor.getColumnIndex("quotation_price_locale"));
        if (!TextUtils.isEmpty(locale)) {
          ContentValues values = new ContentValues();
          values.put("quotation_currency", Currency.getInstance(Utils.stringToLocale(locale)).getCurrencyCode());
          db.update("quotations", values,
                    "_id=" + quotationId,
                    null);
        }
      }

      cursor.close();
    }

    if (oldVersion < 15) {
      // from v14 to v15

      // added reminders
      String query = "CREATE TABLE IF NOT EXISTS reminders (" +
                     "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
                     "reminder_customer_id INTEGER NOT NULL REFERENCES customers(_id) ON DELETE CASCADE, " +
                     "reminder_title TEXT NOT NULL, " +
                     "reminder_date INTEGER, " +
                     "reminder_completed INTEGER NOT NULL DEFAULT 0" +
                     ");";
      // reminder_customer_id is NOT NULL at this version. Block 20 rebuilds the table to allow
      // reminders with no customer.
      db.execSQL(query);
      db.execSQL("CREATE INDEX IF NOT EXISTS reminders_customer_id_idx ON reminders(reminder_customer_id);");
      db.execSQL("CREATE INDEX IF NOT EXISTS reminders_date_idx ON reminders(reminder_date);");

      // migrate reminders from customers table
      query = "SELECT * FROM customers WHERE reminder_date IS NOT NULL OR reminder_message != ''";
      Cursor cursor = db.rawQuery(query, null);
      while (cursor.moveToNext()) {
        // getLong returns 0 for a NULL reminder_date, so customers that have only a message and no
        // date fail the check below and get no reminder.
        long reminderDate = cursor.getLong(cursor.getColumnIndex("reminder_date"));

        if (reminderDate > 0) {
          ContentValues values = new ContentValues();
          values.put("reminder_customer_id", cursor.getLong(cursor.getColumnIndex("_id")));
          values.put("reminder_title", cursor.getString(cursor.getColumnIndex("reminder_message")));
          values.put("reminder_date", reminderDate);
          db.insert("reminders", null, values);
        }
      }

      cursor.close();
    }

    // Phone rows whose stored E.164 value is only one character long are rebuilt from the display
    // number in data_data4, using the current default SIM's formatting.
    if (oldVersion < 16) {
      // from v15 to v16

      String query = "SELECT * FROM data WHERE data_mimetype='com.tormetia.leader.item/phone' AND  LENGTH(data_data1) = 1";
      Cursor cursor = db.rawQuery(query, null);

      while (cursor.moveToNext()) {
        long dataId = cursor.getLong(cursor.getColumnIndex("_id"));
        String number = cursor.getString(cursor.getColumnIndex("data_data4"));

        number = Utils.formatNumberToE164(mContext, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), number);

        ContentValues values = new ContentValues();
        values.put("data_data1", number);
        // Here the row id is passed as a bound argument. The other per-row updates in this method
        // concatenate the numeric id instead.
        db.update("data", values,
          "_id=?",
          new String[]{String.valueOf(dataId)});
      }

      cursor.close();
    }

    if (oldVersion < 17) {
      // from v16 to v17

      String query = "CREATE TABLE IF NOT EXISTS businesses (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "business_name TEXT NOT NULL DEFAULT '', " +
        "business_description TEXT NOT NULL DEFAULT '', " +
        "business_open_hours TEXT NOT NULL DEFAULT '', " +
        "business_address TEXT NOT NULL DEFAULT '', " +
        "business_email TEXT NOT NULL DEFAULT '', " +
        "business_phone TEXT NOT NULL DEFAULT '', " +
        "business_logo BLOB" +
        ");";
      db.execSQL(query);
    }

    // Rewrites the display number in data_data4 with Utils.formatPhoneNumber. Rows are written
    // only when the formatted text differs, so numbers that are already formatted are left alone.
    if (oldVersion < 18) {
      // from v17 to v18

      // fix formatting of phone numbers
      String query = "SELECT * FROM data WHERE data_mimetype='com.tormetia.leader.item/phone' AND  LENGTH(data_data4) > 0";
      Cursor cursor = db.rawQuery(query, null);

      while (cursor.moveToNext()) {
        long dataId = cursor.getLong(cursor.getColumnIndex("_id"));
        String number = cursor.getString(cursor.getColumnIndex("data_data4"));

        String formattedNumber = Utils.formatPhoneNumber(mContext, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), number);
        if (!TextUtils.equals(number, formattedNumber)) {
          ContentValues values = new ContentValues();
          values.put("data_data4", formattedNumber);
          db.update("data", values,
            "_id=?",
            new String[]{String.valueOf(dataId)});
        }
      }

      cursor.close();
    }

    if (oldVersion < 19) {
      // from v18 to v19

      // added customers.company column
      if (!isColumnExists(db, "customers", "company")) {
        // Guarded with isColumnExists, so running this block on a table that already has company
        // does not fail.
        String query = String.format("ALTER TABLE %s ADD COLUMN %s TEXT NOT NULL DEFAULT ''; ", "customers", "company");
        db.execSQL(query);
      }
    }

    if (oldVersion < 20) {
      // from v19 to v20

      // migrate reminders
      String query = "ALTER TABLE reminders RENAME TO reminders_temp;";
      db.execSQL(query);

      // The rebuild drops the NOT NULL on reminder_customer_id so that a reminder can exist
      // without a customer. SQLite cannot relax that constraint with ALTER TABLE.
      query = "CREATE TABLE IF NOT EXISTS reminders (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "reminder_customer_id INTEGER REFERENCES customers(_id) ON DELETE CASCADE, " +
        "reminder_title TEXT NOT NULL, " +
        "reminder_date INTEGER, " +
        "reminder_completed INTEGER NOT NULL DEFAULT 0" +
        ");";
      db.execSQL(query);

      // This INSERT has no column list, so it depends on the new table declaring the same five
      // columns in the same order as the SELECT.
      query = "INSERT INTO reminders " +
              "SELECT " +
              "_id," +
              "reminder_customer_id," +
              "reminder_title," +
              "reminder_date," +
              "reminder_completed " +
              "FROM reminders_temp";
      db.execSQL(query);

      query = "DROP TABLE reminders_temp;";
      db.execSQL(query);

      // The indexes moved with the renamed table and were dropped with it, so they are created
      // again on the new table.
      query = "CREATE INDEX IF NOT EXISTS reminders_customer_id_idx ON reminders(reminder_customer_id);";
      db.execSQL(query);
      query = "CREATE INDEX IF NOT EXISTS reminders_date_idx ON reminders(reminder_date);";
      db.execSQL(query);
    }

    if (oldVersion < 21) {
      // from v20 to v21

      // added personal notes
      String query = "CREATE TABLE IF NOT EXISTS personal_notes (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "personal_note_display_order INTEGER NOT NULL DEFAULT 0," +
        "personal_note_text TEXT NOT NULL DEFAULT ''" +
      ");";
      db.execSQL(query);
      query = "CREATE INDEX IF NOT EXISTS personal_notes_display_order_idx ON personal_notes(personal_note_display_order);";
      db.execSQL(query);
    }

    // Sets labels_display_order to 0 to N-1 by case-insensitive name, taken from a query ordered
    // by name. For example, labels named "b", "A" and "c" get A=0, b=1 and c=2.
    if (oldVersion < 22) {
      // from v21 to v22

      // customers
      db.execSQL("CREATE INDEX IF NOT EXISTS customers_company_idx ON customers(company);");

      // labels display order
      if (!isColumnExists(db, "labels", "labels_display_order")) {
        String query = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT 0; ", "labels", "labels_display_order");
        db.execSQL(query);
      }
      db.execSQL("CREATE INDEX IF NOT EXISTS labels_display_order_idx ON labels(labels_display_order);");

      int order = 0;
      Cursor cursor = db.rawQuery("SELECT _id FROM labels ORDER BY labels_name COLLATE NOCASE ASC", null);
      while (cursor.moveToNext()) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));

        ContentValues values = new ContentValues();
        values.put("labels_display_order", order);

        db.update("labels", values,
          "_id=" + id,
          null);

        order++;
      }
      cursor.close();
    }

    // Customer notes move from plain text to HTML. Each newline becomes "<br>\n", so "a\nb"
    // becomes "a<br>\nb". Notes with no newline are not rewritten. Running this block a second
    // time would add a second <br>.
    if (oldVersion < 23) {
      // from v22 to v23

      // customer notes HTML encoding
      Cursor cursor = db.rawQuery("SELECT _id,notes FROM customers WHERE LENGTH(notes) > 0", null);
      while (cursor.moveToNext()) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String oldNotes = cursor.getString(cursor.getColumnIndex("notes"));
        String newNotes = oldNotes.replace("\n", "<br>\n");

        if (!TextUtils.equals(oldNotes, newNotes)) {
          ContentValues values = new ContentValues();
          values.put("notes", newNotes);

          db.update("customers", values,
            "_id=" + id,
            null);
        }
      }

      cursor.close();
    }

    // Applies the same newline-to-<br> conversion as block 23 to personal notes.
    if (oldVersion < 24) {
      // from v23 to v24

      // personal notes HTML encoding
      Cursor cursor = db.rawQuery("SELECT _id,personal_note_text FROM personal_notes WHERE LENGTH(personal_note_text) > 0", null);
      while (cursor.moveToNext()) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String oldNotes = cursor.getString(cursor.getColumnIndex("personal_note_text"));
        String newNotes = oldNotes.replace("\n", "<br>\n");

        if (!TextUtils.equals(oldNotes, newNotes)) {
          ContentValues values = new ContentValues();
          values.put("personal_note_text", newNotes);

          db.update("personal_notes", values,
            "_id=" + id,
            null);
        }
      }

      cursor.close();
    }

    if (oldVersion < 25) {
      // from v24 to v25

      // quotations.quotation_include_total
      if (!isColumnExists(db, "quotations", "quotation_include_total")) {
        // The default of 1 marks every existing quotation as including a total, and block 26
        // copies that flag into the price_info row.
        String query = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT 1; ", "quotations", "quotation_include_total");
        db.execSQL(query);
      }
    }

    // Creates the generic document tables, then copies each quotation into them. The quotation
    // tables themselves are not dropped.
    if (oldVersion < 26) {
      // from v25 to v26

      // added documents
      String query = "CREATE TABLE IF NOT EXISTS documents (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "document_customer_id INTEGER REFERENCES customers(_id) ON DELETE CASCADE, " +
        "document_type TEXT NOT NULL, " +
        "document_date INTEGER NOT NULL, " +
        "document_status TEXT NOT NULL, " +
        "document_number TEXT, " +
        "document_expire_date INTEGER, " +
        "document_to TEXT, " +
        "document_title TEXT, " +
        "document_content TEXT, " +
        "document_comments TEXT" +
      ");";
      db.execSQL(query);
      db.execSQL("CREATE INDEX IF NOT EXISTS documents_customer_id_idx ON documents(document_customer_id);");
      db.execSQL("CREATE INDEX IF NOT EXISTS documents_type_idx ON documents(document_type);");
      db.execSQL("CREATE INDEX IF NOT EXISTS documents_number_idx ON documents(document_number);");

      // added documents_items
      query = "CREATE TABLE IF NOT EXISTS documents_items (" +
        "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
        "document_item_id INTEGER NOT NULL REFERENCES documents(_id) ON DELETE CASCADE, " +
        "document_item_type TEXT NOT NULL, " +
        "document_item_order INTEGER NOT NULL, " +
        "document_item_data1 TEXT, " +
        "document_item_data2 TEXT, " +
        "document_item_data3 TEXT, " +
        "document_item_data4 TEXT, " +
        "document_item_data5 TEXT, " +
        "document_item_data6 TEXT, " +
        "document_item_data7 TEXT, " +
        "document_item_data8 TEXT" +
      ");";
      db.execSQL(query);
      db.execSQL("CREATE INDEX IF NOT EXISTS documents_items_document_id_idx ON documents_items(document_item_id);");

      // copy quotations and quotations_items into documents and documents_items tables
      Cursor cursor = db.rawQuery("SELECT * FROM quotations", null);
      while (cursor.moveToNext()) {
        ContentValues values = new ContentValues();
        // getLong returns 0 for a NULL value, so NULL quotation dates become 0. That keeps
        // document_date's NOT NULL satisfied. Every migrated quotation is marked 'signed'.
        values.put("document_customer_id", cursor.getLong(cursor.getColumnIndex("quotation_customer_id")));
        values.put("document_type", "quotation");
        values.put("document_number", cursor.getString(cursor.getColumnIndex("quotation_number")));
        values.put("document_date", cursor.getLong(cursor.getColumnIndex("quotation_date")));
        values.put("document_expire_date", cursor.getLong(cursor.getColumnIndex("quotation_expire_date")));
        values.put("document_status", "signed");
        values.put("document_to", cursor.getString(cursor.getColumnIndex("quotation_to_title")));
        values.put("document_comments", cursor.getString(cursor.getColumnIndex("quotation_comments")));
        // insert returns the new document _id, which becomes the parent of the item rows written
        // below.
        long docId = db.insert("documents", null, values);

        // Order 0 is the 'price_info' row. data1 holds the currency code, data2 the tax rate as
        // String.valueOf(double) (a NULL rate gives "0.0"), data3 the prices-include-tax flag as
        // "1" or "0", and data4 the include-total flag as "1" or "0".
        values = new ContentValues();
        values.put("document_item_id", docId);
        values.put("document_item_type", "price_info");
        values.put("document_item_order", 0);
        values.put("document_item_data1", cursor.getString(cursor.getColumnIndex("quotation_currency")));
        values.put("document_item_data2", String.valueOf(cursor.getDouble(cursor.getColumnIndex("quotation_tax_rate"))));
        values.put("document_item_data3", cursor.getInt(cursor.getColumnIndex("quotation_prices_include_tax")) != 0 ? "1" : "0");
        values.put("document_item_data4", cursor.getInt(cursor.getColumnIndex("quotation_include_total")) != 0 ? "1" : "0");
        db.insert("documents_items", null, values);

        // Price lines get orders 1, 2 and so on, and data1 holds the same running number as text.
        // A quotation with two items gives rows with orders 0, 1 and 2, and data1 values "1" and
        // "2" on the item rows. data2 holds the description, data3 the quantity, and data4 the
        // price when it is not NULL.
        int itemOrder = 1;
        long oldQuotationId = cursor.getLong(cursor.getColumnIndex("_id"));
        Cursor itemsCursor = db.rawQuery("SELECT * FROM quotations_items WHERE quotation_item_quotation_id=?", new String[]{String.valueOf(oldQuotationId)});
        while (itemsCursor.moveToNext()) {
          values = new ContentValues();
          values.put("document_item_id", docId);
          values.put("document_item_type", "price_list_item");
          values.put("document_item_order", itemOrder);
          values.put("document_item_data1", String.valueOf(itemOrder++));
          values.put("document_item_data2", itemsCursor.getString(itemsCursor.getColumnIndex("quotation_item_description")));
          values.put("document_item_data3", String.valueOf(itemsCursor.getDouble(itemsCursor.getColumnIndex("quotation_item_quantity"))));
          if (!itemsCursor.isNull(itemsCursor.getColumnIndex("quotation_item_price"))) {
            values.put("document_item_data4", String.valueOf(itemsCursor.getDouble(itemsCursor.getColumnIndex("quotation_item_price"))));
          }
          db.insert("documents_items", null, values);
        }
        itemsCursor.close();
      }
      cursor.close();
    }

    if (oldVersion < 27) {
      // from v26 to v27

      // added reminder.reminder_linked_document_id
      if (!isColumnExists(db, "reminders", "reminder_linked_document_id")) {
        // The new column is nullable and cascades, so deleting a document also deletes the
        // reminders linked to it. The index is created even when the column already existed.
        String query = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER REFERENCES documents(_id) ON DELETE CASCADE; ", "reminders", "reminder_linked_document_id");
        db.execSQL(query);
      }
      db.execSQL("CREATE INDEX IF NOT EXISTS reminders_linked_document_id_idx ON reminders(reminder_linked_document_id);");
    }

  }

  /**
   * Reads the first businesses row into a BusinessProfile. An empty table gives an empty profile,
   * not null.
   */
  public BusinessProfile getBusinessProfile() {
    BusinessProfile profile = new BusinessProfile();

    SQLiteDatabase db = getReadableDatabase();
    Cursor cursor = db.rawQuery("SELECT * FROM businesses", null);
    if (cursor.moveToFirst()) {
      profile = new BusinessProfile();
      profile.name = cursor.getString(cursor.getColumnIndex("business_name"));
      profile.description = cursor.getString(cursor.getColumnIndex("business_description"));
      profile.openHours = cursor.getString(cursor.getColumnIndex("business_open_hours"));
      profile.address = cursor.getString(cursor.getColumnIndex("business_address"));
      profile.email = cursor.getString(cursor.getColumnIndex("business_email"));
      profile.phoneNumber = cursor.getString(cursor.getColumnIndex("business_phone"));
      // The stored logo is applied only when Prefs.getShouldLimitFeatures is false. Otherwise the
      // profile's logo is left as the new object has it.
      if (!Prefs.getShouldLimitFeatures(mContext)) {
        profile.setLogo(cursor.getBlob(cursor.getColumnIndex("business_logo")));
      }
    }
    cursor.close();

    return profile;
  }

  /**
   * Keeps the businesses table at one row. If any row exists, the update with no WHERE clause
   * overwrites every row. Otherwise a row is inserted.
   */
  public void setBusinessProfile(BusinessProfile profile) {
    SQLiteDatabase db = getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put("business_name", profile.name);
    values.put("business_description", profile.description);
    values.put("business_open_hours", profile.openHours);
    values.put("business_address", profile.address);
    values.put("business_email", profile.email);
    values.put("business_phone", profile.phoneNumber);
    values.put("business_logo", profile.getLogoAsByteArray(mContext));

    Cursor cursor = db.rawQuery("SELECT * FROM businesses", null);
    boolean exist = cursor.moveToFirst();
    cursor.close();
    if (exist) {
      db.update("businesses", values,
        null,
        null);
    } else {
      db.insert("businesses", null, values);
    }
  }

  /**
   * Inserts a customer and returns it as read back through getCustomer. Null name or company
   * becomes "" to satisfy the NOT NULL columns. create_date is the current time in milliseconds.
   */
  public Customer addCustomer(String customerSource, String customerStatus, String customerName, String customerCompany) {
    if (customerName == null) {
      customerName = "";
    }
    if (customerCompany == null) {
      customerCompany = "";
    }

    SQLiteDatabase db = getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put("source", customerSource);
    values.put("status", customerStatus);
    values.put("name", customerName);
    values.put("company", customerCompany);
    values.put("create_date", new Date().getTime());
    long customerId = db.insert("customers", null, values);
    // The "add" event is required. It sets id_of_latest_event, and getCustomer INNER JOINs on that
    // column, so without an event the read-back below would return null. insertEvent also starts a
    // statistics recount.
    insertEvent(customerId, EVENT_TYPE_ADD, 0, null);

    return getCustomer(customerId);
  }

  /**
   * Returns the customer that owns the first data row with this mimetype and exact data1 value, or
   * null when none exists. An empty or null data1 returns null without querying. Phone lookups
   * must pass the E.164 form, since that is what data_data1 holds.
   */
  public Customer findCustomer(String mimeType, String data1) {
    if (TextUtils.isEmpty(data1)) {
      return null;
    }

    String query = "SELECT * FROM data WHERE data_mimetype = ? AND data_data1 = ? ";
    Cursor cursor = getReadableDatabase().rawQuery(query,
        new String[] { mimeType, data1 });
    if (cursor.moveToFirst()) {
      long customerId = cursor.getLong(cursor.getColumnIndex("data_customer_id"));

      cursor.close();
      return getCustomer(customerId);
    } else {
      cursor.close();
      return null;
    }
  }

  /**
   * Loads one customer together with its latest event. SELECT * over the join returns both A._id
   * and B._id, so x_customer_id aliases the customer's id. Returns null if the id does not exist
   * or id_of_latest_event does not point at an existing event.
   */
  public Customer getCustomer(long customerId) {
    String query = "SELECT *," +
      " A._id AS x_customer_id" +
      " FROM customers AS A" +
      " INNER JOIN events AS B" +
      " ON A.id_of_latest_event = B._id" +
      " WHERE A._id = ?";
    Cursor cursor = getReadableDatabase().rawQuery(query,
        new String[] { String.valueOf(customerId) });

    Customer customer = null;
    if (cursor.moveToFirst()) {
      customer = new Customer(cursor);
    }

    cursor.close();

    return customer;
  }

  /**
   * Saves a customer that has not been stored yet, and reuses an existing customer that shares any
   * of its phone numbers. A non-zero id means the customer was already saved and is rejected with
   * IllegalArgumentException. The new customer's phones are checked in order by E.164 value, and
   * the first match found wins.
   */
  public Customer addOrMergeCustomer(Customer newCustomer) {
    if (newCustomer.getId() != 0) {
      throw new IllegalArgumentException();
    }

    Customer existingCustomer = null;
    for (Data data : newCustomer.getData(mContext, "com.tormetia.leader.item/phone")) {
      existingCustomer = findCustomer("com.tormetia.leader.item/phone", ((DataPhoneNumber) data).getPhoneNumberE164());
      if (existingCustomer != null) {
        break;
      }
    }
    if (existingCustomer == null) {
      return addCustomer(newCustomer);
    }

    return mergeCustomer(existingCustomer, newCustomer);
  }

  /**
   * Creates a stored copy of an unsaved customer. The base row and "add" event come first, then
   * notes, archive state, favourite flag, every data row and the labels are applied to the new
   * record through its setters.
   */
  public Customer addCustomer(Customer customer) {
    Customer newCustomer = addCustomer(customer.getSource(), customer.getStatus(), customer.getName(), customer.getCompany());
    newCustomer.setNotesHtml(mContext, customer.getNotesHtml());
    newCustomer.setIsArchived(mContext, customer.getIsArchived(), false);
    newCustomer.setIsFavorite(mContext, customer.getIsFavorite());
    for (Data data : customer.getData(mContext, null)) {
      newCustomer.addData(mContext, data);
    }
    newCustomer.setLabels(mContext, customer.getLabels(mContext));
    return newCustomer;
  }

  /**
   * Folds the new customer's values into the existing one and returns the existing one. Status is
   * always overwritten. Name is replaced only when the new one is not empty. Notes are copied into
   * empty notes, or appended when both exist and differ. Labels are combined through
   * List.contains. Phones, emails, addresses and contact events are added only when no existing
   * entry matches.
   */
  private Customer mergeCustomer(Customer existingCustomer, Customer newCustomer) {
    boolean found;

    // use status from new customer
    existingCustomer.setStatus(mContext, newCustomer.getStatus());

    // use name from new customer
    if (!TextUtils.isEmpty(newCustomer.getName())) {
      existingCustomer.setName(mContext, newCustomer.getName());
    }

    // merge notes from new customer with existing ones
    if (!TextUtils.isEmpty(newCustomer.getNotesString())) {
      if (TextUtils.isEmpty(existingCustomer.getNotesString())) {
        existingCustomer.setNotesHtml(mContext, newCustomer.getNotesHtml());
      } else if (!TextUtils.equals(existingCustomer.getNotesHtml(), newCustomer.getNotesHtml())) {
        existingCustomer.appendNotesHtml(mContext, newCustomer.getNotesHtml());
      }
    }

    // merge labels of new customer with existing ones
    List<Label> newLabels = newCustomer.getLabels(mContext);
    if (newLabels.size() > 0) {
      // A copy of the existing labels, so that extending it does not change the list the customer
      // returned.
      List<Label> mergedLabels = new ArrayList<>(existingCustomer.getLabels(mContext));
      for (Label label : newLabels) {
        if (!mergedLabels.contains(label)) {
          mergedLabels.add(label);
        }
      }
      existingCustomer.setLabels(mContext, mergedLabels);
    }

    // phone numbers
    List<Data> ownDataList = existingCustomer.getData(mContext, "com.tormetia.leader.item/phone");
    for (Data newData : newCustomer.getData(mContext, "com.tormetia.leader.item/phone")) {
      found = false;
      for (Data data : ownDataList) {
        if (((DataPhoneNumber) data).getPhoneNumberE164().equalsIgnoreCase(((DataPhoneNumber) newData).getPhoneNumberE164())) {
          found = true;
          break;
        }
      }
      if (!found) {
        // Added entries are marked non-primary so that the existing customer keeps its current
        // primary phone, email or address.
        newData.isPrimary = false;
        existingCustomer.addData(mContext, newData);
      }
    }

    // emails
    ownDataList = existingCustomer.getData(mContext, "com.tormetia.leader.item/email");
    for (Data newData : newCustomer.getData(mContext, "com.tormetia.leader.item/email")) {
      found = false;
      for (Data data : ownDataList) {
        if (((DataEmail) data).getEmail().equalsIgnoreCase(((DataEmail) newData).getEmail())) {
          found = true;
          break;
        }
      }
      if (!found) {
        newData.isPrimary = false;
        existingCustomer.addData(mContext, newData);
      }
    }

    // addresses
    ownDataList = existingCustomer.getData(mContext, "com.tormetia.leader.item/address");
    for (Data newData : newCustomer.getData(mContext, "com.tormetia.leader.item/address")) {
      found = false;
      for (Data data : ownDataList) {
        if (((DataAddress) data).getAddress().equalsIgnoreCase(((DataAddress) newData).getAddress())) {
          found = true;
          break;
        }
      }
      if (!found) {
        newData.isPrimary = false;
        existingCustomer.addData(mContext, newData);
      }
    }

    // events
    ownDataList = existingCustomer.getData(mContext, "com.tormetia.leader.item/contact_event");
    for (Data newData : newCustomer.getData(mContext, "com.tormetia.leader.item/contact_event")) {
      found = false;
      for (Data data : ownDataList) {
        if (((DataEvent) data).getDate().getTime() == ((DataEvent) newData).getDate().getTime()) {
          found = true;
          break;
        }
      }
      if (!found) {
        newData.isPrimary = false;
        existingCustomer.addData(mContext, newData);
      }
    }

    return existingCustomer;
  }

  /**
   * Inserts a reminder. On success it stores the new id in the object, schedules its notification
   * and starts a recount. Ids of zero or less for the customer or document, and a null date, are
   * stored as NULL, meaning no link or no date. Returns false when insert reports -1.
   */
  public boolean addReminder(Reminder reminder) {
    SQLiteDatabase db = getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put("reminder_customer_id", reminder.customerId > 0 ? reminder.customerId : null);
    values.put("reminder_linked_document_id", reminder.linkedDocumentId > 0 ? reminder.linkedDocumentId : null);
    values.put("reminder_date", reminder.date != null ? reminder.date.getTime() : null);
    values.put("reminder_title", reminder.title);
    values.put("reminder_completed", reminder.completed);
    long reminderId = db.insert("reminders", null, values);

    if (reminderId > 0) {
      reminder.id = reminderId;
      NotificationsManager.addReminder(mContext, reminder);

      new StatisticsCountTask().execute();
      return true;
    }

    return false;
  }

  /**
   * Writes every reminder column for the row with reminder.id. When a row changes,
   * NotificationsManager.addReminder is called again so the scheduled notification matches the new
   * date or title. An id with no row returns false and touches no notification.
   */
  public boolean updateReminder(Reminder reminder) {
    SQLiteDatabase db = getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put("reminder_customer_id", reminder.customerId > 0 ? reminder.customerId : null);
    values.put("reminder_linked_document_id", reminder.linkedDocumentId > 0 ? reminder.linkedDocumentId : null);
    values.put("reminder_date", reminder.date != null ? reminder.date.getTime() : null);
    values.put("reminder_title", reminder.title);
    values.put("reminder_completed", reminder.completed);
    int affectedRows = db.update("reminders", values,
      "_id=" + reminder.id,
      null);

    if (affectedRows > 0) {

      NotificationsManager.addReminder(mContext, reminder);

      new StatisticsCountTask().execute();
      return true;
    }

    return false;
  }

  /**
   * A notification is cleared only when a row was actually deleted, and the result reports that.
   */
  public boolean deleteReminder(long reminderId) {
    SQLiteDatabase db = getWritableDatabase();
    int affectedRows = db.delete("reminders", "_id=" + reminderId, null);

    if (affectedRows > 0) {
      NotificationsManager.clearReminder(mContext, reminderId);

      new StatisticsCountTask().execute();
      return true;
    }

    return false;
  }

  /**
   * Returns the reminder with this id, or null. The id is a long, so joining it into the SQL only
   * ever adds digits and a possible minus sign.
   */
  public Reminder getReminder(long reminderId) {
    String query = "SELECT * FROM reminders WHERE _id = " + reminderId;
    Cursor cursor = getReadableDatabase().rawQuery(query, new String[] {});

    Reminder reminder = null;
    if (cursor.moveToFirst()) {
      reminder = new Reminder(cursor);
    }

    cursor.close();

    return reminder;
  }

  /**
   * Returns all of the customer's reminders, ordered with incomplete ones (0) before completed
   * ones (1), then by date ascending, where SQLite puts NULL dates first, then by title.
   */
  public List<Reminder> getReminders(long customerId) {
    String query = "SELECT * FROM reminders WHERE reminder_customer_id = " + customerId + " " +
      "ORDER BY reminder_completed,reminder_date,reminder_title";
    Cursor cursor = getReadableDatabase().rawQuery(query, new String[] {});

    List<Reminder> reminders = new ArrayList<>();
    while (cursor.moveToNext()) {
      reminders.add(new Reminder(cursor));
    }

    cursor.close();

    return reminders;
  }

  // get reminders that has value in reminder_date
  public List<Reminder> getRemindersWithDate() {
    // Reminders with no date are left out, since they have nothing to schedule.
    String query = "SELECT * FROM reminders WHERE reminder_date IS NOT NULL";
    Cursor cursor = getReadableDatabase().rawQuery(query, new String[] {});

    List<Reminder> reminders = new ArrayList<>();
    while (cursor.moveToNext()) {
      reminders.add(new Reminder(cursor));
    }

    cursor.close();

    return reminders;
  }

  /**
   * Inserts new event for given customer.
   *
   * @return true if event was added
   */
  public boolean insertEvent(long customerId, String eventType, long duration, String eventData1) {
    // Timestamps the event with the current time and always requests a statistics recount.
    return insertEventInternal(customerId, eventType, new Date(), duration, eventData1, true);
  }

  /**
   * Inserts one event and then moves the customer's pointers to it. id_of_latest_event always
   * moves. The missed pointer moves only for missedCall, and the done pointer only for incoming or
   * outgoing calls. archive_date is cleared, so any new event brings an archived customer back.
   * Batch callers pass notifyStatistics false to avoid starting a recount for each row.
   */
  private boolean insertEventInternal(long customerId, String eventType, Date timestamp, long duration, String eventData1, boolean notifyStatistics) {
    SQLiteDatabase db = getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put("event_customer_id", customerId);
    values.put("event_type", eventType);
    values.put("event_timestamp", timestamp.getTime());
    values.put("event_duration", duration);
    if (eventData1 != null) {
      values.put("event_data1", eventData1);
    }
    long eventId = db.insert("events", null, values);
    // insert returns -1 on failure, for example when the customer id breaks the foreign key. In
    // that case the customer row is left as it was and false is returned.
    if (eventId != -1) {
      values = new ContentValues();
      values.putNull("archive_date");
      values.put("id_of_latest_event", eventId);
      if (eventType.equals(EVENT_TYPE_MISSED_CALL)) {
        values.put("id_of_latest_missed_call_event", eventId);
      } else if (eventType.equals(EVENT_TYPE_OUTGOING_CALL) || eventType.equals(EVENT_TYPE_INCOMING_CALL)) {
        values.put("id_of_latest_done_event", eventId);
      }
      db.update("customers", values,
        "_id=?",
        new String[]{String.valueOf(customerId)});

      if (notifyStatistics) {
        new StatisticsCountTask().execute();
      }

      return true;
    }

    return false;
  }

  /**
   * Returns true when a data row with this id was removed.
   */
  public boolean deleteData(long dataId) {
    return getWritableDatabase().delete(
      "data",
      "_id=?",
      new String[] { String.valueOf(dataId) }) > 0;
  }

  /**
   * Overwrites every column of the data row with data.id. Returns false when no such row exists.
   */
  public boolean updateData(Data data) {
    SQLiteDatabase db = getWritableDatabase();
    ContentValues values = new ContentValues();

    values.put("data_mimetype", data.mimetype);
    values.put("data_is_primary", data.isPrimary ? 1 : 0);
    values.put("data_data1", data.data1);
    values.put("data_data2", data.data2);
    values.put("data_data3", data.data3);
    values.put("data_data4", data.data4);
    return db.update("data", values, "_id=?", new String[] { String.valueOf(data.id) }) > 0;
  }

  /**
   * Finds the highest quotation number as an integer, for choosing the next number. CAST keeps a
   * number's leading digits, so "12" gives 12, "12b" gives 12 and "A7" gives 0. With no
   * quotations, MAX returns NULL and getLong reads that as 0.
   */
  public long getQuotationGreatestNumber() {
    long result = 0;
    String query = "SELECT MAX(CAST(document_number AS INTEGER)) " +
                   " FROM documents WHERE document_type= 'quotation'";
    Cursor cursor = getReadableDatabase().rawQuery(query, null);

    if (cursor.moveToNext()) {
      result = cursor.getLong(0);
    }

    cursor.close();

    return result;
  }

  /**
   * Deletes the customer row with the given id. The foreign-key cascade then removes its data,
   * events, label links, documents and reminders. Notifications are cleared first because the
   * reminder ids can no longer be read once the cascade has removed the rows.
   */
  public void deletePhoneNumber(long phoneNumberId) {
    // remove notifications
    for (Reminder reminder : getReminders(phoneNumberId)) {
      NotificationsManager.clearReminder(mContext, reminder.id);
    }

    getWritableDatabase().delete("customers", "_id=?", new String[]{String.valueOf(phoneNumberId)});

    new StatisticsCountTask().execute();
  }

  public void clearMissedCalls(boolean customers, boolean leads) {
    // Selects the latest events of the chosen statuses that are missed calls. Hidden customers are
    // never included.
    String query = "SELECT B._id" +
      " FROM customers AS A" +
      " INNER JOIN events AS B ON A.id_of_latest_event = B._id" +
      getBasicWhereClause(customers, leads, false) +
      " AND B.event_type = '" + EVENT_TYPE_MISSED_CALL + "'";
    SQLiteDatabase db = getWritableDatabase();

    ContentValues values = new ContentValues();
    // Relabels those events as silentMissedCall. The pointers on customers stay unchanged, but the
    // missed-call counts match only 'missedCall', so these customers stop being counted as missed.
    values.put("event_type", EVENT_TYPE_SILENT_MISSED_CALL);
    db.update("events", values,
      "_id IN (" + query + ")",
      null);

    new StatisticsCountTask().execute();
  }

  /**
   * Empties every customer-related table, child tables before their parents, and then re-creates
   * the default labels as onCreate does. The businesses table is left untouched. Scheduled
   * reminder notifications are removed first.
   */
  public void deleteAllData() {
    NotificationsManager.removeAllReminders(mContext);

    SQLiteDatabase db = getWritableDatabase();

    db.delete("personal_notes", null, null);
    db.delete("reminders", null, null);
    db.delete("labels_to_customers", null, null);
    db.delete("labels", null, null);
    db.delete("events", null, null);
    db.delete("data", null, null);
    db.delete("documents_items", null, null);
    db.delete("documents", null, null);
    db.delete("customers", null, null);

    String[][] colorValues = new String[][] {
      { mContext.getString(R.string.sample_label_name_1), "#ff000000", "#ffffffff" },
      { mContext.getString(R.string.sample_label_name_2), "#ffe6194b", "#ffffffff" },
      { mContext.getString(R.string.sample_label_name_3), "#ff3cb44b", "#ffffffff" },
      { mContext.getString(R.string.sample_label_name_5), "#ff0082c8", "#ffffffff" },
      { mContext.getString(R.string.sample_label_name_6), "#fff58231", "#ffffffff" },
    };

    int order = 0;
    for (String[] colorValue : colorValues) {
      ContentValues values = new ContentValues();
      values.put("labels_name", colorValue[0]);
      values.put("labels_display_order", order);
      values.put("labels_color_bg", Color.parseColor(colorValue[1]));
      values.put("labels_color_fg", Color.parseColor(colorValue[2]));
      db.insert("labels", null, values);

      order++;
    }

    new StatisticsCountTask().execute();
  }

  /**
   * Counts customers with the chosen statuses whose latest event is a missed call.
   */
  public int getMissedCallsCount(boolean customers, boolean leads, boolean hidden) {
    int result = 0;
    String query = getBasicSelectClause(true, "id_of_latest_event") +
                   getBasicWhereClause(customers, leads, hidden) +
                   " AND B.event_type == '" + EVENT_TYPE_MISSED_CALL + "'";
    Cursor cursor = getReadableDatabase().rawQuery(query, null);

    if (cursor.moveToNext()) {
      result = cursor.getInt(0);
    }

    cursor.close();

    return result;

  }

  /**
   * The query builders return the SQL as element 0 and any bind arguments after it.
   * getRemindersQuery returns only the SQL, so the arguments end up null.
   */
  public int getRemindersCount(boolean upcomingOnly, boolean completed) {
    int result = 0;
    SQLiteDatabase db = getReadableDatabase();
    String[] query = getRemindersQuery(upcomingOnly, completed, true);
    Cursor cursor = db.rawQuery(
      query != null && query.length > 0 ?
        query[0] : "",
      query != null && query.length > 1 ?
        Arrays.copyOfRange(query, 1, query.length) : null);

    if (cursor.moveToNext()) {
      result = cursor.getInt(0);
    }

    cursor.close();

    return result;
  }

  /**
   * Counts customer and lead rows that have a non-empty company. Two customers sharing one company
   * count as 2, not as one company.
   */
  public int getCompaniesCount() {
    int result = 0;
    SQLiteDatabase db = getReadableDatabase();
    String query = "SELECT COUNT(*) FROM customers WHERE" +
                   " (status == 'customer' " +
                   " OR status == 'lead' ) " +
                   "AND company != '' AND company IS NOT NULL";
    Cursor cursor = db.rawQuery(query, null);

    if (cursor.moveToNext()) {
      result = cursor.getInt(0);
    }

    cursor.close();

    return result;
  }

  /**
   * Registering also starts a recount, so a new listener gets current figures without waiting for
   * the next write.
   */
  public void addStatisticsListener(OnStatisticsListener listener) {
    if (!mStatisticsListeners.contains(listener)) {
      mStatisticsListeners.add(listener);
    }

    new StatisticsCountTask().execute();
  }

  /**
   * A listener that is not registered is ignored.
   */
  public void removeStatisticsListener(OnStatisticsListener listener) {
    mStatisticsListeners.remove(listener);
  }


  /**
   * Starts a recount on request, for callers whose changes happen outside this class.
   */
  public void recalculateStatistics() {
    new StatisticsCountTask().execute();
  }

  /**
   * The parameters come in the same order as the nine slots of StatisticsCountTask's result array.
   */
  public interface OnStatisticsListener {
    void onStatisticsChange(int missedCustomers, int missedLeads, int reminders, int doneCalls, int doneCustomers, int activeDoneCalls, int pendingCallbacks, int missed, int leads);
  }

  /**
   * Default AsyncTask.execute runs tasks one at a time on a shared background thread, so
   * overlapping requests are counted in turn and each result is delivered on the main thread.
   */
  private class StatisticsCountTask extends AsyncTask<Void, Void, int[]> {

    @Override
    protected int[] doInBackground(Void... voids) {
      // Slot order is fixed by OnStatisticsListener: missed customers, missed leads, reminders,
      // done calls, closed customers, active done calls, callbacks, pending missed, and leads.
      int[] result = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

      // Without listeners the task returns null and onPostExecute does nothing, so no queries run
      // for nobody.
      if (mStatisticsListeners.size() > 0) {
        SQLiteDatabase db = getReadableDatabase();
        // Start of the last-month window: the current time minus one calendar month, compared
        // against millisecond timestamps.
        Calendar from = new GregorianCalendar();
        from.add(Calendar.MONTH, -1);

        // missed calls from customers
        result[0] = getMissedCallsCount(true, false, false);

        // missed calls from leads
        result[1] = getMissedCallsCount(false, true, false);

        // reminders
        result[2] = getRemindersCount(false, false);

        // done calls (from last month)
        Cursor cursor = db.rawQuery(getBasicSelectClause(true, "id_of_latest_done_event") +
            getBasicWhereClause(true, true, true) +
            " AND B.event_timestamp > ?",
          new String[] { String.valueOf(from.getTimeInMillis()) });
        if (cursor.moveToNext()) {
          result[3] = cursor.getInt(0);
        }
        cursor.close();

        // closed customers (from last month)
        cursor = db.rawQuery("SELECT COUNT(*) FROM customers AS A WHERE A.close_date > ?",
          new String[] { String.valueOf(from.getTimeInMillis()) });
        if (cursor.moveToNext()) {
          result[4] = cursor.getInt(0);
        }
        cursor.close();

        // done calls from active customers (from last month)
        cursor = db.rawQuery(getBasicSelectClause(true, "id_of_latest_done_event") +
          getBasicWhereClause(true, true, true) +
          " AND B.event_timestamp > ?" +
          " AND A.archive_date IS NULL AND A.close_date IS NULL",
          new String[] { String.valueOf(from.getTimeInMillis()) });
        if (cursor.moveToNext()) {
          result[5] = cursor.getInt(0);
        }
        cursor.close();

        // callback history
        cursor = db.rawQuery("SELECT COUNT(*) FROM customers AS A " +
          "INNER JOIN events AS B " +
          "ON A.id_of_latest_done_event =  B._id " +
          "INNER JOIN events AS C " +
          "ON A.id_of_latest_missed_call_event =  C._id " +
          "WHERE " +
          "A.status == 'customer' " +
          "AND C.event_timestamp > ? " +
          "AND C.event_timestamp < B.event_timestamp",
          new String[] { String.valueOf(from.getTimeInMillis()) });
        if (cursor.moveToNext()) {
          result[6] = cursor.getInt(0);
        }
        cursor.close();

        // customers whose latest missed call was not followed by a done call
        cursor = db.rawQuery(
          getBasicSelectClause(true, "id_of_latest_missed_call_event") +
            getBasicWhereClause(true, false, false) +
            " AND (A.id_of_latest_missed_call_event > A.id_of_latest_done_event  OR A.id_of_latest_done_event IS NULL)" +
            "   AND A.archive_date IS NULL",
          null);
        if (cursor.moveToNext()) {
          result[7] = cursor.getInt(0);
        }
        cursor.close();

        // all leads
        String[] query = getLeadsQuery(true, Prefs.ListOrder.DateEvent);
        cursor = db.rawQuery(
          query != null && query.length > 0 ?
            query[0] : "",
          query != null && query.length > 1 ?
            Arrays.copyOfRange(query, 1, query.length) : null);
        if (cursor.moveToNext()) {
          result[8] = cursor.getInt(0);
        }
        cursor.close();

        return result;
      } else {
        return null;
      }
    }

    /**
     * Runs on the main thread, so listeners may update the UI directly.
     */
    @Override
    protected void onPostExecute(int[] res) {
      if (res != null) {
        for (OnStatisticsListener listener : mStatisticsListeners) {
          listener.onStatisticsChange(res[0], res[1], res[2], res[3], res[4], res[5], res[6], res[7], res[8]);
        }
      }
    }
  }


  /**
   * Returns SELECT and FROM clauses joining customers with the event referenced by the given column.
   */
  public static String getBasicSelectClause(boolean countOnly, String latestEventColumn) {
    // countOnly gives COUNT(*) for the count callers. The column list adds x_customer_id, so the
    // customer id can be read apart from the joined event's _id.
    String query;
    if (countOnly) {
      query = "SELECT" + " COUNT(*)";
    } else {
      query = "SELECT" +
        " A._id,source,name,company,notes,archive_date,close_date,create_date,status,is_favorite,id_of_latest_event,id_of_latest_missed_call_event,id_of_latest_done_event," +
        "event_customer_id,event_type,event_timestamp,event_duration,event_data1," +
        "A._id AS x_customer_id";
    }
    // An INNER JOIN through the chosen pointer column, so customers whose pointer is NULL or
    // dangling are left out of both lists and counts.
    query += " FROM customers AS A" +
             " INNER JOIN events AS B" +
             " ON A." + latestEventColumn + " = B._id";
    return query;
  }

  /**
   * Returns WHERE clause for given settings, starts with a space
   */
  public static String getBasicWhereClause(boolean includeCustomers, boolean includeLeads, boolean includeHidden) {
    // Builds the status filter as ORs closed by the always-false "0=1", so the last OR is always
    // complete. For example, (true, false, true) gives " WHERE ( A.status == 'customer' OR
    // A.status == 'hidden' OR 0=1)", and all false matches no row. The parentheses keep the " AND
    // ..." that callers append applying to the whole group.
    String query = " WHERE" +
      " (";

    if (includeCustomers) {
      query += " A.status == 'customer' OR";
    }

    if (includeLeads) {
      query += " A.status == 'lead' OR";
    }

    if (includeHidden) {
      query += " A.status == 'hidden' OR";
    }

    query += " 0=1)"; // to end query properly

    return query;
  }

  /**
   * Returns ORDER BY clause for given settings
   */
  public static String getBasicOrderByClause(boolean countOnly, Prefs.ListOrder customListOrder) {
    // Counts need no ordering, so count-only queries get an empty string.
    if (countOnly) {
      return "";
    }

    // Missed calls come first (true sorts above false with DESC), then rows that are not archived
    // (IS NOT NULL is 0 for them), then favourites, then the user's chosen order.
    String query = " ORDER BY B.event_type == '" + DbHelper.EVENT_TYPE_MISSED_CALL + "' DESC, " +
      " A.archive_date IS NOT NULL, " +
      " A.is_favorite DESC, ";

    switch (customListOrder) {
      case DateEvent:
        query += " B.event_timestamp DESC";
        break;
      case DateAdded:
        query += " A.create_date DESC";
        break;
      case Alphabet:
        // Alphabetical order sorts on name and company joined together, ignoring case, so a
        // customer with no name sorts by company.
        query += " A.name || A.company COLLATE NOCASE ASC";
        break;
    }

    return query;
  }

  /**
   * Builds the lead list, or its count, over each lead's latest event. The single-element array
   * gives the same shape as queries that carry bind arguments.
   */
  public static String[] getLeadsQuery(boolean countOnly, Prefs.ListOrder customListOrder) {
    String query = getBasicSelectClause(countOnly, "id_of_latest_event") +
                   getBasicWhereClause(false, true, false) +
                   getBasicOrderByClause(countOnly, customListOrder);

    return new String[] { query };
  }

  /**
   * Builds the same query for contacts with status 'hidden'.
   */
  public static String[] getHiddenLeadsQuery(boolean countOnly, Prefs.ListOrder customListOrder) {
    String query = getBasicSelectClause(countOnly, "id_of_latest_event") +
                   getBasicWhereClause(false, false, true) +
                   getBasicOrderByClause(countOnly, customListOrder);

    return new String[] { query };
  }

  /**
   * Builds the full customer list. It never has a count-only form.
   */
  public static String[] getCustomersQuery(Prefs.ListOrder customListOrder) {
    String query = getBasicSelectClause(false, "id_of_latest_event") +
                   getBasicWhereClause(true, false, false) +
                   getBasicOrderByClause(false, customListOrder);

    return new String[] { query };
  }

  /**
   * Builds the reminder query. LEFT JOINs keep reminders that have no customer, or whose customer
   * has no latest event, with NULLs in those columns. x_customer_id carries the joined customer
   * id, which is NULL for unlinked reminders.
   */
  public static String[] getRemindersQuery(boolean includeUpcoming, boolean includeCompleted, boolean countsOnly) {
    String query = (countsOnly ?
            "SELECT COUNT(*)"
            :
            "SELECT" +
              " D._id,source,name,company,notes,archive_date,close_date,create_date,status,is_favorite,id_of_latest_event,id_of_latest_missed_call_event,id_of_latest_done_event," +
              "event_customer_id,event_type,event_timestamp,event_duration,event_data1," +
              "reminder_customer_id,reminder_title,D.reminder_date,reminder_completed,reminder_linked_document_id," +
              "A._id AS x_customer_id")
      + " FROM reminders AS D LEFT JOIN customers AS A ON A._id = D.reminder_customer_id" +
      " LEFT JOIN events AS B ON B._id = A.id_of_latest_event";


    // "1 == 1" gives the optional AND conditions something to attach to when neither filter
    // applies.
    String where = " WHERE (1 == 1";
    if (!includeCompleted) {
      where += " AND D.reminder_completed == 0";
    }
    // Without upcoming reminders, only those dated before the current millisecond are kept. NULL
    // dates fail the comparison and are dropped as well.
    if (!includeUpcoming) {
      where += " AND D.reminder_date < " + new Date().getTime();
    }
    where += ") ";
    query += where;

    if (!countsOnly) {
      query += " ORDER BY D.reminder_date";
    }

    return new String[] { query };
  }

  /**
   * Returns an integer from min to max, both included. For example, (6, 19) gives nextInt(14) + 6,
   * which is 6 to 19.
   */
  private int getRandom(int min, int max) {
    return mRandom.nextInt((max - min) + 1) + min;
  }

  /**
   * A sample number made of the localized prefix followed by a random integer between the two
   * suffix strings, which must parse as ints.
   */
  private String getRandomPhoneNumber() {
    String prefix = mContext.getString(R.string.sample_data_phone_prefix);
    String randomFrom = mContext.getString(R.string.sample_data_phone_suffix_from);
    String randomTo = mContext.getString(R.string.sample_data_phone_suffix_to);

    return prefix + getRandom(Integer.parseInt(randomFrom), Integer.parseInt(randomTo));
  }

  /**
   * Returns today's date minus daysBefore days, at the given hour and minute with seconds and
   * milliseconds zeroed. For example, (1, 16, 22) gives yesterday at 16:22. One day is 86,400,000
   * ms.
   */
  private Date getDate(int daysBefore, int hourOfDay, int minuteOfDay) {
    Calendar calendar = GregorianCalendar.getInstance();
    long fromTime = new Date().getTime();

    fromTime -= daysBefore * 24 * 60 * 60 * 1000;

    calendar.setTimeInMillis(fromTime);
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, minuteOfDay);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    return calendar.getTime();
  }

  /**
   * Returns a time days ago at a random hour from 6 to 19 and a random minute. The day count is
   * chosen once, and the loop draws another time of day whenever the result is in the future,
   * which can happen when the day is today.
   */
  private Date getRandomDate(int daysBeforeFrom, int daysBeforeTo) {
    Calendar calendar = GregorianCalendar.getInstance();
    long fromTime;

    int days = getRandom(daysBeforeFrom, daysBeforeTo);
    do {
      fromTime = new Date().getTime();

      long daysInMiliseconds = (long) days * 24 * 60 * 60 * 1000;
      fromTime -= daysInMiliseconds;

      calendar.setTimeInMillis(fromTime);
      calendar.set(Calendar.HOUR_OF_DAY, getRandom(6, 19));
      calendar.set(Calendar.MINUTE, getRandom(0, 59));
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
    } while (calendar.getTimeInMillis() > new Date().getTime());

    return calendar.getTime();
  }

  /**
   * Picks a sample call type from a roll of 0 to 70, or 0 to 100 when hasDoneCall is true. 0 to 20
   * gives outgoing and 21 to 70 gives incoming, so missed calls (71 and up) can only appear when
   * hasDoneCall is true.
   */
  private String getRandomCallType(boolean hasDoneCall) {
    int max = hasDoneCall ? 100 : 70;
    int rand = getRandom(0, max);

    String eventType;
    if (rand <= 20) {
      eventType = DbHelper.EVENT_TYPE_OUTGOING_CALL;
    } else if (rand <= 70) {
      eventType = DbHelper.EVENT_TYPE_INCOMING_CALL;
    } else {
      eventType = DbHelper.EVENT_TYPE_MISSED_CALL;
    }

    return eventType;
  }

  /**
   * Creates six sample customers and five sample leads with random numbers. Each gets one call
   * event, which becomes its latest event because it is inserted after the "add" event. The events
   * pass notifyStatistics false, but every addCustomer call still starts one recount through its
   * "add" event.
   */
  public void insertSampleData() {
    Customer customer;

    // customer
    customer = addCustomer("import", "customer", mContext.getString(R.string.sample_customer_1_name), null);
    customer.setNotesHtml(mContext, mContext.getString(R.string.sample_customer_1_notes));
    // The first sample customer gets five phone numbers, one for each type label.
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "home", null, null));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "fax", null, null));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "other", null, null));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "work", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_MISSED_CALL, getDate(0, 9, 30), 0, null, false);

    // customer
    customer = addCustomer("import", "customer", mContext.getString(R.string.sample_customer_2_name), null);
    customer.setNotesHtml(mContext, mContext.getString(R.string.sample_customer_2_notes));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_INCOMING_CALL, getDate(0, 8, 40), 0, null, false);

    // customer
    customer = addCustomer("import", "customer", mContext.getString(R.string.sample_customer_3_name), null);
    customer.setNotesHtml(mContext, mContext.getString(R.string.sample_customer_3_notes));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_INCOMING_CALL, getDate(1, 16, 22), 0, null, false);

    // customer
    customer = addCustomer("import", "customer", mContext.getString(R.string.sample_customer_4_name), null);
    customer.setNotesHtml(mContext, mContext.getString(R.string.sample_customer_4_notes));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_OUTGOING_CALL, getDate(2, 13, 30), 0, null, false);

    // customer
    customer = addCustomer("import", "customer", mContext.getString(R.string.sample_customer_5_name), null);
    customer.setNotesHtml(mContext, mContext.getString(R.string.sample_customer_5_notes));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_INCOMING_CALL, getDate(2, 9, 15), 0, null, false);

    // customer
    customer = addCustomer("import", "customer", mContext.getString(R.string.sample_customer_6_name), null);
    customer.setNotesHtml(mContext, mContext.getString(R.string.sample_customer_6_notes));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_MISSED_CALL, getDate(2, 8, 13), 0, null, false);

    // lead
    customer = addCustomer("import", "lead", "", null);
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_MISSED_CALL, getDate(0, 14, 43), 0, null, false);

    // lead
    customer = addCustomer("import", "lead", "", null);
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_MISSED_CALL, getDate(0, 11, 33), 0, null, false);

    // lead
    customer = addCustomer("import", "lead", "", null);
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_INCOMING_CALL, getDate(0, 10, 15), 0, null, false);

    // lead
    customer = addCustomer("import", "lead", mContext.getString(R.string.sample_customer_7_name), null);
    customer.setNotesHtml(mContext, mContext.getString(R.string.sample_customer_7_notes));
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_INCOMING_CALL, getDate(1, 9, 10), 0, null, false);

    // lead
    customer = addCustomer("import", "lead", mContext.getString(R.string.sample_customer_8_name), null);
    customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), getRandomPhoneNumber(), "mobile", null, null));
    insertEventInternal(customer.getId(), EVENT_TYPE_INCOMING_CALL, getDate(2, 8, 20), 0, null, false);
  }

  public interface OnImportFromCallLogCompletedListener {
    void importFromCallLogCompleted(boolean success);
    void importProgress(int percent);
  }

  /**
   * Set while an import task runs and cleared in that task's onPostExecute on the main thread. It
   * blocks a second import from starting at the same time.
   */
  boolean mImportingFromCallLog = false;
  /**
   * Starts a background import of recent calls from numbers that are not in contacts. If an import
   * is already running, the listener is told false at once and nothing starts. minDisplayTime is
   * the shortest time in milliseconds the import takes, so a progress screen stays visible for at
   * least that long.
   */
  public void importFromCallLog(int minDisplayTime, OnImportFromCallLogCompletedListener listener) {
    if (mImportingFromCallLog) {
      if (listener != null) {
        listener.importFromCallLogCompleted(false);
      }
      return;
    }

    mImportingFromCallLog = true;
    new ImportFromCallLogTask(minDisplayTime, listener).execute();
  }

  private class ImportFromCallLogTask extends AsyncTask<Void, Integer, Boolean> {
    private OnImportFromCallLogCompletedListener mListener;
    private int mMinTime;

    ImportFromCallLogTask(int minTime, OnImportFromCallLogCompletedListener listener) {
      mListener = listener;
      mMinTime = minTime;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      // Without phone permissions nothing is read and the task returns false.
      if (PermissionsManager.hasPhonePermissions(mContext)) {
        Date startTime = new Date();
        Cursor cursor;
        ContentResolver cr = mContext.getContentResolver();
        Calendar from = new GregorianCalendar();
        // Only the last three days of the call log are read, oldest first because of the DATE sort
        // order.
        from.add(Calendar.DAY_OF_MONTH, -3);
        cursor = cr.query(CallLog.Calls.CONTENT_URI,
          null,
          "date > ?",
          new String[]{ String.valueOf(from.getTimeInMillis()) },
          CallLog.Calls.DATE);
        int total = cursor.getCount();
        int lastPercent = 5;
        // Progress starts at 5 and the loop fills 5 to 95, which leaves 100 for the end. For
        // example, with 200 calls and the cursor at position 100, it shows 5 + round(0.5 * 90) =
        // 50. An empty log skips the loop, so total is never used as a divisor.
        publishProgress(lastPercent);
        while (cursor.moveToNext()) {
          int newPercent = 5 + (int) Math.round((cursor.getPosition() / (double) total) * 90);
          if (newPercent != lastPercent) {
            lastPercent = newPercent;
            publishProgress(lastPercent);
          }

          // An empty cached name means the number did not match a contact, and only those calls
          // are imported.
          if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)))) {
            // number is not in contacts

            String phoneNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            long type = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.TYPE));
            Date timestamp = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
            // The call log gives duration in seconds, and events store milliseconds.
            long duration = 1000 * cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
            String eventType;
            // Any call type other than incoming or missed is treated as outgoing.
            switch ((int) type) {
              case CallLog.Calls.INCOMING_TYPE:
                eventType = DbHelper.EVENT_TYPE_INCOMING_CALL;
                break;
              case CallLog.Calls.MISSED_TYPE:
                eventType = DbHelper.EVENT_TYPE_MISSED_CALL;
                break;
              case CallLog.Calls.OUTGOING_TYPE:
              default:
                eventType = DbHelper.EVENT_TYPE_OUTGOING_CALL;
                break;
            }

            // Outgoing calls are skipped. Each incoming or missed call creates a new customer with
            // one phone row and its call event, with no lookup for an earlier customer with the
            // same number.
            if (!eventType.equals(EVENT_TYPE_OUTGOING_CALL)) {
              Customer customer = addCustomer("import", "customer", "", "");
              customer.addData(mContext, new DataPhoneNumber(mContext, true, Prefs.getSimCardsDefaultSimSubscriptionId(mContext), phoneNumber, null, null, null));
              insertEventInternal(customer.getId(), eventType, timestamp, duration, null, false);
            }
          }
        }
        cursor.close();

        // Pads the run out to mMinTime milliseconds, then holds at 100 for one more second before
        // finishing.
        long elapsed = new Date().getTime() - startTime.getTime();
        if (elapsed < mMinTime) {
          try {
            Thread.sleep(mMinTime - elapsed);
          } catch (InterruptedException e) {
          }
        }

        publishProgress(100);
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
        }

        return true;
      } else {
        return false;
      }
    }

    @Override
    protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);

      // Starts one recount for the whole import, since its events were inserted without
      // statistics. Then it clears the running flag before the listener hears the result, so the
      // listener may start another import right away.
      new StatisticsCountTask().execute();
      mImportingFromCallLog = false;

      if (mListener != null) {
        mListener.importFromCallLogCompleted(result);
      }
    }

    /**
     * Runs on the main thread and passes each progress value from 5 to 100 to the listener.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
      super.onProgressUpdate(values);

      if (mListener != null) {
        mListener.importProgress(values[0]);
      }
    }
  }
}
