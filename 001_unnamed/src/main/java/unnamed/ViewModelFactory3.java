/*
 * Builds SavePriceProposalUseCase instances from nine injected providers. Each get resolves every
 * provider once, in field order, and passes the values by position to newInstance, which calls the
 * use case constructor, so every call yields a new use case. create matches the constructor, and
 * newInstance lets callers pass resolved values directly.
 */
package unnamed;

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase;

public final class ViewModelFactory3 implements TypedProvider<SavePriceProposalUseCase> {
    /**
     * Each provider's value is tied to a constructor argument by position only:
     * callRepositoryProvider feeds the first and syncProvider the ninth.
     */
    public final Provider2<PriceProposalRepository2> callRepositoryProvider;

    public final Provider2<ContactRepository4> contactProvider;

    public final Provider2<UpdateSettingsUseCase> settingsProvider;

    /**
     * Its WorkspacePrefs value becomes the alertsStore parameter, fourth in newInstance.
     */
    public final Provider2<WorkspacePrefs> alertProvider;

    public final Provider2<UserSessionStorage> profileProvider;

    public final Provider2<ContactWorkspaceCopier> analyticsProvider;

    public final Provider2<SyncUseCase> permissionProvider;

    public final Provider2<AnalyticsTracker> sessionProvider;

    public final Provider2<CardsHost> syncProvider;

    public ViewModelFactory3(Provider2<PriceProposalRepository2> callRepositoryProvider,
                             Provider2<ContactRepository4> contactProvider,
                             Provider2<UpdateSettingsUseCase> settingsProvider,
                             Provider2<WorkspacePrefs> alertProvider,
                             Provider2<UserSessionStorage> profileProvider,
                             Provider2<ContactWorkspaceCopier> analyticsProvider,
                             Provider2<SyncUseCase> permissionProvider,
                             Provider2<AnalyticsTracker> sessionProvider,
                             Provider2<CardsHost> syncProvider) {
        this.callRepositoryProvider = callRepositoryProvider;
        this.contactProvider = contactProvider;
        this.settingsProvider = settingsProvider;
        this.alertProvider = alertProvider;
        this.profileProvider = profileProvider;
        this.analyticsProvider = analyticsProvider;
        this.permissionProvider = permissionProvider;
        this.sessionProvider = sessionProvider;
        this.syncProvider = syncProvider;
    }

    /**
     * Same as the constructor; all nine provider types differ, so swapping two arguments fails to
     * compile.
     */
    public static ViewModelFactory3 create(
            Provider2<PriceProposalRepository2> callRepositoryProvider,
            Provider2<ContactRepository4> contactProvider,
            Provider2<UpdateSettingsUseCase> settingsProvider,
            Provider2<WorkspacePrefs> alertProvider,
            Provider2<UserSessionStorage> profileProvider,
            Provider2<ContactWorkspaceCopier> analyticsProvider,
            Provider2<SyncUseCase> permissionProvider,
            Provider2<AnalyticsTracker> sessionProvider,
            Provider2<CardsHost> syncProvider) {
        return new ViewModelFactory3(callRepositoryProvider, contactProvider, settingsProvider, alertProvider, profileProvider, analyticsProvider, permissionProvider, sessionProvider, syncProvider);
    }

    /**
     * Forwards each argument unchanged in the position it arrives, so this order must match the
     * SavePriceProposalUseCase constructor.
     */
    public static SavePriceProposalUseCase newInstance(PriceProposalRepository2 callRepository, ContactRepository4 contactRepository, UpdateSettingsUseCase updateSettingsUseCase, WorkspacePrefs alertsStore, UserSessionStorage profileRepository, ContactWorkspaceCopier analyticsSender, SyncUseCase permissionUseCase, AnalyticsTracker sessionTracker, CardsHost syncManager) {
        return new SavePriceProposalUseCase(callRepository, contactRepository, updateSettingsUseCase, alertsStore, profileRepository, analyticsSender, permissionUseCase, sessionTracker, syncManager);
    }

    @Override
    public SavePriceProposalUseCase get() {
        // Nine get calls run left to right on every call; no value is cached between calls, and a
        // null from any provider is passed on with no check.
        return newInstance(callRepositoryProvider.get(), contactProvider.get(), settingsProvider.get(), alertProvider.get(), profileProvider.get(), analyticsProvider.get(), permissionProvider.get(), sessionProvider.get(), syncProvider.get());
    }
}
