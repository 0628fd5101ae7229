/*
 * Hosts the tag details list screen: it puts a TagDetailsListFragment into the fragment container,
 * hides the toolbar and fits the root view to the status and navigation bars. Shared-contact
 * callbacks and new intents go through the injected share handler, and contact share results are
 * passed on to the fragment found in the container. The share handler is registered in onCreate
 * and unregistered in onDestroy, so the listener is attached only while the activity exists.
 */
package ai.sync.calls.tag.detailslist

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.businesscard.feature.share.ShareBusinessCardHandler
import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ActivityTagDetailsListBinding
import unnamed.BackPressHandler
import unnamed.ShareContact
import unnamed.ShareContactListener
import unnamed.TagDetailsListFragment
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.RootViewUtils
import unnamed.logInfo

class TagDetailsListActivity : BackActivity(), ShareContactListener {
    @Inject
    lateinit var shareHandler: ShareBusinessCardHandler

    override val layoutId: Int
        get() = R.layout.activity_tag_details_list

    /**
     * Binds to the content root view that the base activity inflates from layoutId, instead of
     * inflating the layout a second time.
     */
    private val binding by activityViewBinding(RootViewUtils.emptyVbCallback()) { ActivityTagDetailsListBinding.bind(RootViewUtils.findContentRootView(it))  }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation; otherwise two would stack in the container.
        if(savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, TagDetailsListFragment())
                .commit()
        }
        getToolbar().isVisible = false
        shareHandler.register(this)
        applyEdgeToEdgeInsets()
    }

    private fun applyEdgeToEdgeInsets() = with(binding) {
        root.applyInsets {
            // Pads for both status and navigation bars with no animation, so the content starts
            // out already inset.
            updateInsets(navigationBars = true, statusBars = true) {
               fillAnimated(animated = false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shareHandler.unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        HttpTelemetry.ErrorLogger.logDebug("TagDetailsListActivity", "onNewIntent: ${intent.logInfo()}")
        // Forwarded after logging so the share handler can act on results that come back to this
        // activity through a new intent.
        shareHandler.onNewIntent(this, intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onContactShared(shareContact: ShareContact) {
        // The safe cast drops the share result if the container holds no TagDetailsListFragment,
        // for example while the fragment is not yet attached.
        detailsListFragment()?.onShareContact(shareContact)
    }

    override fun onContactsShared(shareContacts: List<ShareContact>) {
        detailsListFragment()?.onShareContacts(shareContacts)
    }

    private fun detailsListFragment(): TagDetailsListFragment? = supportFragmentManager.findFragmentById(R.id.fragment_container) as? TagDetailsListFragment

    companion object {
        fun createIntent(context: Context, tagUuid: String): Intent {
            return Intent(context, TagDetailsListActivity::class.java).apply {
                // The tag id travels under the "EXTRA_TAG_UUID" key, which is the only extra this
                // activity sets.
                putExtra("EXTRA_TAG_UUID", tagUuid)
            }
        }
    }

    /**
     * Back presses go only to the hosted fragment when it implements BackPressHandler; super is
     * not called.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BackPressHandler)?.onBackPressed()
    }
}
