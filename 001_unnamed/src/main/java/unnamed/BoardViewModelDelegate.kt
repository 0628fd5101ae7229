/*
 * Supplies SettingsPresenter as the view model class to BaseViewModelProvider.
 */
package unnamed

class BoardViewModelDelegate :
    BaseViewModelProvider<ContactDetailFragment, SettingsPresenter, LanguageSettingsView>() {

    override val viewModelClass: Class<SettingsPresenter> = SettingsPresenter::class.java

}
