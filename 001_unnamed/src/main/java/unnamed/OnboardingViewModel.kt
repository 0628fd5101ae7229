package unnamed

import android.content.Context
import androidx.lifecycle.LiveData

/**
 * The onboarding screen's view model (LoginViewModel): the pager's page, both ways, and the
 * sign-in it starts.
 */
interface OnboardingViewModel : LoginView {
    val context: Context
    val pageIndex: MutableFlow<Int>

    /** Fires when sign-in was cancelled: the screen moves on to the login screen. */
    val finishEvent: LiveData<Unit>

    fun onPageSelected(page: Int)
}
