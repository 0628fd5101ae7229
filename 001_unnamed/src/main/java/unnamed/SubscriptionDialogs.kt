/*
 * Builds, styles and shows a rounded dialog saying the teammate subscription was canceled, and
 * returns it to the caller.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.callbacks.onCancel

object SubscriptionDialogs {

    fun showSubscriptionCanceledDialog(
        context: Context,
        onCancel: () -> Unit = {},
        onUpgrade: () -> Unit
    ): Dialog {
        return MaterialDialog(context).apply {
            title(R.string.invite_teammates)
            message(R.string.teammates_subscription_canceled_message)
            negativeButton(R.string.not_now) { onCancel() }
            positiveButton(R.string.open_subscription) { onUpgrade() }
            // The negative button and a back press or outside tap both run onCancel, so the caller
            // hears a refusal either way.
            this.onCancel { onCancel() }

            cornerRadius(12f)
            setAccentColor(R.color.main)
            setTextColor(R.color.black_white)
            setButtonColor(WhichButton.NEGATIVE, R.color.blue_grey)

            show()
        }
    }
}
