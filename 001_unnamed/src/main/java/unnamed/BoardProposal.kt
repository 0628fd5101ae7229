/*
 * Models a price proposal as a draggable board card for a contact, joining proposal fields with
 * contact data from an optional BoardContact. Contact-facing ContactItem3 properties are read from
 * boardContact, with fixed fallbacks when it is null. Parceling is written by hand, so
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, with a
 * 0/1 int flag before each nullable nested object or number.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.os.Parcel
import android.os.Parcelable
import com.woxthebox.draglistview.CopyableDragItem
import java.util.Random
import kotlinx.parcelize.parcelableCreator

/**
 * uuid defaults to proposalUuid, so a card is keyed by its proposal unless a caller passes another
 * value; itemType defaults to CONTACT.
 */
data class BoardProposal(
    override val contactUuid: String,
    override val contactWorkspaceId: String?,
    override val contactAssignedToId: String?,
    override val normalizedPhone: String,
    val contactDisplayName: String?,
    val contactName: String?,
    val contactThumbnailUrl: String?,
    val proposalUuid: String,
    val proposalTitle: String,
    val proposalUserTitle: String?,
    val proposalStatus: PriceProposalStatus,
    val proposalCreatedAt: AppContainer,
    val proposalCurrency: String,
    val proposalCurrencySymbol: String,
    val proposalFirstItem: BoardProposalItem?,
    val proposalTotal: Double,
    override val uuid: String = proposalUuid,
    override val email: String?,
    override val itemType: ItemType = ItemType.CONTACT,
    override val label: String? = null,
    val boardContact: BoardContact?,
    override val lastCallSimSubscriptionId: Int? = null,
    override val lastCallDate: Long? = null,
    override val boardItemCreatedAt: Long? = null,
    override val assignedTo: ItemAssignedTo?
) : ContactItem3 {

    /**
     * This is set in the class body rather than the constructor, so it is not parcelled, and each
     * copy() or unparcel assigns a new random value; it also takes no part in equals or hashCode.
     */
    override var uniqueId: Long = Random().nextLong()

    /**
     * These values are computed once at construction; with a null boardContact, strings become
     * empty, flags false, counts zero, lists empty and the icon EmptyIcon.
     */
    override val contact = boardContact?.contact

    override val contactExtendedData = boardContact?.contactExtendedData

    /**
     * displayName and name come from boardContact, not from contactDisplayName or contactName.
     */
    override val displayName = boardContact?.displayName ?: ""

    override val name = boardContact?.name ?: ""

    override val thumbnailUrl = boardContact?.thumbnailUrl ?: ""

    override val callerIconState: IconState = boardContact?.callerIconState ?: IconState.EmptyIcon

    override val jobTitle = boardContact?.jobTitle ?: ""

    override val job = boardContact?.job ?: ""

    override val isBigSpammer = boardContact?.isBigSpammer ?: false

    override val spamReportCount = boardContact?.spamReportCount ?: 0

    override val tags = boardContact?.tags ?: emptyList()

    override val notes = boardContact?.notes ?: emptyList()

    override val task = boardContact?.task

    override val isDoNotShowContact = boardContact?.isDoNotShowContact ?: false

    override val isArchivedContact = boardContact?.isArchivedContact ?: false

    /**
     * copy() reruns the constructor, so the drag copy keeps every constructor field but gets a
     * fresh uniqueId.
     */
    override fun copyItem(): CopyableDragItem = copy()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(contactUuid)
        writeString(contactWorkspaceId)
        writeString(contactAssignedToId)
        writeString(normalizedPhone)
        writeString(contactDisplayName)
        writeString(contactName)
        writeString(contactThumbnailUrl)
        writeString(proposalUuid)
        writeString(proposalTitle)
        writeString(proposalUserTitle)
        // Enums are written as their name and read back through valueOf, which throws if that name
        // is not a constant of the current enum.
        writeString(proposalStatus.name)
        // This field is written with Java serialization and cast back to AppContainer on read.
        writeSerializable(proposalCreatedAt)
        writeString(proposalCurrency)
        writeString(proposalCurrencySymbol)
        // For example, a null lastCallDate writes only 0, while a value of 42 writes 1 followed by
        // the long 42.
        if (proposalFirstItem == null) writeInt(0)
        else {
            writeInt(1)
            proposalFirstItem.writeToParcel(dest, flags)
        }
        writeDouble(proposalTotal)
        writeString(uuid)
        writeString(email)
        writeString(itemType.name)
        writeString(label)
        // The nested fields follow directly after the flag, so BoardContact.CREATOR must read
        // exactly what its writeToParcel writes.
        if (boardContact == null) writeInt(0)
        else {
            writeInt(1)
            boardContact?.writeToParcel(dest, flags)
        }
        if (lastCallSimSubscriptionId == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(lastCallSimSubscriptionId)
        }
        if (lastCallDate == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(lastCallDate)
        }
        if (boardItemCreatedAt == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(boardItemCreatedAt)
        }
        if (assignedTo == null) writeInt(0)
        else {
            writeInt(1)
            assignedTo.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BoardProposal> = object: Parcelable.Creator<BoardProposal> {

            override fun createFromParcel(source: Parcel): BoardProposal = source.run {

                // Values are read positionally in constructor order, matching the write order;
                // each !! marks a slot written from a non-null property.
                BoardProposal(
                    readString()!!,
                    readString(),
                    readString(),
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString()!!,
                    readString()!!,
                    readString(),
                    PriceProposalStatus.valueOf(readString()!!),
                    readSerializable() as AppContainer,
                    readString()!!,
                    readString()!!,
                    if (readInt() == 0) null else BoardProposalItem.CREATOR.createFromParcel(source),
                    readDouble(),
                    readString()!!,
                    readString(),
                    ItemType.valueOf(readString()!!),
                    readString(),
                    if (readInt() == 0) null else BoardContact.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else parcelableCreator<ItemAssignedTo>().createFromParcel(this)
                )
            }

            // Array slots start as null.
            override fun newArray(size: Int): Array<BoardProposal?> = arrayOfNulls(size)
        }
    }
}
