package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The assistant's automatic SMS after a call: which messages are on, and each one's text with the
 * business card link when its link option asks for it.
 */
class AssistantMessageUseCase(
    val context: Context,
    private val settings: LocalSettingsStore,
    private val disabledCallers: AssistantDisableCallerRepository,
    val businessCards: BusinessCardStateProvider,
) {

    /** Sent as its ordinal. */
    enum class MessageType { FirstMissed, FirstAnswered, NotFirstMissed }

    fun isFirstMissed(): Boolean = settings.isFirstCallMissedSmsEnabled()

    fun isFirstAnswered(): Boolean = settings.isFirstCallAnsweredSmsEnabled()

    /** The missed-call assistant's switch, its contact category, message text and link option (the settings screen's). */
    fun isEnabled(): Boolean = settings.isAssistantAvailable()

    /** Switches the missed-call assistant on and marks the settings for upload. */
    fun enable() {
        settings.setAssistantAvailable(true)
        settings.setPendingChange(true)
    }

    fun getCategory(): VisibilityFilter = VisibilityFilter.fromCode(settings.getAssistantAvailableCategory())

    fun getMessage(): String = settings.getMissedCallSmsMessageNew().orEmpty()

    fun getOption(): UpdateSettingsUseCase.Option =
        UpdateSettingsUseCase.Option.entries.firstOrNull { it.name == settings.getMissedCallSmsLinkOption() } ?: UpdateSettingsUseCase.Option.NONE

    /** Whether a missed call from [phone] gets the assistant's message: it is on and the number is not disabled. */
    fun hasMissedCall(phone: String): Single<Boolean> =
        if (!settings.isAssistantAvailable()) Single.just(false)
        else disabledCallers.getDisabledCallers().firstOrError().map { phone !in it }

    fun getFullMessage(type: MessageType, phone: String): Single<String> {
        val (text, linkOption) = when (type) {
            MessageType.FirstMissed -> settings.getAfterFirstSmsMessage() to settings.getFirstCallMissedSmsLinkOption()
            MessageType.FirstAnswered -> settings.getFirstCallAnsweredSmsMessage() to settings.getFirstCallAnsweredSmsLinkOption()
            MessageType.NotFirstMissed -> settings.getMissedCallSmsMessageNew() to settings.getMissedCallSmsLinkOption()
        }
        // The stored option is the settings screen's LinkOption name.
        return if (linkOption == "BUSINESS_CARD_LINK") {
            businessCards.getActiveCard().map(BusinessCardLinkFormatter(this, text.orEmpty()))
        } else {
            Single.just(text.orEmpty())
        }
    }

    /** Moves the old missed-call message to the auto messages' key and marks the settings for upload. */
    fun migrateToAutoMessages(): Completable = Completable.fromAction {
        val old = settings.getMissedCallSmsMessage()
        if (!old.isNullOrEmpty() && settings.getMissedCallSmsMessageNew().isNullOrEmpty()) {
            settings.setMissedCallSmsMessage(old)
            settings.setPendingChange(true)
        }
        settings.setMigrationNeeded(false)
    }

    /** After a settings sync: runs the auto-messages migration that was left for later. */
    fun refresh(): Completable =
        Completable.defer { if (settings.isMigrationNeeded()) migrateToAutoMessages() else Completable.complete() }
}
