package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import unnamed.GreetingMessageContract.MessageType
import unnamed.GreetingMessageContract.MessagesEnabled

/**
 * GreetingMessageFragment's view model over the stored first-call message settings; each change is
 * marked for upload (UpdateSettingsUseCase.execute).
 */
class GreetingMessageViewModel(
    private val settings: LocalSettingsStore,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val businessCards: BusinessCardStateProvider,
) : BaseViewModel(), GreetingMessageContract.ViewModel {

    private val enabledSubject = BehaviorSubject.createDefault(
        MessagesEnabled(settings.isFirstCallAnsweredSmsEnabled(), settings.isFirstCallMissedSmsEnabled())
    )

    override fun getMessagesEnabled(): Observable<MessagesEnabled> = enabledSubject

    /** Turning a message on needs the SMS permissions; it is stored only once they are granted. */
    override fun setMessageEnabled(isEnabled: Boolean, rxPermissions: RxPermissions, navigation: FragmentNavigator2, type: MessageType) {
        if (!isEnabled) {
            storeEnabled(type, false)
            return
        }
        rxPermissions.requestEachCombined(*PermissionState.smsPermissions)
            .firstOrError()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { result ->
                storeEnabled(type, result.granted)
                if (!result.granted && !result.shouldShowRequestPermissionRationale) navigation.showDialogHelper()
            }
            .let { addToCompositeDisposable(it) }
    }

    private fun storeEnabled(type: MessageType, isEnabled: Boolean) {
        when (type) {
            MessageType.ANSWERED -> settings.setFirstCallAnsweredSmsEnabled(isEnabled)
            MessageType.MISSED -> settings.setFirstCallMissedSmsEnabled(isEnabled)
        }
        updateSettingsUseCase.execute(true)
        enabledSubject.onNext(MessagesEnabled(settings.isFirstCallAnsweredSmsEnabled(), settings.isFirstCallMissedSmsEnabled()))
    }

    override fun getAnsweredCallMessage(): String? = settings.getFirstCallAnsweredSmsMessage()

    override fun getMissedCallMessage(): String? = settings.getAfterFirstSmsMessage()

    override fun setMessage(type: MessageType, message: String) {
        when (type) {
            MessageType.ANSWERED -> settings.setFirstCallAnsweredSmsMessage(message)
            MessageType.MISSED -> settings.setAfterFirstSmsMessage(message)
        }
        updateSettingsUseCase.execute(true)
    }

    override fun getMessageLinkOption(type: MessageType): UpdateSettingsUseCase.LinkOption {
        val stored = when (type) {
            MessageType.ANSWERED -> settings.getFirstCallAnsweredSmsLinkOption()
            MessageType.MISSED -> settings.getFirstCallMissedSmsLinkOption()
        }
        return UpdateSettingsUseCase.LinkOption.entries.firstOrNull { it.name == stored } ?: UpdateSettingsUseCase.LinkOption.NONE
    }

    /** The business card link is stored only while the active card is published; otherwise false and nothing is stored. */
    override fun trySetMessageLinkOption(type: MessageType, option: UpdateSettingsUseCase.LinkOption): Single<Boolean> {
        val allowed = if (option == UpdateSettingsUseCase.LinkOption.BUSINESS_CARD_LINK) businessCards.isActivePublished() else Single.just(true)
        return allowed.map { ok ->
            if (ok) {
                when (type) {
                    MessageType.ANSWERED -> settings.setFirstCallAnsweredSmsLinkOption(option.name)
                    MessageType.MISSED -> settings.setFirstCallMissedSmsLinkOption(option.name)
                }
                updateSettingsUseCase.execute(true)
            }
            ok
        }
    }
}
