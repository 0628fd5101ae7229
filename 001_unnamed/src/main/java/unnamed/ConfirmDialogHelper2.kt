/*
 * Shows a MaterialDialog with rounded corners, built from ErrorDialogBinding, with the caller's
 * title. Each of its two buttons runs its callback and then dismisses the dialog.
 */
package unnamed

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

object ConfirmDialogHelper2 {

    fun showErrorDialog(context: Context, title: String, onTryAgain : () -> Unit, onDelete : () -> Unit) {
        val dialog = MaterialDialog(context)
        val binding = ErrorDialogBinding.inflate(context.layoutInflater)

        binding.titleTextView.text = title
        binding.tryAgainButton.setSafeClickListener {
            onTryAgain()
            // Dismissing after the callback means the dialog is still showing while onTryAgain
            // runs.
            dialog.dismiss()
        }

        binding.deleteButton.setSafeClickListener {
            onDelete()
            dialog.dismiss()
        }


        dialog.cornerRadius(12f)

        dialog.customView(
            view = binding.root
        )
        dialog.show()
    }
}
