package unnamed

/**
 * A row of a multi-choice dialog (MultiChoiceDialogFragment's KEY_STATE): the item and whether it is checked.
 */
interface CheckedItem<T> {
    val item: T
    val isSelected: Boolean
}
