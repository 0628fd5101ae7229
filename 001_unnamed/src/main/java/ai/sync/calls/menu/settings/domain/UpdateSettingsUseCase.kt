package ai.sync.calls.menu.settings.domain

import com.tormetia.leader.R
import unnamed.IdBasedItem
import unnamed.LocalSettingsStore
import unnamed.SystemContactsAccount

/**
 * Changes one of the user's settings on the device, marks the settings as changed and lets
 * UploadSettingsWorker push them to the server.
 */
class UpdateSettingsUseCase(private val settingsRepository: LocalSettingsStore) {

    /** The link an automatic SMS may carry. */
    enum class Option(val title: Int) : IdBasedItem {
        NONE(R.string.link_option_none),
        BUSINESS_CARD_LINK(R.string.link_option_business_card);

        override val textRes: Int get() = title
    }

    /** The link a greeting message may carry. */
    enum class LinkOption(val labelRes: Int) : IdBasedItem {
        NONE(R.string.link_option_none),
        BUSINESS_CARD_LINK(R.string.link_option_business_card);

        override val textRes: Int get() = labelRes
    }

    // The account the contacts are exported to.
    fun setAccount(account: SystemContactsAccount?) = changed { settingsRepository.setExportAccount(account) }

    fun setSettings(account: SystemContactsAccount?) = setAccount(account)

    fun updateAccount(account: SystemContactsAccount?) = setAccount(account)

    fun updateNumber(number: Int) = changed { settingsRepository.setLastProposalNumber(number) }

    fun updateLanguage(language: String?) = changed { settingsRepository.setLanguage(language) }

    // The after-call screen, switched on once its permissions are granted.
    fun update(isEnabled: Boolean) = changed { settingsRepository.setAfterCallAvailable(isEnabled) }

    // The missed-call assistant.
    fun setEnabled(isEnabled: Boolean) = changed { settingsRepository.setAssistantAvailable(isEnabled) }

    fun setCategory(code: String) = changed { settingsRepository.setAssistantAvailableCategory(code) }

    fun setMessage(message: String) = changed { settingsRepository.setMissedCallSmsMessage(message) }

    fun setOption(option: Option) = changed { settingsRepository.setMissedCallSmsLinkOption(option.name) }

    /**
     * Pushes the settings; with force they are sent even when nothing changed since the last push.
     */
    fun execute(force: Boolean) {
        if (force) settingsRepository.setPendingChange(true)
        UploadSettingsWorker.enqueueDelayed()
    }

    private fun changed(change: () -> Unit) {
        change()
        settingsRepository.setPendingChange(true)
        UploadSettingsWorker.enqueueDelayed()
    }
}
