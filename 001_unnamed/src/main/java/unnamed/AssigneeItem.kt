package unnamed

/**
 * The assign-to dialogs and TeamMemberMapper name the assign-to row AssigneeItem; it is AssignToItem.
 */
typealias AssigneeItem = AssignToItem
