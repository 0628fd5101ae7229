/*
 * Parcelable holder for one optional description string, with equality, hashing and toString based
 * on that value alone.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ViewState(var description:String? = null): Parcelable {

    /**
     * Reads the single string that writeToParcel writes, and a null description round-trips as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewState) return false

        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // A null description hashes to 0, matching equals, where two nulls are equal.
        return description?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ViewState(description=$description)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<ViewState> {
        override fun createFromParcel(parcel: Parcel): ViewState {
            return ViewState(parcel)
        }

        override fun newArray(size: Int): Array<ViewState?> {
            return arrayOfNulls(size)
        }
    }
}
