/*
 * Defines the app's Room database. The @Database annotation lists every table's entity class, and
 * the abstract properties expose one Room-generated data access object per feature. Beyond Room's
 * own setup, init installs a SQLite trigger that caps the notification table at its 500 newest
 * rows by created_at, so code that inserts notifications never has to prune them. The schema is at
 * version 1, so changing the entity list or any entity's columns needs the version raised and a
 * migration or destructive fallback set on the builder that creates this database.
 */
package ai.sync.calls.calls.data

import ai.sync.calls.calls.data.local.CallInfoDTO
import ai.sync.calls.assistant.data.disable_caller.AssistantDisableCallerLocalDTO
import ai.sync.calls.assistant.data.disable_caller.business_card.BusinessCardAssistantDisableCallerLocalDTO
import ai.sync.calls.assistant.data.missed_call.MissedCallLocalDTO
import ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO
import ai.sync.calls.board.data.local.BoardProposalSortDTO
import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.contacts.meeting.HasMeetingsContactUuidDTO
import ai.sync.calls.customfields.data.local.CustomFieldDTO
import ai.sync.calls.customfields.data.local.CustomFieldValueDTO
import ai.sync.calls.dialer.feature.phonechooser.data.SelectedPhoneDTO
import ai.sync.calls.file.data.local.FileDTO
import ai.sync.calls.file.data.local.download.FileDownloadLinkDTO
import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO
import ai.sync.calls.notifications_history.data.entities.NotificationDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalDTO
import ai.sync.calls.priceproposal.data.local.priceproposal.model.ProposalSettingsForWorkspaceDTO
import ai.sync.calls.priceproposal.data.local.proformainvoice.model.ProformaInvoiceDTO
import ai.sync.calls.report.data.local.EnrichmentDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import ai.sync.calls.stream.migration.database.dao.contacts.local.url.ContactUrlDTO
import ai.sync.calls.stream.migration.database.dao.contacts.remove.DisabledLookupKeyLocalDTO
import ai.sync.calls.common.data.note.local.ContactNoteDTO
import ai.sync.calls.stream.migration.database.dao.note.local.PersonalNoteDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO
import ai.sync.calls.stream.workspace.data.FilterMemberDTO
import ai.sync.calls.stream.workspace.data.MemberRoleDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.TokenDTO
import ai.sync.calls.stream.workspace.data.WorkspaceDTO
import ai.sync.calls.task.db.TaskLocalDTO
import ai.sync.calls.task.reminder.ReminderLocalDTO
import androidx.room.Database
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import unnamed.AssistantDisableCallerDao2
import unnamed.BoardProposalSortDao
import unnamed.CollabTagBoardDao
import unnamed.BusinessCardDisableCallerDao
import unnamed.BusinessCardMessageDao
import unnamed.BusinessCardRepository2
import unnamed.CallInfoDao
import unnamed.CollabBoardColumnDao
import unnamed.CollabBoardDao
import unnamed.CollabBoardItemDao
import unnamed.CollabTagBoardColumnDao
import unnamed.CollabTagBoardItemDao
import unnamed.ContactAddressDao2
import unnamed.ContactDao
import unnamed.ContactEmailRepository
import unnamed.ContactNoteDao2
import unnamed.ContactNumberDao
import unnamed.ContactUrlDao
import unnamed.CustomFieldDao2
import unnamed.CustomFieldValueDao
import unnamed.DeviceContactDisableDao
import unnamed.EnrichmentDao
import unnamed.CollabFileDao
import unnamed.FileDownloadLinkDao
import unnamed.FileUploadStatusDao
import unnamed.FilterMemberRepository
import unnamed.HasMeetingsContactUuidDao
import unnamed.MemberRoleDao
import unnamed.MissedCallDao
import unnamed.NotificationDao
import unnamed.PersonalNoteDao2
import unnamed.PhoneSelectionStore
import unnamed.PriceProposalDao
import unnamed.ProformaInvoiceDao
import unnamed.ProposalSettingsForWorkspaceDao
import unnamed.ReminderRepository
import unnamed.SmsSendTimeDao
import unnamed.TaskDao
import unnamed.TeamMemberDao
import unnamed.WorkspaceService
import unnamed.WorkspaceTokenStore

/**
 * Each class listed here becomes a table, and Room's compiler checks DAO queries against these
 * tables, so a query on a table missing from this list fails at build time. exportSchema makes the
 * annotation processor write this version's schema to a JSON file, which needs a schema location
 * set in the build.
 */
