/*
 * Implements SettingsUseCase by passing each call on to UserSettingsRepository, and the feature
 * counts as enabled whenever the repository has cards.
 */
package unnamed

class SimSettingsDelegate(
    private val settingsRepository: UserSettingsRepository,
) : SettingsUseCase {

    override fun setSimCards(simCards: List<SimCardState>) {
        settingsRepository.setCards(simCards)
    }

    override fun isEnabled(): Boolean = settingsRepository.hasCards()

    override fun getSimCards(): List<SimCardState> = settingsRepository.getCards()

    override fun getSimSettings(): SystemContactsAccount? = settingsRepository.getAccount()

    override fun isAutoSelect(): Boolean = settingsRepository.isDebug()

    /**
     * When no language is stored, "en" is returned, so callers never receive null.
     */
    override fun getLanguage(): String = settingsRepository.getLanguage() ?: "en"
}
