/*
 * Decides what the board screen does once it opens: finish the screen, close it for the tutorial,
 * or look up whether a business card is active before showing one of two promos. showNextScreen is
 * the entry point and checks two permission states before handing off to navigateToNextScreen.
 * Each should-check reads stored flags from settingsRepository before asking its ChangeListener.
 * The companion handlers write the matching promo flag back once the card lookup returns.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class BoardStartupHelper(
    private val context: Context,
    private val checkPermission: PermissionState,
    private val settingsRepository: SettingsRepository,
    private val userSettings: UserSessionStorage,
    private val getBusinessCardUseCase: BusinessCardStateProvider,
    private val showTutorial: ChangeListener,
    private val showBusinessCardTrigger: ChangeListener,
    private val showBusinessCardSecondTimeTrigger: ChangeListener,
    private val freePlanCanceledDialogDelegate: CounterHandle
) {
    /**
     * True only when both the isSyncing and isFirstLaunch flags of the session storage are set;
     * otherwise shouldShowTutorial returns false at once.
     */
    private fun isProUserWithAccess(): Boolean {
        return userSettings.isSyncing && userSettings.isFirstLaunch
    }

    /**
     * The two stored flags are checked first, so the trigger is asked only when neither the first
     * promo nor the create screen is recorded as shown.
     */
    fun shouldShowBusinessCard(): Boolean {
        if (settingsRepository.isBoardBusinessCardPromoShown()) {
            return false
        }
        if (settingsRepository.isBoardBusinessCardCreateShown()) {
            return false
        }
        return showBusinessCardTrigger.onChange(false)
    }

    fun shouldShowBusinessCardSecondTime(): Boolean {
        if (settingsRepository.isBoardBusinessCardSecondPromoShown()) {
            return false
        }
        if (settingsRepository.isBoardBusinessCardCreateShown()) {
            return false
        }
        return showBusinessCardSecondTimeTrigger.onChange(false)
    }

    /**
     * Checks run in order: session flags, stored tutorial flag, network, then the trigger, which
     * is reached only when every earlier check passes.
     */
    fun shouldShowTutorial(): Boolean {
        if (!isProUserWithAccess()) {
            return false
        }

        if (settingsRepository.isLeaderTutorialShown()) {
            return false
        }
        if (!context.isNetworkAvailable()) {
            return false
        }

        return showTutorial.onChange(false)
    }

    fun showNextScreen(boardNavigation: ContactView, disposable: CompositeDisposable) {
        Logger11.log(LogCategory.NAVIGATION, ::getAdditionalScreenTag)
        // The screen is finished only when battery optimizations are ignored and the notification
        // listener is off; every other combination goes on to the tutorial and promo checks.
        if (checkPermission.isIgnoringBatteryOptimizations() && !checkPermission.isNotificationListenerEnabled()) {
            Logger11.log(LogCategory.NAVIGATION, ::getCallerIdPermissionTag)
            boardNavigation.finishScreen()
        } else {
            navigateToNextScreen(boardNavigation, disposable)
        }
    }

    fun navigateToNextScreen(
        boardNavigation: ContactView,
        compositeDisposable: CompositeDisposable
    ) {
        // At most one branch runs: the tutorial comes first, then the first promo, then the
        // second; if none applies, nothing happens.
        if (shouldShowTutorial()) {
            boardNavigation.closeScreen()
        } else {
            if (shouldShowBusinessCard()) {
                // The lookup is added to the caller's composite, so disposing it drops a pending
                // result and the promo flag is then not written.
                getBusinessCardUseCase.hasActiveCard()
                    .subscribeSingleLogged { boardNavigation.handleBusinessCardResult(this, it) }
                    .addTo(compositeDisposable)
            } else if (shouldShowBusinessCardSecondTime()) {
                getBusinessCardUseCase.hasActiveCard()
                    .subscribeSingleLogged { boardNavigation.handleBusinessCardSecondTimeResult(this, it) }
                    .addTo(compositeDisposable)
            }
        }
    }

    companion object {
        private fun getCallerIdPermissionTag(): String {
            return "askCallerIdPermission"
        }

        private fun ContactView.handleBusinessCardResult(
            helper: BoardStartupHelper,
            isBusinessCardActive: Boolean
        ) {
            // The promo flag is written whether or not a card is active; only an inactive card
            // also refreshes contacts.
            if (!isBusinessCardActive) {
                refreshContacts()
            }
            helper.settingsRepository.setBoardBusinessCardPromoShown(true)
        }

        private fun getAdditionalScreenTag(): String {
            return "showAdditionalScreenIfNeed"
        }

        private fun ContactView.handleBusinessCardSecondTimeResult(
            helper: BoardStartupHelper,
            isBusinessCardActive: Boolean
        ) {
            // As with the first promo, the flag is always written, and hideLoading runs only when
            // no card is active.
            if (isBusinessCardActive.not()) {
                hideLoading()
            }
            helper.settingsRepository.setBoardBusinessCardSecondPromoShown(true)
        }
    }
}
