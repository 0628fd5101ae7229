/*
 * Holds the SIM card rows and the selected row indices; for example, a selected Selectable item at
 * index 2 alone gives [2].
 */
package unnamed

data class SimCardListState(
  val items: List<SimCardItem>,
  val selectedItems: List<Int> = selectedPositions(items)
) {
  companion object {
    fun selectedPositions(items: List<SimCardItem>): List<Int> = items
      .mapIndexed { index, item -> index to (item is SimCardItem.Selectable && item.isSelected) }
      .filter { (_, selected) -> selected }
      .map { (index, _) -> index }
  }
}
