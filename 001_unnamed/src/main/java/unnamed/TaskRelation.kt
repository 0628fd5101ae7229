/*
 * Holds an id and type pair that can travel in a Parcel. writeToParcel writes both strings and
 * CREATOR reads them back in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TaskRelation(
    val id: String,
    val type: String
): Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        return "TaskRelation(id=$id, type=$type)"
    }

    /**
     * The write order must match the read order in createFromParcel: id first, then type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskRelation> = TaskRelationCreator()
    }

    private class TaskRelationCreator : Parcelable.Creator<TaskRelation> {
        override fun createFromParcel(parcel: Parcel): TaskRelation {
            // The !! throws if either string comes back null.
            return TaskRelation(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TaskRelation?> {
            return arrayOfNulls(size)
        }
    }
}
