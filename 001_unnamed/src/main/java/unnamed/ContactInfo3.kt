/*
 * Holds a contact's uuid, name, phone list and optional SIM subscription id, with value equality
 * and Parcelable support. writeToParcel and ContactInfoCreator.createFromParcel must use the same
 * field order: two strings, a phone count followed by each phone, then a presence flag and the
 * optional id.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ContactInfo3(
    val uuid: String,
    val name: String,
    val phones: List<PhoneNumberInfo>,
    val lastCallSimSubscriptionId: Int? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo3) return false
        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (phones != other.phones) return false
        if (lastCallSimSubscriptionId != other.lastCallSimSubscriptionId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + phones.hashCode()
        // A null id hashes the same as an id of 0; equals still tells them apart, so the only
        // effect is a hash collision.
        result = 31 * result + (lastCallSimSubscriptionId ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContactInfo(uuid=$uuid, name=$name, phones=$phones, lastCallSimSubscriptionId=$lastCallSimSubscriptionId)"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeInt(phones.size)
        phones.forEach { it.writeToParcel(dest, flags) }
        // writeInt cannot carry null, so a 0/1 flag marks whether an id follows, and
        // createFromParcel reads that flag before deciding to read the id.
        if(lastCallSimSubscriptionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lastCallSimSubscriptionId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo3> = ContactInfoCreator()
    }

    class ContactInfoCreator : Parcelable.Creator<ContactInfo3> {
        override fun createFromParcel(parcel: Parcel): ContactInfo3 {
            // The !! makes a null string in the parcel throw a NullPointerException instead of
            // building a contact with null fields.
            val uuid = parcel.readString()!!
            val name = parcel.readString()!!
            val phonesSize = parcel.readInt()
            // The list is pre-sized to the written count, and exactly that many phones are read so
            // the parcel position lands on the id flag.
            val phones = ArrayList<PhoneNumberInfo>(phonesSize).also {
                repeat(phonesSize) { _ ->
                    it.add(PhoneNumberInfo.CREATOR.createFromParcel(parcel))
                }
            }
            val lastcallSubscriptionId = if (parcel.readInt() == 0) null else parcel.readInt()
            return ContactInfo3(uuid, name, phones, lastcallSubscriptionId)
        }

        override fun newArray(size: Int): Array<ContactInfo3?> = arrayOfNulls(size)
    }
}
