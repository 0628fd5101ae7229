/*
 * Builds two Room databases and returns DAOs taken from them. createDatabase opens the file
 * "leader_db" for AppDatabase with migrations up to version 10, and createAppDatabase opens
 * "call_db" for StreamDatabase with migrations up to version 21. When isSpellfixEnabled is true,
 * both swap in a Requery open helper whose configuration loads the spellfix SQLite extension from
 * a native library. Each provide function only reads a DAO from a database passed in, so a
 * database must be built first and then handed to them.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.ErrorLogger
import ai.sync.calls.log.AppLogger
import ai.sync.calls.stream.migration.database.AppDatabase as StreamDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import io.requery.android.database.sqlite.SQLiteCustomExtension
import io.requery.android.database.sqlite.SQLiteDatabaseConfiguration

class DatabaseModule {

    /**
     * Like every AppDatabase provider below, this returns one of the database's DAO properties as
     * the declared return type, so that property's type must be assignable to it.
     */
    fun provideFileDownloadLinkDao(db: AppDatabase): FileDownloadLinkDao = db.feedbackDao

    fun provideFileUploadStatusDao(db: AppDatabase): FileUploadStatusDao = db.permissionDao

    fun provideFilterMemberRepository(db: AppDatabase): FilterMemberRepository = db.numberDao

    fun provideHasMeetingsContactUuidDao(db: AppDatabase): HasMeetingsContactUuidDao = db.notificationDao

    fun provideMemberRoleDao(db: AppDatabase): MemberRoleDao = db.settingsDao

    fun provideMissedCallDao(db: AppDatabase): MissedCallDao = db.workspaceDao

    fun provideNotificationDao(database: AppDatabase): NotificationDao {
        return database.userDao
    }

    fun providePersonalNoteDao2(db: AppDatabase): PersonalNoteDao2 = db.syncDao

    fun providePriceProposalDao(db: AppDatabase): PriceProposalDao = db.recordingDao

    fun provideAccountDao(db: AppDatabase): ProformaInvoiceDao = db.accountDao

    fun provideProposalSettingsForWorkspaceDao(db: AppDatabase): ProposalSettingsForWorkspaceDao = db.tagDao

    fun provideReminderRepository(database: AppDatabase): ReminderRepository = database.reminderRecordDao

    fun providePhoneSelectionStore(db: AppDatabase): PhoneSelectionStore = db.cacheDao

    fun provideSmsSendTimeDao(db: AppDatabase): SmsSendTimeDao = db.deviceDao

    fun provideTaskDao(database: AppDatabase): TaskDao {
        return database.analyticsDao
    }

    fun provideTeamMemberDao(db: AppDatabase): TeamMemberDao = db.reportDao

    fun provideWorkspaceTokenStore(db: AppDatabase): WorkspaceTokenStore = db.simDao

    fun provideWorkspaceService(db: AppDatabase): WorkspaceService = db.logDao

    fun provideBoardProposalSortDao(db: AppDatabase): BoardProposalSortDao = db.callHistoryDao

    fun provideBusinessCardDisableCallerDao(db: AppDatabase): BusinessCardDisableCallerDao = db.businessCardDisableCallerDao

    fun provideAssistantDisableCallerDao(db: AppDatabase): AssistantDisableCallerDao2 = db.appStateDao

    fun provideBusinessCardRepository2(db: AppDatabase): BusinessCardRepository2 = db.businessCardRepository

    fun provideBusinessCardMessageDao(db: AppDatabase): BusinessCardMessageDao = db.businessCardMessageDao

    fun provideCallInfoDao(db: AppDatabase): CallInfoDao = db.callInfoDao

    fun provideCollabBoardColumnDao(db: AppDatabase): CollabBoardColumnDao = db.collabBoardColumnDao

    fun provideCollabBoardDao(db: AppDatabase): CollabBoardDao = db.transcriptDao

    fun provideCollabBoardItemDao(db: AppDatabase): CollabBoardItemDao = db.favoriteDao

    fun provideCollabTagBoardColumnDao(db: AppDatabase): CollabTagBoardColumnDao = db.avatarDao

    fun provideCollabTagBoardItemDao(db: AppDatabase): CollabTagBoardItemDao = db.planDao

    fun provideContactAddressDao2(db: AppDatabase): ContactAddressDao2 = db.draftDao

    fun provideContactDao(db: AppDatabase): ContactDao = db.labelDao

    fun provideContactEmailRepository(db: AppDatabase): ContactEmailRepository = db.reminderDao

    fun provideContactNoteDao2(db: AppDatabase): ContactNoteDao2 = db.scheduleDao

    fun provideContactNumberDao(db: AppDatabase): ContactNumberDao = db.messageDao

    fun provideContactUrlDao(db: AppDatabase): ContactUrlDao = db.profileDao

    fun provideCustomFieldDao2(db: AppDatabase): CustomFieldDao2 = db.billingDao

    fun provideCustomFieldValueDao(db: AppDatabase): CustomFieldValueDao = db.sessionDao

    fun provideDeviceContactDisableDao(db: AppDatabase): DeviceContactDisableDao = db.cacheEntryDao

    fun provideEnrichmentDao(db: AppDatabase): EnrichmentDao = db.taskDao

    fun provideCollabFileDao(db: AppDatabase): CollabFileDao = db.searchDao

    /**
     * Room's build() returns without opening the file; Room opens it, and runs any needed
     * migration, on first access.
     */
    fun createDatabase(app: App): AppDatabase {
        val builder = Room.databaseBuilder(app, AppDatabase::class.java, "leader_db")
            .apply {
                // Without this branch Room keeps its default open helper factory and no extension
                // is loaded.
                if (isSpellfixEnabled) {
                    // The Requery factory passes the connection configuration through the listed
                    // options, so addSpellfixExtension runs on it.
                    openHelperFactory(
                        RequerySQLiteOpenHelperFactory(
                            listOf(
                                RequerySQLiteOpenHelperFactory.ConfigurationOptions { configuration ->
                                    addSpellfixExtension(configuration)
                                }
                            )
                        )
                    )
                }
            }
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Runs only when the database file is first created; the literal 10 matches
                    // the last migration target below, while db.version reports the actual schema
                    // version.
                    ErrorLogger.log("DataBaseModule", "onCreate: ${db.version} :: 10")
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Runs on every open, after any migration, so the logged version is the one in
                    // use.
                    ErrorLogger.log("DataBaseModule", "onOpen: ${db.version} :: 10")
                }
            })
            .addMigrations(
                DatabaseMigrations.migration1To2,
                DatabaseMigrations.migration2To3,
                DatabaseMigrations.migration3To4,
                DatabaseMigrations.migration4To5,
                DatabaseMigrations.migration5To6,
                DatabaseMigrations.migration6To7,
                DatabaseMigrations.migration7To8,
                DatabaseMigrations.migration8To9,
                DatabaseMigrations.migration9To10,
            )
        // Room chains the migrations above from the stored version to the current one; for
        // example, a file at version 7 runs 7→8, 8→9 and 9→10. With no destructive fallback set, a
        // missing step makes opening fail.
        return builder.build()
    }

    /**
     * Database
     * @param app - application class
     * @return - database instance
     */
    fun createAppDatabase(app: App): StreamDatabase {
        // This is a separate file from leader_db. The builder is held in a variable so the open
        // helper factory can be set conditionally before the callback and migrations are added.
        val builder = Room.databaseBuilder(app, StreamDatabase::class.java, "call_db")
        if (isSpellfixEnabled) {
            val optionsList =
                listOf(RequerySQLiteOpenHelperFactory.ConfigurationOptions(::addSpellfixExtension))
            builder.openHelperFactory(RequerySQLiteOpenHelperFactory(optionsList))
        }
        // The chain begins at 2→3, so only files at version 2 or later have a path here; a version
        // 9 file runs 9→10 through 20→21.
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
    fun provideCallHistoryDao(db: StreamDatabase) = db.getDisableCallerDao()

    /**
     * Shares its name with the AppDatabase provider above, as does provideNotificationDao; Kotlin
     * picks the overload from the argument's static type.
     */
    fun provideContactDao(db: StreamDatabase) = db.getBoardColumnDao()

    fun provideBoardDao(db: StreamDatabase) = db.getBoardProposalSortDao()

    fun provideNotificationDao(db: StreamDatabase) = db.getBusinessCardMessageDao()

    fun provideChannelDao(db: StreamDatabase) = db.getContactUrlDao()

    fun provideProfileDao(db: StreamDatabase) = db.getPriceProposalDao()

    fun provideSyncStateDao(db: StreamDatabase) = db.getTagDao()

    fun provideFileDao(db: StreamDatabase) = db.getDisabledLookupKeyDao()

    fun provideUserDao(db: StreamDatabase) = db.getUnbiddenEventDao()

    fun provideCallDao(db: StreamDatabase) = db.getCallDao()

    fun provideSearchDao(db: StreamDatabase) = db.getSelectedPhoneDao()

    /**
     * Application database callback
     */
    class DatabaseCallback : RoomDatabase.Callback() {
        /**
         * onCreate database creation callback
         * @param db - SQLite database
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            // Logged only when call_db is first created; the literal 21 matches the last migration
            // target in createAppDatabase.
            AppLogger.logInfo(
                "DataBaseModule", "onCreate: ${db.version} :: 21"
            )
        }

        /**
         * onOpen database open callback
         * @param db - SQLite database
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            // Logged on every open of call_db, after any migrations have run.
            AppLogger.logInfo(
                "DataBaseModule", "onOpen: ${db.version} :: 21"
            )
        }
    }

    companion object {
        /**
         * Registers the native library libspellfix3.so and its entry point sqlite3_spellfix_init
         * with the configuration, mutating it in place and returning that same object for the
         * factory to use.
         */
        private fun addSpellfixExtension(configuration: SQLiteDatabaseConfiguration): SQLiteDatabaseConfiguration {
            configuration.customExtensions.add(
                SQLiteCustomExtension(
                    "libspellfix3.so",
                    "sqlite3_spellfix_init"
                )
            )
            return configuration
        }

        /**
         * Fixed at true, so both builders always take the spellfix branch; code outside
         * DatabaseModule reads it only through isEnabled.
         */
        private val isSpellfixEnabled = true

        fun isEnabled(): Boolean = isSpellfixEnabled
    }

}
