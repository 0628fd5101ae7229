/*
 * Declares the dialogs a tag editor screen opens; each one returns the user's choice through its
 * callback.
 */
package unnamed

interface TagEditorView {
    fun openEditTagNameDialog(name: String, onApplyListener: (String) -> Unit)
    fun openEditTagColorDialog(color: String? = null, onApplyListener: (String) -> Unit)
    fun showRemoveTagConfirmation(onRemoveConfirm: () -> Unit)
    fun dismissDialog()
    fun openTagPicker(onApplyListener: (Tag) -> Unit)
}
