/*
 * Navigation for the price proposal fragment. Each method builds an intent from the fragment's
 * context and starts it through that fragment, so the fragment must be attached, because
 * requireActivity and requireContext throw otherwise. The PDF share call is the only one that
 * catches exceptions.
 */
package ai.sync.calls.priceproposal.feature.view.priceproposal

import ai.sync.calls.ErrorLogger
import ai.sync.calls.priceproposal.feature.edit.EditPriceProposalActivity
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity
import android.content.Intent
import com.tormetia.leader.R
import unnamed.PriceProposalFragment
import unnamed.PriceProposalNavigation
import unnamed.isIntentResolvable
import unnamed.showToastResource as showToastWithDefaults

class PriceProposalNavigator(private val fragment: PriceProposalFragment) :
    PriceProposalNavigation {

    override fun openProposal(uuid: String) {
        val context = fragment.requireActivity()
        fragment.startActivity(PriceProposalViewActivity.createIntent(context, uuid))
        // The host activity finishes right after the new view activity starts, so the new proposal
        // replaces the current screen instead of stacking on it.
        fragment.requireActivity().finish()
    }

    /**
     * Shows a toast when nothing can handle the intent or starting it fails. An exception while starting it is not
     * rethrown, and only a fixed message is logged.
     */
    override fun sharePdf(intent: Intent) {
        try {
            val isIntentResolvable = intent.isIntentResolvable(
                fragment.requireContext()
            )
            // An intent that nothing can resolve is never started; the user gets the same toast as
            // on failure.
            if (isIntentResolvable) {
                fragment.startActivity(intent)
            } else {
                fragment.requireContext().showToastWithDefaults(R.string.price_proposal_couldnt_send_pdf)
            }
        } catch (e: Exception) {
            ErrorLogger.instance.logException("Proposals","Unable to send")
            // The catch block uses fragment.context? so a detached fragment only skips the toast
            // and does not throw again.
            fragment.context?.showToastWithDefaults(R.string.price_proposal_couldnt_send_pdf)
        }
    }

    override fun openSettings() {
        fragment.startActivity(
            PriceProposalSettingsActivity.createIntent(
                fragment.requireContext(), PriceProposalSettingsActivity.Mode.FOR_WORKSPACE
            )
        )
    }

    override fun openEditProposal(uuid: String, contactUuid: String?, duplicate: Boolean) {
        // The edit screen's result returns to the fragment under request code 12112, so any result
        // handling must check that same code.
        fragment.startActivityForResult(
            EditPriceProposalActivity.createIntent(
                fragment.requireContext(),
                uuid,
                contactUuid,
                duplicate
            ),
            12112
        )
    }
}
