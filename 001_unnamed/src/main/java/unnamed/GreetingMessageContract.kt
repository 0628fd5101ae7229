package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The first-call messages' settings screen (GreetingMessageFragment): a message after an answered and after a missed first call. */
interface GreetingMessageContract {

    enum class MessageType { ANSWERED, MISSED }

    /** Whether each message is on; a null leaves that type as it is. */
    data class MessagesEnabled(val answered: Boolean?, val missed: Boolean?)

    interface ViewModel {
        fun getMessagesEnabled(): Observable<MessagesEnabled>
        fun setMessageEnabled(isEnabled: Boolean, rxPermissions: RxPermissions, navigation: FragmentNavigator2, type: MessageType)
        fun getAnsweredCallMessage(): String?
        fun getMissedCallMessage(): String?
        fun setMessage(type: MessageType, message: String)
        fun getMessageLinkOption(type: MessageType): UpdateSettingsUseCase.LinkOption
        fun trySetMessageLinkOption(type: MessageType, option: UpdateSettingsUseCase.LinkOption): Single<Boolean>
    }
}
