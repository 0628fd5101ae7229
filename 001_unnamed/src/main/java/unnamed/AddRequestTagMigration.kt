/*
 * Schema migration, built with 1 and 2, that adds a nullable '_tag' TEXT column, defaulting to
 * null, to the 'requests' table.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddRequestTagMigration : BaseMigration(1, 2) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_tag' TEXT NULL DEFAULT NULL")
  }
}
