/*
 * Room migrations for schema versions 2 to 5: the first adds a task column, and the next two
 * recreate the task_fts full-text table over task and rebuild its index.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations3 {

    val migration2To3: Migration =
        object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A nullable INTEGER column with no default, so existing rows read null.
                database.execSQL("ALTER TABLE task ADD COLUMN is_call_back INTEGER")
            }
        }

    val migration3To4: Migration =
        object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // recreate the FTS index and rebuild it
                database.execSQL("DROP TABLE task_fts")
                // An external-content FTS4 table takes its values from task. notindexed leaves id
                // stored but out of the search index. The DROP before it fails if task_fts is
                // absent.
                database.execSQL(
                    "CREATE VIRTUAL TABLE IF NOT EXISTS `task_fts` USING FTS4(" +
                        "`id` TEXT NOT NULL, `title` TEXT, content=`task`" +
                        ", notindexed=`id`)"
                )
                // The 'rebuild' command refills the index from the current task rows; without it
                // the new table finds nothing.
                database.execSQL("INSERT INTO task_fts(task_fts) VALUES ('rebuild')")
            }
        }
    val migration4To5: Migration =
        object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // add notes to FTS index
                db.beginTransaction()
                // Drop, create and rebuild share one transaction, so a failure leaves the old
                // task_fts in place.
                try {
                    db.execSQL("DROP TABLE task_fts")
                    // Adds note as an indexed column, so the rebuild needs a note column in task.
                    db.execSQL(
                        "CREATE VIRTUAL TABLE IF NOT EXISTS `task_fts` USING FTS4(`id` TEXT NOT NULL, `title` TEXT, `note` TEXT, content=`task`, notindexed=`id`)"
                    )
                    db.execSQL("INSERT INTO task_fts(task_fts) VALUES ('rebuild')")

                    // Without this call, endTransaction rolls back every step.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
}
