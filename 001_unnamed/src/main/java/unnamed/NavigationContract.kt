package unnamed

/** The after-call Message tab's way out to the message templates' editor. */
fun interface NavigationContract {
    fun close()
}
