/*
 * Implements the Room database declared by AppDatabase: it builds the schema for a new file, drops
 * it, checks an existing file against the expected tables, full-text indexes and views, and hands
 * out one DAO per interface. Room drives the open through the delegate returned by
 * createOpenDelegate: createAllTables for an empty file, onPreMigrate and onPostMigrate around
 * migrations, onValidateSchema to compare the file with the entities, and onOpen on every
 * connection. Each DAO field wraps a private helper that passes this database to the DAO
 * constructor, and the overridden getters read those fields, so a DAO is built on first use and
 * reused afterwards. createInvalidationTracker and clearAllTables both work over the same table
 * names that createAllTables creates.
 */
package ai.sync.calls.calls.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import unnamed.AssistantDisableCallerDao2
import unnamed.AssistantDisableCallerDao3
import unnamed.BoardDaoImpl2
import unnamed.BoardProposalSortDao
import unnamed.BoardProposalSortDaoImpl
import unnamed.BusinessCardDisableCallerDao
import unnamed.BusinessCardDisableCallerDaoImpl
import unnamed.BusinessCardMessageDao
import unnamed.BusinessCardMessageDaoImpl2
import unnamed.BusinessCardRepository2
import unnamed.BusinessCardRepositoryImpl
import unnamed.CallInfoDao
import unnamed.CallInfoDaoImpl
import unnamed.CollabBoardColumnDao
import unnamed.CollabBoardColumnDaoImpl
import unnamed.CollabBoardDao
import unnamed.CollabBoardDaoImpl
import unnamed.CollabBoardItemDao
import unnamed.CollabBoardItemDaoImpl
import unnamed.CollabFileDao
import unnamed.CollabFileDaoImpl
import unnamed.CollabTagBoardColumnDao
import unnamed.CollabTagBoardColumnDaoImpl
import unnamed.CollabTagBoardDao
import unnamed.CollabTagBoardItemDao
import unnamed.CollabTagBoardItemDaoImpl
import unnamed.ContactAddressDao2
import unnamed.ContactAddressDaoImpl
import unnamed.ContactDao
import unnamed.ContactDaoImpl
import unnamed.ContactEmailDaoImpl
import unnamed.ContactEmailRepository
import unnamed.ContactNoteDao2
import unnamed.ContactNoteDao
import unnamed.ContactNumberDao
import unnamed.ContactNumberDaoImpl
import unnamed.ContactUrlDao
import unnamed.ContactUrlDaoImpl
import unnamed.CustomFieldDao
import unnamed.CustomFieldDao2
import unnamed.CustomFieldValueDao
import unnamed.CustomFieldValueDaoImpl
import unnamed.DeviceContactDisableDao
import unnamed.DisabledLookupKeyRoomDao
import unnamed.EnrichmentDao
import unnamed.EnrichmentDao_Impl
import unnamed.FileDownloadLinkDao
import unnamed.FileDownloadLinkDao2
import unnamed.FileUploadStatusDao
import unnamed.FileUploadStatusDaoImpl
import unnamed.FilterMemberDaoImpl
import unnamed.FilterMemberRepository
import unnamed.HasMeetingsContactDaoImpl
import unnamed.HasMeetingsContactUuidDao
import unnamed.MemberRoleDao
import unnamed.MemberRoleDao2
import unnamed.MissedCallDao
import unnamed.MissedCallRoomDao
import unnamed.NotificationDao
import unnamed.NotificationDaoImpl
import unnamed.PersonalNoteDao
import unnamed.PersonalNoteDao2
import unnamed.PhoneSelectionStore
import unnamed.PhoneSelectionStoreImpl
import unnamed.PriceProposalDao
import unnamed.PriceProposalDaoImpl2
import unnamed.ProformaInvoiceDao
import unnamed.ProformaInvoiceDaoImpl
import unnamed.ProposalSettingsForWorkspaceDao
import unnamed.ProposalSettingsForWorkspaceDaoImpl
import unnamed.ReminderDaoImpl
import unnamed.ReminderRepository
import unnamed.SmsSendTimeDao
import unnamed.SmsSendTimeDaoImpl
import unnamed.TaskDao
import unnamed.TaskDaoImpl
import unnamed.TeamMemberDao
import unnamed.TeamMemberDaoImpl
import unnamed.WorkspaceService
import unnamed.WorkspaceServiceImpl
import unnamed.WorkspaceTokenStore
import unnamed.WorkspaceTokenStoreImpl

