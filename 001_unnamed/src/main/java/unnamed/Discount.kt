/*
 * Parcelable discount made of a DiscountType and a Float value. writeToParcel stores the enum by
 * name and then the float, and Creator reads them back in that same order, rebuilding the enum
 * with valueOf.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class Discount(
    val type: DiscountType,
    val value: Float
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Discount) return false
        if (type != other.type) return false
        // compareTo instead of != treats NaN as equal to NaN and 0.0 as different from -0.0. That
        // matches Float.hashCode, so equal discounts always hash alike.
        if (value.compareTo(other.value) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "Discount(type=$type, value=$value)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeFloat(value)
    }

    class Creator : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            // Throws IllegalArgumentException when the stored name matches no DiscountType
            // constant, and a null name fails at the non-null assertion.
            return Discount(DiscountType.valueOf(parcel.readString()!!), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable framework looks
         * up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = Creator()
    }
}
