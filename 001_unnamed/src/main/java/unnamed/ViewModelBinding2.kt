/*
 * Binds SettingsCallsFragment to SettingsViewModel and SettingsPresenter.
 */
package unnamed

class SettingsCallsFragmentModule : BaseViewModelBinding<SettingsCallsFragment, SettingsViewModel, SettingsPresenter>() {
    override val viewModelClass: Class<SettingsViewModel> = SettingsViewModel::class.java
}
