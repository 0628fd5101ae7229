package unnamed

/** The messages shown, whether the screen is full-screen, and whether "see all" shows. */
data class ContactMessageListState(
    val list: List<ContactMessage>,
    val isFullScreen: Boolean,
    val seeAllVisible: Boolean,
) {
    fun getCount(): Int = list.size
}
