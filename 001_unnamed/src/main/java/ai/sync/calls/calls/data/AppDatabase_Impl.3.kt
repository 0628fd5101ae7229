package ai.sync.calls.calls.data

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import unnamed.AssistantDisableCallerDao2
import unnamed.AssistantDisableCallerDaoImpl
import unnamed.BoardDao2
import unnamed.BoardDaoImpl2
import unnamed.BoardProposalSortDao
import unnamed.BoardProposalSortDaoImpl
import unnamed.BusinessCardDisableCallerDao
import unnamed.BusinessCardDisableCallerDaoImpl
import unnamed.BusinessCardMessageDao
import unnamed.BusinessCardMessageDaoImpl2
import unnamed.BusinessCardRepository
import unnamed.BusinessCardRepository2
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
import unnamed.CollabTagBoardItemDao
import unnamed.CollabTagBoardItemDaoImpl
import unnamed.ContactAddressDao2
import unnamed.ContactAddressDaoImpl
import unnamed.ContactDao
import unnamed.ContactDaoImpl
import unnamed.ContactEmailDaoImpl
import unnamed.ContactEmailRepository
import unnamed.ContactNoteDao2
import unnamed.ContactNoteDaoImpl
import unnamed.ContactNumberDao
import unnamed.ContactNumberDaoImpl
import unnamed.ContactUrlDao
import unnamed.ContactUrlDaoImpl
import unnamed.CustomFieldDao2
import unnamed.CustomFieldDaoImpl
import unnamed.CustomFieldValueDao
import unnamed.CustomFieldValueDaoImpl
import unnamed.DeviceContactDisableDao
import unnamed.DisabledLookupKeyRoomDao
import unnamed.EnrichmentDao
import unnamed.EnrichmentDaoImpl
import unnamed.FileDownloadLinkDao
import unnamed.FileDownloadLinkDaoImpl
import unnamed.FileUploadStatusDao
import unnamed.FileUploadStatusDaoImpl
import unnamed.FilterMemberDaoImpl
import unnamed.FilterMemberRepository
import unnamed.HasMeetingsContactDaoImpl
import unnamed.HasMeetingsContactUuidDao
import unnamed.MemberRoleDao
import unnamed.MemberRoleDao2
import unnamed.MissedCallDao
import unnamed.MissedCallRoomDaoImpl
import unnamed.NotificationDao
import unnamed.NotificationDaoImpl
import unnamed.PersonalNoteDao2
import unnamed.PersonalNoteDaoImpl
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
import kotlin.reflect.KClass

