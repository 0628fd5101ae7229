/*
 * Supplies the active workspace's contacts as PickedContact entries. getBoards loads the contacts
 * for the active workspace id and filters them by permission, using the workspace repository and
 * session storage. It then filters them by workspace, drops any with isAttrNotShow set and maps
 * the rest through toCallerInfo, turning the Single into a Maybe.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceRepository
import io.reactivex.rxjava3.core.Maybe

class CallerInfoProvider(
    private val contactRepository: ContactsRepository,
    private val workspaceManager: WorkspacePrefs,
    private val workspaceRepository: WorkspaceRepository,
    private val userSettings: UserSessionStorage
) : CollabTagBoardSource {

    /**
     * formattedPhoneNumber shows at most two phone numbers joined by commas, and the truncated
     * marker is added when there are more. Every tag is mapped with Action.Retry.
     */
    private fun toCallerInfo(contact: Contact) = PickedContact(
        contactUuid = contact.uuid,
        contactWorkspaceId = contact.workspaceId,
        photoUrl = contact.thumbnailUrl,
        name = contact.suggestName.orDefaultString(contact.name),
        jobTitle = contact.suggestJobTitle.orDefaultString(contact.jobTitle),
        phoneNumbers = contact.phones,
        formattedPhoneNumber = contact.phones.map { it }.joinToString(separator = ", ", limit = 2, truncated = ", ..."),
        tagList = contact.tags.map { it.toDomain(Action.Retry) },
        isArchived = contact.isArchived
    )

    override fun getBoards(): Maybe<List<PickedContact>> {
        return ContactPermissions.filterSingleByPermission(contactRepository.getWorkspaceContacts(workspaceManager.activeWorkspaceIdValue),
                workspaceRepository, userSettings)
            .filterSingleByWorkspace(workspaceManager)
            .map { it.filter { !it.isAttrNotShow }.map { toCallerInfo(it) } }
            .toMaybe()
    }
}
