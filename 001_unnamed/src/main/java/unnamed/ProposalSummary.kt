package unnamed

import androidx.room.ColumnInfo

/**
 * One row of the proposal list queries in [PriceProposalDao]: the proposal, its contact and its total.
 */
data class ProposalSummary(
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "contact_uuid") val contactUuid: String?,
    @ColumnInfo(name = "status") val status: String?,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "contact_id") val contactId: String?,
    @ColumnInfo(name = "contact_name") val contactName: String?,
    @ColumnInfo(name = "email") val email: String?,
    @ColumnInfo(name = "phone_numbers") val phoneNumbers: String?,
    @ColumnInfo(name = "currency") val currency: String,
    @ColumnInfo(name = "total_amount") val totalAmount: Double,
)
