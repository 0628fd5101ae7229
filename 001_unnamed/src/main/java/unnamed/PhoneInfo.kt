/*
 * Immutable phone entry pairing a PhoneType with a number, with value equality and Parcelable
 * support so it can travel in bundles and intents. The parcel holds the type's enum name followed
 * by the number, and PhoneCreator reads them back in that same order.
 */
package unnamed

import ai.sync.calls.businesscard.data.PhoneType
import android.os.Parcel
import android.os.Parcelable

class PhoneInfo(
    val type: PhoneType,
    val number: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneInfo) return false

        if (type != other.type) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Combines the same two fields that equals compares, so equal entries always share a hash
        // code.
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "Phone(type=$type, number=$number)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(number)
    }

    class PhoneCreator : Parcelable.Creator<PhoneInfo> {
        /**
         * A null string, or a name with no matching PhoneType constant, throws here because both
         * !! and valueOf fail on it.
         */
        override fun createFromParcel(parcel: Parcel): PhoneInfo =
            PhoneInfo(PhoneType.valueOf(parcel.readString()!!), parcel.readString()!!)

        override fun newArray(size: Int): Array<PhoneInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneInfo> = PhoneCreator()
    }
}
