/*
 * Builds a BoardViewModel from 43 dependencies, each reached through its own provider. The
 * constructor and create only store providers, and nothing is resolved until get. get asks every
 * provider once and passes the 43 values, in a fixed order, to newInstance, which forwards them
 * unchanged to the BoardViewModel constructor. Each get therefore yields a new view model, while
 * whether its dependencies are shared depends on the providers. newInstance can also be called
 * directly with ready values, skipping the providers.
 */
package unnamed;

import ai.sync.fullreport.purchases.IBillingManager;

import android.content.Context;

public final class BoardViewModelFactory implements TypedProvider<BoardViewModel> {
  /**
   * Argument 1 everywhere: the constructor, create, newInstance and get all list the dependencies
   * in this field order, and every forwarding call passes them by position.
   */
  public final Provider2<Context> contextProvider;

  /**
   * Argument 2; it is a separate parameter from the ContactRepository4 at argument 16, and both
   * are passed through.
   */
  public final Provider2<ContactRepository> contactRepositoryProvider;

  /**
   * Argument 3, resolved in get right after the contact repository.
   */
  public final Provider2<PriceProposalInteractor> priceProposalInteractorProvider;

  public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;

  public final Provider2<CallMessageRepository> callMessageRepositoryProvider;

  /**
   * Argument 6; supplies an EventTracker2, which newInstance receives as eventTracker.
   */
  public final Provider2<EventTracker2> eventTrackerProvider;

  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public final Provider2<ColumnDtoMapper> columnDtoMapperProvider;

  public final Provider2<BoardCsvExportIntentBuilder> boardCsvExportIntentBuilderProvider;

  /**
   * Argument 10; supplies a SettingsRepository, which newInstance receives under the parameter
   * name featureFlags.
   */
  public final Provider2<SettingsRepository> featureFlagsProvider;

  public final Provider2<DeleteCallUseCase> deleteCallUseCaseProvider;

  /**
   * Argument 12; supplies an ArchiveContactUseCase, which newInstance receives as
   * contactDeletionCoordinator.
   */
  public final Provider2<ArchiveContactUseCase> contactDeletionCoordinatorProvider;

  public final Provider2<ContactSyncService> contactSyncServiceProvider;

  public final Provider2<BoardStartupHelper> boardStartupHelperProvider;

  public final Provider2<CallPermissionChecker> callPermissionCheckerProvider;

  /**
   * Argument 16; supplies a ContactRepository4, a different parameter from the ContactRepository
   * at argument 2.
   */
  public final Provider2<ContactRepository4> contactRepository4Provider;

  public final Provider2<ProposalShareIntentFactory> proposalShareIntentFactoryProvider;

  /**
   * Argument 18; supplies a PriceProposalRepository2, which newInstance receives as
   * priceProposalRepository.
   */
  public final Provider2<PriceProposalRepository2> priceProposalRepositoryProvider;

  /**
   * Argument 19, resolved in get just before the sync use case.
   */
  public final Provider2<ContactDeleter> contactDeleterProvider;

  public final Provider2<SyncUseCase> syncUseCaseProvider;

  public final Provider2<MultiChannelSender> multiChannelSenderProvider;

  public final Provider2<CallFeedRepository> callFeedRepositoryProvider;

  public final Provider2<BoardColumnProposalsUseCase> boardColumnProposalsUseCaseProvider;

  public final Provider2<ProposalSortRepository> proposalSortRepositoryProvider;

  public final Provider2<ContactMeetingCreatedDelegate> contactMeetingCreatedDelegateProvider;

  /**
   * Argument 26; the only provider typed by an interface imported from the purchases package.
   */
  public final Provider2<IBillingManager> billingManagerProvider;

  public final Provider2<ContactBoardStateMapper> contactBoardStateMapperProvider;

  /**
   * Argument 28; supplies a MoveContactsController, which newInstance receives as
   * moveContactToBoardColumnUseCase.
   */
  public final Provider2<MoveContactsController> moveContactToBoardColumnUseCaseProvider;

  public final Provider2<SyncLastCallsOnBoardUseCase> syncLastCallsOnBoardUseCaseProvider;

  public final Provider2<ContactEmailSender> contactEmailSenderProvider;

  public final Provider2<WorkspacePrefs> workspacePrefsProvider;

