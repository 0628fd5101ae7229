/*
 * Parcelable contact summary with a display-name fallback, case-insensitive search and
 * hand-written parceling. Its write order must match the read order in PickerCallerInfoCreator
 * field for field.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PickerCallerInfo(
    val contactUuid: String,
    val contactWorkspaceId: String?,
    val photoUrl: String?,
    val name: String?,
    val jobTitle: String?,
    val phoneNumbers: List<String>,
    val formattedPhoneNumber: String,
    val tagList: List<TagItem>,
    val isArchived: Boolean,
) : Parcelable {

    /**
     * Although the return type is nullable, the result is never null: a null or empty name falls
     * back to the non-null formattedPhoneNumber.
     */
    fun getDisplayName(): String? {
        return if (!this.name.isNullOrEmpty()) this.name
        else this.formattedPhoneNumber
    }

    /**
     * Matches a case-insensitive substring in the name, the job title or any phone number. An
     * empty query matches whenever one of these is present, for example a contact that has only
     * phone numbers.
     */
    fun matchesQuery(query: String): Boolean {
        return this.name?.contains(query, true) == true ||
                jobTitle?.contains(query, true) == true ||
                phoneNumbers.any { phone -> phone.contains(query, true) }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(contactUuid)
            writeString(contactWorkspaceId)
            writeString(photoUrl)
            writeString(name)
            writeString(jobTitle)
            writeStringList(phoneNumbers)
            writeString(formattedPhoneNumber)

            // Tags are written as a count followed by each tag, and createFromParcel reads them
            // back with List(count).
            writeInt(tagList.size)
            tagList.forEach { tag -> writeParcelable(tag, flags) }

            // The flag is stored as an int, 1 or 0, and any nonzero value reads back as true.
            writeInt(if (isArchived) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PickerCallerInfoCreator()
    }

    class PickerCallerInfoCreator : Parcelable.Creator<PickerCallerInfo> {

        override fun createFromParcel(parcel: Parcel): PickerCallerInfo {
            return PickerCallerInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                List(parcel.readInt()) {
                    // Each TagItem is read with this class's loader; a null entry throws.
                    parcel.readParcelable(PickerCallerInfo::class.java.classLoader)!!
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PickerCallerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
