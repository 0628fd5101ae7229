/*
 * Persists user settings in two SharedPreferences stores and syncs them with a server API. Flags,
 * language, export account, proposal number and SIM cards go to a private file named by a string
 * resource, while SMS message texts and link options go to the injected generalPrefs.
 * applyLocalSettings writes a UserSettingsDto field by field through the setters and also applies
 * its language to the app locale; loadLocalSettings reads the same keys back into a new DTO.
 * Server reads and writes are keyed by the session email, and the CardsHost overrides expose some
 * of these values to other code.
 */
package unnamed

import ai.sync.calls.menu.settings.data.SimCardStateConverter
import ai.sync.calls.phonebook.SystemContactsAccountConverter
import android.content.Context
import android.content.SharedPreferences
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LocalSettingsStore(
    private val context: Context,
    private val accountConverter: SystemContactsAccountConverter,
    private val userSettingsApi: AccountSettingsApi,
    private val userSettings: UserSessionStorage,
    private val assistantDisableCallerRepository: AssistantDisableCallerRepository,
    private val generalPrefs: SharedPreferences,
    private val simCardIdConverter: SimCardStateConverter
) : CardsHost {

    /**
     * Separate from generalPrefs; each key is read from the same store its setter writes, so
     * moving a key between stores would hide existing values.
     */
    private val prefs = context.getSharedPreferences(
        context.getString(R.string.user_preference_file_key),
        Context.MODE_PRIVATE
    )

    fun isMigrationNeeded(): Boolean =
        prefs.getBoolean(KEY_MIGRATION, false)

    /**
     * Every setter uses apply(), which updates the in-memory values at once and writes to disk in
     * the background, so a read right after already sees the new value.
     */
    fun setAfterCallAvailable(isEnabled: Boolean) {
        with(prefs.edit()) {
            putBoolean(KEY_AFTER_CALL_AVAILABLE, isEnabled)
            apply()
        }
    }

    fun setAssistantAvailableCategory(code: String) {
        with(prefs.edit()) {
            putString(KEY_ASSISTANT_AVAILABLE_CATEGORY, code)
            apply()
        }
    }

    fun setAssistantAvailable(isEnabled: Boolean) {
        with(prefs.edit()) {
            putBoolean(KEY_ASSISTANT_AVAILABLE, isEnabled)
            apply()
        }
    }

    /**
     * The account, which may be null, is passed to the converter and its string result stored;
     * getAccount parses it back with fromString.
     */
    fun setExportAccount(account: SystemContactsAccount?) {
        with(prefs.edit()) {
            putString(KEY_EXPORT_ACCOUNT, accountConverter.toString(account))
            apply()
        }
    }

    fun setExportAccountString(account: String) {
        with(prefs.edit()) {
            putString(KEY_EXPORT_ACCOUNT, account)
            apply()
        }
    }

    fun setFirstCallAnsweredSmsEnabled(isEnabled: Boolean) {
        with(prefs.edit()) {
            putBoolean(KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE_ENABLED, isEnabled)
            apply()
        }
    }

    fun setFirstCallAnsweredSmsLinkOption(message: String) {
        with(generalPrefs.edit()) {
            putString(KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE_LINK_OPTION, message)
            apply()
        }
    }

    fun setFirstCallAnsweredSmsMessage(message: String) {
        with(generalPrefs.edit()) {
            putString(KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE, message)
            apply()
        }
    }

    fun setFirstCallMissedSmsEnabled(isEnabled: Boolean) {
        with(prefs.edit()) {
            putBoolean(KEY_FIRST_CALL_MISSED_SMS_MESSAGE_ENABLED, isEnabled)
            apply()
        }
    }

    fun setFirstCallMissedSmsLinkOption(message: String) {
        with(generalPrefs.edit()) {
            putString(KEY_FIRST_CALL_MISSED_SMS_MESSAGE_LINK_OPTION, message)
            apply()
        }
    }

    fun setAfterFirstSmsMessage(message: String) {
        with(generalPrefs.edit()) {
            putString(KEY_AFTER_FIRST_SMS_MESSAGE, message)
            apply()
        }
    }

    fun setIncomingCallAvailable(isEnabled: Boolean) {
        with(prefs.edit()) {
            putBoolean(KEY_INCOMING_CALL_AVAILABLE, isEnabled)
            apply()
        }
    }

    /**
     * Passing null removes the key, so getLanguage then falls back to the locale manager's
     * language.
     */
    fun setLanguage(language: String?) {
        with(prefs.edit()) {
            putString(KEY_LANGUAGE, language)
            apply()
        }
    }

    fun setLastProposalNumber(number: Int) {
        with(prefs.edit()) {
            putInt(KEY_LAST_PROPOSAL_NUMBER, number)
            apply()
        }
    }

    fun setMissedCallSmsLinkOption(message: String) {
        with(generalPrefs.edit()) {
            putString(KEY_MISSED_CALL_SMS_MESSAGE_LINK_OPTION, message)
            apply()
        }
    }

    fun setMissedCallSmsMessage(message: String) {
        with(generalPrefs.edit()) {
            putString(KEY_MISSED_CALL_SMS_MESSAGE_NEW, message)
            apply()
        }
    }

    fun setMigrationNeeded(isNeed: Boolean) {
        with(prefs.edit()) {
            putBoolean(KEY_MIGRATION, isNeed)
            apply()
        }
    }

    fun setPendingChange(value: Boolean) {
        with(prefs.edit()) {
            putBoolean(KEY_PENDING_CHANGE, value)
            apply()
        }
    }

    /**
     * The write runs only when the Completable is subscribed, and an exception from any setter
     * ends it with onError.
     */
    fun saveLocally(settings: UserSettingsDto): Completable =
        Completable.fromAction {
            applyLocalSettings(settings)
        }

    /**
     * A missing email is sent as an empty string; ignoreElement drops the response body, leaving
     * only success or failure.
     */
    fun saveSettingsToServer(settings: UserSettingsDc): Completable =
        userSettingsApi.updateAccountSettings(userSettings.email.orEmpty(), settings)
            .doOnSubscribe(SettingsUpdateLogger(settings))
            .ignoreElement()

    /**
     * Booleans, language and the category are always written; each nullable text, link option,
     * proposal number and account is written only when non-null, so a null keeps the earlier
     * stored value.
     */
    fun applyLocalSettings(settings: UserSettingsDto) {

        Logger.log(LogCategory.SETTINGS, { "updateLocalSettings $settings" })
        setIncomingCallAvailable(settings.incomingCallAvailable)
        setAfterCallAvailable(settings.afterCallAvailable)
        setLanguage(settings.language)
        // Besides storing it, the language is pushed to the app's locale manager, which needs the
        // application context to implement AppContract or the cast throws.
        Logger.log(LogCategory.LOCALIZE, { "setAppLanguage from settings repo" })
        (context.applicationContext as AppContract).localeManager
            .setNewLocale(context.applicationContext, settings.language)
        settings.lastProposalNumber?.let { setLastProposalNumber(it) }
        settings.accountForExport?.let { setExportAccountString(it) }

        setPendingChange(settings.pendingChange)
        // afterMissedCallMessageEnabled is stored under the assistant-available key and read back
        // through isAssistantAvailable.
        setAssistantAvailable(settings.afterMissedCallMessageEnabled)
        // The missed-call text goes to the _new key, which getMissedCallSmsMessageNew reads, not
        // to the key that getMissedCallSmsMessage reads.
        settings.afterMissedCallMessage?.let { setMissedCallSmsMessage(it) }

        setAssistantAvailableCategory(settings.assistantAvailableCategory)
        settings.afterMissedCallMessageLinkOption?.let { setMissedCallSmsLinkOption(it) }
        // The disabled-caller list is kept by the repository, not in either preferences store.
        assistantDisableCallerRepository.setDisabledCallers(settings.assistantDisableCaller)

        setFirstCallAnsweredSmsEnabled(settings.afterFirstCallAnsweredMessageEnabled)
        settings.afterFirstCallAnsweredMessageText?.let { setFirstCallAnsweredSmsMessage(it) }
        settings.afterFirstCallAnsweredMessageLinkOption?.let {
            setFirstCallAnsweredSmsLinkOption(
                it
            )
        }

        setFirstCallMissedSmsEnabled(settings.afterFirstCallMissedMessageEnabled)
        // The first-missed-call text is stored under KEY_AFTER_FIRST_SMS_MESSAGE, which both
        // getAfterFirstSmsMessage and getAfterFirstSmsMessageValue read.
        settings.afterFirstCallMissedMessageText?.let { setAfterFirstSmsMessage(it) }
        settings.afterFirstCallMissedMessageLinkOption?.let {
            setFirstCallMissedSmsLinkOption(
                it
            )
        }
    }

    /**
     * Reads null when the key is absent and hands that to the converter to decode.
     */
    override fun getAccount(): SystemContactsAccount? =
        accountConverter.fromString(prefs.getString(KEY_EXPORT_ACCOUNT, null))

    /**
     * Reads the incoming-call flag stored by setIncomingCallAvailable, defaulting to true when
     * unset.
     */
    override fun isDebug(): Boolean = prefs.getBoolean(KEY_INCOMING_CALL_AVAILABLE, true)

    /**
     * Falls back to the locale manager's language when no language is stored, and to "en" only if
     * that fallback is null.
     */
    override fun getLanguage(): String =
        prefs.getString(KEY_LANGUAGE, (context.applicationContext as AppContract).localeManager.getLanguage()) ?: "en"

    /**
     * Reads the after-call flag written by setAfterCallAvailable, defaulting to true.
     */
    override fun hasCards(): Boolean =
        prefs.getBoolean(KEY_AFTER_CALL_AVAILABLE, true)

    /**
     * Returns an empty string instead of null when no category is stored.
     */
    fun getAssistantAvailableCategory(): String =
        prefs.getString(KEY_ASSISTANT_AVAILABLE_CATEGORY, "") ?: ""

    fun isAssistantAvailable(): Boolean =
        prefs.getBoolean(KEY_ASSISTANT_AVAILABLE, false)

    fun isBusinessCardAvailable(): Boolean =
        prefs.getBoolean(KEY_BUSINESS_CARD_AVAILABLE, true)

    fun getExportAccount(): String? =
        prefs.getString(KEY_EXPORT_ACCOUNT, null)

    fun isFirstCallAnsweredSmsEnabled(): Boolean =
        prefs.getBoolean(KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE_ENABLED, false)

    fun getFirstCallAnsweredSmsLinkOption(): String? =
        generalPrefs.getString(KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE_LINK_OPTION, null)

    fun getFirstCallAnsweredSmsMessage(): String? =
        generalPrefs.getString(KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE, null)

    fun getAfterFirstSmsMessage(): String? =
        generalPrefs.getString(KEY_AFTER_FIRST_SMS_MESSAGE, null)

    fun isFirstCallMissedSmsEnabled(): Boolean =
        prefs.getBoolean(KEY_FIRST_CALL_MISSED_SMS_MESSAGE_ENABLED, false)

    fun getFirstCallMissedSmsLinkOption(): String? =
        generalPrefs.getString(KEY_FIRST_CALL_MISSED_SMS_MESSAGE_LINK_OPTION, null)

    fun getAfterFirstSmsMessageValue(): String? =
        generalPrefs.getString(KEY_AFTER_FIRST_SMS_MESSAGE, null)

    /**
     * Defaults to 0 when no number was saved.
     */
    fun getLastProposalNumber(): Int =
        prefs.getInt(KEY_LAST_PROPOSAL_NUMBER, 0)

    /**
     * Takes only the first emission of the disabled-caller stream, failing with
     * NoSuchElementException if the stream completes empty, then builds the DTO from the current
     * getters. It mirrors applyLocalSettings key for key, so a saved DTO loads back the same,
     * except where a null field left an older value in place.
     */
    fun loadLocalSettings(): Single<UserSettingsDto> {
        return assistantDisableCallerRepository.getDisabledCallers().firstOrError()
            .map { list ->
                UserSettingsDto(
                    incomingCallAvailable = isDebug(),
                    afterCallAvailable = hasCards(),
                    language = getLanguage(),
                    pendingChange = isPendingChange(),
                    lastProposalNumber = getLastProposalNumber(),
                    accountForExport = getExportAccount(),
                    afterMissedCallMessageEnabled = isAssistantAvailable(),
                    afterMissedCallMessage = getMissedCallSmsMessageNew(),
                    assistantAvailableCategory = getAssistantAvailableCategory(),
                    afterMissedCallMessageLinkOption = getMissedCallSmsLinkOption(),
                    assistantDisableCaller = list,
                    afterFirstCallAnsweredMessageEnabled = isFirstCallAnsweredSmsEnabled(),
                    afterFirstCallAnsweredMessageText = getFirstCallAnsweredSmsMessage(),
                    afterFirstCallAnsweredMessageLinkOption = getFirstCallAnsweredSmsLinkOption(),
                    afterFirstCallMissedMessageEnabled = isFirstCallMissedSmsEnabled(),
                    afterFirstCallMissedMessageText = getAfterFirstSmsMessageValue(),
                    afterFirstCallMissedMessageLinkOption = getFirstCallMissedSmsLinkOption()
                )
            }
    }

    fun getMissedCallSmsMessage(): String? =
        generalPrefs.getString(KEY_MISSED_CALL_SMS_MESSAGE, null)

    fun getMissedCallSmsLinkOption(): String? =
        generalPrefs.getString(KEY_MISSED_CALL_SMS_MESSAGE_LINK_OPTION, null)

    fun getMissedCallSmsMessageNew(): String? =
        generalPrefs.getString(KEY_MISSED_CALL_SMS_MESSAGE_NEW, null)

    fun isPendingChange(): Boolean =
        prefs.getBoolean(KEY_PENDING_CHANGE, false)

    /**
     * Fetches settings for the session email, or for an empty string when no email is set.
     */
    fun loadServerSettings(): Single<UserSettingsDc> =
        userSettingsApi.getAccountSettings(userSettings.email.orEmpty())

    /**
     * The SIM card list is turned into one string by the converter and stored in the private file.
     */
    override fun setCards(cards: List<SimCardState>) {
        with(prefs.edit()) {
            putString(KEY_SIM_CARDS, simCardIdConverter.toString(cards))
            apply()
        }
    }

    // falls back to an empty list when nothing could be read
    override fun getCards(): List<SimCardState> =
        simCardIdConverter.fromString(prefs.getString(KEY_SIM_CARDS, null)) ?: emptyList()

    /**
     * These key strings name values already stored on devices; renaming one makes its stored value
     * unreadable and falls back to defaults.
     */
    companion object {
        private const val KEY_SIM_CARDS = "KEY_SIM_CARDS"

        private const val KEY_MIGRATION = "key_need_migrate_to_auto_messages"

        private const val KEY_BUSINESS_CARD_AVAILABLE = "KEY_BUSINESS_CARD_AVAILABLE"
        private const val KEY_INCOMING_CALL_AVAILABLE = "KEY_INCOMING_CALL_AVAILABLE"
        private const val KEY_AFTER_CALL_AVAILABLE = "KEY_AFTER_CALL_AVAILABLE"
        private const val KEY_LANGUAGE = "KEY_LANGUAGE"
        private const val KEY_EXPORT_ACCOUNT = "KEY_EXPORT_ACCOUNT"
        private const val KEY_ASSISTANT_AVAILABLE = "KEY_ASSISTANT_AVAILABLE"
        private const val KEY_ASSISTANT_AVAILABLE_CATEGORY = "KEY_ASSISTANT_AVAILABLE_CATEGORY"
        private const val KEY_LAST_PROPOSAL_NUMBER = "KEY_LAST_PROPOSAL_NUMBER"
        private const val KEY_PENDING_CHANGE = "KEY_PENDING_CHANGE"

        private const val KEY_MISSED_CALL_SMS_MESSAGE = "missed_call_sms_message"
        private const val KEY_MISSED_CALL_SMS_MESSAGE_LINK_OPTION =
            "missed_call_sms_message_link_option"

        private const val KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE_ENABLED =
            "first_call_answered_sms_message_enabled"
        private const val KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE_LINK_OPTION =
            "first_call_answered_sms_message_link_option"
        private const val KEY_FIRST_CALL_ANSWERED_SMS_MESSAGE = "first_call_answered_sms_message"

        private const val KEY_FIRST_CALL_MISSED_SMS_MESSAGE_ENABLED =
            "first_call_missed_sms_message_enabled"
        private const val KEY_FIRST_CALL_MISSED_SMS_MESSAGE_LINK_OPTION =
            "first_call_missed_sms_message_link_option"

        private const val KEY_AFTER_FIRST_SMS_MESSAGE = "after_first_sms_message"

        private const val KEY_MISSED_CALL_SMS_MESSAGE_NEW = "missed_call_sms_message_new"

    }

    /**
     * Passed to doOnSubscribe, which hands it the upstream Disposable, so the cast in accept
     * holds; it only logs the settings being sent.
     */
    class SettingsUpdateLogger(val settings: UserSettingsDc) : Consumer<Any> {

        override fun accept(t: Any) = logStart(t as Disposable)

        fun logStart(disposable: Disposable) {
            // The message is given as a lambda, so the settings string is built only when Logger
            // invokes it.
            Logger.log(LogCategory.SETTINGS, { updateMessage(settings) })
        }

        companion object {
            fun updateMessage(settings: UserSettingsDc) =
                "updateSettings on server $settings"
        }
    }
}
