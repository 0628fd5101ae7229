/*
 * Holds a message list with its count and display flags; toString labels it ListState, not
 * ListState2.
 */
package unnamed

data class ListState2(
    val list: List<ContactMessage>,
    val count: Int,
    val isFullScreen: Boolean,
    val seeAllVisible: Boolean
) {
    override fun toString(): String =
        "ListState(list=$list, count=$count, isFullScreen=$isFullScreen, seeAllVisible=$seeAllVisible)"
}
