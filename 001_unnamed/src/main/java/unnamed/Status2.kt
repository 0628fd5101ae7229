/*
 * Holds a uuid and an integer code mapped from JSON by Gson, and carries them through Android
 * Parcels. writeToParcel writes the uuid and then the code, and StatusCreator reads them back in
 * that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Status2(

        @SerializedName("uuid")
        private val uuid: String,

        @SerializedName("code")
        private val status: Int

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeInt(status)
    }

    override fun toString() = "Status(uuid=$uuid, status=$status)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Status2> = StatusCreator()
    }

    class StatusCreator : Parcelable.Creator<Status2> {

        /**
         * Read order must match writeToParcel. A null string read from the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = Status2(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Status2>(size)
    }
}
