/*
 * Parcels a SIM card id with its selection flag, writing the id first and then the flag, and
 * reading them back in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimCardState(
        @SerializedName(value = "id") val id: SimCardId,
        @SerializedName(value = "isSelected") val isSelected: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        // Stored as 1 or 0; any nonzero int reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    class SimCardStateCreator : Parcelable.Creator<SimCardState> {
        override fun createFromParcel(parcel: Parcel): SimCardState = SimCardState(
            SimCardId.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SimCardState?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SimCardState> = SimCardStateCreator()
    }
}
