/*
 * Dialog actions for renaming, recoloring, picking or removing a tag, each returning its result
 * through a callback.
 */
package unnamed

interface TagEditDialogs {
    fun openRenameTagDialog(name: String, onApplyListener: (name: String) -> Unit)
    fun openEditTagColorDialog(color: String? = null, onApplyListener: (color: String) -> Unit)
    fun closeTagDialog()
    fun showRemoveConfirm(onRemoveConfirm: () -> Unit)
    fun openTagPicker(onApplyListener: (tag: Tag2) -> Unit)
    fun removeTag()
}
