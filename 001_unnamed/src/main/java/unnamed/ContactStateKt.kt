package unnamed

import android.content.Context
import com.tormetia.leader.R

fun BoardColumnData.resolveSubtitle(context: Context): String? {
    // An archived contact always shows the archived label first.
    if (contact.isArchived) return context.getString(R.string.archived)
    val visibleProposals = priceProposals
        .filter { it.pendingAction != "remove" }
        .filter { !it.isNotShow }
    val firstVisibleProposal = visibleProposals.firstOrNull()

    // A proposal that isn't pending removal or hidden gives the proposals label. With no such
    // proposal, or a null uuid, the first column title is used, or null.
    return firstVisibleProposal?.uuid?.let { context.resolveString(R.string.proposals) }
        ?: boardColumns.firstOrNull()?.title
}

fun BoardColumnData.toDetails(): ExtendedContact {
    return ExtendedContact(
        contact = contact,
        phones = phoneNumbers,
        tags = this.tags,
        notes = contactNotes,
        priceProposals = priceProposals,
        assignedMember = assignedMember,
    )
}
