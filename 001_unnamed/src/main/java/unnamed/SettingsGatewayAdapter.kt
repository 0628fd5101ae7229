package unnamed

/**
 * SIM card states pass straight through to the settings' CardsHost.
 */
class SettingsGatewayAdapter(private val settingsUseCase: CardsHost) : ItemListHolder {
    override fun setItems(items: List<SimCardState>) {
        settingsUseCase.setCards(items)
    }

    override fun get(): List<SimCardState> {
        return settingsUseCase.getCards()
    }
}
