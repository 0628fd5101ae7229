package unnamed

/** An item of a chain that each item links to the next by uuid; the last has no next. */
interface ItemCountable {
    val uuid: String

    fun nextItemUuid(): String?
}
