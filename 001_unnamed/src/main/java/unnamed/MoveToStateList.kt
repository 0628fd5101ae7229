/*
 * Parcelable view state for moving one or more contacts, mapping its private fields onto the
 * ContactsViewState properties and writing them to a parcel by hand. The parcel layout is a strict
 * sequence: sizes come before lists, 0/1 flags come before nullable values, and booleans are
 * written as ints. writeToParcel and createFromParcel must therefore change together and keep the
 * same order.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.App
import android.os.Parcel
import android.os.Parcelable
import com.tormetia.leader.R

data class MoveToStateList(
    val contacts: List<MoveToContact>,
    private val columns: List<ParcelableTitled>,
    private val fromRow: Int = 0,
    private val members: List<TeamMember>? = null,
    private val isMoveTo: Boolean = true,
    val removeColumn: BoardMoveToColumn? = null,
    private val showInviteMember: Boolean
) : ContactsViewState,Parcelable {

    override val items: List<ParcelableTitled>
        get() = columns

    override val count: Int
        get() = fromRow

    /**
     * True only when every contact is archived, and also true for an empty list.
     */
    override val isLoading: Boolean
        get() = contacts.all { it.isArchived }

    @JvmName("contactsList")
    fun getContacts(): List<MoveToContact> {
        return contacts
    }

    @JvmName("removeColumnOrNull")
    fun getRemoveColumn(): BoardMoveToColumn? {
        return removeColumn
    }

    /**
     * With a column to remove, this is the move-all text with that column's title. Otherwise it is
     * the first contact's name, plus a pluralized count of the rest. For three contacts, that is
     * the first name + the plural string for 2. An empty list gives "".
     */
    override val workspaceId: String
        get() = if (removeColumn != null) App.instance.applicationContext.resources.getString(
            R.string.move_all_to,
            removeColumn.boardColumn.title
        ) else
            if (contacts.size == 1)
                contacts.first().displayName
            else if (contacts.isEmpty()) ""
            else contacts.first().displayName + " + " + App.instance.applicationContext.resources.getQuantityString(
                R.plurals.plus_contacts_count,
                contacts.size - 1,
                contacts.size - 1
            )

    override val hasMore: Boolean
        get() = isMoveTo

    fun isShowInviteMember(): Boolean {
        return showInviteMember
    }

    /**
     * Taken from the first contact; an empty list falls back to the unknown icon.
     */
    override val contactPickerState: IconState
        get() = contacts.firstOrNull()?.callerIconState
            ?: IconState.UnknownIcon

    override val entities: List<TeamMember>
        get() = members.orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contacts.size)
        contacts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(columns.size)
        columns.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(fromRow)
        // A 0 flag marks null members; a 1 is followed by the size and then each member.
        if (members == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(members.size)
            members.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isMoveTo) 1 else 0)
        if (removeColumn == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            removeColumn.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (showInviteMember) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoveToStateList> {
        override fun createFromParcel(parcel: Parcel): MoveToStateList {
            val contactsSize = parcel.readInt()
            // A size of 0 gives an empty range, so no contacts are read.
            val contacts = (1..contactsSize).map {
                MoveToContact.createFromParcel(parcel)
            }
            val columnsSize = parcel.readInt()
            val columns = (1..columnsSize).map {
                // Each item is read with this class's loader, and the result is cast to a non-null
                // list type.
                parcel.readParcelable<ParcelableTitled>(MoveToStateList::class.java.classLoader)
            } as List<ParcelableTitled>
            val fromRow = parcel.readInt()
            val isMembersNull = parcel.readInt()
            val members = if (isMembersNull == 0) null
            else {
                val membersSize = parcel.readInt()
                (1..membersSize).map { TeamMember.createFromParcel(parcel) }
            }
            val isMoveTo = parcel.readInt() != 0
            val removeColumn = if (parcel.readInt() != 0)
                BoardMoveToColumn.CREATOR.createFromParcel(parcel)
            else null

            // The last argument reads the invite flag here, after removeColumn, matching its place
            // as the final int written.
            return MoveToStateList(
                contacts,
                columns,
                fromRow,
                members,
                isMoveTo,
                removeColumn,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MoveToStateList?> {
            return arrayOfNulls(size)
        }
    }
}
