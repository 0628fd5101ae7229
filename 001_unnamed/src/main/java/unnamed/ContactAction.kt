package unnamed

/** A request to open a contact's screen from a board, with the mode it opens in. */
sealed class ContactAction {
    data class ContactNavigation(val contact: ContactItem3, val mode: Mode) : ContactAction()

    enum class Mode {
        DETAILS;

        companion object {
            fun default(): Mode = DETAILS
        }
    }
}
