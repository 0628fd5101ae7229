/*
 * Shows the after-call screen for one phone number, which arrives as the KEY_PHONE_NUMBER extra,
 * and hosts an AfterCallFragment under the TAG_AFTER_CALL tag. Shared contacts from the
 * ShareContactListener callbacks and back presses both reach that fragment by looking it up by
 * tag. onCreate records a sync timestamp, registers the activity with the business-card share
 * handler and starts UX tracking. onDestroy unregisters it and clears contact link changes, so
 * registration lasts exactly as long as the activity instance. New intents also go to the share
 * handler.
 */
package ai.sync.calls.aftercall

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.businesscard.feature.share.ShareBusinessCardHandler
import ai.sync.calls.common.presentation.BaseActivity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.AfterCallFragment
import unnamed.BackPressHandler
import unnamed.ContactLinkChanges
import unnamed.ActivityWithFragmentBinding
import unnamed.ShareContact
import unnamed.ShareContactListener
import unnamed.UserSessionStorage
import unnamed.UxCamAnalytics
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.RootViewUtils
import unnamed.logInfo as intentLogInfo
import unnamed.nowMillis

class AfterCallActivity : BaseActivity(), ShareContactListener {
    @Inject
    lateinit var uxCamTracker: UxCamAnalytics;
    @Inject
    lateinit var shareHandler: ShareBusinessCardHandler;
    @Inject
    lateinit var contactLinkChanges: ContactLinkChanges
    @Inject
    lateinit var userSettings: UserSessionStorage

    override val layoutId: Int
        get() = R.layout.activity_with_fragment
    override val screenName: String
        get() = "AfterCallActivity"

    private val binding: ActivityWithFragmentBinding by activityViewBinding(RootViewUtils.emptyVbCallback()) { activity ->
        ActivityWithFragmentBinding.bind(RootViewUtils.findContentRootView(activity))
    }

    override fun onContactsShared(contact: List<ShareContact>) {
        // Runs the ShareContactListener default body and adds no behaviour of its own.
        super<ShareContactListener>.onContactsShared(contact)
    }

    override fun onContactShared(contact: ShareContact) {
        // Nothing happens if no fragment is attached under TAG_AFTER_CALL or if it is not an
        // AfterCallFragment.
        findCallFragment()?.onShareContact(contact)
    }

    override fun getContext(): Context {
        // Returns the interface's default result instead of returning this activity directly.
        return super<ShareContactListener>.getContext()
    }

    override fun finish() {
        // finishAndRemoveTask also removes the task from recents. The zero transitions turn off
        // the exit animation.
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        // This runs on every creation, including recreation, and not only on the first launch.
        userSettings.syncTimestamp = nowMillis()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_with_fragment)
        applyEdgeToEdge()

        // This may be null, and it is passed to newInstance unchanged.
        val phoneNumber = intent.getStringExtra(KEY_PHONE_NUMBER)
        // Guarded so that a recreated activity reuses the restored fragment instead of adding a
        // duplicate under the same tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AfterCallFragment.newInstance(phoneNumber), TAG_AFTER_CALL)
                .commit()
        }

        shareHandler.register(this)
        uxCamTracker.startTracking()

        registerBackHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
        shareHandler.unregister(this)
        contactLinkChanges.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        HttpTelemetry.ErrorLogger.logDebug("AfterCallActivity", "onNewIntent: ${intent.intentLogInfo()}")
        // getIntent is not replaced here, so getPhoneNumber keeps returning the number from the
        // launching intent even after a new one arrives.
        shareHandler.onNewIntent(this, intent)
    }

    fun findCallFragment(): AfterCallFragment? {
        return supportFragmentManager.findFragmentByTag(TAG_AFTER_CALL) as? AfterCallFragment
    }

    /**
     * Gives an empty string when the extra is absent, whereas onCreate passes null through to the
     * fragment.
     */
    fun getPhoneNumber() = intent?.getStringExtra(KEY_PHONE_NUMBER) ?: ""

    private fun applyEdgeToEdge() {
        binding.root.applyInsets {
            updateInsets(navigationBars = true, statusBars = true) {
                fillAnimated(false)
            }
        }
    }

    private fun registerBackHandler() {
        // The callback is always enabled, so the default back action never runs. If the fragment
        // is missing or is not a BackPressHandler, a back press does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (supportFragmentManager.findFragmentByTag(TAG_AFTER_CALL) as? BackPressHandler)
                    ?.onBackPressed()
            }
        })
    }

    companion object {
        const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
        const val TAG_AFTER_CALL = "TAG_AFTER_CALL"

        /**
         * The number stored here is the one that onCreate and getPhoneNumber read back.
         */
        fun createIntent(context: Context, phoneNumber: String): Intent {
            return Intent(context, AfterCallActivity::class.java).apply {
                putExtra(KEY_PHONE_NUMBER, phoneNumber)
            }
        }

    }

}
