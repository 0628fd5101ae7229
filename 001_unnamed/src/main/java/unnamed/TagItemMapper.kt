package unnamed

/** The tag list's rows: a workspace tag, or a tag as chosen for a contact (selected when the contact has it). */
class TagItemMapper {
    fun fromCollabTag(tag: CollabTag): TagListItem = TagListItem(tag)

    fun fromContactTag(tag: SelectedCollabTag): TagListItem = TagListItem(tag, isSelected = tag.isSelected)
}
