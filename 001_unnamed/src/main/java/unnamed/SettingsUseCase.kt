package unnamed

/**
 * The settings screens read through this: the SIM cards, the account contacts are saved to and
 * the app language. SimSettingsDelegate answers it from the stored user settings.
 */
interface SettingsUseCase {
    fun setSimCards(simCards: List<SimCardState>)

    fun isEnabled(): Boolean

    fun getSimCards(): List<SimCardState>

    fun getSimSettings(): SystemContactsAccount?

    fun isAutoSelect(): Boolean

    fun getLanguage(): String
}