@Database(
    entities = [FileDTO::class,FileDownloadLinkDTO::class,FileUploadStatusDTO::class,FilterMemberDTO::class,NotificationDTO::class,MemberRoleDTO::class,MissedCallLocalDTO::class,PersonalNoteDTO::class,SelectedPhoneDTO::class,PriceProposalDTO::class,ProformaInvoiceDTO::class,ReminderLocalDTO::class,SmsSendTimeLocalDTO::class,
            TaskLocalDTO::class,TeamMemberDTO::class,TokenDTO::class,WorkspaceDTO::class,CollabBoardLocalDTO::class,HasMeetingsContactUuidDTO::class,CallInfoDTO::class,ContactDTO::class,ContactAddressDTO::class,
            ContactEmailDTO::class,ContactNoteDTO::class,ContactNumberDTO::class,ContactUrlDTO::class,CustomFieldDTO::class,CustomFieldValueDTO::class,DisabledLookupKeyLocalDTO::class,
            CollabTagBoardItemLocalDTO::class, CollabTagBoardColumnLocalDTO::class,BusinessCardMessageDTO::class, EnrichmentDTO::class,CollabBoardColumnLocalDTO::class,CollabBoardItemLocalDTO::class,
            AssistantDisableCallerLocalDTO::class,BusinessCardAssistantDisableCallerLocalDTO::class,ProposalSettingsForWorkspaceDTO::class, BoardProposalSortDTO::class],
    version = 1,
    exportSchema = true
)

/**
 * Room generates the subclass that implements every abstract property; instances come from Room's
 * database builder, not from a constructor call.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room chooses each implementation from the property's declared type alone, so a property's
     * name has no effect on which DAO it returns; go by the type when picking one.
     */
    abstract val searchDao: CollabFileDao
    abstract val feedbackDao: FileDownloadLinkDao
    abstract val permissionDao: FileUploadStatusDao
    abstract val numberDao: FilterMemberRepository
    abstract val transcriptDao: CollabBoardDao
    abstract val favoriteDao: CollabBoardItemDao
    abstract val avatarDao: CollabTagBoardColumnDao
    abstract val planDao: CollabTagBoardItemDao
    abstract val draftDao: ContactAddressDao2
    abstract val labelDao: ContactDao
    /**
     * Marked internal, so only code in this module can reach this store through the database;
     * reportDao and logDao are restricted the same way.
     */
    internal abstract val reminderDao: ContactEmailRepository
    abstract val scheduleDao: ContactNoteDao2
    abstract val messageDao: ContactNumberDao
    abstract val profileDao: ContactUrlDao
    abstract val billingDao: CustomFieldDao2
    abstract val sessionDao: CustomFieldValueDao
    abstract val cacheEntryDao: DeviceContactDisableDao
    abstract val taskDao: EnrichmentDao

    abstract val notificationDao: HasMeetingsContactUuidDao
    abstract val callHistoryDao: BoardProposalSortDao

    abstract val settingsDao: MemberRoleDao
    abstract val workspaceDao: MissedCallDao
    abstract val userDao: NotificationDao
    abstract val syncDao: PersonalNoteDao2

    abstract val cacheDao: PhoneSelectionStore
    abstract val deviceDao: SmsSendTimeDao
    internal abstract val reportDao: TeamMemberDao
    abstract val simDao: WorkspaceTokenStore
    internal abstract val logDao: WorkspaceService
    abstract val reminderRecordDao: ReminderRepository
    abstract val recordingDao: PriceProposalDao
    abstract val tagDao: ProposalSettingsForWorkspaceDao
    abstract val accountDao: ProformaInvoiceDao
    abstract val analyticsDao: TaskDao

    abstract val appStateDao: AssistantDisableCallerDao2
    abstract val boardWorkspaceDao: CollabTagBoardDao
    abstract val businessCardDisableCallerDao: BusinessCardDisableCallerDao
    abstract val businessCardMessageDao: BusinessCardMessageDao
    abstract val businessCardRepository: BusinessCardRepository2
    abstract val callInfoDao: CallInfoDao
    abstract val collabBoardColumnDao: CollabBoardColumnDao

    /**
     * Room calls init while the database is being built. super.init must run first because it
     * creates openHelper, which the next line uses.
     */
    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)

        // Asking for the writable database opens it here, running creation or migration during
        // initialisation rather than on the first query. The trigger is then installed, and "if
        // not exists" makes this a no-op on every later open.
        openHelper.writableDatabase.execSQL(NOTIFICATIONS_LIMIT_TRIGGER_SQL)
    }

    private companion object {
        /**
         * After each insert into notification, the inner select skips the 500 newest created_at
         * values (limit -1 means no limit in SQLite) and deletes rows holding any value that
         * remains. Example: with 500 rows stored, one insert makes 501; the oldest created_at
         * falls past the offset and its row is removed, leaving 500. Rows are matched by value, so
         * a row that shares its created_at with one past the cut is deleted too, even if it ranked
         * within the newest 500.
         */
        const val NOTIFICATIONS_LIMIT_TRIGGER_SQL = """create trigger if not exists notifications_limit after insert on notification
begin
delete from notification where created_at in (select created_at from notification order by created_at DESC limit -1 offset 500);
end;"""
    }
}
