package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A SIM card row of the SIM picker and whether it is selected. Parcelled field by field (SimCard is
 * Parcelable too), as SimCardState2 carries it.
 */
data class ListItem2(override val item: SimCard, override val isSelected: Boolean) : Parcelable, CheckedItem<SimCard> {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(item) {
            dest.writeInt(subscriptionId)
            dest.writeInt(slotIndex)
            dest.writeString(phoneNumber)
            dest.writeString(displayName)
            dest.writeInt(iconTint)
            dest.writeString(iccId)
            dest.writeString(carrierName)
            dest.writeString(countryIso)
        }
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListItem2> {
            override fun createFromParcel(parcel: Parcel) = ListItem2(
                SimCard(
                    parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                ),
                parcel.readInt() == 1,
            )

            override fun newArray(size: Int): Array<ListItem2?> = arrayOfNulls(size)
        }
    }
}
