/*
 * Hosts the suggested-files screen. The activity inflates a shared toolbar-and-container layout,
 * binds it lazily, pads the root for the navigation bar and places a SuggestedFilesFragment in the
 * container when it is first created. Callers start it with the intent returned by createIntent.
 */
package ai.sync.calls.file.feature.suggestion

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.ActivityWithFragmentAndToolbarBinding
import unnamed.RootViewUtils
import unnamed.SuggestedFilesFragment
import unnamed.activityViewBinding
import unnamed.applyInsets

class SuggestedFilesActivity : BackActivity() {

    override val layoutId = R.layout.activity_with_fragment_and_toolbar

    val binding by activityViewBinding(RootViewUtils.emptyVbCallback()) { activity ->
        ActivityWithFragmentAndToolbarBinding.bind(RootViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupInsets()
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, so adding one here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, SuggestedFilesFragment())
                .commit()
        }
    }

    private fun setupInsets() {
        binding.root.applyInsets {
            updateInsets(
                navigationBars = true,
                f = { fillAnimated(false) }
            )
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, SuggestedFilesActivity::class.java)
    }
}
