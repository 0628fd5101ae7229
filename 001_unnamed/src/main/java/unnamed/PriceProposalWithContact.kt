/*
 * Pairs a price proposal with an optional contact and an assigned team member. It exposes the
 * proposal's identity and timestamps, and it writes all three to a Parcel in a fixed order that
 * the nested creator reads back.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PriceProposalWithContact(
    val proposal: PriceProposal,
    val contact: Contact?,
    val assignedMember: TeamMember,
) : UuidItem, HasUuidAndType, Parcelable {
    /**
     * These values are copied from proposal when the object is built, not read again on each
     * access.
     */
    override val uuid: String = proposal.uuid
    override val syncStatus: SyncStatus = proposal.syncStatus
    override val type: EntityType = EntityType.PRICE_PROPOSAL
    override val createdAt: Long = proposal.createdAt
    override val updatedAt: Long = proposal.updatedAt

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        proposal.writeToParcel(dest, flags)
        // An int flag, 0 for absent and 1 for present, comes before the contact so the reader
        // knows whether contact data follows.
        if (contact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contact.writeToParcel(dest, flags)
        }
        assignedMember.writeToParcel(dest, flags)
    }

    class PriceProposalCreator : Parcelable.Creator<PriceProposalWithContact> {
        override fun createFromParcel(parcel: Parcel): PriceProposalWithContact {
            return PriceProposalWithContact(
                PriceProposal.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
                TeamMember.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PriceProposalWithContact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PriceProposalCreator()
    }
}
