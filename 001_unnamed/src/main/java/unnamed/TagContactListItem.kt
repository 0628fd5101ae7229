/*
 * Represents a contact row in a tag's contact list, with contact, spam, task, assignment and
 * last-call data, and implements Parcelable by hand. The parcel constructor and writeToParcel must
 * handle fields in the same order with the same encoding. Booleans are written as ints. Nullable
 * objects and numbers get a leading int flag, 0 for null and 1 for present. tagList is written as
 * a count followed by its elements. displayTitle feeds label2 and getLabel, so the Labeled label
 * is the display name or the phone, not the label field.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TagContactListItem(
    val tag: Tag,
    override val contactUuid: String,
    override val phone: String,
    val phoneList: List<String>,
    val photo: IconState,
    val name: String,
    val job: String,
    val company: String,
    val isBigSpamer: Boolean,
    val note: String,
    val task: Task2?,
    val spamCount: Int,
    val tagList: List<TagItem>,
    val isDoNotShowContact: Boolean,
    val isArchived: Boolean,
    val addressBookLookupKey: String?,
    val jobAtCompany: String,
    val assignTo: String?,
    override val workspaceId: String?,
    val anchorContactId: String?,
    val assignedTo: ItemAssignedTo?,
    override val email: String?,
    override val lastCallSimSubscriptionId: Int?,
    val lastCallDate: Long?,
    override val displayName: String,
    @get:JvmName("getContactLabel") val label: String?,
    val boardItemCreatedAt: Long?,
) : Receiver, Parcelable, Labeled, FlipItem {

    val phoneNumber: String get() = phone

    val contactId: String get() = contactUuid

    val displayTitle: String
        get() {
            // An empty displayName falls back to phone; for example, displayName "" with phone
            // "555" gives "555".
            val value = displayName.takeIf(String::isNotEmpty) ?: phone
            return value.orDefault(" ")
        }

    val label2: String get() = displayTitle

    /**
     * The label property's getter is renamed to getContactLabel on the JVM, so this override does
     * not clash with it.
     */
    override fun getLabel(): String = label2

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later field is misread. Fields read with !! throw
     * NullPointerException if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
        tag = parcel.readParcelable<Tag>(TagContactListItem::class.java.classLoader)!!,
        contactUuid = parcel.readString()!!,
        phone = parcel.readString()!!,
        phoneList = parcel.createStringArrayList()!!,
        photo = parcel.readParcelable<IconState>(TagContactListItem::class.java.classLoader)!!,
        name = parcel.readString()!!,
        job = parcel.readString()!!,
        company = parcel.readString()!!,
        isBigSpamer = parcel.readInt() != 0,
        note = parcel.readString()!!,
        task = if (parcel.readInt() == 0) null else parcelableCreator<Task2>().createFromParcel(parcel),
        spamCount = parcel.readInt(),
        tagList = mutableListOf<TagItem>().apply {
            // The count written before the list says how many TagItems follow; a count of 0 gives
            // an empty list.
            val n = parcel.readInt()
            for (i in 0 until n) {
                add(parcel.readParcelable<TagItem>(TagContactListItem::class.java.classLoader)!!)
            }
        },
        isDoNotShowContact = parcel.readInt() != 0,
        isArchived = parcel.readInt() != 0,
        addressBookLookupKey = parcel.readString(),
        jobAtCompany = parcel.readString()!!,
        assignTo = parcel.readString(),
        workspaceId = parcel.readString(),
        anchorContactId = parcel.readString(),
        assignedTo = if (parcel.readInt() == 0) null else parcelableCreator<ItemAssignedTo>().createFromParcel(parcel),
        email = parcel.readString(),
        lastCallSimSubscriptionId = if (parcel.readInt() == 0) null else parcel.readInt(),
        lastCallDate = if (parcel.readInt() == 0) null else parcel.readLong(),
        displayName = parcel.readString()!!,
        label = parcel.readString(),
        boardItemCreatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tag, flags)
        parcel.writeString(contactUuid)
        parcel.writeString(phone)
        parcel.writeStringList(phoneList)
        parcel.writeParcelable(photo, flags)
        parcel.writeString(name)
        parcel.writeString(job)
        parcel.writeString(company)
        parcel.writeInt(if (isBigSpamer) 1 else 0)
        parcel.writeString(note)
        // The flag tells the reader whether to build a Task2. The task then writes its own fields
        // inline, and parcelableCreator reads them back.
        if (task == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            task.writeToParcel(parcel, flags)
        }
        parcel.writeInt(spamCount)
        parcel.writeInt(tagList.size)
        tagList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (isDoNotShowContact) 1 else 0)
        parcel.writeInt(if (isArchived) 1 else 0)
        parcel.writeString(addressBookLookupKey)
        parcel.writeString(jobAtCompany)
        parcel.writeString(assignTo)
        parcel.writeString(workspaceId)
        parcel.writeString(anchorContactId)
        if (assignedTo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            assignedTo.writeToParcel(parcel, flags)
        }
        parcel.writeString(email)
        // An Int cannot carry null in a parcel, so a flag is needed: null writes only 0, while 2
        // writes 1 and then 2.
        if (lastCallSimSubscriptionId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(lastCallSimSubscriptionId)
        }
        if (lastCallDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(lastCallDate)
        }
        parcel.writeString(displayName)
        parcel.writeString(label)
        if (boardItemCreatedAt == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(boardItemCreatedAt)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Parcelable readers look up.
     */
    companion object CREATOR : Parcelable.Creator<TagContactListItem> {
        override fun createFromParcel(parcel: Parcel) = TagContactListItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TagContactListItem>(size)
    }
}
