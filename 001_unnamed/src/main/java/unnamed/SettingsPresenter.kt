/*
 * Settings view model holding the language and a boolean LiveData. The boolean is fed by
 * canEditWorkspaceObservable and exposed through getLoadingState. The language is reloaded on
 * resume and changed through the update use case. The view is attached via showLanguage, and view
 * calls are skipped while no view is set.
 */
package unnamed

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import androidx.lifecycle.MutableLiveData

class SettingsPresenter(
    private val settingsUseCase: SettingsUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val workspaceStateManager: PermissionsStore,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel2(), SettingsContract {

    private var view: SettingsView? = null
    private val language = MutableLiveData<String>()
    private val darkMode = MutableLiveData<Boolean>()

    /**
     * The subscription is registered with addToCompositeDisposable so it is tracked together with
     * the view model's other subscriptions.
     */
    init {
        val canEditWorkspaceObservable = workspaceStateManager.canEditWorkspaceObservable
            .subscribeOnNext { canEdit -> updateDarkMode(this, canEdit) }
        addToCompositeDisposable(canEditWorkspaceObservable)
    }

    override fun getLoadingState(): MutableLiveData<Boolean> = darkMode

    override fun getLanguage(): MutableLiveData<String> = language

    fun getView(): SettingsView? = view

    override fun setLanguage(language: String) {
        // Selecting the language already stored does nothing: no update and no onLanguageChanged
        // callback.
        if (settingsUseCase.getLanguage() != language) {
            updateSettingsUseCase.updateLanguage(language)
            this@SettingsPresenter.getView()?.onLanguageChanged()
        }
    }

    override fun openLanguageSelection() {
        getView()?.openLanguageSelection()
    }

    override fun closeScreen() {
        getView()?.closeScreen()
    }

    override fun showLanguage(view: SettingsView?) {
        this.view = view
    }

    override fun onResume() {
        // Reloads the stored language into LiveData each time the screen resumes.
        getLanguage().value = settingsUseCase.getLanguage()
    }

    /**
     * Writes the edit permission into the LiveData that getLoadingState returns.
     */
    private fun updateDarkMode(f: SettingsPresenter, z: Boolean) {
        f.getLoadingState().value = z
    }
}
