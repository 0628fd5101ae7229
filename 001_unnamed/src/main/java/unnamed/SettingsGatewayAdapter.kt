package unnamed

/**
 * SIM card states pass straight through to SimSettingsSource.
 */
class SettingsGatewayAdapter(private val settingsUseCase: SimSettingsSource) : ItemListHolder {
    override fun setItems(items: List<SimCardState>) {
        settingsUseCase.save(items)
    }

    override fun get(): List<SimCardState> {
        return settingsUseCase.load()
    }
}
