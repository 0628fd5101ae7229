/*
 * Routes price-proposal actions from a fragment: opening proposal settings, previewing a proposal,
 * launching external intents, returning an attached PDF to the hosting activity, and replacing the
 * fragment container. Each action resolves the context or activity from the fragment at call time.
 * A detached fragment therefore throws from requireContext or requireActivity, except inside
 * handleIntent, which catches it.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.tormetia.leader.R

class PriceProposalNavigator2(
    private val fragment: Fragment) : ProposalActions {

    override fun linkProposal(proposalId: String?, contactId: String?) {
        fragment
            .requireContext()
            .run {
                // A non-null proposalId selects FOR_PROPOSAL and null selects FOR_WORKSPACE, so
                // linkProposal(null, "c1") opens workspace settings for contact c1.
                val mode = proposalId?.let { PriceProposalSettingsActivity.Mode.FOR_PROPOSAL } ?: PriceProposalSettingsActivity.Mode.FOR_WORKSPACE
                PriceProposalSettingsActivity.createIntent(this, mode, contactId, proposalId)
            }
            .let(fragment::startActivity)
    }

    override fun handleIntent(intent: Intent) {
        try {
            // The outer try catches failures from resolving the intent or from requireContext, and
            // the inner try catches failures from launching. Both paths log a warning and show the
            // toast only if the fragment still has a context.
            val isResolvable = intent.isIntentResolvable(fragment.requireContext())

            try {
                if (isResolvable) {
                    fragment.startActivity(intent)
                } else {
                    fragment.requireContext().showToastResource(R.string.price_proposal_couldnt_send_pdf)
                }
            } catch (ignored: Exception) {
                ErrorLogger.instance.logWarning("Proposals", "Unable to send")
                fragment.context?.showToastResource(R.string.price_proposal_couldnt_send_pdf)
            }
        } catch (ignored: Exception) {

            ErrorLogger.instance.logWarning("Proposals", "Unable to send")
            fragment.context?.showToastResource(R.string.price_proposal_couldnt_send_pdf)
        }
    }

    override fun attachFile(uuid: String, uri: Uri) {

        // The result carries the PDF uri and proposal id under these keys, and it is set before
        // finish so it goes back with the closing activity.
        Intent()
            .putExtra("key-pdf-uri", uri)
            .putExtra("key-proposal-id", uuid)
            .let { intent -> fragment.requireActivity().setResult(Activity.RESULT_OK, intent) }

        fragment.requireActivity().finish()
    }

    override fun showPreview(
        preview: PriceProposalPreview,
        uri: Uri,
        number: Int,
        isDraft: Boolean?,
        isDuplicate: Boolean?) {


        fragment.requireContext()
            .let { PreviewPriceProposalActivity.createIntent(
                context = it,
                proposal = preview,
                fileUri = uri,
                number = number,
                isDraft = isDraft,
                isDuplicate = isDuplicate
            ) }
            .let { fragment.startActivityForResult(it, 111) }
    }

    override fun dismiss() {
        // Adding the transaction to the back stack lets back navigation restore the previous
        // fragment.
        fragment.requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, TaskRelationFragment.create(false))
            .addToBackStack(null)
            .commit()
    }
}
