package unnamed

/**
 * A board row that carries no contact (divider, empty, error, loading): no assignee and no name.
 */
abstract class SimpleItem : PlaceholderItem() {
    override val assignedTo: ItemAssignedTo? = null
    override val name: String = ""
}
