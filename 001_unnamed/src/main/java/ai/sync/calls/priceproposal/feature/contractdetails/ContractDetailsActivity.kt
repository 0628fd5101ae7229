/*
 * Hosts the contract details screen. createIntent builds an Intent carrying a proposal UUID.
 * onCreate applies navigation and status bar insets to the root view and adds a
 * ContractDetailsFragment to the fragment container, but only on first creation. Back presses go
 * to that fragment first when it implements BackPressHandler, and otherwise fall through to the
 * default behaviour.
 */
package ai.sync.calls.priceproposal.feature.contractdetails

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.BackPressHandler
import unnamed.ContractDetailsFragment
import unnamed.ToolbarFragmentBinding
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets

class ContractDetailsActivity : BackActivity(){

    override val layoutId: Int = R.layout.activity_contract_details

    private val binding: ToolbarFragmentBinding by activityViewBinding(ToolbarFragmentBinding::bind)

    companion object {

        // Intent extra key under which createIntent stores the proposal UUID.
        private const val EXTRA_PROPOSAL_ID: String = "EXTRA_PROPOSAL_ID"

        fun createIntent(context: Context, proposalUuid: String): Intent =
            Intent(context, ContractDetailsActivity::class.java).apply {
                putExtra(EXTRA_PROPOSAL_ID, proposalUuid)
            }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // A handler that returns true has consumed the press, so the activity stays open.
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowInsets()
        // After recreation the fragment manager has already restored the fragment, so replacing it
        // here would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ContractDetailsFragment())
                .commit()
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

}