  /**
   * Argument 32; supplies a CallsStateHandler, which newInstance receives as
   * simultaneousCallsStateHandler.
   */
  public final Provider2<CallsStateHandler> simultaneousCallsStateHandlerProvider;

  public final Provider2<ArchiveStatusObserver> archiveStatusObserverProvider;

  /**
   * Argument 34, resolved in get after the archive status observer.
   */
  public final Provider2<SyncManager> syncManagerProvider;

  public final Provider2<WorkspaceMembersPresenter> workspaceMembersPresenterProvider;

  public final Provider2<TeamMemberUseCase> teamMemberUseCaseProvider;

  public final Provider2<PermissionsStore> permissionsStoreProvider;

  public final Provider2<AssignContactUseCase> assignContactUseCaseProvider;

  public final Provider2<FileUploadPresenter> fileUploadPresenterProvider;

  /**
   * Argument 40, resolved in get after the file upload presenter.
   */
  public final Provider2<SyncStatusManager> syncStatusManagerProvider;

  public final Provider2<ContactWorkspaceCopier> contactWorkspaceCopierProvider;

  /**
   * Argument 42, next to last in every argument list.
   */
  public final Provider2<DraggingState> draggingStateProvider;

  /**
   * Argument 43 and the last one; get asks this provider after all the others.
   */
  public final Provider2<PermissionWatcher> permissionWatcherProvider;

  /**
   * Only stores the 43 providers without calling any of them, so a dependency's own failure can
   * only appear later, in get. A null provider also goes unnoticed until get calls it and gets a
   * NullPointerException.
   */
  public BoardViewModelFactory(Provider2<Context> contextProvider,
      Provider2<ContactRepository> contactRepositoryProvider,
      Provider2<PriceProposalInteractor> priceProposalInteractorProvider,
      Provider2<PhoneNumberHelper> phoneNumberHelperProvider,
      Provider2<CallMessageRepository> callMessageRepositoryProvider,
      Provider2<EventTracker2> eventTrackerProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<ColumnDtoMapper> columnDtoMapperProvider,
      Provider2<BoardCsvExportIntentBuilder> boardCsvExportIntentBuilderProvider,
      Provider2<SettingsRepository> featureFlagsProvider,
      Provider2<DeleteCallUseCase> deleteCallUseCaseProvider,
      Provider2<ArchiveContactUseCase> contactDeletionCoordinatorProvider,
      Provider2<ContactSyncService> contactSyncServiceProvider,
      Provider2<BoardStartupHelper> boardStartupHelperProvider,
      Provider2<CallPermissionChecker> callPermissionCheckerProvider,
      Provider2<ContactRepository4> contactRepository4Provider,
      Provider2<ProposalShareIntentFactory> proposalShareIntentFactoryProvider,
      Provider2<PriceProposalRepository2> priceProposalRepositoryProvider,
      Provider2<ContactDeleter> contactDeleterProvider, Provider2<SyncUseCase> syncUseCaseProvider,
      Provider2<MultiChannelSender> multiChannelSenderProvider,
      Provider2<CallFeedRepository> callFeedRepositoryProvider,
      Provider2<BoardColumnProposalsUseCase> boardColumnProposalsUseCaseProvider,
      Provider2<ProposalSortRepository> proposalSortRepositoryProvider,
      Provider2<ContactMeetingCreatedDelegate> contactMeetingCreatedDelegateProvider,
      Provider2<IBillingManager> billingManagerProvider,
      Provider2<ContactBoardStateMapper> contactBoardStateMapperProvider,
      Provider2<MoveContactsController> moveContactToBoardColumnUseCaseProvider,
      Provider2<SyncLastCallsOnBoardUseCase> syncLastCallsOnBoardUseCaseProvider,
      Provider2<ContactEmailSender> contactEmailSenderProvider,
      Provider2<WorkspacePrefs> workspacePrefsProvider,
      Provider2<CallsStateHandler> simultaneousCallsStateHandlerProvider,
      Provider2<ArchiveStatusObserver> archiveStatusObserverProvider,
      Provider2<SyncManager> syncManagerProvider,
      Provider2<WorkspaceMembersPresenter> workspaceMembersPresenterProvider,
      Provider2<TeamMemberUseCase> teamMemberUseCaseProvider,
      Provider2<PermissionsStore> permissionsStoreProvider,
      Provider2<AssignContactUseCase> assignContactUseCaseProvider,
      Provider2<FileUploadPresenter> fileUploadPresenterProvider,
      Provider2<SyncStatusManager> syncStatusManagerProvider,
      Provider2<ContactWorkspaceCopier> contactWorkspaceCopierProvider,
      Provider2<DraggingState> draggingStateProvider,
      Provider2<PermissionWatcher> permissionWatcherProvider) {
    this.contextProvider = contextProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.priceProposalInteractorProvider = priceProposalInteractorProvider;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
    this.callMessageRepositoryProvider = callMessageRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.columnDtoMapperProvider = columnDtoMapperProvider;
    this.boardCsvExportIntentBuilderProvider = boardCsvExportIntentBuilderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.deleteCallUseCaseProvider = deleteCallUseCaseProvider;
    this.contactDeletionCoordinatorProvider = contactDeletionCoordinatorProvider;
    this.contactSyncServiceProvider = contactSyncServiceProvider;
    this.boardStartupHelperProvider = boardStartupHelperProvider;
    this.callPermissionCheckerProvider = callPermissionCheckerProvider;
    this.contactRepository4Provider = contactRepository4Provider;
    this.proposalShareIntentFactoryProvider = proposalShareIntentFactoryProvider;
    this.priceProposalRepositoryProvider = priceProposalRepositoryProvider;
    this.contactDeleterProvider = contactDeleterProvider;
    this.syncUseCaseProvider = syncUseCaseProvider;
    this.multiChannelSenderProvider = multiChannelSenderProvider;
    this.callFeedRepositoryProvider = callFeedRepositoryProvider;
    this.boardColumnProposalsUseCaseProvider = boardColumnProposalsUseCaseProvider;
    this.proposalSortRepositoryProvider = proposalSortRepositoryProvider;
    this.contactMeetingCreatedDelegateProvider = contactMeetingCreatedDelegateProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.contactBoardStateMapperProvider = contactBoardStateMapperProvider;
    this.moveContactToBoardColumnUseCaseProvider = moveContactToBoardColumnUseCaseProvider;
    this.syncLastCallsOnBoardUseCaseProvider = syncLastCallsOnBoardUseCaseProvider;
    this.contactEmailSenderProvider = contactEmailSenderProvider;
    this.workspacePrefsProvider = workspacePrefsProvider;
    this.simultaneousCallsStateHandlerProvider = simultaneousCallsStateHandlerProvider;
    this.archiveStatusObserverProvider = archiveStatusObserverProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.workspaceMembersPresenterProvider = workspaceMembersPresenterProvider;
    this.teamMemberUseCaseProvider = teamMemberUseCaseProvider;
    this.permissionsStoreProvider = permissionsStoreProvider;
    this.assignContactUseCaseProvider = assignContactUseCaseProvider;
    this.fileUploadPresenterProvider = fileUploadPresenterProvider;
    this.syncStatusManagerProvider = syncStatusManagerProvider;
    this.contactWorkspaceCopierProvider = contactWorkspaceCopierProvider;
    this.draggingStateProvider = draggingStateProvider;
    this.permissionWatcherProvider = permissionWatcherProvider;
  }

