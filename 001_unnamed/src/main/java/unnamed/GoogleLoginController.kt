package unnamed

/**
 * Google sign-in for the welcome and login screens. startGoogleSignIn (when the screen's view is
 * created) hands the sign-in's outcome to the screen's view model; stopGoogleSignIn (the sign-in
 * button) opens Google's account picker.
 */
class GoogleLoginController(
    private val signInManager: GoogleSignInManager,
    private val view: LoginView
) {
    fun startGoogleSignIn() {
        signInManager.onAuthResult = view::showConfirmation
        signInManager.onError = { error -> error.get()?.let(view::onLoginError) ?: view.hideProgress() }
        signInManager.cancelCallback = view::onSignInCanceled
    }

    fun stopGoogleSignIn() {
        signInManager.startSignIn()
    }
}
