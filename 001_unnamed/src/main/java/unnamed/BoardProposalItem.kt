/*
 * Parcelable value type for one proposal line: an optional integer order, an optional description,
 * and two double amounts. writeToParcel and CREATOR must stay in the same field order, since the
 * parcel holds no field names. equals and hashCode compare all four fields, so two instances built
 * from the same parcel compare equal.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class BoardProposalItem(val order: Int?, val description: String?, val qty: Double, val amount: Double) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether an order value follows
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardProposalItem) return false

        if (order != other.order) return false
        if (description != other.description) return false
        // compareTo rather than == makes NaN equal to NaN and keeps -0.0 distinct from 0.0, which
        // matches how Double.hashCode treats those values.
        if (qty.compareTo(other.qty) != 0) return false
        if (amount.compareTo(other.amount) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // A null order hashes as 0 and a null description hashes like "", so those instances
        // collide in hashing but still differ in equals.
        var result = order ?: 0
        result = 31 * result + (description ?: "").hashCode()
        result = 31 * result + qty.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoardProposalItem(order=$order, description=$description, qty=$qty, amount=$amount)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardProposalItem> {
            // The first readInt consumes the presence marker; only when it is 1 does the second
            // readInt read the order, so a null order uses one int slot instead of two.
            override fun createFromParcel(parcel: Parcel) = BoardProposalItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble()
            )

            override fun newArray(size: Int): Array<BoardProposalItem?> = arrayOfNulls(size)
        }
    }
}