  /**
   * Static entry that does the same as the constructor. Its parameter list must stay in the same
   * order because it forwards each argument by position.
   */
  public static BoardViewModelFactory create(Provider2<Context> contextProvider,
      Provider2<ContactRepository> contactRepositoryProvider,
      Provider2<PriceProposalInteractor> priceProposalInteractorProvider,
      Provider2<PhoneNumberHelper> phoneNumberHelperProvider,
      Provider2<CallMessageRepository> callMessageRepositoryProvider,
      Provider2<EventTracker2> eventTrackerProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<ColumnDtoMapper> columnDtoMapperProvider,
      Provider2<BoardCsvExportIntentBuilder> boardCsvExportIntentBuilderProvider,
      Provider2<SettingsRepository> featureFlagsProvider,
      Provider2<DeleteCallUseCase> deleteCallUseCaseProvider,
      Provider2<ArchiveContactUseCase> contactDeletionCoordinatorProvider,
      Provider2<ContactSyncService> contactSyncServiceProvider,
      Provider2<BoardStartupHelper> boardStartupHelperProvider,
      Provider2<CallPermissionChecker> callPermissionCheckerProvider,
      Provider2<ContactRepository4> contactRepository4Provider,
      Provider2<ProposalShareIntentFactory> proposalShareIntentFactoryProvider,
      Provider2<PriceProposalRepository2> priceProposalRepositoryProvider,
      Provider2<ContactDeleter> contactDeleterProvider, Provider2<SyncUseCase> syncUseCaseProvider,
      Provider2<MultiChannelSender> multiChannelSenderProvider,
      Provider2<CallFeedRepository> callFeedRepositoryProvider,
      Provider2<BoardColumnProposalsUseCase> boardColumnProposalsUseCaseProvider,
      Provider2<ProposalSortRepository> proposalSortRepositoryProvider,
      Provider2<ContactMeetingCreatedDelegate> contactMeetingCreatedDelegateProvider,
      Provider2<IBillingManager> billingManagerProvider,
      Provider2<ContactBoardStateMapper> contactBoardStateMapperProvider,
      Provider2<MoveContactsController> moveContactToBoardColumnUseCaseProvider,
      Provider2<SyncLastCallsOnBoardUseCase> syncLastCallsOnBoardUseCaseProvider,
      Provider2<ContactEmailSender> contactEmailSenderProvider,
      Provider2<WorkspacePrefs> workspacePrefsProvider,
      Provider2<CallsStateHandler> simultaneousCallsStateHandlerProvider,
      Provider2<ArchiveStatusObserver> archiveStatusObserverProvider,
      Provider2<SyncManager> syncManagerProvider,
      Provider2<WorkspaceMembersPresenter> workspaceMembersPresenterProvider,
      Provider2<TeamMemberUseCase> teamMemberUseCaseProvider,
      Provider2<PermissionsStore> permissionsStoreProvider,
      Provider2<AssignContactUseCase> assignContactUseCaseProvider,
      Provider2<FileUploadPresenter> fileUploadPresenterProvider,
      Provider2<SyncStatusManager> syncStatusManagerProvider,
      Provider2<ContactWorkspaceCopier> contactWorkspaceCopierProvider,
      Provider2<DraggingState> draggingStateProvider,
      Provider2<PermissionWatcher> permissionWatcherProvider) {
    return new BoardViewModelFactory(contextProvider, contactRepositoryProvider, priceProposalInteractorProvider, phoneNumberHelperProvider, callMessageRepositoryProvider, eventTrackerProvider, userSessionStorageProvider, columnDtoMapperProvider, boardCsvExportIntentBuilderProvider, featureFlagsProvider, deleteCallUseCaseProvider, contactDeletionCoordinatorProvider, contactSyncServiceProvider, boardStartupHelperProvider, callPermissionCheckerProvider, contactRepository4Provider, proposalShareIntentFactoryProvider, priceProposalRepositoryProvider, contactDeleterProvider, syncUseCaseProvider, multiChannelSenderProvider, callFeedRepositoryProvider, boardColumnProposalsUseCaseProvider, proposalSortRepositoryProvider, contactMeetingCreatedDelegateProvider, billingManagerProvider, contactBoardStateMapperProvider, moveContactToBoardColumnUseCaseProvider, syncLastCallsOnBoardUseCaseProvider, contactEmailSenderProvider, workspacePrefsProvider, simultaneousCallsStateHandlerProvider, archiveStatusObserverProvider, syncManagerProvider, workspaceMembersPresenterProvider, teamMemberUseCaseProvider, permissionsStoreProvider, assignContactUseCaseProvider, fileUploadPresenterProvider, syncStatusManagerProvider, contactWorkspaceCopierProvider, draggingStateProvider, permissionWatcherProvider);
  }

