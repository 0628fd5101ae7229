/*
 * When dismiss runs, requests every permission in PermissionState.allPermissions as one combined
 * result and sends that result down one of three paths: granted, rationale, or neither. The view
 * and dialog controller are passed in later through showNote and setResultListener. Every use of
 * them is a safe call, so each must be set before dismiss for its part to take effect. The
 * subscription goes into the base class's composite disposable.
 */
package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase

internal class AfterCallPermissionPresenter(
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val afterCallViewModel: AfterCallViewModel,
    private val userSettings: UserSessionStorage,
    private val rxPermissions: RxPermissions,
    private val analyticsTracker: EventTracker2,
) : BaseViewModel(), NoteCallbacks {

    var view: ContactCallContract? = null
        private set
    var dialogView: DialogController? = null
        private set

    override fun dismiss() {
        val disposable = rxPermissions.requestEachCombined(*PermissionState.allPermissions)
            .subscribeOnDefaultObservable()
            .observeOnMainObservable()
            .subscribe {
                if (it.granted) {
                    updateSettingsUseCase.update(true)
                    dialogView?.onConfirm()
                    dialogView?.dismiss()
                    afterCallViewModel.onPermissionResult()
                } else if (it.shouldShowRequestPermissionRationale) {
                    // If the view's callback answers true, dismiss runs again and makes a fresh
                    // combined request; false leaves the dialog open without further action.
                    view?.checkPermission {
                        if (it) dismiss()
                    }
                } else {
                    // Reached when the permissions are neither granted nor eligible for a
                    // rationale; the dialog closes without enabling the setting.
                    userSettings.setNeedsUpdate(false)
                    dialogView?.dismiss()
                    afterCallViewModel.onPermissionResult()
                }
            }
        addToCompositeDisposable(disposable)
    }

    override fun setResultListener(dialogView: DialogController?) {
        this.dialogView = dialogView
    }

    override fun showNote(view: ContactCallContract?) {
        this.view = view
    }
}
