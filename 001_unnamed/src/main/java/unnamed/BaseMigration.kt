package unnamed

import androidx.room.migration.Migration

/**
 * Base abstraction layer for migrations.
 */
abstract class BaseMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion)
