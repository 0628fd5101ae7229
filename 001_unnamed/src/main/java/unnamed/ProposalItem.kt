/*
 * An immutable proposal line that can be passed through Android Parcels and exposed as a range,
 * with value equality over all four fields. Nullable numbers are written as a presence flag
 * followed by the value, and createFromParcel reads them back in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ProposalItem(
    val order: Int,
    val description: String?,
    val quantity: Double?,
    val amount: Double?
) : Parcelable, RangeValues {
    /**
     * Range consumers see amount as the minimum and quantity as the maximum.
     */
    override val minValue: Double?
        get() = amount
    override val maxValue: Double?
        get() = quantity


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProposalItem) return false

        if (order != other.order) return false
        if (description != other.description) return false
        if (quantity != other.quantity) return false
        return amount == other.amount
    }

    override fun hashCode(): Int {
        // Combines exactly the fields that equals compares, with null contributing 0, so equal
        // items hash alike.
        var result = order.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ProposalItem> {
        /**
         * Reads must mirror writeToParcel: order, then description, then for each of quantity and
         * amount a flag int where 0 means null and any other value means a double follows.
         */
        override fun createFromParcel(parcel: Parcel) = ProposalItem(
            order = parcel.readInt(),
            description = parcel.readString(),
            quantity = parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            amount = parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
        )

        override fun newArray(size: Int): Array<ProposalItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(order)
        dest.writeString(description)
        // For example, a quantity of 2.5 writes 1 and then 2.5, while null writes only 0. The
        // reader uses this flag to decide whether to read a double.
        quantity?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
        amount?.let { dest.writeInt(1); dest.writeDouble(it) } ?: dest.writeInt(0)
    }

    override fun toString() = "ProposalItem(order=$order, description=$description, " +
            "quantity=$quantity, amount=$amount)"
}
