package unnamed

/**
 * An item of a board column: it links a contact to its column and points to the next item of the
 * column's chain.
 */
interface CollabItem : HasUuidAndType, BoardColumnItem {
    override val uuid: String

    val columnUuid: String

    val contactUuid: String
}
