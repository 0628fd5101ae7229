/*
 * Carries a contact's uuid, name and phone, plus optional email, job title and photo uri, as a
 * Parcelable. The fields are written and read back in one fixed order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CreateMeetingInoArgs(
        val contactUuid: String,
        val email: String?,
        val name: String,
        val phone: String,
        val jobTitle: String?,
        val photoUri: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreateMeetingInoArgs> = object : Parcelable.Creator<CreateMeetingInoArgs> {
            override fun createFromParcel(parcel: Parcel): CreateMeetingInoArgs {
                // Reads must follow writeToParcel's order exactly. The !! calls throw if
                // contactUuid, name or phone come back null.
                return CreateMeetingInoArgs(
                        contactUuid = parcel.readString()!!,
                        email = parcel.readString(),
                        name = parcel.readString()!!,
                        phone = parcel.readString()!!,
                        jobTitle = parcel.readString(),
                        photoUri = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CreateMeetingInoArgs?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Placeholder with blank required strings and null optional fields.
         */
        val EMPTY = CreateMeetingInoArgs("", null, "", "", null, null)

    }

    /**
     * No file descriptors are written, so the flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here is the order createFromParcel reads in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactUuid)
        dest.writeString(email)
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(jobTitle)
        dest.writeString(photoUri)
    }
}
