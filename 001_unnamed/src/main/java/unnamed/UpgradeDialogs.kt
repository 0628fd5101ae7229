/*
 * Builds and immediately shows a two-button upgrade prompt. Not now and cancelling both run
 * onCancel, which defaults to a no-op, while Upgrade runs onUpgrade.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel

object UpgradeDialogs {

    /**
     * Returns the dialog after show() has run, so the caller receives it already displayed.
     */
    fun createUpgradeDialog(
        context: Context,
        onCancel: () -> Unit = ::doNothing,
        onUpgrade: () -> Unit
    ): Dialog = MaterialDialog(context).apply {
        title(R.string.add_teammates)
        message(R.string.need_upgrade_plan_dialog_message)
        negativeButton(R.string.not_now) { onNotNowClicked(onCancel, it) }
        positiveButton(R.string.upgrade) { onUpgradeClicked(onUpgrade, it) }
        // The this. prefix selects the dialog's cancel-listener extension rather than the onCancel
        // parameter of the same name.
        this.onCancel { onCancelClicked(onCancel, it) }
        cornerRadius(12f)

        setAccentColor(R.color.main)
        setTextColor(R.color.black_white)
        setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)

        show()
    }

    private fun onUpgradeClicked(onUpgrade: () -> Unit, dialog: MaterialDialog) {
        onUpgrade.invoke()
    }

    private fun onNotNowClicked(onCancel: () -> Unit, dialog: MaterialDialog) {
        onCancel.invoke()
    }

    private fun onCancelClicked(onCancel: () -> Unit, dialog: MaterialDialog) {
        onCancel.invoke()
    }

    private fun doNothing() { }
}
