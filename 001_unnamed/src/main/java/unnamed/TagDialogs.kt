/*
 * Shows tag dialogs and toasts on behalf of a fragment: a validation alert, a delete confirmation,
 * and colour and name dialog fragments. Creating a tag takes two steps, name input and then colour
 * choice, and the Tag2 is reported only after both. Dialog fragments appear only while the
 * fragment has a fragment manager; otherwise nothing is shown.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class TagDialogs(private val fragment: Fragment) : TagEditDialogs {

    override fun closeTagDialog() {
        // The OK button has an empty handler, so the alert just closes.
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.create_tag_validation_msg)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
    }

    override fun openTagPicker(onApplyListener: (Tag2) -> Unit) {
        showAddTagName { applyNameThenCallback(onApplyListener, it) }
    }

    override fun removeTag() {
        // This only shows the maximum-tag-count error toast and removes nothing itself.
        fragment.requireContext().showToastResource(R.string.max_tag_amount_error)
    }

    override fun showRemoveConfirm(onRemoveConfirm: () -> Unit) {
        // Cancel does nothing, so onRemoveConfirm runs only from the delete button.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.delete_tag_dialog_title).setMessage(R.string.delete_tag_message)
            .setPositiveButton(R.string.delete_action) { _, _ -> onRemoveConfirm() }
            .setNegativeButton(R.string.cancel_action) { _, _ -> }.show()
    }

    override fun openEditTagColorDialog(color: String?, onApplyListener: (String) -> Unit) {
        val dialog = TagColorDialogFragment.newInstance(color).also { it.setOnColorSelected(onApplyListener) }
        // A null fragmentManager silently skips showing the dialog, and the listener never fires.
        fragment.fragmentManager?.let { dialog.show(it, null) }
    }

    override fun openRenameTagDialog(name: String, onApplyListener: (String) -> Unit) {
        val dialog = TextInputDialogFragment.create(
            fragment.getString(R.string.edit_tag_name), name, fragment.getString(R.string.action_save),
            24
        ).also { it.setOnTextConfirmed(onApplyListener) }
        fragment.fragmentManager?.let { dialog.show(it, null) }
    }

    fun showAddTagName(onApplyListener: (String) -> Unit) {
        // The input starts from an empty string, whereas rename passes in the current name.
        val dialog = TextInputDialogFragment.create(
            fragment.getString(R.string.add_tag_name), "", fragment.getString(R.string.next), 24
        ).also { it.setOnTextConfirmed(onApplyListener) }
        fragment.fragmentManager?.let { dialog.show(it, null) }
    }

    // After the name is entered, asks for a color and then reports the new tag.
    private fun applyNameThenCallback(onApplyListener: (Tag2) -> Unit, name: String) {
        // The name is captured so that the Tag2 pairs it with the colour picked later. Because no
        // colour argument is passed, its declared default is used.
        openEditTagColorDialog(onApplyListener = { color -> onApplyListener(Tag2(name, color)) })
    }
}
