/*
 * Hosts TrialEndedFragment full-screen for a FeatureType mode carried in the launch intent under
 * "key_mode". The companion builds that intent; show also logs analytics events for
 * FEATURE_NOT_AVAILABLE and TRIAL_ENDED before launching. TRIAL_ENDED and PAYMENT_ON_HOLD are
 * terminal modes, in which back press finishes and removes the whole task instead of returning to
 * the previous screen.
 */
package ai.sync.calls.billing.ui

import ai.sync.calls.App
import ai.sync.calls.common.presentation.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.ContentBinding
import unnamed.EventTracker
import unnamed.FeatureType
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyInsets

class SubscriptionLimitsActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, showMode: FeatureType): Intent {
            return Intent(context, SubscriptionLimitsActivity::class.java)
                .putExtra("key_mode", showMode)
        }

        /**
         * feature is used only as the event's Type parameter in FEATURE_NOT_AVAILABLE mode, and
         * null is sent as an empty string.
         */
        fun show(context: Context, showMode: FeatureType, feature: String? = null) {
            val tracker: EventTracker = analytics
            if(showMode == FeatureType.FEATURE_NOT_AVAILABLE) {
                tracker.trackEventParams("Free_user_get_blocked_premium_feature", mapOf(
                    "Type" to (feature ?: ""),
                ))
            }
            if(showMode == FeatureType.TRIAL_ENDED) {
                tracker.trackEvent("View_free_trial_end_screen")
            }
            // From an Activity, the screen is started for a result with request code 432, so the
            // caller receives the RESULT_OK set on a terminal back press. Other contexts get a
            // plain start.
            if(context is Activity) context.startActivityForResult(
                createIntent(context, showMode),
                432
            ) else context.startActivity(createIntent(context, showMode))
        }

        val analytics: EventTracker
            get() = App.instance.deps.analyticsTracker
    }

    val binding by activityViewBinding(ContentBinding::bind)

    override val layoutId: Int = R.layout.content

    override fun onBackPressed() {
        if (isTerminalMode()) {
            setResult(RESULT_OK)
            finishAndRemoveTask()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRootLayout()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content, TrialEndedFragment.newInstance(getShowMode()))
                .commit()
        }
    }

    private fun setupRootLayout() {
        val root = binding.root
        root.applyInsets {
            updateInsets(statusBars = true, navigationBars = true) { fillAnimated(false) }
        }
    }

    fun getShowMode(): FeatureType {
        // Requires an intent built by createIntent; if the extra is missing, the cast throws.
        return intent.getSerializableExtra("key_mode") as FeatureType
    }

    fun isTerminalMode(): Boolean {
        val mode: FeatureType = getShowMode()
        return mode == FeatureType.TRIAL_ENDED || mode == FeatureType.PAYMENT_ON_HOLD
    }
}
