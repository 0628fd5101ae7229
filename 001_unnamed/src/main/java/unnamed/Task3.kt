/*
 * Task model made Parcelable with a hand-written writeToParcel and a creator that reads the fields
 * back in the same order. Each nullable long, the relation and the reminder are preceded by a 0/1
 * presence flag, while repeat goes through writeParcelable. toString prints every field.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Task3(
    val id: String,
    val serverId: String?,
    val title: String,
    val status: NoteStatus,
    val important: Boolean,
    val dueDate: Long?,
    val createdAt: Long,
    val updatedAt: Long,
    val note: String?,
    val noteUpdateTime: Long?,
    val relation: TaskRelation?,
    val position: Int,
    val reminder: Reminder?,
    var repeat: Recurrence?,
    val pendingAction: String?,
    val isCallBack: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The printed label is OldTask, not Task3, so searching logs for this object means searching
     * for that name.
     */
    override fun toString(): String =
        "OldTask(id=$id, serverId=$serverId, title=$title, status=$status, important=$important, " +
            "dueDate=$dueDate, createdAt=$createdAt, updatedAt=$updatedAt, note=$note, " +
            "noteUpdateTime=$noteUpdateTime, relation=$relation, position=$position, reminder=$reminder, " +
            "repeat=$repeat, pendingAction=$pendingAction, isCallBack=$isCallBack)"

    /**
     * Field order here must match createFromParcel exactly; inserting or reordering one write
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(serverId)
        dest.writeString(title)
        // Stored by enum name and restored with valueOf, which throws if no constant has that
        // name.
        dest.writeString(status.name)
        dest.writeInt(if (important) 1 else 0)
        // Presence flag then value: a null dueDate writes only 0, while 5000 writes 1 then 5000,
        // and the reader skips readLong when it sees 0.
        if (dueDate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(dueDate)
        }
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeString(note)
        if (noteUpdateTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(noteUpdateTime)
        }
        // The nested value is written inline without a class name, so the reader must use
        // TaskRelation.CREATOR directly.
        if (relation == null) dest.writeInt(0) else {
            dest.writeInt(1)
            relation.writeToParcel(dest, flags)
        }
        dest.writeInt(position)
        if (reminder == null) dest.writeInt(0) else {
            dest.writeInt(1)
            reminder.writeToParcel(dest, flags)
        }
        // writeParcelable also records the class name, which readParcelable resolves with Task3's
        // class loader; a null repeat comes back as null.
        dest.writeParcelable(repeat, flags)
        dest.writeString(pendingAction)
        dest.writeInt(if (isCallBack) 1 else 0)
    }

    class TaskCreator : Parcelable.Creator<Task3> {
        override fun createFromParcel(parcel: Parcel): Task3 {
            return Task3(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                NoteStatus.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else TaskRelation.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<Reminder>().createFromParcel(parcel),
                parcel.readParcelable(Task3::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Task3?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TaskCreator()
    }
}
