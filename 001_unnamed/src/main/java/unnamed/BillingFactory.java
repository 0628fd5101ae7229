/*
 * Produces ContactActionRouter2 objects by pulling one value from each of nine providers and
 * passing them by position to its constructor. create and the constructor only store the
 * providers, and no dependency is resolved until get() runs. Each get() call resolves all nine
 * again, so whether the router shares instances with others depends on what each provider returns.
 * newInstance is the same construction step for values already resolved.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import ai.sync.calls.billing.ui.NoteLauncher;
import ai.sync.calls.billing.ui.PriceProposalLauncher;
import ai.sync.calls.billing.ui.TaskLauncher;

public final class BillingFactory implements TypedProvider<ContactActionRouter2> {
    /**
     * Fields are declared in a different order from the constructor parameters. The constructor
     * assigns by name, so the mismatch has no effect, but anyone adding a dependency must keep the
     * constructor, create, newInstance and get() in one shared parameter order.
     */
    public final Provider2<FragmentActivity> activityProvider;
    public final Provider2<NoteLauncher> noteLauncherProvider;
    public final Provider2<PriceProposalLauncher> priceProposalLauncherProvider;
    public final Provider2<TaskLauncher> taskLauncherProvider;
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    public final Provider2<ContactsPermissionHelper> contactsPermissionHelperProvider;
    public final Provider2<PermissionsStore> permissionsStoreProvider;
    public final Provider2<PermissionState> permissionStateProvider;
    public final Provider2<SimCardManager> simCardManagerProvider;

    /**
     * The parameter order here, in create and in newInstance is the order ContactActionRouter2's
     * constructor takes. All nine types are distinct, so moving an argument to the wrong position
     * fails to compile rather than wiring the wrong dependency.
     */
    public BillingFactory(final Provider2<FragmentActivity> activityProvider,
            final Provider2<PermissionsStore> permissionsStoreProvider,
            final Provider2<PriceProposalLauncher> priceProposalLauncherProvider,
            final Provider2<TaskLauncher> taskLauncherProvider,
            final Provider2<NoteLauncher> noteLauncherProvider,
            final Provider2<PhoneNumberHelper> phoneNumberHelperProvider,
            final Provider2<SimCardManager> simCardManagerProvider,
            final Provider2<PermissionState> permissionStateProvider,
            final Provider2<ContactsPermissionHelper> contactsPermissionHelperProvider) {
        this.activityProvider = activityProvider;
        this.permissionsStoreProvider = permissionsStoreProvider;
        this.priceProposalLauncherProvider = priceProposalLauncherProvider;
        this.taskLauncherProvider = taskLauncherProvider;
        this.noteLauncherProvider = noteLauncherProvider;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
        this.simCardManagerProvider = simCardManagerProvider;
        this.permissionStateProvider = permissionStateProvider;
        this.contactsPermissionHelperProvider = contactsPermissionHelperProvider;
    }

    /**
     * Static alternative to the constructor with the identical parameter list; it adds nothing
     * beyond allocation.
     */
    public static BillingFactory create(final Provider2<FragmentActivity> activityProvider,
            final Provider2<PermissionsStore> permissionsStoreProvider,
            final Provider2<PriceProposalLauncher> priceProposalLauncherProvider,
            final Provider2<TaskLauncher> taskLauncherProvider,
            final Provider2<NoteLauncher> noteLauncherProvider,
            final Provider2<PhoneNumberHelper> phoneNumberHelperProvider,
            final Provider2<SimCardManager> simCardManagerProvider,
            final Provider2<PermissionState> permissionStateProvider,
            final Provider2<ContactsPermissionHelper> contactsPermissionHelperProvider) {
        return new BillingFactory(activityProvider, permissionsStoreProvider, priceProposalLauncherProvider,
                taskLauncherProvider, noteLauncherProvider, phoneNumberHelperProvider, simCardManagerProvider,
                permissionStateProvider, contactsPermissionHelperProvider);
    }

    public static ContactActionRouter2 newInstance(final FragmentActivity fragmentActivity,
            final PermissionsStore permissionsStore, final PriceProposalLauncher priceProposalLauncher,
            final TaskLauncher taskLauncher, final NoteLauncher noteLauncher,
            final PhoneNumberHelper phoneNumberHelper, final SimCardManager simCardManager,
            final PermissionState permissionState, final ContactsPermissionHelper contactsPermissionHelper) {
        return new ContactActionRouter2(fragmentActivity, permissionsStore, priceProposalLauncher, taskLauncher,
                noteLauncher, phoneNumberHelper, simCardManager, permissionState, contactsPermissionHelper);
    }

    /**
     * Resolves the providers top to bottom in the argument list, activity first and
     * contacts-permission helper last. A provider that throws therefore stops the later ones from
     * being asked, and no router is built.
     */
    @Override
    public ContactActionRouter2 get() {
        return newInstance(activityProvider.get(),
                permissionsStoreProvider.get(),
                priceProposalLauncherProvider.get(),
                taskLauncherProvider.get(),
                noteLauncherProvider.get(),
                phoneNumberHelperProvider.get(),
                simCardManagerProvider.get(),
                permissionStateProvider.get(),
                contactsPermissionHelperProvider.get());
    }
}
