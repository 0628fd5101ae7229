/*
 * Holds a workspace's fields and writes them into a Parcel by hand. writeToParcel and
 * createFromParcel must handle the fields in the same order, because Parcel values are read back
 * by position. Booleans travel as the ints 1 and 0. syncStatus is the last entry and is delegated
 * to SyncStatus2's own Parcelable handling.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Workspace(
    val uuid: String,
    val name: String?,
    val industry: String?,
    val companySize: String?,
    val isPersonal: Boolean,
    val memberAccessAllContacts: Boolean,
    val lastLoginAt: Long?,
    val syncStatus: SyncStatus2,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(industry)
        parcel.writeString(companySize)
        // true is written as 1 and read back as != 0, giving true.
        parcel.writeInt(if (isPersonal) 1 else 0)
        parcel.writeInt(if (memberAccessAllContacts) 1 else 0)
        // A flag int comes before the optional long. For null only 0 is written; for 42 the code
        // writes 1 and then 42. The reader reads the flag and reads the long only when the flag is
        // nonzero.
        if (lastLoginAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastLoginAt!!)
        }
        syncStatus.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        // 0 means the flattened form holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Workspace> {
        override fun createFromParcel(parcel: Parcel): Workspace {
            return Workspace(
                uuid = parcel.readString()!!,
                name = parcel.readString(),
                industry = parcel.readString(),
                companySize = parcel.readString(),
                isPersonal = parcel.readInt() != 0,
                memberAccessAllContacts = parcel.readInt() != 0,
                lastLoginAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                syncStatus = parcelableCreator<SyncStatus2>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Workspace?> {
            return arrayOfNulls(size)
        }
    }
}
