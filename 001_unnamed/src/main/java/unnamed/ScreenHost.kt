/*
 * Host contract that holds the contacts account and shows tagged dialogs.
 */
package unnamed

interface ScreenHost {
    var systemContactsAccount: SystemContactsAccount?

    fun showTaggedDialog(tag: Tag, autoSave: Boolean)
}
