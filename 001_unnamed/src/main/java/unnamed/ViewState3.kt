package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Equality, hash and the parcel all use only message; a null message round-trips as null.
 */
class ViewState(var message: String? = null) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewState) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ViewState(message=$message)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read exactly what writeToParcel writes, in the same order; adding a
     * field means changing both.
     */
    companion object CREATOR : Parcelable.Creator<ViewState> {
        override fun createFromParcel(parcel: Parcel): ViewState {
            return ViewState(parcel.readString())
        }

        override fun newArray(size: Int): Array<ViewState?>
            = arrayOfNulls(size)

    }

}
