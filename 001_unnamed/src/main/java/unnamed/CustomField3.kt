package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A custom contact field defined in a workspace: its name, its field type and its sync status.
 */
data class CustomField3(
    override val uuid: String,
    val name: String,
    val fieldType: String,
    val workspaceId: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus
) : HasUuidAndType, UuidItem, Labeled, Parcelable {

    override val type: EntityType = EntityType.CUSTOM_FIELD

    override fun getLabel(): String = name

    override fun describeContents(): Int = 0

    /** Fields are written in constructor order; CREATOR reads them back in the same order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(fieldType)
        parcel.writeString(workspaceId)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        parcel.writeParcelable(syncStatus, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomField3> = object : Parcelable.Creator<CustomField3> {
            override fun createFromParcel(parcel: Parcel): CustomField3 = CustomField3(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(SyncStatus::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<CustomField3?> = arrayOfNulls(size)
        }
    }
}
