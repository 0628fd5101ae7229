/*
 * Upgrades the app's Room SQLite schema step by step, from version 2 up to version 21, with one
 * Migration object per adjacent pair of versions. Each migrate call receives the open database and
 * runs raw SQL in order: it creates tables, views and FTS4 indexes, adds columns, and rebuilds
 * tables whose column types, nullability or keys SQLite's ALTER TABLE cannot change. A rebuild
 * creates a `_new` table, copies the rows, drops the old table and renames the new one, and later
 * steps depend on that order. From 10→11 on, every step except 11→12 wraps its statements in its
 * own begin/setTransactionSuccessful/endTransaction block. The 15→16 step also calls
 * ContactSearch.rebuild on the same database.
 */
package unnamed

import ai.sync.calls.search.base.domain.ContactSearch
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Every val here is a Room Migration from version N to N+1. When they are registered with the
 * database builder, Room runs them in sequence to cover a gap; opening a version 5 database as
 * version 8 runs 5→6, then 6→7, then 7→8.
 */
object DatabaseMigrations2 {
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // missed_call uses an autoincrement id rather than the phone number as its key, so
            // several missed calls from one number can be stored.
            database.execSQL("CREATE TABLE IF NOT EXISTS `missed_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `time` INTEGER NOT NULL, `callback_url` TEXT NOT NULL)")
            // Keyed by phone_number, so a number appears at most once in this table; sms_send_time
            // below follows the same rule and keeps one time per number.
            database.execSQL("CREATE TABLE IF NOT EXISTS `assistant_disable_caller` (`phone_number` TEXT NOT NULL, PRIMARY KEY(`phone_number`))")
            // IF EXISTS lets this step run on a database where reminder was never created.
            database.execSQL("DROP TABLE IF EXISTS reminder")
            database.execSQL("CREATE TABLE IF NOT EXISTS `sms_send_time` (`phone_number` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`phone_number`))")
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite cannot add a foreign key with ALTER TABLE, so note is rebuilt with call_uuid
            // referencing call.uuid; with foreign keys enforced, deleting a call deletes its
            // notes.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `note_new` (`uuid` TEXT NOT NULL, `call_uuid` TEXT NOT NULL, `phone` TEXT NOT NULL, `subject` TEXT, `content` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `pending_action` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`call_uuid`) REFERENCES `call`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            // uuid is copied, so notes keep their primary keys; a source row with NULL call_uuid
            // or phone would break the NOT NULL constraints and abort the migration.
            database.execSQL(
                """INSERT INTO `note_new` (uuid, call_uuid, phone, subject, content, created_at, updated_at, pending_action)
                SELECT uuid, call_uuid, phone, subject, content, created_at, updated_at, pending_action FROM note"""
            )
            // The drop has to follow the copy, and the rename gives the new table the name the app
            // queries.
            database.execSQL("DROP TABLE note")
            database.execSQL("ALTER TABLE note_new RENAME TO note")

