/*
 * Holds one call record as plain values, with no behaviour beyond what a Kotlin data class
 * generates.
 */
package ai.sync.calls.stream.migration.database.dao.calls.data

/**
 * Equality, hashCode and copy cover all fields; only simSubscriptionId and simNumber may be null.
 */
data class CallInfoLocalDTO(
    val uuid: String,
    val thumbnail: String,
    val jobTitle: String,
    val duration: Int,
    val name: String,
    val formattedPhone: String,
    val normalizedPhone: String,
    val phoneNumber: String,
    val type: String,
    val callDate: Int,
    val attrNotShow: Boolean,
    val deleted: Boolean,
    val isSynced: Boolean,
    val simSubscriptionId: Int?,
    val simNumber: String?
)
