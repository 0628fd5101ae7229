/*
 * Models a contact card on a board that can be dragged, copied, selected and flattened into an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order. Each
 * nullable nested object or boxed number is preceded by a 0/1 presence int, tags and notes are
 * preceded by their count, and the item type is stored as its enum name. uniqueId is not written,
 * so every restored or copied instance gets a new random id.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.os.Parcel
import android.os.Parcelable
import com.woxthebox.draglistview.CopyableDragItem
import java.util.Random
import kotlinx.parcelize.parcelableCreator

/**
 * uuid defaults to contactUuid, so a card built without an explicit uuid shares the contact's id.
 * Only constructor parameters take part in the generated equals, hashCode and copy.
 */
data class BoardContact(
    override val contactUuid: String,
    override val contactWorkspaceId: String?,
    override val contactAssignedToId: String?,
    override val uuid: String = contactUuid,
    override val contact: Contact? = null,
    override val contactExtendedData: ContactExtendedData? = null,
    override val displayName: String,
    override val name: String,
    override val thumbnailUrl: String,
    override val callerIconState: IconState,
    override val jobTitle: String,
    override val job: String,
    override val isBigSpammer: Boolean,
    override val spamReportCount: Int,
    override val normalizedPhone: String,
    override val tags: List<Tag>,
    override val notes: List<ContactRecord>,
    override val task: Task2?,
    override val isDoNotShowContact: Boolean,
    override val isArchivedContact: Boolean,
    override val email: String?,
    override val itemType: ItemType = ItemType.CONTACT,
    val original: ContactItem3? = null,
    override val label: String? = null,
    override val lastCallSimSubscriptionId: Int? = null,
    override val lastCallDate: Long? = null,
    override val boardItemCreatedAt: Long? = null,
    override val assignedTo: ItemAssignedTo?
) : ContactItem3, CopyableDragItem, SelectableItem3, Parcelable {

    /**
     * Declared in the body, so it is left out of equals and hashCode. It is drawn again for each
     * new instance, including copies and instances read back from a parcel.
     */
    override var uniqueId = Random().nextLong()

    /**
     * The data-class copy keeps every constructor value but gets a new uniqueId, so a dragged copy
     * is distinguishable from its source.
     */
    override fun copyItem(): CopyableDragItem = copy()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactUuid)
        dest.writeString(contactWorkspaceId)
        dest.writeString(contactAssignedToId)
        dest.writeString(uuid)
        // Writes 0 for absent or 1 followed by the object's own fields. The reader checks this int
        // before calling Contact.CREATOR.
        if (contact == null) dest.writeInt(0) else {
            dest.writeInt(1)
            contact.writeToParcel(dest, flags)
        }
        if (contactExtendedData == null) dest.writeInt(0) else {
            dest.writeInt(1)
            contactExtendedData.writeToParcel(dest, flags)
        }
        dest.writeString(displayName)
        dest.writeString(name)
        dest.writeString(thumbnailUrl)
        // The reader applies !! to this value, so callerIconState must round-trip as a non-null
        // Parcelable.
        dest.writeParcelable(callerIconState, flags)
        dest.writeString(jobTitle)
        dest.writeString(job)
        dest.writeInt(if (isBigSpammer) 1 else 0)
        dest.writeInt(spamReportCount)
        dest.writeString(normalizedPhone)
        // Count prefix: for two tags this writes 2 and then two parcelables, and the reader builds
        // a list of exactly that many elements.
        dest.writeInt(tags.size)
        tags.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(notes.size)
        notes.forEach {
            dest.writeParcelable(it, flags)
        }
        if (task == null) dest.writeInt(0) else {
            dest.writeInt(1)
            task.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isDoNotShowContact) 1 else 0)
        dest.writeInt(if (isArchivedContact) 1 else 0)
        dest.writeString(email)
        // Stored by name; on read, ItemType.valueOf throws if the string is not one of its
        // constants.
        dest.writeString(itemType.name)
        // writeParcelable records null by itself, so this field needs no separate presence flag.
        dest.writeParcelable(original, flags)
        dest.writeString(label)
        // The flag is needed because a bare int cannot express null. For example, an id of 3 is
        // written as 1 then 3, and a missing one as a single 0.
        if (lastCallSimSubscriptionId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(lastCallSimSubscriptionId)
        }
        if (lastCallDate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(lastCallDate)
        }
        if (boardItemCreatedAt == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(boardItemCreatedAt)
        }
        if (assignedTo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            assignedTo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BoardContact> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BoardContact {
            // Arguments are positional and consume the parcel in sequence. Any reordering here or
            // in writeToParcel shifts every later read.
            return BoardContact(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ContactExtendedData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(BoardContact::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                run {
                    val tagCount = parcel.readInt()
                    // Each element is read with BoardContact's class loader so that the parcelable
                    // class can be resolved.
                    List(tagCount) { parcel.readParcelable<Tag>(BoardContact::class.java.classLoader) } as List<Tag>
                },
                run {
                    val tagCount = parcel.readInt()
                    // Same count-then-elements layout as tags, applied to the notes list.
                    List(tagCount) { parcel.readParcelable<ContactRecord>(BoardContact::class.java.classLoader) } as List<ContactRecord>
                },
                if (parcel.readInt() == 0) null else parcelableCreator<Task2>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                ItemType.valueOf(parcel.readString()!!),
                parcel.readParcelable(BoardContact::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcelableCreator<ItemAssignedTo>().createFromParcel(parcel)
            )
        }

        /**
         * Gives the platform an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<BoardContact?> = arrayOfNulls(size)
    }
}