// This file holds the AppDatabase_Impl class: the lazily created DAO fields and their
// getters, the converter and table metadata, and the database setup. It uses these helpers,
// which are declared at the end of this file:
// fun createEnrichmentDao(impl: AppDatabase_Impl): EnrichmentDao_Impl
// fun createCallInfoDao(impl: AppDatabase_Impl): CallInfoDaoImpl
// fun createContactNoteDao2(impl: AppDatabase_Impl): ContactNoteDao
// fun createPersonalNoteDao2(impl: AppDatabase_Impl): PersonalNoteDao
// fun createContactDao(impl: AppDatabase_Impl): ContactDaoImpl
// fun createContactNumberDao(impl: AppDatabase_Impl): ContactNumberDaoImpl
// fun createMissedCallRoomDao(impl: AppDatabase_Impl): MissedCallRoomDao
// fun createAssistantDisableCallerDao(impl: AppDatabase_Impl): AssistantDisableCallerDao3
// fun createDisabledLookupKeyRoomDao(impl: AppDatabase_Impl): DisabledLookupKeyRoomDao
// fun createHasMeetingsContactDao(impl: AppDatabase_Impl): HasMeetingsContactDaoImpl
// fun createBusinessCardDisableCallerDao(impl: AppDatabase_Impl): BusinessCardDisableCallerDaoImpl
// fun createSmsSendTimeDao(impl: AppDatabase_Impl): SmsSendTimeDaoImpl
// fun createCollabBoardDao(impl: AppDatabase_Impl): CollabBoardDaoImpl
// fun createCollabBoardItemDao(impl: AppDatabase_Impl): CollabBoardItemDaoImpl
// fun createCollabBoardColumnDao(impl: AppDatabase_Impl): CollabBoardColumnDaoImpl
// fun createCollabTagBoardItemDao(impl: AppDatabase_Impl): CollabTagBoardItemDaoImpl
// fun createCollabTagBoardColumnDao(impl: AppDatabase_Impl): CollabTagBoardColumnDaoImpl
// fun createBoardDao(impl: AppDatabase_Impl): BoardDaoImpl2
// fun createBoardProposalSortDao(impl: AppDatabase_Impl): BoardProposalSortDaoImpl
// fun createPriceProposalDao(impl: AppDatabase_Impl): PriceProposalDaoImpl2
// fun createProposalSettingsForWorkspaceDao(impl: AppDatabase_Impl): ProposalSettingsForWorkspaceDaoImpl
// fun createProformaInvoiceDao(impl: AppDatabase_Impl): ProformaInvoiceDaoImpl
// fun createBusinessCardRepository(impl: AppDatabase_Impl): BusinessCardRepositoryImpl
// fun createBusinessCardMessageDao(impl: AppDatabase_Impl): BusinessCardMessageDaoImpl2
// fun createPhoneSelectionStore(impl: AppDatabase_Impl): PhoneSelectionStoreImpl
// fun createContactEmailRepository(impl: AppDatabase_Impl): ContactEmailDaoImpl
// fun createContactAddressDao(impl: AppDatabase_Impl): ContactAddressDaoImpl
// fun createContactUrlDao(impl: AppDatabase_Impl): ContactUrlDaoImpl
// fun createWorkspaceService(impl: AppDatabase_Impl): WorkspaceServiceImpl
// fun createWorkspaceTokenStore(impl: AppDatabase_Impl): WorkspaceTokenStoreImpl
// fun createTeamMemberDao(impl: AppDatabase_Impl): TeamMemberDaoImpl
// fun createTaskDao(impl: AppDatabase_Impl): TaskDaoImpl
// fun createReminderRepository(impl: AppDatabase_Impl): ReminderDaoImpl
// fun createNotificationDao(impl: AppDatabase_Impl): NotificationDaoImpl
// fun createCollabFileDao(impl: AppDatabase_Impl): CollabFileDaoImpl
// fun createFileUploadStatusDao(impl: AppDatabase_Impl): FileUploadStatusDaoImpl
// fun createFileDownloadLinkDao(impl: AppDatabase_Impl): FileDownloadLinkDao2
// fun createCustomFieldDao2(impl: AppDatabase_Impl): CustomFieldDao
// fun createCustomFieldValueDao(impl: AppDatabase_Impl): CustomFieldValueDaoImpl
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "CAST_NEVER_SUCCEEDS"])
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's lazy defaults to synchronized mode, so the helper runs at most once per database
     * instance even if two threads read value together; later reads return the same
     * EnrichmentDao_Impl. The taskDao getter returns this value.
     */
    public val lazyEnrichmentDao: Lazy<EnrichmentDao> = lazy {
        createEnrichmentDao(this)
    }

    /**
     * The helper returns CallInfoDaoImpl, which the field exposes as CallInfoDao. It is not
     * created until callInfoDao, or value on this field, is first read.
     */
    public val lazyCallInfoDao: Lazy<CallInfoDao> = lazy {
        createCallInfoDao(this)
    }

    /**
     * The helper's return type ContactNoteDao must be assignable to the field type ContactNoteDao2
     * for this to compile. The scheduleDao getter is the reader of this field.
     */
    public val lazyContactNoteDao: Lazy<ContactNoteDao2> = lazy {
        createContactNoteDao2(this)
    }

    /**
     * The helper returns PersonalNoteDao and the field stores it as PersonalNoteDao2. The syncDao
     * getter reads it.
     */
    public val lazyPersonalNoteDao: Lazy<PersonalNoteDao2> = lazy {
        createPersonalNoteDao2(this)
    }

    /**
     * Backs the labelDao getter. The ContactDaoImpl receives this database instance, so it shares
     * connections and the invalidation tracker with every other DAO here.
     */
    public val lazyContactDao: Lazy<ContactDao> = lazy {
        createContactDao(this)
    }

    /**
     * Backs the messageDao getter with a ContactNumberDaoImpl built on first access.
     */
    public val lazyContactNumberDao: Lazy<ContactNumberDao> = lazy {
        createContactNumberDao(this)
    }

    /**
     * The helper builds MissedCallRoomDao, typed here as MissedCallDao; the workspaceDao getter
     * returns it.
     */
    public val lazyMissedCallDao: Lazy<MissedCallDao> = lazy {
        createMissedCallRoomDao(this)
    }

    /**
     * Holds an AssistantDisableCallerDao3 behind the AssistantDisableCallerDao2 type; appStateDao
     * reads it.
     */
    public val lazyAssistantDisableCallerDao: Lazy<AssistantDisableCallerDao2> = lazy {
        createAssistantDisableCallerDao(this)
    }

    /**
     * The helper builds DisabledLookupKeyRoomDao and the field exposes it as
     * DeviceContactDisableDao; cacheEntryDao reads it.
     */
    public val lazyDeviceContactDisableDao: Lazy<DeviceContactDisableDao> = lazy {
        createDisabledLookupKeyRoomDao(this)
    }

    /**
     * Built by createHasMeetingsContactDao, which returns HasMeetingsContactDaoImpl;
     * notificationDao reads this field.
     */
    public val lazyHasMeetingsContactUuidDao: Lazy<HasMeetingsContactUuidDao> = lazy {
        createHasMeetingsContactDao(this)
    }

    /**
     * Backs the businessCardDisableCallerDao getter. The instance is built once and kept for the
     * life of this database object.
     */
    public val lazyBusinessCardDisableCallerDao: Lazy<BusinessCardDisableCallerDao> = lazy {
        createBusinessCardDisableCallerDao(this)
    }

    /**
     * Backs the deviceDao getter with an SmsSendTimeDaoImpl.
     */
    public val lazySmsSendTimeDao: Lazy<SmsSendTimeDao> = lazy {
        createSmsSendTimeDao(this)
    }

    /**
     * Backs the transcriptDao getter with a CollabBoardDaoImpl.
     */
    public val lazyCollabBoardDao: Lazy<CollabBoardDao> = lazy {
        createCollabBoardDao(this)
    }

    /**
     * Backs the favoriteDao getter with a CollabBoardItemDaoImpl.
     */
    public val lazyCollabBoardItemDao: Lazy<CollabBoardItemDao> = lazy {
        createCollabBoardItemDao(this)
    }

    /**
     * Backs the collabBoardColumnDao getter with a CollabBoardColumnDaoImpl.
     */
    public val lazyCollabBoardColumnDao: Lazy<CollabBoardColumnDao> = lazy {
        createCollabBoardColumnDao(this)
    }

    /**
     * Backs the planDao getter with a CollabTagBoardItemDaoImpl.
     */
    public val lazyCollabTagBoardItemDao: Lazy<CollabTagBoardItemDao> = lazy {
        createCollabTagBoardItemDao(this)
    }

    /**
     * Backs the avatarDao getter with a CollabTagBoardColumnDaoImpl.
     */
    public val lazyCollabTagBoardColumnDao: Lazy<CollabTagBoardColumnDao> = lazy {
        createCollabTagBoardColumnDao(this)
    }

    /**
     * The field name says board but its type is CollabTagBoardDao, filled by createBoardDao with a
     * BoardDaoImpl2; boardWorkspaceDao reads it.
     */
    public val lazyBoardDao: Lazy<CollabTagBoardDao> = lazy {
        createBoardDao(this)
    }

    /**
     * Backs the callHistoryDao getter with a BoardProposalSortDaoImpl.
     */
    public val lazyBoardProposalSortDao: Lazy<BoardProposalSortDao> = lazy {
        createBoardProposalSortDao(this)
    }

    /**
     * Holds a PriceProposalDaoImpl2 as PriceProposalDao; recordingDao reads it.
     */
    public val lazyPriceProposalDao: Lazy<PriceProposalDao> = lazy {
        createPriceProposalDao(this)
    }

    /**
     * Backs the tagDao getter with a ProposalSettingsForWorkspaceDaoImpl.
     */
    public val lazyProposalSettingsForWorkspaceDao: Lazy<ProposalSettingsForWorkspaceDao> = lazy {
        createProposalSettingsForWorkspaceDao(this)
    }

    /**
     * Backs the accountDao getter with a ProformaInvoiceDaoImpl.
     */
    public val lazyProformaInvoiceDao: Lazy<ProformaInvoiceDao> = lazy {
        createProformaInvoiceDao(this)
    }

    /**
     * Holds a BusinessCardRepositoryImpl typed as BusinessCardRepository2; the
     * businessCardRepository getter reads it.
     */
    public val lazyBusinessCardRepository: Lazy<BusinessCardRepository2> = lazy {
        createBusinessCardRepository(this)
    }

    /**
     * Holds a BusinessCardMessageDaoImpl2 typed as BusinessCardMessageDao; the
     * businessCardMessageDao getter reads it.
     */
    public val lazyBusinessCardMessageDao: Lazy<BusinessCardMessageDao> = lazy {
        createBusinessCardMessageDao(this)
    }

    /**
     * Backs the cacheDao getter with a PhoneSelectionStoreImpl.
     */
    public val lazyPhoneSelectionStore: Lazy<PhoneSelectionStore> = lazy {
        createPhoneSelectionStore(this)
    }

    /**
     * The helper builds ContactEmailDaoImpl and the field types it as ContactEmailRepository; the
     * internal reminderDao getter reads it.
     */
    public val lazyContactEmailRepository: Lazy<ContactEmailRepository> = lazy {
        createContactEmailRepository(this)
    }

    /**
     * Holds a ContactAddressDaoImpl typed as ContactAddressDao2; draftDao reads it.
     */
    public val lazyContactAddressDao: Lazy<ContactAddressDao2> = lazy {
        createContactAddressDao(this)
    }

    /**
     * Backs the profileDao getter with a ContactUrlDaoImpl.
     */
    public val lazyContactUrlDao: Lazy<ContactUrlDao> = lazy {
        createContactUrlDao(this)
    }

    /**
     * Backs the internal logDao getter with a WorkspaceServiceImpl.
     */
    public val lazyWorkspaceService: Lazy<WorkspaceService> = lazy {
        createWorkspaceService(this)
    }

    /**
     * Backs the simDao getter with a WorkspaceTokenStoreImpl.
     */
    public val lazyWorkspaceTokenStore: Lazy<WorkspaceTokenStore> = lazy {
        createWorkspaceTokenStore(this)
    }

    /**
     * Backs the internal reportDao getter with a TeamMemberDaoImpl.
     */
    public val lazyTeamMemberDao: Lazy<TeamMemberDao> = lazy {
        createTeamMemberDao(this)
    }

    /**
     * Backs the analyticsDao getter with a TaskDaoImpl.
     */
    public val lazyTaskDao: Lazy<TaskDao> = lazy {
        createTaskDao(this)
    }

    /**
     * Holds a ReminderDaoImpl typed as ReminderRepository; reminderRecordDao reads it.
     */
    public val lazyReminderRepository: Lazy<ReminderRepository> = lazy {
        createReminderRepository(this)
    }

    /**
     * Backs the userDao getter with a NotificationDaoImpl.
     */
    public val lazyNotificationDao: Lazy<NotificationDao> = lazy {
        createNotificationDao(this)
    }

    /**
     * Backs the searchDao getter with a CollabFileDaoImpl.
     */
    public val lazyCollabFileDao: Lazy<CollabFileDao> = lazy {
        createCollabFileDao(this)
    }

    /**
     * Backs the permissionDao getter with a FileUploadStatusDaoImpl.
     */
    public val lazyFileUploadStatusDao: Lazy<FileUploadStatusDao> = lazy {
        createFileUploadStatusDao(this)
    }

    /**
     * Holds a FileDownloadLinkDao2 typed as FileDownloadLinkDao; feedbackDao reads it.
     */
    public val lazyFileDownloadLinkDao: Lazy<FileDownloadLinkDao> = lazy {
        createFileDownloadLinkDao(this)
    }

    /**
     * The helper returns CustomFieldDao, stored under the CustomFieldDao2 type; billingDao reads
     * it.
     */
    public val lazyCustomFieldDao: Lazy<CustomFieldDao2> = lazy {
        createCustomFieldDao2(this)
    }

    /**
     * Backs the sessionDao getter with a CustomFieldValueDaoImpl.
     */
    public val lazyCustomFieldValueDao: Lazy<CustomFieldValueDao> = lazy {
        createCustomFieldValueDao(this)
    }

    /**
     * Holds a FilterMemberDaoImpl typed as FilterMemberRepository; numberDao reads it.
     */
    public val lazyFilterMemberDao: Lazy<FilterMemberRepository> = lazy {
        createFilterMemberDao(this)
    }

    /**
     * Holds a MemberRoleDao2 typed as MemberRoleDao; settingsDao reads it.
     */
    public val lazyMemberRoleDao: Lazy<MemberRoleDao> = lazy {
        createMemberRoleDao(this)
    }


  // Open delegate that creates, drops, migrates and validates the database schema.
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares 10 with the version stored in the file to decide whether to create, migrate or
    // just open. The first hash string is the same text that createAllTables writes into
    // room_master_table, and Room checks the stored value against it on open, so the two must
    // change together. Every method below receives the connection Room is opening or migrating.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(10, "23874f64f42f454f9dfed678c33db156", "54a3d2076fd4ce2023d899337b3914c2") {
      // Run for a file that has no schema yet. Statements run in the order listed; contact, for
      // example, names workspace in a foreign key before workspace exists, which SQLite accepts
      // because targets are resolved when rows are written, not when the table is declared. Each
      // table, index, FTS table and view here has a matching check in onValidateSchema, and
      // changing one without the other makes later opens fail validation.
      public override fun createAllTables(connection: SQLiteConnection) {
        // `call` has a TEXT uuid primary key and no foreign keys, so its rows are not tied to
        // contact or workspace rows. sim_subscription_id and sim_number are the only nullable
        // columns; the rest must be supplied on every insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `call` (`uuid` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `job_title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `formatte_phone` TEXT NOT NULL, `normalized_phone` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `type` TEXT NOT NULL, `call_date` INTEGER NOT NULL, `attr_not_show` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `sim_subscription_id` INTEGER, `sim_number` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        // Non-unique index on call_date. Its name must stay identical to the one listed in
        // _indicesCall, because validation compares indexes by name as well as by columns.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_call_call_date` ON `call` (`call_date`)")
        // Second non-unique index on `call`, on phone_number, also mirrored by name in
        // _indicesCall.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_call_phone_number` ON `call` (`phone_number`)")
        // workspace_id is nullable, and SQLite skips the foreign key check for a NULL value, so a
        // contact may exist without a workspace. When foreign keys are on, deleting a workspace
        // deletes its contacts, and changing a workspace uuid rewrites workspace_id here. Several
        // tables below reference contact.uuid with cascades of their own.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`uuid` TEXT NOT NULL, `server_id` TEXT, `name` TEXT NOT NULL, `suggestion_name` TEXT NOT NULL, `job_title` TEXT NOT NULL, `suggestion_job_title` TEXT NOT NULL, `company` TEXT NOT NULL, `suggestion_company` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `big_spammer` INTEGER NOT NULL, `spam` INTEGER NOT NULL, `geospace_country` TEXT, `geospace_region` TEXT, `attrs_spammer` INTEGER, `attr_not_show` INTEGER, `is_attr_not_sync` INTEGER NOT NULL, `extended_data` TEXT NOT NULL, `need_load_info` INTEGER NOT NULL, `is_personal` INTEGER NOT NULL, `is_archived` INTEGER NOT NULL, `has_meetings` INTEGER NOT NULL, `pending_action` TEXT, `anchor_contact_id` TEXT, `workspace_id` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `first_activity_at` INTEGER, `assigned_to` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // External-content FTS4 index over contact: content=`contact` means it keeps only the
        // index and reads column text back from contact by docid, which equals the contact rowid.
        // uuid is stored for lookups but, through notindexed, never tokenized. unicode61 splits
        // and case-folds text beyond ASCII. The index stays current only through the four triggers
        // below.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT NOT NULL COLLATE NOCASE, `suggestion_name` TEXT NOT NULL COLLATE NOCASE, `job_title` TEXT NOT NULL COLLATE NOCASE, `suggestion_job_title` TEXT NOT NULL COLLATE NOCASE, `company` TEXT NOT NULL COLLATE NOCASE, `suggestion_company` TEXT NOT NULL COLLATE NOCASE, tokenize=unicode61, content=`contact`, notindexed=`uuid`)")
        // Removes the index entry before the contact row changes. It must run BEFORE because an
        // external-content FTS4 delete reads the old column text from contact to know which terms
        // to remove. Example: renaming Ann to Anna drops the tokens for Ann here, then the AFTER
        // UPDATE trigger adds the tokens for Anna.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact` BEGIN DELETE FROM `contact_fts` WHERE `docid`=OLD.`rowid`; END")
        // Before a contact row goes away, its entry is removed while the old text is still
        // readable from contact; after the delete the entry could not be removed cleanly.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_BEFORE_DELETE BEFORE DELETE ON `contact` BEGIN DELETE FROM `contact_fts` WHERE `docid`=OLD.`rowid`; END")
        // Re-adds the updated row under NEW.rowid with the new values of the six text columns plus
        // uuid, completing the delete-then-insert pair begun by the BEFORE UPDATE trigger.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_AFTER_UPDATE AFTER UPDATE ON `contact` BEGIN INSERT INTO `contact_fts`(`docid`, `uuid`, `name`, `suggestion_name`, `job_title`, `suggestion_job_title`, `company`, `suggestion_company`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`, NEW.`suggestion_name`, NEW.`job_title`, NEW.`suggestion_job_title`, NEW.`company`, NEW.`suggestion_company`); END")
        // Adds each newly inserted contact to contact_fts under its rowid, so a contact becomes
        // searchable as soon as it is inserted.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_AFTER_INSERT AFTER INSERT ON `contact` BEGIN INSERT INTO `contact_fts`(`docid`, `uuid`, `name`, `suggestion_name`, `job_title`, `suggestion_job_title`, `company`, `suggestion_company`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`, NEW.`suggestion_name`, NEW.`job_title`, NEW.`suggestion_job_title`, NEW.`company`, NEW.`suggestion_company`); END")
        // Composite primary key (contact_uuid, phone): a contact can hold several numbers but not
        // the same one twice. There is no foreign key to contact here, so these rows are not
        // removed when a contact is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_number` (`contact_uuid` TEXT NOT NULL, `phone` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `phone`))")
        // Rows keyed by a text id holding a single non-null text payload; no relations to other
        // tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `enrichment` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite record the highest id ever issued in sqlite_sequence, so ids
        // of deleted rows are not handed out again. All other columns are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `missed_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `time` INTEGER NOT NULL, `callback_url` TEXT NOT NULL)")
        // The phone number is the whole primary key, so each number is stored at most once and a
        // second insert of the same number hits the primary key constraint.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assistant_disable_caller` (`phone_number` TEXT NOT NULL, PRIMARY KEY(`phone_number`))")
        // Same one-column shape as assistant_disable_caller but a separate table, so a number can
        // be listed in one, both or neither.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `business_card_assistant_disable_caller` (`phone_number` TEXT NOT NULL, PRIMARY KEY(`phone_number`))")
        // One row per phone number, holding a single integer time; a new time for a known number
        // has to replace or update the existing row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sms_send_time` (`phone_number` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`phone_number`))")
        // AUTOINCREMENT integer id that collab_board_column.board_id points at. workspace_id is
        // NOT NULL with a cascading foreign key, so once foreign keys are on, every board must
        // name an existing workspace and goes when that workspace is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `collab_board` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workspace_id` TEXT NOT NULL, `order_created_at` INTEGER NOT NULL, `order_updated_at` INTEGER NOT NULL, `order_sync_status` INTEGER NOT NULL, `order_is_synced` INTEGER NOT NULL, FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // next_uuid is nullable, so a NULL value can end a chain of items. Two cascading foreign
        // keys: removing the column or the contact an item belongs to removes the item.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `collab_board_item` (`uuid` TEXT NOT NULL, `next_uuid` TEXT, `contact_uuid` TEXT NOT NULL, `column_uuid` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`column_uuid`) REFERENCES `collab_board_column`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // board_id is an INTEGER matching collab_board.id. Worked chain: deleting a workspace
        // deletes its collab_board rows, which deletes their columns here, which deletes the
        // collab_board_item rows in those columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `collab_board_column` (`uuid` TEXT NOT NULL, `next_uuid` TEXT, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `sort_type` TEXT, `board_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `order_created_at` INTEGER NOT NULL, `order_updated_at` INTEGER NOT NULL, `order_sync_status` INTEGER NOT NULL, `order_is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`board_id`) REFERENCES `collab_board`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Same layout as collab_board, kept in its own table so tag boards and their ids are
        // separate from plain boards.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `collab_tag_board` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workspace_id` TEXT NOT NULL, `order_created_at` INTEGER NOT NULL, `order_updated_at` INTEGER NOT NULL, `order_sync_status` INTEGER NOT NULL, `order_is_synced` INTEGER NOT NULL, FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Mirrors collab_board_item but points at collab_tag_board_column, with the same cascades
        // from the column and from the contact.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `collab_tag_board_item` (`uuid` TEXT NOT NULL, `next_uuid` TEXT, `contact_uuid` TEXT NOT NULL, `column_uuid` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`column_uuid`) REFERENCES `collab_tag_board_column`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Differs from collab_board_column only by the required is_auto_save flag; board_id
        // cascades from collab_tag_board.id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `collab_tag_board_column` (`uuid` TEXT NOT NULL, `next_uuid` TEXT, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `sort_type` TEXT, `is_auto_save` INTEGER NOT NULL, `board_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `order_created_at` INTEGER NOT NULL, `order_updated_at` INTEGER NOT NULL, `order_sync_status` INTEGER NOT NULL, `order_is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`board_id`) REFERENCES `collab_tag_board`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Full-text index over tag column titles only. With no tokenize option FTS4 uses its
        // default simple tokenizer, which folds case for ASCII letters only, unlike the unicode61
        // tables. The entries are kept in step by the four triggers that follow.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `collab_tag_fts` USING FTS4(`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, content=`collab_tag_board_column`, notindexed=`uuid`)")
        // Same BEFORE UPDATE role as the contact_fts trigger: drop the old title from the index
        // while collab_tag_board_column still holds it.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_collab_tag_fts_BEFORE_UPDATE BEFORE UPDATE ON `collab_tag_board_column` BEGIN DELETE FROM `collab_tag_fts` WHERE `docid`=OLD.`rowid`; END")
        // Removes a tag column's index entry before the column row is deleted, including deletions
        // made by a cascade from collab_tag_board.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_collab_tag_fts_BEFORE_DELETE BEFORE DELETE ON `collab_tag_board_column` BEGIN DELETE FROM `collab_tag_fts` WHERE `docid`=OLD.`rowid`; END")
        // Inserts the new uuid and title under the updated rowid once the update has been written.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_collab_tag_fts_AFTER_UPDATE AFTER UPDATE ON `collab_tag_board_column` BEGIN INSERT INTO `collab_tag_fts`(`docid`, `uuid`, `title`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`title`); END")
        // Indexes each new tag column title as soon as the row is inserted.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_collab_tag_fts_AFTER_INSERT AFTER INSERT ON `collab_tag_board_column` BEGIN INSERT INTO `collab_tag_fts`(`docid`, `uuid`, `title`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`title`); END")
        // Every column except the AUTOINCREMENT id is nullable. price_proposal_settings_id is an
        // INTEGER pointing at price_proposal_settings.id; when it is NULL the row is not bound to
        // any settings row and the cascade never reaches it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_business_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `price_proposal_settings_id` INTEGER, `logo_uri` TEXT, `name` TEXT, `description` TEXT, `phone` TEXT, `fax` TEXT, `email` TEXT, `address` TEXT, `website` TEXT, `more_details` TEXT, FOREIGN KEY(`price_proposal_settings_id`) REFERENCES `price_proposal_settings`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // relation_id is a nullable, cascading link to contact, so deleting the contact deletes
        // its proposals; workspace_id is required but carries no foreign key. Items, settings and
        // proforma invoices below all cascade from this uuid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal` (`uuid` TEXT NOT NULL, `title` TEXT, `number` INTEGER, `description` TEXT, `status` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `created_by` TEXT, `pdf_file` TEXT, `pdf_language` TEXT, `client` TEXT, `attr_not_show` INTEGER NOT NULL, `discount_type` TEXT, `discount_amount` REAL, `workspace_id` TEXT NOT NULL, `pending_action` TEXT, `relation_id` TEXT, `relation_type` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`relation_id`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // `_order` is stored with a leading underscore; qty and amount are REAL and required.
        // Deleting a price_proposal removes its items through the cascade on price_proposal_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_proposal_id` TEXT, `_order` INTEGER NOT NULL, `description` TEXT, `qty` REAL NOT NULL, `amount` REAL NOT NULL, FOREIGN KEY(`price_proposal_id`) REFERENCES `price_proposal`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Integer-keyed settings tied to one proposal through the nullable price_proposal_id.
        // Business details rows cascade from this id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_proposal_id` TEXT, `start_price` INTEGER NOT NULL, `validity` INTEGER NOT NULL, `currency` TEXT NOT NULL, `include_tax` INTEGER NOT NULL, `tax_rate` REAL NOT NULL, `footer_text` TEXT NOT NULL, `include_total_price` INTEGER NOT NULL, `customer_details` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, FOREIGN KEY(`price_proposal_id`) REFERENCES `price_proposal`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Workspace-level copy of the proposal settings, keyed by a TEXT uuid instead of an
        // integer, with a required, cascading link to workspace and a pending_action column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_settings_for_workspace` (`uuid` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `start_price` INTEGER NOT NULL, `validity` INTEGER NOT NULL, `currency` TEXT NOT NULL, `include_tax` INTEGER NOT NULL, `tax_rate` REAL NOT NULL, `footer_text` TEXT NOT NULL, `include_total_price` INTEGER NOT NULL, `customer_details` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `pending_action` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Only price_proposal_id has a foreign key; contact_id and workspace_id are plain nullable
        // text, so deleting a contact or workspace does not remove an invoice unless the linked
        // proposal goes too.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proforma_invoice` (`uuid` TEXT NOT NULL, `invoice_id` TEXT, `price_proposal_id` TEXT, `contact_id` TEXT, `workspace_id` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `due_date` TEXT, `paid_status` TEXT, `pending_action` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`price_proposal_id`) REFERENCES `price_proposal`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Same columns as price_proposal_business_details, but the link is a required TEXT
        // pointing at price_proposal_settings_for_workspace.uuid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_business_details_for_workspace` (`uuid` TEXT NOT NULL, `price_proposal_settings_id` TEXT NOT NULL, `logo_uri` TEXT, `name` TEXT, `description` TEXT, `phone` TEXT, `fax` TEXT, `email` TEXT, `address` TEXT, `website` TEXT, `more_details` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`price_proposal_settings_id`) REFERENCES `price_proposal_settings_for_workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // No foreign keys: workspace_id is required but unchecked, so cards survive workspace
        // deletion. Nullable text columns such as phones and websites are single TEXT cells.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `business_card` (`uuid` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `mode` TEXT NOT NULL, `slug` TEXT, `token` TEXT, `full_name` TEXT, `business_name` TEXT, `business_description` TEXT, `job_title` TEXT, `address` TEXT, `logo_uri` TEXT, `background_uri` TEXT, `email` TEXT, `websites` TEXT, `sms_message` TEXT, `language` TEXT, `theme_color` INTEGER, `phones` TEXT, `opening_hours` TEXT, `social_networks` TEXT, `pending_action` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_show_whatsapp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        // contact_id is required and cascades from contact, so a contact's messages are deleted
        // with it. The id is AUTOINCREMENT while uuid and server_id are optional text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `business_card_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `workspace_id` TEXT NOT NULL, `server_id` TEXT, `message` TEXT NOT NULL, `phone` TEXT NOT NULL, `received_at` INTEGER NOT NULL, `contact_id` TEXT NOT NULL, `seen` INTEGER, `attr_not_show` INTEGER NOT NULL, `pending_action` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, FOREIGN KEY(`contact_id`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Composite key (contact_uuid, phone_number) allows several selected numbers per contact,
        // each at most once, all removed with the contact.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `selected_phone` (`contact_uuid` TEXT NOT NULL, `phone_number` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `phone_number`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // `order` is backtick-quoted because ORDER is an SQL keyword. No foreign keys, so personal
        // notes are independent of contacts and workspaces.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `personal_note` (`uuid` TEXT NOT NULL, `text` TEXT NOT NULL, `order` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `pending_action` TEXT, PRIMARY KEY(`uuid`))")
        // Indexes personal_note.text with the default tokenizer; uuid is stored, not indexed. The
        // column is declared nullable here although the content table requires text.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `personal_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `text` TEXT, content=`personal_note`, notindexed=`uuid`)")
        // Drops the old note text from personal_note_fts before the row changes, in the same order
        // as the other FTS groups.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `personal_note` BEGIN DELETE FROM `personal_note_fts` WHERE `docid`=OLD.`rowid`; END")
        // Removes the note's index entry while its text can still be read from personal_note.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_BEFORE_DELETE BEFORE DELETE ON `personal_note` BEGIN DELETE FROM `personal_note_fts` WHERE `docid`=OLD.`rowid`; END")
        // Re-indexes the note's new text under NEW.rowid after an update.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_AFTER_UPDATE AFTER UPDATE ON `personal_note` BEGIN INSERT INTO `personal_note_fts`(`docid`, `uuid`, `text`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`text`); END")
        // Indexes a newly inserted personal note.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_AFTER_INSERT AFTER INSERT ON `personal_note` BEGIN INSERT INTO `personal_note_fts`(`docid`, `uuid`, `text`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`text`); END")
        // contact_uuid cascades from contact. workspace_id, created_by and updated_by are required
        // text without foreign keys.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_note` (`uuid` TEXT NOT NULL, `contact_uuid` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `pending_action` TEXT, `workspace_id` TEXT NOT NULL, `created_by` TEXT NOT NULL, `updated_by` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Uses unicode61 like contact_fts and marks content COLLATE NOCASE; the other FTS tables
        // apart from contact_fts use neither. Any change to these options must also be made in the
        // FtsTableInfo text in onValidateSchema.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `content` TEXT COLLATE NOCASE, tokenize=unicode61, content=`contact_note`, notindexed=`uuid`)")
        // Removes the old note content from contact_note_fts before the update, including updates
        // made by the cascade when a contact uuid changes.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_note` BEGIN DELETE FROM `contact_note_fts` WHERE `docid`=OLD.`rowid`; END")
        // Removes the entry before a note is deleted, whether directly or by the cascade from
        // contact.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_BEFORE_DELETE BEFORE DELETE ON `contact_note` BEGIN DELETE FROM `contact_note_fts` WHERE `docid`=OLD.`rowid`; END")
        // Writes the updated content back into the index under the row's new rowid.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_AFTER_UPDATE AFTER UPDATE ON `contact_note` BEGIN INSERT INTO `contact_note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        // Indexes each inserted contact note.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_AFTER_INSERT AFTER INSERT ON `contact_note` BEGIN INSERT INTO `contact_note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        // A single-column key table: each lookup key is listed at most once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_disable_lookup_key` (`lookup_key` TEXT NOT NULL, PRIMARY KEY(`lookup_key`))")
        // Composite key (contact_uuid, email) with contact_uuid first, so the key's own index
        // helps lookups by contact but not by email alone.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_email` (`contact_uuid` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `email`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Separate index led by email, so queries filtering on the address alone do not scan the
        // table; the key index above starts with contact_uuid.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_email_email` ON `contact_email` (`email`)")
        // FTS4 over contact_email with contact_uuid stored but notindexed, so only the address
        // text is searchable; default tokenizer.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_email_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `email` TEXT NOT NULL, content=`contact_email`, notindexed=`contact_uuid`)")
        // Removes the old address from the email index before the update changes it.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_email` BEGIN DELETE FROM `contact_email_fts` WHERE `docid`=OLD.`rowid`; END")
        // Removes an email's index entry before the row is deleted, including rows removed by the
        // contact cascade.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_BEFORE_DELETE BEFORE DELETE ON `contact_email` BEGIN DELETE FROM `contact_email_fts` WHERE `docid`=OLD.`rowid`; END")
        // Re-inserts the updated email and owning contact uuid under NEW.rowid.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_AFTER_UPDATE AFTER UPDATE ON `contact_email` BEGIN INSERT INTO `contact_email_fts`(`docid`, `contact_uuid`, `email`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`email`); END")
        // Indexes each inserted email.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_AFTER_INSERT AFTER INSERT ON `contact_email` BEGIN INSERT INTO `contact_email_fts`(`docid`, `contact_uuid`, `email`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`email`); END")
        // Same pattern as contact_email: key (contact_uuid, address), cascading from contact, with
        // a separate index on address below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_address` (`contact_uuid` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `address`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Lets lookups by address alone use an index, since the primary key index starts with
        // contact_uuid.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_address_address` ON `contact_address` (`address`)")
        // FTS4 over addresses with contact_uuid stored but not indexed.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_address_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `address` TEXT NOT NULL, content=`contact_address`, notindexed=`contact_uuid`)")
        // Drops the old address tokens before an update, keeping contact_address_fts in step with
        // contact_address.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_address` BEGIN DELETE FROM `contact_address_fts` WHERE `docid`=OLD.`rowid`; END")
        // Drops an address's index entry before the row is deleted.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_BEFORE_DELETE BEFORE DELETE ON `contact_address` BEGIN DELETE FROM `contact_address_fts` WHERE `docid`=OLD.`rowid`; END")
        // Adds the updated address under the row's new rowid.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_AFTER_UPDATE AFTER UPDATE ON `contact_address` BEGIN INSERT INTO `contact_address_fts`(`docid`, `contact_uuid`, `address`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`address`); END")
        // Indexes each inserted address.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_AFTER_INSERT AFTER INSERT ON `contact_address` BEGIN INSERT INTO `contact_address_fts`(`docid`, `contact_uuid`, `address`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`address`); END")
        // Same pattern again for URLs: key (contact_uuid, url), cascading from contact.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_url` (`contact_uuid` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `url`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index led by url for lookups that do not start from a contact.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_url_url` ON `contact_url` (`url`)")
        // FTS4 over URL text; contact_uuid is carried along but not indexed.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_url_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `url` TEXT NOT NULL, content=`contact_url`, notindexed=`contact_uuid`)")
        // Drops the old URL tokens before an update.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_url` BEGIN DELETE FROM `contact_url_fts` WHERE `docid`=OLD.`rowid`; END")
        // Drops a URL's index entry before the row is deleted.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_BEFORE_DELETE BEFORE DELETE ON `contact_url` BEGIN DELETE FROM `contact_url_fts` WHERE `docid`=OLD.`rowid`; END")
        // Adds the updated URL to the index after the update.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_AFTER_UPDATE AFTER UPDATE ON `contact_url` BEGIN INSERT INTO `contact_url_fts`(`docid`, `contact_uuid`, `url`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`url`); END")
        // Indexes each inserted URL.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_AFTER_INSERT AFTER INSERT ON `contact_url` BEGIN INSERT INTO `contact_url_fts`(`docid`, `contact_uuid`, `url`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`url`); END")
        // workspace_id is both the primary key and a cascading foreign key, so each workspace has
        // at most one row, removed with the workspace; sort is a nullable BLOB.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `board_proposal_sort` (`workspace_id` TEXT NOT NULL, `sort` BLOB, PRIMARY KEY(`workspace_id`), FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Parent of most cascades in this schema: contact, both board types, member, role, token,
        // notification, filter_member, board_proposal_sort and the workspace proposal settings all
        // reference workspace.uuid. It references nothing itself.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `workspace` (`uuid` TEXT NOT NULL, `name` TEXT, `industry` TEXT, `company_size` TEXT, `subscription` TEXT, `updated_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `pending_action` TEXT, `is_personal` INTEGER NOT NULL, `member_access_all_contacts` INTEGER NOT NULL, `last_login_at` INTEGER, PRIMARY KEY(`uuid`))")
        // Unlike the other foreign keys, ON UPDATE is NO ACTION while ON DELETE is CASCADE.
        // Example: deleting a workspace deletes its tasks, but changing the uuid of a workspace
        // that tasks still reference fails at the end of the statement instead of rewriting
        // workspace_uuid. noteUpdateTime is kept as named.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `task` (`uuid` TEXT NOT NULL, `workspace_uuid` TEXT NOT NULL, `title` TEXT, `status` TEXT, `important` INTEGER, `due_date` INTEGER, `repeat` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `note` TEXT, `noteUpdateTime` INTEGER, `pending_action` TEXT, `position` INTEGER NOT NULL, `is_call_back` INTEGER, `assigned_to` TEXT NOT NULL, `created_by` TEXT NOT NULL, `updated_by` TEXT NOT NULL, `relation_id` TEXT, `relation_type` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`workspace_uuid`) REFERENCES `workspace`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // AUTOINCREMENT reminders, each tied to one task by a required task_id; deleting the task
        // deletes its reminders.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT NOT NULL, `date` INTEGER NOT NULL, FOREIGN KEY(`task_id`) REFERENCES `task`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Searches task title and note, both nullable; uuid stored but not indexed, default
        // tokenizer.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `task_fts` USING FTS4(`uuid` TEXT NOT NULL, `title` TEXT, `note` TEXT, content=`task`, notindexed=`uuid`)")
        // Removes the old title and note from task_fts before a task changes.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_BEFORE_UPDATE BEFORE UPDATE ON `task` BEGIN DELETE FROM `task_fts` WHERE `docid`=OLD.`rowid`; END")
        // Removes a task's index entry before it is deleted, including tasks removed by the
        // workspace cascade.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_BEFORE_DELETE BEFORE DELETE ON `task` BEGIN DELETE FROM `task_fts` WHERE `docid`=OLD.`rowid`; END")
        // Re-indexes the new title and note under the task's NEW.rowid.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_AFTER_UPDATE AFTER UPDATE ON `task` BEGIN INSERT INTO `task_fts`(`docid`, `uuid`, `title`, `note`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`title`, NEW.`note`); END")
        // Indexes each new task.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_AFTER_INSERT AFTER INSERT ON `task` BEGIN INSERT INTO `task_fts`(`docid`, `uuid`, `title`, `note`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`title`, NEW.`note`); END")
        // email, role and invitation_status are required; the member cascades from its workspace,
        // and filter_member rows cascade from member.uuid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `member` (`uuid` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `email` TEXT NOT NULL, `role` TEXT NOT NULL, `invitation_status` TEXT NOT NULL, `full_name` TEXT, `display_name` TEXT, `thumbnail` TEXT, `pending_action` TEXT, `reassign_to` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Key (name, workspace_id) lets the same role name appear once per workspace; permissions
        // is a required text cell.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `role` (`name` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `permissions` TEXT NOT NULL, PRIMARY KEY(`name`, `workspace_id`), FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // workspace_id is nullable: a NULL is exempt from the foreign key check, while a set value
        // must match a workspace and cascades from it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `params` TEXT, `data_type` TEXT, `data_id` TEXT, `workspace_id` TEXT, `pending_action` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Key (workspace_id, token_type) allows one update_token per type per workspace, removed
        // with the workspace.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `token` (`workspace_id` TEXT NOT NULL, `token_type` TEXT NOT NULL, `update_token` TEXT, PRIMARY KEY(`workspace_id`, `token_type`), FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Key (assignment, member_id) does not include workspace_id, so the same pair cannot be
        // stored under two workspaces. Cascades from both member and workspace.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `filter_member` (`assignment` TEXT NOT NULL, `member_id` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, PRIMARY KEY(`assignment`, `member_id`), FOREIGN KEY(`member_id`) REFERENCES `member`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`workspace_id`) REFERENCES `workspace`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // item_uuid is required and cascades from contact, so a contact's files are deleted with
        // it; item_type is nullable text. Upload status and download link rows cascade from this
        // table in turn.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `file` (`uuid` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, `item_type` TEXT, `link` TEXT NOT NULL, `thumbnail` TEXT, `name` TEXT, `mime_type` TEXT, `size_bytes` INTEGER, `workspace_id` TEXT NOT NULL, `created_by` TEXT NOT NULL, `updated_by` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`item_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // item_uuid points at file.uuid, so deleting a contact reaches these rows through file.
        // status and error_code are required integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `file_upload_status` (`id` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, `link` TEXT NOT NULL, `status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`item_uuid`) REFERENCES `file`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Same link to file as file_upload_status; expires is nullable, so a link may carry no
        // expiry.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `file_download_link` (`id` TEXT NOT NULL, `item_uuid` TEXT NOT NULL, `link` TEXT NOT NULL, `expires` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`item_uuid`) REFERENCES `file`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Indexes file names with the default tokenizer; name is nullable in both file and this
        // table.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `file_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT, content=`file`, notindexed=`uuid`)")
        // Drops the old file name tokens before an update.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_file_fts_BEFORE_UPDATE BEFORE UPDATE ON `file` BEGIN DELETE FROM `file_fts` WHERE `docid`=OLD.`rowid`; END")
        // Drops a file's index entry before the row is deleted, including files removed by the
        // contact cascade.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_file_fts_BEFORE_DELETE BEFORE DELETE ON `file` BEGIN DELETE FROM `file_fts` WHERE `docid`=OLD.`rowid`; END")
        // Adds the updated name to file_fts after the update.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_file_fts_AFTER_UPDATE AFTER UPDATE ON `file` BEGIN INSERT INTO `file_fts`(`docid`, `uuid`, `name`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`); END")
        // Indexes each inserted file.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_file_fts_AFTER_INSERT AFTER INSERT ON `file` BEGIN INSERT INTO `file_fts`(`docid`, `uuid`, `name`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`); END")
        // One-column key table: a contact uuid is listed at most once, with no foreign key to
        // contact.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `has_meetings_contact_uuid` (`contact_uuid` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`))")
        // No foreign keys: workspace_id is required but unchecked. custom_field_value rows cascade
        // from this uuid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_field` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `field_type` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        // Each value cascades from both its contact and its custom field, so deleting either
        // removes the value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_field_value` (`uuid` TEXT NOT NULL, `contact_uuid` TEXT NOT NULL, `custom_field_uuid` TEXT NOT NULL, `value` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`custom_field_uuid`) REFERENCES `custom_field`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // View text must equal the string given to ViewInfo in onValidateSchema exactly, since the
        // comparison is on the SQL text; here the keyword is written in lowercase as from contact.
        connection.execSQL("CREATE VIEW `ExtendedContactLocalDTO` AS SELECT * from contact")
        // Written with uppercase FROM, unlike the contact views; the case must stay as it is to
        // keep matching the validation string.
        connection.execSQL("CREATE VIEW `CollabBoardItemWithContactDTO` AS SELECT * FROM collab_board_item")
        // Same select as ExtendedContactLocalDTO under a different view name; each name is
        // validated and tracked separately.
        connection.execSQL("CREATE VIEW `ExtendedContactWithCollabColumnsDTO` AS SELECT * from contact")
        // Selects from collab_tag_board_item; the tracker maps this view to that table so queries
        // on it see writes there.
        connection.execSQL("CREATE VIEW `CollabTagBoardItemWithContactDTO` AS SELECT * FROM collab_tag_board_item")
        // Another view selecting all contact columns, validated by its own ViewInfo entry.
        connection.execSQL("CREATE VIEW `ExtendedContactWithCollabTagColumnsDTO` AS SELECT * from contact")
        // Second view over collab_tag_board_item, alongside CollabTagBoardItemWithContactDTO.
        connection.execSQL("CREATE VIEW `CollabTagLocalDTO` AS SELECT * FROM collab_tag_board_item")
        // View over contact, listed in the tracker under its lowercase name.
        connection.execSQL("CREATE VIEW `ExtendedContactWithCollabContactContactNotesLocalDTO` AS SELECT * from contact")
        // View over contact; it is dropped by name in dropAllTables like the others.
        connection.execSQL("CREATE VIEW `ContactAssignedDTO` AS SELECT * from contact")
        // Holds Room's bookkeeping row; it is created last, after all entity tables and views
        // exist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row with id 42, and the hash must equal the first
        // hash passed to RoomOpenDelegate above, or the next open will reject the file.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23874f64f42f454f9dfed678c33db156')")
      }

      // Room calls this when it discards the schema, for example during a destructive fallback.
      // Triggers need no separate drop because SQLite drops a table's triggers with it, and DROP
      // TABLE on an FTS4 table also removes its shadow tables. room_master_table is not dropped
      // here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS lets the drop list run against a file that lacks some of these tables.
        connection.execSQL("DROP TABLE IF EXISTS `call`")
        // Dropping contact also removes the four contact_fts triggers defined on it.
        connection.execSQL("DROP TABLE IF EXISTS `contact`")
        // Dropping the FTS4 virtual table removes the index data stored in its shadow tables.
        connection.execSQL("DROP TABLE IF EXISTS `contact_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_number`")
        connection.execSQL("DROP TABLE IF EXISTS `enrichment`")
        connection.execSQL("DROP TABLE IF EXISTS `missed_call`")
        connection.execSQL("DROP TABLE IF EXISTS `assistant_disable_caller`")
        connection.execSQL("DROP TABLE IF EXISTS `business_card_assistant_disable_caller`")
        connection.execSQL("DROP TABLE IF EXISTS `sms_send_time`")
        connection.execSQL("DROP TABLE IF EXISTS `collab_board`")
        connection.execSQL("DROP TABLE IF EXISTS `collab_board_item`")
        connection.execSQL("DROP TABLE IF EXISTS `collab_board_column`")
        connection.execSQL("DROP TABLE IF EXISTS `collab_tag_board`")
        connection.execSQL("DROP TABLE IF EXISTS `collab_tag_board_item`")
        connection.execSQL("DROP TABLE IF EXISTS `collab_tag_board_column`")
        connection.execSQL("DROP TABLE IF EXISTS `collab_tag_fts`")
        // Proposal tables are dropped in the same order they were created, children before or
        // after parents as listed; the whole schema is rebuilt by createAllTables afterwards.
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal_business_details`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal_item`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal_settings_for_workspace`")
        connection.execSQL("DROP TABLE IF EXISTS `proforma_invoice`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal_business_details_for_workspace`")
        connection.execSQL("DROP TABLE IF EXISTS `business_card`")
        connection.execSQL("DROP TABLE IF EXISTS `business_card_message`")
        connection.execSQL("DROP TABLE IF EXISTS `selected_phone`")
        connection.execSQL("DROP TABLE IF EXISTS `personal_note`")
        connection.execSQL("DROP TABLE IF EXISTS `personal_note_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_note`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_note_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_disable_lookup_key`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_email`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_email_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_address`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_address_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_url`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_url_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `board_proposal_sort`")
        // workspace is dropped after the tables that reference it in this list, though SQLite does
        // not require that order for DROP TABLE.
        connection.execSQL("DROP TABLE IF EXISTS `workspace`")
        connection.execSQL("DROP TABLE IF EXISTS `task`")
        connection.execSQL("DROP TABLE IF EXISTS `reminder`")
        connection.execSQL("DROP TABLE IF EXISTS `task_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `member`")
        connection.execSQL("DROP TABLE IF EXISTS `role`")
        connection.execSQL("DROP TABLE IF EXISTS `notification`")
        connection.execSQL("DROP TABLE IF EXISTS `token`")
        connection.execSQL("DROP TABLE IF EXISTS `filter_member`")
        connection.execSQL("DROP TABLE IF EXISTS `file`")
        connection.execSQL("DROP TABLE IF EXISTS `file_upload_status`")
        connection.execSQL("DROP TABLE IF EXISTS `file_download_link`")
        connection.execSQL("DROP TABLE IF EXISTS `file_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `has_meetings_contact_uuid`")
        connection.execSQL("DROP TABLE IF EXISTS `custom_field`")
        connection.execSQL("DROP TABLE IF EXISTS `custom_field_value`")
        // Views are dropped after all tables; SQLite lets a table be dropped while a view still
        // names it.
        connection.execSQL("DROP VIEW IF EXISTS `ExtendedContactLocalDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `CollabBoardItemWithContactDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `ExtendedContactWithCollabColumnsDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `CollabTagBoardItemWithContactDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `ExtendedContactWithCollabTagColumnsDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `CollabTagLocalDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `ExtendedContactWithCollabContactContactNotesLocalDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `ContactAssignedDTO`")
      }

      // Called after the schema is first built; it executes nothing, so a new database holds no
      // rows apart from room_master_table.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on each connection Room opens.
      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign key enforcement off per connection by default, so every ON DELETE
        // and ON UPDATE clause in this schema depends on this statement running before the DAOs
        // write.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the invalidation tracker on this connection so later writes can be reported to
        // observers of the tables named in createInvalidationTracker.
        internalInitInvalidationTracker(connection)
      }

      // Recreates every FTS sync trigger that onPreMigrate dropped, with the same statements as
      // createAllTables. IF NOT EXISTS makes it harmless when a trigger already exists; an FTS
      // table added later needs its four triggers here as well as in createAllTables.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        // contact_fts group, re-added after migrations just as it is created for a new file.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact` BEGIN DELETE FROM `contact_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_BEFORE_DELETE BEFORE DELETE ON `contact` BEGIN DELETE FROM `contact_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_AFTER_UPDATE AFTER UPDATE ON `contact` BEGIN INSERT INTO `contact_fts`(`docid`, `uuid`, `name`, `suggestion_name`, `job_title`, `suggestion_job_title`, `company`, `suggestion_company`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`, NEW.`suggestion_name`, NEW.`job_title`, NEW.`suggestion_job_title`, NEW.`company`, NEW.`suggestion_company`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_AFTER_INSERT AFTER INSERT ON `contact` BEGIN INSERT INTO `contact_fts`(`docid`, `uuid`, `name`, `suggestion_name`, `job_title`, `suggestion_job_title`, `company`, `suggestion_company`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`, NEW.`suggestion_name`, NEW.`job_title`, NEW.`suggestion_job_title`, NEW.`company`, NEW.`suggestion_company`); END")
        // collab_tag_fts group, tied to collab_tag_board_column.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_collab_tag_fts_BEFORE_UPDATE BEFORE UPDATE ON `collab_tag_board_column` BEGIN DELETE FROM `collab_tag_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_collab_tag_fts_BEFORE_DELETE BEFORE DELETE ON `collab_tag_board_column` BEGIN DELETE FROM `collab_tag_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_collab_tag_fts_AFTER_UPDATE AFTER UPDATE ON `collab_tag_board_column` BEGIN INSERT INTO `collab_tag_fts`(`docid`, `uuid`, `title`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`title`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_collab_tag_fts_AFTER_INSERT AFTER INSERT ON `collab_tag_board_column` BEGIN INSERT INTO `collab_tag_fts`(`docid`, `uuid`, `title`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`title`); END")
        // personal_note_fts group.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `personal_note` BEGIN DELETE FROM `personal_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_BEFORE_DELETE BEFORE DELETE ON `personal_note` BEGIN DELETE FROM `personal_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_AFTER_UPDATE AFTER UPDATE ON `personal_note` BEGIN INSERT INTO `personal_note_fts`(`docid`, `uuid`, `text`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`text`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_AFTER_INSERT AFTER INSERT ON `personal_note` BEGIN INSERT INTO `personal_note_fts`(`docid`, `uuid`, `text`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`text`); END")
        // contact_note_fts group.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_note` BEGIN DELETE FROM `contact_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_BEFORE_DELETE BEFORE DELETE ON `contact_note` BEGIN DELETE FROM `contact_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_AFTER_UPDATE AFTER UPDATE ON `contact_note` BEGIN INSERT INTO `contact_note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_AFTER_INSERT AFTER INSERT ON `contact_note` BEGIN INSERT INTO `contact_note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        // contact_email_fts group.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_email` BEGIN DELETE FROM `contact_email_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_BEFORE_DELETE BEFORE DELETE ON `contact_email` BEGIN DELETE FROM `contact_email_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_AFTER_UPDATE AFTER UPDATE ON `contact_email` BEGIN INSERT INTO `contact_email_fts`(`docid`, `contact_uuid`, `email`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`email`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_AFTER_INSERT AFTER INSERT ON `contact_email` BEGIN INSERT INTO `contact_email_fts`(`docid`, `contact_uuid`, `email`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`email`); END")
        // contact_address_fts group.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_address` BEGIN DELETE FROM `contact_address_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_BEFORE_DELETE BEFORE DELETE ON `contact_address` BEGIN DELETE FROM `contact_address_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_AFTER_UPDATE AFTER UPDATE ON `contact_address` BEGIN INSERT INTO `contact_address_fts`(`docid`, `contact_uuid`, `address`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`address`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_AFTER_INSERT AFTER INSERT ON `contact_address` BEGIN INSERT INTO `contact_address_fts`(`docid`, `contact_uuid`, `address`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`address`); END")
        // contact_url_fts group.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_url` BEGIN DELETE FROM `contact_url_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_BEFORE_DELETE BEFORE DELETE ON `contact_url` BEGIN DELETE FROM `contact_url_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_AFTER_UPDATE AFTER UPDATE ON `contact_url` BEGIN INSERT INTO `contact_url_fts`(`docid`, `contact_uuid`, `url`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`url`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_AFTER_INSERT AFTER INSERT ON `contact_url` BEGIN INSERT INTO `contact_url_fts`(`docid`, `contact_uuid`, `url`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`url`); END")
        // task_fts group.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_BEFORE_UPDATE BEFORE UPDATE ON `task` BEGIN DELETE FROM `task_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_BEFORE_DELETE BEFORE DELETE ON `task` BEGIN DELETE FROM `task_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_AFTER_UPDATE AFTER UPDATE ON `task` BEGIN INSERT INTO `task_fts`(`docid`, `uuid`, `title`, `note`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`title`, NEW.`note`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_task_fts_AFTER_INSERT AFTER INSERT ON `task` BEGIN INSERT INTO `task_fts`(`docid`, `uuid`, `title`, `note`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`title`, NEW.`note`); END")
        // file_fts group, the last of the FTS tables.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_file_fts_BEFORE_UPDATE BEFORE UPDATE ON `file` BEGIN DELETE FROM `file_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_file_fts_BEFORE_DELETE BEFORE DELETE ON `file` BEGIN DELETE FROM `file_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_file_fts_AFTER_UPDATE AFTER UPDATE ON `file` BEGIN INSERT INTO `file_fts`(`docid`, `uuid`, `name`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_file_fts_AFTER_INSERT AFTER INSERT ON `file` BEGIN INSERT INTO `file_fts`(`docid`, `uuid`, `name`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`); END")
      }

      // Runs before migrations. dropFtsSyncTriggers drops triggers whose names start with
      // room_fts_content_sync_, which is why every trigger here uses that prefix; without this,
      // migration statements that copy or rewrite content tables would fire the triggers against
      // FTS tables mid-change.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Builds the expected TableInfo, FtsTableInfo or ViewInfo for each object, reads the real
      // one from the connection, and returns invalid at the first mismatch with both descriptions
      // in the message; objects after the failing one are not checked. Room calls it after
      // migrations to confirm the file matches the entities.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // TableInfo.Column takes name, type affinity, not-null flag, position in the primary key
        // (1 or 2 for key columns, 0 otherwise), default value (null means no DEFAULT clause) and
        // the source marker. Example: uuid is TEXT, required, key position 1.
        val _columnsCall: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCall.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("job_title", TableInfo.Column("job_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("formatte_phone", TableInfo.Column("formatte_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("normalized_phone", TableInfo.Column("normalized_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("call_date", TableInfo.Column("call_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("attr_not_show", TableInfo.Column("attr_not_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false here matches the column having no NOT NULL in the CREATE statement; flipping
        // either side alone fails validation.
        _columnsCall.put("sim_subscription_id", TableInfo.Column("sim_subscription_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("sim_number", TableInfo.Column("sim_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCall.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // `call` declares no foreign keys, so the expected set stays empty and the file must have
        // none on this table either.
        val _foreignKeysCall: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCall: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes are compared by name, uniqueness, columns and order, so index_call_call_date
        // must exist with one ascending column.
        _indicesCall.add(TableInfo.Index("index_call_call_date", false, listOf("call_date"), listOf("ASC")))
        _indicesCall.add(TableInfo.Index("index_call_phone_number", false, listOf("phone_number"), listOf("ASC")))
        // Expected description assembled from the three collections above; the next line reads the
        // live table from the file.
        val _infoCall: TableInfo = TableInfo("call", _columnsCall, _foreignKeysCall, _indicesCall)
        val _existingCall: TableInfo = TableInfo.read(connection, "call")
        // TableInfo equality covers name, columns, foreign keys and indexes; any difference
        // returns invalid.
        if (!_infoCall.equals(_existingCall)) {
          // trimMargin strips everything up to and including each leading pipe, so the message
          // lists the table, its entity class, then Expected and Found on separate lines.
          return RoomOpenDelegate.ValidationResult(false, """
              |call(ai.sync.calls.calls.data.local.CallInfoDTO).
              | Expected:
              |""".trimMargin() + _infoCall + """
              |
              | Found:
              |""".trimMargin() + _existingCall)
        }
        // Expected contact columns, matching the CREATE statement column by column, including
        // which ones may hold NULL.
        val _columnsContact: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContact.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("suggestion_name", TableInfo.Column("suggestion_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("job_title", TableInfo.Column("job_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("suggestion_job_title", TableInfo.Column("suggestion_job_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("company", TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("suggestion_company", TableInfo.Column("suggestion_company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("big_spammer", TableInfo.Column("big_spammer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("spam", TableInfo.Column("spam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("geospace_country", TableInfo.Column("geospace_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("geospace_region", TableInfo.Column("geospace_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("attrs_spammer", TableInfo.Column("attrs_spammer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("attr_not_show", TableInfo.Column("attr_not_show", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("is_attr_not_sync", TableInfo.Column("is_attr_not_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("extended_data", TableInfo.Column("extended_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("need_load_info", TableInfo.Column("need_load_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("is_personal", TableInfo.Column("is_personal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("is_archived", TableInfo.Column("is_archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("has_meetings", TableInfo.Column("has_meetings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("anchor_contact_id", TableInfo.Column("anchor_contact_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("first_activity_at", TableInfo.Column("first_activity_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("assigned_to", TableInfo.Column("assigned_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContact: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns; here both actions are CASCADE from workspace.uuid.
        _foreignKeysContact.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        // contact declares no indexes, so the file must have none on this table apart from those
        // SQLite makes for the primary key, which TableInfo leaves out.
        val _indicesContact: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContact: TableInfo = TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact)
        val _existingContact: TableInfo = TableInfo.read(connection, "contact")
        if (!_infoContact.equals(_existingContact)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact(ai.sync.calls.common.data.contacts.local.ContactDTO).
              | Expected:
              |""".trimMargin() + _infoContact + """
              |
              | Found:
              |""".trimMargin() + _existingContact)
        }
        // FTS checks compare only a set of column names plus options parsed from the create SQL
        // passed below, not per-column types.
        val _columnsContactFts: MutableSet<String> = mutableSetOf()
        _columnsContactFts.add("uuid")
        _columnsContactFts.add("name")
        _columnsContactFts.add("suggestion_name")
        _columnsContactFts.add("job_title")
        _columnsContactFts.add("suggestion_job_title")
        _columnsContactFts.add("company")
        _columnsContactFts.add("suggestion_company")
        // The SQL string here must match the CREATE VIRTUAL TABLE statement in createAllTables;
        // tokenizer and content options are taken from it for the comparison.
        val _infoContactFts: FtsTableInfo = FtsTableInfo("contact_fts", _columnsContactFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT NOT NULL COLLATE NOCASE, `suggestion_name` TEXT NOT NULL COLLATE NOCASE, `job_title` TEXT NOT NULL COLLATE NOCASE, `suggestion_job_title` TEXT NOT NULL COLLATE NOCASE, `company` TEXT NOT NULL COLLATE NOCASE, `suggestion_company` TEXT NOT NULL COLLATE NOCASE, tokenize=unicode61, content=`contact`, notindexed=`uuid`)")
        // Reads the column names and options of the FTS table actually present in the file.
        val _existingContactFts: FtsTableInfo = FtsTableInfo.read(connection, "contact_fts")
        if (!_infoContactFts.equals(_existingContactFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_fts(ai.sync.calls.common.data.contacts.local.ContactLocalFtsDTO).
              | Expected:
              |""".trimMargin() + _infoContactFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactFts)
        }
        // Two key columns: contact_uuid at key position 1 and phone at position 2, matching
        // PRIMARY KEY(contact_uuid, phone).
        val _columnsContactNumber: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContactNumber.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNumber.put("phone", TableInfo.Column("phone", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys are expected here, in line with the CREATE statement.
        val _foreignKeysContactNumber: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContactNumber: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContactNumber: TableInfo = TableInfo("contact_number", _columnsContactNumber, _foreignKeysContactNumber, _indicesContactNumber)
        val _existingContactNumber: TableInfo = TableInfo.read(connection, "contact_number")
        if (!_infoContactNumber.equals(_existingContactNumber)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_number(ai.sync.calls.common.data.contacts.local.ContactNumberDTO).
              | Expected:
              |""".trimMargin() + _infoContactNumber + """
              |
              | Found:
              |""".trimMargin() + _existingContactNumber)
        }
        // enrichment: text id key plus required data column, no relations.
        val _columnsEnrichment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEnrichment.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnrichment.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEnrichment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEnrichment: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEnrichment: TableInfo = TableInfo("enrichment", _columnsEnrichment, _foreignKeysEnrichment, _indicesEnrichment)
        val _existingEnrichment: TableInfo = TableInfo.read(connection, "enrichment")
        if (!_infoEnrichment.equals(_existingEnrichment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |enrichment(ai.sync.calls.report.data.local.EnrichmentDTO).
              | Expected:
              |""".trimMargin() + _infoEnrichment + """
              |
              | Found:
              |""".trimMargin() + _existingEnrichment)
        }
        // missed_call: integer id at key position 1; AUTOINCREMENT is not one of the attributes
        // this comparison checks.
        val _columnsMissedCall: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMissedCall.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMissedCall.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMissedCall.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMissedCall.put("callback_url", TableInfo.Column("callback_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMissedCall: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMissedCall: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMissedCall: TableInfo = TableInfo("missed_call", _columnsMissedCall, _foreignKeysMissedCall, _indicesMissedCall)
        val _existingMissedCall: TableInfo = TableInfo.read(connection, "missed_call")
        if (!_infoMissedCall.equals(_existingMissedCall)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |missed_call(ai.sync.calls.assistant.data.missed_call.MissedCallLocalDTO).
              | Expected:
              |""".trimMargin() + _infoMissedCall + """
              |
              | Found:
              |""".trimMargin() + _existingMissedCall)
        }
        // Single key column phone_number; no foreign keys or indexes expected.
        val _columnsAssistantDisableCaller: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAssistantDisableCaller.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssistantDisableCaller: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAssistantDisableCaller: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAssistantDisableCaller: TableInfo = TableInfo("assistant_disable_caller", _columnsAssistantDisableCaller, _foreignKeysAssistantDisableCaller, _indicesAssistantDisableCaller)
        val _existingAssistantDisableCaller: TableInfo = TableInfo.read(connection, "assistant_disable_caller")
        if (!_infoAssistantDisableCaller.equals(_existingAssistantDisableCaller)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |assistant_disable_caller(ai.sync.calls.assistant.data.disable_caller.AssistantDisableCallerLocalDTO).
              | Expected:
              |""".trimMargin() + _infoAssistantDisableCaller + """
              |
              | Found:
              |""".trimMargin() + _existingAssistantDisableCaller)
        }
        // Same one-column layout as assistant_disable_caller, validated separately.
        val _columnsBusinessCardAssistantDisableCaller: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBusinessCardAssistantDisableCaller.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBusinessCardAssistantDisableCaller: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBusinessCardAssistantDisableCaller: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBusinessCardAssistantDisableCaller: TableInfo = TableInfo("business_card_assistant_disable_caller", _columnsBusinessCardAssistantDisableCaller, _foreignKeysBusinessCardAssistantDisableCaller, _indicesBusinessCardAssistantDisableCaller)
        val _existingBusinessCardAssistantDisableCaller: TableInfo = TableInfo.read(connection, "business_card_assistant_disable_caller")
        if (!_infoBusinessCardAssistantDisableCaller.equals(_existingBusinessCardAssistantDisableCaller)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |business_card_assistant_disable_caller(ai.sync.calls.assistant.data.disable_caller.business_card.BusinessCardAssistantDisableCallerLocalDTO).
              | Expected:
              |""".trimMargin() + _infoBusinessCardAssistantDisableCaller + """
              |
              | Found:
              |""".trimMargin() + _existingBusinessCardAssistantDisableCaller)
        }
        // phone_number key plus required integer time.
        val _columnsSmsSendTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSmsSendTime.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSmsSendTime.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSmsSendTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSmsSendTime: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSmsSendTime: TableInfo = TableInfo("sms_send_time", _columnsSmsSendTime, _foreignKeysSmsSendTime, _indicesSmsSendTime)
        val _existingSmsSendTime: TableInfo = TableInfo.read(connection, "sms_send_time")
        if (!_infoSmsSendTime.equals(_existingSmsSendTime)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sms_send_time(ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO).
              | Expected:
              |""".trimMargin() + _infoSmsSendTime + """
              |
              | Found:
              |""".trimMargin() + _existingSmsSendTime)
        }
        // collab_board: integer id key plus workspace link and four required order_* columns.
        val _columnsCollabBoard: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCollabBoard.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoard.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoard.put("order_created_at", TableInfo.Column("order_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoard.put("order_updated_at", TableInfo.Column("order_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoard.put("order_sync_status", TableInfo.Column("order_sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoard.put("order_is_synced", TableInfo.Column("order_is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollabBoard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // CASCADE for both delete and update on workspace_id, as written in the CREATE statement.
        _foreignKeysCollabBoard.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesCollabBoard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCollabBoard: TableInfo = TableInfo("collab_board", _columnsCollabBoard, _foreignKeysCollabBoard, _indicesCollabBoard)
        val _existingCollabBoard: TableInfo = TableInfo.read(connection, "collab_board")
        if (!_infoCollabBoard.equals(_existingCollabBoard)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |collab_board(ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO).
              | Expected:
              |""".trimMargin() + _infoCollabBoard + """
              |
              | Found:
              |""".trimMargin() + _existingCollabBoard)
        }
        // collab_board_item: next_uuid is the only optional column.
        val _columnsCollabBoardItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCollabBoardItem.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardItem.put("next_uuid", TableInfo.Column("next_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardItem.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardItem.put("column_uuid", TableInfo.Column("column_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardItem.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardItem.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardItem.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardItem.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollabBoardItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Column link: deleting or renaming a collab_board_column reaches its items.
        _foreignKeysCollabBoardItem.add(TableInfo.ForeignKey("collab_board_column", "CASCADE", "CASCADE", listOf("column_uuid"), listOf("uuid")))
        // Contact link on contact_uuid, also cascading both ways.
        _foreignKeysCollabBoardItem.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesCollabBoardItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCollabBoardItem: TableInfo = TableInfo("collab_board_item", _columnsCollabBoardItem, _foreignKeysCollabBoardItem, _indicesCollabBoardItem)
        val _existingCollabBoardItem: TableInfo = TableInfo.read(connection, "collab_board_item")
        if (!_infoCollabBoardItem.equals(_existingCollabBoardItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |collab_board_item(ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO).
              | Expected:
              |""".trimMargin() + _infoCollabBoardItem + """
              |
              | Found:
              |""".trimMargin() + _existingCollabBoardItem)
        }
        // collab_board_column: item columns plus title, color, optional sort_type, board_id and
        // the order_* group.
        val _columnsCollabBoardColumn: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCollabBoardColumn.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("next_uuid", TableInfo.Column("next_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("sort_type", TableInfo.Column("sort_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("board_id", TableInfo.Column("board_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("order_created_at", TableInfo.Column("order_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("order_updated_at", TableInfo.Column("order_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("order_sync_status", TableInfo.Column("order_sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabBoardColumn.put("order_is_synced", TableInfo.Column("order_is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollabBoardColumn: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // board_id points at collab_board.id, the integer key.
        _foreignKeysCollabBoardColumn.add(TableInfo.ForeignKey("collab_board", "CASCADE", "CASCADE", listOf("board_id"), listOf("id")))
        val _indicesCollabBoardColumn: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCollabBoardColumn: TableInfo = TableInfo("collab_board_column", _columnsCollabBoardColumn, _foreignKeysCollabBoardColumn, _indicesCollabBoardColumn)
        val _existingCollabBoardColumn: TableInfo = TableInfo.read(connection, "collab_board_column")
        if (!_infoCollabBoardColumn.equals(_existingCollabBoardColumn)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |collab_board_column(ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO).
              | Expected:
              |""".trimMargin() + _infoCollabBoardColumn + """
              |
              | Found:
              |""".trimMargin() + _existingCollabBoardColumn)
        }
        // collab_tag_board: same expectations as collab_board under its own table name.
        val _columnsCollabTagBoard: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCollabTagBoard.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoard.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoard.put("order_created_at", TableInfo.Column("order_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoard.put("order_updated_at", TableInfo.Column("order_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoard.put("order_sync_status", TableInfo.Column("order_sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoard.put("order_is_synced", TableInfo.Column("order_is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollabTagBoard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascading workspace link, as for collab_board.
        _foreignKeysCollabTagBoard.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesCollabTagBoard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCollabTagBoard: TableInfo = TableInfo("collab_tag_board", _columnsCollabTagBoard, _foreignKeysCollabTagBoard, _indicesCollabTagBoard)
        val _existingCollabTagBoard: TableInfo = TableInfo.read(connection, "collab_tag_board")
        if (!_infoCollabTagBoard.equals(_existingCollabTagBoard)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |collab_tag_board(ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardLocalDTO).
              | Expected:
              |""".trimMargin() + _infoCollabTagBoard + """
              |
              | Found:
              |""".trimMargin() + _existingCollabTagBoard)
        }
        // collab_tag_board_item: same columns as collab_board_item.
        val _columnsCollabTagBoardItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCollabTagBoardItem.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardItem.put("next_uuid", TableInfo.Column("next_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardItem.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardItem.put("column_uuid", TableInfo.Column("column_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardItem.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardItem.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardItem.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardItem.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollabTagBoardItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Column link to collab_tag_board_column rather than the plain board's column table.
        _foreignKeysCollabTagBoardItem.add(TableInfo.ForeignKey("collab_tag_board_column", "CASCADE", "CASCADE", listOf("column_uuid"), listOf("uuid")))
        _foreignKeysCollabTagBoardItem.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesCollabTagBoardItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCollabTagBoardItem: TableInfo = TableInfo("collab_tag_board_item", _columnsCollabTagBoardItem, _foreignKeysCollabTagBoardItem, _indicesCollabTagBoardItem)
        val _existingCollabTagBoardItem: TableInfo = TableInfo.read(connection, "collab_tag_board_item")
        if (!_infoCollabTagBoardItem.equals(_existingCollabTagBoardItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |collab_tag_board_item(ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO).
              | Expected:
              |""".trimMargin() + _infoCollabTagBoardItem + """
              |
              | Found:
              |""".trimMargin() + _existingCollabTagBoardItem)
        }
        // collab_tag_board_column: also expects the required is_auto_save integer.
        val _columnsCollabTagBoardColumn: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCollabTagBoardColumn.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("next_uuid", TableInfo.Column("next_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("sort_type", TableInfo.Column("sort_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("is_auto_save", TableInfo.Column("is_auto_save", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("board_id", TableInfo.Column("board_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("order_created_at", TableInfo.Column("order_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("order_updated_at", TableInfo.Column("order_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("order_sync_status", TableInfo.Column("order_sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollabTagBoardColumn.put("order_is_synced", TableInfo.Column("order_is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollabTagBoardColumn: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // board_id cascades from collab_tag_board.id.
        _foreignKeysCollabTagBoardColumn.add(TableInfo.ForeignKey("collab_tag_board", "CASCADE", "CASCADE", listOf("board_id"), listOf("id")))
        val _indicesCollabTagBoardColumn: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCollabTagBoardColumn: TableInfo = TableInfo("collab_tag_board_column", _columnsCollabTagBoardColumn, _foreignKeysCollabTagBoardColumn, _indicesCollabTagBoardColumn)
        val _existingCollabTagBoardColumn: TableInfo = TableInfo.read(connection, "collab_tag_board_column")
        if (!_infoCollabTagBoardColumn.equals(_existingCollabTagBoardColumn)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |collab_tag_board_column(ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO).
              | Expected:
              |""".trimMargin() + _infoCollabTagBoardColumn + """
              |
              | Found:
              |""".trimMargin() + _existingCollabTagBoardColumn)
        }
        // collab_tag_fts holds only uuid and title.
        val _columnsCollabTagFts: MutableSet<String> = mutableSetOf()
        _columnsCollabTagFts.add("uuid")
        _columnsCollabTagFts.add("title")
        // No tokenize option in this text, in line with the default tokenizer used at creation.
        val _infoCollabTagFts: FtsTableInfo = FtsTableInfo("collab_tag_fts", _columnsCollabTagFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `collab_tag_fts` USING FTS4(`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, content=`collab_tag_board_column`, notindexed=`uuid`)")
        val _existingCollabTagFts: FtsTableInfo = FtsTableInfo.read(connection, "collab_tag_fts")
        if (!_infoCollabTagFts.equals(_existingCollabTagFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |collab_tag_fts(ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagLocalFtsDTO).
              | Expected:
              |""".trimMargin() + _infoCollabTagFts + """
              |
              | Found:
              |""".trimMargin() + _existingCollabTagFts)
        }
        // Business details: only id is required; every other column is expected nullable.
        val _columnsPriceProposalBusinessDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPriceProposalBusinessDetails.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("uuid", TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("price_proposal_settings_id", TableInfo.Column("price_proposal_settings_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("logo_uri", TableInfo.Column("logo_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("fax", TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("website", TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetails.put("more_details", TableInfo.Column("more_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceProposalBusinessDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Expected link from the INTEGER settings id to price_proposal_settings.id.
        _foreignKeysPriceProposalBusinessDetails.add(TableInfo.ForeignKey("price_proposal_settings", "CASCADE", "CASCADE", listOf("price_proposal_settings_id"), listOf("id")))
        val _indicesPriceProposalBusinessDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPriceProposalBusinessDetails: TableInfo = TableInfo("price_proposal_business_details", _columnsPriceProposalBusinessDetails, _foreignKeysPriceProposalBusinessDetails, _indicesPriceProposalBusinessDetails)
        val _existingPriceProposalBusinessDetails: TableInfo = TableInfo.read(connection, "price_proposal_business_details")
        if (!_infoPriceProposalBusinessDetails.equals(_existingPriceProposalBusinessDetails)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal_business_details(ai.sync.calls.priceproposal.data.local.priceproposal.model.BusinessDetailsLocalDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposalBusinessDetails + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposalBusinessDetails)
        }
        // price_proposal: created_at, updated_at, attr_not_show, workspace_id and relation_type
        // are the required columns besides uuid.
        val _columnsPriceProposal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPriceProposal.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("number", TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("created_by", TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("pdf_file", TableInfo.Column("pdf_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("pdf_language", TableInfo.Column("pdf_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("client", TableInfo.Column("client", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("attr_not_show", TableInfo.Column("attr_not_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("discount_type", TableInfo.Column("discount_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // discount_amount uses REAL affinity and may be NULL.
        _columnsPriceProposal.put("discount_amount", TableInfo.Column("discount_amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("relation_id", TableInfo.Column("relation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposal.put("relation_type", TableInfo.Column("relation_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceProposal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // relation_id, not a column called contact_id, is the child column of the contact link.
        _foreignKeysPriceProposal.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("relation_id"), listOf("uuid")))
        val _indicesPriceProposal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPriceProposal: TableInfo = TableInfo("price_proposal", _columnsPriceProposal, _foreignKeysPriceProposal, _indicesPriceProposal)
        val _existingPriceProposal: TableInfo = TableInfo.read(connection, "price_proposal")
        if (!_infoPriceProposal.equals(_existingPriceProposal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal(ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposal + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposal)
        }
        // price_proposal_item: `_order`, qty and amount are required.
        val _columnsPriceProposalItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPriceProposalItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalItem.put("price_proposal_id", TableInfo.Column("price_proposal_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalItem.put("_order", TableInfo.Column("_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalItem.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalItem.put("qty", TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalItem.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceProposalItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Items cascade from price_proposal.uuid through price_proposal_id.
        _foreignKeysPriceProposalItem.add(TableInfo.ForeignKey("price_proposal", "CASCADE", "CASCADE", listOf("price_proposal_id"), listOf("uuid")))
        val _indicesPriceProposalItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPriceProposalItem: TableInfo = TableInfo("price_proposal_item", _columnsPriceProposalItem, _foreignKeysPriceProposalItem, _indicesPriceProposalItem)
        val _existingPriceProposalItem: TableInfo = TableInfo.read(connection, "price_proposal_item")
        if (!_infoPriceProposalItem.equals(_existingPriceProposalItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal_item(ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalItemDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposalItem + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposalItem)
        }
        // price_proposal_settings: integer id key plus required pricing and footer columns.
        val _columnsPriceProposalSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPriceProposalSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("price_proposal_id", TableInfo.Column("price_proposal_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("start_price", TableInfo.Column("start_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("validity", TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("currency", TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("include_tax", TableInfo.Column("include_tax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("tax_rate", TableInfo.Column("tax_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("footer_text", TableInfo.Column("footer_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("include_total_price", TableInfo.Column("include_total_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("customer_details", TableInfo.Column("customer_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettings.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceProposalSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Settings cascade from their proposal.
        _foreignKeysPriceProposalSettings.add(TableInfo.ForeignKey("price_proposal", "CASCADE", "CASCADE", listOf("price_proposal_id"), listOf("uuid")))
        val _indicesPriceProposalSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPriceProposalSettings: TableInfo = TableInfo("price_proposal_settings", _columnsPriceProposalSettings, _foreignKeysPriceProposalSettings, _indicesPriceProposalSettings)
        val _existingPriceProposalSettings: TableInfo = TableInfo.read(connection, "price_proposal_settings")
        if (!_infoPriceProposalSettings.equals(_existingPriceProposalSettings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal_settings(ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposalSettings + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposalSettings)
        }
        // Workspace settings: same pricing columns as price_proposal_settings plus workspace_id
        // and pending_action, keyed by text uuid.
        val _columnsPriceProposalSettingsForWorkspace: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPriceProposalSettingsForWorkspace.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("start_price", TableInfo.Column("start_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("validity", TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("currency", TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("include_tax", TableInfo.Column("include_tax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("tax_rate", TableInfo.Column("tax_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("footer_text", TableInfo.Column("footer_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("include_total_price", TableInfo.Column("include_total_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("customer_details", TableInfo.Column("customer_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalSettingsForWorkspace.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceProposalSettingsForWorkspace: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascades from workspace.uuid.
        _foreignKeysPriceProposalSettingsForWorkspace.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesPriceProposalSettingsForWorkspace: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPriceProposalSettingsForWorkspace: TableInfo = TableInfo("price_proposal_settings_for_workspace", _columnsPriceProposalSettingsForWorkspace, _foreignKeysPriceProposalSettingsForWorkspace, _indicesPriceProposalSettingsForWorkspace)
        val _existingPriceProposalSettingsForWorkspace: TableInfo = TableInfo.read(connection, "price_proposal_settings_for_workspace")
        if (!_infoPriceProposalSettingsForWorkspace.equals(_existingPriceProposalSettingsForWorkspace)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal_settings_for_workspace(ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsForWorkspaceDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposalSettingsForWorkspace + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposalSettingsForWorkspace)
        }
        // proforma_invoice: only uuid, created_at and updated_at are required.
        val _columnsProformaInvoice: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProformaInvoice.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("invoice_id", TableInfo.Column("invoice_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("price_proposal_id", TableInfo.Column("price_proposal_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("contact_id", TableInfo.Column("contact_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("due_date", TableInfo.Column("due_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("paid_status", TableInfo.Column("paid_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProformaInvoice.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProformaInvoice: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The only expected foreign key, on price_proposal_id.
        _foreignKeysProformaInvoice.add(TableInfo.ForeignKey("price_proposal", "CASCADE", "CASCADE", listOf("price_proposal_id"), listOf("uuid")))
        val _indicesProformaInvoice: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProformaInvoice: TableInfo = TableInfo("proforma_invoice", _columnsProformaInvoice, _foreignKeysProformaInvoice, _indicesProformaInvoice)
        val _existingProformaInvoice: TableInfo = TableInfo.read(connection, "proforma_invoice")
        if (!_infoProformaInvoice.equals(_existingProformaInvoice)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |proforma_invoice(ai.sync.calls.priceproposal.data.local.proformainvoice.model.ProformaInvoiceDTO).
              | Expected:
              |""".trimMargin() + _infoProformaInvoice + """
              |
              | Found:
              |""".trimMargin() + _existingProformaInvoice)
        }
        // Workspace business details: the text settings link is required, unlike the integer link
        // in price_proposal_business_details.
        val _columnsPriceProposalBusinessDetailsForWorkspace: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPriceProposalBusinessDetailsForWorkspace.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("price_proposal_settings_id", TableInfo.Column("price_proposal_settings_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("logo_uri", TableInfo.Column("logo_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("fax", TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("website", TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPriceProposalBusinessDetailsForWorkspace.put("more_details", TableInfo.Column("more_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceProposalBusinessDetailsForWorkspace: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Parent is price_proposal_settings_for_workspace.uuid.
        _foreignKeysPriceProposalBusinessDetailsForWorkspace.add(TableInfo.ForeignKey("price_proposal_settings_for_workspace", "CASCADE", "CASCADE", listOf("price_proposal_settings_id"), listOf("uuid")))
        val _indicesPriceProposalBusinessDetailsForWorkspace: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPriceProposalBusinessDetailsForWorkspace: TableInfo = TableInfo("price_proposal_business_details_for_workspace", _columnsPriceProposalBusinessDetailsForWorkspace, _foreignKeysPriceProposalBusinessDetailsForWorkspace, _indicesPriceProposalBusinessDetailsForWorkspace)
        val _existingPriceProposalBusinessDetailsForWorkspace: TableInfo = TableInfo.read(connection, "price_proposal_business_details_for_workspace")
        if (!_infoPriceProposalBusinessDetailsForWorkspace.equals(_existingPriceProposalBusinessDetailsForWorkspace)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal_business_details_for_workspace(ai.sync.calls.priceproposal.data.local.priceproposal.settingsforworkspace.BusinessDetailsForWorkspaceDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposalBusinessDetailsForWorkspace + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposalBusinessDetailsForWorkspace)
        }
        // business_card: required uuid, workspace_id, mode, timestamps and is_show_whatsapp;
        // everything else optional.
        val _columnsBusinessCard: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBusinessCard.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("mode", TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("slug", TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("token", TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("full_name", TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("business_name", TableInfo.Column("business_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("business_description", TableInfo.Column("business_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("job_title", TableInfo.Column("job_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("logo_uri", TableInfo.Column("logo_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("background_uri", TableInfo.Column("background_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("websites", TableInfo.Column("websites", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("sms_message", TableInfo.Column("sms_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("language", TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("theme_color", TableInfo.Column("theme_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("phones", TableInfo.Column("phones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("opening_hours", TableInfo.Column("opening_hours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("social_networks", TableInfo.Column("social_networks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCard.put("is_show_whatsapp", TableInfo.Column("is_show_whatsapp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys expected, so workspace_id stays unchecked.
        val _foreignKeysBusinessCard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBusinessCard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBusinessCard: TableInfo = TableInfo("business_card", _columnsBusinessCard, _foreignKeysBusinessCard, _indicesBusinessCard)
        val _existingBusinessCard: TableInfo = TableInfo.read(connection, "business_card")
        if (!_infoBusinessCard.equals(_existingBusinessCard)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |business_card(ai.sync.calls.businesscard.data.local.model.dto.BusinessCardDTO).
              | Expected:
              |""".trimMargin() + _infoBusinessCard + """
              |
              | Found:
              |""".trimMargin() + _existingBusinessCard)
        }
        // business_card_message: integer id key; message, phone, received_at, contact_id,
        // attr_not_show and timestamps are required.
        val _columnsBusinessCardMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBusinessCardMessage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("uuid", TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("received_at", TableInfo.Column("received_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("contact_id", TableInfo.Column("contact_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("seen", TableInfo.Column("seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("attr_not_show", TableInfo.Column("attr_not_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessCardMessage.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBusinessCardMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Messages cascade from contact through contact_id.
        _foreignKeysBusinessCardMessage.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_id"), listOf("uuid")))
        val _indicesBusinessCardMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBusinessCardMessage: TableInfo = TableInfo("business_card_message", _columnsBusinessCardMessage, _foreignKeysBusinessCardMessage, _indicesBusinessCardMessage)
        val _existingBusinessCardMessage: TableInfo = TableInfo.read(connection, "business_card_message")
        if (!_infoBusinessCardMessage.equals(_existingBusinessCardMessage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |business_card_message(ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO).
              | Expected:
              |""".trimMargin() + _infoBusinessCardMessage + """
              |
              | Found:
              |""".trimMargin() + _existingBusinessCardMessage)
        }
        // selected_phone: composite key with contact_uuid first and phone_number second.
        val _columnsSelectedPhone: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelectedPhone.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelectedPhone.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelectedPhone: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascades from contact on both delete and update.
        _foreignKeysSelectedPhone.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesSelectedPhone: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSelectedPhone: TableInfo = TableInfo("selected_phone", _columnsSelectedPhone, _foreignKeysSelectedPhone, _indicesSelectedPhone)
        val _existingSelectedPhone: TableInfo = TableInfo.read(connection, "selected_phone")
        if (!_infoSelectedPhone.equals(_existingSelectedPhone)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |selected_phone(ai.sync.calls.dialer.feature.phonechooser.data.SelectedPhoneDTO).
              | Expected:
              |""".trimMargin() + _infoSelectedPhone + """
              |
              | Found:
              |""".trimMargin() + _existingSelectedPhone)
        }
        // personal_note: the `order` column is matched by its plain name here; quoting exists only
        // in the SQL.
        val _columnsPersonalNote: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPersonalNote.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalNote.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalNote.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalNote.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalNote.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalNote.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPersonalNote: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPersonalNote: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPersonalNote: TableInfo = TableInfo("personal_note", _columnsPersonalNote, _foreignKeysPersonalNote, _indicesPersonalNote)
        val _existingPersonalNote: TableInfo = TableInfo.read(connection, "personal_note")
        if (!_infoPersonalNote.equals(_existingPersonalNote)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |personal_note(ai.sync.calls.common.data.note.local.PersonalNoteDTO).
              | Expected:
              |""".trimMargin() + _infoPersonalNote + """
              |
              | Found:
              |""".trimMargin() + _existingPersonalNote)
        }
        // personal_note_fts expects uuid and text.
        val _columnsPersonalNoteFts: MutableSet<String> = mutableSetOf()
        _columnsPersonalNoteFts.add("uuid")
        _columnsPersonalNoteFts.add("text")
        val _infoPersonalNoteFts: FtsTableInfo = FtsTableInfo("personal_note_fts", _columnsPersonalNoteFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `personal_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `text` TEXT, content=`personal_note`, notindexed=`uuid`)")
        val _existingPersonalNoteFts: FtsTableInfo = FtsTableInfo.read(connection, "personal_note_fts")
        if (!_infoPersonalNoteFts.equals(_existingPersonalNoteFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |personal_note_fts(ai.sync.calls.common.data.note.local.PersonalNoteFtsDTO).
              | Expected:
              |""".trimMargin() + _infoPersonalNoteFts + """
              |
              | Found:
              |""".trimMargin() + _existingPersonalNoteFts)
        }
        // contact_note: pending_action is the only optional column.
        val _columnsContactNote: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContactNote.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNote.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNote.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNote.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNote.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNote.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNote.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNote.put("created_by", TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactNote.put("updated_by", TableInfo.Column("updated_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactNote: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascading contact link on contact_uuid.
        _foreignKeysContactNote.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesContactNote: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContactNote: TableInfo = TableInfo("contact_note", _columnsContactNote, _foreignKeysContactNote, _indicesContactNote)
        val _existingContactNote: TableInfo = TableInfo.read(connection, "contact_note")
        if (!_infoContactNote.equals(_existingContactNote)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_note(ai.sync.calls.common.data.note.local.ContactNoteDTO).
              | Expected:
              |""".trimMargin() + _infoContactNote + """
              |
              | Found:
              |""".trimMargin() + _existingContactNote)
        }
        // contact_note_fts: uuid and content.
        val _columnsContactNoteFts: MutableSet<String> = mutableSetOf()
        _columnsContactNoteFts.add("uuid")
        _columnsContactNoteFts.add("content")
        // Includes tokenize=unicode61 and COLLATE NOCASE, matching the creation statement.
        val _infoContactNoteFts: FtsTableInfo = FtsTableInfo("contact_note_fts", _columnsContactNoteFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `content` TEXT COLLATE NOCASE, tokenize=unicode61, content=`contact_note`, notindexed=`uuid`)")
        val _existingContactNoteFts: FtsTableInfo = FtsTableInfo.read(connection, "contact_note_fts")
        if (!_infoContactNoteFts.equals(_existingContactNoteFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_note_fts(ai.sync.calls.common.data.note.local.ContactNoteFtsDTO).
              | Expected:
              |""".trimMargin() + _infoContactNoteFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactNoteFts)
        }
        // One key column lookup_key, nothing else.
        val _columnsContactDisableLookupKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContactDisableLookupKey.put("lookup_key", TableInfo.Column("lookup_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactDisableLookupKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContactDisableLookupKey: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContactDisableLookupKey: TableInfo = TableInfo("contact_disable_lookup_key", _columnsContactDisableLookupKey, _foreignKeysContactDisableLookupKey, _indicesContactDisableLookupKey)
        val _existingContactDisableLookupKey: TableInfo = TableInfo.read(connection, "contact_disable_lookup_key")
        if (!_infoContactDisableLookupKey.equals(_existingContactDisableLookupKey)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_disable_lookup_key(ai.sync.calls.common.data.contacts.remove.DisabledLookupKeyLocalDTO).
              | Expected:
              |""".trimMargin() + _infoContactDisableLookupKey + """
              |
              | Found:
              |""".trimMargin() + _existingContactDisableLookupKey)
        }
        // contact_email: two-column key in the order contact_uuid then email.
        val _columnsContactEmail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContactEmail.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactEmail.put("email", TableInfo.Column("email", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactEmail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysContactEmail.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesContactEmail: MutableSet<TableInfo.Index> = mutableSetOf()
        // Validation requires index_contact_email_email on email, ascending and not unique.
        _indicesContactEmail.add(TableInfo.Index("index_contact_email_email", false, listOf("email"), listOf("ASC")))
        val _infoContactEmail: TableInfo = TableInfo("contact_email", _columnsContactEmail, _foreignKeysContactEmail, _indicesContactEmail)
        val _existingContactEmail: TableInfo = TableInfo.read(connection, "contact_email")
        if (!_infoContactEmail.equals(_existingContactEmail)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_email(ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO).
              | Expected:
              |""".trimMargin() + _infoContactEmail + """
              |
              | Found:
              |""".trimMargin() + _existingContactEmail)
        }
        // contact_email_fts: contact_uuid and email.
        val _columnsContactEmailFts: MutableSet<String> = mutableSetOf()
        _columnsContactEmailFts.add("contact_uuid")
        _columnsContactEmailFts.add("email")
        val _infoContactEmailFts: FtsTableInfo = FtsTableInfo("contact_email_fts", _columnsContactEmailFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_email_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `email` TEXT NOT NULL, content=`contact_email`, notindexed=`contact_uuid`)")
        val _existingContactEmailFts: FtsTableInfo = FtsTableInfo.read(connection, "contact_email_fts")
        if (!_infoContactEmailFts.equals(_existingContactEmailFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_email_fts(ai.sync.calls.common.data.contacts.local.email.ContactEmailFtsDTO).
              | Expected:
              |""".trimMargin() + _infoContactEmailFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactEmailFts)
        }
        // contact_address: key contact_uuid then address.
        val _columnsContactAddress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContactAddress.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactAddress.put("address", TableInfo.Column("address", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactAddress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysContactAddress.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesContactAddress: MutableSet<TableInfo.Index> = mutableSetOf()
        // Requires the separate non-unique index on address.
        _indicesContactAddress.add(TableInfo.Index("index_contact_address_address", false, listOf("address"), listOf("ASC")))
        val _infoContactAddress: TableInfo = TableInfo("contact_address", _columnsContactAddress, _foreignKeysContactAddress, _indicesContactAddress)
        val _existingContactAddress: TableInfo = TableInfo.read(connection, "contact_address")
        if (!_infoContactAddress.equals(_existingContactAddress)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_address(ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO).
              | Expected:
              |""".trimMargin() + _infoContactAddress + """
              |
              | Found:
              |""".trimMargin() + _existingContactAddress)
        }
        // contact_address_fts: contact_uuid and address.
        val _columnsContactAddressFts: MutableSet<String> = mutableSetOf()
        _columnsContactAddressFts.add("contact_uuid")
        _columnsContactAddressFts.add("address")
        val _infoContactAddressFts: FtsTableInfo = FtsTableInfo("contact_address_fts", _columnsContactAddressFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_address_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `address` TEXT NOT NULL, content=`contact_address`, notindexed=`contact_uuid`)")
        val _existingContactAddressFts: FtsTableInfo = FtsTableInfo.read(connection, "contact_address_fts")
        if (!_infoContactAddressFts.equals(_existingContactAddressFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_address_fts(ai.sync.calls.common.data.contacts.local.address.ContactAddressFtsDTO).
              | Expected:
              |""".trimMargin() + _infoContactAddressFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactAddressFts)
        }
        // contact_url: key contact_uuid then url.
        val _columnsContactUrl: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContactUrl.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactUrl.put("url", TableInfo.Column("url", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactUrl: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysContactUrl.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesContactUrl: MutableSet<TableInfo.Index> = mutableSetOf()
        // Requires the separate non-unique index on url.
        _indicesContactUrl.add(TableInfo.Index("index_contact_url_url", false, listOf("url"), listOf("ASC")))
        val _infoContactUrl: TableInfo = TableInfo("contact_url", _columnsContactUrl, _foreignKeysContactUrl, _indicesContactUrl)
        val _existingContactUrl: TableInfo = TableInfo.read(connection, "contact_url")
        if (!_infoContactUrl.equals(_existingContactUrl)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_url(ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO).
              | Expected:
              |""".trimMargin() + _infoContactUrl + """
              |
              | Found:
              |""".trimMargin() + _existingContactUrl)
        }
        // contact_url_fts: contact_uuid and url.
        val _columnsContactUrlFts: MutableSet<String> = mutableSetOf()
        _columnsContactUrlFts.add("contact_uuid")
        _columnsContactUrlFts.add("url")
        val _infoContactUrlFts: FtsTableInfo = FtsTableInfo("contact_url_fts", _columnsContactUrlFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_url_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `url` TEXT NOT NULL, content=`contact_url`, notindexed=`contact_uuid`)")
        val _existingContactUrlFts: FtsTableInfo = FtsTableInfo.read(connection, "contact_url_fts")
        if (!_infoContactUrlFts.equals(_existingContactUrlFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_url_fts(ai.sync.calls.common.data.contacts.local.url.ContactUrlFtsDTO).
              | Expected:
              |""".trimMargin() + _infoContactUrlFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactUrlFts)
        }
        // board_proposal_sort: workspace_id key plus nullable BLOB sort.
        val _columnsBoardProposalSort: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBoardProposalSort.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBoardProposalSort.put("sort", TableInfo.Column("sort", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBoardProposalSort: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The key column is also the cascading link to workspace.
        _foreignKeysBoardProposalSort.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesBoardProposalSort: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBoardProposalSort: TableInfo = TableInfo("board_proposal_sort", _columnsBoardProposalSort, _foreignKeysBoardProposalSort, _indicesBoardProposalSort)
        val _existingBoardProposalSort: TableInfo = TableInfo.read(connection, "board_proposal_sort")
        if (!_infoBoardProposalSort.equals(_existingBoardProposalSort)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |board_proposal_sort(ai.sync.calls.board.data.local.BoardProposalSortDTO).
              | Expected:
              |""".trimMargin() + _infoBoardProposalSort + """
              |
              | Found:
              |""".trimMargin() + _existingBoardProposalSort)
        }
        // workspace: required uuid, timestamps, is_personal and member_access_all_contacts; no
        // foreign keys or indexes.
        val _columnsWorkspace: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWorkspace.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("industry", TableInfo.Column("industry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("company_size", TableInfo.Column("company_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("subscription", TableInfo.Column("subscription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("is_personal", TableInfo.Column("is_personal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("member_access_all_contacts", TableInfo.Column("member_access_all_contacts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkspace.put("last_login_at", TableInfo.Column("last_login_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWorkspace: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWorkspace: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWorkspace: TableInfo = TableInfo("workspace", _columnsWorkspace, _foreignKeysWorkspace, _indicesWorkspace)
        val _existingWorkspace: TableInfo = TableInfo.read(connection, "workspace")
        if (!_infoWorkspace.equals(_existingWorkspace)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |workspace(ai.sync.calls.stream.workspace.data.WorkspaceDTO).
              | Expected:
              |""".trimMargin() + _infoWorkspace + """
              |
              | Found:
              |""".trimMargin() + _existingWorkspace)
        }
        // task: created_at and updated_at are nullable here, unlike most tables; position,
        // assigned_to, created_by and updated_by are required.
        val _columnsTask: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTask.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("workspace_uuid", TableInfo.Column("workspace_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("important", TableInfo.Column("important", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("due_date", TableInfo.Column("due_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("repeat", TableInfo.Column("repeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("created_at", TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("noteUpdateTime", TableInfo.Column("noteUpdateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("is_call_back", TableInfo.Column("is_call_back", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("assigned_to", TableInfo.Column("assigned_to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("created_by", TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("updated_by", TableInfo.Column("updated_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("relation_id", TableInfo.Column("relation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("relation_type", TableInfo.Column("relation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are ON DELETE then ON UPDATE, so CASCADE then NO ACTION mirrors ON UPDATE NO
        // ACTION ON DELETE CASCADE in the CREATE statement.
        _foreignKeysTask.add(TableInfo.ForeignKey("workspace", "CASCADE", "NO ACTION", listOf("workspace_uuid"), listOf("uuid")))
        val _indicesTask: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTask: TableInfo = TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask)
        val _existingTask: TableInfo = TableInfo.read(connection, "task")
        if (!_infoTask.equals(_existingTask)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |task(ai.sync.calls.task.db.TaskLocalDTO).
              | Expected:
              |""".trimMargin() + _infoTask + """
              |
              | Found:
              |""".trimMargin() + _existingTask)
        }
        // reminder: integer id, required task_id and date.
        val _columnsReminder: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReminder.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReminder.put("task_id", TableInfo.Column("task_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReminder.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReminder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Reminders cascade from task.uuid.
        _foreignKeysReminder.add(TableInfo.ForeignKey("task", "CASCADE", "CASCADE", listOf("task_id"), listOf("uuid")))
        val _indicesReminder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReminder: TableInfo = TableInfo("reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder)
        val _existingReminder: TableInfo = TableInfo.read(connection, "reminder")
        if (!_infoReminder.equals(_existingReminder)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |reminder(ai.sync.calls.task.reminder.ReminderLocalDTO).
              | Expected:
              |""".trimMargin() + _infoReminder + """
              |
              | Found:
              |""".trimMargin() + _existingReminder)
        }
        // task_fts: uuid, title and note.
        val _columnsTaskFts: MutableSet<String> = mutableSetOf()
        _columnsTaskFts.add("uuid")
        _columnsTaskFts.add("title")
        _columnsTaskFts.add("note")
        val _infoTaskFts: FtsTableInfo = FtsTableInfo("task_fts", _columnsTaskFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `task_fts` USING FTS4(`uuid` TEXT NOT NULL, `title` TEXT, `note` TEXT, content=`task`, notindexed=`uuid`)")
        val _existingTaskFts: FtsTableInfo = FtsTableInfo.read(connection, "task_fts")
        if (!_infoTaskFts.equals(_existingTaskFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |task_fts(ai.sync.calls.task.db.TaskLocalFtsDTO).
              | Expected:
              |""".trimMargin() + _infoTaskFts + """
              |
              | Found:
              |""".trimMargin() + _existingTaskFts)
        }
        // member: required workspace_id, email, role and invitation_status.
        val _columnsMember: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMember.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("invitation_status", TableInfo.Column("invitation_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("full_name", TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("display_name", TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMember.put("reassign_to", TableInfo.Column("reassign_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMember: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Members cascade from their workspace.
        _foreignKeysMember.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesMember: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMember: TableInfo = TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember)
        val _existingMember: TableInfo = TableInfo.read(connection, "member")
        if (!_infoMember.equals(_existingMember)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |member(ai.sync.calls.stream.workspace.data.TeamMemberDTO).
              | Expected:
              |""".trimMargin() + _infoMember + """
              |
              | Found:
              |""".trimMargin() + _existingMember)
        }
        // role: key name at position 1 and workspace_id at position 2.
        val _columnsRole: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRole.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRole.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRole.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRole: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Roles cascade from workspace.
        _foreignKeysRole.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesRole: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRole: TableInfo = TableInfo("role", _columnsRole, _foreignKeysRole, _indicesRole)
        val _existingRole: TableInfo = TableInfo.read(connection, "role")
        if (!_infoRole.equals(_existingRole)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |role(ai.sync.calls.stream.workspace.data.MemberRoleDTO).
              | Expected:
              |""".trimMargin() + _infoRole + """
              |
              | Found:
              |""".trimMargin() + _existingRole)
        }
        // notification: workspace_id is expected nullable even though it has a foreign key.
        val _columnsNotification: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotification.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("params", TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("data_type", TableInfo.Column("data_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("data_id", TableInfo.Column("data_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotification.put("pending_action", TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotification: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascading link on the nullable workspace_id.
        _foreignKeysNotification.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesNotification: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotification: TableInfo = TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification)
        val _existingNotification: TableInfo = TableInfo.read(connection, "notification")
        if (!_infoNotification.equals(_existingNotification)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |notification(ai.sync.calls.notifications_history.data.entities.NotificationDTO).
              | Expected:
              |""".trimMargin() + _infoNotification + """
              |
              | Found:
              |""".trimMargin() + _existingNotification)
        }
        // token: key workspace_id then token_type; update_token optional.
        val _columnsToken: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsToken.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsToken.put("token_type", TableInfo.Column("token_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsToken.put("update_token", TableInfo.Column("update_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysToken: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Tokens cascade from workspace.
        _foreignKeysToken.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesToken: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoToken: TableInfo = TableInfo("token", _columnsToken, _foreignKeysToken, _indicesToken)
        val _existingToken: TableInfo = TableInfo.read(connection, "token")
        if (!_infoToken.equals(_existingToken)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |token(ai.sync.calls.stream.workspace.data.TokenDTO).
              | Expected:
              |""".trimMargin() + _infoToken + """
              |
              | Found:
              |""".trimMargin() + _existingToken)
        }
        // filter_member: key assignment then member_id; workspace_id is required but not part of
        // the key.
        val _columnsFilterMember: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFilterMember.put("assignment", TableInfo.Column("assignment", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterMember.put("member_id", TableInfo.Column("member_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterMember.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilterMember: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Link to member.uuid through member_id.
        _foreignKeysFilterMember.add(TableInfo.ForeignKey("member", "CASCADE", "CASCADE", listOf("member_id"), listOf("uuid")))
        // Second link, to workspace.uuid.
        _foreignKeysFilterMember.add(TableInfo.ForeignKey("workspace", "CASCADE", "CASCADE", listOf("workspace_id"), listOf("uuid")))
        val _indicesFilterMember: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilterMember: TableInfo = TableInfo("filter_member", _columnsFilterMember, _foreignKeysFilterMember, _indicesFilterMember)
        val _existingFilterMember: TableInfo = TableInfo.read(connection, "filter_member")
        if (!_infoFilterMember.equals(_existingFilterMember)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |filter_member(ai.sync.calls.stream.workspace.data.FilterMemberDTO).
              | Expected:
              |""".trimMargin() + _infoFilterMember + """
              |
              | Found:
              |""".trimMargin() + _existingFilterMember)
        }
        // file: optional item_type, thumbnail, name, mime_type and size_bytes; the rest required.
        val _columnsFile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFile.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("item_uuid", TableInfo.Column("item_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("item_type", TableInfo.Column("item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("mime_type", TableInfo.Column("mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("size_bytes", TableInfo.Column("size_bytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("created_by", TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("updated_by", TableInfo.Column("updated_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFile.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Files cascade from contact through item_uuid.
        _foreignKeysFile.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("item_uuid"), listOf("uuid")))
        val _indicesFile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFile: TableInfo = TableInfo("file", _columnsFile, _foreignKeysFile, _indicesFile)
        val _existingFile: TableInfo = TableInfo.read(connection, "file")
        if (!_infoFile.equals(_existingFile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |file(ai.sync.calls.file.data.local.FileDTO).
              | Expected:
              |""".trimMargin() + _infoFile + """
              |
              | Found:
              |""".trimMargin() + _existingFile)
        }
        // file_upload_status: all five columns required.
        val _columnsFileUploadStatus: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFileUploadStatus.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadStatus.put("item_uuid", TableInfo.Column("item_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadStatus.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadStatus.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadStatus.put("error_code", TableInfo.Column("error_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFileUploadStatus: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Upload status rows cascade from file.uuid through item_uuid.
        _foreignKeysFileUploadStatus.add(TableInfo.ForeignKey("file", "CASCADE", "CASCADE", listOf("item_uuid"), listOf("uuid")))
        val _indicesFileUploadStatus: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFileUploadStatus: TableInfo = TableInfo("file_upload_status", _columnsFileUploadStatus, _foreignKeysFileUploadStatus, _indicesFileUploadStatus)
        val _existingFileUploadStatus: TableInfo = TableInfo.read(connection, "file_upload_status")
        if (!_infoFileUploadStatus.equals(_existingFileUploadStatus)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |file_upload_status(ai.sync.calls.file.data.local.upload.FileUploadStatusDTO).
              | Expected:
              |""".trimMargin() + _infoFileUploadStatus + """
              |
              | Found:
              |""".trimMargin() + _existingFileUploadStatus)
        }
        // file_download_link: only expires may be NULL.
        val _columnsFileDownloadLink: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFileDownloadLink.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileDownloadLink.put("item_uuid", TableInfo.Column("item_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileDownloadLink.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileDownloadLink.put("expires", TableInfo.Column("expires", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFileDownloadLink: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Download links cascade from file.uuid.
        _foreignKeysFileDownloadLink.add(TableInfo.ForeignKey("file", "CASCADE", "CASCADE", listOf("item_uuid"), listOf("uuid")))
        val _indicesFileDownloadLink: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFileDownloadLink: TableInfo = TableInfo("file_download_link", _columnsFileDownloadLink, _foreignKeysFileDownloadLink, _indicesFileDownloadLink)
        val _existingFileDownloadLink: TableInfo = TableInfo.read(connection, "file_download_link")
        if (!_infoFileDownloadLink.equals(_existingFileDownloadLink)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |file_download_link(ai.sync.calls.file.data.local.download.FileDownloadLinkDTO).
              | Expected:
              |""".trimMargin() + _infoFileDownloadLink + """
              |
              | Found:
              |""".trimMargin() + _existingFileDownloadLink)
        }
        // file_fts: uuid and name.
        val _columnsFileFts: MutableSet<String> = mutableSetOf()
        _columnsFileFts.add("uuid")
        _columnsFileFts.add("name")
        val _infoFileFts: FtsTableInfo = FtsTableInfo("file_fts", _columnsFileFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `file_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT, content=`file`, notindexed=`uuid`)")
        val _existingFileFts: FtsTableInfo = FtsTableInfo.read(connection, "file_fts")
        if (!_infoFileFts.equals(_existingFileFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |file_fts(ai.sync.calls.file.data.local.FileFtsDTO).
              | Expected:
              |""".trimMargin() + _infoFileFts + """
              |
              | Found:
              |""".trimMargin() + _existingFileFts)
        }
        // has_meetings_contact_uuid: a single key column, no foreign keys.
        val _columnsHasMeetingsContactUuid: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHasMeetingsContactUuid.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHasMeetingsContactUuid: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHasMeetingsContactUuid: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHasMeetingsContactUuid: TableInfo = TableInfo("has_meetings_contact_uuid", _columnsHasMeetingsContactUuid, _foreignKeysHasMeetingsContactUuid, _indicesHasMeetingsContactUuid)
        val _existingHasMeetingsContactUuid: TableInfo = TableInfo.read(connection, "has_meetings_contact_uuid")
        if (!_infoHasMeetingsContactUuid.equals(_existingHasMeetingsContactUuid)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |has_meetings_contact_uuid(ai.sync.calls.common.data.contacts.meeting.HasMeetingsContactUuidDTO).
              | Expected:
              |""".trimMargin() + _infoHasMeetingsContactUuid + """
              |
              | Found:
              |""".trimMargin() + _existingHasMeetingsContactUuid)
        }
        // custom_field: all columns required, no relations.
        val _columnsCustomField: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomField.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomField.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomField.put("field_type", TableInfo.Column("field_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomField.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomField.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomField.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomField.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomField.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomField: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomField: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomField: TableInfo = TableInfo("custom_field", _columnsCustomField, _foreignKeysCustomField, _indicesCustomField)
        val _existingCustomField: TableInfo = TableInfo.read(connection, "custom_field")
        if (!_infoCustomField.equals(_existingCustomField)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |custom_field(ai.sync.calls.customfields.data.local.CustomFieldDTO).
              | Expected:
              |""".trimMargin() + _infoCustomField + """
              |
              | Found:
              |""".trimMargin() + _existingCustomField)
        }
        // custom_field_value: all columns required.
        val _columnsCustomFieldValue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomFieldValue.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomFieldValue.put("contact_uuid", TableInfo.Column("contact_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomFieldValue.put("custom_field_uuid", TableInfo.Column("custom_field_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomFieldValue.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomFieldValue.put("workspace_id", TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomFieldValue.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomFieldValue.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomFieldValue.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomFieldValue.put("is_synced", TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomFieldValue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Link to contact through contact_uuid.
        _foreignKeysCustomFieldValue.add(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        // Link to custom_field through custom_field_uuid.
        _foreignKeysCustomFieldValue.add(TableInfo.ForeignKey("custom_field", "CASCADE", "CASCADE", listOf("custom_field_uuid"), listOf("uuid")))
        val _indicesCustomFieldValue: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomFieldValue: TableInfo = TableInfo("custom_field_value", _columnsCustomFieldValue, _foreignKeysCustomFieldValue, _indicesCustomFieldValue)
        val _existingCustomFieldValue: TableInfo = TableInfo.read(connection, "custom_field_value")
        if (!_infoCustomFieldValue.equals(_existingCustomFieldValue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |custom_field_value(ai.sync.calls.customfields.data.local.CustomFieldValueDTO).
              | Expected:
              |""".trimMargin() + _infoCustomFieldValue + """
              |
              | Found:
              |""".trimMargin() + _existingCustomFieldValue)
        }
        // ViewInfo compares the view name and its SQL text as stored in the file, so any spacing
        // or case change in the CREATE VIEW statement fails this check.
        val _viewExtendedContactLocalDTO: ViewInfo = ViewInfo("ExtendedContactLocalDTO", "CREATE VIEW `ExtendedContactLocalDTO` AS SELECT * from contact")
        val _existingExtendedContactLocalDTO: ViewInfo = ViewInfo.read(connection, "ExtendedContactLocalDTO")
        if (!_viewExtendedContactLocalDTO.equals(_existingExtendedContactLocalDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ExtendedContactLocalDTO(ai.sync.calls.common.data.contacts.local.ExtendedContactLocalDTO).
              | Expected:
              |""".trimMargin() + _viewExtendedContactLocalDTO + """
              |
              | Found:
              |""".trimMargin() + _existingExtendedContactLocalDTO)
        }
        // View over collab_board_item with uppercase FROM in its SQL.
        val _viewCollabBoardItemWithContactDTO: ViewInfo = ViewInfo("CollabBoardItemWithContactDTO", "CREATE VIEW `CollabBoardItemWithContactDTO` AS SELECT * FROM collab_board_item")
        val _existingCollabBoardItemWithContactDTO: ViewInfo = ViewInfo.read(connection, "CollabBoardItemWithContactDTO")
        if (!_viewCollabBoardItemWithContactDTO.equals(_existingCollabBoardItemWithContactDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CollabBoardItemWithContactDTO(ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemWithContactDTO).
              | Expected:
              |""".trimMargin() + _viewCollabBoardItemWithContactDTO + """
              |
              | Found:
              |""".trimMargin() + _existingCollabBoardItemWithContactDTO)
        }
        // View over contact.
        val _viewExtendedContactWithCollabColumnsDTO: ViewInfo = ViewInfo("ExtendedContactWithCollabColumnsDTO", "CREATE VIEW `ExtendedContactWithCollabColumnsDTO` AS SELECT * from contact")
        val _existingExtendedContactWithCollabColumnsDTO: ViewInfo = ViewInfo.read(connection, "ExtendedContactWithCollabColumnsDTO")
        if (!_viewExtendedContactWithCollabColumnsDTO.equals(_existingExtendedContactWithCollabColumnsDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ExtendedContactWithCollabColumnsDTO(ai.sync.calls.stream.sync.repository.storage.board.dto.ExtendedContactWithCollabColumnsDTO).
              | Expected:
              |""".trimMargin() + _viewExtendedContactWithCollabColumnsDTO + """
              |
              | Found:
              |""".trimMargin() + _existingExtendedContactWithCollabColumnsDTO)
        }
        // View over collab_tag_board_item.
        val _viewCollabTagBoardItemWithContactDTO: ViewInfo = ViewInfo("CollabTagBoardItemWithContactDTO", "CREATE VIEW `CollabTagBoardItemWithContactDTO` AS SELECT * FROM collab_tag_board_item")
        val _existingCollabTagBoardItemWithContactDTO: ViewInfo = ViewInfo.read(connection, "CollabTagBoardItemWithContactDTO")
        if (!_viewCollabTagBoardItemWithContactDTO.equals(_existingCollabTagBoardItemWithContactDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CollabTagBoardItemWithContactDTO(ai.sync.calls.stream.sync.repository.storage.board.dto.CollabTagBoardItemWithContactDTO).
              | Expected:
              |""".trimMargin() + _viewCollabTagBoardItemWithContactDTO + """
              |
              | Found:
              |""".trimMargin() + _existingCollabTagBoardItemWithContactDTO)
        }
        // View over contact.
        val _viewExtendedContactWithCollabTagColumnsDTO: ViewInfo = ViewInfo("ExtendedContactWithCollabTagColumnsDTO", "CREATE VIEW `ExtendedContactWithCollabTagColumnsDTO` AS SELECT * from contact")
        val _existingExtendedContactWithCollabTagColumnsDTO: ViewInfo = ViewInfo.read(connection, "ExtendedContactWithCollabTagColumnsDTO")
        if (!_viewExtendedContactWithCollabTagColumnsDTO.equals(_existingExtendedContactWithCollabTagColumnsDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ExtendedContactWithCollabTagColumnsDTO(ai.sync.calls.stream.sync.repository.storage.tagboard.dto.ExtendedContactWithCollabTagColumnsDTO).
              | Expected:
              |""".trimMargin() + _viewExtendedContactWithCollabTagColumnsDTO + """
              |
              | Found:
              |""".trimMargin() + _existingExtendedContactWithCollabTagColumnsDTO)
        }
        // View over collab_tag_board_item.
        val _viewCollabTagLocalDTO: ViewInfo = ViewInfo("CollabTagLocalDTO", "CREATE VIEW `CollabTagLocalDTO` AS SELECT * FROM collab_tag_board_item")
        val _existingCollabTagLocalDTO: ViewInfo = ViewInfo.read(connection, "CollabTagLocalDTO")
        if (!_viewCollabTagLocalDTO.equals(_existingCollabTagLocalDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CollabTagLocalDTO(ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagLocalDTO).
              | Expected:
              |""".trimMargin() + _viewCollabTagLocalDTO + """
              |
              | Found:
              |""".trimMargin() + _existingCollabTagLocalDTO)
        }
        // View over contact.
        val _viewExtendedContactWithCollabContactContactNotesLocalDTO: ViewInfo = ViewInfo("ExtendedContactWithCollabContactContactNotesLocalDTO", "CREATE VIEW `ExtendedContactWithCollabContactContactNotesLocalDTO` AS SELECT * from contact")
        val _existingExtendedContactWithCollabContactContactNotesLocalDTO: ViewInfo = ViewInfo.read(connection, "ExtendedContactWithCollabContactContactNotesLocalDTO")
        if (!_viewExtendedContactWithCollabContactContactNotesLocalDTO.equals(_existingExtendedContactWithCollabContactContactNotesLocalDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ExtendedContactWithCollabContactContactNotesLocalDTO(ai.sync.calls.common.data.contacts.local.ExtendedContactWithCollabContactContactNotesLocalDTO).
              | Expected:
              |""".trimMargin() + _viewExtendedContactWithCollabContactContactNotesLocalDTO + """
              |
              | Found:
              |""".trimMargin() + _existingExtendedContactWithCollabContactContactNotesLocalDTO)
        }
        // Last object checked; a mismatch here is reported only if every earlier table and view
        // matched.
        val _viewContactAssignedDTO: ViewInfo = ViewInfo("ContactAssignedDTO", "CREATE VIEW `ContactAssignedDTO` AS SELECT * from contact")
        val _existingContactAssignedDTO: ViewInfo = ViewInfo.read(connection, "ContactAssignedDTO")
        if (!_viewContactAssignedDTO.equals(_existingContactAssignedDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ContactAssignedDTO(ai.sync.calls.common.data.contacts.local.ContactAssignedDTO).
              | Expected:
              |""".trimMargin() + _viewContactAssignedDTO + """
              |
              | Found:
              |""".trimMargin() + _existingContactAssignedDTO)
        }
        // Reached only when every table, FTS table and view matched; no message is needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // A new delegate object is returned on each call.
    return _openDelegate
  }

    /**
     * shadowTablesMap maps each FTS table to its content table, so a query reading an FTS table is
     * invalidated by writes to the table its text comes from. viewTables maps each view, keyed by
     * its lowercase name, to the tables it reads.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        // Nine FTS tables, each paired with the content= table named in its CREATE VIRTUAL TABLE
        // statement.
        val shadowTablesMap_0: MutableMap<String, String> = mutableMapOf()
        shadowTablesMap_0.put("contact_fts", "contact")
        shadowTablesMap_0.put("collab_tag_fts", "collab_tag_board_column")
        shadowTablesMap_0.put("personal_note_fts", "personal_note")
        shadowTablesMap_0.put("contact_note_fts", "contact_note")
        shadowTablesMap_0.put("contact_email_fts", "contact_email")
        shadowTablesMap_0.put("contact_address_fts", "contact_address")
        shadowTablesMap_0.put("contact_url_fts", "contact_url")
        shadowTablesMap_0.put("task_fts", "task")
        shadowTablesMap_0.put("file_fts", "file")
        // Keys are lowercase forms of the view names used in createAllTables, because the tracker
        // matches names in lowercase.
        val viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
        val _viewTmp_0: MutableSet<String> = mutableSetOf<String>()
        _viewTmp_0.add("contact")
        viewTables.put("extendedcontactlocaldto", _viewTmp_0)
        val _viewTmp_1: MutableSet<String> = mutableSetOf<String>()
        _viewTmp_1.add("collab_board_item")
        viewTables.put("collabboarditemwithcontactdto", _viewTmp_1)
        val _viewTmp_2: MutableSet<String> = mutableSetOf<String>()
        _viewTmp_2.add("contact")
        viewTables.put("extendedcontactwithcollabcolumnsdto", _viewTmp_2)
        val _viewTmp_3: MutableSet<String> = mutableSetOf<String>()
        _viewTmp_3.add("collab_tag_board_item")
        viewTables.put("collabtagboarditemwithcontactdto", _viewTmp_3)
        val _viewTmp_4: MutableSet<String> = mutableSetOf<String>()
        _viewTmp_4.add("contact")
        viewTables.put("extendedcontactwithcollabtagcolumnsdto", _viewTmp_4)
        val _viewTmp_5: MutableSet<String> = mutableSetOf<String>()
        _viewTmp_5.add("collab_tag_board_item")
        viewTables.put("collabtaglocaldto", _viewTmp_5)
        val _viewTmp_6: MutableSet<String> = mutableSetOf<String>()
        _viewTmp_6.add("contact")
        viewTables.put("extendedcontactwithcollabcontactcontactnoteslocaldto", _viewTmp_6)
        val _viewTmp_7: MutableSet<String> = mutableSetOf<String>()
        _viewTmp_7.add("contact")
        viewTables.put("contactassigneddto", _viewTmp_7)
        // The names after the two maps are every table observers may watch, FTS tables included; a
        // table created in createAllTables but left out here could not be observed.
        return InvalidationTracker(this, shadowTablesMap_0, viewTables, "call", "contact", "contact_fts",
            "contact_number", "enrichment", "missed_call", "assistant_disable_caller", "business_card_assistant_disable_caller",
            "sms_send_time", "collab_board", "collab_board_item", "collab_board_column", "collab_tag_board",
            "collab_tag_board_item", "collab_tag_board_column", "collab_tag_fts", "price_proposal_business_details",
            "price_proposal", "price_proposal_item", "price_proposal_settings", "price_proposal_settings_for_workspace",
            "proforma_invoice", "price_proposal_business_details_for_workspace", "business_card", "business_card_message",
            "selected_phone", "personal_note", "personal_note_fts", "contact_note", "contact_note_fts",
            "contact_disable_lookup_key", "contact_email", "contact_email_fts", "contact_address", "contact_address_fts",
            "contact_url", "contact_url_fts", "board_proposal_sort", "workspace", "task", "reminder", "task_fts", "member",
            "role", "notification", "token", "filter_member", "file", "file_upload_status", "file_download_link",
            "file_fts", "has_meetings_contact_uuid", "custom_field", "custom_field_value")
    }

    /**
     * The getter name and the DAO it returns are paired only by this line: searchDao returns the
     * CollabFileDao held in lazyCollabFileDao.
     */
    public override val searchDao: CollabFileDao get() = lazyCollabFileDao.value

    /**
     * feedbackDao returns the FileDownloadLinkDao from lazyFileDownloadLinkDao.
     */
    public override val feedbackDao: FileDownloadLinkDao get() = lazyFileDownloadLinkDao.value

    /**
     * permissionDao returns the FileUploadStatusDao from lazyFileUploadStatusDao.
     */
    public override val permissionDao: FileUploadStatusDao get() = lazyFileUploadStatusDao.value

    /**
     * numberDao returns the FilterMemberRepository from lazyFilterMemberDao.
     */
    public override val numberDao: FilterMemberRepository get() = lazyFilterMemberDao.value

    /**
     * transcriptDao returns the CollabBoardDao from lazyCollabBoardDao.
     */
    public override val transcriptDao: CollabBoardDao get() = lazyCollabBoardDao.value

    /**
     * favoriteDao returns the CollabBoardItemDao from lazyCollabBoardItemDao.
     */
    public override val favoriteDao: CollabBoardItemDao get() = lazyCollabBoardItemDao.value

    /**
     * avatarDao returns the CollabTagBoardColumnDao from lazyCollabTagBoardColumnDao.
     */
    public override val avatarDao: CollabTagBoardColumnDao get() = lazyCollabTagBoardColumnDao.value

    /**
     * planDao returns the CollabTagBoardItemDao from lazyCollabTagBoardItemDao.
     */
    public override val planDao: CollabTagBoardItemDao get() = lazyCollabTagBoardItemDao.value

    /**
     * draftDao returns the ContactAddressDao2 from lazyContactAddressDao.
     */
    public override val draftDao: ContactAddressDao2 get() = lazyContactAddressDao.value

    /**
     * labelDao returns the ContactDao from lazyContactDao.
     */
    public override val labelDao: ContactDao get() = lazyContactDao.value

    /**
     * Internal, so only code in the same module can call it; returns the ContactEmailRepository
     * from lazyContactEmailRepository.
     */
    internal override val reminderDao: ContactEmailRepository get() = lazyContactEmailRepository.value

    /**
     * scheduleDao returns the ContactNoteDao2 from lazyContactNoteDao.
     */
    public override val scheduleDao: ContactNoteDao2 get() = lazyContactNoteDao.value

    /**
     * messageDao returns the ContactNumberDao from lazyContactNumberDao.
     */
    public override val messageDao: ContactNumberDao get() = lazyContactNumberDao.value

    /**
     * profileDao returns the ContactUrlDao from lazyContactUrlDao.
     */
    public override val profileDao: ContactUrlDao get() = lazyContactUrlDao.value

    /**
     * billingDao returns the CustomFieldDao2 from lazyCustomFieldDao.
     */
    public override val billingDao: CustomFieldDao2 get() = lazyCustomFieldDao.value

    /**
     * sessionDao returns the CustomFieldValueDao from lazyCustomFieldValueDao.
     */
    public override val sessionDao: CustomFieldValueDao get() = lazyCustomFieldValueDao.value

    /**
     * cacheEntryDao returns the DeviceContactDisableDao from lazyDeviceContactDisableDao.
     */
    public override val cacheEntryDao: DeviceContactDisableDao get() = lazyDeviceContactDisableDao.value

    /**
     * taskDao returns the EnrichmentDao from lazyEnrichmentDao, not the TaskDao.
     */
    public override val taskDao: EnrichmentDao get() = lazyEnrichmentDao.value

    /**
     * notificationDao returns the HasMeetingsContactUuidDao from lazyHasMeetingsContactUuidDao,
     * not the NotificationDao.
     */
    public override val notificationDao: HasMeetingsContactUuidDao get() = lazyHasMeetingsContactUuidDao.value

    /**
     * callHistoryDao returns the BoardProposalSortDao from lazyBoardProposalSortDao.
     */
    public override val callHistoryDao: BoardProposalSortDao get() = lazyBoardProposalSortDao.value

    /**
     * settingsDao returns the MemberRoleDao from lazyMemberRoleDao.
     */
    public override val settingsDao: MemberRoleDao get() = lazyMemberRoleDao.value

    /**
     * workspaceDao returns the MissedCallDao from lazyMissedCallDao.
     */
    public override val workspaceDao: MissedCallDao get() = lazyMissedCallDao.value

    /**
     * userDao returns the NotificationDao from lazyNotificationDao.
     */
    public override val userDao: NotificationDao get() = lazyNotificationDao.value

    /**
     * syncDao returns the PersonalNoteDao2 from lazyPersonalNoteDao.
     */
    public override val syncDao: PersonalNoteDao2 get() = lazyPersonalNoteDao.value

    /**
     * cacheDao returns the PhoneSelectionStore from lazyPhoneSelectionStore.
     */
    public override val cacheDao: PhoneSelectionStore get() = lazyPhoneSelectionStore.value

    /**
     * deviceDao returns the SmsSendTimeDao from lazySmsSendTimeDao.
     */
    public override val deviceDao: SmsSendTimeDao get() = lazySmsSendTimeDao.value

    /**
     * Internal getter returning the TeamMemberDao from lazyTeamMemberDao.
     */
    internal override val reportDao: TeamMemberDao get() = lazyTeamMemberDao.value

    /**
     * simDao returns the WorkspaceTokenStore from lazyWorkspaceTokenStore.
     */
    public override val simDao: WorkspaceTokenStore get() = lazyWorkspaceTokenStore.value

    /**
     * Internal getter returning the WorkspaceService from lazyWorkspaceService.
     */
    internal override val logDao: WorkspaceService get() = lazyWorkspaceService.value

    /**
     * reminderRecordDao returns the ReminderRepository from lazyReminderRepository.
     */
    public override val reminderRecordDao: ReminderRepository get() = lazyReminderRepository.value

    /**
     * recordingDao returns the PriceProposalDao from lazyPriceProposalDao.
     */
    public override val recordingDao: PriceProposalDao get() = lazyPriceProposalDao.value

    /**
     * tagDao returns the ProposalSettingsForWorkspaceDao from lazyProposalSettingsForWorkspaceDao.
     */
    public override val tagDao: ProposalSettingsForWorkspaceDao get() = lazyProposalSettingsForWorkspaceDao.value

    /**
     * accountDao returns the ProformaInvoiceDao from lazyProformaInvoiceDao.
     */
    public override val accountDao: ProformaInvoiceDao get() = lazyProformaInvoiceDao.value

    /**
     * analyticsDao returns the TaskDao from lazyTaskDao.
     */
    public override val analyticsDao: TaskDao get() = lazyTaskDao.value

    /**
     * appStateDao returns the AssistantDisableCallerDao2 from lazyAssistantDisableCallerDao.
     */
    public override val appStateDao: AssistantDisableCallerDao2 get() = lazyAssistantDisableCallerDao.value

    /**
     * boardWorkspaceDao returns the CollabTagBoardDao held in lazyBoardDao.
     */
    public override val boardWorkspaceDao: CollabTagBoardDao get() = lazyBoardDao.value

    /**
     * Returns the BusinessCardDisableCallerDao from the field of the same name; the first call
     * builds it.
     */
    public override val businessCardDisableCallerDao: BusinessCardDisableCallerDao get() = lazyBusinessCardDisableCallerDao.value

    /**
     * Returns the BusinessCardMessageDao built by createBusinessCardMessageDao.
     */
    public override val businessCardMessageDao: BusinessCardMessageDao get() = lazyBusinessCardMessageDao.value

    /**
     * Returns the BusinessCardRepository2 built by createBusinessCardRepository.
     */
    public override val businessCardRepository: BusinessCardRepository2 get() = lazyBusinessCardRepository.value

    /**
     * Returns the CallInfoDao built by createCallInfoDao.
     */
    public override val callInfoDao: CallInfoDao get() = lazyCallInfoDao.value

    /**
     * Returns the CollabBoardColumnDao built by createCollabBoardColumnDao.
     */
    public override val collabBoardColumnDao: CollabBoardColumnDao get() = lazyCollabBoardColumnDao.value

    /**
     * Deletes every row from the tables listed while leaving the schema, triggers and
     * room_master_table in place.
     */
    public override fun clearAllTables() {
        // true tells performClear that the schema has foreign keys. FTS tables are listed next to
        // their content tables, so index entries are cleared along with the rows they point at.
        super.performClear(true, "call", "contact", "contact_fts", "contact_number", "enrichment",
            "missed_call", "assistant_disable_caller", "business_card_assistant_disable_caller",
            "sms_send_time", "collab_board", "collab_board_item", "collab_board_column",
            "collab_tag_board", "collab_tag_board_item", "collab_tag_board_column", "collab_tag_fts",
            "price_proposal_business_details", "price_proposal", "price_proposal_item",
            "price_proposal_settings", "price_proposal_settings_for_workspace", "proforma_invoice",
            "price_proposal_business_details_for_workspace", "business_card", "business_card_message",
            "selected_phone", "personal_note", "personal_note_fts", "contact_note", "contact_note_fts",
            "contact_disable_lookup_key", "contact_email", "contact_email_fts", "contact_address",
            "contact_address_fts", "contact_url", "contact_url_fts", "board_proposal_sort", "workspace",
            "task", "reminder", "task_fts", "member", "role", "notification", "token", "filter_member",
            "file", "file_upload_status", "file_download_link", "file_fts", "has_meetings_contact_uuid",
            "custom_field", "custom_field_value")
    }

    /**
     * Keys are the DAO types the fields expose; each value is the list the matching class returns
     * from the function called on it, and EnrichmentDao gets an empty list. Room looks entries up
     * by these keys when the database is built, so a key must be the same type the getter returns.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // emptyList means EnrichmentDao needs no converters.
        _typeConvertersMap.put(EnrichmentDao::class, emptyList())
        // The value for CallInfoDao comes from CallInfoDaoImpl.getDependencies.
        _typeConvertersMap.put(CallInfoDao::class, CallInfoDaoImpl.getDependencies())
        // Key ContactNoteDao2 paired with the list from ContactNoteDao, the class built for that
        // field.
        _typeConvertersMap.put(ContactNoteDao2::class, ContactNoteDao.getRequiredConverters())
        // Key PersonalNoteDao2 paired with PersonalNoteDao.getSupportedTypes.
        _typeConvertersMap.put(PersonalNoteDao2::class, PersonalNoteDao.getSupportedTypes())
        _typeConvertersMap.put(ContactDao::class, ContactDaoImpl.getRequiredConverters())
        // For ContactNumberDao the list comes from getEntityClasses on ContactNumberDaoImpl.
        _typeConvertersMap.put(ContactNumberDao::class, ContactNumberDaoImpl.getEntityClasses())
        _typeConvertersMap.put(MissedCallDao::class, MissedCallRoomDao.getRequiredConverters())
        // Key AssistantDisableCallerDao2 with the list from
        // AssistantDisableCallerDao3.getKnownAnnotationClasses.
        _typeConvertersMap.put(AssistantDisableCallerDao2::class,
                AssistantDisableCallerDao3.getKnownAnnotationClasses())
        // Key DeviceContactDisableDao with the list from DisabledLookupKeyRoomDao.
        _typeConvertersMap.put(DeviceContactDisableDao::class, DisabledLookupKeyRoomDao.getRequiredConverters())
        // Key HasMeetingsContactUuidDao with the list from
        // HasMeetingsContactDaoImpl.getDependencies.
        _typeConvertersMap.put(HasMeetingsContactUuidDao::class, HasMeetingsContactDaoImpl.getDependencies())
        _typeConvertersMap.put(BusinessCardDisableCallerDao::class,
                BusinessCardDisableCallerDaoImpl.getRequiredConverters())
        // Key SmsSendTimeDao with SmsSendTimeDaoImpl.getTableDependencies.
        _typeConvertersMap.put(SmsSendTimeDao::class, SmsSendTimeDaoImpl.getTableDependencies())
        _typeConvertersMap.put(CollabBoardDao::class, CollabBoardDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(CollabBoardItemDao::class, CollabBoardItemDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(CollabBoardColumnDao::class, CollabBoardColumnDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(CollabTagBoardItemDao::class, CollabTagBoardItemDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(CollabTagBoardColumnDao::class, CollabTagBoardColumnDaoImpl.getRequiredConverters())
        // Key CollabTagBoardDao with the list from BoardDaoImpl2, the class behind lazyBoardDao.
        _typeConvertersMap.put(CollabTagBoardDao::class, BoardDaoImpl2.getRequiredConverters())
        _typeConvertersMap.put(BoardProposalSortDao::class, BoardProposalSortDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PriceProposalDao::class, PriceProposalDaoImpl2.getRequiredConverters())
        // Key ProposalSettingsForWorkspaceDao with the list from
        // ProposalSettingsForWorkspaceDaoImpl.getAutoMigrationSpecs.
        _typeConvertersMap.put(ProposalSettingsForWorkspaceDao::class,
                ProposalSettingsForWorkspaceDaoImpl.getAutoMigrationSpecs())
        // Key ProformaInvoiceDao with ProformaInvoiceDaoImpl.getRequiredEntities.
        _typeConvertersMap.put(ProformaInvoiceDao::class, ProformaInvoiceDaoImpl.getRequiredEntities())
        _typeConvertersMap.put(BusinessCardRepository2::class, BusinessCardRepositoryImpl.getRequiredConverters())
        _typeConvertersMap.put(BusinessCardMessageDao::class, BusinessCardMessageDaoImpl2.getRequiredConverters())
        _typeConvertersMap.put(PhoneSelectionStore::class, PhoneSelectionStoreImpl.getRequiredConverters())
        // Key ContactEmailRepository with the list from ContactEmailDaoImpl.
        _typeConvertersMap.put(ContactEmailRepository::class, ContactEmailDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(ContactAddressDao2::class, ContactAddressDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(ContactUrlDao::class, ContactUrlDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(WorkspaceService::class, WorkspaceServiceImpl.getRequiredConverters())
        _typeConvertersMap.put(WorkspaceTokenStore::class, WorkspaceTokenStoreImpl.getRequiredConverters())
        _typeConvertersMap.put(TeamMemberDao::class, TeamMemberDaoImpl.getRequiredConverters())
        // FilterMemberRepository and MemberRoleDao: their converters are checked whenever the
        // database is built.
        _typeConvertersMap.put(FilterMemberRepository::class, FilterMemberDaoImpl.getRequiredConverters())
        // Key MemberRoleDao with the list from MemberRoleDao2.getDependencies.
        _typeConvertersMap.put(MemberRoleDao::class, MemberRoleDao2.getDependencies())
        _typeConvertersMap.put(TaskDao::class, TaskDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(ReminderRepository::class, ReminderDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(NotificationDao::class, NotificationDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(CollabFileDao::class, CollabFileDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(FileUploadStatusDao::class, FileUploadStatusDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(FileDownloadLinkDao::class, FileDownloadLinkDao2.getRequiredConverters())
        // Key CustomFieldDao2 with the list from CustomFieldDao.getKClassList.
        _typeConvertersMap.put(CustomFieldDao2::class, CustomFieldDao.getKClassList())
        // Key CustomFieldValueDao with CustomFieldValueDaoImpl.getEntityClasses; this is the last
        // entry before the map is returned.
        _typeConvertersMap.put(CustomFieldValueDao::class, CustomFieldValueDaoImpl.getEntityClasses())
        // The map is built anew on each call.
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, so Room requires no auto-migration spec instances from the builder.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Ignores autoMigrationSpecs and returns an empty list, so any move between schema versions
     * relies on migrations given to the builder or on its fallback, and ends with
     * onValidateSchema.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }
}


/**
 * Private to this file, so only the lazy field uses it; it passes the database so the DAO runs its
 * queries on this instance's connections.
 */
private fun createEnrichmentDao(impl: AppDatabase_Impl): EnrichmentDao_Impl = EnrichmentDao_Impl(impl)
/**
 * Builds the CallInfoDaoImpl for lazyCallInfoDao.
 */
private fun createCallInfoDao(impl: AppDatabase_Impl): CallInfoDaoImpl = CallInfoDaoImpl(impl)
/**
 * Builds ContactNoteDao for the field typed ContactNoteDao2.
 */
private fun createContactNoteDao2(impl: AppDatabase_Impl): ContactNoteDao = ContactNoteDao(impl)
/**
 * Builds PersonalNoteDao for the field typed PersonalNoteDao2.
 */
private fun createPersonalNoteDao2(impl: AppDatabase_Impl): PersonalNoteDao = PersonalNoteDao(impl)
/**
 * Builds the ContactDaoImpl for lazyContactDao.
 */
private fun createContactDao(impl: AppDatabase_Impl): ContactDaoImpl = ContactDaoImpl(impl)
/**
 * Builds the ContactNumberDaoImpl for lazyContactNumberDao.
 */
private fun createContactNumberDao(impl: AppDatabase_Impl): ContactNumberDaoImpl = ContactNumberDaoImpl(impl)
/**
 * Builds MissedCallRoomDao for the field typed MissedCallDao.
 */
private fun createMissedCallRoomDao(impl: AppDatabase_Impl): MissedCallRoomDao = MissedCallRoomDao(impl)
/**
 * Builds AssistantDisableCallerDao3 for the field typed AssistantDisableCallerDao2.
 */
private fun createAssistantDisableCallerDao(impl: AppDatabase_Impl): AssistantDisableCallerDao3 = AssistantDisableCallerDao3(impl)
/**
 * Builds DisabledLookupKeyRoomDao for the field typed DeviceContactDisableDao.
 */
private fun createDisabledLookupKeyRoomDao(impl: AppDatabase_Impl): DisabledLookupKeyRoomDao = DisabledLookupKeyRoomDao(impl)
/**
 * Builds HasMeetingsContactDaoImpl for lazyHasMeetingsContactUuidDao.
 */
private fun createHasMeetingsContactDao(impl: AppDatabase_Impl): HasMeetingsContactDaoImpl = HasMeetingsContactDaoImpl(impl)
/**
 * Builds the BusinessCardDisableCallerDaoImpl for its lazy field.
 */
private fun createBusinessCardDisableCallerDao(impl: AppDatabase_Impl): BusinessCardDisableCallerDaoImpl = BusinessCardDisableCallerDaoImpl(impl)
/**
 * Builds the SmsSendTimeDaoImpl for lazySmsSendTimeDao.
 */
private fun createSmsSendTimeDao(impl: AppDatabase_Impl): SmsSendTimeDaoImpl = SmsSendTimeDaoImpl(impl)
/**
 * Builds the CollabBoardDaoImpl for lazyCollabBoardDao.
 */
private fun createCollabBoardDao(impl: AppDatabase_Impl): CollabBoardDaoImpl = CollabBoardDaoImpl(impl)
/**
 * Builds the CollabBoardItemDaoImpl for lazyCollabBoardItemDao.
 */
private fun createCollabBoardItemDao(impl: AppDatabase_Impl): CollabBoardItemDaoImpl = CollabBoardItemDaoImpl(impl)
/**
 * Builds the CollabBoardColumnDaoImpl for lazyCollabBoardColumnDao.
 */
private fun createCollabBoardColumnDao(impl: AppDatabase_Impl): CollabBoardColumnDaoImpl = CollabBoardColumnDaoImpl(impl)
/**
 * Builds the CollabTagBoardItemDaoImpl for lazyCollabTagBoardItemDao.
 */
private fun createCollabTagBoardItemDao(impl: AppDatabase_Impl): CollabTagBoardItemDaoImpl = CollabTagBoardItemDaoImpl(impl)
/**
 * Builds the CollabTagBoardColumnDaoImpl for lazyCollabTagBoardColumnDao.
 */
private fun createCollabTagBoardColumnDao(impl: AppDatabase_Impl): CollabTagBoardColumnDaoImpl = CollabTagBoardColumnDaoImpl(impl)
/**
 * Builds BoardDaoImpl2 for lazyBoardDao, typed CollabTagBoardDao.
 */
private fun createBoardDao(impl: AppDatabase_Impl): BoardDaoImpl2 = BoardDaoImpl2(impl)
/**
 * Builds the BoardProposalSortDaoImpl for lazyBoardProposalSortDao.
 */
private fun createBoardProposalSortDao(impl: AppDatabase_Impl): BoardProposalSortDaoImpl = BoardProposalSortDaoImpl(impl)
/**
 * Builds PriceProposalDaoImpl2 for lazyPriceProposalDao.
 */
private fun createPriceProposalDao(impl: AppDatabase_Impl): PriceProposalDaoImpl2 = PriceProposalDaoImpl2(impl)
/**
 * Builds the ProposalSettingsForWorkspaceDaoImpl for its lazy field.
 */
private fun createProposalSettingsForWorkspaceDao(impl: AppDatabase_Impl): ProposalSettingsForWorkspaceDaoImpl = ProposalSettingsForWorkspaceDaoImpl(impl)
/**
 * Builds the ProformaInvoiceDaoImpl for lazyProformaInvoiceDao.
 */
private fun createProformaInvoiceDao(impl: AppDatabase_Impl): ProformaInvoiceDaoImpl = ProformaInvoiceDaoImpl(impl)
/**
 * Builds BusinessCardRepositoryImpl for the field typed BusinessCardRepository2.
 */
private fun createBusinessCardRepository(impl: AppDatabase_Impl): BusinessCardRepositoryImpl = BusinessCardRepositoryImpl(impl)
/**
 * Builds BusinessCardMessageDaoImpl2 for lazyBusinessCardMessageDao.
 */
private fun createBusinessCardMessageDao(impl: AppDatabase_Impl): BusinessCardMessageDaoImpl2 = BusinessCardMessageDaoImpl2(impl)
/**
 * Builds the PhoneSelectionStoreImpl for lazyPhoneSelectionStore.
 */
private fun createPhoneSelectionStore(impl: AppDatabase_Impl): PhoneSelectionStoreImpl = PhoneSelectionStoreImpl(impl)
/**
 * Builds ContactEmailDaoImpl for the field typed ContactEmailRepository.
 */
private fun createContactEmailRepository(impl: AppDatabase_Impl): ContactEmailDaoImpl = ContactEmailDaoImpl(impl)
/**
 * Builds ContactAddressDaoImpl for the field typed ContactAddressDao2.
 */
private fun createContactAddressDao(impl: AppDatabase_Impl): ContactAddressDaoImpl = ContactAddressDaoImpl(impl)
/**
 * Builds the ContactUrlDaoImpl for lazyContactUrlDao.
 */
private fun createContactUrlDao(impl: AppDatabase_Impl): ContactUrlDaoImpl = ContactUrlDaoImpl(impl)
/**
 * Builds the WorkspaceServiceImpl for lazyWorkspaceService.
 */
private fun createWorkspaceService(impl: AppDatabase_Impl): WorkspaceServiceImpl = WorkspaceServiceImpl(impl)
/**
 * Builds the WorkspaceTokenStoreImpl for lazyWorkspaceTokenStore.
 */
private fun createWorkspaceTokenStore(impl: AppDatabase_Impl): WorkspaceTokenStoreImpl = WorkspaceTokenStoreImpl(impl)
/**
 * Builds the TeamMemberDaoImpl for lazyTeamMemberDao.
 */
private fun createTeamMemberDao(impl: AppDatabase_Impl): TeamMemberDaoImpl = TeamMemberDaoImpl(impl)
/**
 * Builds the TaskDaoImpl for lazyTaskDao.
 */
private fun createTaskDao(impl: AppDatabase_Impl): TaskDaoImpl = TaskDaoImpl(impl)
/**
 * Builds ReminderDaoImpl for the field typed ReminderRepository.
 */
private fun createReminderRepository(impl: AppDatabase_Impl): ReminderDaoImpl = ReminderDaoImpl(impl)
/**
 * Builds the NotificationDaoImpl for lazyNotificationDao.
 */
private fun createNotificationDao(impl: AppDatabase_Impl): NotificationDaoImpl = NotificationDaoImpl(impl)
/**
 * Builds the CollabFileDaoImpl for lazyCollabFileDao.
 */
private fun createCollabFileDao(impl: AppDatabase_Impl): CollabFileDaoImpl = CollabFileDaoImpl(impl)
/**
 * Builds the FileUploadStatusDaoImpl for lazyFileUploadStatusDao.
 */
private fun createFileUploadStatusDao(impl: AppDatabase_Impl): FileUploadStatusDaoImpl = FileUploadStatusDaoImpl(impl)
/**
 * Builds FileDownloadLinkDao2 for the field typed FileDownloadLinkDao.
 */
private fun createFileDownloadLinkDao(impl: AppDatabase_Impl): FileDownloadLinkDao2 = FileDownloadLinkDao2(impl)
/**
 * Builds CustomFieldDao for the field typed CustomFieldDao2.
 */
private fun createCustomFieldDao2(impl: AppDatabase_Impl): CustomFieldDao = CustomFieldDao(impl)
/**
 * Builds the CustomFieldValueDaoImpl for lazyCustomFieldValueDao.
 */
private fun createCustomFieldValueDao(impl: AppDatabase_Impl): CustomFieldValueDaoImpl = CustomFieldValueDaoImpl(impl)
/**
 * Builds FilterMemberDaoImpl for the field typed FilterMemberRepository.
 */
private fun createFilterMemberDao(impl: AppDatabase_Impl): FilterMemberDaoImpl = FilterMemberDaoImpl(impl)
/**
 * Builds MemberRoleDao2 for the field typed MemberRoleDao; like every helper here, it is called at
 * most once per database, from its lazy field.
 */
private fun createMemberRoleDao(impl: AppDatabase_Impl): MemberRoleDao2 = MemberRoleDao2(impl)
