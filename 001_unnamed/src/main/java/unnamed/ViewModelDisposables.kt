/*
 * Tells BaseViewModelProvider to use WorkspaceSettingsViewModel and exposes that model's
 * CompositeDisposable as its extracted parameter.
 */
package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ViewModelDisposables : BaseViewModelProvider<SettingsWorkspaceFragment, WorkspaceSettingsViewModel, BaseViewModel>() {

    override fun extractParameter(model: BaseViewModel): CompositeDisposable {
        // The cast throws ClassCastException if any other BaseViewModel is passed.
        return (model as WorkspaceSettingsViewModel).disposables
    }

    override fun getViewModelClass(): Class<WorkspaceSettingsViewModel> {
        return WorkspaceSettingsViewModel::class.java
    }

}