  /**
   * Takes plain values instead of providers, so callers can build a view model without any
   * provider. The order must match BoardViewModel's constructor; the compiler flags a swap only
   * where the two types are not assignable to each other.
   */
  public static BoardViewModel newInstance(Context context, ContactRepository contactRepository,
      PriceProposalInteractor priceProposalInteractor, PhoneNumberHelper phoneNumberHelper,
      CallMessageRepository callMessageRepository, EventTracker2 eventTracker, UserSessionStorage userSessionStorage,
      ColumnDtoMapper columnDtoMapper, BoardCsvExportIntentBuilder boardCsvExportIntentBuilder,
      SettingsRepository featureFlags, DeleteCallUseCase deleteCallUseCase,
      ArchiveContactUseCase contactDeletionCoordinator, ContactSyncService contactSyncService,
      BoardStartupHelper boardStartupHelper, CallPermissionChecker callPermissionChecker,
      ContactRepository4 contactRepository4, ProposalShareIntentFactory proposalShareIntentFactory,
      PriceProposalRepository2 priceProposalRepository, ContactDeleter contactDeleter, SyncUseCase syncUseCase,
      MultiChannelSender multiChannelSender, CallFeedRepository callFeedRepository,
      BoardColumnProposalsUseCase boardColumnProposalsUseCase, ProposalSortRepository proposalSortRepository,
      ContactMeetingCreatedDelegate contactMeetingCreatedDelegate, IBillingManager billingManager,
      ContactBoardStateMapper contactBoardStateMapper, MoveContactsController moveContactToBoardColumnUseCase,
      SyncLastCallsOnBoardUseCase syncLastCallsOnBoardUseCase, ContactEmailSender contactEmailSender,
      WorkspacePrefs workspacePrefs, CallsStateHandler simultaneousCallsStateHandler,
      ArchiveStatusObserver archiveStatusObserver, SyncManager syncManager,
      WorkspaceMembersPresenter workspaceMembersPresenter, TeamMemberUseCase teamMemberUseCase,
      PermissionsStore permissionsStore, AssignContactUseCase assignContactUseCase,
      FileUploadPresenter fileUploadPresenter, SyncStatusManager syncStatusManager,
      ContactWorkspaceCopier contactWorkspaceCopier, DraggingState draggingState,
      PermissionWatcher permissionWatcher) {
    // Each argument goes through unchanged; this factory adds no defaults, wrapping or null
    // checks.
    return new BoardViewModel(context, contactRepository, priceProposalInteractor, phoneNumberHelper, callMessageRepository, eventTracker, userSessionStorage, columnDtoMapper, boardCsvExportIntentBuilder, featureFlags, deleteCallUseCase, contactDeletionCoordinator, contactSyncService, boardStartupHelper, callPermissionChecker, contactRepository4, proposalShareIntentFactory, priceProposalRepository, contactDeleter, syncUseCase, multiChannelSender, callFeedRepository, boardColumnProposalsUseCase, proposalSortRepository, contactMeetingCreatedDelegate, billingManager, contactBoardStateMapper, moveContactToBoardColumnUseCase, syncLastCallsOnBoardUseCase, contactEmailSender, workspacePrefs, simultaneousCallsStateHandler, archiveStatusObserver, syncManager, workspaceMembersPresenter, teamMemberUseCase, permissionsStore, assignContactUseCase, fileUploadPresenter, syncStatusManager, contactWorkspaceCopier, draggingState, permissionWatcher);
  }

