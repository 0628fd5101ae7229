/*
 * Parcelable price proposal whose total and cleaned title are derived once when it is built.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceProposal2(
    val id: String?,
    val uuid: String?,
    val title: String?,
    val relation: PriceProposalRelation,
    val description: String?,
    val status: PriceProposalStatus,
    val items: List<PriceProposalItem>,
    val createdAt: Long,
    val settings: ProposalSettings,
    val pdfFileUri: String?,
    val client: String?,
    val notShow: Boolean,
    val isDraft: Boolean
) : Parcelable {

    /**
     * Computed during construction, before normalizedTitle is set; body properties stay out of
     * equals, copy and parceling, so unparceling recomputes them.
     */
    val totalAmount: Double = ProposalCalculator.calculate(this).total

    val normalizedTitle = clearAnchors(title)
}
