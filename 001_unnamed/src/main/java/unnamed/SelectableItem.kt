package unnamed

interface SelectableItem {
  fun isSelected(): Boolean
  fun getTitle(): String
  /**
   * Returns a SelectableItem rather than Unit, so an implementation may return a changed copy.
   */
  fun setSelected(isSelected: Boolean): SelectableItem
}
