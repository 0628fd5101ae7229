/*
 * Saves a contact's custom field values in the active workspace. An edit first resolves the
 * workspace id, copies the contact through contactCopyHandler, drops blank values, and then
 * compares the submitted entries with the stored values and the list of live custom fields.
 * computeBatchOperations does this comparison using two keys: field uuid plus value, and field
 * uuid plus contact uuid. It produces lists of values to create, update and delete, which
 * saveCustomFields writes through valuesDao in a single action.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.customfields.data.local.CustomFieldDTO
import ai.sync.calls.customfields.data.local.CustomFieldValueDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

class CustomFieldsData(
    private val workspaceManager: WorkspaceManager,
    private val dao: CustomFieldDao2,
    private val valuesDao: CustomFieldValueDao,
    private val contactCopyHandler: ContactWorkspaceCopier
) {

    /**
     * Chooses the comparison strategy in computeBatchOperations. When true, an entry that matches
     * a stored value by field and contact is updated in place, keeping its uuid, instead of being
     * recreated.
     */
    private val mergeLegacy = true

    fun editCustomFields(contactUuid: String, request: CustomFieldValuesList): Completable {
        HttpTelemetry.AppLogger.logDebug(TAG, "editCustomFields: $request")
        // Values are saved against the uuid returned by the copy, not the contactUuid passed in.
        return workspaceManager.activeWorkspaceIdSingle().flatMapCompletable { workspaceId ->
            contactCopyHandler.copyContactById(contactUuid).flatMapCompletable { copiedUuid ->
                val filteredValues = request.values.filter { !it.value.isNullOrBlank() }
                // Blank entries never reach the comparison. Their fields are therefore missing
                // from data, so any stored value for those fields is deleted, and blanking a field
                // clears it.
                saveCustomFields(copiedUuid, workspaceId, filteredValues)
            }
        }
    }

    private fun saveCustomFields(
        contactUuid: String,
        workspaceId: String,
        data: List<ContactEntry>
    ): Completable {
        // Loads the live field list and the contact's stored values together, and then computes
        // the batch from both.
        return Singles.zip(loadAllCustomFields(), loadContactValues(contactUuid))
            .map { (allCustomFieldDtos, currentValues) ->
                computeBatchOperations(
                    allCustomFields = allCustomFieldDtos,
                    currentCustomFieldValues = currentValues,
                    data = data,
                    contactUuid = contactUuid,
                    workspaceId = workspaceId
                )
            }
            .flatMapCompletable { (createDtos, updateDtos, deleteUuids) ->
                HttpTelemetry.AppLogger.logDebug(TAG, "createDtos: $createDtos")
                HttpTelemetry.AppLogger.logDebug(TAG, "updateDtos: $updateDtos")
                HttpTelemetry.AppLogger.logDebug(TAG, "deleteUuids: $deleteUuids")
                // Creates, updates and deletes all run in one action, and empty lists are skipped.
                // Updates also go through insertAll and carry the stored value's uuid.
                Completable.fromAction {
                    if (createDtos.isNotEmpty()) {
                        valuesDao.insertAll(createDtos)
                    }
                    if (updateDtos.isNotEmpty()) {
                        valuesDao.insertAll(updateDtos)
                    }
                    if (deleteUuids.isNotEmpty()) {
                        // deleted in chunks to bound the number of arguments per query
                        deleteUuids.chunked(989).forEach { uuids ->
                            valuesDao.deleteLocalByUuids(uuids)
                        }
                    }
                }
            }
    }

    private fun loadAllCustomFields(): Single<List<CustomFieldDTO>> {
        // Fields with sync status code 2 are left out of the available field ids. Entries for them
        // are never created or updated, and stored values for them fall into deletion.
        return dao.getAll().map { all ->
            all.filterNot { field ->
                field._syncStatus.syncStatusCode == 2
            }
        }
    }

    /**
     * The key for an exact value: field uuid plus value text.
     */
    private data class CustomFieldValueId(val customFieldId: String, val value: String)
    /**
     * The key for a contact's slot in a field: field uuid plus contact uuid.
     */
    private data class CustomFieldContactValueId(val customFieldId: String, val contactUuid: String)

    private fun loadContactValues(contactUuid: String): Single<List<CustomFieldInfo>> {
        return valuesDao.getByContact(contactUuid)
    }

    private fun computeBatchOperations(
        allCustomFields: List<CustomFieldDTO>,
        currentCustomFieldValues: List<CustomFieldInfo>,
        data: List<ContactEntry>,
        contactUuid: String,
        workspaceId: String
    ): BatchOperations {
        return if (mergeLegacy) {
            val dataIds = data.map(::toValueIdFromInput)
            val currentValueIds = currentCustomFieldValues.map(::toValueId)
            val currentContactValueIds = currentCustomFieldValues.map(::toContactValueId)
            val availableCustomFieldIds = allCustomFields.map(CustomFieldDTO::uuid)
            val customFieldIds = data.map { it.customField.uuid }
            val existingValues = currentCustomFieldValues.map(CustomFieldInfo::field)
                .map(CustomFieldDTO::uuid)
            // update
            val updateDtos = mutableListOf<CustomFieldValueDTO>()
            // An entry becomes an update only if it has a non-null contactUuid and a stored value
            // exists with the same field and contact. For example, stored (F1, C, "a") and an
            // input of F1 = "b" for C give one update to "b".
            data.filter {
                it.customField.uuid in existingValues && it.contactUuid != null && toContactValueIdFromInput(
                    it
                ) in currentContactValueIds
            }
                // does the custom field still exist
                .filter { it.customField.uuid in availableCustomFieldIds }
                .forEach { contactEntry ->
                    val existingValue = currentCustomFieldValues.first {
                        // first cannot fail here, because the filter above already required a
                        // stored value with this key.
                        toContactValueId(it) == toContactValueIdFromInput(contactEntry)
                    }
                    updateDtos.add(updateValueDto(contactUuid, workspaceId, existingValue, contactEntry))
                }
            // Slots that were updated are excluded from creation, so one slot never gets both an
            // update and a new row.
            val updatedCustomFieldValues = updateDtos.map(::toContactValueIdFromDto)
            // create
            val createDtos = data
                .filter { toContactValueIdFromInput(it) !in updatedCustomFieldValues }
                // skip if already exists
                .filter { it.customField.uuid !in existingValues || toValueIdFromInput(it) !in currentValueIds }
                // does the custom field still exist
                .filter { it.customField.uuid in availableCustomFieldIds }
                .map { createValueDto(contactUuid, workspaceId, it) }
            // Created keys use the method's contactUuid, because createValueDto writes that uuid
            // into each new value.
            val createdCustomFieldValues = createDtos.map(::toContactValueIdFromDto)
            // delete
            val deleteUuids = currentCustomFieldValues
                .filter { toContactValueId(it) !in updatedCustomFieldValues && toContactValueId(it) !in createdCustomFieldValues }
                // keep values that are unchanged for a still existing custom field
                .filter {
                    // A stored value survives only if its field is in the input, its exact field
                    // and value pair is in the input, and its field is still available. For
                    // example, a stored F2 = "x" with no F2 entry in the input is deleted.
                    it.field.uuid !in customFieldIds || toValueId(it) !in dataIds ||
                        it.value.customFieldUuid !in availableCustomFieldIds
                }
                .map { it.uuid }

            BatchOperations(createDtos, updateDtos, deleteUuids)
        } else {
            // In this branch a changed value is never updated. The new text is created as a new
            // row, and the old row is deleted because its field and value pair no longer matches.
            val dataIds = data.map(::toValueIdFromInput)
            val currentValueIds = currentCustomFieldValues.map(::toValueId)
            val availableCustomFieldIds = allCustomFields.map(CustomFieldDTO::uuid)
            val customFieldIds = data.map { it.customField.uuid }
            val existingValues = currentCustomFieldValues.map(CustomFieldInfo::field)
                .map(CustomFieldDTO::uuid)
            // create
            val createDtos = data
                // skip if already exists
                .filter {
                    it.customField.uuid !in existingValues || toValueIdFromInput(it) !in currentValueIds
                }
                // does the custom field still exist
                .filter { it.customField.uuid in availableCustomFieldIds }
                .map { createValueDto(contactUuid, workspaceId, it) }
            val updateDtos = emptyList<CustomFieldValueDTO>()
            // delete
            val deleteUuids = currentCustomFieldValues
                // keep values that are unchanged for a still existing custom field
                .filter {
                    it.field.uuid !in customFieldIds || toValueId(it) !in dataIds ||
                        it.value.customFieldUuid !in availableCustomFieldIds
                }
                .map { it.uuid }

            BatchOperations(createDtos, updateDtos, deleteUuids)
        }
    }

    /**
     * A null entry value is keyed as an empty string.
     */
    private fun toValueIdFromInput(entry: ContactEntry) =
        CustomFieldValueId(entry.customField.uuid, entry.value.orEmpty())

    private fun toValueId(info: CustomFieldInfo) =
        CustomFieldValueId(info.field.uuid, info.value.value)

    private fun toContactValueIdFromDto(dto: CustomFieldValueDTO) =
        CustomFieldContactValueId(dto.customFieldUuid, dto.contactUuid)

    private fun toContactValueIdFromInput(entry: ContactEntry): CustomFieldContactValueId {
        // A null entry contactUuid is keyed as an empty string, which the update filter above
        // excludes.
        return CustomFieldContactValueId(entry.customField.uuid, entry.contactUuid.orEmpty())
    }

    private fun toContactValueId(info: CustomFieldInfo): CustomFieldContactValueId {
        return CustomFieldContactValueId(info.field.uuid, info.value.contactUuid)
    }

    private fun createValueDto(
        contactUuid: String,
        workspaceId: String,
        source: ContactEntry
    ): CustomFieldValueDTO {
        // New values get a fresh uuid, the same creation and update timestamps, status code 0 and
        // isSynced false.
        val now = currentTimeMillis()
        return CustomFieldValueDTO(
            uuid = generateUuid(),
            contactUuid = contactUuid,
            customFieldUuid = source.customField.uuid,
            value = source.value.orEmpty(),
            workspaceId = workspaceId,
            _syncStatus = SyncStatusDTO(
                createdAt = now,
                updatedAt = now,
                // created
                syncStatusCode = 0,
                isSynced = false
            )
        )
    }

    private fun updateValueDto(
        contactUuid: String,
        workspaceId: String,
        existingValue: CustomFieldInfo,
        source: ContactEntry
    ): CustomFieldValueDTO {
        val now = currentTimeMillis()
        return CustomFieldValueDTO(
            uuid = existingValue.value.uuid,
            contactUuid = contactUuid,
            customFieldUuid = source.customField.uuid,
            value = source.value ?: existingValue.value.value,
            workspaceId = workspaceId,
            _syncStatus = SyncStatusDTO(
                createdAt = existingValue.value.createdAt,
                updatedAt = now,
                // updated
                syncStatusCode = 1,
                isSynced = false
            )
        )
    }

    /**
     * Destructured in the order create, update, delete by the flatMapCompletable in
     * saveCustomFields.
     */
    private data class BatchOperations(
        val create: List<CustomFieldValueDTO>,
        val update: List<CustomFieldValueDTO>,
        val delete: List<String>
    )

    companion object {

        private const val TAG = "CustomFieldsData"
    }
}
