/*
 * List entry with a title whose selection changes by copying, not mutating.
 */
package unnamed

interface SelectableItem {
  val isSelected: Boolean
  val title: String
  fun copyWithSelection(isSelected: Boolean): SelectableItem
}
