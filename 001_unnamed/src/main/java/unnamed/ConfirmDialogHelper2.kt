package unnamed

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

object ConfirmDialogHelper2 {

    /**
     * Each callback runs before dismiss(), so a callback that throws leaves the dialog open.
     */
    fun showErrorDialog(context: Context, title: String, onTryAgain : () -> Unit, onDelete : () -> Unit) {
        val dialog = MaterialDialog(context)
        val binding = ErrorDialogBinding.inflate(getLayoutInflater(context))

        binding.titleTextView.text = title
        binding.tryAgainButton.setSafeClickListener {
            onTryAgain()
            dialog.dismiss()
        }

        binding.deleteButton.setSafeClickListener {
            onDelete()
            dialog.dismiss()
        }


        dialog.cornerRadius(12f)

        dialog.setCustomView(
            view = binding.root
        )
        dialog.show()
    }
}
