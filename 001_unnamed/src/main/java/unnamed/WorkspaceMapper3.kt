/*
 * Converts a CustomField2 into a CustomField3 tied to the given workspace, copying its fields and
 * building a sync status from its update and creation times.
 */
package unnamed

class WorkspaceMapper3 {

    fun toWorkspaceItem(model: CustomField2, workspaceUuid: String): CustomField3 {
        return CustomField3(
            uuid = model.uuid,
            name = model.name,
            fieldType = model.fieldType,
            workspaceUuid = workspaceUuid,
            updatedAt = model.updatedAt,
            createdAt = model.createdAt,
            syncStatus = SyncStatus2.createWithDefaults(model.updatedAt, model.createdAt, 1)
        )
    }
}
