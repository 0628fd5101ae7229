/*
 * Parcelable data record for a file attached to an item in a workspace, with its sync, download
 * and upload state. writeToParcel and FileCreator.createFromParcel must keep the same field order.
 * Each nullable number or enum is written as a 0/1 flag, and its value follows only when the flag
 * is 1. Enums travel by name and are rebuilt with valueOf.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class FileEntity2(
    override val uuid: String,
    val itemUuid: String,
    val itemType: String?,
    val link: String,
    val thumbnail: String?,
    val name: String?,
    val mimeType: String?,
    val size: Long?,
    val workspaceId: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    val createdBy: String,
    val updatedBy: String,
    override val syncStatus: SyncStatus,
    val fileLocalUrl: String? = null,
    val downloadStatus: DownloadStatus? = null,
    val uploadStatus: UploadStatus? = null,
    val uploadErrorCode: Int? = null,
) : HasUuidAndType, UuidItem, Labeled, Parcelable {

    /**
     * Android looks up the static CREATOR to rebuild instances, and JvmField exposes it as a plain
     * static field.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileEntity2> = FileCreator()
    }

    /**
     * Fixed and outside the constructor, so it is neither parcelled nor part of the data class
     * equals.
     */
    override val type: EntityType = EntityType.FILE

    /** The label of a file is its workspace. */
    override fun getLabel(): String = workspaceId

    override fun toString(): String {
        return "File(uuid=$uuid, itemUuid=$itemUuid, itemType=$itemType, link=$link, thumbnail=$thumbnail, " +
            "name=$name, mimeType=$mimeType, size=$size, workspaceId=$workspaceId, createdAt=$createdAt, " +
            "updatedAt=$updatedAt, createdBy=$createdBy, updatedBy=$updatedBy, syncStatus=$syncStatus, " +
            "fileLocalUrl=$fileLocalUrl, downloadStatus=$downloadStatus, uploadStatus=$uploadStatus, " +
            "uploadErrorCode=$uploadErrorCode)"
    }

    /**
     * writeString accepts null, so nullable strings need no flag; the order here must match
     * createFromParcel field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uuid)
            writeString(itemUuid)
            writeString(itemType)
            writeString(link)
            writeString(thumbnail)
            writeString(name)
            writeString(mimeType)
            // Example: a size of 2048 writes 1 then 2048, while a null size writes only 0.
            size.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            writeString(workspaceId)
            writeLong(createdAt)
            writeLong(updatedAt)
            writeString(createdBy)
            writeString(updatedBy)
            // Written as a Parcelable and read back with SyncStatus's class loader.
            writeParcelable(syncStatus, flags)
            writeString(fileLocalUrl)
            downloadStatus.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // Stored as the enum name; the reader's valueOf throws if the name matches no
                    // constant.
                    writeString(it.name)
                }
            }
            uploadStatus.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
            uploadErrorCode.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class FileCreator : Parcelable.Creator<FileEntity2> {
        override fun createFromParcel(parcel: Parcel): FileEntity2 {
            // Reads in exactly the write order, and each flag read decides whether a value
            // follows. The non-null fields use !!, so a null there throws NullPointerException.
            return FileEntity2(
                uuid = parcel.readString()!!,
                itemUuid = parcel.readString()!!,
                itemType = parcel.readString(),
                link = parcel.readString()!!,
                thumbnail = parcel.readString(),
                name = parcel.readString(),
                mimeType = parcel.readString(),
                size = if (parcel.readInt() == 0) null else parcel.readLong(),
                workspaceId = parcel.readString()!!,
                createdAt = parcel.readLong(),
                updatedAt = parcel.readLong(),
                createdBy = parcel.readString()!!,
                updatedBy = parcel.readString()!!,
                syncStatus = parcel.readParcelable(SyncStatus::class.java.classLoader)!!,
                fileLocalUrl = parcel.readString(),
                downloadStatus = if (parcel.readInt() == 0) null else DownloadStatus.valueOf(
                    parcel.readString()!!
                ),
                uploadStatus = if (parcel.readInt() == 0) null else UploadStatus.valueOf(
                    parcel.readString()!!
                ),
                uploadErrorCode = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * An array of nulls of the requested size, for the framework to fill.
         */
        override fun newArray(size: Int): Array<FileEntity2?> {
            return arrayOfNulls(size)
        }
    }
}
