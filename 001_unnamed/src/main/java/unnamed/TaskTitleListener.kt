package unnamed

/** Hears the during-call task title page ask to go on to the next page or back. */
interface TaskTitleListener {
    fun next()
    fun back()
}
