/*
 * Room result that pairs a proposal and its items with an optional contact, both embedded as
 * flattened columns.
 */
package unnamed

import androidx.room.Embedded

data class PriceProposalWithContact3(
    @Embedded
    val proposal: PriceProposalWithItems,

    @Embedded
    val contact: ContactAssigned?
) {
    override fun toString(): String = "PriceProposalFullWithContactDTO(proposal=$proposal, contact=$contact)"
}
