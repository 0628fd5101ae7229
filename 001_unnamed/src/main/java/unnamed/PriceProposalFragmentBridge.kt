/*
 * Carries proposal actions from the preview fragment out to Android. Selecting a contact opens the
 * price proposal settings screen. Opening or sharing an attachment sets the host activity's OK
 * result with the PDF uri, the proposal id and a send flag.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri

internal class PriceProposalFragmentBridge(
    private val fragment: PreviewPriceProposalFragment
) : ProposalActionListener2 {
    override fun onContactSelected(contactId: String?, proposalId: String?) {
        // A non-null proposalId chooses FOR_PROPOSAL. A null one chooses FOR_WORKSPACE, for
        // example when only a contact is given.
        val mode = if (proposalId != null) {
            PriceProposalSettingsActivity.Mode.FOR_PROPOSAL
        } else {
            PriceProposalSettingsActivity.Mode.FOR_WORKSPACE
        }
        return fragment.startActivity(
            PriceProposalSettingsActivity.createIntent(
                fragment.requireContext(),
                mode,
                contactId,
                proposalId
            )
        )
    }

    override fun onAttachmentOpened(uri: Uri, proposalId: String) {
        // Only sets the result and does not finish the activity.
        fragment.requireActivity().setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("key-pdf-uri", uri)
                .putExtra("key-send-pdf", false)
                .putExtra("key-proposal-id", proposalId)
        )
    }

    override fun onAttachmentShared(uri: Uri, proposalId: String) {
        // Uses the same extras as onAttachmentOpened, except that key-send-pdf is true.
        fragment.requireActivity().setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("key-pdf-uri", uri)
                .putExtra("key-send-pdf", true)
                .putExtra("key-proposal-id", proposalId)
        )
    }
}
