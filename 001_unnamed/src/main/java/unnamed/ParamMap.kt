/*
 * Wraps a string-to-string map that can travel through Android parcels and Java serialization and
 * can be rendered as JSON or a DataBundle. Equality and hashing follow the map contents, and
 * toString returns the JSON form. Parceling writes the map as a serialized HashMap, and
 * ParamMapCreator reads it back in the same form.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.HashMap
import org.json.JSONObject

open class ParamMap(private val data: Map<String, String>) : Parcelable, Serializable {

    open fun copy(): ParamMap {
        return ParamMap(MapUtils.copyOf(data))
    }

    /**
     * Returns a copy of the data.
     */
    fun getData(): Map<String, String> {
        return MapUtils.copyOf(data)
    }

    fun isEmpty(): Boolean {
        return data.isEmpty()
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a plain ParamMap, even
        // with identical data.
        if (javaClass != other?.javaClass) return false
        other as ParamMap
        if (data != other.data) return false
        return true
    }

    override fun describeContents() = 0

    fun toJson(): String {
        return when {
            // An empty map returns the literal "{}" without building a JSONObject.
            isEmpty() -> "{}"
            else -> JSONObject(getData()).toString()
        }
    }

    fun toBundle(): DataBundle = DataBundle(MapUtils.toBundle(data))

    override fun toString(): String {
        return toJson()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied into a HashMap so a Serializable value is written; createFromParcel casts back to
        // HashMap<String, String>, so both sides must stay in step.
        dest.writeSerializable(HashMap(data))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParamMap> = ParamMapCreator()
        @JvmField
        val EMPTY = ParamMap(MapUtils.emptyMap())
        @JvmStatic
        val empty: ParamMap get() = EMPTY
    }

    class ParamMapCreator : Parcelable.Creator<ParamMap> {
        override fun createFromParcel(source: Parcel): ParamMap {
            return ParamMap(source.readSerializable() as HashMap<String, String>)
        }

        val empty: ParamMap get() = ParamMap.empty
        override fun newArray(size: Int): Array<ParamMap?> {
            return arrayOfNulls(size)
        }
    }
}
