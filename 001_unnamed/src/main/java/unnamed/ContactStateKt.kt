/*
 * Extension functions on ExtendedContactWithCollabColumnsDTO: one picks a subtitle string and the
 * other converts the DTO to an ExtendedContact.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

fun ExtendedContactWithCollabColumnsDTO.resolveSubtitle(context: Context): String? {
    if (contact.isArchived) return context.getString(R.string.archived)
    val visibleProposals = proposals
        .filter { it.pendingAction != "remove" }
        .filter { !it.notShow }
    val firstVisibleProposal = visibleProposals.firstOrNull()

    // An archived contact takes priority. Otherwise the result is the proposals label when the
    // first proposal that is neither pending removal nor hidden has a uuid, then the first board
    // column title, and null when neither exists.
    return firstVisibleProposal?.uuid?.let { context.getString(R.string.proposals) }
        ?: boardColumns.firstOrNull()?.title
}

fun ExtendedContactWithCollabColumnsDTO.toDetails(): ExtendedContact {
    // boardColumns is not carried over into the result.
    return ExtendedContact(
        contact = contact,
        phoneData = phoneData,
        tags = this.tags,
        contactNotes = contactNotes,
        proposals = proposals,
        assignedMember = assignedMember,
    )
}
