package unnamed

import androidx.lifecycle.LiveData

/**
 * What a login screen's view model (LoginPresenter) tells the screen and hears from the sign-in
 * helpers: progress, the end of a sign-in (success, error, cancel).
 */
interface LoginViewContract {
    val progress: LiveData<Boolean>

    fun onSignInCanceled()

    fun onLoginError(error: Throwable)

    fun hideProgress()

    /** Fires once sign-in is done: the screen opens the main screen. */
    fun getCompositeDisposable3(): UnitSignal
}
