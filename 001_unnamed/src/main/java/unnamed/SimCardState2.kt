/*
 * Parcelable pair of a card list and a label, written as a count, then each card through its own
 * writeToParcel, then the label.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class SimCardState2(val cards: List<ListItem2>, val label: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cards.size)
        cards.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(label)
    }

    override fun toString(): String {
        return "SimCardState(cards=$cards, label=$label)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimCardState2> = CardStateCreator()
    }

    class CardStateCreator : Parcelable.Creator<SimCardState2> {
        override fun createFromParcel(parcel: Parcel): SimCardState2 {
            // Reading must mirror the write order exactly: the count, that many cards through
            // ListItem2.CREATOR, then the label. Any mismatch shifts every later field.
            val cardsSize = parcel.readInt()
            val cards = ArrayList<ListItem2>(cardsSize).also { list ->
                repeat(cardsSize) {
                    list.add(ListItem2.CREATOR.createFromParcel(parcel))
                }
            }
            // A null label throws here, which a parcel written by writeToParcel cannot produce,
            // since label is non-null.
            val label = parcel.readString()!!
            return SimCardState2(cards, label)
        }

        override fun newArray(size: Int): Array<SimCardState2?> = arrayOfNulls(size)
    }
}
