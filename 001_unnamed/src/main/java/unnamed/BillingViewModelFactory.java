/*
 * Builds EditTagListViewModel instances from eight injected providers. Each call to get asks every
 * provider for one value, in the order the fields are declared, and hands the values by position
 * to the view model's constructor, so every call yields a new view model. create is a static
 * shortcut for the constructor, and newInstance builds the view model straight from values already
 * resolved, with no providers.
 */
package unnamed;

import ai.sync.fullreport.purchases.IBillingManager;

public final class BillingViewModelFactory implements TypedProvider<EditTagListViewModel> {
    /**
     * Providers are held rather than their values, so nothing is resolved until get runs, and each
     * later get resolves them again.
     */
    public final Provider2<TagRepository> tagRepositoryProvider;

    public final Provider2<ContactActionArguments> argumentsProvider;

    public final Provider2<AnalyticsTracker> eventTrackerProvider;

    public final Provider2<IBillingManager> billingManagerProvider;

    /**
     * Its value becomes the fifth constructor argument, the billingConfig parameter of
     * newInstance.
     */
    public final Provider2<TagItemMapper> billingConfigProvider;

    public final Provider2<ContactTagsUpdater> contactTagsUpdaterProvider;

    public final Provider2<WorkspacePrefs> workspacePrefsProvider;

    public final Provider2<PermissionsStore> permissionsStoreProvider;

    public BillingViewModelFactory(Provider2<TagRepository> tagRepositoryProvider,
                                   Provider2<ContactActionArguments> argumentsProvider,
                                   Provider2<AnalyticsTracker> eventTrackerProvider,
                                   Provider2<IBillingManager> billingManagerProvider,
                                   Provider2<TagItemMapper> billingConfigProvider,
                                   Provider2<ContactTagsUpdater> contactTagsUpdaterProvider,
                                   Provider2<WorkspacePrefs> workspacePrefsProvider,
                                   Provider2<PermissionsStore> permissionsStoreProvider) {
        this.tagRepositoryProvider = tagRepositoryProvider;
        this.argumentsProvider = argumentsProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.billingManagerProvider = billingManagerProvider;
        this.billingConfigProvider = billingConfigProvider;
        this.contactTagsUpdaterProvider = contactTagsUpdaterProvider;
        this.workspacePrefsProvider = workspacePrefsProvider;
        this.permissionsStoreProvider = permissionsStoreProvider;
    }

    /**
     * Same as the constructor; all eight provider types differ, so swapping two arguments fails to
     * compile.
     */
    public static BillingViewModelFactory create(
            Provider2<TagRepository> tagRepositoryProvider,
            Provider2<ContactActionArguments> argumentsProvider,
            Provider2<AnalyticsTracker> eventTrackerProvider,
            Provider2<IBillingManager> billingManagerProvider,
            Provider2<TagItemMapper> billingConfigProvider,
            Provider2<ContactTagsUpdater> contactTagsUpdaterProvider,
            Provider2<WorkspacePrefs> workspacePrefsProvider,
            Provider2<PermissionsStore> permissionsStoreProvider) {
        return new BillingViewModelFactory(tagRepositoryProvider, argumentsProvider, eventTrackerProvider, billingManagerProvider, billingConfigProvider, contactTagsUpdaterProvider, workspacePrefsProvider, permissionsStoreProvider);
    }

    /**
     * Forwards each argument unchanged in the position it arrives, so this order must match the
     * EditTagListViewModel constructor.
     */
    public static EditTagListViewModel newInstance(TagRepository tagsRepository, ContactActionArguments args, AnalyticsTracker analytics, IBillingManager billingManager, TagItemMapper billingConfig, ContactTagsUpdater contactTagsUpdater, WorkspacePrefs workspacePrefs, PermissionsStore permissionsStore) {
        return new EditTagListViewModel(tagsRepository, args, analytics, billingManager, billingConfig, contactTagsUpdater, workspacePrefs, permissionsStore);
    }

    @Override
    public EditTagListViewModel get() {
        // Providers are called left to right, so one provider's get finishes before the next
        // starts; whatever each returns, null included, is passed on with no check.
        return newInstance(tagRepositoryProvider.get(), argumentsProvider.get(), eventTrackerProvider.get(), billingManagerProvider.get(), billingConfigProvider.get(), contactTagsUpdaterProvider.get(), workspacePrefsProvider.get(), permissionsStoreProvider.get());
    }
}
