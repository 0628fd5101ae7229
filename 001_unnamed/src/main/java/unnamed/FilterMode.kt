package unnamed

/** How the "assigned to" filter shows: hidden, as a member filter, or as an invite to add members. */
enum class FilterMode {
    NONE,
    FILTER,
    INVITE
}
