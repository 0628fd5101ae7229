/*
 * Builds a SettingsViewModel from six dependencies held as providers. The constructor or create
 * stores them; get resolves each one per call and passes the values to the static provide, which
 * forwards them to the SettingsViewModel constructor unchanged and in the same order. The six
 * parameter types are all different, so a misordered argument is rejected by the compiler rather
 * than landing in the wrong slot.
 */
package unnamed;

import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase;

public final class MenuSettingsFactory implements TypedProvider<SettingsViewModel> {
    public final Provider2<CardsHost> simSettingsSourceProvider;

    public final Provider2<UpdateSettingsUseCase> updateSettingsUseCaseProvider;

    public final Provider2<EventTracker2> eventTracker2Provider;

    public final Provider2<FileListProvider> fileListProvider;

    public final Provider2<SimCardSelector> simCardSelectorProvider;

    public final Provider2<PermissionState> permissionStateProvider;

    public MenuSettingsFactory(Provider2<CardsHost> simSettingsSourceProvider,
                               Provider2<UpdateSettingsUseCase> updateSettingsUseCaseProvider,
                               Provider2<EventTracker2> eventTracker2Provider,
                               Provider2<FileListProvider> fileListProvider,
                               Provider2<SimCardSelector> simCardSelectorProvider,
                               Provider2<PermissionState> permissionStateProvider) {
        this.simSettingsSourceProvider = simSettingsSourceProvider;
        this.updateSettingsUseCaseProvider = updateSettingsUseCaseProvider;
        this.eventTracker2Provider = eventTracker2Provider;
        this.fileListProvider = fileListProvider;
        this.simCardSelectorProvider = simCardSelectorProvider;
        this.permissionStateProvider = permissionStateProvider;
    }

    @Override
    public SettingsViewModel get() {
        // The argument order must match provide's parameter order exactly. Parameter names differ
        // from provider names: settingsUseCase receives the CardsHost, and manager
        // receives the FileListProvider.
        return provide(simSettingsSourceProvider.get(), updateSettingsUseCaseProvider.get(), eventTracker2Provider.get(), fileListProvider.get(), simCardSelectorProvider.get(), permissionStateProvider.get());
    }

    /**
     * The static counterpart of the constructor, with the same parameter order; it resolves
     * nothing, so no provider is called until get.
     */
    public static MenuSettingsFactory create(Provider2<CardsHost> simSettingsSourceProvider,
                                             Provider2<UpdateSettingsUseCase> updateSettingsUseCaseProvider,
                                             Provider2<EventTracker2> eventTracker2Provider,
                                             Provider2<FileListProvider> fileListProvider,
                                             Provider2<SimCardSelector> simCardSelectorProvider,
                                             Provider2<PermissionState> permissionStateProvider) {
        return new MenuSettingsFactory(simSettingsSourceProvider, updateSettingsUseCaseProvider, eventTracker2Provider, fileListProvider, simCardSelectorProvider, permissionStateProvider);
    }

    /**
     * Can be called directly with values already in hand, skipping the providers and create.
     */
    public static SettingsViewModel provide(CardsHost settingsUseCase,
                                            UpdateSettingsUseCase updateSettingsUseCase,
                                            EventTracker2 analyticsTracker,
                                            FileListProvider manager,
                                            SimCardSelector simCardSelector,
                                            PermissionState permissionState) {
        // The arguments pass straight through: the view model gets exactly the objects supplied,
        // with no wrapping or defaults.
        return new SettingsViewModel(settingsUseCase, updateSettingsUseCase, analyticsTracker, manager, simCardSelector, permissionState);
    }
}