// This file shows part of the AppDatabase_Impl class: the lazily created DAO fields and their
// getters, the converter and table metadata, and the database setup. It uses these helpers,
// which are declared in other parts:
// fun createEnrichmentDao(impl: AppDatabase_Impl): EnrichmentDaoImpl
// fun createCallInfoDao(impl: AppDatabase_Impl): CallInfoDaoImpl
// fun createContactNoteDao2(impl: AppDatabase_Impl): ContactNoteDaoImpl
// fun createPersonalNoteDao2(impl: AppDatabase_Impl): PersonalNoteDaoImpl
// fun createContactDao(impl: AppDatabase_Impl): ContactDaoImpl
// fun createContactNumberDao(impl: AppDatabase_Impl): ContactNumberDaoImpl
// fun createMissedCallRoomDao(impl: AppDatabase_Impl): MissedCallRoomDaoImpl
// fun createAssistantDisableCallerDao(impl: AppDatabase_Impl): AssistantDisableCallerDaoImpl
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
// fun createBusinessCardRepository(impl: AppDatabase_Impl): BusinessCardRepository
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
// fun createFileDownloadLinkDao(impl: AppDatabase_Impl): FileDownloadLinkDaoImpl
// fun createCustomFieldDao2(impl: AppDatabase_Impl): CustomFieldDaoImpl
// fun createCustomFieldValueDao(impl: AppDatabase_Impl): CustomFieldValueDaoImpl
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built once, on first use, and then reused for the lifetime of this database
     * object. The default lazy is synchronized, so two threads asking at the same moment still
     * share one instance. Every DAO receives this database, so it cannot outlive it in any useful
     * way. None of these fields is created just by opening the database.
     */
    public val lazyEnrichmentDao: Lazy<EnrichmentDao> = lazy {
        createEnrichmentDao(this)
    }

    public val lazyCallInfoDao: Lazy<CallInfoDao> = lazy {
        createCallInfoDao(this)
    }

    public val lazyContactNoteDao: Lazy<ContactNoteDao2> = lazy {
        createContactNoteDao2(this)
    }

    /**
     * This DAO is built here, and its converters are declared below, but this part of the class
     * exposes no getter that returns it.
     */
    public val lazyPersonalNoteDao: Lazy<PersonalNoteDao2> = lazy {
        createPersonalNoteDao2(this)
    }

    public val lazyContactDao: Lazy<ContactDao> = lazy {
        createContactDao(this)
    }

    public val lazyContactNumberDao: Lazy<ContactNumberDao> = lazy {
        createContactNumberDao(this)
    }

    public val lazyMissedCallDao: Lazy<MissedCallDao> = lazy {
        createMissedCallRoomDao(this)
    }

    public val lazyAssistantDisableCallerDao: Lazy<AssistantDisableCallerDao2> = lazy {
        createAssistantDisableCallerDao(this)
    }

    public val lazyDeviceContactDisableDao: Lazy<DeviceContactDisableDao> = lazy {
        createDisabledLookupKeyRoomDao(this)
    }

    public val lazyHasMeetingsContactUuidDao: Lazy<HasMeetingsContactUuidDao> = lazy {
        createHasMeetingsContactDao(this)
    }

    public val lazyBusinessCardDisableCallerDao: Lazy<BusinessCardDisableCallerDao> = lazy {
        createBusinessCardDisableCallerDao(this)
    }

    public val lazySmsSendTimeDao: Lazy<SmsSendTimeDao> = lazy {
        createSmsSendTimeDao(this)
    }

    public val lazyCollabBoardDao: Lazy<CollabBoardDao> = lazy {
        createCollabBoardDao(this)
    }

    public val lazyCollabBoardItemDao: Lazy<CollabBoardItemDao> = lazy {
        createCollabBoardItemDao(this)
    }

    public val lazyCollabBoardColumnDao: Lazy<CollabBoardColumnDao> = lazy {
        createCollabBoardColumnDao(this)
    }

    public val lazyCollabTagBoardItemDao: Lazy<CollabTagBoardItemDao> = lazy {
        createCollabTagBoardItemDao(this)
    }

    public val lazyCollabTagBoardColumnDao: Lazy<CollabTagBoardColumnDao> = lazy {
        createCollabTagBoardColumnDao(this)
    }

    public val lazyBoardDao: Lazy<BoardDao2> = lazy {
        createBoardDao(this)
    }

    public val lazyBoardProposalSortDao: Lazy<BoardProposalSortDao> = lazy {
        createBoardProposalSortDao(this)
    }

    public val lazyPriceProposalDao: Lazy<PriceProposalDao> = lazy {
        createPriceProposalDao(this)
    }

    public val lazyProposalSettingsForWorkspaceDao: Lazy<ProposalSettingsForWorkspaceDao> = lazy {
        createProposalSettingsForWorkspaceDao(this)
    }

    public val lazyProformaInvoiceDao: Lazy<ProformaInvoiceDao> = lazy {
        createProformaInvoiceDao(this)
    }

    public val lazyBusinessCardRepository: Lazy<BusinessCardRepository2> = lazy {
        createBusinessCardRepository(this)
    }

    public val lazyBusinessCardMessageDao: Lazy<BusinessCardMessageDao> = lazy {
        createBusinessCardMessageDao(this)
    }

    public val lazyPhoneSelectionStore: Lazy<PhoneSelectionStore> = lazy {
        createPhoneSelectionStore(this)
    }

    public val lazyContactEmailRepository: Lazy<ContactEmailRepository> = lazy {
        createContactEmailRepository(this)
    }

    public val lazyContactAddressDao: Lazy<ContactAddressDao2> = lazy {
        createContactAddressDao(this)
    }

    public val lazyContactUrlDao: Lazy<ContactUrlDao> = lazy {
        createContactUrlDao(this)
    }

    public val lazyWorkspaceService: Lazy<WorkspaceService> = lazy {
        createWorkspaceService(this)
    }

    public val lazyWorkspaceTokenStore: Lazy<WorkspaceTokenStore> = lazy {
        createWorkspaceTokenStore(this)
    }

    public val lazyTeamMemberDao: Lazy<TeamMemberDao> = lazy {
        createTeamMemberDao(this)
    }

    public val lazyTaskDao: Lazy<TaskDao> = lazy {
        createTaskDao(this)
    }

    public val lazyReminderRepository: Lazy<ReminderRepository> = lazy {
        createReminderRepository(this)
    }

    public val lazyNotificationDao: Lazy<NotificationDao> = lazy {
        createNotificationDao(this)
    }

    public val lazyCollabFileDao: Lazy<CollabFileDao> = lazy {
        createCollabFileDao(this)
    }

    public val lazyFileUploadStatusDao: Lazy<FileUploadStatusDao> = lazy {
        createFileUploadStatusDao(this)
    }

    public val lazyFileDownloadLinkDao: Lazy<FileDownloadLinkDao> = lazy {
        createFileDownloadLinkDao(this)
    }

    public val lazyCustomFieldDao: Lazy<CustomFieldDao2> = lazy {
        createCustomFieldDao2(this)
    }

    public val lazyCustomFieldValueDao: Lazy<CustomFieldValueDao> = lazy {
        createCustomFieldValueDao(this)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Maps each FTS table to the table it indexes. An observer registered on an FTS table is
        // also subscribed to the mapped table, so writes to the base rows reach queries that
        // search the index. For example, an insert into "contact" notifies a query that reads
        // "contact_fts". An FTS table missing from this map only fires on direct writes to itself.
        val shadowTablesMap_0: MutableMap<String, String> = mutableMapOf()
        shadowTablesMap_0.put("contact_fts", "contact")
        // This FTS table indexes "collab_tag_board_column", not "collab_tag_board". Observers of
        // "collab_tag_fts" are therefore notified by writes to the column table only.
        shadowTablesMap_0.put("collab_tag_fts", "collab_tag_board_column")
        shadowTablesMap_0.put("personal_note_fts", "personal_note")
        shadowTablesMap_0.put("contact_note_fts", "contact_note")
        shadowTablesMap_0.put("contact_email_fts", "contact_email")
        shadowTablesMap_0.put("contact_address_fts", "contact_address")
        shadowTablesMap_0.put("contact_url_fts", "contact_url")
        shadowTablesMap_0.put("task_fts", "task")
        shadowTablesMap_0.put("file_fts", "file")
        // Maps each database view to the tables its rows come from, because a view has no triggers
        // of its own. Each view here depends on exactly one table. A query on "contactassigneddto"
        // is re-run when "contact" changes, even if the view also reads other tables. If a view
        // starts depending on another table, add that table to its set, or its observers will miss
        // those changes. The keys are lower-case view names and must stay that way for the tracker
        // to match them.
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
        // The tables are passed by position, and the tracker numbers them in that order. This list
        // and the one in clearAllTables name the same 54 tables in the same order. A table added
        // to the schema must be added to both, or observers on it are never notified and it
        // survives clearing. The FTS tables appear here as well as in the shadow map, so they can
        // be observed by name.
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
     * Every getter returns the same instance on each call, so callers may cache it or fetch it
     * again at no cost. The first call on any thread pays the construction cost of that DAO.
     */
    public override fun getEnrichmentDao(): EnrichmentDao = lazyEnrichmentDao.value

    public override fun getCallInfoDao(): CallInfoDao = lazyCallInfoDao.value

    public override fun getContactNoteDao(): ContactNoteDao2 = lazyContactNoteDao.value

    public override fun getContactDao(): ContactDao = lazyContactDao.value

    public override fun getContactNumberDao(): ContactNumberDao = lazyContactNumberDao.value

    public override fun getAssistantDisableCallerDao(): AssistantDisableCallerDao2 =
            lazyAssistantDisableCallerDao.value

    /**
     * The getter name and the returned type differ. It returns the DeviceContactDisableDao held in
     * lazyDeviceContactDisableDao, which is built by createDisabledLookupKeyRoomDao.
     */
    public override fun getDisabledLookupKeyRoomDao(): DeviceContactDisableDao = lazyDeviceContactDisableDao.value

    public override fun getBusinessCardDisableCallerDao(): BusinessCardDisableCallerDao =
            lazyBusinessCardDisableCallerDao.value

    public override fun getSmsSendTimeDao(): SmsSendTimeDao = lazySmsSendTimeDao.value

    public override fun getCollabBoardDao(): CollabBoardDao = lazyCollabBoardDao.value

    public override fun getCollabBoardItemDao(): CollabBoardItemDao = lazyCollabBoardItemDao.value

    public override fun getCollabBoardColumnDao(): CollabBoardColumnDao = lazyCollabBoardColumnDao.value

    public override fun getCollabTagBoardItemDao(): CollabTagBoardItemDao = lazyCollabTagBoardItemDao.value

    public override fun getCollabTagBoardColumnDao(): CollabTagBoardColumnDao = lazyCollabTagBoardColumnDao.value

    public override fun getBoardDao(): BoardDao2 = lazyBoardDao.value

    public override fun getBoardProposalSortDao(): BoardProposalSortDao = lazyBoardProposalSortDao.value

    public override fun getProposalSettingsForWorkspaceDao(): ProposalSettingsForWorkspaceDao =
            lazyProposalSettingsForWorkspaceDao.value

    public override fun getProformaInvoiceDao(): ProformaInvoiceDao = lazyProformaInvoiceDao.value

    public override fun getBusinessCardRepository(): BusinessCardRepository2 = lazyBusinessCardRepository.value

    public override fun getBusinessCardMessageDao(): BusinessCardMessageDao = lazyBusinessCardMessageDao.value

    public override fun getPhoneSelectionStore(): PhoneSelectionStore = lazyPhoneSelectionStore.value

    public override fun getContactEmailRepository(): ContactEmailRepository = lazyContactEmailRepository.value

    public override fun getContactAddressDao(): ContactAddressDao2 = lazyContactAddressDao.value

    public override fun getContactUrlDao(): ContactUrlDao = lazyContactUrlDao.value

    public override fun getWorkspaceService(): WorkspaceService = lazyWorkspaceService.value

    public override fun getWorkspaceTokenStore(): WorkspaceTokenStore = lazyWorkspaceTokenStore.value

    public override fun getTeamMemberDao(): TeamMemberDao = lazyTeamMemberDao.value

    public override fun getTaskDao(): TaskDao = lazyTaskDao.value

    public override fun getReminderRepository(): ReminderRepository = lazyReminderRepository.value

    public override fun getCustomFieldDao(): CustomFieldDao2 = lazyCustomFieldDao.value

    public override fun getCustomFieldValueDao(): CustomFieldValueDao = lazyCustomFieldValueDao.value

    /**
     * Deletes every row from every listed table but keeps the schema and version, so no migration
     * runs on the next open. Data in a table left out of the list remains after this call.
     */
    public override fun clearAllTables() {
        // The first argument declares that the schema has foreign keys. Room then defers foreign
        // key checks until the clearing transaction commits, so rows can be deleted table by table
        // in the listed order without tripping a parent–child constraint midway. FTS tables are
        // listed explicitly because deleting the base rows does not empty them.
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
     * Tells Room which type-converter classes each DAO needs. When the database is built, Room
     * uses this to check that every converter supplied to the builder is one the generated code
     * can use. Each value comes from the matching generated class's create(). An empty list means
     * that DAO needs no converter.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(EnrichmentDao::class, EnrichmentDaoImpl.create())
        _typeConvertersMap.put(CallInfoDao::class, CallInfoDaoImpl.create())
        _typeConvertersMap.put(ContactNoteDao2::class, ContactNoteDaoImpl.create())
        _typeConvertersMap.put(PersonalNoteDao2::class, PersonalNoteDaoImpl.create())
        _typeConvertersMap.put(ContactDao::class, ContactDaoImpl.create())
        _typeConvertersMap.put(ContactNumberDao::class, ContactNumberDaoImpl.create())
        _typeConvertersMap.put(MissedCallDao::class, MissedCallRoomDaoImpl.create())
        _typeConvertersMap.put(AssistantDisableCallerDao2::class,
                AssistantDisableCallerDaoImpl.create())
        _typeConvertersMap.put(DeviceContactDisableDao::class, DisabledLookupKeyRoomDao.create())
        _typeConvertersMap.put(HasMeetingsContactUuidDao::class, HasMeetingsContactDaoImpl.create())
        _typeConvertersMap.put(BusinessCardDisableCallerDao::class,
                BusinessCardDisableCallerDaoImpl.create())
        _typeConvertersMap.put(SmsSendTimeDao::class, SmsSendTimeDaoImpl.create())
        _typeConvertersMap.put(CollabBoardDao::class, CollabBoardDaoImpl.create())
        _typeConvertersMap.put(CollabBoardItemDao::class, CollabBoardItemDaoImpl.create())
        _typeConvertersMap.put(CollabBoardColumnDao::class, CollabBoardColumnDaoImpl.create())
        _typeConvertersMap.put(CollabTagBoardItemDao::class, CollabTagBoardItemDaoImpl.create())
        _typeConvertersMap.put(CollabTagBoardColumnDao::class, CollabTagBoardColumnDaoImpl.create())
        _typeConvertersMap.put(BoardDao2::class, BoardDaoImpl2.create())
        _typeConvertersMap.put(BoardProposalSortDao::class, BoardProposalSortDaoImpl.create())
        _typeConvertersMap.put(PriceProposalDao::class, PriceProposalDaoImpl2.create())
        _typeConvertersMap.put(ProposalSettingsForWorkspaceDao::class,
                ProposalSettingsForWorkspaceDaoImpl.create())
        _typeConvertersMap.put(ProformaInvoiceDao::class, ProformaInvoiceDaoImpl.create())
        _typeConvertersMap.put(BusinessCardRepository2::class, BusinessCardRepository.create())
        _typeConvertersMap.put(BusinessCardMessageDao::class, BusinessCardMessageDaoImpl2.create())
        _typeConvertersMap.put(PhoneSelectionStore::class, PhoneSelectionStoreImpl.create())
        _typeConvertersMap.put(ContactEmailRepository::class, ContactEmailDaoImpl.create())
        _typeConvertersMap.put(ContactAddressDao2::class, ContactAddressDaoImpl.create())
        _typeConvertersMap.put(ContactUrlDao::class, ContactUrlDaoImpl.create())
        _typeConvertersMap.put(WorkspaceService::class, WorkspaceServiceImpl.create())
        _typeConvertersMap.put(WorkspaceTokenStore::class, WorkspaceTokenStoreImpl.create())
        _typeConvertersMap.put(TeamMemberDao::class, TeamMemberDaoImpl.create())
        // FilterMemberRepository and MemberRoleDao are registered here even though this class has
        // no getter for them. Their converters are still checked whenever the database is built.
        _typeConvertersMap.put(FilterMemberRepository::class, FilterMemberDaoImpl.create())
        _typeConvertersMap.put(MemberRoleDao::class, MemberRoleDao2.create())
        _typeConvertersMap.put(TaskDao::class, TaskDaoImpl.create())
        _typeConvertersMap.put(ReminderRepository::class, ReminderDaoImpl.create())
        _typeConvertersMap.put(NotificationDao::class, NotificationDaoImpl.create())
        _typeConvertersMap.put(CollabFileDao::class, CollabFileDaoImpl.create())
        _typeConvertersMap.put(FileUploadStatusDao::class, FileUploadStatusDaoImpl.create())
        _typeConvertersMap.put(FileDownloadLinkDao::class, FileDownloadLinkDaoImpl.create())
        _typeConvertersMap.put(CustomFieldDao2::class, CustomFieldDaoImpl.create())
        _typeConvertersMap.put(CustomFieldValueDao::class, CustomFieldValueDaoImpl.create())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared, so an empty set is returned. Room then has nothing to
     * instantiate or check against specs passed to the builder.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * No auto-migrations exist, so every schema version change depends on Migration objects or
     * fallback settings given to the database builder. An empty list is valid; it adds no
     * migration paths.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }
}
