/*
 * Hosts the contact picker fragment, adding it on create and fitting the root to the status and
 * navigation bar insets. Up navigation and back presses go to the fragment first when it handles
 * back presses, and fall back to default behaviour otherwise. IntentFactory builds the launch
 * intent.
 */
package ai.sync.calls.contacts.feature.picker

import ai.sync.calls.common.presentation.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.tormetia.leader.R
import unnamed.ActivityContactsBinding
import unnamed.BackPressHandler
import unnamed.InsetsConfigurer
import unnamed.KeyboardHelper
import unnamed.Tag
import unnamed.ToggleState
import unnamed.activityViewBinding
import unnamed.addFragmentIfNew
import unnamed.applyInsets
import unnamed.RootViewUtils
import unnamed.findFragmentInContainer
import unnamed.getNoOpHandler
import unnamed.setStatusBarColor

class ContactPickerActivity : BaseActivity() {

    override val screenName: String = "ContactPickerActivity"

    override val layoutId = R.layout.activity_contacts

    private val binding by activityViewBinding(getNoOpHandler()) { activity ->
        ActivityContactsBinding.bind(RootViewUtils.findContentRootView(activity))
    }

    // this activity serves as thin container for picker fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        addFragmentIfNew(ContactPickerFragment(), savedInstanceState)
        setupRoot()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden only when the activity is leaving for good, not on pauses after
        // which it will resume.
        if (isFinishing) {
            KeyboardHelper.hideSoftKeyboard(this)
        }
    }

    private fun setupRoot() {
        binding.root.applyInsets {
            showPickerSheet()
        }
    }

    private fun InsetsConfigurer.showPickerSheet() {
        updateInsets(
            statusBars = true,
            navigationBars = true
        ) {
            configureSheet()
        }
    }

    private fun ToggleState.configureSheet() {
        fillAnimated(false)
    }

    companion object IntentFactory {
        fun createIntent(
            context: Context,
            multipleSelection: Boolean = false,
            tag: Tag? = null,
            payload: Bundle? = null
        ): Intent {
            return Intent(context, ContactPickerActivity::class.java).apply {
                // The selection flag is always written, while the tag and payload extras are added
                // only when they are non-null, so a reader must treat a missing key as absent.
                putExtra("key-is-multiple-selection", multipleSelection)
                tag?.let {
                    putExtra("key-tag", it)
                }
                payload?.let {
                    putExtra("key-payload", it)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation reuses onBackPressed so that the fragment gets the same chance to
                // consume it as a hardware back press.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        val fragment = findFragmentInContainer()
        // The fragment's onBackPressed is called only if the fragment implements BackPressHandler;
        // a true result consumes the press and skips the default handling.
        if (fragment is BackPressHandler && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
