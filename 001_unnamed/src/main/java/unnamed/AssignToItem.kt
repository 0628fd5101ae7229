package unnamed

/**
 * A team member as a row of an assign-to list. Its title is the member's name, or the email when
 * there is no name.
 */
data class AssignToItem(
    val email: String,
    val name: String?,
    val workspaceId: String,
    val thumbnail: String?,
    override val isSelected: Boolean = false,
) : SelectableItem {
    override val title: String get() = name ?: email
    val avatar: String? get() = thumbnail

    override fun copyWithSelection(isSelected: Boolean): SelectableItem = copy(isSelected = isSelected)
}
