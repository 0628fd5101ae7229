/*
 * Extends the login presenter with onboarding state: a flow holding the selected page index and a
 * LiveData event that tells the screen to finish. Construction sets the page to zero, passes the
 * app version to setVerificationCode and turns the migrate46 preference off. Canceling sign-in
 * runs the presenter's handling first and then fires the finish event.
 */
package unnamed

import ai.sync.calls.welcome.login.notification.LoginNotificationHandler
import android.content.Context
import androidx.lifecycle.MutableLiveData

class LoginViewModel(
    context: Context,
    googleAuthUseCase: EmailSignInUseCase,
    microsoftAuthUseCase: MicrosoftAuthUseCase,
    analyticsTracker: EventTracker2,
    backupManager: BackupScheduler,
    integrityCheckManager: IntegrityCheckScheduler,
    userSettings: UserSettings2,
    systemRepository: SystemRepository,
    appSettingsRepository: AppPreferences,
    loginNotificationHandler: Provider2<LoginNotificationHandler>,
    purchasesManager: BillingRepository
) : LoginPresenter(
    context,
    googleAuthUseCase,
    microsoftAuthUseCase,
    analyticsTracker,
    backupManager,
    integrityCheckManager,
    loginNotificationHandler,
    purchasesManager
), OnboardingViewModel{

    /**
     * Keeps the constructor context as the property that the onboarding interface requires.
     */
    override val context: Context = context
    override val pageIndex = MutableFlow<Int>()
    override val finishEvent = MutableLiveData<Unit>()

    override fun onPageSelected(page: Int) {
        pageIndex.updateItem(page)
    }

    init {
        pageIndex.setItem(0)

        userSettings.setVerificationCode(systemRepository.getAppVersion())

        appSettingsRepository.setMigrate46(false)
    }

    override fun onSignInCanceled() {
        super.onSignInCanceled()
        // Assigning value directly rather than posting it means this must run on the main thread.
        finishEvent.value = Unit
    }

    companion object {
    }
}
