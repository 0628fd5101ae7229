/*
 * Holds one message shown on a drag-and-drop board, copyable for the drag list and passable
 * between Android components through a Parcel. writeToParcel and createFromParcel must keep the
 * same field order, and contactWorkspaceId is the only field read back without a non-null
 * assertion.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.woxthebox.draglistview.CopyableDragItem
import java.util.Random

data class BoardMessage(
    val uuid: String,
    val time: Long,
    val message: String,
    val contactUuid: String,
    val contactWorkspaceId: String?,
    val normalizedPhone: String,
    val seen: Boolean
) : CopyableDragItem, Parcelable {

    // Id used by the drag list; declared in the body so it stays out of equals/hashCode/copy
    override var uniqueId: Long = Random().nextLong()

    /**
     * copy() runs the constructor again, so the copy gets a fresh random uniqueId and a dragged
     * copy stays distinct from its source.
     */
    override fun copyItem(): CopyableDragItem = copy()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeLong(time)
        parcel.writeString(message)
        parcel.writeString(contactUuid)
        parcel.writeString(contactWorkspaceId)
        parcel.writeString(normalizedPhone)
        // Stored as 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (seen) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BoardMessage> {
        override fun createFromParcel(parcel: Parcel): BoardMessage {
            // uniqueId is not written to the Parcel, so a message rebuilt here gets a new random
            // id.
            return BoardMessage(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BoardMessage?> = arrayOfNulls(size)
    }
}
