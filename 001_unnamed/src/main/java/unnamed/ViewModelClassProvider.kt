/*
 * Supplies AccountViewModel as the view model class for SettingsAccountPreferencesFragment.
 */
package unnamed

internal class ViewModelClassProvider : BaseViewModelProvider<SettingsAccountPreferencesFragment, AccountViewModel, AccountProvider>() {
    override val viewModelClass: Class<AccountViewModel> = AccountViewModel::class.java
}
