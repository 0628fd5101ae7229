/*
 * Parcelable pair of optional country and region strings.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Geospace(
    val country: String?,
    val region: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the reads in createFromParcel: country first, then region.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(region)
    }

    companion object CREATOR : Parcelable.Creator<Geospace> {
        override fun createFromParcel(parcel: Parcel): Geospace {
            // A null written for an absent field is read back as null, so neither value needs a
            // non-null check.
            return Geospace(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Geospace?> {
            return arrayOfNulls(size)
        }
    }
}
