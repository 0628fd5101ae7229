/*
 * Hosts the price proposal list. createIntent builds a plain Intent with no extras. onCreate
 * applies window insets, adds a ProposalListFragment only on first creation, and hides the
 * inherited toolbar. Unlike the other proposal screens, this one leaves back handling entirely to
 * the current fragment.
 */
package ai.sync.calls.priceproposal.feature.list

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import unnamed.BackPressHandler
import unnamed.ProposalListFragment
import unnamed.ToolbarContainerBinding
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets

class ProposalListActivity : BackActivity() {

    override val layoutId: Int = R.layout.activity_price_proposals_list

    private val binding: ToolbarContainerBinding by activityViewBinding(ToolbarContainerBinding::bind)

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ProposalListActivity::class.java)
        }
    }

    /**
     * The fragment's return value is ignored and super.onBackPressed is never called, so the
     * fragment decides whether the screen closes. Without a BackPressHandler fragment, the press
     * has no effect.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        (currentFragment as? BackPressHandler)?.onBackPressed()
    }

    override val screenName: String = "ProposalListActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowInsets()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ProposalListFragment())
                .commit()
        }
        getToolbar().visibility = View.GONE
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
