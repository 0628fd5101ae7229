package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldDTO
import ai.sync.calls.customfields.data.local.CustomFieldValueDTO

/**
 * Type and label are delegated to value, and field is never consulted for them.
 */
data class CustomFieldInfoDTO(
    val value: CustomFieldValueDTO,
    val field: CustomFieldDTO
) : HasUuidAndType by value, Labeled by value {
    // Taken once from the value when this info is created
    override val uuid: String = value.uuid
}
