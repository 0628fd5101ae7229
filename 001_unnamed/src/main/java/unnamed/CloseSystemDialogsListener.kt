package unnamed

/** Told when the system closes its dialogs: the home key, the recent apps key, or another reason. */
interface CloseSystemDialogsListener {
    fun onHomeKeyPressed()
    fun onRecentAppsPressed()
    fun onSystemDialogsClosed()
}
