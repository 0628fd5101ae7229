package unnamed

/** Hears how a restore of the user's data goes: when its progress pauses or resumes, and why it failed. */
interface RestoreListener {
    fun onPauseProgress(pause: Boolean)

    fun onError(error: RestoreSyncError)
}
