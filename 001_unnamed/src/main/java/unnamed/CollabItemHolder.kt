package unnamed

/**
 * A board column seen as the holder of its items; [ContactsContainer] gives access to them.
 */
interface CollabItemHolder {
    val uuid: String
}
