/*
 * Models a price proposal that syncs as an entity and moves between Android components as a
 * Parcelable with hand-written marshalling. The total amount and the sort title are derived once
 * when an instance is built, from the discount calculator and from the title; neither is written
 * to the parcel, so both are recomputed on reading. writeToParcel and CREATOR.createFromParcel
 * handle fields in the same fixed order. The nullable number and discount get presence flags, and
 * the item list gets a count before the items.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PriceProposal(
    override val uuid: String,
    val workspaceId: String,
    val title: String?,
    val number: Int?,  // Номер пропозала (если null, берется из title или 1)
    val relation: ProposalType,
    val description: String?,
    val status: PriceProposalStatus,
    val items: List<ProposalItem3>,
    val settings: PriceProposalSettings,
    val pdfFileUri: String?,
    val pdfLanguage: String?,
    val client: String?,
    val notShow: Boolean,
    val createdBy: String?,
    val discount: Discount?, // Скидка
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus2,
) : SyncEntity, UuidItem, Parcelable {

    override val type: EntityType
        get() = EntityType.PRICE_PROPOSAL

    /**
     * Сумма пропозала
     */
    val amount: Double = DiscountCalculator.calculateProposal(this).total

    /**
     * Номер пропозала: number, иначе число из title, иначе 1
     */
    fun resolveNumber(): Int {
        // An explicit number wins. Otherwise the text before the first # is parsed: "0042#Spring"
        // gives "0042", then "042", then 42. "#5" gives an empty string and "Offer" is not
        // numeric, so both fall back to 1.
        return number
            ?: title?.split("#")?.firstOrNull()?.removePrefix("0")?.toIntOrNull()
            ?: 1
    }

    val sortTitle = clearAnchors(title)

    /**
     * Each field is written in the order that createFromParcel reads it; reordering either side
     * alone breaks reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(workspaceId)
        parcel.writeString(title)
        // A flag of 1 or 0 comes first, and the value is written only when it is present. Discount
        // follows the same pattern further down.
        parcel.writeInt(number?.let { 1 } ?: 0)
        number?.let { parcel.writeInt(it) }
        relation.writeToParcel(parcel, flags)
        parcel.writeString(description)
        // The status is stored by enum name, so reading fails with valueOf if the constant is
        // renamed.
        parcel.writeString(status.name)
        // The count lets the reader know how many items to read back.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        settings.writeToParcel(parcel, flags)
        parcel.writeString(pdfFileUri)
        parcel.writeString(pdfLanguage)
        parcel.writeString(client)
        parcel.writeInt(if (notShow) 1 else 0)
        parcel.writeString(createdBy)
        parcel.writeInt(discount?.let { 1 } ?: 0)
        discount?.writeToParcel(parcel, flags)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        syncStatus.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceProposal> {
        override fun createFromParcel(parcel: Parcel): PriceProposal {
            val uuid = parcel.readString()!!
            val workspaceId = parcel.readString()!!
            val title = parcel.readString()
            // A zero flag means no value follows, so the second readInt is skipped.
            val number = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            val relation = ProposalType.CREATOR.createFromParcel(parcel)
            val description = parcel.readString()
            val status = PriceProposalStatus.valueOf(parcel.readString()!!)

            val itemsSize = parcel.readInt()
            val items = mutableListOf<ProposalItem3>()
            repeat(itemsSize) {
                items.add(ProposalItem3.CREATOR.createFromParcel(parcel))
            }

            // Settings and syncStatus are read with parcelableCreator, matching their own
            // writeToParcel calls above.
            val settings = parcelableCreator<PriceProposalSettings>().createFromParcel(parcel)
            val pdfFileUri = parcel.readString()
            val pdfLanguage = parcel.readString()
            val client = parcel.readString()
            val notShow = parcel.readInt() != 0
            val createdBy = parcel.readString()
            val discount =
                if (parcel.readInt() != 0) Discount.CREATOR.createFromParcel(parcel) else null
            val createdAt = parcel.readLong()
            val updatedAt = parcel.readLong()
            val syncStatus = parcelableCreator<SyncStatus2>().createFromParcel(parcel)

            return PriceProposal(
                uuid,
                workspaceId,
                title,
                number,
                relation,
                description,
                status,
                items,
                settings,
                pdfFileUri,
                pdfLanguage,
                client,
                notShow,
                createdBy,
                discount,
                createdAt,
                updatedAt,
                syncStatus
            )
        }

        override fun newArray(size: Int): Array<PriceProposal?> {
            return arrayOfNulls(size)
        }
    }
}
