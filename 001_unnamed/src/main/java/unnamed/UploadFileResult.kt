/*
 * Carries an uploaded file's id, an optional tag and board column, and a list of fields across
 * Android parcels, using hand-written serialization.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UploadFileResult(val fileId: String, val tagName: String?, val boardColumnId: String?, val fields: List<ParcelableField>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order of fileId, tagName, boardColumnId, the field count and then each field must
     * match createFromParcel exactly. For two fields the parcel holds three strings, the int 2,
     * and then two field records.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileId)
        dest.writeString(tagName)
        dest.writeString(boardColumnId)
        dest.writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
		val CREATOR: Parcelable.Creator<UploadFileResult> = object : Parcelable.Creator<UploadFileResult> {
            override fun createFromParcel(`in`: Parcel): UploadFileResult {
                // A null fileId in the parcel throws here, because the constructor requires a
                // non-null id.
                val fileId = `in`.readString()!!
                val tagName = `in`.readString()
                val boardColumnId = `in`.readString()
                val count = `in`.readInt()
                val fields: MutableList<ParcelableField> = ArrayList(count)
                for (i in 0 until count) {
                    fields.add(parcelableCreator<ParcelableField>().createFromParcel(`in`))
                }
                return UploadFileResult(fileId, tagName, boardColumnId, fields)
            }

            override fun newArray(size: Int): Array<UploadFileResult?> {
                return arrayOfNulls<UploadFileResult?>(size)
            }
        }
    }
}
