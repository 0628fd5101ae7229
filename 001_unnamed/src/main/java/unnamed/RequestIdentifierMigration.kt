/*
 * Moves the schema from version 3 to 4 by adding the _identifier column, filled with 0 on existing
 * rows.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

class RequestIdentifierMigration : BaseMigration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val addColumnQuery = "ALTER TABLE 'requests' ADD COLUMN '_identifier' INTEGER NOT NULL DEFAULT 0"
        database.execSQL(addColumnQuery)
    }
}
