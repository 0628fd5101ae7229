package unnamed

import ai.sync.calls.App
import ai.sync.calls.log.AppLogger
import ai.sync.calls.stream.migration.database.AppDatabase

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import io.requery.android.database.sqlite.SQLiteCustomExtension
import io.requery.android.database.sqlite.SQLiteDatabaseConfiguration

/**
 * Database injection module
 */
class DatabaseModule {
    companion object {
        /**
         * When this is false, Room uses its default open helper and the spellfix extension is
         * never loaded.
         */
        @JvmField
        val requerySqliteEnabled: Boolean = true

        /**
         * This registers the spellfix library and its init entry point on the configuration.
         * Queries that use spellfix fail on any connection opened without it.
         */
        fun addSpellfixExtension(configuration: SQLiteDatabaseConfiguration): SQLiteDatabaseConfiguration {
            configuration.customExtensions.add(
                SQLiteCustomExtension(
                    "libspellfix3.so", "sqlite3_spellfix_init"
                )
            )
            // The same configuration object is returned after mutation, as the options chain
            // expects.
            return configuration
        }
    }

    /**
     * Database
     * @param app - application class
     * @return - database instance
     */
    fun createAppDatabase(app: App): AppDatabase {
        // The file name identifies the stored data; changing it opens a new, empty database.
        val builder = Room.databaseBuilder(app, AppDatabase::class.java, "call_db")
        if (requerySqliteEnabled) {
            val optionsList =
                listOf<RequerySQLiteOpenHelperFactory.ConfigurationOptions>(::addSpellfixExtension)
            // The requery helper uses its own SQLite build, which can load the custom extension
            // registered above.
            builder.openHelperFactory(RequerySQLiteOpenHelperFactory(optionsList))
        }
        // Migrations must form an unbroken path from 2 to 21. Room throws at open when it finds no
        // path from the stored version, so each schema bump needs a new entry here.
        return builder
            .addCallback(DatabaseCallback())
            .addMigrations(
                DatabaseMigrations2.MIGRATION_2_3,
                DatabaseMigrations2.MIGRATION_3_4,
                DatabaseMigrations2.MIGRATION_4_5,
                DatabaseMigrations2.MIGRATION_5_6,
                DatabaseMigrations2.MIGRATION_6_7,
                DatabaseMigrations2.MIGRATION_7_8,
                DatabaseMigrations2.MIGRATION_8_9,
                DatabaseMigrations2.MIGRATION_9_10,
                DatabaseMigrations2.MIGRATION_10_11,
                DatabaseMigrations2.MIGRATION_11_12,
                DatabaseMigrations2.MIGRATION_12_13,
                DatabaseMigrations2.MIGRATION_13_14,
                DatabaseMigrations2.MIGRATION_14_15,
                DatabaseMigrations2.MIGRATION_15_16,
                DatabaseMigrations2.MIGRATION_16_17,
                DatabaseMigrations2.MIGRATION_17_18,
                DatabaseMigrations2.MIGRATION_18_19,
                DatabaseMigrations2.MIGRATION_19_20,
                DatabaseMigrations2.MIGRATION_20_21
            ).build()
    }

    /**
     * DAOs provided from the database instance
     */
    fun provideCallHistoryDao(db: AppDatabase) = db.boardDao

    fun provideContactDao(db: AppDatabase) = db.boardColumnDao

    fun provideTagDao(db: AppDatabase) = db.boardItemDao

    fun provideBoardDao(db: AppDatabase) = db.boardProposalSortDao

    fun provideSettingsDao(db: AppDatabase) = db.businessCardDao

    fun provideNotificationDao(db: AppDatabase) = db.businessCardMessageDao

    fun provideMessageDao(db: AppDatabase) = db.contactDao

    fun provideChannelDao(db: AppDatabase) = db.callDao

    fun provideProfileDao(db: AppDatabase) = db.noteDao

    fun provideSyncStateDao(db: AppDatabase) = db.tagDao

    fun provideFileDao(db: AppDatabase) = db.settingsDao

    fun provideUserDao(db: AppDatabase) = db.syncDao

    fun providePhoneDao(db: AppDatabase) = db.taskDao

    fun provideRecordingDao(db: AppDatabase) = db.messageDao

    fun provideCallDao(db: AppDatabase) = db.accountDao

    fun provideSearchDao(db: AppDatabase) = db.mediaDao

    fun provideSpamDao(db: AppDatabase) = db.fileDao

    fun provideCallStatsDao(db: AppDatabase) = db.eventDao

    fun provideSyncDao(db: AppDatabase) = db.cacheDao

    /**
     * Application database callback
     */
    class DatabaseCallback : RoomDatabase.Callback() {
        /**
         * onCreate database creation callback
         * @param db - SQLite database
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            // The literal 21 matches the last migration target above and must be changed with it.
            AppLogger.logInfo(
                "DataBaseModule", "onCreate: ${db.version} :: 21"
            )
        }

        /**
         * onOpen database open callback
         * @param db - SQLite database
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            AppLogger.logInfo(
                "DataBaseModule", "onOpen: ${db.version} :: 21"
            )
        }
    }
}
