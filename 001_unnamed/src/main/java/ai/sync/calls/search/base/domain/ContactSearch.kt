/*
 * Builds, refreshes and tears down a fuzzy-search index over contacts in the app's SQLite
 * database. It sits on top of FTS4 tables, fts4aux term views and spellfix1 vocabularies. rebuild
 * creates the contact_email, contact_address and contact_url side tables and fills them from the
 * JSON in contact.extended_data. It then builds the FTS tables over them, seeds each spellfix
 * vocabulary from the matching fts4aux view, and adds triggers that keep each vocabulary in step
 * after writes. The refresh and drop methods work on the spellfix and fts4aux layer and its
 * triggers, and the indexing flag records whether a drop has happened without a later refresh.
 */
package ai.sync.calls.search.base.domain

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.calls.data.AppDatabase
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import unnamed.CrashReporter
import unnamed.DatabaseModule
import unnamed.elapsedSince
import unnamed.fromJsonOrDefault
import unnamed.nowMillis

object ContactSearch {

    /**
     * Written by dropAllInTransaction (true) and refreshInTransaction (false) and read through
     * isIndexing. Volatile lets a reader on another thread see the latest write without locking.
     */
    @Volatile
    private var indexing = false

    /**
     * Selects each contact's uuid and the JSON array under $.emails, as the columns uuid and json
     * that toContentValues reads. Only rows whose extended_data is a valid JSON object are kept.
     * Rows whose array is empty are dropped, and a missing key yields NULL, which also fails the
     * json != '[]' test.
     */
    const val EMAILS_QUERY = """SELECT contact.uuid, json_extract(contact.extended_data, '$.emails') as json FROM contact WHERE contact.extended_data != '' AND json_valid(contact.extended_data) AND json_type(contact.extended_data) == 'object' AND json != '[]'          """

    /**
     * Same filter as EMAILS_QUERY, but it extracts $.addresses, whose entries are parsed by
     * parseAddresses.
     */
    const val ADDRESSES_QUERY = """SELECT  contact.uuid, json_extract(contact.extended_data, '$.addresses') as json
 FROM contact WHERE contact.extended_data != '' AND json_valid(contact.extended_data) AND json_type(contact.extended_data) == 'object' AND json != '[]'"""

    /**
     * Same filter as EMAILS_QUERY, but it extracts $.urls, whose entries are parsed by parseUrls.
     */
    const val URLS_QUERY = """ SELECT  contact.uuid, json_extract(contact.extended_data, '$.urls') as json
FROM contact WHERE contact.extended_data != '' AND json_valid(contact.extended_data) AND json_type(contact.extended_data) == 'object' AND json != '[]'"""

    /**
     * Built on first use, so the Gson instance and type tokens exist only once parsing starts; all
     * three parse helpers share this one instance.
     */
    private val converter by lazy {
        createJsonConverter()
    }

    /**
     * Runs the statements in order through executeAll. On an exception it logs and reports it and
     * returns Unit, and the statements after the failing one are skipped. On success it returns
     * the writable database, which is why the type is Any.
     */
    private fun executeSqlQuietly(database: AppDatabase, sql: Array<out String>): Any {
        return try {
            database.executeAll(*sql)
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("Error", "Error", e)
            CrashReporter.report(e)
            Unit
        }
    }

    /**
     * Keeps only non-null, non-blank url values. A null input or a null parse result gives an
     * empty list, so callers never see null.
     */
    private fun parseUrls(json: String): List<String> {
        return converter.parseUrls(json)?.map { it.url }?.filterNotNull()?.filter { it.isNotBlank() }
                ?: emptyList()
    }

    /**
     * Only full_address feeds the index, and blank or missing addresses are dropped just as in
     * parseUrls.
     */
    private fun parseAddresses(json: String): List<String> {
        return converter.parseAddresses(json)?.map { it.fullAddress }?.filterNotNull()?.filter {
            it.isNotBlank()
        } ?: emptyList()
    }

    private fun createJsonConverter(): JsonConverter {
        return JsonConverter()
    }

    /**
     * The order is required. The side tables must exist before they are filled, and FTS 'rebuild'
     * reads the filled side tables. fts4aux views need the FTS tables, and spellfix seeding reads
     * those views. Triggers come last, so the bulk inserts above do not fire them.
     */
    private fun rebuildAll(database: SupportSQLiteDatabase) {
        database.createBaseTables()
        database.insertContactValues()
        database.createFtsTables()
        database.createFuzzyTables()
        database.createTriggers()
    }

