/*
 * Static provision method: it asks the module for the main-activity view model and passes the
 * result through ProvisionChecks, so a null result is rejected.
 */
package unnamed;

import ai.sync.calls.main.MainActivity;

public final class ActivityScopedProvider {
    public static ContactListView provideContactListView(MainActivityModule module, MainActivity activity, Provider3<MainViewModel> factoryProvider) {
        return ProvisionChecks.checkNotNull(module.provideMainViewModel(activity, factoryProvider));
    }
}
