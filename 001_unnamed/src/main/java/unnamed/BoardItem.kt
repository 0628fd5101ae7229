/*
 * Models the rows of a board column as one sealed hierarchy: call and message entries that carry
 * contact details, a date separator, and parcelable singleton rows such as header, footer, loading
 * and error. CallItem copies nearly every field out of a LocalCall when it is built and takes the
 * rest from a BoardContact assembled by buildContact. MessageItem takes identity, phone and time
 * from a BoardMessage and contact details from a BoardContact. Both entry types answer copyItem
 * with a BoardContact for drag copying. Each parcelable type writes itself in the same order its
 * CREATOR reads back, and PlaceholderItem supplies empty contact fields for rows that stand for no
 * contact.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.tormetia.leader.R
import com.woxthebox.draglistview.CopyableDragItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlinx.parcelize.parcelableCreator

/**
 * Root of all board rows; every subtype reports an assignee and a name, which DateItem sets to
 * null and an empty string.
 */
sealed class BoardItem {
    abstract val assignedTo: ItemAssignedTo?
    abstract val name: String

    /**
     * Entries that also expose a contact through ContactItem3 and carry a timestamp; CallItem
     * stores callDate there unconverted, while MessageItem scales message time by 1000.
     */
    sealed interface BoardEntry : ContactItem3 {
        val timestamp: Long
    }

