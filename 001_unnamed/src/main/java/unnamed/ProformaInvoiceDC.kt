/*
 * A Gson-mapped proforma invoice record that also acts as a syncable entity through HasUuidAndType
 * and UuidItem.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ProformaInvoiceDC(
    @SerializedName("uuid")
    override var uuid: String,
    @SerializedName("invoice_id")
    var invoiceId: String? = null,
    @SerializedName("workspace_id")
    var workspaceId: String? = null,
    @SerializedName("price_proposal_id")
    var priceProposalId: String? = null,
    @SerializedName("contact_name")
    var contactName: String? = null,
    @SerializedName("contact_id")
    var contactId: String? = null,
    @SerializedName("created_at")
    private var createdAtValue: Long = 0,
    @SerializedName("due_date")
    var dueDate: String? = null,
    @SerializedName("paid_status")
    var paidStatus: String? = null,
) : HasUuidAndType, UuidItem {

    /**
     * This field has no SerializedName and is not transient, so Gson reads and writes it under its
     * field name.
     */
    var localId: Long = 0

    /**
     * Gson skips transient fields, so neither syncInfo nor type is read from or written to JSON.
     */
    @Transient
    var syncInfo: SyncStatus? = null

    @Transient
    override var type: EntityType = EntityType.PROFORMA_INVOICE

    /**
     * Created and updated time both come from the serialized created_at value.
     */
    override val createdAt get() = createdAtValue

    override val updatedAt get() = createdAtValue

    /**
     * When syncInfo is null, a fresh UPDATE status is built on each read and is not stored.
     */
    override val syncStatus: SyncStatus
        get() = syncInfo ?: SyncStatus.create(this, SyncAction.UPDATE.value)
}
