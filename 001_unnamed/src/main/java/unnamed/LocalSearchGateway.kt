package unnamed

import ai.sync.calls.common.data.note.local.PersonalNoteDTO
import ai.sync.calls.search.base.SearchItemConverter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Searches the app's own tables: a workspace's contacts, notes, tasks, files and tag boards.
 * Notes and tasks go through their full-text indexes ("query*" prefix match).
 */
class LocalSearchGateway(
    private val contactDao: ContactDao,
    private val contactsRepository: ContactsRepository,
    private val contactNoteDao: ContactNoteDao2,
    private val personalNoteDao: PersonalNoteDao,
    private val taskDao: TaskDao,
    private val taskMapper: TaskMapper3,
    private val fileDao: CollabFileDao,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val tagBoardRepository: TagBoardRepository,
    private val contactMapper: ContactSyncMapper2,
    private val searchConverter: SearchItemConverter,
    private val userSettings: UserSessionStorage,
) : SearchGateway {

    private fun Single<List<ExtendedContact>>.toResult(): Single<SearchGateway.SearchResult> =
        map { found ->
            val contacts = found.map { with(contactMapper) { it.toSyncedContact() } }
            SearchGateway.SearchResult(contacts.map { searchConverter.toSearchContactItem(it) }, emptyList())
        }

    override fun searchContacts(query: String, limit: Int, workspaceId: String) =
        contactDao.searchByName(query, limit, workspaceId).toResult()

    override fun searchByPhoneNumber(query: String, limit: Int, workspaceId: String) =
        contactDao.searchByPhone(query.removePrefix("+"), limit, workspaceId).toResult()

    override fun searchByCompany(query: String, limit: Int, workspaceId: String) =
        contactDao.searchByCompany(query, limit, workspaceId).toResult()

    override fun searchByJobTitle(query: String, limit: Int, workspaceId: String) =
        contactDao.searchByJobTitle(query, limit, workspaceId).toResult()

    override fun searchByEmail(query: String, limit: Int, workspaceId: String) =
        contactDao.searchByEmail(query, limit, workspaceId).toResult()

    /** Contacts of the workspace that carry the tag with this uuid. */
    override fun searchByUuid(uuid: String, limit: Int, workspaceId: String): Single<SearchGateway.SearchResult> =
        contactsRepository.getTagsByUuids(listOf(uuid)).map { found ->
            val contacts = found.map { it.contact }.filter { it.workspaceId == workspaceId }.take(limit)
            SearchGateway.SearchResult(contacts.map { searchConverter.toSearchContactItem(it) }, emptyList())
        }

    override fun searchTags(query: String, workspaceId: String): Single<List<Tag>> =
        tagBoardRepository.getTagBoards(workspaceId).map { boards -> boards.filter { it.title.contains(query, ignoreCase = true) } }

    override fun searchTasks(query: String, workspaceId: String): Single<List<Task2>> =
        taskDao.searchTasks("$query*", workspaceId, 500).map { tasks -> tasks.map { taskMapper.toTaskDomain(it) } }

    /** Contact notes of the workspace, then personal notes, each newest first. */
    override fun searchNotes(query: String, workspaceId: String): Single<List<NoteSearchItem>> =
        Single.zip(
            contactNoteDao.searchNotes("$query*", 500, workspaceId),
            personalNoteDao.searchNotes("$query*", 500)
        ) { contactNotes, personalNotes ->
            contactNotes.distinctBy { it.uuid }.map(::toNoteItem) + personalNotes.map(::toNoteItem)
        }

    override fun searchFiles(query: String, limit: Int, workspaceId: String): Observable<List<SearchFileItem>> =
        fileDao.searchByQuery("%$query%", limit, workspaceId).map { files -> files.map(FileItemMapper(contactDisplayUtils)::mapFile) }

    override fun saveHistory(history: RecentSearchEntry): Completable =
        Completable.fromAction { userSettings.addHistory(history) }

    private fun toNoteItem(note: NoteWithContactDto) = NoteSearchItem(
        uuid = note.uuid, phone = note.contactPhone, email = note.contactEmail, name = note.name,
        contactUuid = note.contactUuid, suggestName = note.suggestName, thumbnail = note.thumbnail,
        content = note.content.orEmpty(), updatedAt = note.updatedAt, createdAt = note.createdAt
    )

    private fun toNoteItem(note: PersonalNoteDTO) = NoteSearchItem(
        uuid = note.uuid, content = note.text, updatedAt = note.updatedAt?.toLong() ?: 0L,
        createdAt = note.createdAt?.toLong() ?: 0L, noteType = NoteType.PERSONAL
    )
}
