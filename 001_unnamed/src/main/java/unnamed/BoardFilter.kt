package unnamed

/** The board's filter; while it is active an unchanged board state is still reapplied to the proposals. */
fun interface BoardFilter {
    fun isActive(): Boolean
}
