/*
 * Carries one record of uuid, name, field type, workspace id, two Long timestamps and a
 * SyncStatus2, and lets it pass through Android Parcels. writeToParcel and the CREATOR companion
 * work as a pair: the writer emits the four strings, then the two Longs, then the sync status, and
 * createFromParcel reads them back in exactly that order. Reordering either side shifts every
 * later value. The entity type is fixed at CUSTOM_FIELD, and equals and hashCode both cover all
 * seven constructor values.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

class ColumnPosition(
    override val uuid: String,
    val name: String,
    val fieldType: String,
    val workspaceId: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus2
) : HasUuidAndType, UuidItem, Labeled, Parcelable {

    /**
     * This is not a constructor value, so it is neither parcelled nor compared, and every instance
     * reports the same type.
     */
    override val type: EntityType = EntityType.CUSTOM_FIELD

    /**
     * The Labeled label is the workspaceId value.
     */
    override fun getLabel(): String = workspaceId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(fieldType)
        parcel.writeString(workspaceId)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        // The sync status writes itself into the same parcel after the timestamps, and
        // createFromParcel reads it last to match.
        syncStatus.writeToParcel(parcel, flags)
    }

    /**
     * 0 declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + fieldType.hashCode()
        result = 31 * result + workspaceId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + syncStatus.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnPosition) return false

        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (fieldType != other.fieldType) return false
        if (workspaceId != other.workspaceId) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (syncStatus != other.syncStatus) return false

        return true
    }

    override fun toString(): String {
        return "CustomField(" +
                "uuid=$uuid, " +
                "name=$name, " +
                "fieldType=$fieldType, " +
                "workspaceId=$workspaceId, " +
                "createdAt=$createdAt, " +
                "updatedAt=$updatedAt, " +
                "syncStatus=$syncStatus" +
                ")"
    }

    companion object CREATOR : Parcelable.Creator<ColumnPosition> {
        override fun createFromParcel(parcel: Parcel): ColumnPosition {
            // Each readString()!! throws NullPointerException if the parcel holds a null at that
            // position. The arguments follow the writer's order: the strings, the createdAt and
            // updatedAt Longs, then the SyncStatus2 read by its own creator.
            return ColumnPosition(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcelableCreator<SyncStatus2>().createFromParcel(parcel)
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires when
         * arrays are unparcelled.
         */
        override fun newArray(size: Int): Array<ColumnPosition?> {
            return arrayOfNulls(size)
        }
    }
}
