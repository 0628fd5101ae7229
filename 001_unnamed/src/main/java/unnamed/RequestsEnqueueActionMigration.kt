package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration that adds an '_enqueue_action' column to the 'requests' table.
 * - Adds a non-null INTEGER column with a default value of REPLACE_EXISTING.
 *
 * @see EnqueueAction for available action types
 */
class RequestsEnqueueActionMigration : BaseMigration(2, 3) {

    /**
     * SQLite needs a default to add a NOT NULL column, and existing rows take REPLACE_EXISTING's
     * value.
     */
    override fun migrate(database: SupportSQLiteDatabase) = with(database) {
        execSQL("ALTER TABLE 'requests' ADD COLUMN '_enqueue_action' " +
                "INTEGER NOT NULL DEFAULT ${EnqueueAction.REPLACE_EXISTING.value}")
    }

}
