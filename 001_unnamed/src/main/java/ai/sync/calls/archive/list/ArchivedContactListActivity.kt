/*
 * Hosts the archived-contacts screen in an ActivityContactsBinding layout. onCreate pads the root
 * view for the status and navigation bars, colors the status bar and hands a new
 * ArchivedContactListFragment, together with the saved state, to addFragmentIfNew. Back presses,
 * including the toolbar home button, are offered first to the fragment in the container and reach
 * the default handling only if the fragment does not consume them.
 */
package ai.sync.calls.archive.list

import ai.sync.calls.common.presentation.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.tormetia.leader.R
import unnamed.ActivityContactsBinding
import unnamed.ArchivedContactListFragment
import unnamed.BackPressHandler
import unnamed.InsetsConfigurer
import unnamed.RootViewUtils
import unnamed.ViewBindingProperty2
import unnamed.ViewInsetsHelper
import unnamed.activityViewBinding
import unnamed.addFragmentIfNew
import unnamed.findFragmentInContainer
import unnamed.setStatusBarColor

class ArchivedContactListActivity : BaseActivity() {

    /**
     * Binds the layout lazily from the content root view that RootViewUtils finds, so binding is
     * usable once onCreate has set the content.
     */
    private val bindingDelegate: ViewBindingProperty2<ArchivedContactListActivity, ActivityContactsBinding> =
        activityViewBinding(RootViewUtils.getNoOpHandler()) { RootViewUtils.findContentRootView(it).let(ActivityContactsBinding::bind) }

    val binding by bindingDelegate

    override val layoutId: Int = R.layout.activity_contacts
    override val screenName: String = "ArchivedContactListActivity"

    private fun setupWindowInsets() {
        ViewInsetsHelper.applyInsets(binding.root) { it.configureList() }
    }

    private fun InsetsConfigurer.configureList() {
        updateInsets(statusBars = true, navigationBars = true) {
            // Pads both the top and bottom edges at once, with no animation, so list content
            // clears both system bars.
            applyEdges(top = true, bottom = true, animated = false)
        }
    }

    override fun onBackPressed() {
        val currentFragment = findFragmentInContainer()
        // A fragment that implements BackPressHandler and returns true has consumed the press, and
        // the activity stops there.
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowInsets()
        setStatusBarColor()
        addFragmentIfNew(ArchivedContactListFragment(), savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routing home through onBackPressed gives the fragment the same chance to
                // intercept as the hardware back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object IntentFactory {
        fun createIntent(context: Context): Intent = Intent(context, ArchivedContactListActivity::class.java)
    }
}