    /**
     * A call row; equality and hashCode come from localCall and assignedTo only, because those are
     * the primary constructor parameters.
     */
    data class CallItem(
        val localCall: LocalCall,
        override val assignedTo: ItemAssignedTo? = null
    ) : BoardItem(),
        CopyableDragItem,
        BoardEntry,
        FlipItem,
        Receiver {

        private val self = this

        override val uuid = localCall.uuid

        /**
         * Recomputed on every read from the four caller fields; buildContact reads it once, so
         * displayName keeps the value it had at construction.
         */
        override val name
            get() = ContactNameFormatter.buildName(
                localCall.callerName,
                localCall.contactName,
                localCall.callerSuggestName,
                localCall.formattedPhone
            )

        /**
         * Plain initializers: each value is copied from localCall once, when the item is
         * constructed, and is not refreshed afterwards.
         */
        override val contactUuid = localCall.contactUuid
        override val contactWorkspaceId = localCall.contactWorkspaceId
        override val contactAssignedToId = localCall.contactAssignedId
        override val normalizedPhone = localCall.normalizedPhone
        override val phone = localCall.phoneNumber
        override val itemType = ItemType.RECENT_CALL
        /**
         * Must stay above the properties that read builtContact. Initializers run in order, so reading
         * builtContact before this line would see null. With no original, the built contact has a null
         * contactAssignedToId and a null assignee.
         */
        private val builtContact = buildContact()
        override val email = builtContact.email
        override val contact = builtContact.contact
        override val contactExtendedData = builtContact.contactExtendedData
        override val displayName = builtContact.displayName
        val isContactFromServer = localCall.isContactFromServer

        override val isDoNotShowContact = localCall.isDoNotShowContact
        override val isArchivedContact: Boolean = localCall.isArchivedContact

        override val task = localCall.task

        val sourceCall = localCall

        override val thumbnailUrl = builtContact.thumbnailUrl
        override val jobTitle = ContactNameFormatter.getDisplayName(localCall)
        override val job = with(ContactNameFormatter) { localCall.buildFullName() }
        /**
         * buildContact fixes isBigSpammer to false and callerIconState to IconState.UnknownIcon,
         * so every CallItem reports those two values whatever the call holds.
         */
        override val isBigSpammer = builtContact.isBigSpammer
        override val callerIconState = builtContact.callerIconState

        override val label = localCall.label
        override val lastCallSimSubscriptionId = localCall.simSubscriptionId
        val simSubscriptionId = localCall.simSubscriptionId
        val duration = localCall.duration
        /**
         * lastCallDate and boardItemCreatedAt both hold callDate in seconds, while timestamp keeps
         * callDate unconverted.
         */
        override val lastCallDate = TimestampUtils.toSeconds(localCall.callDate)
        override val boardItemCreatedAt = TimestampUtils.toSeconds(localCall.callDate)
        override val timestamp = localCall.callDate
        val callDetails = localCall.type

        override val tags = localCall.tags
        override val notes = localCall.noteItems
        override val spamReportCount = localCall.callerSpamReportCount

        /**
         * Read through a getter, so it always equals contactWorkspaceId.
         */
        override val workspaceId
            get() = contactWorkspaceId

        // Fixed at creation; assignments are ignored.
        override var uniqueId: Long = Random().nextLong()
            set(value) {}

        /**
         * contactAssignedToId and assignedTo come only from original; when original is null, both are null.
         */
        fun buildContact(original: ContactItem3? = null): BoardContact {
            // Apart from contactAssignedToId, assignedTo and original, every field comes from
            // localCall or this item, so results built with different originals differ only in
            // those three.
            return BoardContact(
                contactUuid = localCall.contactUuid,
                contactWorkspaceId = localCall.contactWorkspaceId,
                contactAssignedToId = original?.contactAssignedToId,
                displayName = name,
                name = localCall.displayName,
                isBigSpammer = false,
                spamReportCount = localCall.callerSpamReportCount,
                normalizedPhone = localCall.normalizedPhone,
                thumbnailUrl = ContactNameFormatter.getCallerName(localCall),
                callerIconState = IconState.UnknownIcon,
                jobTitle = ContactNameFormatter.getDisplayName(localCall),
                job = with(ContactNameFormatter) { localCall.buildFullName() },
                tags = localCall.tags,
                notes = localCall.noteItems,
                task = localCall.task,

                isDoNotShowContact = localCall.isDoNotShowContact,
                isArchivedContact = localCall.isArchivedContact,
                email = localCall.contactEmail,
                original = original,
                assignedTo = original?.assignedTo ?: null,
            )
        }

        /**
         * Hands the raw callDate to the formatter; formatDuration below instead converts it with
         * toDate() for the older RelativeDateFormatter.
         */
        fun formatTime(boardTimeFormatter: RelativeDateFormatter2): String {
            return boardTimeFormatter.formatTime(localCall.callDate)
        }

        /**
         * Formats the call date, not the duration field, after converting callDate with toDate().
         */
        internal fun formatDuration(helper: RelativeDateFormatter): String {
            return helper.formatTime(localCall.callDate.toDate())
        }

        /**
         * The original here is a fresh CallItem with no assignee. The copy therefore always has a
         * null assignedTo and uses contactAssignedId as its contactAssignedToId. The fresh item also draws a
         * new random uniqueId.
         */
        override fun copyItem(): CopyableDragItem {
            return buildContact(CallItem(localCall))
        }

        override fun toString(): String {
            return "Call(localCall=$localCall, assignedTo=$assignedTo)"
        }

        /**
         * Writes localCall first, then a presence flag and, only when an assignee is set, the
         * assignee; createFromParcel reads in exactly this order, so both must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            localCall.writeToParcel(parcel, flags)
            // a leading 0 marks a missing assignee
            if (assignedTo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // assignedTo is a val, so the null check above smart-casts it to non-null here.
                assignedTo.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when unparcelling a CallItem.
         */
        companion object CREATOR : Parcelable.Creator<CallItem> {
            override fun createFromParcel(parcel: Parcel): CallItem {
                // Arguments are evaluated in order: LocalCall is read before the flag int, which
                // then decides whether an ItemAssignedTo follows in the parcel.
                return CallItem(
                    LocalCall.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ItemAssignedTo>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CallItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A message row: identity, phone and time come from message, and every contact-facing field
     * from boardContact, each copied once at construction.
     */
    data class MessageItem(
        val message: BoardMessage,
        val boardContact: BoardContact,
    ) : CopyableDragItem, BoardItem(), BoardEntry {
        /**
         * Built on first read as a separate MessageItem holding the same message and boardContact
         * references, so it shares uniqueId with this item.
         */
        val lazySelf by lazy { copyOf(this) }
        val text = message.message


        override val uuid = message.uuid
        /**
         * The 1000L literal keeps the product in Long arithmetic; a time of 1_700_000_000 becomes
         * 1_700_000_000_000.
         */
        override val timestamp = message.time * 1000L
        override val name = boardContact.name
        override val contactUuid = message.contactUuid
        override val contactWorkspaceId = message.contactWorkspaceId
        override val contactAssignedToId = boardContact.contactAssignedToId
        override val assignedTo = boardContact.assignedTo
        override val normalizedPhone = message.normalizedPhone
        override val email = boardContact.email
        override val itemType = ItemType.RECENT_MESSAGE
        override val contact = boardContact.contact
        override val contactExtendedData = boardContact.contactExtendedData
        override val displayName = boardContact.displayName
        override val thumbnailUrl = boardContact.thumbnailUrl
        override val jobTitle = boardContact.jobTitle
        override val job = boardContact.job
        override val callerIconState = boardContact.callerIconState
        override val isBigSpammer = boardContact.isBigSpammer
        override val spamReportCount = boardContact.spamReportCount
        override val tags = boardContact.tags
        override val notes = boardContact.notes
        override val task = boardContact.task
        override val isDoNotShowContact = boardContact.isDoNotShowContact
        override val isArchivedContact: Boolean = boardContact.isArchivedContact
        override val label = boardContact.label
        override val lastCallSimSubscriptionId = boardContact.lastCallSimSubscriptionId
        override val lastCallDate = boardContact.lastCallDate
        override val boardItemCreatedAt = boardContact.boardItemCreatedAt
        val isSeen = message.seen

        /**
         * Stored on message, not here, so every MessageItem built on the same message, including
         * lazySelf and copyItem's original, reads and writes one shared id.
         */
        override var uniqueId: Long
            get() = message.uniqueId
            set(value) {
                message.uniqueId = value
            }


        /**
         * Formats the scaled timestamp, not message.time directly.
         */
        fun formatTime(boardTimeFormatter: RelativeDateFormatter2): String {
            return boardTimeFormatter.formatTime(timestamp)
        }

        /**
         * Returns a copy of boardContact whose original is a fresh MessageItem around the same
         * message and boardContact; every other contact field stays as boardContact has it.
         */
        override fun copyItem(): CopyableDragItem {
            return boardContact.copy(original = MessageItem(this.message, this.boardContact))
        }

        override fun toString(): String {
            return "Message(message=$message, boardContact=$boardContact)"
        }

        /**
         * Also exposed as the static CREATOR field; copyOf builds the same pair that lazySelf
         * holds.
         */
        companion object CREATOR : Parcelable.Creator<MessageItem> {
            fun copyOf(item: MessageItem): MessageItem {
                return MessageItem(item.message, item.boardContact)
            }

            override fun createFromParcel(parcel: Parcel): MessageItem {
                return MessageItem(
                    message = BoardMessage.CREATOR.createFromParcel(parcel),
                    boardContact = BoardContact.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MessageItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Order must match createFromParcel: message first, then boardContact.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            message.writeToParcel(parcel, flags)
            boardContact.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * A singleton row. Its parcel carries one int, written as 1 and read back and dropped, and
     * unparcelling always returns this same object; every singleton row below uses the same
     * format.
     */
    object DividerItem : Parcelable, SimpleItem() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class DividerItemCreator : Parcelable.Creator<DividerItem> {
            override fun createFromParcel(parcel: Parcel): DividerItem {
                // The value is ignored; reading it keeps the parcel position in step with what
                // writeToParcel wrote.
                parcel.readInt()
                return DividerItem
            }

            override fun newArray(size: Int): Array<DividerItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DividerItem> = DividerItemCreator()
    }

    /**
     * A date separator row; equality is by date alone, it has no assignee and its name is empty.
     */
    data class DateItem(val date: Date) : BoardItem() {
        override val assignedTo: ItemAssignedTo? = null

        override val name = ""

        /**
         * Built per instance with the default locale at creation time; "MMM dd" gives a short
         * month and a two-digit day, such as Mar 05 in an English locale.
         */
        private val dateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())

        fun formatLabel(context: Context): String {
            // Branch order decides the label: a date outside the current week gets "MMM dd" first;
            // within the week, today and yesterday win over weekday names, so yesterday never
            // shows as its weekday. The else branch is reached only when no weekday check matches.
            return when {
                CallLogDateGrouper.isSameWeek(date).not() -> dateFormat.format(date)

                CallLogDateGrouper.isToday(date) -> context.getString(R.string.today)
                CallLogDateGrouper.isYesterday(date) -> context.getString(R.string.yesterday)

                CallLogDateGrouper.isMonday(date) -> context.getString(R.string.monday)
                CallLogDateGrouper.isTuesday(date) -> context.getString(R.string.tuesday)
                CallLogDateGrouper.isWednesday(date) -> context.getString(R.string.wednesday)
                CallLogDateGrouper.isThursday(date) -> context.getString(R.string.thursday)
                CallLogDateGrouper.isFriday(date) -> context.getString(R.string.friday)
                CallLogDateGrouper.isSaturday(date) -> context.getString(R.string.saturday)
                CallLogDateGrouper.isSunday(date) -> context.getString(R.string.sunday)

                else -> dateFormat.format(date)
            }
        }

        override fun toString(): String {
            return "Date(date=$date)"
        }
    }

    /**
     * Singleton header row, parcelled like DividerItem.
     */
    object HeaderItem : NamedItem(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class HeaderItemCreator : Parcelable.Creator<HeaderItem> {
            override fun createFromParcel(parcel: Parcel): HeaderItem {
                parcel.readInt()
                return HeaderItem
            }

            override fun newArray(size: Int): Array<HeaderItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HeaderItem> = HeaderItemCreator()
    }

    /**
     * Singleton empty-state row, parcelled like DividerItem.
     */
    object EmptyItem : SimpleItem(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class EmptyItemCreator : Parcelable.Creator<EmptyItem> {
            override fun createFromParcel(parcel: Parcel): EmptyItem {
                parcel.readInt()
                return EmptyItem
            }

            override fun newArray(size: Int): Array<EmptyItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyItem> = EmptyItemCreator()
    }

    /**
     * Singleton footer row, parcelled like DividerItem.
     */
    object FooterItem : NamedItem(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class FooterItemCreator : Parcelable.Creator<FooterItem> {
            override fun createFromParcel(parcel: Parcel): FooterItem {
                parcel.readInt()
                return FooterItem
            }

            override fun newArray(size: Int): Array<FooterItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FooterItem> = FooterItemCreator()
    }

    /**
     * Singleton error row, parcelled like DividerItem.
     */
    object ErrorItem : SimpleItem(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class ErrorItemCreator : Parcelable.Creator<ErrorItem> {
            override fun createFromParcel(parcel: Parcel): ErrorItem {
                parcel.readInt()
                return ErrorItem
            }

            override fun newArray(size: Int): Array<ErrorItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorItem> = ErrorItemCreator()
    }

    /**
     * Singleton end row, parcelled like DividerItem.
     */
    object EndItem : NamedItem(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class EndItemCreator : Parcelable.Creator<EndItem> {
            override fun createFromParcel(parcel: Parcel): EndItem {
                parcel.readInt()
                return EndItem
            }

            override fun newArray(size: Int): Array<EndItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EndItem> = EndItemCreator()
    }

    /**
     * Singleton loading row, parcelled like DividerItem.
     */
    object LoadingItem : SimpleItem(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class LoadingItemCreator : Parcelable.Creator<LoadingItem> {
            override fun createFromParcel(parcel: Parcel): LoadingItem {
                parcel.readInt()
                return LoadingItem
            }

            override fun newArray(size: Int): Array<LoadingItem?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LoadingItem> = LoadingItemCreator()
    }
}

/**
 * A row of the recent column that stands for no contact (a permission request, a notice, a divider):
 * it carries ContactItem3's members empty, so it sits in the same list as the calls and messages.
 */
abstract class PlaceholderItem : BoardItem(), ContactItem3 {
    /**
     * Empty string rather than null, since the declared type is non-null.
     */
    override val contactUuid: String = ""
    override val contactWorkspaceId: String? = null
    override val contactAssignedToId: String? = null
    /**
     * Derived from the runtime class name, so each placeholder subclass has its own uuid and all
     * instances of one subclass share it.
     */
    override val uuid: String get() = javaClass.name
    override val contact: Contact? = null
    override val contactExtendedData: ContactExtendedData? = null
    override val displayName: String = ""
    override val thumbnailUrl: String = ""
    override val callerIconState: IconState = IconState.EmptyIcon
    override val jobTitle: String = ""
    override val job: String = ""
    override val isBigSpammer: Boolean = false
    override val spamReportCount: Int = 0
    override val normalizedPhone: String = ""
    override val tags: List<Tag> = emptyList()
    override val notes: List<ContactRecord> = emptyList()
    override val task: Task2? = null
    override val isDoNotShowContact: Boolean = false
    override val isArchivedContact: Boolean = false
    override val email: String? = null
    /**
     * Placeholders report RECENT_CALL as their item type.
     */
    override val itemType: ItemType = ItemType.RECENT_CALL
    override val label: String? = null
    override val lastCallSimSubscriptionId: Int? = null
    override val lastCallDate: Long? = null
    override val boardItemCreatedAt: Long? = null

    // One per placeholder kind, so the column's adapter keeps a stable id for it.
    override var uniqueId: Long = javaClass.name.hashCode().toLong()

    /**
     * Returns this instance itself; no copy is made, so a drag copy and its source are the same
     * object.
     */
    override fun copyItem(): CopyableDragItem = this
}
