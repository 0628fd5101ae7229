/*
 * Shows EditTagListFragment full screen with the toolbar hidden, inset against the status and
 * navigation bars. Callers build the launch intent with createIntent. That intent carries the
 * contact UUID and the source screen, which the contactUuid and contactActionFrom getters read
 * back.
 */
package ai.sync.calls.tag.editlist

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import com.tormetia.leader.R
import unnamed.ActivityWithFragmentAndToolbarBinding
import unnamed.ContactActionSource
import unnamed.EditTagListFragment
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.RootViewUtils
import unnamed.getNoOpHandler

class EditTagListActivity : BackActivity() {

    /**
     * The binding is bound to the content root view that the inherited layout has already
     * inflated, so it is only usable after super.onCreate.
     */
    private val binding: ActivityWithFragmentAndToolbarBinding by activityViewBinding(
        getNoOpHandler(),
        { activity: ComponentActivity ->
            ActivityWithFragmentAndToolbarBinding.bind(RootViewUtils.findContentRootView(activity))
        }
    )

    override val layoutId: Int = R.layout.activity_with_fragment_and_toolbar

    private fun EditTagListActivity.setupWindowInsets() {
        // Pads the top and right edges for the status and navigation bars without animation; the
        // bottom and left edges get no inset padding.
        binding.root.applyInsets {
            updateInsets(statusBars = true, navigationBars = true) {
                applyEdges(top = true, right = true, animated = false)
            }
        }
    }

    val contactUuid: String?
        get() = intent?.getStringExtra(EXTRA_UUID)

    val contactActionFrom: ContactActionSource.ActionFrom?
        get() = intent?.getSerializableExtra(EXTRA_SCREEN_FROM) as? ContactActionSource.ActionFrom

    companion object {
        private const val EXTRA_UUID = "EXTRA_UUID"
        private const val EXTRA_SCREEN_FROM = "EXTRA_SCREEN_FROM"

        fun createIntent(
            context: Context,
            contactUuid: String?,
            screenFrom: ContactActionSource.ActionFrom? = null
        ): Intent {
            return Intent(
                context,
                EditTagListActivity::class.java
            ).apply {
                // Both extras are written even when null, so the getters simply return null for
                // them.
                putExtra(EXTRA_UUID, contactUuid)
                putExtra(EXTRA_SCREEN_FROM, screenFrom)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Insets are set up right after super.onCreate, once the binding's root view exists.
        setupWindowInsets()
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, EditTagListFragment())
                .commit()
        }
        // The toolbar is hidden on every creation, including recreation, so the fragment supplies
        // the visible header.
        getToolbar().visibility = View.GONE
    }
}
