/*
 * Builds FeedViewModel instances from twenty injected dependencies. The class holds one provider
 * per dependency. get resolves every provider and passes the values to the static provide method,
 * which calls the FeedViewModel constructor. create and the constructor take the providers in the
 * same order as FeedViewModel's constructor. The field declarations follow a different order.
 * Nothing is cached, so each get call yields a new view model.
 */
package unnamed;

import ai.sync.calls.calls.feed.FeedViewModel;

import android.content.Context;

public final class FeedViewModelProvider implements TypedProvider<FeedViewModel> {
    /**
     * The fields are declared in an order unrelated to the constructor parameters. Each one is
     * assigned by matching type, so reordering these declarations changes nothing.
     */
    public final Provider2<EventTracker2> eventTrackerProvider;
    public final Provider2<GetEmailsForContactsUseCase> getEmailsForContactsUseCaseProvider;
    public final Provider2<BoardStartupHelper> boardStartupHelperProvider;
    public final Provider2<CallLogDataSource> callLogDataSourceProvider;
    public final Provider2<AssignContactUseCase> assignContactUseCaseProvider;
    public final Provider2<MoveContactsController> moveContactsControllerProvider;
    public final Provider2<ContactDeletionCoordinator> contactDeletionCoordinatorProvider;
    public final Provider2<ArchiveStatusObserver> archiveStatusObserverProvider;
    public final Provider2<ContactRepository4> contactRepositoryProvider;
    public final Provider2<PermissionState> permissionStateProvider;
    public final Provider2<MultiChannelSender> multiChannelSenderProvider;
    public final Provider2<SyncUseCase> syncUseCaseProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<PermissionWatcher> permissionWatcherProvider;
    public final Provider2<SyncStatusManager> syncStatusManagerProvider;
    public final Provider2<SyncLastCallsOnBoardUseCase> syncLastCallsOnBoardUseCaseProvider;
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    public final Provider2<SimultaneousCallsStateHandler> simultaneousCallsStateHandlerProvider;
    public final Provider2<UserSessionStorage> userSessionStorageProvider;
    /**
     * Despite its name, this holds the SettingsRepository provider, which feeds the third
     * FeedViewModel argument.
     */
    public final Provider2<SettingsRepository> featureFlagsProvider;


    /**
     * The parameters are positional, in the same order as provide and the FeedViewModel
     * constructor. All twenty types are distinct, so passing providers in the wrong order fails to
     * compile rather than silently swapping dependencies.
     */
    public FeedViewModelProvider(Provider2<Context> provider2, Provider2<CallLogDataSource> provider22, Provider2<SettingsRepository> provider23, Provider2<PhoneNumberHelper> provider24, Provider2<EventTracker2> provider25, Provider2<BoardStartupHelper> provider26, Provider2<UserSessionStorage> provider27, Provider2<ContactRepository4> provider28, Provider2<ContactDeletionCoordinator> provider29, Provider2<MultiChannelSender> provider210, Provider2<MoveContactsController> provider211, Provider2<GetEmailsForContactsUseCase> provider212, Provider2<SyncLastCallsOnBoardUseCase> provider213, Provider2<AssignContactUseCase> provider214, Provider2<PermissionWatcher> provider215, Provider2<PermissionState> provider216, Provider2<SyncUseCase> provider217, Provider2<SyncStatusManager> provider218, Provider2<SimultaneousCallsStateHandler> provider219, Provider2<ArchiveStatusObserver> provider220) {
        this.contextProvider = provider2;
        this.callLogDataSourceProvider = provider22;
        this.featureFlagsProvider = provider23;
        this.phoneNumberHelperProvider = provider24;
        this.eventTrackerProvider = provider25;
        this.boardStartupHelperProvider = provider26;
        this.userSessionStorageProvider = provider27;
        this.contactRepositoryProvider = provider28;
        this.contactDeletionCoordinatorProvider = provider29;
        this.multiChannelSenderProvider = provider210;
        this.moveContactsControllerProvider = provider211;
        this.getEmailsForContactsUseCaseProvider = provider212;
        this.syncLastCallsOnBoardUseCaseProvider = provider213;
        this.assignContactUseCaseProvider = provider214;
        this.permissionWatcherProvider = provider215;
        this.permissionStateProvider = provider216;
        this.syncUseCaseProvider = provider217;
        this.syncStatusManagerProvider = provider218;
        this.simultaneousCallsStateHandlerProvider = provider219;
        this.archiveStatusObserverProvider = provider220;
    }

