/*
 * Carries a language code with its display name, and lets Android pass it between components
 * through a Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Language(
    val code: String,
    val displayName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            // Reads the strings in the order writeToParcel writes them. Either non-null assertion
            // throws if a null string was written.
            return Language(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
