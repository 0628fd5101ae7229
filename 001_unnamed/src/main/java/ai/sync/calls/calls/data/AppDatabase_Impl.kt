package ai.sync.calls.calls.data

import unnamed.AssistantDisableCallerDao2
import unnamed.AssistantDisableCallerDao_Impl
import unnamed.ApiDao
import unnamed.ApiDao_Impl
import unnamed.BoardProposalSortDao
import unnamed.BoardProposalSortDao_Impl
import unnamed.BusinessCardDao_Impl
import unnamed.BusinessCardDisableCallerDao
import unnamed.BusinessCardDisableCallerDao_Impl
import unnamed.BusinessCardMessageDao
import unnamed.BusinessCardMessageDao_Impl
import unnamed.BusinessCardRepository2
import unnamed.CallDao
import unnamed.CallDao_Impl
import unnamed.CollabBoardColumnDao
import unnamed.CollabBoardColumnDao_Impl
import unnamed.CollabBoardDao
import unnamed.CollabBoardDao_Impl
import unnamed.CollabBoardItemDao
import unnamed.CollabBoardItemDao_Impl
import unnamed.CollabTagBoardColumnDao
import unnamed.CollabTagBoardColumnDao_Impl
import unnamed.CollabTagBoardDao
import unnamed.CollabTagBoardDao_Impl
import unnamed.CollabTagBoardItemDao
import unnamed.CollabTagBoardItemDao_Impl
import unnamed.ContactAddressDao2
import unnamed.ContactAddressDao_Impl
import unnamed.ContactDao
import unnamed.ContactDao_Impl
import unnamed.ContactEmailDao_Impl
import unnamed.ContactEmailRepository
import unnamed.ContactNoteDao2
import unnamed.ContactNoteDao_Impl
import unnamed.ContactNumberDao
import unnamed.ContactNumberDao_Impl
import unnamed.ContactUrlDao
import unnamed.ContactUrlDao_Impl
import unnamed.CustomFieldDao2
import unnamed.CustomFieldDao_Impl
import unnamed.CustomFieldValueDao
import unnamed.CustomFieldValueDao_Impl
import unnamed.DeviceContactDisableDao
import unnamed.DeviceContactDisableDao_Impl
import unnamed.EnrichmentDao
import unnamed.EnrichmentDao_Impl
import unnamed.FileDao
import unnamed.FileDao_Impl
import unnamed.FileDownloadLinkDao
import unnamed.FileDownloadLinkDao_Impl
import unnamed.FileUploadStatusDao
import unnamed.FileUploadStatusDao_Impl
import unnamed.FilterMemberDao_Impl
import unnamed.FilterMemberRepository
import unnamed.HasMeetingsContactUuidDao
import unnamed.HasMeetingsContactUuidDao_Impl
import unnamed.MemberRoleDao
import unnamed.MemberRoleDao_Impl
import unnamed.MissedCallDao
import unnamed.MissedCallDao_Impl
import unnamed.NotificationDao
import unnamed.NotificationDao_Impl
import unnamed.PersonalNoteDao
import unnamed.PersonalNoteDao_Impl
import unnamed.PhoneSelectionDao_Impl
import unnamed.PhoneSelectionStore
import unnamed.PriceProposalDao
import unnamed.PriceProposalDao_Impl
import unnamed.ProposalSettingsForWorkspaceDao
import unnamed.ProposalSettingsForWorkspaceDao_Impl
import unnamed.ReminderDao
import unnamed.ReminderDao_Impl
import unnamed.SmsSendTimeDao
import unnamed.SmsSendTimeDao_Impl
import unnamed.TaskDao
import unnamed.TaskDao_Impl
import unnamed.TeamMemberDao
import unnamed.TeamMemberDao_Impl
import unnamed.WorkspaceDao_Impl
import unnamed.WorkspaceService
import unnamed.WorkspaceTokenDao_Impl
import unnamed.WorkspaceTokenStore

