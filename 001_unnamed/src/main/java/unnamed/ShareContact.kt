/*
 * Contact details for sharing, serialized by Gson under the SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must keep the same field order:
 * six strings, then a presence flag and an optional subscription id.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareContact(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("contactName")
    val contactName: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("formattedPhone")
    val formatted: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("uri")
    private val uri: String? = null,
    @SerializedName("subscriptionId")
    val subscriptionId: Int? = null
) : Parcelable {

    /**
     * True only with a non-empty uuid and at least one non-blank name, phone or email. Formatted
     * and uri are not checked, so uuid "x" with phone " " gives false.
     */
    fun hasContactDetails(): Boolean =
        uuid.isNotEmpty() && (!contactName.isNullOrBlank() || !phone.isNullOrBlank() || !email.isNullOrBlank())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(contactName)
        dest.writeString(phone)
        dest.writeString(formatted)
        dest.writeString(email)
        dest.writeString(uri)
        // A null id is written as a single 0; otherwise 1 and then the value, so an id of 0 still
        // survives the round trip.
        subscriptionId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareContact> {
            override fun createFromParcel(`in`: Parcel): ShareContact {
                // The uuid is read with !!, so a null first string throws. The subscription id is
                // read only when the flag is non-zero.
                return ShareContact(
                    uuid = `in`.readString()!!,
                    contactName = `in`.readString(),
                    phone = `in`.readString(),
                    formatted = `in`.readString(),
                    email = `in`.readString(),
                    uri = `in`.readString(),
                    subscriptionId = `in`.readInt().takeIf { it != 0 }?.let { `in`.readInt() }
                )
            }

            override fun newArray(size: Int): Array<ShareContact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
