package unnamed

/**
 * Which bulk actions a selection's action mode offers: archive, delete, both or none.
 */
enum class ActionOption2 {
    NONE,
    DELETE,
    ARCHIVE,
    BOTH,
}
