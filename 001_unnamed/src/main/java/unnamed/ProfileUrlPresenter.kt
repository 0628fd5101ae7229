/*
 * A titled item whose subtitle shows a profile URL built from the stored username, or from a
 * sample name when none is stored; refresh runs the settings update with true.
 */
package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase

class ProfileUrlPresenter(
    private val userSettings: UserSessionStorage,
    private val updateSettingsUseCase: UpdateSettingsUseCase
) : BaseViewModel(), TitledItem {

    override fun onRefresh() {
        updateSettingsUseCase.execute(true)
    }

    override val subtitle: String
        get() = "profile.example/" + (userSettings.profile?.username ?: "Sample_User")
}
