package unnamed

import android.content.Intent
import android.net.Uri

/**
 * Actions the proposal flow performs: linking to a contact, handling intents, attaching files,
 * previewing and dismissing.
 */
interface ProposalActions {
    /**
     * Links the proposal with the contact
     * @param proposalId Proposal ID
     * @param contactId  Contact ID
     */
    fun linkProposal(proposalId: String?, contactId: String?)

    /**
     * Handles an incoming proposal
     * @param intent Proposal intent
     */
    fun handleIntent(intent: Intent)
    fun attachFile(uuid: String, uri: Uri)
    fun showPreview(preview: PriceProposalPreview, uri: Uri, number: Int, isDraft: Boolean?, isDuplicate: Boolean?)
    fun dismiss()
}
