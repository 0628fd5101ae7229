package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.content.Context
import com.tormetia.leader.R

/**
 * The text a proposal status is shown as, and back (the status picker shows the labels).
 */
object ProposalStatusLabels {

    fun toLabel(context: Context, status: PriceProposalStatus): String = context.getString(
        when (status) {
            PriceProposalStatus.DRAFT -> R.string.price_proposal_status_draft
            PriceProposalStatus.SENT -> R.string.price_proposal_status_sent
            PriceProposalStatus.DELETED -> R.string.price_proposal_status_deleted
        }
    )

    /** An unknown label reads as a draft, as PriceProposalStatus.fromName does. */
    fun toStatus(context: Context, label: String): PriceProposalStatus =
        PriceProposalStatus.entries.firstOrNull { toLabel(context, it) == label } ?: PriceProposalStatus.DRAFT
}
