/*
 * Holds the mutable, parcelable state of a price proposal being edited: its fields, line items,
 * discount and picked contact. fillFrom merges a stored proposal into this state and returns the
 * same instance for chaining. writeToParcel and CREATOR read and write the same fields in the same
 * order. contact and proposalLimit are not parcelled, so a restored instance has contact null.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.os.Parcel
import android.os.Parcelable

data class ViewState4(
    var title: String? = null,
    var client: String? = null,
    var status: PriceProposalStatus? = null,
    var comment: String? = null,
    val proposals: MutableList<PriceProposalItem2> = mutableListOf(),
    var discount: Discount? = null,
    var pickedContact: PickerCallerInfo? = null
): Parcelable {

    var contact: Contact? = null
        private set
    val proposalLimit = 5

    /**
     * Returns this, so a call can be chained after construction or after fillFrom.
     */
    fun setContact(contact: Contact): ViewState4 {
        this.contact = contact
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    fun fillFrom(proposal: PriceProposalWithContact): ViewState4 {
        // Unlike the fields below, contact is always overwritten by the stored proposal's contact.
        contact = proposal.contact
        // Values already set win: a client of "A" stays "A" even if the stored proposal says "B".
        client = client ?: proposal.proposal.client
        title = title ?: proposal.proposal.title
        status = status ?: proposal.proposal.status
        comment = comment ?: proposal.proposal.comment
        discount = discount ?: proposal.proposal.discount
        // Cleared first so that calling fillFrom twice does not duplicate the items.
        proposals.clear()
        proposal
            .proposal
            .items.forEachIndexed { index, item ->
                proposals.add(
                    PriceProposalItem2(
                        // Items without an explicit order take their position in the list
                        item.order ?: index,
                        item.description,
                        item.qty,
                        item.amount,
                        proposal.proposal.contact.name4
                    )
                )
            }
        return this
    }

    /**
     * contact is left out of the text.
     */
    override fun toString(): String {
        return "ViewState(title=" + title + ", client=" + client + ", status=" + status + ", comment=" + comment +
            ", proposals=" + proposals + ", discount=" + discount + ", pickedContact=" + pickedContact + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(client)
        val currentStatus = status
        // A 0/1 presence flag comes before the status name, because createFromParcel decides from
        // this int whether a string follows.
        if (currentStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(currentStatus.name)
        }
        dest.writeString(comment)
        // The count goes first, so the reader knows how many items to read back.
        dest.writeInt(proposals.size)
        for (item in proposals) {
            item.writeToParcel(dest, flags)
        }
        val currentDiscount = discount
        // Same flag scheme as status; the reader treats any nonzero value as present.
        if (currentDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentDiscount.writeToParcel(dest, flags)
        }
        dest.writeParcelable(pickedContact, flags)
    }

    companion object CREATOR: Parcelable.Creator<ViewState4> {
        override fun createFromParcel(parcel: Parcel): ViewState4 {
            val title = parcel.readString()
            val client = parcel.readString()
            val status = if (parcel.readInt() == 0)
                null
            else
                PriceProposalStatus.valueOf(parcel.readString()!!)
            val comment = parcel.readString()
            val size = parcel.readInt()
            val proposals = ArrayList<PriceProposalItem2>(size)
            for (index in 0 until size) {
                proposals.add(PriceProposalItem2.CREATOR.createFromParcel(parcel))
            }
            val discount = if (parcel.readInt() != 0)
                Discount.CREATOR.createFromParcel(parcel)
            else
                null
            // The class loader of ViewState4 is passed so the PickerCallerInfo class can be found
            // when unparcelling.
            val pickedContact = parcel.readParcelable<PickerCallerInfo>(ViewState4::class.java.classLoader)
            // contact is not in the parcel, so it stays null until setContact or fillFrom is
            // called.
            return ViewState4(
                title,
                client,
                status,
                comment,
                proposals,
                discount,
                pickedContact
            )
        }

        override fun newArray(size: Int): kotlin.Array<ViewState4?> {
            return arrayOfNulls(size)
        }
    }
}
