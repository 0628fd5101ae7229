package unnamed

import android.content.Context
import android.widget.ArrayAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A single-choice list dialog: each row is [layoutRes] with the text in [titleId]; picking a row
 * closes the dialog and passes its index to [action]. A [selectedIndex] of -1 marks no row.
 */
fun showPickerDialog(
    context: Context,
    items: List<String>,
    selectedIndex: Int,
    title: String,
    style: Int,
    layoutRes: Int,
    titleId: Int,
    action: (Int) -> Unit,
) {
    MaterialAlertDialogBuilder(context, style)
        .setTitle(title)
        .setSingleChoiceItems(ArrayAdapter(context, layoutRes, titleId, items), selectedIndex) { dialog, which ->
            dialog.dismiss()
            action(which)
        }
        .show()
}

/** A message with an OK button. */
fun Context.showMessageDialog(message: String, style: Int) {
    MaterialAlertDialogBuilder(this, style)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
