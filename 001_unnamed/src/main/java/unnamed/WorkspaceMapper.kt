/*
 * Converts workspaces between WorkspaceDTO, the domain Workspace and the WorkspaceDC data class.
 * Mapping to the domain derives a sync status from the DTO's timestamps and pending action.
 * Mapping a WorkspaceDC back to a DTO clears the pending action, turns missing flags into true,
 * and maps the subscription through SubscriptionMapper.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceDTO

class WorkspaceMapper(private val subscriptionMapper: SubscriptionMapper) {

    /**
     * Created and updated timestamps and the pending action only feed SyncStatus.fromPendingAction
     * and are not kept as fields. The subscription is dropped.
     */
    fun toDomain(dto: WorkspaceDTO): Workspace {
        with(dto) {
            return Workspace(
                uuid = uuid,
                name = name,
                industry = industry,
                companySize = companySize,
                isPersonal = isPersonal,
                memberAccessAllContacts = memberAccessAllContacts,
                lastLoginAt = lastLoginAt,
                syncStatus = SyncStatus.fromPendingAction(createdAt, updatedAt, pendingAction))
        }
    }

    /**
     * isPersonal, lastLoginAt and subscription are not copied into WorkspaceDC here.
     */
    fun toDataClass(workspaceDTO: WorkspaceDTO) = workspaceDTO.run {
        // pendingAction is left out as well, so a WorkspaceDC mapped back through toDto always
        // ends with a null pendingAction.
        WorkspaceDC(
            uuid = uuid,
            name = name,
            industry = industry,
            companySize = companySize,
            isMemberAccessAllContacts = memberAccessAllContacts,
            createdAt = createdAt,
            updatedAt = updatedAt)
    }

    fun toDto(workspaceDC: WorkspaceDC): WorkspaceDTO {
        with(workspaceDC) {
            // A null isPersonal or isMemberAccessAllContacts becomes true in the DTO.
            return WorkspaceDTO(
                uuid = uuid,
                name = name,
                industry = industry,
                companySize = companySize,
                createdAt = createdAt,
                updatedAt = updatedAt,
                pendingAction = null,
                isPersonal = isPersonal ?: true,
                memberAccessAllContacts = isMemberAccessAllContacts ?: true,
                lastLoginAt = lastLoginAt,
                subscription = subscriptionMapper.toBillingInfo(subscription))
        }
    }
}
