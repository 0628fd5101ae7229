/*
 * Starts UXCam with the app key. Only while userSettings.isSyncing is true, it also sets the user
 * identity and email and tracks the workspace id.
 */
package unnamed

import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Starts the UXCam session. User properties are set only when userSettings.isSyncing is true.
 */
class UxCamAnalytics(
    private val userSettings: UserSessionStorage,
    private val workspaceStateManager: PermissionsStore,
    private val workspaceManager: WorkspacePrefs
) {
    fun startTracking() {
        UXCam.startWithConfiguration(UXConfig.Builder(AppKeys.getUxCamKey()).build())
        if (userSettings.isSyncing) {
            // Each emission first clears the workspace id, and only true values then set it to the
            // active workspace id, so a false value leaves it empty.
            workspaceStateManager
                .getHasMultipleMembersObservable()
                .map(ResetWorkspaceIdMapper)
                .filter(TruePredicate)
                .map {
                    UXCam.setUserProperty("workspace id", workspaceManager.getActiveWorkspaceIdValue())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
            // When the profile is null, null is passed for both the id and the email.
            UXCam.setUserIdentity(userSettings.profile?.userId)
            UXCam.setUserProperty("email", userSettings.profile?.email)
        }
    }

    companion object
}
