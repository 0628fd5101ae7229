/*
 * Feature toggle that records whether an app update is required. On init it opens
 * ForceUpdateActivity once per instance and, when the context is an Activity, calls
 * finishAffinity. The required flag only moves from false to true: setEnabled(false) is logged but
 * ignored.
 */
package unnamed

import ai.sync.calls.force_update.feature.ForceUpdateActivity
import ai.sync.calls.log.AppLogger
import android.app.Activity
import android.content.Context

class ForceUpdateManager : FeatureToggle {
    companion object {
        private const val TAG = "ForceUpdateManager"
    }

    override fun init(context: Context) {
        // forceUpdateStarted stops repeated init calls on this instance from launching the
        // activity again.
        if (!forceUpdateStarted) {
            forceUpdateStarted = true
            val intent = ForceUpdateActivity.createIntent(context)
            context.startActivity(intent)
            if (context is Activity) {
                context.finishAffinity()
            }
        }
    }

    private var forceUpdateStarted = false

    private val updateRequiredState = SharedSource(false)
    private val updateRequiredFlow = updateRequiredState

    override fun enabledFlow(): ValueHolder2<Boolean> {
        return updateRequiredFlow
    }

    override fun isEnabled(): Boolean {
        return updateRequiredState.value
    }

    override fun setEnabled(value: Boolean) {
        AppLogger.logDebug(TAG, "update required: $value")
        if (value) {
            updateRequiredState.value = true
        }
    }
}
