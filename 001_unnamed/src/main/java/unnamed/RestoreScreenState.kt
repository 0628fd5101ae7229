package unnamed

import androidx.lifecycle.LiveData

/**
 * What the restore screen (RestoreFragment) reads from its view model (RestoreViewModel): the
 * greeting and progress texts, the animation pause flag, the sync error, and the two outcomes
 * (restore complete, logged out); startRestore runs the restore, interruptRestore skips it.
 */
interface RestoreScreenState {
    val welcomeText: LiveData<String>
    val restoringText: LiveData<String>
    val loggedOutEvent: LiveData<Unit>
    val restoreComplete: LiveData<Boolean>
    val error: LiveData<SyncError>
    val loading: LiveData<Boolean>

    fun startRestore()

    fun interruptRestore()
}
