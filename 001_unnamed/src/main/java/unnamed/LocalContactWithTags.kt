package unnamed

/** ContactDao's row of a contact with its phones, tags, proposals, notes, assignee and board columns. */
typealias LocalContactWithTags = ExtContactWithCollabColumnsDTO