    /**
     * Triggers are dropped before tables, so no trigger is left that writes into a dropped
     * spellfix or fts4aux table. The FTS tables and the side tables are not touched here.
     */
    fun dropFuzzySchema(database: AppDatabase) {
        with(database.openHelper.writableDatabase) {
            dropTriggers()
            dropTables()
        }
    }

    /**
     * A JSON entry such as {"email":""} or one without the key is discarded here, so it never
     * becomes a row in contact_email.
     */
    private fun parseEmails(json: String): List<String> {
        return converter.parseEmails(json)?.map { it.email }?.filterNotNull()?.filter { it.isNotBlank() }
                ?: emptyList()
    }

    /**
     * Brings every spellfix vocabulary up to date without first dropping it. Only terms missing
     * from a vocabulary are added; stale words are not removed here, unlike refreshEmails and its
     * siblings.
     */
    fun refreshIndex(database: AppDatabase) {
        // Uses CREATE ... IF NOT EXISTS, so existing tables are kept. It also runs each seeding
        // insert, which makes this line restore a schema that dropFuzzySchema removed.
        database.openHelper.writableDatabase.createFuzzyTables()
        // transaction = false because refreshIndex may already run inside refreshInTransaction's
        // transaction. A failing statement is logged, and the ones after it are skipped.
        database.executeSql(
            transaction = false,
            "INSERT INTO contact_spellfix(word) SELECT `term` FROM `contact_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_spellfix_vocab);",
            "INSERT INTO contact_email_spellfix(word) SELECT `term` FROM `contact_email_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_email_spellfix_vocab);",
            "INSERT INTO contact_address_spellfix(word) SELECT `term` FROM `contact_address_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_address_spellfix_vocab);",
            "INSERT INTO contact_url_spellfix(word) SELECT `term` FROM `contact_url_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_url_spellfix_vocab);"
        )
        // Triggers are recreated only after the vocabularies are filled, matching the order used
        // in rebuildAll.
        database.openHelper.writableDatabase.createTriggers()
    }

    /**
     * Removes only the contact fts4aux view and spellfix table. It returns the receiver so the
     * calls in dropTables can be chained.
     */
    fun SupportSQLiteDatabase.dropContactTables(): SupportSQLiteDatabase {
        return this.apply {
            execSQL("DROP TABLE IF EXISTS `contact_fts_aux`")
            execSQL("DROP TABLE IF EXISTS `contact_spellfix`")
        }
    }

