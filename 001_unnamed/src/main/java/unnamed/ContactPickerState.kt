package unnamed

/** What the contact picker shows: its rows, whether a search filters them and which rows are picked. */
data class ContactPickerState(
    val contacts: List<ContactListItems.ResultItemBuilder>,
    val isFiltered: Boolean,
    val selectedPositions: List<Int>,
)
