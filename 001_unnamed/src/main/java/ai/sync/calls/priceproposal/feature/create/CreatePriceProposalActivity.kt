/*
 * Reuses the edit-proposal screen to create a proposal. It overrides only the screen name, the
 * fragment that the parent's onCreate adds, and the launcher Intent, which carries an optional
 * contact UUID.
 */
package ai.sync.calls.priceproposal.feature.create

import ai.sync.calls.priceproposal.feature.edit.EditPriceProposalActivity
import android.content.Context
import android.content.Intent
import unnamed.CreatePriceProposalFragment
import unnamed.EditPriceProposalFragment

class CreatePriceProposalActivity : EditPriceProposalActivity() {

    override val screenName: String = "CreatePriceProposalActivity"

    override fun createFragment(): EditPriceProposalFragment = CreatePriceProposalFragment()


    companion object {
        fun createIntent(context: Context, contactUuid: String?): Intent =
            Intent(context, CreatePriceProposalActivity::class.java).apply {
                // This literal matches the parent's private EXTRA_CONTACT_UUID key, and a null
                // UUID is stored as a null extra.
                putExtra("EXTRA_CONTACT_UUID", contactUuid)
            }
    }
}
