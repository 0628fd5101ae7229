package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The value a contact holds for one custom field of a workspace, with its sync status.
 */
data class CustomFieldValueDto2(
    override val uuid: String,
    val contactUuid: String,
    val customFieldUuid: String,
    val value: String,
    val workspaceId: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus
) : HasUuidAndType, UuidItem, Parcelable {

    override val type: EntityType = EntityType.CUSTOM_FIELD_VALUE

    override fun describeContents(): Int = 0

    /** Fields are written in constructor order; CREATOR reads them back in the same order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(contactUuid)
        parcel.writeString(customFieldUuid)
        parcel.writeString(value)
        parcel.writeString(workspaceId)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        parcel.writeParcelable(syncStatus, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFieldValueDto2> = object : Parcelable.Creator<CustomFieldValueDto2> {
            override fun createFromParcel(parcel: Parcel): CustomFieldValueDto2 = CustomFieldValueDto2(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(SyncStatus::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<CustomFieldValueDto2?> = arrayOfNulls(size)
        }
    }
}
