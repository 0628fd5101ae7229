/*
 * Shows the suggested-notes fragment inside a toolbar layout whose root view is padded for the
 * status and navigation bars. The view binding is created lazily from the activity's root view,
 * and the insets are applied to that root before the fragment is attached.
 */
package ai.sync.calls.search.suggestion.notes

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.tormetia.leader.R
import unnamed.ActivityWithFragmentAndToolbarBinding
import unnamed.SuggestedNotesFragment
import unnamed.activityViewBinding
import dev.chrisbanes.insetter.applyInsetter
import unnamed.getNoOpHandler
import unnamed.RootViewUtils

class SuggestedNotesActivity : BackActivity() {

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, SuggestedNotesActivity::class.java)
    }

    override val layoutId: Int = R.layout.activity_with_fragment_and_toolbar

    override val screenName: String = "SuggestedNotesActivity"

    /**
     * Binds the shared toolbar-and-container layout to whatever root view RootViewUtils finds for
     * this activity.
     */
    private val binding by activityViewBinding(getNoOpHandler()) { activity: ComponentActivity ->
        ActivityWithFragmentAndToolbarBinding.bind(RootViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowInsets()
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, SuggestedNotesFragment())
                .commit()
        }
    }

    private fun setupWindowInsets() {
        binding.root.applyInsetter {
            // Applies the system bar insets as padding on the root view so the content stays clear
            // of both bars.
            type(statusBars = true, navigationBars = true) {
                padding(false)
            }
        }
    }
}
