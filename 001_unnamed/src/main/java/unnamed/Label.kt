/*
 * Parcelable label holding a nullable name and a nullable enabled flag that also maps to JSON keys
 * through Gson.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Label(
    @SerializedName("name")
    val name: String?,
    @SerializedName("isEnabled")
    val isEnabled: Boolean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null flag writes only 0. A present flag writes 1 and then its value, so false becomes 1, 0
     * and true becomes 1, 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name).let {
        if (isEnabled == null) dest.writeInt(0)
        else dest.writeInt(1).also { dest.writeInt(if (isEnabled) 1 else 0) }
    }

    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else if (it.readInt() == 0) false else true })
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }

}
