/*
 * Saves a contact's custom field values in the active workspace. It reads the workspace id, copies
 * the contact through the copier, builds one new value record per input entry tied to the copy's
 * uuid, logs them and writes them in one batch insert. Everything is chained as Rx steps, so
 * nothing runs until the returned Completable is subscribed.
 */
package unnamed

import ai.sync.calls.AppLogger
import ai.sync.calls.customfields.data.local.CustomFieldValueDTO

import io.reactivex.rxjava3.core.Completable

class CustomFieldsRepository(
    private val workspaceManager: WorkspacePrefs,
    private val customFieldDao: CustomFieldValueDao,
    private val contactCopyHandler: ContactWorkspaceCopier
) {

    /**
     * Values attach to the uuid emitted by copyContactById, not to the contactUuid passed in. The
     * insert only runs after both the workspace id and the copied contact have emitted.
     */
    fun saveCustomFields(contactUuid: String, customFields: CustomFieldValuesList) =
        workspaceManager.activeWorkspaceIdSingle()
            .flatMapCompletable { workspaceId ->
                contactCopyHandler.copyContactById(contactUuid).flatMapCompletable { newContactUuid ->
                    val customFieldsList = customFields.values.map { customFieldValue ->
                        customFieldValue.createCustomFieldValue(
                            newContactUuid,
                            workspaceId
                        )
                    }
                    AppLogger.instance.logInfo(
                        CUSTOM_FIELDS_LOG_CATEGORY,
                        "saveCustomFieldData: $customFieldsList"
                    )
                    // fromAction defers the DAO write until subscription. An empty list skips the
                    // insert and the Completable still completes normally.
                    Completable.fromAction {
                        if (customFieldsList.isNotEmpty()) {
                            customFieldDao.insertAll(customFieldsList)
                        }
                    }
                }
            }

    private fun ContactEntry.createCustomFieldValue(
        contactUuid: String,
        workspaceId: String
    ): CustomFieldValueDTO {
        // One timestamp is shared, so createdAt equals updatedAt on a new record. Each record gets
        // a fresh uuid and is marked not synced with status code 0, and a null value is stored as
        // an empty string.
        val now = currentTimeMillis()
        return CustomFieldValueDTO(
            uuid = generateUuid(),
            contactUuid = contactUuid,
            customFieldUuid = customField.uuid,
            value = value.orEmpty(),
            workspaceId = workspaceId,
            _syncStatus = SyncStatusDTO(
                updatedAt = now,
                createdAt = now,
                syncStatusCode = 0,
                isSynced = false
            )
        )
    }

    companion object {
        private const val CUSTOM_FIELDS_LOG_CATEGORY = "CustomFieldsData"
    }
}
