package unnamed

/**
 * The list a "filter by assigned member" selection belongs to; each keeps its own selection.
 * Stored by name.
 */
enum class ProposalFilter {
    BOARD,
    TASKS,
    TAG_LIST,
    TAG_BOARD,
    TAG_DETAILS_LIST,
    CONTACTS,
    QUOTES,
}
