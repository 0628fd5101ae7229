package unnamed

/** Whether the card editor creates a new card or edits the stored one. */
enum class ScreenMode { CREATE, EDIT }
