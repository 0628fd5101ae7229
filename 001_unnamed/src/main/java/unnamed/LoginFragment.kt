package unnamed

import android.os.Bundle
import android.view.View
import javax.inject.Inject

/** The login screen (Google and Microsoft sign-in): WelcomeActivity's when login is requested, and after a cancelled Google sign-in. */
class LoginFragment : LoginFragmentBase() {

    @Inject lateinit var welcomeNavigation: ScreenNavigator

    /**
     * Takes a View only to fit setSafeClickListener's block; Continue opens the FAQ email.
     */
    private fun onNextClicked(view: View) {
        welcomeNavigation.openFaqEmail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueButton.setSafeClickListener(listener = ::onNextClicked)
    }
}
