/*
 * Handles proposal actions for a contract details fragment by starting activities from it.
 * Proposal and proforma clicks open their view screens for the given id. Dismissal opens price
 * proposal settings in workspace mode, and contact clicks go through ActivityNavigation. The
 * fragment must be attached, because requireContext throws otherwise.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity
import ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity
import ai.sync.calls.priceproposal.feature.view.proformainvoice.ProformaInvoiceViewActivity

internal class PriceProposalNavigator(
    private val fragment: ContractDetailsFragment,
    private val activityNavigation: ActivityNavigation
) : ProposalActionListener {

    override fun onProposalClick(proposalId: String) {
        val context = fragment.requireContext()
        val intent = PriceProposalViewActivity.createIntent(context, proposalId)
        fragment.startActivity(intent)
    }

    override fun onProformaClick(proformaId: String) {
        val context = fragment.requireContext()
        val intent = ProformaInvoiceViewActivity.createIntent(context, proformaId)
        fragment.startActivity(intent)
    }

    override fun onDismiss() {
        val context = fragment.requireContext()
        val intent = PriceProposalSettingsActivity.createIntent(
            context,
            PriceProposalSettingsActivity.Mode.FOR_WORKSPACE
        )
        fragment.startActivity(intent)
    }

    override fun onContactClick(contactUuid: String) {
        activityNavigation.openContact(contactUuid = contactUuid)
    }
}
