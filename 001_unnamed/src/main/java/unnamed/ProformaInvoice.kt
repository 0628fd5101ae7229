/*
 * Proforma invoice record with hand-written Parcelable support. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: uuid, four nullable ids, createdAt,
 * dueDate, then a presence flag with a name for paidStatus, then syncStatus through its own
 * parceler. Reordering or adding a field on only one side would misread every later field.
 * updatedAt always equals createdAt and type is always PROFORMA_INVOICE, so neither is written to
 * the parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ProformaInvoice constructor(
    override val uuid: String,
    val workspaceId: String?,
    val invoiceId: String?,
    val priceProposalId: String?,
    val contactId: String?,
    override val createdAt: Long,
    val dueDate: String?,
    val paidStatus: InvoiceStatus?,
    override val syncStatus: SyncStatus,
) : HasUuidAndType, UuidItem, Parcelable {

    /**
     * updatedAt always equals createdAt.
     */
    override val updatedAt: Long = createdAt

    override val type: EntityType = EntityType.PROFORMA_INVOICE

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProformaInvoice> = object : Parcelable.Creator<ProformaInvoice> {
            override fun createFromParcel(source: Parcel): ProformaInvoice =
                ProformaInvoice(
                    uuid = source.readString()!!,
                    workspaceId = source.readString(),
                    invoiceId = source.readString(),
                    priceProposalId = source.readString(),
                    contactId = source.readString(),
                    createdAt = source.readLong(),
                    dueDate = source.readString(),
                    paidStatus = if (source.readInt() == 0) null else InvoiceStatus.valueOf(source.readString()!!),
                    syncStatus = parcelableCreator<SyncStatus>().createFromParcel(source)
                )

            override fun newArray(size: Int): Array<ProformaInvoice?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(workspaceId)
        dest.writeString(invoiceId)
        dest.writeString(priceProposalId)
        dest.writeString(contactId)
        dest.writeLong(createdAt)
        dest.writeString(dueDate)
        // Written as a presence flag so a null status can be told apart from an enum name.
        if (paidStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(paidStatus.name)
        }
        syncStatus.writeToParcel(dest, flags)
    }
}
