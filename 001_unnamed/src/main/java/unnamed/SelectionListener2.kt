/*
 * Callbacks for picking a proposal or a contact by id.
 */
package unnamed

interface SelectionListener2 {
    fun onProposalSelected(proposalId: String)
    fun onContactSelected(contactId: String)
}