            // Indexes call by phone_number so lookups of calls for one number need not scan the
            // whole table; without IF NOT EXISTS this throws if the index is already present.
            database.execSQL("CREATE  INDEX `index_call_phone_number` ON `call` (`phone_number`)")
        }
    }

    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """CREATE VIEW `ExtendedContactLocalDTO` AS SELECT * from contact"""
            )
            database.execSQL(
                """CREATE VIEW `BoardItemWithContactDTO` AS SELECT * FROM board_item"""
            )
            // board_column rows get autoincrement ids that board_item.column_id points at.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `board_column` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `column_name` TEXT NOT NULL, `position` INTEGER NOT NULL)"
            )
            // contact_uuid is the primary key, so a contact sits in at most one board column. With
            // foreign keys enforced, deleting a column or a contact removes its board items, and
            // changing either key cascades into them.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `board_item` (`contact_uuid` TEXT NOT NULL, `column_id` INTEGER NOT NULL, `previous_contact_uuid` TEXT, PRIMARY KEY(`contact_uuid`), FOREIGN KEY(`column_id`) REFERENCES `board_column`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
        }
    }

    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // tag_type gets an autoincrement id; prev_name and prev_color are nullable, so rows
            // created here may leave them empty.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `tag_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `priority` INTEGER NOT NULL, `pending_action` TEXT, `updated_at` INTEGER NOT NULL, `prev_name` TEXT, `prev_color` TEXT)"
            )
            // SQLite requires a default when adding a NOT NULL column; every existing tag row gets
            // priority -1.
            database.execSQL(
                "ALTER TABLE `tag` ADD COLUMN `priority` INTEGER NOT NULL DEFAULT -1"
            )

            // No IF EXISTS here, so this step throws if contact_fts is missing; the table is
            // dropped so it can be recreated with the new column list.
            database.execSQL("DROP TABLE contact_fts")

            // content=`contact` makes this an external-content FTS4 table that reads its text from
            // contact, so these column names must exist in contact; notindexed keeps uuid
            // retrievable but not searchable.
            database.execSQL(
                "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_fts` USING FTS4(`uuid` TEXT NOT NULL," +
                        " `name` TEXT NOT NULL, `suggestion_name` TEXT NOT NULL," +
                        " `job_title` TEXT NOT NULL, `suggestion_job_title` TEXT NOT NULL, content=`contact`, notindexed=`uuid`)"
            )
            // An external-content FTS table starts with an empty index; the 'rebuild' command
            // reads every contact row into it, and without it existing contacts would not be found
            // by search.
            database.execSQL("INSERT INTO contact_fts(contact_fts) VALUES ('rebuild')")

            // note_fts is recreated over the rebuilt note table and reindexed below, again by
            // 'rebuild'.
            database.execSQL("DROP TABLE note_fts")
            database.execSQL(
                "CREATE VIRTUAL TABLE IF NOT EXISTS `note_fts` USING FTS4(`uuid` TEXT NOT NULL," +
                        " `content` TEXT, content=`note`, notindexed=`uuid`)"
            )
            database.execSQL("INSERT INTO note_fts(note_fts) VALUES ('rebuild')")

            // tag_fts is rebuilt the same way, reading from tag; contact_uuid is stored but not
            // indexed.
            database.execSQL("DROP TABLE tag_fts")

            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `tag_fts` USING FTS4(`contact_uuid` TEXT NOT NULL," +
                    " `name` TEXT NOT NULL, content=`tag`, notindexed=`contact_uuid`)")
            database.execSQL("INSERT INTO tag_fts(tag_fts) VALUES ('rebuild')")
        }
    }

    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // relation_id is NOT NULL here and references contact.uuid with cascading update and
            // delete; with foreign keys enforced, deleting a contact removes its proposals.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `price_proposal` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`uuid` TEXT, " +
                        "`title` TEXT, " +
                        "`description` TEXT, " +
                        "`created_at` INTEGER NOT NULL, " +
                        "`pdf_file` TEXT, " +
                        "`client` TEXT, " +
                        "`pending_action` TEXT, " +
                        "`relation_id` TEXT NOT NULL, " +
                        "`relation_type` TEXT NOT NULL, " +
                        "FOREIGN KEY(`relation_id`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )

            // qty is INTEGER at this version; the 17→18 step rebuilds this table to make it REAL.
            // Items cascade from their proposal.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `price_proposal_item` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`price_proposal_id` INTEGER, " +
                        "`_order` INTEGER NOT NULL, " +
                        "`description` TEXT, " +
                        "`qty` INTEGER NOT NULL, " +
                        "`amount` REAL NOT NULL, FOREIGN KEY(`price_proposal_id`) " +
                        "REFERENCES `price_proposal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )

            // Settings belong to a proposal and cascade with it; tax_rate is INTEGER here and
            // becomes REAL in 19→20, and entering_price_include_tax is left out by the rebuild in
            // 10→11.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `price_proposal_settings` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                        "NULL, `price_proposal_id` INTEGER, " +
                        "`start_price` INTEGER NOT NULL, `validity` INTEGER NOT NULL, " +
                        "`currency` TEXT NOT NULL, `include_tax` INTEGER NOT NULL, " +
                        "`tax_rate` INTEGER NOT NULL, " +
                        "`entering_price_include_tax` INTEGER NOT NULL, " +
                        "`footer_text` TEXT NOT NULL, FOREIGN KEY(`price_proposal_id`) " +
                        "REFERENCES `price_proposal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            
            // Business details hang off a settings row, so with foreign keys enforced the cascade
            // runs contact → proposal → settings → business details.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `price_proposal_business_details` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`uuid` TEXT, `price_proposal_settings_id` INTEGER, " +
                        "`logo_uri` TEXT, `name` TEXT, `description` TEXT, " +
                        "`phone` TEXT, `email` TEXT, `address` TEXT, `website` TEXT, " +
                        "`more_details` TEXT, FOREIGN KEY(`price_proposal_settings_id`) REFERENCES " +
                        "`price_proposal_settings`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
        }
    }

    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // tag is rebuilt so that it gets an autoincrement id, a nullable updated_at and a
            // cascading foreign key to contact.uuid.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `tag_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`contact_uuid` TEXT NOT NULL, " +
                        "`phone` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`color` TEXT NOT NULL, " +
                        "`priority` INTEGER NOT NULL, " +
                        "`pending_action` TEXT, " +
                        "`updated_at` INTEGER, " +
                        "FOREIGN KEY(`contact_uuid`) " +
                        "REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")

            // id is not in the column list, so copied tags get fresh ids in the order the SELECT
            // returns them.
            database.execSQL("INSERT INTO `tag_new` (`contact_uuid`, `phone`, `name`, `color`, `priority`," +
                    " `pending_action`, `updated_at`)" +
            " SELECT `contact_uuid`, `phone`, `name`, `color`, `priority`, `pending_action`, `updated_at` FROM `tag`")

            // Index names are shared across the schema, so the old index is removed before the
            // table swap and created again on the renamed table.
            database.execSQL("DROP INDEX IF EXISTS `index_tag_phone`")
            database.execSQL("DROP TABLE `tag`")
            database.execSQL("ALTER TABLE `tag_new` RENAME TO `tag`")
            // Created after the rename, so the index belongs to the new tag table.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_phone` ON `tag` (`phone`)")
        }
    }

    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Messages reference contact through contact_id, which holds a contact uuid, and
            // cascade with it; seen and server_id are nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS `business_card_message` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`uuid` TEXT, " +
                    "`server_id` TEXT, " +
                    "`message` TEXT NOT NULL, " +
                    "`phone` TEXT NOT NULL, " +
                    "`received_at` INTEGER NOT NULL, " +
                    "`contact_id` TEXT NOT NULL, " +
                    "`seen` INTEGER, " +
                    "`pending_action` TEXT, " +
                    "FOREIGN KEY(`contact_id`) " +
                    "REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")

            // One row per phone number, as in assistant_disable_caller.
            database.execSQL("CREATE TABLE IF NOT EXISTS `business_card_assistant_disable_caller`" +
                    " (`phone_number` TEXT NOT NULL, PRIMARY KEY(`phone_number`))")

            // business_card has no foreign keys; phones, opening_hours and social_networks are
            // single TEXT columns.
            database.execSQL("CREATE TABLE IF NOT EXISTS `business_card` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` TEXT NOT NULL, " +
                    "`slug` TEXT, `token` TEXT, `full_name` TEXT, `business_name` TEXT, " +
                    "`business_description` TEXT, `job_title` TEXT, `address` TEXT, " +
                    "`logo_uri` TEXT, `background_uri` TEXT, `email` TEXT, `website` TEXT, " +
                    "`sms_message` TEXT, `theme_color` INTEGER, `phones` TEXT, " +
                    "`opening_hours` TEXT, `social_networks` TEXT, `pending_action` TEXT" +
                    "  )")
        }
    }

    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite key lets a contact have several selected phones but lists each
            // contact/number pair only once; the rows go when the contact is deleted.
            database.execSQL("CREATE TABLE IF NOT EXISTS `selected_phone`" +
                    " (`contact_uuid` TEXT NOT NULL," +
                    " `phone_number` TEXT NOT NULL," +
                    " PRIMARY KEY(`contact_uuid`, `phone_number`)," +
                    " FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`)" +
                    " ON UPDATE CASCADE ON DELETE CASCADE )")
        }
    }

    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // If any statement throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls this block back.
            database.beginTransaction()
            try {
                // `order` is backquoted because ORDER is an SQL keyword.
                database.execSQL("CREATE TABLE IF NOT EXISTS `personal_note` " +
                        "(`uuid` TEXT NOT NULL, " +
                        "`text` TEXT NOT NULL, " +
                        "`order` INTEGER NOT NULL, " +
                        "`created_at` INTEGER, " +
                        "`updated_at` INTEGER, " +
                        "`pending_action` TEXT, PRIMARY KEY(`uuid`))")


                // The FTS table is dropped before it is created, so CREATE IF NOT EXISTS cannot
                // keep an older definition.
                database.execSQL("DROP TABLE IF EXISTS personal_note_fts")

                database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `personal_note_fts`" +
                        " USING FTS4(`uuid` TEXT NOT NULL, `text` TEXT, content=`personal_note`, notindexed=`uuid`)")

                // Fills the new index from any personal_note rows.
                database.execSQL("INSERT INTO personal_note_fts(personal_note_fts) VALUES ('rebuild')")

                // contact_note links a note to a contact uuid, where the rebuilt note table links
                // it to a call, and cascades with the contact.
                database.execSQL("CREATE TABLE IF NOT EXISTS  `contact_note` " +
                        "(`uuid` TEXT NOT NULL, " +
                        "`contact_uuid` TEXT NOT NULL, " +
                        "`subject` TEXT, `content` TEXT, " +
                        "`created_at` INTEGER, " +
                        "`updated_at` INTEGER, " +
                        "`pending_action` TEXT, PRIMARY KEY(`uuid`), " +
                        "FOREIGN KEY(`contact_uuid`) REFERENCES `contact`" +
                        "(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")

                database.execSQL("DROP TABLE IF EXISTS  contact_note_fts")

                database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_note_fts`" +
                        " USING FTS4(`uuid` TEXT NOT NULL, `content` TEXT," +
                        " content=`contact_note`, notindexed=`uuid`)")

                // Indexes the content column of existing contact_note rows.
                database.execSQL("INSERT INTO contact_note_fts(contact_note_fts) VALUES ('rebuild')")

                // Existing contacts get an empty company and suggestion_company and is_personal 0;
                // the NOT NULL columns need these defaults.
                database.execSQL("ALTER TABLE contact ADD COLUMN company TEXT NOT NULL DEFAULT '' ")
                database.execSQL("ALTER TABLE contact ADD COLUMN suggestion_company TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE contact ADD COLUMN is_personal INTEGER NOT NULL DEFAULT 0")

                // This rebuild exists to drop NOT NULL from relation_id, which ALTER TABLE cannot
                // do; every other column matches the 6→7 definition.
                database.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_new` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`uuid` TEXT, " +
                        "`title` TEXT, " +
                        "`description` TEXT, " +
                        "`created_at` INTEGER NOT NULL, " +
                        "`pdf_file` TEXT, " +
                        "`client` TEXT, " +
                        "`pending_action` TEXT, " +
                        "`relation_id` TEXT, " +
                        "`relation_type` TEXT NOT NULL, " +
                        "FOREIGN KEY(`relation_id`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
                
                // id is copied, so items and settings keep pointing at the same proposals.
                database.execSQL("INSERT INTO `price_proposal_new` " +
                        "(`id`, `uuid`, `title`, `description`, `created_at`, `pdf_file`, " +
                        "`client`, `pending_action`, `relation_id`, `relation_type`)" +
                        " SELECT `id`, `uuid`, `title`, `description`, `created_at`, `pdf_file`, " +
                        "`client`, `pending_action`, `relation_id`, `relation_type` FROM `price_proposal`")

                // The foreign keys in price_proposal_item and price_proposal_settings name the
                // table by text, so once the new table takes this name they point at it again, and
                // the copied ids match the same rows.
                database.execSQL("DROP TABLE IF EXISTS `price_proposal`")

                database.execSQL("ALTER TABLE `price_proposal_new` RENAME TO `price_proposal`")
                

                // The new settings table leaves out entering_price_include_tax, so that column's
                // values are dropped in the copy.
                database.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_settings_new` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                        "NULL, `price_proposal_id` INTEGER, " +
                        "`start_price` INTEGER NOT NULL, `validity` INTEGER NOT NULL, " +
                        "`currency` TEXT NOT NULL, `include_tax` INTEGER NOT NULL, " +
                        "`tax_rate` INTEGER NOT NULL, " +
                        "`footer_text` TEXT NOT NULL, FOREIGN KEY(`price_proposal_id`) " +
                        "REFERENCES `price_proposal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")

                // id is copied, so price_proposal_business_details.price_proposal_settings_id
                // still finds its settings row.
                database.execSQL("INSERT INTO `price_proposal_settings_new` " +
                        "(`id`, `price_proposal_id`, `start_price`, `validity`, " +
                        "`currency`, `include_tax`, `tax_rate`, `footer_text`) " +
                        "SELECT `id`, `price_proposal_id`, `start_price`, `validity`, " +
                        "`currency`, `include_tax`, `tax_rate`, `footer_text` " +
                        "FROM `price_proposal_settings`")

                database.execSQL("DROP TABLE  IF EXISTS `price_proposal_settings`")

                // After this rename the settings foreign key again targets the rebuilt
                // price_proposal table by name.
                database.execSQL("ALTER TABLE `price_proposal_settings_new` RENAME TO `price_proposal_settings`")

                database.setTransactionSuccessful()
            } finally {

                database.endTransaction()
            }
        }
    }

    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This step has no transaction block of its own. Existing tag types get is_auto_save
            // 0, while existing settings get include_total_price 1.
            database.execSQL("ALTER TABLE tag_type ADD COLUMN is_auto_save INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE price_proposal_settings ADD COLUMN include_total_price INTEGER NOT NULL DEFAULT 1")
        }
    }

    val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // This has to run before the next statement clears is_personal, or no row would
                // match. A row whose pending_action is NULL is updated as well.
                db.execSQL("UPDATE contact SET pending_action = 'update' WHERE is_personal = 1 AND (pending_action IS NULL OR pending_action != 'remove')")
                // SQLite's OR gives 1 if either side is nonzero: attr_not_show 0 with is_personal
                // 1 becomes 1, and is_personal is then cleared to 0 on every row.
                db.execSQL("UPDATE contact SET attr_not_show = attr_not_show OR is_personal, is_personal = 0 ")
                // The other tables get attr_not_show 0 for existing rows; proposals also get
                // is_draft 0.
                db.execSQL("ALTER TABLE call ADD COLUMN attr_not_show INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE business_card_message ADD COLUMN attr_not_show INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE price_proposal ADD COLUMN attr_not_show INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE price_proposal ADD COLUMN is_draft INTEGER NOT NULL DEFAULT 0")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // Both new columns are nullable with no default, so existing rows hold NULL.
                db.execSQL("ALTER TABLE price_proposal_settings ADD COLUMN customer_details TEXT ")
                db.execSQL("ALTER TABLE price_proposal_business_details ADD COLUMN fax TEXT ")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }


    val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // One row per lookup_key; the key column is NOT NULL and is the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_disable_lookup_key` (`lookup_key` TEXT NOT" +
                        " NULL, PRIMARY KEY(`lookup_key`))")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    val MIGRATION_15_16 = object: Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // Both SIM columns are nullable, so existing calls keep NULL in them.
                db.execSQL("ALTER TABLE call ADD COLUMN sim_subscription_id INTEGER ")
                db.execSQL("ALTER TABLE call ADD COLUMN sim_number TEXT ")
                // This runs inside the same transaction; rebuild logs and swallows its own
                // failures, so the two new call columns are kept either way.
                ContactSearch.rebuild(db, false)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

    }

    val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // Existing contacts start with is_archived 0.
                db.execSQL("ALTER TABLE contact ADD COLUMN is_archived INTEGER NOT NULL DEFAULT 0")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

    }

    val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // has_meetings defaults to 0; the sort_type and created_at columns are nullable,
                // so existing rows hold NULL.
                db.execSQL("ALTER TABLE contact ADD COLUMN has_meetings INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE board_column ADD COLUMN sort_type TEXT")
                db.execSQL("ALTER TABLE tag_type ADD COLUMN sort_type TEXT")
                db.execSQL("ALTER TABLE board_item ADD COLUMN `created_at` INTEGER")
                // board_proposal_sort uses a plain INTEGER primary key without AUTOINCREMENT, so
                // rows are written with chosen ids and the sort is held as a BLOB.
                db.execSQL("CREATE TABLE IF NOT EXISTS `board_proposal_sort` (`id` INTEGER PRIMARY KEY NOT NULL, `sort` BLOB)")

                // Rebuilt only to change qty from INTEGER to REAL, which SQLite cannot alter in
                // place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_item_new` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`price_proposal_id` INTEGER, " +
                        "`_order` INTEGER NOT NULL, " +
                        "`description` TEXT, " +
                        "`qty` REAL NOT NULL, " +
                        "`amount` REAL NOT NULL, FOREIGN KEY(`price_proposal_id`) " +
                        "REFERENCES `price_proposal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")


                // id is left out, so items get new ids; _order is copied, so their stored ordering
                // is kept. With REAL affinity an old qty of 3 is stored as 3.0.
                db.execSQL("INSERT INTO `price_proposal_item_new` " +
                        "(`price_proposal_id`, `_order`, `description` , `qty`, `amount`)" +
                        " SELECT `price_proposal_id`, `_order`, `description` , `qty`, `amount` FROM `price_proposal_item`")

                db.execSQL("DROP TABLE  IF EXISTS `price_proposal_item`")
                // The new table takes the name, and its foreign key still targets price_proposal
                // with cascade.
                db.execSQL("ALTER TABLE `price_proposal_item_new` RENAME TO `price_proposal_item`")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

    }


    val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {

                // The new definition renames website to websites and adds a nullable language
                // column, which is NULL for every copied card.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS  `business_card_new` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`mode` TEXT NOT NULL, " +
                            "`slug` TEXT, " +
                            "`token` TEXT, " +
                            "`full_name` TEXT, " +
                            "`business_name` TEXT, " +
                            "`business_description` TEXT, " +
                            "`job_title` TEXT, " +
                            "`address` TEXT, " +
                            "`logo_uri` TEXT, " +
                            "`background_uri` TEXT, " +
                            "`email` TEXT, " +
                            "`websites` TEXT, " +
                            "`sms_message` TEXT, " +
                            "`language` TEXT, " +
                            "`theme_color` INTEGER, " +
                            "`phones` TEXT, " +
                            "`opening_hours` TEXT, " +
                            "`social_networks` TEXT, " +
                            "`pending_action` TEXT)"
                )

                // The old single `website` column becomes a JSON array in `websites`
                db.execSQL(
                    """               INSERT INTO `business_card_new`
                (
               `mode`,
               `slug` ,
               `token` ,
               `full_name`,
               `business_name`,
               `business_description`,
               `job_title`,
               `address`,
               `logo_uri`,
               `background_uri`,
               `email`,
               `websites`,
               `sms_message`,
               `theme_color`,
               `phones`,
               `opening_hours`,
               `social_networks`,
               `pending_action`
               )
               SELECT 
               `mode`,
               `slug` ,
               `token` ,
               `full_name`,
               `business_name`,
               `business_description`,
               `job_title`,
               `address`,
               `logo_uri`,
               `background_uri`,
               `email`,
                json_array(ifnull(business_card.website, "")) as `websites`,
               `sms_message`,
               `theme_color`,
               `phones`,
               `opening_hours`,
               `social_networks`,
               `pending_action`
               
FROM `business_card`"""
                )
                // id was not copied, so copied cards get fresh autoincrement ids.
                db.execSQL("DROP TABLE  IF EXISTS `business_card`")
                db.execSQL("ALTER TABLE `business_card_new` RENAME TO `business_card`")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

    }

    val MIGRATION_19_20 = object : Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {

                // Rebuilt so tax_rate becomes REAL, which lets it hold fractional rates such as
                // 7.5; an old value of 20 is stored as 20.0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_settings_new` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                        "NULL, `price_proposal_id` INTEGER, " +
                        "`start_price` INTEGER NOT NULL, `validity` INTEGER NOT NULL, " +
                        "`currency` TEXT NOT NULL, `include_tax` INTEGER NOT NULL, " +
                        "`tax_rate` REAL NOT NULL, " +
                        "`footer_text` TEXT NOT NULL, `include_total_price` INTEGER NOT NULL, `customer_details` TEXT, FOREIGN KEY(`price_proposal_id`) " +
                        "REFERENCES `price_proposal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")

                // Unlike most earlier rebuilds, id is copied here. Business details that point at a
                // settings row through price_proposal_settings_id still find it after the swap.
                db.execSQL(
                    """               INSERT INTO `price_proposal_settings_new`
               (`id`,`price_proposal_id`,`start_price`,`validity`,`currency`,`include_tax`,`tax_rate`,`footer_text`,`include_total_price`,`customer_details`)
               SELECT 
               `id`,`price_proposal_id`,`start_price`,`validity`,`currency`,`include_tax`,`tax_rate`,`footer_text`,`include_total_price`,`customer_details`
FROM `price_proposal_settings`"""
                )


                // Business details keep their link because id was copied; price_proposal_id is
                // copied too, so each settings row stays with its proposal.
                db.execSQL("DROP TABLE  IF EXISTS `price_proposal_settings`")
                db.execSQL("ALTER TABLE `price_proposal_settings_new` RENAME TO `price_proposal_settings`")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

    }

    val MIGRATION_20_21 = object : Migration(20, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // status is nullable with no default, so existing proposals hold NULL.
                db.execSQL("ALTER TABLE price_proposal ADD COLUMN status TEXT")
                db.setTransactionSuccessful()

            } finally {
                db.endTransaction()
            }
        }

    }
}
