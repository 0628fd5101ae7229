/*
 * Declares the dialog actions a screen offers: text input, confirmation prompts, dismissal and
 * closing.
 */
package unnamed

interface ConfirmationDialogs {
    fun showCreateInput(createCallback: (String) -> Unit)
    fun showConfirmDialog(msg: String, confirmCallback: (String) -> Unit)
    fun showDialog(confirmCallback: () -> Unit)
    fun dismissDialog()
    fun close()
}
