package unnamed

import ai.sync.calls.common.domain.settings.UserSettings

/**
 * Clears the local user data when a login belongs to a different account
 * than the one recorded in [UserSettings].
 */
class AccountSwitchGuard(
    private val userSettings: UserSettings,
    private val clearUserDataUseCase: ClearUserDataUseCase,
) {

    /**
     * Nothing happens when no region is stored. A matching profile id only clears the marker. A
     * different or missing id reports the loss and wipes local user data.
     */
    fun guardAccountSwitch(login: AuthResult) {
        val previousRegionId = userSettings.region ?: return
        val newRegionId = login.localProfile?.id
        // Ids are compared case-insensitively, so differing case still counts as the same account.
        if (newRegionId != null && newRegionId.equals(previousRegionId, ignoreCase = true)) {
            userSettings.setUserId2(null) // same account — clear the marker, keep cache
            return
        }
        DataLossReporter.logLocalDataCleared(
            source = "AccountSwitchGuard",
            trigger = "account-switch",
            account = previousRegionId,
        )
        clearUserDataUseCase.execute()
    }
}
