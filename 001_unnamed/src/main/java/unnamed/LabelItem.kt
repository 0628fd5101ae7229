package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One customer detail of the price proposal settings and whether the proposal includes it.
 */
data class LabelItem(
    val type: CustomerDetailType,
    val enabled: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The type is written by name, then the flag; CREATOR reads them back in that order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelItem> = object : Parcelable.Creator<LabelItem> {
            override fun createFromParcel(parcel: Parcel): LabelItem =
                LabelItem(CustomerDetailType.valueOf(parcel.readString()!!), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<LabelItem?> = arrayOfNulls(size)
        }
    }
}
