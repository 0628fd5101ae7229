package unnamed

import android.app.Dialog
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/** The message templates' editor dialogs: a message typed in (new or edited) and a delete confirmation. */
class MessageDialogs(private val fragment: Fragment) : ConfirmationDialogs {

    private var dialog: Dialog? = null

    override fun showCreateInput(createCallback: (String) -> Unit) = showInput("", createCallback)

    override fun showConfirmDialog(msg: String, confirmCallback: (String) -> Unit) = showInput(msg, confirmCallback)

    override fun showDialog(confirmCallback: () -> Unit) {
        dialog = AlertDialog.Builder(fragment.requireContext()).setMessage(R.string.are_you_sure)
            .setPositiveButton(R.string.action_delete) { _, _ -> confirmCallback() }
            .setNegativeButton(R.string.cancel, null).show()
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun close() = fragment.requireActivity().finish()

    private fun showInput(text: String, callback: (String) -> Unit) {
        val field = EditText(fragment.requireContext()).apply { setText(text) }
        dialog = AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.message).setView(field)
            .setPositiveButton(R.string.action_save) { _, _ -> field.text.toString().trim().takeIf { it.isNotEmpty() }?.let(callback) }
            .setNegativeButton(R.string.cancel, null).show()
    }
}
