/*
 * Actions a tag editing dialog offers: remove, rename, recolour, pick a colour and dismiss.
 */
package unnamed

interface TagEditDialog {

    fun dismissDialog()

    fun confirmRemove(onRemoveConfirm: () -> Unit)

    fun changeName(name: String, onApplyListener: (String) -> Unit)
    fun changeColor(color: String, onApplyListener: (String) -> Unit)
    fun removeTagByUuid(tagUuid: String)

    fun showColorPicker()
}
