package unnamed

/**
 * A contact (with its tasks and assignee) as it stands in a tag board column, linked to the next
 * item by nextUuid; uuid and createdAt come from the contact's tag link.
 */
data class ContactTasksGroup(
    val data: ContactAssignedItem,
    val createdAt: Long,
    override val uuid: String,
    val nextUuid: String?,
) : ItemCountable {
    override fun nextItemUuid(): String? = nextUuid
}
