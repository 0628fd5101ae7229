package unnamed

/**
 * What a board column's multi-select action mode asks of its screen: each call gets the column the
 * selection came from and the selected items.
 */
interface BoardColumnActions {
    /** Called as the action mode starts (true) and ends (false). */
    fun setActive(active: Boolean)

    /** Opens the move-to (isMove) or assign-to dialog for the selection. */
    fun onItemsMoved(column: SelectableColumn, selectedItems: List<SelectableItem3>, isMove: Boolean, isRemoveColumn: Boolean)

    /** Archives the selected contacts, after a confirmation. */
    fun onItemsAdded(column: SelectableColumn, selectedItems: List<SelectableItem3>)

    /** Hides the selected contacts in the app. */
    fun onItemsSelected(column: SelectableColumn, selectedItems: List<SelectableItem3>)

    /** Writes an email to the selected contacts. */
    fun onItemsCopied(column: SelectableColumn, selectedItems: List<SelectableItem3>)

    /** Removes the selected contacts from the column's list. */
    fun onItemsRemoved(column: SelectableColumn, selectedItems: List<SelectableItem3>)

    fun onItemsSendSms(column: SelectableColumn, selectedItems: List<SelectableItem3>)

    /** Shares the business card with the selected contacts. */
    fun onItemsShared(column: SelectableColumn, selectedItems: List<SelectableItem3>)
}
