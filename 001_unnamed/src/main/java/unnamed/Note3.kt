/*
 * Nullable note record that can travel in Parcels and through Java serialization. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Each Long timestamp
 * goes as an int presence flag, followed by the long only when present. equals, hashCode and
 * toString cover all seven properties.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Note3(

    val uuid: String?,
    var subject: String?,
    var content: String?,
    var createdAt: Long?,
    var updatedAt: Long?,
    var pendingAction: String?,
    val phoneNumber: String? = null
) : Parcelable, Serializable {

    /**
     * A flag of 0 means null and no long follows; any other flag reads the next long. Misreading a
     * flag would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else parcel.readLong() },
        parcel.readInt().let { if(it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Note3) return false

        if (uuid != other.uuid) return false
        if (subject != other.subject) return false
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (pendingAction != other.pendingAction) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    /**
     * Uses a 31-multiplier fold with null counted as 0, over the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (pendingAction?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Note(uuid=$uuid, subject=$subject, content=$content, createdAt=$createdAt, updatedAt=$updatedAt, pendingAction=$pendingAction, phoneNumber=$phoneNumber)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(subject)
        parcel.writeString(content)
        // A createdAt of 5 writes 1 then 5, while null writes only 0. updatedAt follows the same
        // scheme.
        this.createdAt.let { value ->
            if(value == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(value);
            }
        }
        this.updatedAt.let { value ->
            if(value == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(value);
            }
        }
        parcel.writeString(pendingAction)
        parcel.writeString(phoneNumber)
    }

    /**
     * Named CREATOR so the platform finds it as the class's static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<Note3> {
        override fun createFromParcel(parcel: Parcel): Note3 {
            return Note3(parcel)
        }

        override fun newArray(size: Int): Array<Note3?> {
            return arrayOfNulls(size)
        }
    }
}
