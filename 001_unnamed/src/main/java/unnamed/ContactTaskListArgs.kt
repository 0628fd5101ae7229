/*
 * Holds parcelable arguments for a contact task list, with value equality and hashing over all
 * four fields. writeToParcel and the creator must keep the same field order: callUuid,
 * contactUuid, phone, then the mode name.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ContactTaskListArgs(
    val callUuid: String,
    val contactUuid: String,
    val phone: String,
    val mode: TaskListMode = TaskListMode.TASK_LIST,
) : Parcelable {
    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactTaskListArgs) return false
        if (callUuid != other.callUuid) return false
        if (contactUuid != other.contactUuid) return false
        if (phone != other.phone) return false
        if (mode != other.mode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = callUuid.hashCode()
        result = 31 * result + contactUuid.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }

    /**
     * mode is written by its enum name and read back through valueOf, so renaming a constant
     * breaks parcels that were already written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callUuid)
        dest.writeString(contactUuid)
        dest.writeString(phone)
        dest.writeString(mode.name)
    }

    object ContactTaskListArgsCreator : Parcelable.Creator<ContactTaskListArgs> {
        /**
         * Reads follow writeToParcel's order; a null string throws through !!.
         */
        override fun createFromParcel(parcel: Parcel) = ContactTaskListArgs(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            TaskListMode.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ContactTaskListArgs?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactTaskListArgs> = ContactTaskListArgsCreator
    }

    override fun toString(): String {
        return "ContactTaskListArgs(callUuid=$callUuid, contactUuid=$contactUuid, phone=$phone, mode=$mode)"
    }
}