  @Override
  public BoardViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from
    // context to permission watcher. If any provider throws, the rest are never asked and no view
    // model is built.
    return newInstance(contextProvider.get(), contactRepositoryProvider.get(), priceProposalInteractorProvider.get(), phoneNumberHelperProvider.get(), callMessageRepositoryProvider.get(), eventTrackerProvider.get(), userSessionStorageProvider.get(), columnDtoMapperProvider.get(), boardCsvExportIntentBuilderProvider.get(), featureFlagsProvider.get(), deleteCallUseCaseProvider.get(), contactDeletionCoordinatorProvider.get(), contactSyncServiceProvider.get(), boardStartupHelperProvider.get(), callPermissionCheckerProvider.get(), contactRepository4Provider.get(), proposalShareIntentFactoryProvider.get(), priceProposalRepositoryProvider.get(), contactDeleterProvider.get(), syncUseCaseProvider.get(), multiChannelSenderProvider.get(), callFeedRepositoryProvider.get(), boardColumnProposalsUseCaseProvider.get(), proposalSortRepositoryProvider.get(), contactMeetingCreatedDelegateProvider.get(), billingManagerProvider.get(), contactBoardStateMapperProvider.get(), moveContactToBoardColumnUseCaseProvider.get(), syncLastCallsOnBoardUseCaseProvider.get(), contactEmailSenderProvider.get(), workspacePrefsProvider.get(), simultaneousCallsStateHandlerProvider.get(), archiveStatusObserverProvider.get(), syncManagerProvider.get(), workspaceMembersPresenterProvider.get(), teamMemberUseCaseProvider.get(), permissionsStoreProvider.get(), assignContactUseCaseProvider.get(), fileUploadPresenterProvider.get(), syncStatusManagerProvider.get(), contactWorkspaceCopierProvider.get(), draggingStateProvider.get(), permissionWatcherProvider.get());
  }
}
