/*
 * Parcelable key made of an attachment UUID and its original URL, compared by value as a data
 * class.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class FileImageCacheId(
    val uuid: String,
    val originalUrl: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun toString(): String {
        return "FileImageCacheId(uuid=$uuid, originalUrl=$originalUrl)"
    }

    /**
     * Both strings are written in this order and read back in the same order by createFromParcel;
     * reordering either side swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(uuid)
            writeString(originalUrl)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FileImageCacheId> = object : Parcelable.Creator<FileImageCacheId> {

            // The !! throws if the parcel holds a null string where uuid or originalUrl is
            // expected.
            override fun createFromParcel(source: Parcel): FileImageCacheId =
                FileImageCacheId(
                    source.readString()!!,
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<FileImageCacheId?> = arrayOfNulls(size)
        }
    }

}
