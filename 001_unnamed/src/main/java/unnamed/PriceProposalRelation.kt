/*
 * A parcelable pair of an optional id and a relation type, with a factory for the contact type
 * that PriceProposal helpers rely on.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PriceProposalRelation(
    val id: String?,
    val type: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes id, then type; createFromParcel reads them back in that same order, so both sides
     * must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
    }

    companion object {
        const val TYPE_CONTACT = "contact"

        fun ofContact(contactId: String) = PriceProposalRelation(contactId, TYPE_CONTACT)

        @JvmField
        val CREATOR: Parcelable.Creator<PriceProposalRelation> = object : Parcelable.Creator<PriceProposalRelation> {
            // Type is always written from a non-null field, so the !! expects a non-null string
            // there.
            override fun createFromParcel(parcel: Parcel) = PriceProposalRelation(parcel.readString(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PriceProposalRelation>(size)
        }
    }

    override fun toString(): String {
        return "PriceProposalRelation(id=$id, type=$type)"
    }


}
