/*
 * Migration that adds a non-null '_extras' text column to requests, giving existing rows '{}'.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

internal class RequestExtrasMigration : BaseMigration(5, 6 ) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_extras' TEXT NOT NULL DEFAULT '{}'")
    }
}
