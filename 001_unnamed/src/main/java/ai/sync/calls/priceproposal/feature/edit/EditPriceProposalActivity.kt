/*
 * Hosts the price proposal editor and holds a one-shot PickedContact that is passed between
 * screens through ValueHolder. createIntent packs the proposal UUID, an optional contact UUID and
 * a duplicate flag. onCreate applies window insets, adds the fragment from createFragment only on
 * first creation, and hides the toolbar. Subclasses choose which fragment is shown by overriding
 * createFragment. Back presses reach the current fragment first when it implements
 * BackPressHandler.
 */
package ai.sync.calls.priceproposal.feature.edit

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import unnamed.BackPressHandler
import unnamed.EditPriceProposalBinding
import unnamed.EditPriceProposalFragment
import unnamed.PickedContact
import unnamed.ValueHolder
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets

open class EditPriceProposalActivity : BackActivity(), ValueHolder {

    /**
     * Set by setState and cleared by the next getState, so each stored contact is delivered at
     * most once.
     */
    private var pendingResult: PickedContact? = null

    override val layoutId: Int = R.layout.activity_edit_price_proposal

    private val binding: EditPriceProposalBinding by activityViewBinding(EditPriceProposalBinding::bind)

    companion object {

        private const val EXTRA_PROPOSAL_UUID: String = "EXTRA_PROPOSAL_UUID"
        private const val EXTRA_CONTACT_UUID: String = "EXTRA_CONTACT_UUID"
        private const val EXTRA_DUPLICATE: String = "EXTRA_DUPLICATE"

        fun createIntent(
            context: Context,
            proposalUuid: String,
            contactUuid: String?,
            duplicate: Boolean,
        ): Intent {
            return Intent(context, EditPriceProposalActivity::class.java).apply {
                putExtra(EXTRA_PROPOSAL_UUID, proposalUuid)
                putExtra(EXTRA_CONTACT_UUID, contactUuid)
                putExtra(EXTRA_DUPLICATE, duplicate)
            }
        }
    }

    private fun applyWindowInsets() {
        val root = binding.root
        root.applyInsets {
            updateInsets(navigationBars = true, statusBars = true) {
                fillAnimated(false)
            }
        }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowInsets()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, createFragment())
                .commit()
        }

        // This runs on every onCreate, outside the first-creation check, so the inherited toolbar
        // also stays hidden after recreation.
        getToolbar().visibility = View.GONE
    }

    override fun getState(): PickedContact? {
        // Read-and-clear: after setState(c), the first getState() returns c, and a second call
        // returns null until setState runs again.
        val copy = pendingResult
        pendingResult = null
        return copy
    }

    override fun setState(state: PickedContact?) {
        pendingResult = state
    }

    /**
     * Called only when there is no saved state. CreatePriceProposalActivity overrides it to supply
     * its own fragment.
     */
    protected open fun createFragment(): EditPriceProposalFragment = EditPriceProposalFragment()
}
