/*
 * Callbacks for proposal, proforma and contact clicks, and for dismissal.
 */
package unnamed

interface ProposalActionListener {
    fun onProposalClick(proposalId: String)
    fun onProformaClick(proformaId: String)
    fun onDismiss()
    fun onContactClick(contactUuid: String)
}
