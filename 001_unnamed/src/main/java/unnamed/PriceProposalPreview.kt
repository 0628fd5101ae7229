/*
 * Holds a price proposal's preview data and carries it across Android parcels. writeToParcel and
 * CREATOR.createFromParcel must agree field by field. Each nullable nested object is preceded by a
 * 1/0 presence marker, strings are written directly, the status enum travels as its name, and the
 * item list travels as a count followed by each item.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.os.Parcel
import android.os.Parcelable

data class PriceProposalPreview(
        val contact: ContactData?,
        val comment: String?,
        val client: String?,
        val title: String?,
        val status: PriceProposalStatus,
        val items: List<ProposalItem>,
        val discount: Discount?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // A 0 marker means no contact bytes follow; the reader checks the same int before it
        // decodes a contact.
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contact.writeToParcel(parcel, flags)
        }
        parcel.writeString(comment)
        parcel.writeString(client)
        parcel.writeString(title)
        parcel.writeString(status.name)
        // The count lets the reader rebuild the list with List(size); for example, 3 is followed
        // by exactly three encoded items.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discount.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceProposalPreview> = object : Parcelable.Creator<PriceProposalPreview> {

            override fun createFromParcel(parcel: android.os.Parcel): PriceProposalPreview = PriceProposalPreview(
                    if (parcel.readInt() == 0) null else
                        ContactData.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    PriceProposalStatus.valueOf(parcel.readString()!!),
                    List(parcel.readInt()) { ProposalItem.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else
                    Discount.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<PriceProposalPreview?> = arrayOfNulls(size)
        }
    }
}
