package unnamed

/**
 * Opens the picker where several team members can be chosen at once.
 */
interface MultiselectNavigation {
    fun showMemberPicker()
}
