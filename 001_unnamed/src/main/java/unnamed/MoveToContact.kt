/*
 * Carries a contact's ids, display name, icon state and archived flag between Android components
 * as a Parcelable. Fields are written and read back in one fixed order.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.os.Parcel
import android.os.Parcelable

data class MoveToContact(
    val contactUuid: String,
    val contactWorkspaceId: String?,
    val contactAssignedToId: String?,
    val displayName: String,
    val callerIconState: IconState,
    val isArchived: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactUuid)
        parcel.writeString(contactWorkspaceId)
        parcel.writeString(contactAssignedToId)
        parcel.writeString(displayName)
        parcel.writeParcelable(callerIconState, flags)
        // The Boolean is stored as an int, 1 for true, and reading treats any nonzero value as
        // true.
        parcel.writeInt(if (isArchived) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<MoveToContact> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. The uuid, name and icon
         * state must be non-null, or the !! throws.
         */
        override fun createFromParcel(parcel: Parcel): MoveToContact =
                MoveToContact(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readParcelable<IconState>(MoveToContact::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )

        override fun newArray(size: Int): Array<MoveToContact?> = arrayOfNulls(size)
    }
}
