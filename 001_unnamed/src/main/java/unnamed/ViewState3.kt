/*
 * Parcelable holder of an optional message whose equality depends only on that message.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ViewState3(var message: String? = null) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewState3) return false

        if (message != other.message) return false

        return true
    }

    /**
     * Returns 0 for a null message, so two null-message states match in both equals and hashCode.
     */
    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ViewState3(message=$message)"
    }

    /**
     * Only the message is written, and createFromParcel reads it back in the same order, so any
     * new field must be added to both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewState3> {
        override fun createFromParcel(parcel: Parcel): ViewState3 {
            return ViewState3(parcel.readString())
        }

        override fun newArray(size: Int): Array<ViewState3?>
            = arrayOfNulls(size)

    }

}
