/*
 * Provider that binds MissedCallMessageFragment and SettingsView with AssistantSettingsPresenter
 * and reports that presenter's class as the view model class.
 */
package unnamed

class ViewModelDescriptor2 : BaseViewModelProvider<MissedCallMessageFragment, AssistantSettingsPresenter, SettingsView>() {
    override val viewModelClass: Class<AssistantSettingsPresenter>
        get() = modelClass

    private val modelClass: Class<AssistantSettingsPresenter> = AssistantSettingsPresenter::class.java
}
