/*
 * Carries out TagEditDialog's requests for a fragment. It shows color and name editing dialogs,
 * alert dialogs, and navigation to tag screens. Choices are passed back through the callbacks
 * given with each request.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class TagDialogController(
    private val fragment: Fragment,
    private val navigation: ActivityNavigation
) : TagEditDialog {

    /**
     * If the fragment has no fragment manager, the dialog is created but never shown and the
     * callback never fires.
     */
    override fun changeColor(currentTagColor: String, onApplyListener: (color: String) -> Unit) {
        TagColorDialogFragment.newInstance(currentTagColor).apply {
            setOnColorSelected(onApplyListener)
        }.also { dialog -> fragment.fragmentManager?.let { dialog.show(it, null) } }
    }

    override fun changeName(currentTagName: String, onApplyListener: (name: String) -> Unit) {
        val title = fragment.getString(R.string.edit_tag_name)
        val confirmBtnText = fragment.getString(R.string.action_save)
        // The confirmed text is passed unchanged to onApplyListener.
        TextInputDialogFragment.create(title, currentTagName, confirmBtnText, 24).also {
            it.setOnTextConfirmed(onApplyListener)
        }.also { dialog -> fragment.fragmentManager?.let { dialog.show(it, null) } }
    }

    /**
     * Opens the new tag editor with no argument.
     */
    override fun showColorPicker() {
        navigation.openNewTagEditor(null)
    }

    /**
     * Navigates to the tag's details screen and removes nothing itself.
     */
    override fun removeTagByUuid(tagUuid: String) {
        navigation.openTagDetails(tagUuid)
    }

    /**
     * Shows the tag validation message with a single OK button that does nothing beyond closing
     * the alert.
     */
    override fun dismissDialog() {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.create_tag_validation_msg)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
    }

    /**
     * onRemoveConfirm runs only on the positive button, and the negative button just closes the
     * alert.
     */
    override fun confirmRemove(onRemoveConfirm: () -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.delete_tag_dialog_title)
            .setMessage(R.string.delete_tag_message)
            .setPositiveButton(R.string.delete_action) { _, _ -> onRemoveConfirm() }
            .setNegativeButton(R.string.cancel_action) { _, _ -> }
            .show()
    }
}
