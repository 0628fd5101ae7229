/*
 * Builds, shows and returns a Material dialog with an inflated custom layout saying that one or
 * more files are being prepared. Both the cancel button and cancelling the dialog itself call the
 * supplied onCancel. The button handler also dismisses the dialog. A cancel through the dialog
 * closes it through the standard Android Dialog cancel path.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.customview.customView
import com.tormetia.leader.R

object PreparingDialogFactory {

    fun createPreparingDialog(
        context: Context,
        count: Int,
        onCancel: () -> Unit
    ): Dialog {
        val dialog = MaterialDialog(context)
        val binding = DialogDownloadingFileBinding.inflate(
            context.layoutInflater
        )

        // Any count above 1 picks the plural title, so 0 and 1 both get the singular string.
        binding.title.text = context.getString(
            if (count > 1) R.string.preparing_files else R.string.preparing_file
        )

        binding.cancelButton.setSafeClickListener { onPreparingCancelClick(onCancel, dialog, it) }

        dialog.onCancel { onPreparingDismiss(onCancel, dialog) }
        dialog.cornerRadius(12f)
        dialog.customView(view = binding.root)

        // The dialog is already showing when it is returned, so callers need not call show
        // themselves.
        dialog.show()

        return dialog
    }

    private fun onPreparingDismiss(
        onCancel: () -> Unit,
        dialog: MaterialDialog
    ) {
        onCancel()
    }

    /**
     * onCancel runs before dismiss, so the callback sees the dialog still open.
     */
    private fun onPreparingCancelClick(
        onCancel: () -> Unit,
        dialog: MaterialDialog,
        view: View
    ) {
        onCancel()
        dialog.dismiss()
    }
}
