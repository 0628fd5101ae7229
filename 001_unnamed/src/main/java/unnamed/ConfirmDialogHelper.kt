/*
 * Shows a rounded MaterialDialog built from a custom layout with a title and a confirm button, and
 * reports the user's choice through one callback. Tapping confirm reports true and then dismisses
 * the dialog. Cancelling the dialog reports false.
 */
package unnamed

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.callbacks.onCancel

object ConfirmDialogHelper {

    fun showConfirmDialog(context: Context, title: String, confirmed: (Boolean) -> Unit) {
        val dialog = MaterialDialog(context)

        val view = DialogConfirmBinding.inflate(context.layoutInflater).apply {
            titleView.text = title
            // The click handler needs the dialog instance so it can close it after reporting.
            confirmButton.setSafeClickListener { onConfirmClicked(confirmed, dialog, it) }
        }

        dialog.apply {
            cornerRadius(12f)
            customView(view = view.root)
            onCancel { onCancelClicked(confirmed, it) }
            show()
        }
    }

    private fun onConfirmClicked(confirmed: (Boolean) -> Unit, dialog: MaterialDialog, it: View) {
        // The callback runs before dismiss. A programmatic dismiss does not fire the cancel
        // listener, so confirming reports only true and not false as well.
        confirmed(true)
        dialog.dismiss()
    }

    private fun onCancelClicked(confirmed: (Boolean) -> Unit, dialog: MaterialDialog) {
        confirmed(false)
    }
}