    /**
     * Static factory with exactly the constructor's parameter list. Callers can build the provider
     * without naming the class's constructor. Any new dependency must be added here, to the
     * constructor, to provide and to get together.
     */
    public static FeedViewModelProvider create(Provider2<Context> provider2, Provider2<CallLogDataSource> provider22, Provider2<SettingsRepository> provider23, Provider2<PhoneNumberHelper> provider24, Provider2<EventTracker2> provider25, Provider2<BoardStartupHelper> provider26, Provider2<UserSessionStorage> provider27, Provider2<ContactRepository4> provider28, Provider2<ContactDeletionCoordinator> provider29, Provider2<MultiChannelSender> provider210, Provider2<MoveContactsController> provider211, Provider2<GetEmailsForContactsUseCase> provider212, Provider2<SyncLastCallsOnBoardUseCase> provider213, Provider2<AssignContactUseCase> provider214, Provider2<PermissionWatcher> provider215, Provider2<PermissionState> provider216, Provider2<SyncUseCase> provider217, Provider2<SyncStatusManager> provider218, Provider2<SimultaneousCallsStateHandler> provider219, Provider2<ArchiveStatusObserver> provider220) {
        return new FeedViewModelProvider(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211, provider212, provider213, provider214, provider215, provider216, provider217, provider218, provider219, provider220);
    }

    /**
     * Takes already resolved values and builds a new FeedViewModel directly. Because it is static,
     * it can build one without a provider instance. The argument order matches the FeedViewModel
     * constructor.
     */
    public static FeedViewModel provide(Context context, CallLogDataSource callLogDataSource, SettingsRepository featureFlags4, PhoneNumberHelper phoneNumberHelper, EventTracker2 eventTracker, BoardStartupHelper boardStartupHelper, UserSessionStorage userSessionStorage, ContactRepository4 contactRepository4, ContactDeletionCoordinator contactDeletionCoordinator, MultiChannelSender multiChannelSender, MoveContactsController moveContactsController, GetEmailsForContactsUseCase getEmailsForContactsUseCase, SyncLastCallsOnBoardUseCase syncLastCallsOnBoardUseCase, AssignContactUseCase assignContactUseCase, PermissionWatcher permissionWatcher, PermissionState permissionState, SyncUseCase syncUseCase, SyncStatusManager syncStatusManager, SimultaneousCallsStateHandler simultaneousCallsStateHandler, ArchiveStatusObserver archiveStatusObserver) {
        return new FeedViewModel(context, callLogDataSource, featureFlags4, phoneNumberHelper, eventTracker, boardStartupHelper, userSessionStorage, contactRepository4, contactDeletionCoordinator, multiChannelSender, moveContactsController, getEmailsForContactsUseCase, syncLastCallsOnBoardUseCase, assignContactUseCase, permissionWatcher, permissionState, syncUseCase, syncStatusManager, simultaneousCallsStateHandler, archiveStatusObserver);
    }

    @Override
    public FeedViewModel get() {
        // Each call resolves all twenty providers in provide's parameter order and returns a new
        // FeedViewModel. Any sharing of the dependencies across calls depends on the providers
        // passed in, not on this class. An exception from any provider aborts construction before
        // the view model is created.
        return provide(this.contextProvider.get(), this.callLogDataSourceProvider.get(), this.featureFlagsProvider.get(), this.phoneNumberHelperProvider.get(), this.eventTrackerProvider.get(), this.boardStartupHelperProvider.get(), this.userSessionStorageProvider.get(), this.contactRepositoryProvider.get(), this.contactDeletionCoordinatorProvider.get(), this.multiChannelSenderProvider.get(), this.moveContactsControllerProvider.get(), this.getEmailsForContactsUseCaseProvider.get(), this.syncLastCallsOnBoardUseCaseProvider.get(), this.assignContactUseCaseProvider.get(), this.permissionWatcherProvider.get(), this.permissionStateProvider.get(), this.syncUseCaseProvider.get(), this.syncStatusManagerProvider.get(), this.simultaneousCallsStateHandlerProvider.get(), this.archiveStatusObserverProvider.get());
    }
}
