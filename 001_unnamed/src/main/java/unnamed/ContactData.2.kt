/*
 * Parcelable value type holding a required string id and an optional name. writeToParcel writes id
 * then name, and CREATOR reads them back in that same order. equals and hashCode compare both
 * fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ContactData(val id: String, val name: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactData) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null name hashes like an empty name; equals still separates them.
        result = 31 * result + (name ?: "").hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactData(id=$id, name=$name)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactData> {
            override fun createFromParcel(parcel: Parcel): ContactData {
                // The !! assumes the parcel came from writeToParcel, where id is never null; a
                // parcel without a leading non-null string throws here.
                return ContactData(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<ContactData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
