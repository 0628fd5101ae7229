package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Maybe

class CallerInfoProvider(
    private val contactRepository: ContactsRepository,
    private val workspaceManager: WorkspacePrefs,
    private val workspaceRepository: WorkspaceRepository,
    private val userSettings: UserSessionStorage
) : CollabTagBoardSource {

    private fun toCallerInfo(contact: Contact) = PickedContact(
        contactUuid = contact.uuid,
        contactTitle = contact.label,
        thumbnailUrl = contact.thumbnailUrl,
        contactName = orDefaultString(contact.suggestName, contact.name),
        contactJobTitle = orDefaultString(contact.suggestJobTitle, contact.jobTitle),
        phones = contact.phones,
        phoneText = contact.phones.map { it }.joinToString(separator = ", ", limit = 2, truncated = ", ..."),
        tags = contact.tags.map { it.toDomain(TagOrigin.ContactTag) },
        isArchived = contact.isArchived
    )

    /**
     * Workspace contacts are filtered by permission, then by workspace, then items flagged
     * isAttrNotShow are dropped before mapping.
     */
    override fun getBoards(): Maybe<List<PickedContact>> {
        return contactRepository.getWorkspaceContacts(workspaceManager.activeWorkspaceIdValue)
            .filterSingleByPermission(workspaceRepository, userSettings)
            .filterSingleByWorkspace(workspaceManager)
            .map { it.filter { !it.isAttrNotShow }.map { toCallerInfo(it) } }
            .toMaybe()
    }
}
