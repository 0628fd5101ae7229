/*
 * A parcelable record of one block of a download: its download id, block position, byte range and
 * the number of bytes downloaded. The CREATOR reads the five fields in the same order and widths
 * that writeToParcel writes them, two ints and then three longs. Equality and hashing use all five
 * fields, so two blocks with equal values count as the same.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class DownloadBlock: ParcelableEntity {
    /**
     * Every field starts at -1, so a freshly made block can be told apart from one that has been
     * filled in.
     */
    override var downloadId: Int = -1
    override var blockPosition: Int = -1
    override var startByte: Long = -1
    override var endByte: Long = -1
    override var downloadedBytes: Long = -1

    companion object CREATOR : Parcelable.Creator<DownloadBlock> {
        override fun createFromParcel(parcel: Parcel): DownloadBlock {
            val downloadBlock = DownloadBlock()
            downloadBlock.downloadId = parcel.readInt()
            downloadBlock.blockPosition = parcel.readInt()
            downloadBlock.startByte = parcel.readLong()
            downloadBlock.endByte = parcel.readLong()
            downloadBlock.downloadedBytes = parcel.readLong()
            return downloadBlock
        }

        override fun newArray(size: Int): Array<DownloadBlock?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order must match createFromParcel exactly; a reordered or retyped field would
     * shift every value read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(downloadId)
        dest.writeInt(blockPosition)
        dest.writeLong(startByte)
        dest.writeLong(endByte)
        dest.writeLong(downloadedBytes)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a DownloadBlock, even with
        // equal fields.
        if (other == null || javaClass != other.javaClass) return false

        other as DownloadBlock

        if (downloadId != other.downloadId) return false
        if (blockPosition != other.blockPosition) return false
        if (startByte != other.startByte) return false
        if (endByte != other.endByte) return false
        if (downloadedBytes != other.downloadedBytes) return false

        return true
    }

    /**
     * Uses the same five fields as equals, so equal blocks always have equal hash codes.
     */
    override fun hashCode(): Int {
        var result = downloadId
        result = 31 * result + blockPosition
        result = 31 * result + startByte.hashCode()
        result = 31 * result + endByte.hashCode()
        result = 31 * result + downloadedBytes.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadBlock(downloadId=$downloadId, blockPosition=$blockPosition, " +
                "startByte=$startByte, endByte=$endByte, downloadedBytes=$downloadedBytes)"
    }
}