    /**
     * Each name matches one created in createEmailTriggers. IF EXISTS makes the call a no-op when
     * the trigger is already gone.
     */
    fun SupportSQLiteDatabase.dropEmailTriggers(): SupportSQLiteDatabase {
        return this.apply {
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_email_insert_AFTER_UPDATE")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_email_delete_AFTER_UPDATE")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_email_AFTER_INSERT")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_email_AFTER_DELETE")
        }
    }

    /**
     * Leaves contact_email_fts and contact_email in place, so a later createFuzzyTables can
     * rebuild this layer from them.
     */
    fun SupportSQLiteDatabase.dropEmailTables(): SupportSQLiteDatabase {
        return this.apply {
            execSQL("DROP TABLE IF EXISTS `contact_email_fts_aux`")
            execSQL("DROP TABLE IF EXISTS `contact_email_spellfix`")
        }
    }

    /**
     * drop = true tears down the spellfix layer and marks indexing as in progress. drop = false
     * rebuilds that layer and clears the flag, so the two are meant to be called in that order.
     */
    fun updateIndex(db: AppDatabase, drop: Boolean) {
        if (drop) {
            dropAllInTransaction(db)
        } else {
            refreshInTransaction(db)
        }
    }

    /**
     * Does nothing when DatabaseModule.isEnabled() is false.
     */
    fun SupportSQLiteDatabase.dropTriggers() {
        if (!DatabaseModule.isEnabled()) {
            return
        }
        try {
            // A failure inside the chain stops the remaining drops. The error is only logged, and
            // the triggers already dropped stay dropped.
            dropContactTriggers().dropEmailTriggers().dropAddressTriggers()
                .dropUrlTriggers()
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("FuzzySearch", "Error", e)
        }
    }

    /**
     * The flag is set before the transaction starts, so isIndexing reports true even while the
     * drop is still running.
     */
    private fun dropAllInTransaction(db: AppDatabase) {
        indexing = true
        db.runInTransaction {
            dropFuzzySchema(db)
        }
    }

    /**
     * Mirrors createUrlTriggers; the four names must stay identical to the ones created there.
     */
    private fun SupportSQLiteDatabase.dropUrlTriggers(): SupportSQLiteDatabase {
        // contact_url
        return this.apply {
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_url_insert_AFTER_UPDATE")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_url_delete_AFTER_UPDATE")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_url_AFTER_INSERT")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_url_AFTER_DELETE")
        }
    }

    /**
     * Like the other drop*Tables helpers, it removes only the fts4aux view and the spellfix table
     * for this field.
     */
    fun SupportSQLiteDatabase.dropUrlTables(): SupportSQLiteDatabase {
        return this.apply {
            execSQL("DROP TABLE IF EXISTS `contact_url_fts_aux`")
            execSQL("DROP TABLE IF EXISTS `contact_url_spellfix`")
        }
    }

    /**
     * Does nothing when DatabaseModule.isEnabled() is false. A failure part-way through skips the
     * remaining drops and is only logged.
     */
    fun SupportSQLiteDatabase.dropTables() {
        if (!DatabaseModule.isEnabled()) {
            return
        }
        try {
            dropContactTables().dropEmailTables()
                .dropAddressTables().dropUrlTables()
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("FuzzySearch", "Error", e)
        }
    }

    /**
     * Each statement runs on its own through execSQL, with no transaction of its own. An exception
     * propagates to the caller after the earlier statements have already been applied.
     */
    fun AppDatabase.executeAll(
        vararg sql: String,
    ): SupportSQLiteDatabase {
        with(this.openHelper.writableDatabase) {
            sql.forEach(::execSQL)
            return this
        }
    }

    /**
     * The "address" column name must match the column created in createBaseTables for
     * contact_address.
     */
    private fun Cursor.toAddressValues(): List<ContentValues> {
        return toContentValues(this, valueColumn = "address", converter = ::parseAddresses)
    }

    /**
     * Uses the "email" column of contact_email, with "contact_uuid" taken from toContentValues'
     * default.
     */
    private fun Cursor.toEmailValues(): List<ContentValues> {
        return toContentValues(this, valueColumn = "email", converter = ::parseEmails)
    }

    /**
     * Uses the "url" column of contact_url, with "contact_uuid" taken from toContentValues'
     * default.
     */
    private fun Cursor.toUrlValues(): List<ContentValues> {
        return toContentValues(this, valueColumn = "url", converter = ::parseUrls)
    }

    /**
     * Turns each query row into one ContentValues per parsed value. For example, uuid "u1" with
     * json [{"email":"a@x"},{"email":""},{"email":"b@y"}] passes through parseEmails to [a@x,
     * b@y]. That produces two ContentValues: {contact_uuid=u1, email=a@x} and {contact_uuid=u1,
     * email=b@y}.
     */
    private fun toContentValues(
        cursor: Cursor,
        contactUuidColumn: String = "contact_uuid",
        valueColumn: String,
        converter: (String) -> List<String>,
    ): List<ContentValues> {
        // use closes the cursor once all rows are copied out, so parsing happens after the cursor
        // is released.
        return cursor.use {
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs
            // and the result is an empty list.
            val rows = ArrayList<Pair<String, String>>(it.count)
            it.moveToFirst()
            while (!it.isAfterLast) {
                rows.add(
                    Pair(
                        it.getString(it.getColumnIndexOrThrow("uuid")),
                        it.getString(it.getColumnIndexOrThrow("json"))
                    )
                )
                it.moveToNext()
            }
            rows
        }.map {
            Pair(
                it.first,
                converter(it.second)
            )
        }.flatMap { pairs ->
            pairs.second.map {
                Pair(
                    pairs.first,
                    it
                )
            }
        }.map { pair ->
            ContentValues().also {
                // Keys must match the target table's column names, because insertContactValues
                // passes these maps straight to insert.
                it.put(contactUuidColumn, pair.first)
                it.put(valueColumn, pair.second)
            }
        }
    }

    /**
     * Reports true from the start of dropAllInTransaction until a later refreshInTransaction
     * returns.
     */
    fun isIndexing(): Boolean {
        return indexing
    }

    /**
     * Resets the flag only after runInTransaction returns. If the transaction throws, the flag
     * keeps its previous value.
     */
    fun refreshInTransaction(db: AppDatabase) {
        db.runInTransaction {
            refreshIndex(db)
        }
        indexing = false
    }

    /**
     * Any exception from rebuildAll is logged and not rethrown. With inTransaction = true,
     * setTransactionSuccessful is then skipped, so endTransaction rolls back everything rebuildAll
     * wrote. Without a transaction, steps that finished before the failure stay applied.
     */
    fun rebuild(db: SupportSQLiteDatabase, inTransaction: Boolean) {
        try {
            // Set inTransaction to false when the caller already holds a transaction, for example
            // inside a migration.
            if (inTransaction) {
                db.beginTransaction()
                try {
                    rebuildAll(db)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } else {
                rebuildAll(db)
            }
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("FuzzySearch", "Error", e)
        }
    }

    /**
     * Does nothing when DatabaseModule.isEnabled() is false.
     */
    fun AppDatabase.executeSql(transaction: Boolean, vararg sql: String) {
        if (!DatabaseModule.isEnabled()) {
            return
        }

        // executeSqlQuietly catches its own exceptions. So when transaction is true,
        // runInTransaction returns normally and commits the statements that ran before a failure.
        val block: () -> Unit = {
            executeSqlQuietly(this, sql)
        }
        if (transaction) {
            this.runInTransaction {
                block()
            }
        } else {
            block()
        }
    }

    /**
     * Adds new terms from contact_email_fts_aux to the spellfix table first. It then deletes
     * vocabulary words that no longer appear as terms, so afterwards the vocabulary matches the
     * current term set.
     */
    fun refreshEmails(db: AppDatabase, transaction: Boolean = false) {
        db.executeSql(transaction,
            "INSERT INTO contact_email_spellfix(word) SELECT `term` FROM `contact_email_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_email_spellfix_vocab);",
            "DELETE FROM `contact_email_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_email_fts_aux` WHERE col='*');")
    }

    /**
     * Same add-then-prune pair as refreshEmails, applied to the address vocabulary.
     */
    fun refreshAddresses(db: AppDatabase, transaction: Boolean = false) {
        db.executeSql(transaction,
            "INSERT INTO contact_address_spellfix(word) SELECT `term` FROM `contact_address_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_address_spellfix_vocab);",
            "DELETE FROM `contact_address_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_address_fts_aux` WHERE col='*');")
    }

    /**
     * Same add-then-prune pair as refreshEmails, applied to the url vocabulary.
     */
    fun refreshUrls(db: AppDatabase, transaction: Boolean = false) {
        db.executeSql(transaction,
            "INSERT INTO contact_url_spellfix(word) SELECT `term` FROM `contact_url_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_url_spellfix_vocab);",
            "DELETE FROM `contact_url_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_url_fts_aux` WHERE col='*');")
    }

    /**
     * Does the same teardown as dropFuzzySchema, but without a transaction and without touching
     * the indexing flag. It logs start and end lines, and the end line carries the elapsed time.
     */
    fun clear(db: AppDatabase) {
        if (!DatabaseModule.isEnabled()) {
            return
        }

        val nowMillis = nowMillis()
        HttpTelemetry.ErrorLogger.instance.logInfo("RESTORE", "FuzzySearch.clear START")
        try {
            // dropTriggers and dropTables already catch their own errors. The outer catch
            // therefore mainly covers failures in opening the writable database.
            with(db.openHelper.writableDatabase) {
                this.dropTriggers()
                this.dropTables()
            }
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("FuzzySearch", "Error", e)
        }
        HttpTelemetry.ErrorLogger.instance.logInfo("RESTORE", "FuzzySearch.clear END : ${elapsedSince(nowMillis)}")
    }

    /**
     * For each field it reads the contact rows through the query constant, expands them into
     * ContentValues, and inserts them into the side table. CONFLICT_REPLACE means a value that
     * appears twice for one contact overwrites the existing row instead of failing, because
     * (contact_uuid, value) is the primary key.
     */
    private fun SupportSQLiteDatabase.insertContactValues(): SupportSQLiteDatabase {
        this.query(SimpleSQLiteQuery(EMAILS_QUERY)).use {
            it.toEmailValues().forEach { contentValues ->
                this.insert(
                    "contact_email",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    contentValues
                )
            }
        }
        this.query(SimpleSQLiteQuery(ADDRESSES_QUERY)).use {
            it.toAddressValues().forEach { contentValues ->
                this.insert(
                    "contact_address",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    contentValues
                )
            }
        }
        this.query(SimpleSQLiteQuery(URLS_QUERY)).use {
            it.toUrlValues().forEach { contentValues ->
                this.insert(
                    "contact_url",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    contentValues
                )
            }
        }
        return this
    }

    /**
     * On every insert, update or delete in contact_address, these triggers re-sync
     * contact_address_spellfix with contact_address_fts_aux. The insert and update triggers add
     * missing terms; the update and delete triggers remove words that are no longer terms.
     */
    private fun SupportSQLiteDatabase.createAddressTriggers(): SupportSQLiteDatabase {
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_address_insert_AFTER_UPDATE AFTER UPDATE ON `contact_address` BEGIN INSERT INTO contact_address_spellfix(word) SELECT `term` FROM `contact_address_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_address_spellfix_vocab);  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_address_delete_AFTER_UPDATE AFTER UPDATE ON `contact_address` BEGIN DELETE FROM `contact_address_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_address_fts_aux` WHERE col='*');  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_address_AFTER_INSERT AFTER INSERT ON `contact_address` BEGIN INSERT INTO contact_address_spellfix(word) SELECT `term` FROM `contact_address_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_address_spellfix_vocab);  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_address_AFTER_DELETE AFTER DELETE ON `contact_address` BEGIN DELETE FROM `contact_address_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_address_fts_aux` WHERE col='*');  END")
        return this
    }

    private fun SupportSQLiteDatabase.createAddressTables(): SupportSQLiteDatabase {
        // spellfix1 keeps its words in the shadow table contact_address_spellfix_vocab, which the
        // NOT IN checks and deletes elsewhere in this object refer to.
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_address_spellfix` USING spellfix1")
        // fts4aux exposes one row per term and column of contact_address_fts. col='*' selects the
        // row that totals each term over all columns, so every term is read once.
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_address_fts_aux` USING fts4aux(contact_address_fts);")
        // Seeds the vocabulary right away. The NOT IN check keeps the insert from adding
        // duplicates when the table already existed.
        this.execSQL("INSERT INTO contact_address_spellfix(word) SELECT `term` FROM `contact_address_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_address_spellfix_vocab);")
        return this
    }

    /**
     * Covers the contact table itself. Unlike the side tables, it has no table of its own created
     * here; contact_fts indexes it directly.
     */
    private fun SupportSQLiteDatabase.createContactTriggers(): SupportSQLiteDatabase {
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_insert_AFTER_UPDATE AFTER UPDATE ON `contact` BEGIN INSERT INTO contact_spellfix(word) SELECT `term` FROM `contact_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_spellfix_vocab);  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_delete_AFTER_UPDATE AFTER UPDATE ON `contact` BEGIN DELETE FROM `contact_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_fts_aux` WHERE col='*');  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_AFTER_INSERT AFTER INSERT ON `contact` BEGIN INSERT INTO contact_spellfix(word) SELECT `term` FROM `contact_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_spellfix_vocab);  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_AFTER_DELETE AFTER DELETE ON `contact` BEGIN DELETE FROM `contact_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_fts_aux` WHERE col='*');  END")
        return this
    }

    /**
     * Seeds contact_spellfix from every term of contact_fts, which covers the name, job title and
     * company columns.
     */
    private fun SupportSQLiteDatabase.createContactTables(): SupportSQLiteDatabase {
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_spellfix` USING spellfix1")
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_fts_aux` USING fts4aux(contact_fts);")
        this.execSQL("INSERT INTO contact_spellfix(word) SELECT `term` FROM `contact_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_spellfix_vocab);")
        return this
    }

    /**
     * Same four triggers as createAddressTriggers, but on contact_email, writing to
     * contact_email_spellfix.
     */
    private fun SupportSQLiteDatabase.createEmailTriggers(): SupportSQLiteDatabase {
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_email_insert_AFTER_UPDATE AFTER UPDATE ON `contact_email` BEGIN INSERT INTO contact_email_spellfix(word) SELECT `term` FROM `contact_email_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_email_spellfix_vocab);  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_email_delete_AFTER_UPDATE AFTER UPDATE ON `contact_email` BEGIN DELETE FROM `contact_email_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_email_fts_aux` WHERE col='*');  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_email_AFTER_INSERT AFTER INSERT ON `contact_email` BEGIN INSERT INTO contact_email_spellfix(word) SELECT `term` FROM `contact_email_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_email_spellfix_vocab);  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_email_AFTER_DELETE AFTER DELETE ON `contact_email` BEGIN DELETE FROM `contact_email_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_email_fts_aux` WHERE col='*');  END")
        return this
    }

    /**
     * Same as createAddressTables, applied to contact_email_fts.
     */
    private fun SupportSQLiteDatabase.createEmailTables(): SupportSQLiteDatabase {
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_email_spellfix` USING spellfix1")
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_email_fts_aux` USING fts4aux(contact_email_fts);")
        this.execSQL("INSERT INTO contact_email_spellfix(word) SELECT `term` FROM `contact_email_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_email_spellfix_vocab);")
        return this
    }

    /**
     * Each FTS table is dropped and recreated, then repopulated with the FTS4 'rebuild' command.
     * It is an external-content table (content=...), so 'rebuild' reads all rows from the named
     * table. notindexed keeps the uuid columns out of the term index, so they never reach fts4aux
     * or spellfix.
     */
    private fun SupportSQLiteDatabase.createFtsTables(): SupportSQLiteDatabase {
        this.execSQL("DROP TABLE IF EXISTS contact_fts")
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `suggestion_name` TEXT NOT NULL, `job_title` TEXT NOT NULL, `suggestion_job_title` TEXT NOT NULL, `company` TEXT NOT NULL, `suggestion_company` TEXT NOT NULL, content=`contact`, notindexed=`uuid`)")
        this.execSQL("INSERT INTO contact_fts(contact_fts) VALUES ('rebuild')")
        this.execSQL("DROP TABLE IF EXISTS contact_email_fts")
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_email_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `email` TEXT NOT NULL, content=`contact_email`, notindexed=`contact_uuid`)")
        this.execSQL("INSERT INTO contact_email_fts(contact_email_fts) VALUES ('rebuild')")
        this.execSQL("DROP TABLE IF EXISTS contact_address_fts")
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_address_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `address` TEXT NOT NULL, content=`contact_address`, notindexed=`contact_uuid`)")
        this.execSQL("INSERT INTO contact_address_fts(contact_address_fts) VALUES ('rebuild')")
        this.execSQL("DROP TABLE IF EXISTS contact_url_fts")
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_url_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `url` TEXT NOT NULL, content=`contact_url`, notindexed=`contact_uuid`)")
        this.execSQL("INSERT INTO contact_url_fts(contact_url_fts) VALUES ('rebuild')")

        return this
    }

    /**
     * These CREATE statements lack IF NOT EXISTS, so this step throws when any of the tables
     * exists already. Inside rebuild that exception is caught, logged and stops the rest of
     * rebuildAll. ON DELETE CASCADE removes a contact's side rows when the contact row is deleted,
     * as long as foreign keys are enabled on the connection.
     */
    private fun SupportSQLiteDatabase.createBaseTables(): SupportSQLiteDatabase {
        this.execSQL("CREATE TABLE `contact_email` (`contact_uuid` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `email`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        this.execSQL("CREATE TABLE `contact_address` (`contact_uuid` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `address`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        this.execSQL("CREATE TABLE `contact_url` (`contact_uuid` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `url`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // One index per value column, for lookups by value rather than by contact.
        this.execSQL("CREATE INDEX `index_contact_email_email` ON `contact_email` (`email`)")
        this.execSQL("CREATE INDEX `index_contact_address_address` ON `contact_address` (`address`)")
        this.execSQL("CREATE INDEX `index_contact_url_url` ON `contact_url` (`url`)")
        return this
    }

    /**
     * Does nothing when DatabaseModule.isEnabled() is false. A failing trigger stops the rest of
     * the chain, and the error is only logged.
     */
    fun SupportSQLiteDatabase.createTriggers() {
        if (!DatabaseModule.isEnabled()) {
            return
        }

        try {
            this.createContactTriggers()
                .createEmailTriggers()
                .createAddressTriggers()
                .createUrlTriggers()
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("FuzzySearch", "Error", e)
        }
    }

    /**
     * Same four triggers as createAddressTriggers, but on contact_url, writing to
     * contact_url_spellfix.
     */
    private fun SupportSQLiteDatabase.createUrlTriggers(): SupportSQLiteDatabase {
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_url_insert_AFTER_UPDATE AFTER UPDATE ON `contact_url` BEGIN INSERT INTO contact_url_spellfix(word) SELECT `term` FROM `contact_url_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_url_spellfix_vocab);  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_url_delete_AFTER_UPDATE AFTER UPDATE ON `contact_url` BEGIN DELETE FROM `contact_url_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_url_fts_aux` WHERE col='*');  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_url_AFTER_INSERT AFTER INSERT ON `contact_url` BEGIN INSERT INTO contact_url_spellfix(word) SELECT `term` FROM `contact_url_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_url_spellfix_vocab);  END")
        this.execSQL("CREATE TRIGGER IF NOT EXISTS spellfix_contact_url_AFTER_DELETE AFTER DELETE ON `contact_url` BEGIN DELETE FROM `contact_url_spellfix_vocab` WHERE `word` NOT IN (SELECT `term` FROM `contact_url_fts_aux` WHERE col='*');  END")
        return this
    }

    /**
     * Same as createAddressTables, applied to contact_url_fts.
     */
    private fun SupportSQLiteDatabase.createUrlTables(): SupportSQLiteDatabase {
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_url_spellfix` USING spellfix1")
        this.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_url_fts_aux` USING fts4aux(contact_url_fts);")
        this.execSQL("INSERT INTO contact_url_spellfix(word) SELECT `term` FROM `contact_url_fts_aux` WHERE col='*' AND `term` NOT IN (SELECT `word` FROM contact_url_spellfix_vocab);")
        return this
    }

    /**
     * Does nothing when DatabaseModule.isEnabled() is false. It needs the four FTS tables to exist
     * already, since each fts4aux view is declared over one of them; a failure is logged, and the
     * later fields in the chain are skipped.
     */
    private fun SupportSQLiteDatabase.createFuzzyTables() {
        if (!DatabaseModule.isEnabled()) {
            return
        }

        try {
            this.createContactTables()
                .createEmailTables()
                .createAddressTables()
                .createUrlTables()
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("FuzzySearch", "Error", e)
        }
    }

    /**
     * Names must stay in step with createAddressTriggers.
     */
    private fun SupportSQLiteDatabase.dropAddressTriggers(): SupportSQLiteDatabase {
        return this.apply {
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_address_insert_AFTER_UPDATE")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_address_delete_AFTER_UPDATE")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_address_AFTER_INSERT")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_address_AFTER_DELETE")
        }
    }

    private fun SupportSQLiteDatabase.dropAddressTables(): SupportSQLiteDatabase {
        return this.apply {
            execSQL("DROP TABLE IF EXISTS `contact_address_fts_aux`")
            execSQL("DROP TABLE IF EXISTS `contact_address_spellfix`")
        }
    }

    /**
     * Names must stay in step with createContactTriggers.
     */
    private fun SupportSQLiteDatabase.dropContactTriggers(): SupportSQLiteDatabase {
        return this.apply {
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_insert_AFTER_UPDATE")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_delete_AFTER_UPDATE")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_AFTER_INSERT")
            execSQL("DROP TRIGGER IF EXISTS spellfix_contact_AFTER_DELETE")
        }
    }

    /**
     * Parses the JSON arrays picked out by the query constants into typed lists. A null input
     * gives null, and any other input goes to fromJsonOrDefault with emptyList() as the default.
     */
    class JsonConverter {

        private val gson = Gson()

        /**
         * TypeToken subclasses keep the generic List element type, which Gson needs to build
         * Email, Address or Url objects instead of generic maps.
         */
        private val emailsType = object : TypeToken<List<Email>>() {}
        private val addressType = object : TypeToken<List<Address>>() {}
        private val urlsType = object : TypeToken<List<Url>>() {}

        fun parseEmails(value: String?): List<Email>? = if (value != null) gson.fromJsonOrDefault(
            value, emptyList(), emailsType
        ) else null

        fun parseAddresses(value: String?): List<Address>? =
            if (value != null) gson.fromJsonOrDefault(value, emptyList(), addressType) else null

        fun parseUrls(value: String?): List<Url>? =
            if (value != null) gson.fromJsonOrDefault(value, emptyList(), urlsType) else null

        /**
         * Fields are nullable because a JSON entry may lack a key. The parse helpers above filter
         * out null and blank values.
         */
        data class Address(
            @SerializedName("full_address") val fullAddress: String?,
            @SerializedName("type") val type: String?,
        )

        data class Email(
            @SerializedName("email") val email: String?,
        )

        data class Url(
            @SerializedName("url") val url: String?,
        )
    }
}
