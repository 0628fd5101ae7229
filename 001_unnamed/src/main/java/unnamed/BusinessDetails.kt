/*
 * Carries a business's contact fields, named for Gson by @SerializedName, and flattens them into
 * an Android Parcel and back. writeToParcel writes the ten strings in declaration order, and
 * ParcelCreator reads them back in that same order, so the two lists must always change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BusinessDetails(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("uri") val uri: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("fax") val fax: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("website") val website: String?,
    @SerializedName("moreDetails") val moreDetails: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // uuid goes first; createFromParcel asserts it with !!, so a null written here would throw
        // on the reading side.
        dest.writeString(uuid)
        dest.writeString(uri)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(phone)
        dest.writeString(fax)
        dest.writeString(email)
        dest.writeString(address)
        dest.writeString(website)
        dest.writeString(moreDetails)
    }

    class ParcelCreator : Parcelable.Creator<BusinessDetails> {
        override fun createFromParcel(src: Parcel): BusinessDetails {
            // Rebuilds by position: each readString() fills the next constructor parameter, so
            // reordering the writes shifts every field.
            return BusinessDetails(
                src.readString()!!,
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
                src.readString(),
            )
        }

        override fun newArray(size: Int): Array<BusinessDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BusinessDetails> = ParcelCreator()
    }
}
