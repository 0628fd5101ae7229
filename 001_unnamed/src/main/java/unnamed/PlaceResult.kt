/*
 * Models the kinds of place result as a sealed, Parcelable hierarchy: three singleton objects for
 * current location, search and map, and a data class for one place suggestion. Each singleton
 * writes a single int 1, and its creator reads that int back and returns the same object, so
 * identity survives a parcel round trip. PlaceAddress writes its three strings and reads them back
 * in the same order. Each type has its own CREATOR, so the reader must know the concrete class.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

sealed class PlaceResult : Parcelable {

    object PlaceResultCurrentLocation : PlaceResult(), Parcelable {
        override fun describeContents(): Int = 0
        /**
         * The int carries no meaning; createFromParcel reads and discards it, so writer and reader
         * stay aligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceResultCurrentLocation> = object : Parcelable.Creator<PlaceResultCurrentLocation> {
            override fun createFromParcel(source: Parcel): PlaceResultCurrentLocation = source.run {
                // The read must mirror the single int written, or later values in the same parcel
                // would be read from the wrong position.
                readInt()
                PlaceResultCurrentLocation
            }

            override fun newArray(size: Int): Array<PlaceResultCurrentLocation?> = arrayOfNulls(size)
        }
    }

    object PlaceResultSearch : PlaceResult(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceResultSearch> = object : Parcelable.Creator<PlaceResultSearch> {
            override fun createFromParcel(source: Parcel): PlaceResultSearch = source.run {
                readInt()
                PlaceResultSearch
            }

            override fun newArray(size: Int): Array<PlaceResultSearch?> = arrayOfNulls(size)
        }
    }

    object PlaceResultMap : PlaceResult(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceResultMap> = object : Parcelable.Creator<PlaceResultMap> {
            override fun createFromParcel(source: Parcel): PlaceResultMap = source.run {
                readInt()
                PlaceResultMap
            }

            override fun newArray(size: Int): Array<PlaceResultMap?> = arrayOfNulls(size)
        }
    }

    /** A suggestion: the place's id and its address in two lines. */
    data class PlaceAddress(
        val id: String,
        val mainAddress: String?,
        val extraAddress: String?
    ) : PlaceResult(), Parcelable {
        /**
         * These getters return the constructor fields unchanged; writeToParcel writes through
         * them.
         */
        val placeId: String
            get() = id

        val primaryText: String?
            get() = mainAddress

        val secondaryText: String?
            get() = extraAddress

        override fun describeContents(): Int = 0
        /**
         * The write order (id, primary text, secondary text) must match the read order in
         * createFromParcel; for example, swapping the last two would swap the two address lines.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(placeId)
            writeString(primaryText)
            writeString(secondaryText)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PlaceAddress> = object : Parcelable.Creator<PlaceAddress> {
                override fun createFromParcel(source: Parcel): PlaceAddress = source.run {
                    PlaceAddress(
                        readString()!!,
                        readString(),
                        readString()
                    )
                }

                override fun newArray(size: Int): Array<PlaceAddress?> = arrayOfNulls(size)
            }
        }
    }
}
