// Stand-in for PermissionX (com.guolindev.permissionx:permissionx, not served here): one permission
// request. The system dialog is asked through a headless fragment; afterwards the denied permissions the
// user may still be asked for go to the explain callback, those denied for good to the forward callback,
// and when neither shows a dialog the request callback gets the granted and denied lists.
package com.permissionx.guolindev.request

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Configuration
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback

class PermissionBuilder internal constructor(
    private val activity: FragmentActivity,
    private val fragment: Fragment?,
    private val permissions: List<String>,
) {
    private var lightColor = -1
    private var darkColor = -1
    private var explainBeforeRequest = false
    private var explainCallback: ExplainReasonCallback? = null
    private var explainCallbackWithBefore: ExplainReasonCallbackWithBeforeParam? = null
    private var forwardCallback: ForwardToSettingsCallback? = null
    private var requestCallback: RequestCallback? = null
    private var dialogShown = false

    fun setDialogTintColor(lightColor: Int, darkColor: Int): PermissionBuilder = apply {
        this.lightColor = lightColor
        this.darkColor = darkColor
    }

    fun explainReasonBeforeRequest(): PermissionBuilder = apply { explainBeforeRequest = true }

    fun onExplainRequestReason(callback: ExplainReasonCallback?): PermissionBuilder = apply { explainCallback = callback }

    fun onExplainRequestReason(callback: ExplainReasonCallbackWithBeforeParam?): PermissionBuilder =
        apply { explainCallbackWithBefore = callback }

    fun onForwardToSettings(callback: ForwardToSettingsCallback?): PermissionBuilder = apply { forwardCallback = callback }

    fun request(callback: RequestCallback?) {
        requestCallback = callback
        val denied = deniedPermissions()
        when {
            denied.isEmpty() -> finish()
            explainBeforeRequest && explain(denied, true) -> Unit
            else -> requestNow(denied)
        }
    }

    internal fun requestNow(list: List<String>) = invisibleFragment().requestNow(this, list)

    internal fun forwardToSettings() = invisibleFragment().forwardToSettings(this)

    /** After the system dialog: explain, forward to settings, or report the result. */
    internal fun onRequestResult() {
        val denied = deniedPermissions()
        val askAgain = denied.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        val deniedForGood = denied - askAgain.toSet()
        when {
            denied.isEmpty() -> finish()
            askAgain.isNotEmpty() && explain(askAgain, false) -> Unit
            deniedForGood.isNotEmpty() && forward(deniedForGood) -> Unit
            else -> finish()
        }
    }

    internal fun finish() {
        val denied = deniedPermissions()
        requestCallback?.onResult(denied.isEmpty(), permissions - denied.toSet(), denied)
    }

    internal fun showDialog(message: String, positiveText: String, negativeText: String?, onPositive: () -> Unit) {
        dialogShown = true
        val builder = AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
        if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> finish() }
        val dialog = builder.show()
        val night = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val color = if (night) darkColor else lightColor
        if (color != -1) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
        }
    }

    /** True when the callback showed its dialog (the request goes on from there). */
    private fun explain(denied: List<String>, beforeRequest: Boolean): Boolean {
        dialogShown = false
        val scope = ExplainScope(this)
        explainCallbackWithBefore?.onExplainReason(scope, denied, beforeRequest)
            ?: explainCallback?.onExplainReason(scope, denied)
            ?: return false
        return dialogShown
    }

    private fun forward(denied: List<String>): Boolean {
        val callback = forwardCallback ?: return false
        dialogShown = false
        callback.onForwardToSettings(ForwardScope(this), denied)
        return dialogShown
    }

    private fun deniedPermissions(): List<String> = permissions.filter { !PermissionX.isGranted(activity, it) }

    private fun invisibleFragment(): InvisibleFragment {
        val manager = fragment?.childFragmentManager ?: activity.supportFragmentManager
        (manager.findFragmentByTag(InvisibleFragment.TAG) as? InvisibleFragment)?.let { return it }
        return InvisibleFragment().also { manager.beginTransaction().add(it, InvisibleFragment.TAG).commitNowAllowingStateLoss() }
    }
}
