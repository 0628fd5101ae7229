/*
 * Room migrations that take the schema from version 1 to 10, one Migration object per step. When
 * Room applies them in a chain, each step assumes the schema left by the step before. Most steps
 * wrap their statements in an explicit transaction: setTransactionSuccessful is reached only if
 * every execSQL succeeded, and endTransaction in finally then commits or rolls back.
 * migration9To10 runs its single statement without its own transaction.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * A NOT NULL column added to an existing table needs a default in SQLite, so every existing
     * business_card row gets 1.
     */
    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                db.execSQL("ALTER TABLE business_card ADD COLUMN is_show_whatsapp INTEGER NOT NULL DEFAULT 1")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Creates file and its two child tables, file_upload_status and file_download_link. Child rows
     * follow their parent through ON UPDATE and ON DELETE CASCADE, and file rows follow contact
     * the same way.
     */
    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`uuid` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, `item_type` TEXT, `link` TEXT NOT NULL, `thumbnail` TEXT, `name` TEXT, `mime_type` TEXT, `size_bytes` INTEGER, `workspace_id` TEXT NOT NULL, `created_by` TEXT NOT NULL, `updated_by` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`item_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `file_upload_status` (`id` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, `link` TEXT NOT NULL, `status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`item_uuid`) REFERENCES `file`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `file_download_link` (`id` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, `link` TEXT NOT NULL, `expires` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`item_uuid`) REFERENCES `file`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // file_fts is an external-content FTS4 index over file. uuid is stored but not
                // searchable. The 'rebuild' command fills the index from the current rows of file.
                db.execSQL("DROP TABLE IF EXISTS file_fts")
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `file_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT, content=`file`, notindexed=`uuid`)")
                db.execSQL("INSERT INTO file_fts(file_fts) VALUES ('rebuild')")
                // Without IF EXISTS, this step needs contact_fts to exist. If it does not, the
                // statement throws and the whole step rolls back.
                db.execSQL("DROP TABLE contact_fts")
                // Recreated with NOCASE columns and the unicode61 tokenizer over contact. The
                // 'rebuild' that follows indexes the existing contacts again.
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT NOT NULL COLLATE NOCASE, `suggestion_name` TEXT NOT NULL COLLATE NOCASE, `job_title` TEXT NOT NULL COLLATE NOCASE, `suggestion_job_title` TEXT NOT NULL COLLATE NOCASE, `company` TEXT NOT NULL COLLATE NOCASE, `suggestion_company` TEXT NOT NULL COLLATE NOCASE, tokenize=unicode61, content=`contact`, notindexed=`uuid`)")
                db.execSQL("INSERT INTO contact_fts(contact_fts) VALUES ('rebuild')")
                // The same drop, recreate and rebuild pattern is used for the notes index over
                // contact_note.
                db.execSQL("DROP TABLE contact_note_fts")
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `content` TEXT COLLATE NOCASE, tokenize=unicode61, content=`contact_note`, notindexed=`uuid`)")
                db.execSQL("INSERT INTO contact_note_fts(contact_note_fts) VALUES ('rebuild')")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * A nullable column, so existing workspace rows get NULL.
     */
    val migration3To4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                db.execSQL("ALTER TABLE workspace ADD COLUMN subscription TEXT")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    val migration4To5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                db.execSQL("ALTER TABLE price_proposal ADD COLUMN pdf_language TEXT")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * HasMeetingsContactUuidDao.migrate runs inside this transaction, after the table it needs has
     * been created. Its writes commit or roll back together with the DDL.
     */
    val migration5To6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                db.execSQL("ALTER TABLE price_proposal ADD COLUMN `discount_type` TEXT")
                db.execSQL("ALTER TABLE price_proposal ADD COLUMN `discount_amount` REAL")
                db.execSQL("CREATE TABLE IF NOT EXISTS `has_meetings_contact_uuid` (`contact_uuid` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`))")
                HasMeetingsContactUuidDao.migrate(db)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * These CREATE TABLE statements have no IF NOT EXISTS, so the step fails if either table is
     * already there. custom_field_value rows cascade when their contact or custom_field is
     * deleted.
     */
    val migration6To7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                db.execSQL("CREATE TABLE `custom_field` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `field_type` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
                db.execSQL("CREATE TABLE `custom_field_value` (`uuid` TEXT NOT NULL, `contact_uuid` TEXT NOT NULL, `custom_field_uuid` TEXT NOT NULL, `value` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`custom_field_uuid`) REFERENCES `custom_field`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    val migration7To8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // Added first because the copy into price_proposal_new selects status. Without
                // this column, that INSERT would fail.
                db.execSQL("ALTER TABLE price_proposal ADD COLUMN status TEXT")
                // Each proforma_invoice references a price_proposal and cascades with it.
                db.execSQL("""
                             CREATE TABLE IF NOT EXISTS `proforma_invoice` (
                                 `uuid` TEXT NOT NULL,
                                 `invoice_id` TEXT,
                                 `price_proposal_id` TEXT,
                                 `contact_id` TEXT,
                                 `workspace_id` TEXT,
                                 `created_at` INTEGER NOT NULL,
                                 `updated_at` INTEGER NOT NULL,
                                 `due_date` TEXT,
                                 `paid_status` TEXT,
                                 `pending_action` TEXT,
                                 PRIMARY KEY(`uuid`),
                                 FOREIGN KEY(`price_proposal_id`) REFERENCES `price_proposal`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE 
                             )
                         """.trimIndent()
                )

                db.execSQL("ALTER TABLE contact ADD COLUMN first_activity_at INTEGER")

                // SQLite's ALTER TABLE cannot change the constraints of an existing table. So
                // price_proposal is rebuilt under a temporary name with the wanted definition,
                // including the cascading foreign key on relation_id, and then swapped in.
                val createTableTempTable = """
                    CREATE TABLE IF NOT EXISTS `price_proposal_new` (
                        `uuid` TEXT NOT NULL,
                        `title` TEXT,
                        `number` INTEGER,
                        `description` TEXT,
                        `status` TEXT,
                        `created_at` INTEGER NOT NULL,
                        `updated_at` INTEGER NOT NULL,
                        `created_by` TEXT,
                        `relation_id` TEXT,
                        `relation_type` TEXT NOT NULL,
                        `pdf_file` TEXT,
                        `pdf_language` TEXT,
                        `client` TEXT,
                        `attr_not_show` INTEGER NOT NULL DEFAULT 0,
                        `discount_type` TEXT,
                        `discount_amount` REAL,
                        `workspace_id` TEXT NOT NULL,
                        `pending_action` TEXT,
                        PRIMARY KEY(`uuid`),
                        FOREIGN KEY(`relation_id`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE
                    )
                """.trimIndent()
                db.execSQL(createTableTempTable)

                // Columns are matched by position, and any price_proposal column left out of these
                // lists is lost. Old rows with NULL in relation_type, workspace_id or
                // attr_not_show break the new NOT NULL rules and abort the step.
                val copyDataToTempTable = """
                    INSERT INTO price_proposal_new (uuid, title, number, description, status, 
                    created_at, updated_at, created_by, relation_id, relation_type, pdf_file, 
                    pdf_language, client, attr_not_show, discount_type, discount_amount, workspace_id, pending_action)
                    SELECT uuid, title, number, description, status, 
                    created_at, updated_at, created_by, relation_id, relation_type, pdf_file, 
                    pdf_language, client, attr_not_show, discount_type, discount_amount, workspace_id, pending_action
                    FROM price_proposal
                """.trimIndent()
                db.execSQL(copyDataToTempTable)

                // Because this runs inside the transaction, a failure at the drop or the rename
                // leaves the original price_proposal in place.
                db.execSQL("DROP TABLE price_proposal")
                db.execSQL("ALTER TABLE price_proposal_new RENAME TO price_proposal")

                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    val migration8To9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // Existing token rows are discarded, not copied. The new table is keyed by the
                // pair (workspace_id, token_type), and its rows cascade with workspace.
                db.execSQL("DROP TABLE token")

                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS token (
                        workspace_id TEXT NOT NULL,
                        token_type TEXT NOT NULL,
                        update_token TEXT,
                        PRIMARY KEY(workspace_id, token_type),
                        FOREIGN KEY(workspace_id) REFERENCES workspace(uuid)
                            ON UPDATE CASCADE
                            ON DELETE CASCADE
                    );""".trimIndent())
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    val migration9To10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // A single ALTER that adds a nullable column, so existing members get NULL for
            // display_name.
            db.execSQL("ALTER TABLE member ADD COLUMN `display_name` TEXT")
        }
    }
}
