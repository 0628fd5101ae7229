/*
 * Hosts a `PreviewPriceProposalFragment` in a container with the toolbar hidden and the root
 * padded for the status and navigation bars. Back presses are forwarded to that fragment when it
 * implements `BackPressHandler`. The `Factory` builds the launching `Intent`, putting the file
 * uri, the number, the optional draft and duplicate flags and the proposal preview into its
 * extras.
 */
package ai.sync.calls.priceproposal.feature.preview

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import unnamed.ActivityPreviewPriceProposalBinding
import unnamed.BackPressHandler
import unnamed.PreviewPriceProposalFragment
import unnamed.PriceProposalPreview
import unnamed.applyInsets
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import unnamed.RootViewUtils
import by.kirich1409.viewbindingdelegate.viewBinding

class PreviewPriceProposalActivity : BackActivity() {

    override val layoutId = R.layout.activity_preview_price_proposal

    /**
     * Binds to the root view found from the activity, with an empty callback.
     */
    val binding: ActivityPreviewPriceProposalBinding by viewBinding(emptyVbCallback()) { activity ->
        ActivityPreviewPriceProposalBinding.bind(RootViewUtils.findRootView(activity))
    }

    override val screenName: String = "PreviewPriceProposalActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge()

        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores it, and replacing it again would drop the restored fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(
                            R.id.fragment_container,
                            PreviewPriceProposalFragment()
                    )
                    .commit()
        }
        getToolbar().visibility = View.GONE
    }

    /**
     * `super` is not called, so when the fragment is missing or is not a `BackPressHandler` the
     * press does nothing.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        (fragment as? BackPressHandler)?.onBackPressed()
    }

    private fun setupEdgeToEdge() {
        // Pads the root for both the navigation bars and the status bars.
        binding.root.applyInsets {
            updateInsets(navigationBars = true, statusBars = true) {
                applyEdges()
            }
        }
    }

    companion object Factory {

        fun createIntent(
                context: Context,
                proposal: PriceProposalPreview,
                fileUri: Uri,
                number: Int,
                isDraft: Boolean?,
                isDuplicate: Boolean?
        ): Intent {
            return Intent(context, PreviewPriceProposalActivity::class.java).apply {
                putExtra("EXTRA_FILE_URI", fileUri)
                putExtra("EXTRA_NUMBER", number)
                // A null flag leaves its extra out of the `Intent` entirely, so it is absent
                // rather than stored as false.
                if (isDraft != null) {
                    putExtra("EXTRA_IS_DRAFT", isDraft)
                }
                if (isDuplicate != null) {
                    putExtra("EXTRA_IS_DUPLICATE", isDuplicate)
                }
                putExtra("EXTRA_PROPOSAL_PREVIEW_DATA", proposal)
            }
        }
    }
}
