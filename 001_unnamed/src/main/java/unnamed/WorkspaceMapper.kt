package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceDTO

class WorkspaceMapper(private val subscriptionMapper: SubscriptionMapper) {

    /**
     * createdAt, updatedAt and pendingAction are merged into one SyncStatus; subscription is not
     * mapped here.
     */
    fun toDomain(dto: WorkspaceDTO): Workspace {
        with(dto) {
            return Workspace(
                id = uuid,
                name = name,
                industry = industry,
                companySize = companySize,
                isPersonal = isPersonal,
                isMemberAccessAllContacts = isMemberAccessAllContacts,
                lastLoginAt = lastLoginAt,
                syncStatus = SyncStatus.of(createdAt, updatedAt, pendingAction))
        }
    }

    /**
     * isPersonal, lastLoginAt and subscription are not copied into Workspace2 here.
     */
    fun toDataClass(workspaceDTO: WorkspaceDTO) = workspaceDTO.run {
        Workspace2(
            uuid = uuid,
            name = name,
            industry = industry,
            companySize = companySize,
            isMemberAccessAllContacts = isMemberAccessAllContacts,
            createdAt = createdAt,
            updatedAt = updatedAt)
    }

    /**
     * pendingAction is always cleared, and a null isPersonal or member-access flag becomes true.
     */
    fun toDto(workspaceDC: Workspace2): WorkspaceDTO {
        with(workspaceDC) {
            return WorkspaceDTO(
                uuid = uuid,
                name = name,
                industry = industry,
                companySize = companySize,
                createdAt = createdAt,
                updatedAt = updatedAt,
                pendingAction = null,
                isPersonal = isPersonal ?: true,
                isMemberAccessAllContacts = isMemberAccessAllContacts ?: true,
                lastLoginAt = lastLoginAt,
                subscription = subscriptionMapper.toBillingInfo(subscription))
        }
    }
}
