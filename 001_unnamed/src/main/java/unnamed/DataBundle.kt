/*
 * A mutable string-to-string map that can be parcelled and serialized, handing its backing map to
 * ParamMap. Parcelling writes a HashMap copy of the map as one Serializable value, and the creator
 * reads it back into a fresh mutable map. Equality needs both ParamMap equality and equal maps of
 * the same runtime class.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class DataBundle(val mutableData: MutableMap<String, String> = mutableMapOf()) : ParamMap(mutableData), Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as DataBundle
        return mutableData == other.mutableData
    }

    override fun hashCode(): Int {
        // This combines the parent hash with the map hash, so objects that are equal under equals
        // also hash the same.
        return super.hashCode() * 31 + mutableData.hashCode()
    }

    fun putValue(key: String, value: String) {
        this.mutableData[key] = value
    }


    override fun toString(): String {
        return toJson()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying into a HashMap makes the written value a concrete Serializable type whatever the
        // backing map's class is, and it matches the cast made on read.
        dest.writeSerializable(HashMap(mutableData))
    }

    companion object CREATOR : Parcelable.Creator<DataBundle> {
        override fun createFromParcel(source: Parcel): DataBundle {
            @Suppress("UNCHECKED_CAST")
            val map = (source.readSerializable() as HashMap<String, String>).toMutableMap()
            return DataBundle(map)
        }

        override fun newArray(size: Int): Array<DataBundle?> {
            return arrayOfNulls(size)
        }
    }
}
