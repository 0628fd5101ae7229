/*
 * Shows a modal notice that the file size isn't supported, with a single OK button whose handler
 * adds nothing to the default dismissal.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

internal object FileSizeDialog {
    /**
     * The handler does nothing; pressing the button still closes the dialog.
     */
    fun ignoreClick(di: DialogInterface, i: Int) {}

    fun showFileSizeDialog(context: Context) {
        MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog)
            .setTitle(R.string.file_size_is_not_supported)
            .setMessage(R.string.file_size_is_not_supported_message)
            .setPositiveButton(R.string.ok, FileSizeDialog::ignoreClick)
            .create()
            .show()
    }
}