/**
 * Each DAO is held in its own lazy field and built on first use, so opening the database costs
 * nothing for DAOs a caller never touches. The fields are assigned during construction, so the
 * getters below work only once this object is fully built.
 */
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy mode is synchronized: if two threads ask for the same DAO at once, the
     * block runs only once and both get the same instance. Passing this ties every DAO to this
     * database object. Keep the same pattern for any DAO added here.
     */
    val lazyEnrichmentDao: Lazy<EnrichmentDao> = lazy {
        EnrichmentDao_Impl(this)
    }

    val lazyCallDao: Lazy<CallDao> = lazy {
        CallDao_Impl(this)
    }

    val lazyContactNoteDao: Lazy<ContactNoteDao2> = lazy {
        ContactNoteDao_Impl(this)
    }

    val lazyPersonalNoteDao: Lazy<PersonalNoteDao> = lazy {
        PersonalNoteDao_Impl(this)
    }

    val lazyContactDao: Lazy<ContactDao> = lazy {
        ContactDao_Impl(this)
    }

    val lazyContactNumberDao: Lazy<ContactNumberDao> = lazy {
        ContactNumberDao_Impl(this)
    }

    val lazyMissedCallDao: Lazy<MissedCallDao> = lazy {
        MissedCallDao_Impl(this)
    }

    val lazyAssistantDisableCallerDao: Lazy<AssistantDisableCallerDao2> = lazy {
        AssistantDisableCallerDao_Impl(this)
    }

    val lazyDeviceContactDisableDao: Lazy<DeviceContactDisableDao> = lazy {
        DeviceContactDisableDao_Impl(this)
    }

    val lazyHasMeetingsContactUuidDao: Lazy<HasMeetingsContactUuidDao> = lazy {
        HasMeetingsContactUuidDao_Impl(this)
    }

    val lazyBusinessCardDisableCallerDao: Lazy<BusinessCardDisableCallerDao> = lazy {
        BusinessCardDisableCallerDao_Impl(this)
    }

    val lazySmsSendTimeDao: Lazy<SmsSendTimeDao> = lazy {
        SmsSendTimeDao_Impl(this)
    }

    val lazyCollabBoardDao: Lazy<CollabBoardDao> = lazy {
        CollabBoardDao_Impl(this)
    }

    val lazyCollabBoardItemDao: Lazy<CollabBoardItemDao> = lazy {
        CollabBoardItemDao_Impl(this)
    }

    val lazyCollabBoardColumnDao: Lazy<CollabBoardColumnDao> = lazy {
        CollabBoardColumnDao_Impl(this)
    }

    val lazyCollabTagBoardItemDao: Lazy<CollabTagBoardItemDao> = lazy {
        CollabTagBoardItemDao_Impl(this)
    }

    val lazyCollabTagBoardColumnDao: Lazy<CollabTagBoardColumnDao> = lazy {
        CollabTagBoardColumnDao_Impl(this)
    }

    val lazyCollabTagBoardDao: Lazy<CollabTagBoardDao> = lazy {
        CollabTagBoardDao_Impl(this)
    }

    val lazyBoardProposalSortDao: Lazy<BoardProposalSortDao> = lazy {
        BoardProposalSortDao_Impl(this)
    }

    val lazyPriceProposalDao: Lazy<PriceProposalDao> = lazy {
        PriceProposalDao_Impl(this)
    }

    val lazyProposalSettingsForWorkspaceDao: Lazy<ProposalSettingsForWorkspaceDao> = lazy {
        ProposalSettingsForWorkspaceDao_Impl(this)
    }

    val lazyApiDao: Lazy<ApiDao> = lazy {
        ApiDao_Impl(this)
    }

    /**
     * The declared type is the interface callers see, so the block may build any class that
     * implements it. Here BusinessCardDao_Impl has to be a subtype of BusinessCardRepository2, or
     * this will not compile.
     */
    val lazyBusinessCardDao: Lazy<BusinessCardRepository2> = lazy {
        BusinessCardDao_Impl(this)
    }

    val lazyBusinessCardMessageDao: Lazy<BusinessCardMessageDao> = lazy {
        BusinessCardMessageDao_Impl(this)
    }

    /**
     * Same rule as above: PhoneSelectionDao_Impl is exposed only as PhoneSelectionStore.
     */
    val lazyPhoneSelectionDao: Lazy<PhoneSelectionStore> = lazy {
        PhoneSelectionDao_Impl(this)
    }

    val lazyContactEmailDao: Lazy<ContactEmailRepository> = lazy {
        ContactEmailDao_Impl(this)
    }

    val lazyContactAddressDao: Lazy<ContactAddressDao2> = lazy {
        ContactAddressDao_Impl(this)
    }

    val lazyContactUrlDao: Lazy<ContactUrlDao> = lazy {
        ContactUrlDao_Impl(this)
    }

    /**
     * WorkspaceDao_Impl is exposed only as WorkspaceService, so callers reach only that
     * interface's members.
     */
    val lazyWorkspaceDao: Lazy<WorkspaceService> = lazy {
        WorkspaceDao_Impl(this)
    }

    val lazyWorkspaceTokenDao: Lazy<WorkspaceTokenStore> = lazy {
        WorkspaceTokenDao_Impl(this)
    }

    val lazyTeamMemberDao: Lazy<TeamMemberDao> = lazy {
        TeamMemberDao_Impl(this)
    }

    val lazyFilterMemberDao: Lazy<FilterMemberRepository> = lazy {
        FilterMemberDao_Impl(this)
    }

    val lazyMemberRoleDao: Lazy<MemberRoleDao> = lazy {
        MemberRoleDao_Impl(this)
    }

    val lazyTaskDao: Lazy<TaskDao> = lazy {
        TaskDao_Impl(this)
    }

    val lazyReminderDao: Lazy<ReminderDao> = lazy {
        ReminderDao_Impl(this)
    }

    val lazyNotificationDao: Lazy<NotificationDao> = lazy {
        NotificationDao_Impl(this)
    }

    val lazyFileDao: Lazy<FileDao> = lazy {
        FileDao_Impl(this)
    }

    val lazyFileUploadStatusDao: Lazy<FileUploadStatusDao> = lazy {
        FileUploadStatusDao_Impl(this)
    }

    val lazyFileDownloadLinkDao: Lazy<FileDownloadLinkDao> = lazy {
        FileDownloadLinkDao_Impl(this)
    }

    val lazyCustomFieldDao: Lazy<CustomFieldDao2> = lazy {
        CustomFieldDao_Impl(this)
    }

    val lazyCustomFieldValueDao: Lazy<CustomFieldValueDao> = lazy {
        CustomFieldValueDao_Impl(this)
    }

    /**
     * Every getter reads .value, so repeated calls return the one cached instance rather than a
     * new DAO each time. A failure in the DAO's constructor is not cached: the next call tries to
     * build it again.
     */
    override fun getFileDao(): FileDao = lazyFileDao.value

    override fun getFileDownloadLinkDao(): FileDownloadLinkDao = lazyFileDownloadLinkDao.value

    override fun getFileUploadStatusDao(): FileUploadStatusDao = lazyFileUploadStatusDao.value

    /**
     * The getter name follows the interface type rather than the field name, and it still returns
     * the single instance held in lazyFilterMemberDao.
     */
    override fun getFilterMemberRepository(): FilterMemberRepository = lazyFilterMemberDao.value

    override fun getHasMeetingsContactUuidDao(): HasMeetingsContactUuidDao = lazyHasMeetingsContactUuidDao.value

    override fun getMemberRoleDao(): MemberRoleDao = lazyMemberRoleDao.value

    override fun getMissedCallDao(): MissedCallDao = lazyMissedCallDao.value

    override fun getNotificationDao(): NotificationDao = lazyNotificationDao.value

    override fun getPersonalNoteDao(): PersonalNoteDao = lazyPersonalNoteDao.value

    override fun getPriceProposalDao(): PriceProposalDao = lazyPriceProposalDao.value
}
