/*
 * Hosts the workspace screen. On first creation it adds the fragment that
 * WorkspaceSubcomponentBuilder.FragmentFactory builds from the optional WorkspaceEvent in the
 * launch intent. On destroy it records in WorkspacePrefs that a workspace was chosen. createIntent
 * writes the event under the same key that onCreate reads, so the two must stay in step.
 */
package ai.sync.calls.stream.workspace.ui

import ai.sync.calls.common.presentation.BaseActivity
import ai.sync.calls.stream.workspace.ui.WorkspaceSubcomponentBuilder.WorkspaceEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ActivityWithFragmentBinding
import unnamed.ToggleState
import unnamed.InsetsConfigurer
import unnamed.WindowInsetsHelper2
import unnamed.WorkspacePrefs
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.getNoOpHandler
import unnamed.RootViewUtils
import unnamed.isDarkMode

class WorkspaceActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_with_fragment

    val binding: ActivityWithFragmentBinding by activityViewBinding(getNoOpHandler()) { activity ->
        ActivityWithFragmentBinding.bind(RootViewUtils.findContentRootView(activity))
    }

    @Inject
    lateinit var workspaceManager: WorkspacePrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRootView()

        // The status bar is tinted with card_bg only in light mode, and dark mode keeps the
        // default colour.
        if (!isDarkMode()) {
            WindowInsetsHelper2.setStatusBarColor(this, R.color.card_bg)
        }

        // If the extra is missing or is not a WorkspaceEvent, the result is null, and null is
        // handed to the factory.
        val mode = intent?.getSerializableExtra(key_mode) as? WorkspaceEvent

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    WorkspaceSubcomponentBuilder.FragmentFactory.create(mode),
                )
                .commit()
        }
    }

    override fun onDestroy() {
        // The flag is set on every destroy, whatever led to it, including recreation.
        workspaceManager.setWorkspaceWasChosen(true)
        super.onDestroy()
    }

    private fun setupRootView() {
        binding.root.applyInsets { configureRootView() }
    }

    private fun InsetsConfigurer.configureRootView() {
        updateInsets(navigationBars = true, statusBars = true) { clearSelection() }
    }

    private fun ToggleState.clearSelection() {
        fillAnimated(false)
    }

    companion object {
        private const val key_mode = "key_mode"

        fun createIntent(context: Context, mode: WorkspaceEvent? = null): Intent {
            return Intent(context, WorkspaceActivity::class.java).apply {
                // A null mode adds no extra at all, so onCreate later reads null.
                mode?.let {
                    putExtra(key_mode, it)
                }
            }
        }
    }
}
