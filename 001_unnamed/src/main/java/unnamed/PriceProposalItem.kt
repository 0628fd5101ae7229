/*
 * Parcelable line item of a price proposal, with a hand-written parcel format that the creator
 * below reads back field by field.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PriceProposalItem(
    val order: Int?,
    val description: String?,
    val qty: Double,
    val amount: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because order is nullable, a 0/1 presence flag comes first. Order 3 writes 1 and then 3,
        // while null writes only 0.
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(order)
        }
        dest.writeString(description)
        dest.writeDouble(qty)
        dest.writeDouble(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceProposalItem> = PriceProposalItemCreator()
    }
}

class PriceProposalItemCreator : Parcelable.Creator<PriceProposalItem> {
    /**
     * Reads must follow the write order exactly. The flag read first decides whether a second int
     * is read for order.
     */
    override fun createFromParcel(parcel: Parcel): PriceProposalItem {
        return PriceProposalItem(
            order = if (parcel.readInt() == 0) null else parcel.readInt(),
            description = parcel.readString(),
            qty = parcel.readDouble(),
            amount = parcel.readDouble()
        )
    }

    override fun newArray(size: Int): Array<PriceProposalItem?> {
        return arrayOfNulls(size)
    }
}
