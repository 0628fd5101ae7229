package ai.sync.calls;

import unnamed.FilePreviewController;
import unnamed.FileDownloadManager;
import unnamed.OpenWithUseCase;
import unnamed.FileRemoteUrlFetcher;
import unnamed.FileRemoteUrlFetcher2;
import unnamed.FileRemoteUrlFetcherMembersInjector;
import unnamed.FileUrlMetadataLoader;
import unnamed.MetadataFetcher;
import unnamed.MetadataFetcherInjector;
import unnamed.GetFileDownloadLinkUseCase;
import unnamed.MediaPreviewDispatcher;
import unnamed.MediaPreviewDispatcherFactory;
import unnamed.FileSizeFormatter;
import unnamed.ThumbnailImageLoader;
import unnamed.FileImageLoader;
import unnamed.ThumbnailLoader;
import unnamed.PdfThumbnailLoader;
import unnamed.PreviewImageLoader;
import unnamed.GlideImageLoader;
import unnamed.FileDownloadLinkFactory;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase;
import unnamed.CallInfoArgs;
import unnamed.ContactLinkChanges;
import unnamed.ContactLink;
import unnamed.CallInfoViewModel;
import unnamed.AnalyticsTracker2;
import unnamed.BusinessCardNavigator;
import unnamed.BusinessCardShareNavigator2;
import unnamed.ActivitySmsLauncher;
import unnamed.ContactMeetingCreatedDelegate;
import ai.sync.calls.similarcontacts.SimilarContactDetailsActivity;
import ai.sync.calls.calls.feed.FeedFragment;
import ai.sync.calls.calls.feed.FeedViewModel;
import unnamed.ColumnMoveHandler;
import unnamed.ContactLookupRepository;
import unnamed.CallerApi;
import unnamed.CallerContactMapper;
import ai.sync.calls.common.data.caller.remote.RemoteCallerInfoRepository;
import unnamed.ArchiveSnackbarHelper;
import unnamed.FragmentSmsNavigator;
import unnamed.BusinessCardShareNavigator;
import unnamed.CallListRepository;
import unnamed.BoardStartupHelper;
import unnamed.CounterHandle;
import unnamed.MultiChannelSender;
import unnamed.CallsStateHandler;
import unnamed.StateHolder2;
import unnamed.ContactNavigator2;
import unnamed.NavigationDelegate;
import unnamed.DrawerOpener;
import unnamed.DialogLauncher;
import unnamed.TagLimiter;
import unnamed.TaskViewStateAdapter;
import ai.sync.calls.businesscard.feature.share.ShareBusinessCardHandler;
import ai.sync.calls.calls.sync.RestoreStateStore;
import ai.sync.calls.main.CallFragment;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity;
import ai.sync.calls.activity.welcome.WelcomeActivity;
import ai.sync.calls.welcome.login.MicrosoftAuth;
import ai.sync.calls.stream.workspace.member.ui.TeamMembersFragment;
import ai.sync.calls.stream.workspace.member.ui.TeamMembersViewModel;
import ai.sync.calls.phonebook.ExportContactsScheduler;
import ai.sync.fullreport.common.di.ICommonResources;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.rxjava3.RxWorker;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import unnamed.AnalyticsLogger4;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsTracker3;
import unnamed.AppDependencies;
import unnamed.AppDisposable;
import unnamed.AppPreferences;
import unnamed.AppsFlyerAnalytics;
import unnamed.BackupScheduler;
import unnamed.BillingRepository;
import unnamed.CallerColorsProvider;
import unnamed.ConfigurationChangeHandler;
import unnamed.ContactListView;
import unnamed.DebugPurchasesSettings;
import unnamed.EventPayload;
import unnamed.EventTracker2;
import unnamed.FeatureToggle;
import unnamed.FragmentAttacher;
import unnamed.GlobalSyncTrigger;
import unnamed.GoogleSignInManager;
import unnamed.GsonJsonCodec;
import unnamed.IntegrityCheckScheduler;
import unnamed.IssueEventListener;
import unnamed.LanguagePreferences;
import unnamed.LayoutDirectionProvider;
import unnamed.LocaleProvider;
import unnamed.MainActivityModule;
import unnamed.MainViewModel;
import unnamed.PermissionWatcher;
import unnamed.PermissionsStore;
import unnamed.PrefsCache;
import unnamed.Provider3;
import unnamed.ProvidersModule;
import unnamed.PurchaseManager;
import unnamed.RemoteConfigLoader;
import unnamed.SdkConfigStore;
import unnamed.Stateful;
import unnamed.Storage;
import unnamed.StorageProvider;
import unnamed.SyncManager;
import unnamed.SyncUseCase;
import unnamed.TokenStore;
import unnamed.TrueTimeProvider;
import unnamed.UserSessionStorage;
import unnamed.UxCamAnalytics;
import unnamed.WorkspacePrefs;
import unnamed.MenuFragment;
import unnamed.BusinessCardViewModel;
import unnamed.ViewModelFactory;
import unnamed.MainNavigatorImpl;
import unnamed.SyncAiNavigator;
import unnamed.RxPermissions;
import ai.sync.calls.purchase.ui.PurchaseNavigator;
import androidx.lifecycle.ViewModelProvider;
import ai.sync.calls.assistant.SmsScheduler2;
import ai.sync.calls.assistant.SmsScheduler;
import ai.sync.calls.billing.SubscriptionBilling;
import ai.sync.calls.billing.ui.NoteLauncher;
import ai.sync.calls.billing.ui.PriceProposalLauncher;
import ai.sync.calls.billing.ui.TaskLauncher;
import ai.sync.calls.billing.view.SubscriptionLimitsView;
import ai.sync.calls.board.view.SearchToolbarView;
import ai.sync.calls.contacts.feature.permission.view.GiveCallLogPermissionView;
import ai.sync.calls.contacts.feature.permission.view.GiveContactsPermissionActivityListItemView;
import ai.sync.calls.contacts.feature.permission.view.GiveContactsPermissionListItemView;
import ai.sync.calls.contacts.feature.permission.view.GiveContactsPermissionView;
import ai.sync.calls.contacts.feature.permission.view.GiveNotificationsPermissionView;
import ai.sync.calls.calls.data.AppDatabase;
import ai.sync.calls.common.analytics.develop.IntegrityCheckWorker;
import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter;
import ai.sync.calls.common.data.contacts.local.LocalContactRepository;
import ai.sync.calls.common.domain.settings.UserSettings;
import ai.sync.calls.common.helper.ZendeskHelper;
import ai.sync.calls.file.feature.download.FileDownloader;
import ai.sync.calls.file.feature.upload.FileUploader;
import ai.sync.calls.file.feature.upload.UploadErrorHandler;
import ai.sync.calls.globalsync.sync.PersonalNoteSynchronizer;
import ai.sync.calls.menu.domain.LogoutUseCase;
import ai.sync.calls.menu.settings.data.SimCardStateConverter;
import ai.sync.calls.menu.settings.domain.DownLoadSettingsWorker;
import ai.sync.calls.menu.settings.domain.UploadSettingsWorker;
import ai.sync.calls.notifications_history.data.OnClickBroadcastReceiver;
import ai.sync.calls.phonebook.ContactBatchBuilder;
import ai.sync.calls.phonebook.DeviceContactSaver;
import ai.sync.calls.phonebook.ExportContactsToPhoneBookUseCase;
import ai.sync.calls.phonebook.InsertContactUseCase;
import ai.sync.calls.phonebook.SystemContactsAccountConverter;
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder;
import ai.sync.calls.stream.workspace.data.TeamMemberMapper;
import ai.sync.calls.stream.workspace.data.TeamMemberRepository;
import ai.sync.calls.stream.workspace.data.TeamMemberSyncer;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import ai.sync.calls.task.ui.reminder.IReminderManager;
import ai.sync.calls.task.ui.reminder.ReminderManager;
import ai.sync.calls.task.ui.reminder.ReminderNotification;
import ai.sync.calls.task.ui.reminder.ReminderNotificationSoundUriProvider;
import ai.sync.calls.welcome.login.notification.LoginNotificationHandler;
import ai.sync.fullreport.purchases.IBillingManager;
import unnamed.AccountApi;
import unnamed.AccountSettingsApi;
import unnamed.AccountMapper;
import unnamed.BoardItemMapper;
import unnamed.AssignContactUseCase;
import unnamed.AssistantMessageUseCase;
import unnamed.RelativeDateFormatter;
import unnamed.RemoteTaskRepository;
import unnamed.TaskUseCase;
import unnamed.BusinessCardStateProvider;
import unnamed.AccountStorageRepository;
import unnamed.AccountSwitchGuard;
import unnamed.ActiveContactLink;
import unnamed.AlarmScheduler;
import unnamed.AmazonImageUploader;
import unnamed.AmazonUploader;
import unnamed.AnalyticsTracker4;
import unnamed.AppStatsCounter;
import unnamed.AssistantDisableCallerDao2;
import unnamed.AssistantDisableCallerRepository;
import unnamed.AuthTokenProvider;
import unnamed.BaseListProvider;
import unnamed.BillingPurchasesApi;
import unnamed.BlockNotifier;
import unnamed.BoardApi2;
import unnamed.BoardApi;
import unnamed.BoardColumnDaoImpl;
import unnamed.BoardColumnSync;
import unnamed.BoardCountService;
import unnamed.BoardItemDao;
import unnamed.BoardItemDaoImpl;
import unnamed.BoardItemNetworkRepository;
import unnamed.BoardItemStorageRepository;
import unnamed.BoardOrderMapper;
import unnamed.BoardOrderNetworkRepository;
import unnamed.BoardOrderRepository;
import unnamed.BoardOrderStorageRepository;
import unnamed.BoardProposalSortDao;
import unnamed.BoardProposalSortMapper;
import unnamed.BoardRepository;
import unnamed.BoardSyncApi;
import unnamed.BusinessCardDisableCallerDao;
import unnamed.BusinessCardMessageDao;
import unnamed.BusinessCardMessageRepository2;
import unnamed.BusinessCardNotifier;
import unnamed.BusinessCardRepository2;
import unnamed.CallEntityMapper;
import unnamed.CallInfoConverter2;
import unnamed.CallInfoDao;
import unnamed.CallLogManager;
import unnamed.CallLogRepository;
import unnamed.CallMessageRepository;
import unnamed.CallNetworkRepository;
import unnamed.CallPermissionChecker;
import unnamed.CallRecordMapper;
import unnamed.CallRepository2;
import unnamed.CallRepositoryImpl;
import unnamed.CallSettingsMapper;
import unnamed.CallStateRegistrar;
import unnamed.CallStorageRepository;
import unnamed.CallerContactsSaver;
import unnamed.CallsDataSource;
import unnamed.CardsHost;
import unnamed.CheckBoardOrderUseCase;
import unnamed.CheckOrderUseCase;
import unnamed.ClearUserDataRepositoryImpl;
import unnamed.ClearUserDataUseCase;
import unnamed.ClientChangesSyncUseCase;
import unnamed.CollabBoardColumnDao;
import unnamed.CollabBoardDao;
import unnamed.CollabBoardItemDao;
import unnamed.CollabBoardRepository;
import unnamed.CollabFileDao;
import unnamed.CollabTagBoardColumnDao;
import unnamed.CollabTagBoardDao;
import unnamed.CollabTagBoardItemDao;
import unnamed.CollabUpgradeNotifier;
import unnamed.ColumnEntityMapper;
import unnamed.CompletableSchedulers;
import unnamed.ContactActionRouter2;
import unnamed.ContactAddressDao2;
import unnamed.ContactAddressDao;
import unnamed.ContactApi;
import unnamed.ContactCallInfoLoader;
import unnamed.ContactCopyUseCase;
import unnamed.ContactDao;
import unnamed.ContactDeleter2;
import unnamed.ContactEmailDao;
import unnamed.ContactEmailRepository;
import unnamed.ContactGroupSyncer;
import unnamed.ContactGroupsReader;
import unnamed.ContactImporter;
import unnamed.ContactInfoUseCase;
import unnamed.ContactIntegrityChecker;
import unnamed.ContactLinkRepository;
import unnamed.ContactListMapper;
import unnamed.ContactLocalStore;
import unnamed.ContactLookup2;
import unnamed.ContactLookup3;
import unnamed.ContactManager;
import unnamed.ContactMapper2;
import unnamed.ContactModelMapper;
import unnamed.ContactNetworkRepository;
import unnamed.ContactNoteDao2;
import unnamed.ContactNoteDao;
import unnamed.ContactNoteNetworkRepository;
import unnamed.ContactNoteRepository;
import unnamed.ContactNoteRepositoryImpl;
import unnamed.ContactNoteStorageRepository;
import unnamed.ContactNumberDao;
import unnamed.ContactPhoneRemover;
import unnamed.ContactPhoneStore;
import unnamed.ContactRepository2;
import unnamed.ContactRepository3;
import unnamed.ContactRepository4;
import unnamed.ContactSnapshotMapper;
import unnamed.ContactStorage;
import unnamed.ContactSyncHelper;
import unnamed.ContactSyncMapper2;
import unnamed.ContactSyncMapper;
import unnamed.ContactSyncService;
import unnamed.ContactTagRepository;
import unnamed.ContactTagsManager;
import unnamed.ContactUrlDao;
import unnamed.ContactWorkspaceCopier;
import unnamed.ContactsPermissionHelper;
import unnamed.ContactsRepository;
import unnamed.CurrentActivityTracker;
import unnamed.CustomFieldDao2;
import unnamed.CustomFieldNetworkRepository;
import unnamed.CustomFieldRepository;
import unnamed.CustomFieldValueConverter;
import unnamed.CustomFieldValueDao;
import unnamed.CustomFieldValueMapper;
import unnamed.CustomFieldValueNetworkRepository;
import unnamed.CustomFieldValueRepositoryImpl;
import unnamed.CustomFieldValuesApi;
import unnamed.CustomerIoPushHandler;
import unnamed.DatabaseModule;
import unnamed.DeferredInitializer;
import unnamed.DeleteCallUseCase;
import unnamed.DependencyModule;
import unnamed.DeviceContactDisableDao;
import unnamed.DeviceContactMapper;
import unnamed.DeviceContactSearchMatcher;
import unnamed.DeviceContactsLoader;
import unnamed.DeviceContactsRepository;
import unnamed.DisabledContactsStore;
import unnamed.DocumentLoader;
import unnamed.DownloadCallback;
import unnamed.DraggingState;
import unnamed.EmailConfirmationApi;
import unnamed.EmailSignInUseCase;
import unnamed.EnrichmentDao;
import unnamed.EntityFileMapper;
import unnamed.EntityProposalMapper;
import unnamed.ErrorNotifier;
import unnamed.EventHandler;
import unnamed.ExecutorHolder;
import unnamed.ExecutorProvider2;
import unnamed.FieldListMapper;
import unnamed.FileApi;
import unnamed.FileDownloadLinkDao;
import unnamed.FileManager2;
import unnamed.FileMapper2;
import unnamed.FileMapper;
import unnamed.FileNetworkRepository;
import unnamed.FileRepository3;
import unnamed.FileRepository;
import unnamed.FileRepositoryImpl;
import unnamed.FileStorageRepository;
import unnamed.FileUploadStatusDao;
import unnamed.FileUploadStatusMapper;
import unnamed.FilterMemberRepository;
import unnamed.GroupMapper;
import unnamed.HasMeetingsContactUuidDao;
import unnamed.HasMeetingsRepository;
import unnamed.ImageSizeReducer;
import unnamed.ImageUploader;
import unnamed.InvoiceConverter;
import unnamed.ItemListHolder;
import unnamed.ItemMapper;
import unnamed.LaunchCountModule;
import unnamed.LocalSettingsStore;
import unnamed.LocaleChanger;
import unnamed.LoginCounter;
import unnamed.LoginViewModel;
import unnamed.CongratulationsFragment;
import unnamed.PrivacyApproveFragment;
import unnamed.UpgradeFragment;
import ai.sync.calls.stream.migration.upgrade.UpgradeViewModel;
import ai.sync.calls.stream.migration.upgrade.UpgradeStateHolder;
import unnamed.GoogleLoginController;
import unnamed.ScreenNavigator;
import unnamed.WelcomeFragment;
import unnamed.PageOnboardingFragment;
import unnamed.DescriptionMeasurer;
import unnamed.MicrosoftAuthUseCase;
import unnamed.AppVersionProvider;
import unnamed.LoginNotifier;
import unnamed.LogoSyncRepository;
import unnamed.LogoutErrorHandler;
import unnamed.LogoutInterceptor;
import unnamed.LookupKeyRepository;
import unnamed.MainRouter;
import unnamed.MediaFileApi;
import unnamed.MemberRoleDao;
import unnamed.MessageRemoteSource;
import unnamed.MetadataManager;
import unnamed.MissedCallDao;
import unnamed.NetworkModule;
import unnamed.NoteApi;
import unnamed.NoteEntityMapper;
import unnamed.NoteMapper4;
import unnamed.NotificationController;
import unnamed.NotificationDao;
import unnamed.NotificationFactory;
import unnamed.NotificationIntentFactory;
import unnamed.NotificationMapper;
import unnamed.NotificationRepository;
import unnamed.NotificationRingtoneController;
import unnamed.NotificationSender;
import unnamed.NotificationSyncRepository;
import unnamed.PermissionState;
import unnamed.PersonalNoteApi;
import unnamed.PersonalNoteDao2;
import unnamed.PersonalNoteDao;
import unnamed.PersonalNoteRepository;
import unnamed.PersonalUpdatesDelegate;
import unnamed.PhoneNumberHelper;
import unnamed.PhoneSelectionStore;
import unnamed.PhoneStatusListener;
import unnamed.PhoneStatusSource;
import unnamed.PrefsCounter;
import unnamed.PriceProposalApi2;
import unnamed.PriceProposalApi;
import unnamed.PriceProposalDao;
import unnamed.PriceProposalMapper3;
import unnamed.PriceProposalNetworkRepository;
import unnamed.PriceProposalRepository2;
import unnamed.PriceProposalRepository3;
import unnamed.PriceProposalRepository;
import unnamed.PriceProposalRepositoryImpl;
import unnamed.PriceProposalSettingsRepository;
import unnamed.PriceProposalSettingsStorage;
import unnamed.PriceProposalStorageRepository;
import unnamed.ProductId;
import unnamed.ProfileProvider;
import unnamed.ProformaInvoiceDao;
import unnamed.ProformaInvoiceMapper3;
import unnamed.ProformaInvoiceMapper;
import unnamed.ProformaInvoiceRepositoryImpl;
import unnamed.ProformaInvoiceStorage;
import unnamed.PromoStateHandler;
import unnamed.ProposalFilter2;
import unnamed.ProposalLogoSyncer;
import unnamed.ProposalSettingsApi;
import unnamed.ProposalSettingsForWorkspaceDao;
import unnamed.ProposalSettingsMapper2;
import unnamed.Provider2;
import unnamed.PurchasesGateway;
import unnamed.PurchasesManager;
import unnamed.PurchasesMapper;
import unnamed.PurchasesRepository;
import unnamed.RatingPromptPolicy;
import unnamed.ReminderRepository;
import unnamed.RemoveContactUseCase;
import unnamed.ReportActions;
import unnamed.RepositoryFactory3;
import unnamed.RestoreManager;
import unnamed.S3UploadService;
import unnamed.SaveContactsUseCase;
import unnamed.ServerUpdatesSyncUseCase;
import unnamed.SettingsGatewayAdapter;
import unnamed.SettingsMapper;
import unnamed.SettingsRepository;
import unnamed.SettingsSyncUseCase;
import unnamed.SimCardManager;
import unnamed.SimStateMonitor;
import unnamed.SmsAssistantAdapter;
import unnamed.SmsMessageSource;
import unnamed.SmsPresenter;
import unnamed.SmsSendTimeDao;
import unnamed.SmsSendTimeRepository;
import unnamed.SmsSender;
import unnamed.SmsStatusByUuidListener;
import unnamed.SmsStatusNotifier;
import unnamed.SmsStatusRepository;
import unnamed.SnapshotListener;
import unnamed.Startable;
import unnamed.StartupChecks;
import unnamed.SubscriptionMapper;
import unnamed.SyncEntityErrorHandler;
import unnamed.SyncErrorRouter;
import unnamed.SyncLastCallsOnBoardUseCase;
import unnamed.SyncNetworkCoordinator;
import unnamed.SyncRepositoryRouter;
import unnamed.SyncStatusManager;
import unnamed.SyncUpdatesApi;
import unnamed.RemoveRelatedContactEntitiesUseCase;
import unnamed.TagBoardApi;
import unnamed.TagBoardMapper;
import unnamed.CallApi;
import unnamed.ContactSyncer;
import unnamed.ExtendedDataValidator;
import unnamed.ContactDuplicateChecker;
import unnamed.ContactNoteMapper4;
import unnamed.DeleteFileUseCase;
import unnamed.NotificationsApi;
import unnamed.NotificationsNetworkRepository;
import unnamed.TagBoardRepository;
import unnamed.TagBoardColumnNetworkRepository;
import unnamed.TagBoardColumnRepository;
import unnamed.TagBoardItemStorageRepository;
import unnamed.TagBoardOrderNetworkRepository;
import unnamed.TagBoardSynchronizer;
import unnamed.TagContactRepository;
import unnamed.TagRepository;
import unnamed.TagTypeDaoImpl;
import unnamed.TagTypeRepository;
import unnamed.TaskApi;
import unnamed.TaskDao;
import unnamed.TaskLocalRepository;
import unnamed.TaskMapper3;
import unnamed.TaskRepository;
import unnamed.TaskRepositoryImpl;
import unnamed.TaskStorageRepository;
import unnamed.TeamMemberDao;
import unnamed.TeamMemberRestorer;
import unnamed.TeamMemberUseCase;
import unnamed.TokenStorage;
import unnamed.UpdateCountStore;
import unnamed.UpdatesRouter;
import unnamed.UploadApi;
import unnamed.UploadApi2;
import unnamed.CustomFieldMapper2;
import unnamed.CustomFieldValueMapper2;
import unnamed.UserProfileProvider;
import unnamed.WhatsUpRepository;
import unnamed.WorkspaceApi;
import unnamed.WorkspaceDataSync;
import unnamed.WorkspaceMapper2;
import unnamed.WorkspaceMapper;
import unnamed.WorkspaceService;
import unnamed.WorkspaceSettingsRepository;
import unnamed.WorkspaceStorageRepository;
import unnamed.WorkspaceTokenStore;
import unnamed.WorkspaceUpdatesDelegate;
import unnamed.CollabBoardMapper;
import unnamed.CollabBoardMapper2;
import unnamed.CollabBoardIdRepository;
import unnamed.UserAttributes;
import unnamed.BoardMapper;
import unnamed.EntityMapper;
import unnamed.PushTokenManager;
import unnamed.SyncLocalCallsUseCase;
import unnamed.AddressBookContactsProvider;
import unnamed.SelectedPhoneRepository;
import unnamed.UploadProgressBus;
import unnamed.SignInRepository;
import unnamed.BusinessCardLocalRepository;
import unnamed.WorkspaceSettingsStore;
import unnamed.CollabBoardItemMapper;
import unnamed.TaskApi2;
import unnamed.AddTeamMembersUseCase;
import unnamed.BoardColumnNetworkRepository;
import unnamed.TagBoardItemNetworkRepository;
import unnamed.WorkspaceNetworkRepository;
import unnamed.BoardColumnStorageRepository;
import unnamed.CustomFieldStorageRepository;
import unnamed.UpdateContactCallerInfoUseCase;
import unnamed.CheckTagOrderUseCase;
import unnamed.ContactTagRepositoryImpl;
import unnamed.StateRelay;
import unnamed.PriceProposalInteractor;
import unnamed.ContactDisplayFormatter;
import unnamed.CollabBoardUseCase;
import unnamed.ArchiveContactUseCase;
import unnamed.MoveContactsController;
import unnamed.BusinessCardDelegate;
import unnamed.ContactSorter;
import unnamed.LetterFirstComparator;
import unnamed.GetMoveStateUseCase;
import unnamed.ContactBoardStateMapper;
import unnamed.ContactTitleResolver;
import unnamed.EnabledChecker;
import unnamed.WorkspaceChecker;
import unnamed.BottomPickMemberFragment;
import unnamed.FillWorkspaceFragment;
import unnamed.FillWorkspaceViewModel;
import unnamed.TagListFragment;
import unnamed.TagListViewModel;
import unnamed.TagFactory;
import unnamed.WorkspaceMembersPresenter;
import unnamed.TagDialogController;
import unnamed.PickSeveralMemberDialogLauncher;

/**
 * AppComponent as Dagger generates it (fastInit form: one SwitchingProvider per binding), written by
 * hand because the tree has no annotation processing. Every binding is created once, on first use,
 * through ProvidersModule or the class's constructor. Initialising an App fills its deps with
 * [AppDependenciesImpl], which hands out these objects; the scoped and alternate components share
 * the same bindings.
 */
public final class DaggerAppComponent implements AppComponent {
  private final ProvidersModule providersModule;

  private final DatabaseModule databaseModule = new DatabaseModule();

  private final NetworkModule networkModule = new NetworkModule();

  private final DependencyModule dependencyModule = new DependencyModule();

  private final LaunchCountModule launchCountModule = new LaunchCountModule();

  private final RepositoryFactory3 repositoryFactory3 = new RepositoryFactory3();

  private final DaggerAppComponent appComponent = this;

  private Provider<App> provideAppProvider;

  private Provider<Context> provideAppContextProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

  private Provider<SharedPreferences> provideStateSharedPreferencesProvider;

  private Provider<PrefsCache> providePrefsCacheProvider;

  private Provider<WorkManager> provideWorkManagerProvider;

  private Provider<UserSessionStorage> provideUserSettingsProvider;

  private Provider<WorkspacePrefs> workspacePrefsProvider;

  private Provider<GlobalSyncTrigger> globalSyncTriggerProvider;

  private Provider<SyncUseCase> syncUseCaseProvider;

  private Provider<CallerColorsProvider> callerColorsProvider;

  private Provider<LanguagePreferences> languagePreferencesProvider;

  private Provider<RemoteConfigLoader> remoteConfigLoaderProvider;

  private Provider<ConfigurationChangeHandler> configurationChangeHandlerProvider;

  private Provider<TrueTimeProvider> trueTimeProvider;

  private Provider<RestoreStateStore> restoreStateStoreProvider;

  private Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<FeatureToggle> provideFeatureToggleProvider;

  private Provider<DebugPurchasesSettings> debugPurchasesSettingsProvider;

  private Provider<PurchaseManager> purchaseManagerProvider;

  private Provider<MainActivitySubcomponentFactory> mainActivitySubcomponentFactoryProvider;

  private Provider<AppDependencies> appDependenciesProvider;

  // The app's graph past the start: one provider per binding, each built once on first use.
  private Provider<SyncManager> syncManagerProvider;
  private Provider<ServerUpdatesSyncUseCase> serverUpdatesSyncUseCaseProvider;
  private Provider<SyncRepositoryRouter> createStorageRepositoriesProvider;
  private Provider<BoardItemStorageRepository> boardItemStorageRepositoryProvider;
  private Provider<CollabBoardRepository> collabBoardRepositoryProvider;
  private Provider<BoardItemDaoImpl> boardItemDaoImplProvider;
  private Provider<AppDatabase> createDatabaseProvider;
  private Provider<BoardProposalSortDao> provideBoardProposalSortDaoProvider;
  private Provider<BoardProposalSortMapper> boardProposalSortMapperProvider;
  private Provider<ContactDao> provideContactDaoProvider;
  private Provider<BoardOrderStorageRepository> boardOrderStorageRepositoryProvider;
  private Provider<BoardOrderMapper> boardOrderMapperProvider;
  private Provider<TagBoardColumnRepository> tagBoardColumnRepositoryProvider;
  private Provider<TagBoardItemStorageRepository> tagBoardItemStorageRepositoryProvider;
  private Provider<ProformaInvoiceMapper3> proformaInvoiceMapper3Provider;
  private Provider<BoardOrderRepository> boardOrderRepositoryProvider;
  private Provider<ColumnEntityMapper> columnEntityMapperProvider;
  private Provider<TaskStorageRepository> taskStorageRepositoryProvider;
  private Provider<TaskDao> provideTaskDaoProvider;
  private Provider<TaskMapper3> taskMapper3Provider;
  private Provider<ContactStorage> contactStorageProvider;
  private Provider<LocalContactRepository> localContactRepositoryProvider;
  private Provider<CollabTagBoardColumnDao> provideCollabTagBoardColumnDaoProvider;
  private Provider<ContactNumberDao> provideContactNumberDaoProvider;
  private Provider<ContactUrlDao> provideContactUrlDaoProvider;
  private Provider<ContactExtendedRemoteDataConverter> contactExtendedRemoteDataConverterProvider;
  private Provider<GsonJsonCodec> gsonJsonCodecProvider;
  private Provider<DeviceContactDisableDao> provideDeviceContactDisableDaoProvider;
  private Provider<ContactNoteDao> contactNoteDaoProvider;
  private Provider<ContactSyncMapper2> contactSyncMapper2Provider;
  private Provider<CollabFileDao> provideCollabFileDaoProvider;
  private Provider<InvoiceConverter> invoiceConverterProvider;
  private Provider<SaveContactsUseCase> saveContactsUseCaseProvider;
  private Provider<CallerContactsSaver> callerContactsSaverProvider;
  private Provider<ContactEmailRepository> provideContactEmailRepositoryProvider;
  private Provider<ContactAddressDao2> provideContactAddressDao2Provider;
  private Provider<ContactSyncMapper> contactSyncMapperProvider;
  private Provider<ContactMapper2> contactMapper2Provider;
  private Provider<PhoneNumberHelper> phoneNumberHelperProvider;
  private Provider<SimCardManager> simCardManagerProvider;
  // The call state the phone-state receiver, the call screening and the during-call service share.
  private final Provider<StateHolder2> callStateHolderProvider = DoubleCheck.provider((Provider<StateHolder2>) StateHolder2::new);
  // The floating caller views, shared by the during-call service and its views.
  private final Provider<com.google.android.libraries.places.api.net.PlacesClient> placesClientProvider = DoubleCheck.provider((Provider<com.google.android.libraries.places.api.net.PlacesClient>) this::placesClient);
  private com.google.android.libraries.places.api.net.PlacesClient placesClient() {
    return providersModule.providePlacesClient(provideAppContextProvider.get());
  }
  private final Provider<unnamed.FloatingViewsHolder> floatingViewsHolderProvider = DoubleCheck.provider((Provider<unnamed.FloatingViewsHolder>) () -> new unnamed.FloatingViewsHolder(phoneNumberHelperProvider.get()));
  private Provider<SettingsGatewayAdapter> settingsGatewayAdapterProvider;
  private Provider<LocalSettingsStore> localSettingsStoreProvider;
  private Provider<SystemContactsAccountConverter> systemContactsAccountConverterProvider;
  private Provider<AccountSettingsApi> accountSettingsApiProvider;
  private Provider<CustomFieldValuesApi> customFieldValuesApiProvider;
  private Provider<AssistantMessageUseCase> assistantMessageUseCaseProvider;
  private Provider<BusinessCardStateProvider> businessCardStateProviderProvider;
  private Provider<TaskUseCase> taskUseCaseProvider;
  private Provider<Retrofit> createRetrofitProvider;
  private Provider<OkHttpClient> createOkHttpClientProvider;
  private Provider<LogoutInterceptor> logoutInterceptorProvider;
  private Provider<LogoutUseCase> logoutUseCaseProvider;
  private Provider<AccountApi> accountApiProvider;
  private Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;
  private Provider<CallInfoDao> provideCallInfoDaoProvider;
  private Provider<ContactNoteDao2> provideContactNoteDao2Provider;
  private Provider<PersonalNoteDao2> providePersonalNoteDao2Provider;
  private Provider<MissedCallDao> provideMissedCallDaoProvider;
  private Provider<BusinessCardDisableCallerDao> provideBusinessCardDisableCallerDaoProvider;
  private Provider<BusinessCardRepository2> provideBusinessCardRepository2Provider;
  private Provider<BusinessCardMessageDao> provideBusinessCardMessageDaoProvider;
  private Provider<PriceProposalDao> providePriceProposalDaoProvider;
  private Provider<ProposalSettingsForWorkspaceDao> provideProposalSettingsForWorkspaceDaoProvider;
  private Provider<EnrichmentDao> provideEnrichmentDaoProvider;
  private Provider<CollabBoardDao> provideCollabBoardDaoProvider;
  private Provider<CollabBoardColumnDao> provideCollabBoardColumnDaoProvider;
  private Provider<CollabBoardItemDao> provideCollabBoardItemDaoProvider;
  private Provider<CollabTagBoardItemDao> provideCollabTagBoardItemDaoProvider;
  private Provider<ReminderRepository> provideReminderRepositoryProvider;
  private Provider<PhoneSelectionStore> providePhoneSelectionStoreProvider;
  private Provider<SmsSendTimeDao> provideSmsSendTimeDaoProvider;
  private Provider<WorkspaceService> provideWorkspaceServiceProvider;
  private Provider<WorkspaceTokenStore> provideWorkspaceTokenStoreProvider;
  private Provider<TeamMemberDao> provideTeamMemberDaoProvider;
  private Provider<MemberRoleDao> provideMemberRoleDaoProvider;
  private Provider<NotificationDao> provideNotificationDaoProvider;
  private Provider<FileUploadStatusDao> provideFileUploadStatusDaoProvider;
  private Provider<FileDownloadLinkDao> provideFileDownloadLinkDaoProvider;
  private Provider<CustomFieldDao2> provideCustomFieldDao2Provider;
  private Provider<CustomFieldValueDao> provideCustomFieldValueDaoProvider;
  private Provider<AnalyticsTracker4> analyticsTracker4Provider;
  private Provider<SubscriptionBilling> subscriptionBillingProvider;
  private Provider<WorkspaceRepository> workspaceRepositoryProvider;
  private Provider<WorkspaceMapper> workspaceMapperProvider;
  private Provider<SubscriptionMapper> subscriptionMapperProvider;
  private Provider<TeamMemberMapper> teamMemberMapperProvider;
  private Provider<WorkspaceApi> workspaceApiProvider;
  private Provider<PriceProposalRepositoryImpl> priceProposalRepositoryImplProvider;
  private Provider<PersonalNoteRepository> personalNoteRepositoryProvider;
  private Provider<PersonalNoteDao> personalNoteDaoProvider;
  private Provider<TaskLocalRepository> taskLocalRepositoryProvider;
  private Provider<PermissionsStore> permissionsStoreProvider;
  private Provider<TeamMemberUseCase> teamMemberUseCaseProvider;
  private Provider<TeamMemberSyncer> teamMemberSyncerProvider;
  private Provider<TeamMemberRepository> teamMemberRepositoryProvider;
  private Provider<FilterMemberRepository> provideFilterMemberRepositoryProvider;
  private Provider<CallPermissionChecker> callPermissionCheckerProvider;
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<WorkspaceDataSync> workspaceDataSyncProvider;
  private Provider<NotificationRepository> notificationRepositoryProvider;
  private Provider<NotificationMapper> notificationMapperProvider;
  private Provider<NotificationFactory> notificationFactoryProvider;
  private Provider<NotificationRingtoneController> notificationRingtoneControllerProvider;
  private Provider<BusinessCardNotifier> businessCardNotifierProvider;
  private Provider<BlockNotifier> blockNotifierProvider;
  private Provider<NotificationSender> notificationSenderProvider;
  private Provider<ReminderNotification> reminderNotificationProvider;
  private Provider<ReminderNotificationSoundUriProvider> provideRingtoneUriProviderProvider;
  private Provider<ErrorNotifier> errorNotifierProvider;
  private Provider<LoginNotifier> loginNotifierProvider;
  private Provider<NotificationIntentFactory> notificationIntentFactoryProvider;
  private Provider<MessageRemoteSource> messageRemoteSourceProvider;
  private Provider<FileDownloader> fileDownloaderProvider;
  private Provider<FileManager2> fileManager2Provider;
  private Provider<MetadataManager> metadataManagerProvider;
  private Provider<DocumentLoader> provideDocumentLoaderProvider;
  private Provider<CustomerIoPushHandler> customerIoPushHandlerProvider;
  private Provider<LocaleChanger> localeChangerProvider;
  private Provider<CurrentActivityTracker> currentActivityTrackerProvider;
  private Provider<LoginNotificationHandler> loginNotificationHandlerProvider;
  private Provider<AlarmScheduler> alarmSchedulerProvider;
  private Provider<LoginCounter> loginCounterProvider;
  private Provider<AssistantDisableCallerRepository> assistantDisableCallerRepositoryProvider;
  private Provider<SimCardStateConverter> simCardStateConverterProvider;
  private Provider<RemoveContactUseCase> removeContactUseCaseProvider;
  private Provider<ContactManager> contactManagerProvider;
  private Provider<DisabledContactsStore> disabledContactsStoreProvider;
  private Provider<HasMeetingsRepository> hasMeetingsRepositoryProvider;
  private Provider<HasMeetingsContactUuidDao> provideHasMeetingsContactUuidDaoProvider;
  private Provider<DeviceContactsRepository> deviceContactsRepositoryProvider;
  private Provider<InsertContactUseCase> insertContactUseCaseProvider;
  private Provider<ContactGroupSyncer> contactGroupSyncerProvider;
  private Provider<ContactGroupsReader> contactGroupsReaderProvider;
  private Provider<ContactBatchBuilder> contactBatchBuilderProvider;
  private Provider<DeviceContactSearchMatcher> deviceContactSearchMatcherProvider;
  private Provider<DeviceContactMapper> deviceContactMapperProvider;
  private Provider<DeviceContactsLoader> deviceContactsLoaderProvider;
  private Provider<ExecutorProvider2> executorProvider2Provider;
  private Provider<WhatsUpRepository> whatsUpRepositoryProvider;
  private Provider<CustomFieldRepository> customFieldRepositoryProvider;
  private Provider<CustomFieldValueMapper> customFieldValueMapperProvider;
  private Provider<CustomFieldValueConverter> customFieldValueConverterProvider;
  private Provider<DeleteCallUseCase> deleteCallUseCaseProvider;
  private Provider<CallRepositoryImpl> callRepositoryImplProvider;
  private Provider<CallInfoConverter2> callInfoConverter2Provider;
  private Provider<ContactModelMapper> contactModelMapperProvider;
  private Provider<ContactSyncService> contactSyncServiceProvider;
  private Provider<BusinessCardMessageRepository2> businessCardMessageRepository2Provider;
  private Provider<ActiveContactLink> activeContactLinkProvider;
  private Provider<ContactSyncHelper> contactSyncHelperProvider;
  private Provider<CallStorageRepository> callStorageRepositoryProvider;
  private Provider<CallEntityMapper> callEntityMapperProvider;
  private Provider<CallRecordMapper> callRecordMapperProvider;
  private Provider<PriceProposalStorageRepository> priceProposalStorageRepositoryProvider;
  private Provider<EntityProposalMapper> entityProposalMapperProvider;
  private Provider<FileStorageRepository> fileStorageRepositoryProvider;
  private Provider<FileRepositoryImpl> fileRepositoryImplProvider;
  private Provider<FileMapper> fileMapperProvider;
  private Provider<FileUploadStatusMapper> fileUploadStatusMapperProvider;
  private Provider<EntityFileMapper> entityFileMapperProvider;
  private Provider<FileMapper2> fileMapper2Provider;
  private Provider<WorkspaceMapper2> workspaceMapper2Provider;
  private Provider<PriceProposalSettingsStorage> priceProposalSettingsStorageProvider;
  private Provider<CallSettingsMapper> callSettingsMapperProvider;
  private Provider<ContactNoteStorageRepository> contactNoteStorageRepositoryProvider;
  private Provider<ContactNoteRepositoryImpl> contactNoteRepositoryImplProvider;
  private Provider<NoteEntityMapper> noteEntityMapperProvider;
  private Provider<WorkspaceStorageRepository> workspaceStorageRepositoryProvider;
  private Provider<WorkspaceUseCase> workspaceUseCaseProvider;
  private Provider<BoardCountService> boardCountServiceProvider;
  private Provider<NotificationSyncRepository> notificationSyncRepositoryProvider;
  private Provider<AccountStorageRepository> accountStorageRepositoryProvider;
  private Provider<CustomFieldValueRepositoryImpl> customFieldValueRepositoryImplProvider;
  private Provider<FieldListMapper> fieldListMapperProvider;
  private Provider<ProformaInvoiceStorage> proformaInvoiceStorageProvider;
  private Provider<ProformaInvoiceRepositoryImpl> proformaInvoiceRepositoryImplProvider;
  private Provider<ProformaInvoiceMapper> proformaInvoiceMapperProvider;
  private Provider<UpdatesRouter> updatesRouterProvider;
  private Provider<PersonalUpdatesDelegate> personalUpdatesDelegateProvider;
  private Provider<SyncUpdatesApi> syncUpdatesApiProvider;
  private Provider<TokenStorage> tokenStorageProvider;
  private Provider<WorkspaceUpdatesDelegate> workspaceUpdatesDelegateProvider;
  private Provider<SnapshotListener> snapshotListenerProvider;
  private Provider<UpdateCountStore> updateCountStoreProvider;
  private Provider<ClientChangesSyncUseCase> clientChangesSyncUseCaseProvider;
  private Provider<SyncNetworkCoordinator> createNetworkRepositoriesProvider;
  private Provider<BoardItemNetworkRepository> boardItemNetworkRepositoryProvider;
  private Provider<BoardApi2> boardApi2Provider;
  private Provider<ItemMapper> itemMapperProvider;
  private Provider<BoardOrderNetworkRepository> boardOrderNetworkRepositoryProvider;
  private Provider<TagBoardColumnNetworkRepository> tagBoardColumnNetworkRepositoryProvider;
  private Provider<TagBoardApi> tagBoardApiProvider;
  private Provider<GroupMapper> groupMapperProvider;
  private Provider<TagBoardOrderNetworkRepository> tagBoardOrderNetworkRepositoryProvider;
  private Provider<PriceProposalNetworkRepository> priceProposalNetworkRepositoryProvider;
  private Provider<PriceProposalApi2> priceProposalApi2Provider;
  private Provider<ProposalFilter2> proposalFilter2Provider;
  private Provider<PriceProposalRepository> priceProposalRepositoryProvider;
  private Provider<PriceProposalApi> providePriceProposalApiProvider;
  private Provider<AmazonImageUploader> amazonImageUploaderProvider;
  private Provider<ImageSizeReducer> imageSizeReducerProvider;
  private Provider<UploadApi> uploadApiProvider;

  private Provider<UploadApi2> uploadApi2Provider;

  private Provider<TagBoardRepository> tagBoardRepositoryProvider;

  private Provider<RemoveRelatedContactEntitiesUseCase> removeRelatedContactEntitiesUseCaseProvider;
  private Provider<PriceProposalSettingsHolder> priceProposalSettingsHolderProvider;
  private Provider<PriceProposalMapper3> priceProposalMapper3Provider;
  private Provider<FileNetworkRepository> fileNetworkRepositoryProvider;
  private Provider<FileApi> fileApiProvider;
  private Provider<FileRepository> fileRepositoryProvider;
  private Provider<FileUploader> fileUploaderProvider;
  private Provider<AmazonUploader> amazonUploaderProvider;
  private Provider<S3UploadService> s3UploadServiceProvider;
  private Provider<ExecutorHolder> executorHolderProvider;
  private Provider<UploadErrorHandler> uploadErrorHandlerProvider;
  private Provider<PriceProposalSettingsRepository> priceProposalSettingsRepositoryProvider;
  private Provider<ProposalSettingsApi> proposalSettingsApiProvider;
  private Provider<ProposalLogoSyncer> proposalLogoSyncerProvider;
  private Provider<LogoSyncRepository> logoSyncRepositoryProvider;
  private Provider<MediaFileApi> mediaFileApiProvider;
  private Provider<ImageUploader> imageUploaderProvider;
  private Provider<ProposalSettingsMapper2> proposalSettingsMapper2Provider;
  private Provider<ContactNoteNetworkRepository> contactNoteNetworkRepositoryProvider;
  private Provider<NoteApi> noteApiProvider;
  private Provider<NoteMapper4> noteMapper4Provider;
  private Provider<ContactNetworkRepository> contactNetworkRepositoryProvider;
  private Provider<ContactApi> contactApiProvider;
  private Provider<ContactListMapper> contactListMapperProvider;
  private Provider<ContactSnapshotMapper> contactSnapshotMapperProvider;
  private Provider<CallNetworkRepository> callNetworkRepositoryProvider;
  private Provider<TaskRepositoryImpl> taskRepositoryImplProvider;
  private Provider<TaskApi> provideTaskApiProvider;
  private Provider<AuthTokenProvider> provideUserInfoProvider;
  private Provider<CustomFieldNetworkRepository> customFieldNetworkRepositoryProvider;
  private Provider<CustomFieldValueNetworkRepository> customFieldValueNetworkRepositoryProvider;
  private Provider<LogoutErrorHandler> logoutErrorHandlerProvider;
  private Provider<SyncErrorRouter> syncErrorRouterProvider;
  private Provider<SyncEntityErrorHandler> syncEntityErrorHandlerProvider;
  private Provider<ClearUserDataRepositoryImpl> clearUserDataRepositoryImplProvider;
  private Provider<CheckOrderUseCase> checkOrderUseCaseProvider;
  private Provider<CheckBoardOrderUseCase> checkBoardOrderUseCaseProvider;
  private Provider<DraggingState> draggingStateProvider;
  private Provider<TeamMemberRestorer> teamMemberRestorerProvider;
  private Provider<BillingRepository> billingRepositoryProvider;
  private Provider<PurchasesManager> purchasesManagerProvider;
  private Provider<PurchasesRepository> purchasesRepositoryProvider;
  private Provider<BillingPurchasesApi> billingPurchasesApiProvider;
  private Provider<PurchasesMapper> purchasesMapperProvider;
  private Provider<DeviceContactsObserver> deviceContactsObserverProvider;
  private Provider<ExportContactsScheduler> exportContactsSchedulerProvider;
  private Provider<ExportContactsToPhoneBookUseCase> exportContactsToPhoneBookUseCaseProvider;
  private Provider<ContactTagsManager> contactTagsManagerProvider;
  private Provider<ContactWorkspaceCopier> contactWorkspaceCopierProvider;
  private Provider<ContactCopyUseCase> contactCopyUseCaseProvider;
  private Provider<ContactLookup3> contactLookup3Provider;
  private Provider<DeviceContactSaver> deviceContactSaverProvider;
  private Provider<PermissionWatcher> permissionWatcherProvider;
  private Provider<ContactImporter> contactImporterProvider;
  private Provider<SyncLastCallsOnBoardUseCase> syncLastCallsOnBoardUseCaseProvider;
  private Provider<CallLogRepository> callLogRepositoryProvider;
  private Provider<CompletableSchedulers> completableSchedulersProvider;
  private Provider<SyncStatusManager> syncStatusManagerProvider;
  private Provider<CollabUpgradeNotifier> collabUpgradeNotifierProvider;

  private Provider<UpgradeStateHolder> upgradeStateHolderProvider;
  private Provider<AppStatsCounter> appStatsCounterProvider;
  private Provider<SimStateMonitor> simStateMonitorProvider;
  private Provider<BoardColumnSync> boardColumnSyncProvider;
  private Provider<BoardColumnDaoImpl> boardColumnDaoImplProvider;
  private Provider<BoardApi> provideBoardApiProvider;
  private Provider<PersonalNoteSynchronizer> personalNoteSynchronizerProvider;
  private Provider<PersonalNoteApi> providePersonalNoteApiProvider;
  private Provider<TaskRepository> taskRepositoryProvider;
  private Provider<IReminderManager> iReminderManagerProvider;
  private Provider<ReminderManager> reminderManagerProvider;
  private Provider<TagBoardSynchronizer> tagBoardSynchronizerProvider;
  private Provider<TagContactRepository> tagContactRepositoryProvider;
  private Provider<TagTypeDaoImpl> tagTypeDaoImplProvider;
  private Provider<BoardSyncApi> provideBoardSyncApiProvider;
  private Provider<BackupScheduler> backupSchedulerProvider;
  private Provider<IntegrityCheckScheduler> integrityCheckSchedulerProvider;
  private Provider<ZendeskHelper> zendeskHelperProvider;
  private Provider<UxCamAnalytics> uxCamAnalyticsProvider;
  private Provider<ShareBusinessCardHandler> shareBusinessCardHandlerProvider;
  private Provider<RatingPromptPolicy> ratingPromptPolicyProvider;
  private Provider<EmailSignInUseCase> emailSignInUseCaseProvider;
  private Provider<AccountSwitchGuard> accountSwitchGuardProvider;
  private Provider<SettingsSyncUseCase> settingsSyncUseCaseProvider;
  private Provider<SettingsMapper> settingsMapperProvider;
  private Provider<ContactIntegrityChecker> contactIntegrityCheckerProvider;
  private Provider<PriceProposalLauncher> priceProposalLauncherProvider;
  private Provider<TaskLauncher> taskLauncherProvider;
  private Provider<NoteLauncher> noteLauncherProvider;
  private Provider<ContactsPermissionHelper> contactsPermissionHelperProvider;
  private Provider<CallLogManager> callLogManagerProvider;
  private Provider<ContactCallInfoLoader> contactCallInfoLoaderProvider;
  private Provider<ContactPhoneRemover> contactPhoneRemoverProvider;
  private Provider<ContactLookup2> contactLookup2Provider;
  private Provider<ContactDeleter2> contactDeleter2Provider;
  private Provider<SmsPresenter> smsPresenterProvider;
  private Provider<SmsAssistantAdapter> smsAssistantAdapterProvider;
  private Provider<SmsScheduler2> smsScheduler2Provider;
  private Provider<SmsSendTimeRepository> smsSendTimeRepositoryProvider;
  private Provider<SmsStatusRepository> smsStatusRepositoryProvider;
  private Provider<SmsStatusNotifier> smsStatusNotifierProvider;
  // One handler for the app: enqueueAction drops actions until subscribeActions has run, and each call of it subscribes again.
  private final Provider<ai.sync.calls.sms.calendar.CalendarActionHandler> calendarActionHandlerProvider = DoubleCheck.provider((Provider<ai.sync.calls.sms.calendar.CalendarActionHandler>) () -> {
    ai.sync.calls.sms.calendar.CalendarActionHandler handler = new ai.sync.calls.sms.calendar.CalendarActionHandler(provideAppContextProvider.get(), new ai.sync.calls.sms.calendar.CalendarCommandManager(provideAppContextProvider.get()), callPermissionCheckerProvider.get(), smsAssistantAdapterProvider.get(), provideGsonProvider.get(), analyticsTrackerProvider.get(), phoneNumberHelperProvider.get(), smsStatusNotifierProvider.get());
    handler.subscribeActions();
    return handler;
  });
  private Provider<UserProfileProvider> userProfileProviderProvider;
  private Provider<PromoStateHandler> promoStateHandlerProvider;
  private Provider<ContactPhoneStore> contactPhoneStoreProvider;
  private Provider<UploadProgressBus> uploadProgressBusProvider;
  // The older calls database (call_db) that the tag board sync and the migration read.
  private Provider<ai.sync.calls.stream.migration.database.AppDatabase> createAppDatabaseProvider;
  // Use cases of the call log's and the contact screen's view models (FeedFragment, ContactDetailsActivity).
  private Provider<StateRelay> stateRelayProvider;
  private Provider<ContactLookupRepository> contactLookupRepositoryProvider;
  private Provider<PriceProposalInteractor> priceProposalInteractorProvider;
  private Provider<ContactDisplayFormatter> contactDisplayFormatterProvider;
  private Provider<CollabBoardUseCase> collabBoardUseCaseProvider;
  private Provider<ArchiveContactUseCase> archiveContactUseCaseProvider;
  private Provider<MoveContactsController> moveContactsControllerProvider;
  private Provider<BusinessCardDelegate> businessCardDelegateProvider;

  private DaggerAppComponent(ProvidersModule providersModuleParam) {
    this.providersModule = providersModuleParam;
    initialize(providersModuleParam);
    initialize2();
  }

  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProvidersModule providersModuleParam) {
    this.provideAppProvider = DoubleCheck.provider(new SwitchingProvider<App>(appComponent, 0));
    this.provideAppContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(appComponent, 1));
    this.provideApplicationProvider = DoubleCheck.provider(new SwitchingProvider<Application>(appComponent, 2));
    this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponent, 3));
    this.provideDefaultSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(appComponent, 4));
    this.provideStateSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(appComponent, 5));
    this.providePrefsCacheProvider = DoubleCheck.provider(new SwitchingProvider<PrefsCache>(appComponent, 6));
    this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(appComponent, 7));
    this.provideUserSettingsProvider = DoubleCheck.provider(new SwitchingProvider<UserSessionStorage>(appComponent, 8));
    this.workspacePrefsProvider = DoubleCheck.provider(new SwitchingProvider<WorkspacePrefs>(appComponent, 9));
    this.globalSyncTriggerProvider = DoubleCheck.provider(new SwitchingProvider<GlobalSyncTrigger>(appComponent, 10));
    this.syncUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SyncUseCase>(appComponent, 11));
    this.callerColorsProvider = DoubleCheck.provider(new SwitchingProvider<CallerColorsProvider>(appComponent, 12));
    this.languagePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<LanguagePreferences>(appComponent, 13));
    this.remoteConfigLoaderProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigLoader>(appComponent, 14));
    this.configurationChangeHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationChangeHandler>(appComponent, 15));
    this.trueTimeProvider = DoubleCheck.provider(new SwitchingProvider<TrueTimeProvider>(appComponent, 16));
    this.restoreStateStoreProvider = DoubleCheck.provider(new SwitchingProvider<RestoreStateStore>(appComponent, 17));
    this.appsFlyerAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<AppsFlyerAnalytics>(appComponent, 18));
    this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(appComponent, 19));
    this.provideFeatureToggleProvider = DoubleCheck.provider(new SwitchingProvider<FeatureToggle>(appComponent, 20));
    this.debugPurchasesSettingsProvider = DoubleCheck.provider(new SwitchingProvider<DebugPurchasesSettings>(appComponent, 21));
    this.purchaseManagerProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseManager>(appComponent, 22));
    this.mainActivitySubcomponentFactoryProvider = new SwitchingProvider<MainActivitySubcomponentFactory>(appComponent, 23);
    this.appDependenciesProvider = DoubleCheck.provider(new SwitchingProvider<AppDependencies>(appComponent, 24));
  }

  @SuppressWarnings("unchecked")
  private void initialize2() {
    this.createDatabaseProvider = DoubleCheck.provider((Provider<AppDatabase>) () -> appComponent.databaseModule.createDatabase(appComponent.provideAppProvider.get()));
    this.boardItemDaoImplProvider = DoubleCheck.provider((Provider<BoardItemDaoImpl>) () -> new BoardItemDaoImpl(appComponent.createDatabaseProvider.get()));
    this.provideBoardProposalSortDaoProvider = DoubleCheck.provider((Provider<BoardProposalSortDao>) () -> appComponent.databaseModule.provideBoardProposalSortDao(appComponent.createDatabaseProvider.get()));
    this.boardProposalSortMapperProvider = DoubleCheck.provider((Provider<BoardProposalSortMapper>) () -> new BoardProposalSortMapper());
    this.provideContactDaoProvider = DoubleCheck.provider((Provider<ContactDao>) () -> appComponent.databaseModule.provideContactDao(appComponent.createDatabaseProvider.get()));
    this.collabBoardRepositoryProvider = DoubleCheck.provider((Provider<CollabBoardRepository>) () -> new CollabBoardRepository(appComponent.provideCollabBoardDaoProvider.get(), appComponent.provideCollabBoardColumnDaoProvider.get(), appComponent.provideCollabBoardItemDaoProvider.get(), appComponent.provideBoardProposalSortDaoProvider.get(), appComponent.boardProposalSortMapperProvider.get(), new CollabBoardMapper2(), new CollabBoardItemMapper(), appComponent.provideContactDaoProvider.get(), appComponent.createDatabaseProvider.get(), new CollabBoardMapper(appComponent.provideAppContextProvider.get(), appComponent.contactSyncMapper2Provider.get()), new CollabBoardIdRepository(appComponent.provideCollabBoardDaoProvider.get(), (Provider3<WorkspacePrefs>) () -> appComponent.workspacePrefsProvider.get()), appComponent.draggingStateProvider.get()));
    this.boardItemStorageRepositoryProvider = DoubleCheck.provider((Provider<BoardItemStorageRepository>) () -> new BoardItemStorageRepository(appComponent.collabBoardRepositoryProvider.get(), new BoardItemMapper()));
    this.boardOrderMapperProvider = DoubleCheck.provider((Provider<BoardOrderMapper>) () -> new BoardOrderMapper());
    this.boardOrderStorageRepositoryProvider = DoubleCheck.provider((Provider<BoardOrderStorageRepository>) () -> new BoardOrderStorageRepository(appComponent.collabBoardRepositoryProvider.get(), appComponent.boardOrderMapperProvider.get()));
    this.tagBoardColumnRepositoryProvider = DoubleCheck.provider((Provider<TagBoardColumnRepository>) () -> new TagBoardColumnRepository(appComponent.tagBoardRepositoryProvider.get(), new TagBoardMapper(new unnamed.TeamMemberMapper(), appComponent.contactSyncMapper2Provider.get()), appComponent.groupMapperProvider.get()));
    this.proformaInvoiceMapper3Provider = DoubleCheck.provider((Provider<ProformaInvoiceMapper3>) () -> new ProformaInvoiceMapper3());
    this.tagBoardItemStorageRepositoryProvider = DoubleCheck.provider((Provider<TagBoardItemStorageRepository>) () -> new TagBoardItemStorageRepository(appComponent.tagBoardRepositoryProvider.get(), appComponent.proformaInvoiceMapper3Provider.get()));
    this.columnEntityMapperProvider = DoubleCheck.provider((Provider<ColumnEntityMapper>) () -> new ColumnEntityMapper());
    this.boardOrderRepositoryProvider = DoubleCheck.provider((Provider<BoardOrderRepository>) () -> new BoardOrderRepository(appComponent.tagBoardRepositoryProvider.get(), appComponent.columnEntityMapperProvider.get()));
    this.provideTaskDaoProvider = DoubleCheck.provider((Provider<TaskDao>) () -> appComponent.databaseModule.provideTaskDao(appComponent.createDatabaseProvider.get()));
    this.taskMapper3Provider = DoubleCheck.provider((Provider<TaskMapper3>) () -> new TaskMapper3(appComponent.provideUserSettingsProvider.get()));
    // TaskUseCase is also the TaskSyncManager (a typealias) and, through DependencyModule, the TaskRepository.
    this.taskUseCaseProvider = DoubleCheck.provider((Provider<TaskUseCase>) () -> new TaskUseCase(appComponent.provideAppContextProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.iReminderManagerProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.teamMemberUseCaseProvider.get(), new AssignContactUseCase(appComponent.provideContactDaoProvider.get(), appComponent.analyticsTrackerProvider.get()), appComponent.syncStatusManagerProvider.get(), new RelativeDateFormatter(appComponent.provideAppContextProvider.get())));
    this.taskStorageRepositoryProvider = DoubleCheck.provider((Provider<TaskStorageRepository>) () -> new TaskStorageRepository(new RemoteTaskRepository(appComponent.provideTaskDaoProvider.get(), appComponent.taskMapper3Provider.get()), appComponent.taskUseCaseProvider.get(), appComponent.provideTaskDaoProvider.get(), appComponent.taskMapper3Provider.get()));
    this.provideCollabTagBoardColumnDaoProvider = DoubleCheck.provider((Provider<CollabTagBoardColumnDao>) () -> appComponent.databaseModule.provideCollabTagBoardColumnDao(appComponent.createDatabaseProvider.get()));
    this.provideContactNumberDaoProvider = DoubleCheck.provider((Provider<ContactNumberDao>) () -> appComponent.databaseModule.provideContactNumberDao(appComponent.createDatabaseProvider.get()));
    this.provideContactUrlDaoProvider = DoubleCheck.provider((Provider<ContactUrlDao>) () -> appComponent.databaseModule.provideContactUrlDao(appComponent.createDatabaseProvider.get()));
    this.gsonJsonCodecProvider = DoubleCheck.provider((Provider<GsonJsonCodec>) () -> new GsonJsonCodec(appComponent.provideGsonProvider.get()));
    this.contactExtendedRemoteDataConverterProvider = DoubleCheck.provider((Provider<ContactExtendedRemoteDataConverter>) () -> new ContactExtendedRemoteDataConverter(appComponent.gsonJsonCodecProvider.get()));
    this.provideDeviceContactDisableDaoProvider = DoubleCheck.provider((Provider<DeviceContactDisableDao>) () -> appComponent.databaseModule.provideDeviceContactDisableDao(appComponent.createDatabaseProvider.get()));
    this.contactNoteDaoProvider = DoubleCheck.provider((Provider<ContactNoteDao>) () -> new ContactNoteDao(appComponent.createDatabaseProvider.get()));
    this.contactSyncMapper2Provider = DoubleCheck.provider((Provider<ContactSyncMapper2>) () -> new ContactSyncMapper2(appComponent.contactExtendedRemoteDataConverterProvider.get()));
    this.provideCollabFileDaoProvider = DoubleCheck.provider((Provider<CollabFileDao>) () -> appComponent.databaseModule.provideCollabFileDao(appComponent.createDatabaseProvider.get()));
    this.localContactRepositoryProvider = DoubleCheck.provider((Provider<LocalContactRepository>) () -> new LocalContactRepository(appComponent.provideContactDaoProvider.get(), appComponent.provideCollabTagBoardColumnDaoProvider.get(), appComponent.provideContactNumberDaoProvider.get(), appComponent.provideContactEmailRepositoryProvider.get(), appComponent.provideContactAddressDao2Provider.get(), appComponent.provideContactUrlDaoProvider.get(), appComponent.contactExtendedRemoteDataConverterProvider.get(), appComponent.provideDeviceContactDisableDaoProvider.get(), appComponent.contactNoteDaoProvider.get(), appComponent.createDatabaseProvider.get(), appComponent.contactSyncMapper2Provider.get(), appComponent.provideCollabFileDaoProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent::remoteCallerInfoRepository));
    this.invoiceConverterProvider = DoubleCheck.provider((Provider<InvoiceConverter>) () -> new InvoiceConverter());
    this.provideContactEmailRepositoryProvider = DoubleCheck.provider((Provider<ContactEmailRepository>) () -> appComponent.databaseModule.provideContactEmailRepository(appComponent.createDatabaseProvider.get()));
    this.provideContactAddressDao2Provider = DoubleCheck.provider((Provider<ContactAddressDao2>) () -> appComponent.databaseModule.provideContactAddressDao2(appComponent.createDatabaseProvider.get()));
    this.phoneNumberHelperProvider = DoubleCheck.provider((Provider<PhoneNumberHelper>) () -> new PhoneNumberHelper(appComponent.provideAppContextProvider.get()));
    this.systemContactsAccountConverterProvider = DoubleCheck.provider((Provider<SystemContactsAccountConverter>) () -> new SystemContactsAccountConverter(appComponent.gsonJsonCodecProvider.get()));
    this.accountApiProvider = DoubleCheck.provider((Provider<AccountApi>) () -> appComponent.createRetrofitProvider.get().create(AccountApi.class));
    this.provideCallInfoDaoProvider = DoubleCheck.provider((Provider<CallInfoDao>) () -> appComponent.databaseModule.provideCallInfoDao(appComponent.createDatabaseProvider.get()));
    this.provideContactNoteDao2Provider = DoubleCheck.provider((Provider<ContactNoteDao2>) () -> appComponent.databaseModule.provideContactNoteDao2(appComponent.createDatabaseProvider.get()));
    this.providePersonalNoteDao2Provider = DoubleCheck.provider((Provider<PersonalNoteDao2>) () -> appComponent.databaseModule.providePersonalNoteDao2(appComponent.createDatabaseProvider.get()));
    this.provideMissedCallDaoProvider = DoubleCheck.provider((Provider<MissedCallDao>) () -> appComponent.databaseModule.provideMissedCallDao(appComponent.createDatabaseProvider.get()));
    this.provideBusinessCardDisableCallerDaoProvider = DoubleCheck.provider((Provider<BusinessCardDisableCallerDao>) () -> appComponent.databaseModule.provideBusinessCardDisableCallerDao(appComponent.createDatabaseProvider.get()));
    this.provideBusinessCardRepository2Provider = DoubleCheck.provider((Provider<BusinessCardRepository2>) () -> appComponent.databaseModule.provideBusinessCardRepository2(appComponent.createDatabaseProvider.get()));
    this.provideBusinessCardMessageDaoProvider = DoubleCheck.provider((Provider<BusinessCardMessageDao>) () -> appComponent.databaseModule.provideBusinessCardMessageDao(appComponent.createDatabaseProvider.get()));
    this.providePriceProposalDaoProvider = DoubleCheck.provider((Provider<PriceProposalDao>) () -> appComponent.databaseModule.providePriceProposalDao(appComponent.createDatabaseProvider.get()));
    this.provideProposalSettingsForWorkspaceDaoProvider = DoubleCheck.provider((Provider<ProposalSettingsForWorkspaceDao>) () -> appComponent.databaseModule.provideProposalSettingsForWorkspaceDao(appComponent.createDatabaseProvider.get()));
    this.provideEnrichmentDaoProvider = DoubleCheck.provider((Provider<EnrichmentDao>) () -> appComponent.databaseModule.provideEnrichmentDao(appComponent.createDatabaseProvider.get()));
    this.provideCollabBoardDaoProvider = DoubleCheck.provider((Provider<CollabBoardDao>) () -> appComponent.databaseModule.provideCollabBoardDao(appComponent.createDatabaseProvider.get()));
    this.provideCollabBoardColumnDaoProvider = DoubleCheck.provider((Provider<CollabBoardColumnDao>) () -> appComponent.databaseModule.provideCollabBoardColumnDao(appComponent.createDatabaseProvider.get()));
    this.provideCollabBoardItemDaoProvider = DoubleCheck.provider((Provider<CollabBoardItemDao>) () -> appComponent.databaseModule.provideCollabBoardItemDao(appComponent.createDatabaseProvider.get()));
    this.provideCollabTagBoardItemDaoProvider = DoubleCheck.provider((Provider<CollabTagBoardItemDao>) () -> appComponent.databaseModule.provideCollabTagBoardItemDao(appComponent.createDatabaseProvider.get()));
    this.provideReminderRepositoryProvider = DoubleCheck.provider((Provider<ReminderRepository>) () -> appComponent.databaseModule.provideReminderRepository(appComponent.createDatabaseProvider.get()));
    this.providePhoneSelectionStoreProvider = DoubleCheck.provider((Provider<PhoneSelectionStore>) () -> appComponent.databaseModule.providePhoneSelectionStore(appComponent.createDatabaseProvider.get()));
    this.provideSmsSendTimeDaoProvider = DoubleCheck.provider((Provider<SmsSendTimeDao>) () -> appComponent.databaseModule.provideSmsSendTimeDao(appComponent.createDatabaseProvider.get()));
    this.provideWorkspaceServiceProvider = DoubleCheck.provider((Provider<WorkspaceService>) () -> appComponent.databaseModule.provideWorkspaceService(appComponent.createDatabaseProvider.get()));
    this.provideWorkspaceTokenStoreProvider = DoubleCheck.provider((Provider<WorkspaceTokenStore>) () -> appComponent.databaseModule.provideWorkspaceTokenStore(appComponent.createDatabaseProvider.get()));
    this.provideTeamMemberDaoProvider = DoubleCheck.provider((Provider<TeamMemberDao>) () -> appComponent.databaseModule.provideTeamMemberDao(appComponent.createDatabaseProvider.get()));
    this.provideMemberRoleDaoProvider = DoubleCheck.provider((Provider<MemberRoleDao>) () -> appComponent.databaseModule.provideMemberRoleDao(appComponent.createDatabaseProvider.get()));
    this.provideNotificationDaoProvider = DoubleCheck.provider((Provider<NotificationDao>) () -> appComponent.databaseModule.provideNotificationDao(appComponent.createDatabaseProvider.get()));
    this.provideFileUploadStatusDaoProvider = DoubleCheck.provider((Provider<FileUploadStatusDao>) () -> appComponent.databaseModule.provideFileUploadStatusDao(appComponent.createDatabaseProvider.get()));
    this.provideFileDownloadLinkDaoProvider = DoubleCheck.provider((Provider<FileDownloadLinkDao>) () -> appComponent.databaseModule.provideFileDownloadLinkDao(appComponent.createDatabaseProvider.get()));
    this.provideCustomFieldDao2Provider = DoubleCheck.provider((Provider<CustomFieldDao2>) () -> appComponent.databaseModule.provideCustomFieldDao2(appComponent.createDatabaseProvider.get()));
    this.provideCustomFieldValueDaoProvider = DoubleCheck.provider((Provider<CustomFieldValueDao>) () -> appComponent.databaseModule.provideCustomFieldValueDao(appComponent.createDatabaseProvider.get()));
    this.clearUserDataUseCaseProvider = DoubleCheck.provider((Provider<ClearUserDataUseCase>) () -> new ClearUserDataUseCase(appComponent.createDatabaseProvider.get(), appComponent.provideContactDaoProvider.get(), appComponent.provideContactNumberDaoProvider.get(), appComponent.provideContactEmailRepositoryProvider.get(), appComponent.provideContactAddressDao2Provider.get(), appComponent.provideContactUrlDaoProvider.get(), appComponent.provideCallInfoDaoProvider.get(), appComponent.provideContactNoteDao2Provider.get(), appComponent.providePersonalNoteDao2Provider.get(), appComponent.provideMissedCallDaoProvider.get(), appComponent.createDatabaseProvider.get().getAppStateDao(), appComponent.provideBusinessCardDisableCallerDaoProvider.get(), appComponent.provideBusinessCardRepository2Provider.get(), appComponent.provideBusinessCardMessageDaoProvider.get(), appComponent.providePriceProposalDaoProvider.get(), appComponent.provideProposalSettingsForWorkspaceDaoProvider.get(), appComponent.provideEnrichmentDaoProvider.get(), appComponent.provideCollabBoardDaoProvider.get(), appComponent.createDatabaseProvider.get().getBoardWorkspaceDao(), appComponent.provideCollabBoardColumnDaoProvider.get(), appComponent.provideCollabTagBoardColumnDaoProvider.get(), appComponent.provideCollabBoardItemDaoProvider.get(), appComponent.provideCollabTagBoardItemDaoProvider.get(), appComponent.provideBoardProposalSortDaoProvider.get(), appComponent.provideReminderRepositoryProvider.get(), appComponent.provideTaskDaoProvider.get(), appComponent.providePhoneSelectionStoreProvider.get(), appComponent.provideSmsSendTimeDaoProvider.get(), appComponent.provideDeviceContactDisableDaoProvider.get(), appComponent.provideWorkspaceServiceProvider.get(), appComponent.provideWorkspaceTokenStoreProvider.get(), appComponent.provideTeamMemberDaoProvider.get(), appComponent.provideMemberRoleDaoProvider.get(), appComponent.provideNotificationDaoProvider.get(), appComponent.provideCollabFileDaoProvider.get(), appComponent.provideFileUploadStatusDaoProvider.get(), appComponent.provideFileDownloadLinkDaoProvider.get(), appComponent.provideCustomFieldDao2Provider.get(), appComponent.provideCustomFieldValueDaoProvider.get()));
    this.subscriptionMapperProvider = DoubleCheck.provider((Provider<SubscriptionMapper>) () -> new SubscriptionMapper());
    this.workspaceMapperProvider = DoubleCheck.provider((Provider<WorkspaceMapper>) () -> new WorkspaceMapper(appComponent.subscriptionMapperProvider.get()));
    this.teamMemberMapperProvider = DoubleCheck.provider((Provider<TeamMemberMapper>) () -> new TeamMemberMapper());
    this.workspaceApiProvider = DoubleCheck.provider((Provider<WorkspaceApi>) () -> appComponent.createRetrofitProvider.get().create(WorkspaceApi.class));
    this.workspaceRepositoryProvider = DoubleCheck.provider((Provider<WorkspaceRepository>) () -> new WorkspaceRepository(appComponent.provideTeamMemberDaoProvider.get(), appComponent.provideWorkspaceServiceProvider.get(), appComponent.provideWorkspaceTokenStoreProvider.get(), appComponent.workspaceMapperProvider.get(), appComponent.subscriptionMapperProvider.get(), appComponent.teamMemberMapperProvider.get(), appComponent.createDatabaseProvider.get(), appComponent.workspaceApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.provideMemberRoleDaoProvider.get(), appComponent.workspacePrefsProvider.get()));
    this.priceProposalRepositoryImplProvider = DoubleCheck.provider((Provider<PriceProposalRepositoryImpl>) () -> new PriceProposalRepositoryImpl(appComponent.providePriceProposalDaoProvider.get(), appComponent.createDatabaseProvider.get(), appComponent.localContactRepositoryProvider.get(), new unnamed.TeamMemberMapper(), appComponent.contactSyncMapper2Provider.get()));
    this.personalNoteDaoProvider = DoubleCheck.provider((Provider<PersonalNoteDao>) () -> new PersonalNoteDao(appComponent.createDatabaseProvider.get()));
    this.personalNoteRepositoryProvider = DoubleCheck.provider((Provider<PersonalNoteRepository>) () -> new PersonalNoteRepository(appComponent.personalNoteDaoProvider.get()));
    this.taskLocalRepositoryProvider = DoubleCheck.provider((Provider<TaskLocalRepository>) () -> new TaskLocalRepository(appComponent.provideTaskDaoProvider.get(), appComponent.provideReminderRepositoryProvider.get(), appComponent.createDatabaseProvider.get(), appComponent.taskMapper3Provider.get()));
    this.subscriptionBillingProvider = DoubleCheck.provider((Provider<SubscriptionBilling>) () -> new SubscriptionBilling(appComponent.workspacePrefsProvider.get(), appComponent.workspaceRepositoryProvider.get(), appComponent.tagBoardRepositoryProvider.get(), appComponent.priceProposalRepositoryImplProvider.get(), appComponent.personalNoteRepositoryProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.analyticsTrackerProvider.get()));
    this.teamMemberSyncerProvider = DoubleCheck.provider((Provider<TeamMemberSyncer>) () -> new TeamMemberSyncer(appComponent.provideTeamMemberDaoProvider.get(), appComponent.workspaceApiProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.teamMemberMapperProvider.get()));
    this.provideFilterMemberRepositoryProvider = DoubleCheck.provider((Provider<FilterMemberRepository>) () -> appComponent.databaseModule.provideFilterMemberRepository(appComponent.createDatabaseProvider.get()));
    this.teamMemberRepositoryProvider = DoubleCheck.provider((Provider<TeamMemberRepository>) () -> new TeamMemberRepository(appComponent.provideTeamMemberDaoProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.provideFilterMemberRepositoryProvider.get(), appComponent.createDatabaseProvider.get()));
    this.teamMemberUseCaseProvider = DoubleCheck.provider((Provider<TeamMemberUseCase>) () -> new TeamMemberUseCase(appComponent.workspaceRepositoryProvider.get(), appComponent.teamMemberSyncerProvider.get(), appComponent.localContactRepositoryProvider.get(), appComponent.provideContactDaoProvider.get(), appComponent.teamMemberRepositoryProvider.get(), appComponent.provideUserSettingsProvider.get(), new unnamed.TeamMemberMapper(), appComponent.syncUseCaseProvider.get()));
    this.permissionsStoreProvider = DoubleCheck.provider((Provider<PermissionsStore>) () -> new PermissionsStore(appComponent.teamMemberUseCaseProvider.get(), appComponent.workspaceRepositoryProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.provideUserSettingsProvider.get()));
    this.appPreferencesProvider = DoubleCheck.provider((Provider<AppPreferences>) () -> new AppPreferences(appComponent.provideAppContextProvider.get()));
    this.callPermissionCheckerProvider = DoubleCheck.provider((Provider<CallPermissionChecker>) () -> new CallPermissionChecker(appComponent.provideAppContextProvider.get(), appComponent.appPreferencesProvider.get()));
    this.analyticsTracker4Provider = DoubleCheck.provider((Provider<AnalyticsTracker4>) () -> new AnalyticsTracker4(appComponent.provideAppProvider.get(), appComponent.provideUserSettingsProvider.get(), (Provider3<SubscriptionBilling>) () -> appComponent.subscriptionBillingProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.permissionsStoreProvider.get(), appComponent.callPermissionCheckerProvider.get()));
    this.notificationMapperProvider = DoubleCheck.provider((Provider<NotificationMapper>) () -> new NotificationMapper());
    this.notificationRepositoryProvider = DoubleCheck.provider((Provider<NotificationRepository>) () -> new NotificationRepository(appComponent.provideNotificationDaoProvider.get(), appComponent.notificationMapperProvider.get(), appComponent.createDatabaseProvider.get()));
    this.businessCardNotifierProvider = DoubleCheck.provider((Provider<BusinessCardNotifier>) () -> new BusinessCardNotifier(appComponent.provideAppContextProvider.get(), appComponent.notificationRingtoneControllerProvider.get()));
    this.notificationSenderProvider = DoubleCheck.provider((Provider<NotificationSender>) () -> new NotificationSender(appComponent.provideAppContextProvider.get(), appComponent.callPermissionCheckerProvider.get()));
    this.blockNotifierProvider = DoubleCheck.provider((Provider<BlockNotifier>) () -> new BlockNotifier(appComponent.provideAppContextProvider.get(), appComponent.notificationRingtoneControllerProvider.get(), appComponent.notificationSenderProvider.get()));
    this.provideRingtoneUriProviderProvider = DoubleCheck.provider((Provider<ReminderNotificationSoundUriProvider>) () -> appComponent.dependencyModule.provideRingtoneUriProvider(appComponent.notificationRingtoneControllerProvider.get()));
    this.reminderNotificationProvider = DoubleCheck.provider((Provider<ReminderNotification>) () -> new ReminderNotification(appComponent.provideAppContextProvider.get(), appComponent.provideRingtoneUriProviderProvider.get(), appComponent.notificationSenderProvider.get(), appComponent.phoneNumberHelperProvider.get()));
    this.errorNotifierProvider = DoubleCheck.provider((Provider<ErrorNotifier>) () -> new ErrorNotifier(appComponent.provideAppContextProvider.get(), appComponent.notificationRingtoneControllerProvider.get(), appComponent.notificationSenderProvider.get()));
    this.loginNotifierProvider = DoubleCheck.provider((Provider<LoginNotifier>) () -> new LoginNotifier(appComponent.provideAppContextProvider.get(), appComponent.notificationRingtoneControllerProvider.get(), appComponent.notificationSenderProvider.get()));
    this.notificationRingtoneControllerProvider = DoubleCheck.provider((Provider<NotificationRingtoneController>) () -> new NotificationRingtoneController(appComponent.provideAppContextProvider.get(), appComponent.provideUserSettingsProvider.get(), (Provider3<BusinessCardNotifier>) () -> appComponent.businessCardNotifierProvider.get(), (Provider3<BlockNotifier>) () -> appComponent.blockNotifierProvider.get(), (Provider3<ReminderNotification>) () -> appComponent.reminderNotificationProvider.get(), (Provider3<NotificationFactory>) () -> appComponent.notificationFactoryProvider.get(), (Provider3<ErrorNotifier>) () -> appComponent.errorNotifierProvider.get(), (Provider3<LoginNotifier>) () -> appComponent.loginNotifierProvider.get()));
    this.notificationIntentFactoryProvider = DoubleCheck.provider((Provider<NotificationIntentFactory>) () -> new NotificationIntentFactory(appComponent.provideAppContextProvider.get()));
    this.notificationFactoryProvider = DoubleCheck.provider((Provider<NotificationFactory>) () -> new NotificationFactory(appComponent.provideAppContextProvider.get(), appComponent.notificationRingtoneControllerProvider.get(), appComponent.notificationIntentFactoryProvider.get(), appComponent.notificationSenderProvider.get()));
    this.workspaceDataSyncProvider = DoubleCheck.provider((Provider<WorkspaceDataSync>) () -> new WorkspaceDataSync(appComponent.notificationRepositoryProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.permissionsStoreProvider.get(), appComponent.notificationFactoryProvider.get(), appComponent.syncUseCaseProvider.get()));
    this.fileDownloaderProvider = DoubleCheck.provider((Provider<FileDownloader>) () -> new FileDownloader(appComponent.provideAppContextProvider.get()));
    this.messageRemoteSourceProvider = DoubleCheck.provider((Provider<MessageRemoteSource>) () -> appComponent.providersModule.bindMessageRemoteSource(appComponent.fileDownloaderProvider.get()));
    this.fileManager2Provider = DoubleCheck.provider((Provider<FileManager2>) () -> new FileManager2(appComponent.provideAppContextProvider.get()));
    this.provideDocumentLoaderProvider = DoubleCheck.provider((Provider<DocumentLoader>) () -> appComponent.providersModule.provideDocumentLoader(appComponent.provideAppContextProvider.get()));
    this.metadataManagerProvider = DoubleCheck.provider((Provider<MetadataManager>) () -> new MetadataManager(appComponent.provideAppContextProvider.get(), appComponent.fileManager2Provider.get(), appComponent.provideDocumentLoaderProvider.get()));
    this.customerIoPushHandlerProvider = DoubleCheck.provider((Provider<CustomerIoPushHandler>) () -> new CustomerIoPushHandler(appComponent.provideUserSettingsProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.subscriptionBillingProvider.get(), new UserAttributes(appComponent.provideUserSettingsProvider.get(), appComponent.subscriptionBillingProvider.get()), (unnamed.Provider<EventHandler>) () -> appComponent.analyticsTrackerProvider.get()));
    this.localeChangerProvider = DoubleCheck.provider((Provider<LocaleChanger>) () -> new LocaleChanger(appComponent.provideAppContextProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.localSettingsStoreProvider.get()));
    this.currentActivityTrackerProvider = DoubleCheck.provider((Provider<CurrentActivityTracker>) () -> new CurrentActivityTracker(appComponent.provideAppContextProvider.get()));
    this.alarmSchedulerProvider = DoubleCheck.provider((Provider<AlarmScheduler>) () -> new AlarmScheduler(appComponent.provideAppContextProvider.get()));
    this.loginCounterProvider = DoubleCheck.provider((Provider<LoginCounter>) () -> new LoginCounter(appComponent.provideAppContextProvider.get()));
    this.loginNotificationHandlerProvider = DoubleCheck.provider((Provider<LoginNotificationHandler>) () -> new LoginNotificationHandler(appComponent.provideAppContextProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.alarmSchedulerProvider.get(), appComponent.loginCounterProvider.get(), (Provider3<LoginNotifier>) () -> appComponent.loginNotifierProvider.get(), appComponent.currentActivityTrackerProvider.get(), appComponent.analyticsTrackerProvider.get()));
    this.logoutUseCaseProvider = DoubleCheck.provider((Provider<LogoutUseCase>) () -> new LogoutUseCase(appComponent.provideAppContextProvider.get(), appComponent.accountApiProvider.get(), appComponent.clearUserDataUseCaseProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.provideWorkManagerProvider.get(), appComponent.analyticsTracker4Provider.get(), appComponent.workspaceDataSyncProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.messageRemoteSourceProvider.get(), appComponent.fileManager2Provider.get(), appComponent.metadataManagerProvider.get(), appComponent.customerIoPushHandlerProvider.get(), appComponent.localeChangerProvider.get(), appComponent.currentActivityTrackerProvider.get(), (Provider3<LoginNotificationHandler>) () -> appComponent.loginNotificationHandlerProvider.get()));
    this.logoutInterceptorProvider = DoubleCheck.provider((Provider<LogoutInterceptor>) () -> new LogoutInterceptor((Provider2<LogoutUseCase>) () -> appComponent.logoutUseCaseProvider.get(), appComponent.provideUserSettingsProvider.get()));
    this.createOkHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) () -> appComponent.networkModule.createOkHttpClient(appComponent.debugPurchasesSettingsProvider.get(), appComponent.logoutInterceptorProvider.get(), appComponent.provideFeatureToggleProvider.get()));
    this.createRetrofitProvider = DoubleCheck.provider((Provider<Retrofit>) () -> appComponent.networkModule.createRetrofit(appComponent.createOkHttpClientProvider.get()));
    this.accountSettingsApiProvider = DoubleCheck.provider((Provider<AccountSettingsApi>) () -> appComponent.createRetrofitProvider.get().create(AccountSettingsApi.class));
    this.assistantDisableCallerRepositoryProvider = DoubleCheck.provider((Provider<AssistantDisableCallerRepository>) () -> new AssistantDisableCallerRepository(appComponent.createDatabaseProvider.get().getAppStateDao(), appComponent.localContactRepositoryProvider.get()));
    this.simCardStateConverterProvider = DoubleCheck.provider((Provider<SimCardStateConverter>) () -> new SimCardStateConverter(appComponent.gsonJsonCodecProvider.get()));
    this.businessCardStateProviderProvider = DoubleCheck.provider((Provider<BusinessCardStateProvider>) () -> new BusinessCardStateProvider(new BusinessCardLocalRepository(appComponent.provideBusinessCardRepository2Provider.get()), appComponent.workspacePrefsProvider.get()));
    this.assistantMessageUseCaseProvider = DoubleCheck.provider((Provider<AssistantMessageUseCase>) () -> new AssistantMessageUseCase(appComponent.provideAppContextProvider.get(), appComponent.localSettingsStoreProvider.get(), appComponent.assistantDisableCallerRepositoryProvider.get(), appComponent.businessCardStateProviderProvider.get()));
    this.localSettingsStoreProvider = DoubleCheck.provider((Provider<LocalSettingsStore>) () -> new LocalSettingsStore(appComponent.provideAppContextProvider.get(), appComponent.systemContactsAccountConverterProvider.get(), appComponent.accountSettingsApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.assistantDisableCallerRepositoryProvider.get(), appComponent.provideDefaultSharedPreferencesProvider.get(), appComponent.simCardStateConverterProvider.get()));
    this.settingsGatewayAdapterProvider = DoubleCheck.provider((Provider<SettingsGatewayAdapter>) () -> new SettingsGatewayAdapter(appComponent.localSettingsStoreProvider.get()));
    this.simCardManagerProvider = DoubleCheck.provider((Provider<SimCardManager>) () -> new SimCardManager(appComponent.provideAppContextProvider.get(), appComponent.settingsGatewayAdapterProvider.get(), appComponent.phoneNumberHelperProvider.get()));
    this.contactMapper2Provider = DoubleCheck.provider((Provider<ContactMapper2>) () -> new ContactMapper2(appComponent.phoneNumberHelperProvider.get(), appComponent.contactExtendedRemoteDataConverterProvider.get(), appComponent.simCardManagerProvider.get()));
    this.contactSyncMapperProvider = DoubleCheck.provider((Provider<ContactSyncMapper>) () -> new ContactSyncMapper(appComponent.contactMapper2Provider.get()));
    this.callerContactsSaverProvider = DoubleCheck.provider((Provider<CallerContactsSaver>) () -> new CallerContactsSaver(appComponent.provideContactDaoProvider.get(), appComponent.provideContactNumberDaoProvider.get(), appComponent.provideContactEmailRepositoryProvider.get(), appComponent.provideContactAddressDao2Provider.get(), appComponent.provideContactUrlDaoProvider.get(), appComponent.contactSyncMapperProvider.get()));
    this.saveContactsUseCaseProvider = DoubleCheck.provider((Provider<SaveContactsUseCase>) () -> new SaveContactsUseCase(appComponent.createDatabaseProvider.get(), appComponent.provideContactDaoProvider.get(), appComponent.callerContactsSaverProvider.get(), appComponent.deviceContactsRepositoryProvider.get()));
    this.disabledContactsStoreProvider = DoubleCheck.provider((Provider<DisabledContactsStore>) () -> new DisabledContactsStore(appComponent.provideDeviceContactDisableDaoProvider.get()));
    this.provideHasMeetingsContactUuidDaoProvider = DoubleCheck.provider((Provider<HasMeetingsContactUuidDao>) () -> appComponent.databaseModule.provideHasMeetingsContactUuidDao(appComponent.createDatabaseProvider.get()));
    this.hasMeetingsRepositoryProvider = DoubleCheck.provider((Provider<HasMeetingsRepository>) () -> new HasMeetingsRepository(appComponent.provideHasMeetingsContactUuidDaoProvider.get()));
    this.contactGroupsReaderProvider = DoubleCheck.provider((Provider<ContactGroupsReader>) () -> new ContactGroupsReader(appComponent.provideAppContextProvider.get()));
    this.contactGroupSyncerProvider = DoubleCheck.provider((Provider<ContactGroupSyncer>) () -> new ContactGroupSyncer(appComponent.provideAppContextProvider.get(), appComponent.contactGroupsReaderProvider.get()));
    this.contactBatchBuilderProvider = DoubleCheck.provider((Provider<ContactBatchBuilder>) () -> new ContactBatchBuilder(appComponent.provideAppContextProvider.get(), appComponent.localContactRepositoryProvider.get(), appComponent.phoneNumberHelperProvider.get()));
    this.insertContactUseCaseProvider = DoubleCheck.provider((Provider<InsertContactUseCase>) () -> new InsertContactUseCase(appComponent.provideAppContextProvider.get(), appComponent.providersModule.provideContentResolver(appComponent.provideAppContextProvider.get()), appComponent.contactGroupSyncerProvider.get(), appComponent.contactBatchBuilderProvider.get()));
    this.deviceContactSearchMatcherProvider = DoubleCheck.provider((Provider<DeviceContactSearchMatcher>) () -> new DeviceContactSearchMatcher());
    this.deviceContactMapperProvider = DoubleCheck.provider((Provider<DeviceContactMapper>) () -> new DeviceContactMapper(appComponent.phoneNumberHelperProvider.get()));
    this.deviceContactsLoaderProvider = DoubleCheck.provider((Provider<DeviceContactsLoader>) () -> new DeviceContactsLoader(appComponent.deviceContactMapperProvider.get()));
    this.executorProvider2Provider = DoubleCheck.provider((Provider<ExecutorProvider2>) () -> new ExecutorProvider2());
    this.deviceContactsRepositoryProvider = DoubleCheck.provider((Provider<DeviceContactsRepository>) () -> new DeviceContactsRepository(appComponent.provideAppContextProvider.get(), appComponent.providersModule.provideContentResolver(appComponent.provideAppContextProvider.get()), appComponent.insertContactUseCaseProvider.get(), appComponent.deviceContactSearchMatcherProvider.get(), appComponent.deviceContactMapperProvider.get(), appComponent.deviceContactsLoaderProvider.get(), appComponent.executorProvider2Provider.get(), appComponent.phoneNumberHelperProvider.get()));
    this.whatsUpRepositoryProvider = DoubleCheck.provider((Provider<WhatsUpRepository>) () -> new WhatsUpRepository());
    this.customFieldValueConverterProvider = DoubleCheck.provider((Provider<CustomFieldValueConverter>) () -> new CustomFieldValueConverter());
    this.customFieldValueMapperProvider = DoubleCheck.provider((Provider<CustomFieldValueMapper>) () -> new CustomFieldValueMapper(appComponent.customFieldValueConverterProvider.get()));
    this.customFieldRepositoryProvider = DoubleCheck.provider((Provider<CustomFieldRepository>) () -> new CustomFieldRepository(appComponent.createDatabaseProvider.get(), appComponent.provideCustomFieldValueDaoProvider.get(), new CustomFieldValueMapper2(new CustomFieldMapper2())));
    this.contactManagerProvider = DoubleCheck.provider((Provider<ContactManager>) () -> new ContactManager(appComponent.localContactRepositoryProvider.get(), appComponent.disabledContactsStoreProvider.get(), appComponent.hasMeetingsRepositoryProvider.get(), appComponent.deviceContactsRepositoryProvider.get(), appComponent.whatsUpRepositoryProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.customFieldRepositoryProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.workspaceRepositoryProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.permissionsStoreProvider.get(), (UserSettings) appComponent.provideUserSettingsProvider.get()));
    this.callInfoConverter2Provider = DoubleCheck.provider((Provider<CallInfoConverter2>) () -> new CallInfoConverter2(appComponent.phoneNumberHelperProvider.get()));
    this.contactModelMapperProvider = DoubleCheck.provider((Provider<ContactModelMapper>) () -> new ContactModelMapper(appComponent.provideAppContextProvider.get()));
    this.callRepositoryImplProvider = DoubleCheck.provider((Provider<CallRepositoryImpl>) () -> new CallRepositoryImpl(appComponent.createDatabaseProvider.get(), appComponent.provideCallInfoDaoProvider.get(), appComponent.callInfoConverter2Provider.get(), appComponent.contactModelMapperProvider.get(), appComponent.deviceContactsRepositoryProvider.get(), appComponent.localContactRepositoryProvider.get(), appComponent.workspacePrefsProvider.get()));
    this.deleteCallUseCaseProvider = DoubleCheck.provider((Provider<DeleteCallUseCase>) () -> new DeleteCallUseCase(appComponent.callRepositoryImplProvider.get(), appComponent.syncUseCaseProvider.get()));
    this.businessCardMessageRepository2Provider = DoubleCheck.provider((Provider<BusinessCardMessageRepository2>) () -> new BusinessCardMessageRepository2(appComponent.provideBusinessCardMessageDaoProvider.get(), appComponent.deviceContactsRepositoryProvider.get(), appComponent.contactSyncMapper2Provider.get()));
    this.contactSyncServiceProvider = DoubleCheck.provider((Provider<ContactSyncService>) () -> new ContactSyncService(appComponent.businessCardMessageRepository2Provider.get(), appComponent.syncUseCaseProvider.get()));
    this.activeContactLinkProvider = DoubleCheck.provider((Provider<ActiveContactLink>) () -> new ActiveContactLink());
    this.removeContactUseCaseProvider = DoubleCheck.provider((Provider<RemoveContactUseCase>) () -> new RemoveContactUseCase(appComponent.contactManagerProvider.get(), appComponent.deleteCallUseCaseProvider.get(), appComponent.contactSyncServiceProvider.get(), appComponent.removeRelatedContactEntitiesUseCaseProvider.get(), appComponent.disabledContactsStoreProvider.get(), appComponent.workspaceDataSyncProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.activeContactLinkProvider.get()));
    this.contactSyncHelperProvider = DoubleCheck.provider((Provider<ContactSyncHelper>) () -> new ContactSyncHelper(appComponent.disabledContactsStoreProvider.get(), appComponent.deviceContactsRepositoryProvider.get()));
    this.contactStorageProvider = DoubleCheck.provider((Provider<ContactStorage>) () -> new ContactStorage(appComponent.localContactRepositoryProvider.get(), appComponent.invoiceConverterProvider.get(), appComponent.saveContactsUseCaseProvider.get(), appComponent.removeContactUseCaseProvider.get(), appComponent.contactSyncHelperProvider.get()));
    this.callRecordMapperProvider = DoubleCheck.provider((Provider<CallRecordMapper>) () -> new CallRecordMapper(appComponent.phoneNumberHelperProvider.get()));
    this.callEntityMapperProvider = DoubleCheck.provider((Provider<CallEntityMapper>) () -> new CallEntityMapper(appComponent.callRecordMapperProvider.get()));
    this.callStorageRepositoryProvider = DoubleCheck.provider((Provider<CallStorageRepository>) () -> new CallStorageRepository(appComponent.callRepositoryImplProvider.get(), appComponent.callEntityMapperProvider.get()));
    this.entityProposalMapperProvider = DoubleCheck.provider((Provider<EntityProposalMapper>) () -> new EntityProposalMapper());
    this.priceProposalStorageRepositoryProvider = DoubleCheck.provider((Provider<PriceProposalStorageRepository>) () -> new PriceProposalStorageRepository(appComponent.priceProposalRepositoryImplProvider.get(), appComponent.entityProposalMapperProvider.get()));
    this.fileMapperProvider = DoubleCheck.provider((Provider<FileMapper>) () -> new FileMapper());
    this.fileUploadStatusMapperProvider = DoubleCheck.provider((Provider<FileUploadStatusMapper>) () -> new FileUploadStatusMapper());
    this.fileRepositoryImplProvider = DoubleCheck.provider((Provider<FileRepositoryImpl>) () -> new FileRepositoryImpl(appComponent.createDatabaseProvider.get(), appComponent.provideCollabFileDaoProvider.get(), appComponent.provideFileUploadStatusDaoProvider.get(), appComponent.fileMapperProvider.get(), appComponent.fileUploadStatusMapperProvider.get()));
    this.workspaceMapper2Provider = DoubleCheck.provider((Provider<WorkspaceMapper2>) () -> new WorkspaceMapper2());
    this.fileMapper2Provider = DoubleCheck.provider((Provider<FileMapper2>) () -> new FileMapper2(appComponent.workspaceMapper2Provider.get()));
    this.entityFileMapperProvider = DoubleCheck.provider((Provider<EntityFileMapper>) () -> new EntityFileMapper(appComponent.fileMapper2Provider.get()));
    this.fileStorageRepositoryProvider = DoubleCheck.provider((Provider<FileStorageRepository>) () -> new FileStorageRepository(appComponent.fileRepositoryImplProvider.get(), appComponent.entityFileMapperProvider.get(), new DeleteFileUseCase(appComponent.fileRepositoryImplProvider.get())));
    this.callSettingsMapperProvider = DoubleCheck.provider((Provider<CallSettingsMapper>) () -> new CallSettingsMapper());
    this.priceProposalSettingsStorageProvider = DoubleCheck.provider((Provider<PriceProposalSettingsStorage>) () -> new PriceProposalSettingsStorage(new WorkspaceSettingsStore(appComponent.provideProposalSettingsForWorkspaceDaoProvider.get()), appComponent.callSettingsMapperProvider.get()));
    this.contactNoteRepositoryImplProvider = DoubleCheck.provider((Provider<ContactNoteRepositoryImpl>) () -> new ContactNoteRepositoryImpl(appComponent.createDatabaseProvider.get(), appComponent.provideContactNoteDao2Provider.get(), new ContactNoteMapper4(), appComponent.provideUserSettingsProvider.get(), appComponent.workspacePrefsProvider.get()));
    this.noteEntityMapperProvider = DoubleCheck.provider((Provider<NoteEntityMapper>) () -> new NoteEntityMapper());
    this.contactNoteStorageRepositoryProvider = DoubleCheck.provider((Provider<ContactNoteStorageRepository>) () -> new ContactNoteStorageRepository(appComponent.contactNoteRepositoryImplProvider.get(), appComponent.noteEntityMapperProvider.get()));
    this.boardCountServiceProvider = DoubleCheck.provider((Provider<BoardCountService>) () -> new BoardCountService(appComponent.collabBoardRepositoryProvider.get(), appComponent.tagBoardRepositoryProvider.get()));
    this.workspaceUseCaseProvider = DoubleCheck.provider((Provider<WorkspaceUseCase>) () -> new WorkspaceUseCase(appComponent.workspaceRepositoryProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.boardCountServiceProvider.get(), appComponent.createDatabaseProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.analyticsTrackerProvider.get(), appComponent.activeContactLinkProvider.get()));
    this.workspaceStorageRepositoryProvider = DoubleCheck.provider((Provider<WorkspaceStorageRepository>) () -> new WorkspaceStorageRepository(appComponent.workspaceRepositoryProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.workspaceUseCaseProvider.get()));
    this.notificationSyncRepositoryProvider = DoubleCheck.provider((Provider<NotificationSyncRepository>) () -> new NotificationSyncRepository(appComponent.notificationRepositoryProvider.get(), appComponent.notificationMapperProvider.get(), appComponent.notificationFactoryProvider.get()));
    this.accountStorageRepositoryProvider = DoubleCheck.provider((Provider<AccountStorageRepository>) () -> new AccountStorageRepository(appComponent.provideUserSettingsProvider.get(), new AccountMapper()));
    this.fieldListMapperProvider = DoubleCheck.provider((Provider<FieldListMapper>) () -> new FieldListMapper(appComponent.customFieldValueMapperProvider.get()));
    this.customFieldValueRepositoryImplProvider = DoubleCheck.provider((Provider<CustomFieldValueRepositoryImpl>) () -> new CustomFieldValueRepositoryImpl(appComponent.customFieldRepositoryProvider.get(), appComponent.fieldListMapperProvider.get()));
    this.proformaInvoiceRepositoryImplProvider = DoubleCheck.provider((Provider<ProformaInvoiceRepositoryImpl>) () -> new ProformaInvoiceRepositoryImpl(appComponent.createDatabaseProvider.get().getAccountDao(), appComponent.createDatabaseProvider.get()));
    this.proformaInvoiceMapperProvider = DoubleCheck.provider((Provider<ProformaInvoiceMapper>) () -> new ProformaInvoiceMapper());
    this.proformaInvoiceStorageProvider = DoubleCheck.provider((Provider<ProformaInvoiceStorage>) () -> new ProformaInvoiceStorage(appComponent.proformaInvoiceRepositoryImplProvider.get(), appComponent.proformaInvoiceMapperProvider.get()));
    this.createStorageRepositoriesProvider = DoubleCheck.provider((Provider<SyncRepositoryRouter>) () -> appComponent.repositoryFactory3.createStorageRepositories(new BoardColumnStorageRepository(appComponent.collabBoardRepositoryProvider.get()), appComponent.boardItemStorageRepositoryProvider.get(), appComponent.boardOrderStorageRepositoryProvider.get(), appComponent.tagBoardColumnRepositoryProvider.get(), appComponent.tagBoardItemStorageRepositoryProvider.get(), appComponent.boardOrderRepositoryProvider.get(), appComponent.taskStorageRepositoryProvider.get(), appComponent.contactStorageProvider.get(), appComponent.callStorageRepositoryProvider.get(), appComponent.priceProposalStorageRepositoryProvider.get(), appComponent.fileStorageRepositoryProvider.get(), appComponent.priceProposalSettingsStorageProvider.get(), appComponent.contactNoteStorageRepositoryProvider.get(), appComponent.workspaceStorageRepositoryProvider.get(), appComponent.notificationSyncRepositoryProvider.get(), appComponent.accountStorageRepositoryProvider.get(), new CustomFieldStorageRepository(appComponent.customFieldRepository2(), appComponent.provideCustomFieldDao2Provider.get(), new CustomFieldMapper2()), appComponent.customFieldValueRepositoryImplProvider.get(), appComponent.proformaInvoiceStorageProvider.get()));
    this.syncUpdatesApiProvider = DoubleCheck.provider((Provider<SyncUpdatesApi>) () -> appComponent.createRetrofitProvider.get().create(SyncUpdatesApi.class));
    this.tokenStorageProvider = DoubleCheck.provider((Provider<TokenStorage>) () -> new TokenStorage(appComponent.provideUserSettingsProvider.get()));
    this.personalUpdatesDelegateProvider = DoubleCheck.provider((Provider<PersonalUpdatesDelegate>) () -> new PersonalUpdatesDelegate(appComponent.provideUserSettingsProvider.get(), appComponent.syncUpdatesApiProvider.get(), appComponent.tokenStorageProvider.get()));
    this.workspaceUpdatesDelegateProvider = DoubleCheck.provider((Provider<WorkspaceUpdatesDelegate>) () -> new WorkspaceUpdatesDelegate(appComponent.provideUserSettingsProvider.get(), appComponent.syncUpdatesApiProvider.get(), appComponent.workspaceRepositoryProvider.get()));
    this.updatesRouterProvider = DoubleCheck.provider((Provider<UpdatesRouter>) () -> new UpdatesRouter((Provider3<PersonalUpdatesDelegate>) () -> appComponent.personalUpdatesDelegateProvider.get(), (Provider3<WorkspaceUpdatesDelegate>) () -> appComponent.workspaceUpdatesDelegateProvider.get()));
    this.updateCountStoreProvider = DoubleCheck.provider((Provider<UpdateCountStore>) () -> new UpdateCountStore());
    this.snapshotListenerProvider = DoubleCheck.provider((Provider<SnapshotListener>) () -> appComponent.providersModule.bindSnapshotListener(appComponent.updateCountStoreProvider.get()));
    this.serverUpdatesSyncUseCaseProvider = DoubleCheck.provider((Provider<ServerUpdatesSyncUseCase>) () -> new ServerUpdatesSyncUseCase(appComponent.provideAppContextProvider.get(), appComponent.createStorageRepositoriesProvider.get(), appComponent.updatesRouterProvider.get(), appComponent.snapshotListenerProvider.get()));
    this.boardApi2Provider = DoubleCheck.provider((Provider<BoardApi2>) () -> appComponent.createRetrofitProvider.get().create(BoardApi2.class));
    this.itemMapperProvider = DoubleCheck.provider((Provider<ItemMapper>) () -> new ItemMapper());
    this.boardItemNetworkRepositoryProvider = DoubleCheck.provider((Provider<BoardItemNetworkRepository>) () -> new BoardItemNetworkRepository(appComponent.boardApi2Provider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.itemMapperProvider.get()));
    this.boardOrderNetworkRepositoryProvider = DoubleCheck.provider((Provider<BoardOrderNetworkRepository>) () -> new BoardOrderNetworkRepository(appComponent.boardApi2Provider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.boardOrderMapperProvider.get()));
    this.tagBoardApiProvider = DoubleCheck.provider((Provider<TagBoardApi>) () -> appComponent.createRetrofitProvider.get().create(TagBoardApi.class));
    this.groupMapperProvider = DoubleCheck.provider((Provider<GroupMapper>) () -> new GroupMapper());
    this.tagBoardColumnNetworkRepositoryProvider = DoubleCheck.provider((Provider<TagBoardColumnNetworkRepository>) () -> new TagBoardColumnNetworkRepository(appComponent.tagBoardApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.groupMapperProvider.get()));
    this.tagBoardOrderNetworkRepositoryProvider = DoubleCheck.provider((Provider<TagBoardOrderNetworkRepository>) () -> new TagBoardOrderNetworkRepository(appComponent.tagBoardApiProvider.get(), appComponent.provideUserSettingsProvider.get(), new BoardMapper()));
    this.priceProposalApi2Provider = DoubleCheck.provider((Provider<PriceProposalApi2>) () -> appComponent.createRetrofitProvider.get().create(PriceProposalApi2.class));
    this.providePriceProposalApiProvider = DoubleCheck.provider((Provider<PriceProposalApi>) () -> appComponent.networkModule.providePriceProposalApi(appComponent.createRetrofitProvider.get()));
    this.imageSizeReducerProvider = DoubleCheck.provider((Provider<ImageSizeReducer>) () -> new ImageSizeReducer(appComponent.provideAppContextProvider.get()));
    this.uploadApiProvider = DoubleCheck.provider((Provider<UploadApi>) () -> appComponent.createRetrofitProvider.get().create(UploadApi.class));
    this.uploadApi2Provider = DoubleCheck.provider((Provider<UploadApi2>) () -> appComponent.createRetrofitProvider.get().create(UploadApi2.class));
    this.tagBoardRepositoryProvider = DoubleCheck.provider((Provider<TagBoardRepository>) () -> new TagBoardRepository(appComponent.createDatabaseProvider.get().getBoardWorkspaceDao(), appComponent.provideCollabTagBoardColumnDaoProvider.get(), appComponent.provideCollabTagBoardItemDaoProvider.get(), new TagBoardMapper(new unnamed.TeamMemberMapper(), appComponent.contactSyncMapper2Provider.get())));
    this.removeRelatedContactEntitiesUseCaseProvider = DoubleCheck.provider((Provider<RemoveRelatedContactEntitiesUseCase>) () -> new RemoveRelatedContactEntitiesUseCase(appComponent.callRepositoryImplProvider.get(), appComponent.provideCollabBoardItemDaoProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.provideBusinessCardMessageDaoProvider.get(), appComponent.provideHasMeetingsContactUuidDaoProvider.get()));
    this.amazonImageUploaderProvider = DoubleCheck.provider((Provider<AmazonImageUploader>) () -> new AmazonImageUploader(appComponent.provideAppContextProvider.get(), appComponent.imageSizeReducerProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.uploadApiProvider.get()));
    this.priceProposalSettingsHolderProvider = DoubleCheck.provider((Provider<PriceProposalSettingsHolder>) () -> new PriceProposalSettingsHolder(appComponent.provideAppContextProvider.get(), appComponent.gsonJsonCodecProvider.get()));
    this.priceProposalRepositoryProvider = DoubleCheck.provider((Provider<PriceProposalRepository>) () -> new PriceProposalRepository(appComponent.provideAppContextProvider.get(), appComponent.providePriceProposalApiProvider.get(), appComponent.providePriceProposalDaoProvider.get(), appComponent.amazonImageUploaderProvider.get(), appComponent.priceProposalSettingsHolderProvider.get()));
    this.proposalFilter2Provider = DoubleCheck.provider((Provider<ProposalFilter2>) () -> appComponent.providersModule.bindProposalFilter(appComponent.priceProposalRepositoryProvider.get()));
    this.priceProposalMapper3Provider = DoubleCheck.provider((Provider<PriceProposalMapper3>) () -> new PriceProposalMapper3());
    this.priceProposalNetworkRepositoryProvider = DoubleCheck.provider((Provider<PriceProposalNetworkRepository>) () -> new PriceProposalNetworkRepository(appComponent.priceProposalApi2Provider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.proposalFilter2Provider.get(), appComponent.priceProposalMapper3Provider.get()));
    this.fileApiProvider = DoubleCheck.provider((Provider<FileApi>) () -> appComponent.createRetrofitProvider.get().create(FileApi.class));
    this.s3UploadServiceProvider = DoubleCheck.provider((Provider<S3UploadService>) () -> appComponent.createRetrofitProvider.get().create(S3UploadService.class));
    this.amazonUploaderProvider = DoubleCheck.provider((Provider<AmazonUploader>) () -> new AmazonUploader(appComponent.provideAppContextProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.s3UploadServiceProvider.get()));
    this.executorHolderProvider = DoubleCheck.provider((Provider<ExecutorHolder>) () -> new ExecutorHolder());
    this.uploadErrorHandlerProvider = DoubleCheck.provider((Provider<UploadErrorHandler>) () -> new UploadErrorHandler());
    this.uploadProgressBusProvider = DoubleCheck.provider((Provider<UploadProgressBus>) () -> new UploadProgressBus());
    this.fileUploaderProvider = DoubleCheck.provider((Provider<FileUploader>) () -> new FileUploader(appComponent.provideAppContextProvider.get(), appComponent.uploadApi2Provider.get(), appComponent.provideCollabFileDaoProvider.get(), appComponent.provideFileUploadStatusDaoProvider.get(), appComponent.amazonUploaderProvider.get(), appComponent.executorHolderProvider.get(), appComponent.uploadErrorHandlerProvider.get(), appComponent.analyticsTrackerProvider.get(), appComponent.uploadProgressBusProvider.get()));
    this.fileRepositoryProvider = DoubleCheck.provider((Provider<FileRepository>) () -> appComponent.providersModule.bindFileRepository(appComponent.fileUploaderProvider.get()));
    this.fileNetworkRepositoryProvider = DoubleCheck.provider((Provider<FileNetworkRepository>) () -> new FileNetworkRepository(appComponent.fileApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.fileRepositoryProvider.get(), appComponent.fileMapper2Provider.get()));
    this.proposalSettingsApiProvider = DoubleCheck.provider((Provider<ProposalSettingsApi>) () -> appComponent.createRetrofitProvider.get().create(ProposalSettingsApi.class));
    this.mediaFileApiProvider = DoubleCheck.provider((Provider<MediaFileApi>) () -> appComponent.createRetrofitProvider.get().create(MediaFileApi.class));
    this.imageUploaderProvider = DoubleCheck.provider((Provider<ImageUploader>) () -> new ImageUploader(appComponent.provideAppContextProvider.get(), appComponent.imageSizeReducerProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.s3UploadServiceProvider.get()));
    this.logoSyncRepositoryProvider = DoubleCheck.provider((Provider<LogoSyncRepository>) () -> new LogoSyncRepository(appComponent.provideAppContextProvider.get(), appComponent.mediaFileApiProvider.get(), appComponent.provideProposalSettingsForWorkspaceDaoProvider.get(), appComponent.imageUploaderProvider.get()));
    this.proposalLogoSyncerProvider = DoubleCheck.provider((Provider<ProposalLogoSyncer>) () -> appComponent.providersModule.bindProposalLogoSyncer(appComponent.logoSyncRepositoryProvider.get()));
    this.proposalSettingsMapper2Provider = DoubleCheck.provider((Provider<ProposalSettingsMapper2>) () -> new ProposalSettingsMapper2());
    this.priceProposalSettingsRepositoryProvider = DoubleCheck.provider((Provider<PriceProposalSettingsRepository>) () -> new PriceProposalSettingsRepository(appComponent.proposalSettingsApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.proposalLogoSyncerProvider.get(), appComponent.proposalSettingsMapper2Provider.get()));
    this.noteApiProvider = DoubleCheck.provider((Provider<NoteApi>) () -> appComponent.createRetrofitProvider.get().create(NoteApi.class));
    this.noteMapper4Provider = DoubleCheck.provider((Provider<NoteMapper4>) () -> new NoteMapper4());
    this.contactNoteNetworkRepositoryProvider = DoubleCheck.provider((Provider<ContactNoteNetworkRepository>) () -> new ContactNoteNetworkRepository(appComponent.noteApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.noteMapper4Provider.get()));
    this.contactApiProvider = DoubleCheck.provider((Provider<ContactApi>) () -> appComponent.createRetrofitProvider.get().create(ContactApi.class));
    this.contactSnapshotMapperProvider = DoubleCheck.provider((Provider<ContactSnapshotMapper>) () -> new ContactSnapshotMapper(appComponent.contactExtendedRemoteDataConverterProvider.get(), appComponent.localContactRepositoryProvider.get()));
    this.contactListMapperProvider = DoubleCheck.provider((Provider<ContactListMapper>) () -> new ContactListMapper(appComponent.contactSnapshotMapperProvider.get()));
    this.contactNetworkRepositoryProvider = DoubleCheck.provider((Provider<ContactNetworkRepository>) () -> new ContactNetworkRepository(appComponent.contactApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.contactListMapperProvider.get(), new UpdateContactCallerInfoUseCase(appComponent.contactManagerProvider.get(), appComponent.localContactRepositoryProvider.get()), appComponent.removeRelatedContactEntitiesUseCaseProvider.get()));
    this.callNetworkRepositoryProvider = DoubleCheck.provider((Provider<CallNetworkRepository>) () -> new CallNetworkRepository(appComponent.provideUserSettingsProvider.get(), appComponent.createRetrofitProvider.get().create(CallApi.class), new EntityMapper()));
    this.provideTaskApiProvider = DoubleCheck.provider((Provider<TaskApi>) () -> appComponent.networkModule.provideTaskApi(appComponent.createRetrofitProvider.get()));
    this.provideUserInfoProvider = DoubleCheck.provider((Provider<AuthTokenProvider>) () -> appComponent.dependencyModule.provideUserInfo(appComponent.provideUserSettingsProvider.get()));
    this.taskRepositoryImplProvider = DoubleCheck.provider((Provider<TaskRepositoryImpl>) () -> new TaskRepositoryImpl((UserSettings) appComponent.provideUserSettingsProvider.get(), appComponent.createRetrofitProvider.get().create(TaskApi2.class), appComponent.provideUserInfoProvider.get()));
    this.customFieldNetworkRepositoryProvider = DoubleCheck.provider((Provider<CustomFieldNetworkRepository>) () -> new CustomFieldNetworkRepository());
    this.customFieldValuesApiProvider = DoubleCheck.provider((Provider<CustomFieldValuesApi>) () -> appComponent.createRetrofitProvider.get().create(CustomFieldValuesApi.class));
    this.customFieldValueNetworkRepositoryProvider = DoubleCheck.provider((Provider<CustomFieldValueNetworkRepository>) () -> new CustomFieldValueNetworkRepository(appComponent.customFieldValuesApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.customFieldValueMapperProvider.get()));
    this.createNetworkRepositoriesProvider = DoubleCheck.provider((Provider<SyncNetworkCoordinator>) () -> appComponent.repositoryFactory3.createNetworkRepositories(new BoardColumnNetworkRepository(appComponent.boardApi2Provider.get(), appComponent.provideUserSettingsProvider.get()), appComponent.boardItemNetworkRepositoryProvider.get(), appComponent.boardOrderNetworkRepositoryProvider.get(), appComponent.tagBoardColumnNetworkRepositoryProvider.get(), new TagBoardItemNetworkRepository(appComponent.tagBoardApiProvider.get(), appComponent.provideUserSettingsProvider.get()), appComponent.tagBoardOrderNetworkRepositoryProvider.get(), appComponent.priceProposalNetworkRepositoryProvider.get(), appComponent.fileNetworkRepositoryProvider.get(), appComponent.priceProposalSettingsRepositoryProvider.get(), appComponent.contactNoteNetworkRepositoryProvider.get(), appComponent.contactNetworkRepositoryProvider.get(), appComponent.callNetworkRepositoryProvider.get(), new NotificationsNetworkRepository(appComponent.createRetrofitProvider.get().create(NotificationsApi.class), appComponent.provideUserSettingsProvider.get()), new WorkspaceNetworkRepository(), appComponent.taskRepositoryImplProvider.get(), appComponent.customFieldNetworkRepositoryProvider.get(), appComponent.customFieldValueNetworkRepositoryProvider.get()));
    this.syncErrorRouterProvider = DoubleCheck.provider((Provider<SyncErrorRouter>) () -> new SyncErrorRouter(appComponent.currentActivityTrackerProvider.get()));
    this.logoutErrorHandlerProvider = DoubleCheck.provider((Provider<LogoutErrorHandler>) () -> new LogoutErrorHandler(appComponent.logoutUseCaseProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.syncErrorRouterProvider.get(), appComponent.errorNotifierProvider.get()));
    this.syncEntityErrorHandlerProvider = DoubleCheck.provider((Provider<SyncEntityErrorHandler>) () -> new SyncEntityErrorHandler(appComponent.createStorageRepositoriesProvider.get(), appComponent.errorNotifierProvider.get()));
    this.clientChangesSyncUseCaseProvider = DoubleCheck.provider((Provider<ClientChangesSyncUseCase>) () -> new ClientChangesSyncUseCase(appComponent.createStorageRepositoriesProvider.get(), appComponent.createNetworkRepositoriesProvider.get(), appComponent.logoutErrorHandlerProvider.get(), appComponent.syncEntityErrorHandlerProvider.get()));
    this.clearUserDataRepositoryImplProvider = DoubleCheck.provider((Provider<ClearUserDataRepositoryImpl>) () -> new ClearUserDataRepositoryImpl(appComponent.clearUserDataUseCaseProvider.get()));
    this.draggingStateProvider = DoubleCheck.provider((Provider<DraggingState>) () -> new DraggingState());
    this.checkBoardOrderUseCaseProvider = DoubleCheck.provider((Provider<CheckBoardOrderUseCase>) () -> new CheckBoardOrderUseCase(appComponent.collabBoardRepositoryProvider.get(), appComponent.draggingStateProvider.get()));
    this.checkOrderUseCaseProvider = DoubleCheck.provider((Provider<CheckOrderUseCase>) () -> new CheckOrderUseCase(appComponent.checkBoardOrderUseCaseProvider.get(), new CheckTagOrderUseCase(appComponent.tagBoardRepositoryProvider.get())));
    this.teamMemberRestorerProvider = DoubleCheck.provider((Provider<TeamMemberRestorer>) () -> new TeamMemberRestorer(appComponent.provideAppContextProvider.get(), appComponent.workspaceRepositoryProvider.get(), appComponent.localContactRepositoryProvider.get(), new AddTeamMembersUseCase(appComponent.teamMemberRepositoryProvider.get())));
    this.syncManagerProvider = DoubleCheck.provider((Provider<SyncManager>) () -> new SyncManager(appComponent.serverUpdatesSyncUseCaseProvider.get(), appComponent.clientChangesSyncUseCaseProvider.get(), appComponent.clearUserDataRepositoryImplProvider.get(), appComponent.checkOrderUseCaseProvider.get(), appComponent.teamMemberRestorerProvider.get(), appComponent.logoutErrorHandlerProvider.get()));
    this.billingPurchasesApiProvider = DoubleCheck.provider((Provider<BillingPurchasesApi>) () -> appComponent.createRetrofitProvider.get().create(BillingPurchasesApi.class));
    this.purchasesRepositoryProvider = DoubleCheck.provider((Provider<PurchasesRepository>) () -> new PurchasesRepository(appComponent.billingPurchasesApiProvider.get(), appComponent.provideUserSettingsProvider.get()));
    this.purchasesMapperProvider = DoubleCheck.provider((Provider<PurchasesMapper>) () -> new PurchasesMapper());
    this.purchasesManagerProvider = DoubleCheck.provider((Provider<PurchasesManager>) () -> new PurchasesManager(appComponent.purchasesRepositoryProvider.get(), appComponent.purchaseManagerProvider.get(), appComponent.purchasesMapperProvider.get(), appComponent.providePrefsCacheProvider.get(), Arrays.asList(ProductId.INDIVIDUAL_MONTHLY.getCode(), ProductId.INDIVIDUAL_YEARLY.getCode(), ProductId.TEAM_MONTHLY.getCode(), ProductId.TEAM_YEARLY.getCode()), appComponent.provideGsonProvider.get(), appComponent.provideWorkManagerProvider.get()));
    this.billingRepositoryProvider = DoubleCheck.provider((Provider<BillingRepository>) () -> new BillingRepository(appComponent.purchaseManagerProvider.get(), appComponent.purchasesManagerProvider.get(), appComponent.provideDefaultSharedPreferencesProvider.get()));
    this.deviceContactsObserverProvider = DoubleCheck.provider((Provider<DeviceContactsObserver>) () -> new DeviceContactsObserver(appComponent.provideAppContextProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.deviceContactsRepositoryProvider.get()));
    this.contactLookup3Provider = DoubleCheck.provider((Provider<ContactLookup3>) () -> new ContactLookup3(appComponent.localContactRepositoryProvider.get()));
    this.contactCopyUseCaseProvider = DoubleCheck.provider((Provider<ContactCopyUseCase>) () -> new ContactCopyUseCase(appComponent.localContactRepositoryProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.contactLookup3Provider.get(), appComponent.contactManagerProvider.get()));
    this.contactWorkspaceCopierProvider = DoubleCheck.provider((Provider<ContactWorkspaceCopier>) () -> new ContactWorkspaceCopier(appComponent.contactCopyUseCaseProvider.get(), appComponent.workspacePrefsProvider.get()));
    this.contactTagsManagerProvider = DoubleCheck.provider((Provider<ContactTagsManager>) () -> new ContactTagsManager(new ContactTagRepositoryImpl(appComponent.createDatabaseProvider.get().getBoardWorkspaceDao(), appComponent.provideCollabTagBoardColumnDaoProvider.get(), appComponent.provideCollabTagBoardItemDaoProvider.get(), appComponent.workspacePrefsProvider.get()), appComponent.localContactRepositoryProvider.get(), appComponent.contactManagerProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.analyticsTrackerProvider.get(), appComponent.contactWorkspaceCopierProvider.get(), (Provider3<ExportContactsScheduler>) () -> appComponent.exportContactsSchedulerProvider.get()));
    this.deviceContactSaverProvider = DoubleCheck.provider((Provider<DeviceContactSaver>) () -> new DeviceContactSaver(appComponent.deviceContactsRepositoryProvider.get()));
    this.exportContactsToPhoneBookUseCaseProvider = DoubleCheck.provider((Provider<ExportContactsToPhoneBookUseCase>) () -> new ExportContactsToPhoneBookUseCase(appComponent.provideUserSettingsProvider.get(), appComponent.contactTagsManagerProvider.get(), appComponent.localSettingsStoreProvider.get(), appComponent.contactManagerProvider.get(), appComponent.localContactRepositoryProvider.get(), appComponent.deviceContactSaverProvider.get()));
    this.exportContactsSchedulerProvider = DoubleCheck.provider((Provider<ExportContactsScheduler>) () -> new ExportContactsScheduler(appComponent.provideAppContextProvider.get(), appComponent.tagBoardRepositoryProvider.get(), appComponent.exportContactsToPhoneBookUseCaseProvider.get()));
    this.contactImporterProvider = DoubleCheck.provider((Provider<ContactImporter>) () -> new ContactImporter(new AddressBookContactsProvider(appComponent.deviceContactsRepositoryProvider.get(), appComponent.provideContactDaoProvider.get()), appComponent.contactManagerProvider.get(), new ContactSyncer(appComponent.contactManagerProvider.get(), appComponent.localContactRepositoryProvider.get()), new ExtendedDataValidator(appComponent.provideAppContextProvider.get(), appComponent.localContactRepositoryProvider.get()), new ContactDuplicateChecker(appComponent.provideContactDaoProvider.get()), appComponent.contactIntegrityCheckerProvider.get(), appComponent.createDatabaseProvider.get()));
    this.callLogRepositoryProvider = DoubleCheck.provider((Provider<CallLogRepository>) () -> new CallLogRepository(appComponent.provideAppContextProvider.get()));
    this.completableSchedulersProvider = DoubleCheck.provider((Provider<CompletableSchedulers>) () -> new CompletableSchedulers());
    this.syncStatusManagerProvider = DoubleCheck.provider((Provider<SyncStatusManager>) () -> new SyncStatusManager(appComponent.provideAppContextProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.provideUserSettingsProvider.get()));
    this.syncLastCallsOnBoardUseCaseProvider = DoubleCheck.provider((Provider<SyncLastCallsOnBoardUseCase>) () -> new SyncLastCallsOnBoardUseCase(appComponent.callRepositoryImplProvider.get(), appComponent.callLogRepositoryProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.simCardManagerProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.completableSchedulersProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.syncStatusManagerProvider.get(), new SyncLocalCallsUseCase(appComponent.callRepositoryImplProvider.get(), appComponent.callLogRepositoryProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.simCardManagerProvider.get(), appComponent.phoneNumberHelperProvider.get())));
    this.permissionWatcherProvider = DoubleCheck.provider((Provider<PermissionWatcher>) () -> new PermissionWatcher(appComponent.provideAppContextProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.contactImporterProvider.get(), appComponent.syncLastCallsOnBoardUseCaseProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.syncStatusManagerProvider.get()));
    this.collabUpgradeNotifierProvider = DoubleCheck.provider((Provider<CollabUpgradeNotifier>) () -> new CollabUpgradeNotifier(appComponent.provideAppContextProvider.get(), appComponent.notificationRingtoneControllerProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.notificationSenderProvider.get()));
    this.upgradeStateHolderProvider = DoubleCheck.provider((Provider<UpgradeStateHolder>) () -> new UpgradeStateHolder(appComponent.provideAppContextProvider.get()));
    this.appStatsCounterProvider = DoubleCheck.provider((Provider<AppStatsCounter>) () -> new AppStatsCounter(appComponent.provideDefaultSharedPreferencesProvider.get(), appComponent.provideAppContextProvider.get()));
    this.simStateMonitorProvider = DoubleCheck.provider((Provider<SimStateMonitor>) () -> new SimStateMonitor(appComponent.provideAppContextProvider.get(), appComponent.simCardManagerProvider.get()));
    this.boardColumnDaoImplProvider = DoubleCheck.provider((Provider<BoardColumnDaoImpl>) () -> new BoardColumnDaoImpl(appComponent.createAppDatabaseProvider.get()));
    this.provideBoardApiProvider = DoubleCheck.provider((Provider<BoardApi>) () -> appComponent.networkModule.provideBoardApi(appComponent.createRetrofitProvider.get()));
    this.boardColumnSyncProvider = DoubleCheck.provider((Provider<BoardColumnSync>) () -> new BoardColumnSync(appComponent.boardColumnDaoImplProvider.get(), appComponent.provideBoardApiProvider.get(), appComponent.provideUserSettingsProvider.get()));
    this.providePersonalNoteApiProvider = DoubleCheck.provider((Provider<PersonalNoteApi>) () -> appComponent.networkModule.providePersonalNoteApi(appComponent.createRetrofitProvider.get()));
    this.personalNoteSynchronizerProvider = DoubleCheck.provider((Provider<PersonalNoteSynchronizer>) () -> new PersonalNoteSynchronizer(appComponent.provideAppContextProvider.get(), appComponent.personalNoteDaoProvider.get(), appComponent.providePersonalNoteApiProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.createDatabaseProvider.get()));
    this.taskRepositoryProvider = DoubleCheck.provider((Provider<TaskRepository>) () -> appComponent.dependencyModule.bindTaskUseCase(appComponent.taskUseCaseProvider.get()));
    this.reminderManagerProvider = DoubleCheck.provider((Provider<ReminderManager>) () -> new ReminderManager(appComponent.provideAppContextProvider.get()));
    this.iReminderManagerProvider = DoubleCheck.provider((Provider<IReminderManager>) () -> appComponent.dependencyModule.bindReminderManager(appComponent.reminderManagerProvider.get()));
    this.stateRelayProvider = DoubleCheck.provider((Provider<StateRelay>) () -> new StateRelay());
    this.contactLookupRepositoryProvider = DoubleCheck.provider((Provider<ContactLookupRepository>) () -> new ContactLookupRepository(appComponent.localContactRepositoryProvider.get(), new RemoteCallerInfoRepository(appComponent.createRetrofitProvider.get().create(CallerApi.class), appComponent.provideContactDaoProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.localContactRepositoryProvider.get(), new CallerContactMapper(), appComponent.provideContactNumberDaoProvider.get(), appComponent.contactManagerProvider.get(), appComponent.disabledContactsStoreProvider.get(), appComponent.workspacePrefsProvider.get()), appComponent.deviceContactsRepositoryProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.workspacePrefsProvider.get()));
    this.priceProposalInteractorProvider = DoubleCheck.provider((Provider<PriceProposalInteractor>) () -> new PriceProposalInteractor(appComponent.priceProposalRepositoryImplProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.workspaceDataSyncProvider.get()));
    this.contactDisplayFormatterProvider = DoubleCheck.provider((Provider<ContactDisplayFormatter>) () -> new ContactDisplayFormatter(appComponent.phoneNumberHelperProvider.get(), appComponent.provideAppContextProvider.get()));
    this.collabBoardUseCaseProvider = DoubleCheck.provider((Provider<CollabBoardUseCase>) () -> new CollabBoardUseCase(appComponent.collabBoardRepositoryProvider.get(), appComponent.callRepositoryImplProvider.get(), appComponent.deviceContactsRepositoryProvider.get(), appComponent.contactDisplayFormatterProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.contactManagerProvider.get(), appComponent.localContactRepositoryProvider.get(), new ContactSorter(new LetterFirstComparator()), appComponent.workspacePrefsProvider.get(), appComponent.workspaceDataSyncProvider.get(), appComponent.contactWorkspaceCopierProvider.get()));
    this.archiveContactUseCaseProvider = DoubleCheck.provider((Provider<ArchiveContactUseCase>) () -> new ArchiveContactUseCase(appComponent.deleteCallUseCaseProvider.get(), appComponent.priceProposalInteractorProvider.get(), appComponent.contactManagerProvider.get(), appComponent.contactSyncServiceProvider.get(), appComponent.priceProposalRepositoryImplProvider.get(), appComponent.callRepositoryImplProvider.get(), appComponent.collabBoardRepositoryProvider.get(), appComponent.collabBoardUseCaseProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.stateRelayProvider.get()));
    this.moveContactsControllerProvider = DoubleCheck.provider((Provider<MoveContactsController>) () -> new MoveContactsController(appComponent.collabBoardUseCaseProvider.get(), appComponent.priceProposalInteractorProvider.get(), appComponent.deleteCallUseCaseProvider.get(), appComponent.contactSyncServiceProvider.get(), appComponent.contactManagerProvider.get(), appComponent.syncUseCaseProvider.get(), new GetMoveStateUseCase(appComponent.provideAppContextProvider.get(), appComponent.collabBoardUseCaseProvider.get(), appComponent.archiveContactUseCaseProvider.get(), new CollabBoardMapper(appComponent.provideAppContextProvider.get(), appComponent.contactSyncMapper2Provider.get()), appComponent.priceProposalRepositoryImplProvider.get(), appComponent.contactManagerProvider.get(), new ContactBoardStateMapper(appComponent.provideAppContextProvider.get(), appComponent.contactDisplayFormatterProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.permissionsStoreProvider.get())), new ContactTitleResolver(appComponent.provideAppContextProvider.get(), appComponent.collabBoardUseCaseProvider.get(), appComponent.archiveContactUseCaseProvider.get(), appComponent.priceProposalRepositoryImplProvider.get()), new AssignContactUseCase(appComponent.provideContactDaoProvider.get(), appComponent.analyticsTrackerProvider.get()), appComponent.permissionsStoreProvider.get(), appComponent.teamMemberUseCaseProvider.get(), appComponent.contactWorkspaceCopierProvider.get()));
    this.businessCardDelegateProvider = DoubleCheck.provider((Provider<BusinessCardDelegate>) () -> new BusinessCardDelegate(appComponent.provideAppContextProvider.get(), appComponent.deviceContactsRepositoryProvider.get(), appComponent.callRepositoryImplProvider.get(), appComponent.contactManagerProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.analyticsTrackerProvider.get(), appComponent.businessCardStateProviderProvider.get(), appComponent.smsStatusNotifierProvider.get(), appComponent.smsAssistantAdapterProvider.get(), appComponent.subscriptionBillingProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.currentActivityTrackerProvider.get(), appComponent.subscriptionBillingProvider.get()));
    this.createAppDatabaseProvider = DoubleCheck.provider((Provider<ai.sync.calls.stream.migration.database.AppDatabase>) () -> appComponent.databaseModule.createAppDatabase(appComponent.provideAppProvider.get()));
    this.tagTypeDaoImplProvider = DoubleCheck.provider((Provider<TagTypeDaoImpl>) () -> new TagTypeDaoImpl(appComponent.createDatabaseProvider.get()));
    this.tagContactRepositoryProvider = DoubleCheck.provider((Provider<TagContactRepository>) () -> new TagContactRepository(appComponent.tagTypeDaoImplProvider.get(), appComponent.createAppDatabaseProvider.get().getMissedCallDao(), appComponent.provideUserSettingsProvider.get()));
    this.provideBoardSyncApiProvider = DoubleCheck.provider((Provider<BoardSyncApi>) () -> appComponent.networkModule.provideBoardSyncApi(appComponent.createRetrofitProvider.get()));
    this.tagBoardSynchronizerProvider = DoubleCheck.provider((Provider<TagBoardSynchronizer>) () -> new TagBoardSynchronizer(appComponent.tagContactRepositoryProvider.get(), appComponent.provideBoardSyncApiProvider.get(), appComponent.provideUserSettingsProvider.get()));
    this.backupSchedulerProvider = DoubleCheck.provider((Provider<BackupScheduler>) () -> new BackupScheduler(appComponent.provideWorkManagerProvider.get()));
    this.integrityCheckSchedulerProvider = DoubleCheck.provider((Provider<IntegrityCheckScheduler>) () -> new IntegrityCheckScheduler(appComponent.provideWorkManagerProvider.get()));
    this.zendeskHelperProvider = DoubleCheck.provider((Provider<ZendeskHelper>) () -> new ZendeskHelper(appComponent.provideApplicationProvider.get(), appComponent.provideAppContextProvider.get(), appComponent.provideWorkManagerProvider.get(), appComponent.permissionsStoreProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.subscriptionBillingProvider.get()));
    this.uxCamAnalyticsProvider = DoubleCheck.provider((Provider<UxCamAnalytics>) () -> new UxCamAnalytics(appComponent.provideUserSettingsProvider.get(), appComponent.permissionsStoreProvider.get(), appComponent.workspacePrefsProvider.get()));
    this.shareBusinessCardHandlerProvider = DoubleCheck.provider((Provider<ShareBusinessCardHandler>) () -> new ShareBusinessCardHandler(appComponent.provideUserSettingsProvider.get(), appComponent.provideGsonProvider.get()));
    this.ratingPromptPolicyProvider = DoubleCheck.provider((Provider<RatingPromptPolicy>) () -> new RatingPromptPolicy(appComponent.appStatsCounterProvider.get()));
    this.accountSwitchGuardProvider = DoubleCheck.provider((Provider<AccountSwitchGuard>) () -> new AccountSwitchGuard((UserSettings) appComponent.provideUserSettingsProvider.get(), appComponent.clearUserDataUseCaseProvider.get()));
    this.emailSignInUseCaseProvider = DoubleCheck.provider((Provider<EmailSignInUseCase>) () -> new EmailSignInUseCase(new SignInRepository(appComponent.accountApiProvider.get()), appComponent.provideUserSettingsProvider.get(), appComponent.accountSwitchGuardProvider.get(), new PushTokenManager(appComponent.provideWorkManagerProvider.get())));
    this.settingsMapperProvider = DoubleCheck.provider((Provider<SettingsMapper>) () -> new SettingsMapper());
    this.settingsSyncUseCaseProvider = DoubleCheck.provider((Provider<SettingsSyncUseCase>) () -> new SettingsSyncUseCase(appComponent.localSettingsStoreProvider.get(), appComponent.settingsMapperProvider.get(), appComponent.assistantMessageUseCaseProvider.get()));
    this.contactIntegrityCheckerProvider = DoubleCheck.provider((Provider<ContactIntegrityChecker>) () -> new ContactIntegrityChecker(appComponent.provideContactDaoProvider.get()));
    this.priceProposalLauncherProvider = DoubleCheck.provider((Provider<PriceProposalLauncher>) () -> new PriceProposalLauncher(appComponent.provideAppContextProvider.get(), appComponent.subscriptionBillingProvider.get()));
    this.taskLauncherProvider = DoubleCheck.provider((Provider<TaskLauncher>) () -> new TaskLauncher(appComponent.provideAppContextProvider.get(), appComponent.subscriptionBillingProvider.get()));
    this.noteLauncherProvider = DoubleCheck.provider((Provider<NoteLauncher>) () -> new NoteLauncher(appComponent.provideAppContextProvider.get(), appComponent.subscriptionBillingProvider.get()));
    this.callLogManagerProvider = DoubleCheck.provider((Provider<CallLogManager>) () -> new CallLogManager(appComponent.provideAppContextProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.callLogRepositoryProvider.get()));
    this.contactsPermissionHelperProvider = DoubleCheck.provider((Provider<ContactsPermissionHelper>) () -> new ContactsPermissionHelper(appComponent.provideAppContextProvider.get(), appComponent.deviceContactsObserverProvider.get(), appComponent.callLogManagerProvider.get(), appComponent.permissionWatcherProvider.get()));
    this.contactCallInfoLoaderProvider = DoubleCheck.provider((Provider<ContactCallInfoLoader>) () -> new ContactCallInfoLoader(appComponent.contactManagerProvider.get(), appComponent.callRepositoryImplProvider.get()));
    this.contactPhoneStoreProvider = DoubleCheck.provider((Provider<ContactPhoneStore>) () -> new SelectedPhoneRepository(appComponent.providePhoneSelectionStoreProvider.get()));
    this.contactPhoneRemoverProvider = DoubleCheck.provider((Provider<ContactPhoneRemover>) () -> new ContactPhoneRemover(appComponent.contactPhoneStoreProvider.get()));
    this.contactLookup2Provider = DoubleCheck.provider((Provider<ContactLookup2>) () -> new ContactLookup2(appComponent.contactPhoneStoreProvider.get()));
    this.contactDeleter2Provider = DoubleCheck.provider((Provider<ContactDeleter2>) () -> new ContactDeleter2(appComponent.contactPhoneStoreProvider.get()));
    this.smsSendTimeRepositoryProvider = DoubleCheck.provider((Provider<SmsSendTimeRepository>) () -> new SmsSendTimeRepository(appComponent.provideSmsSendTimeDaoProvider.get()));
    this.smsStatusRepositoryProvider = DoubleCheck.provider((Provider<SmsStatusRepository>) () -> new SmsStatusRepository(appComponent.phoneNumberHelperProvider.get()));
    this.smsScheduler2Provider = DoubleCheck.provider((Provider<SmsScheduler2>) () -> new SmsScheduler2(appComponent.provideAppContextProvider.get(), appComponent.alarmSchedulerProvider.get(), appComponent.provideMissedCallDaoProvider.get(), appComponent.provideTaskDaoProvider.get(), appComponent.contactManagerProvider.get(), appComponent.taskRepositoryProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.smsSendTimeRepositoryProvider.get(), appComponent.smsStatusRepositoryProvider.get(), appComponent.smsStatusRepositoryProvider.get(), appComponent.assistantMessageUseCaseProvider.get(), appComponent.callRepositoryImplProvider.get()));
    this.smsAssistantAdapterProvider = DoubleCheck.provider((Provider<SmsAssistantAdapter>) () -> new SmsAssistantAdapter(appComponent.smsScheduler2Provider.get()));
    this.smsStatusNotifierProvider = DoubleCheck.provider((Provider<SmsStatusNotifier>) () -> new SmsStatusNotifier(appComponent.provideAppContextProvider.get(), appComponent.smsStatusRepositoryProvider.get(), appComponent.smsStatusRepositoryProvider.get()));
    this.smsPresenterProvider = DoubleCheck.provider((Provider<SmsPresenter>) () -> new SmsPresenter(appComponent.provideAppContextProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.analyticsTrackerProvider.get(), appComponent.smsAssistantAdapterProvider.get(), appComponent.subscriptionBillingProvider.get(), appComponent.contactCallInfoLoaderProvider.get(), appComponent.smsStatusNotifierProvider.get()));
    this.userProfileProviderProvider = DoubleCheck.provider((Provider<UserProfileProvider>) () -> new UserProfileProvider(appComponent.provideUserSettingsProvider.get()));
    this.promoStateHandlerProvider = DoubleCheck.provider((Provider<PromoStateHandler>) () -> new PromoStateHandler(appComponent.provideAppContextProvider.get(), appComponent.provideDefaultSharedPreferencesProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.permissionsStoreProvider.get(), appComponent.subscriptionBillingProvider.get()));
  }

  /** The during-call service: a new call flow (it keeps one call's state) over the app's call, contact and settings stores. */
  private void injectICEDuringCallService(ai.sync.calls.callinterceptor.ICEDuringCallService service) {
    unnamed.FloatingViewsHolder views = floatingViewsHolderProvider.get();
    ai.sync.calls.callinterceptor.FloatingViewController viewController = new ai.sync.calls.callinterceptor.FloatingViewController(provideApplicationProvider.get(), views, phoneNumberHelperProvider.get(), new LayoutDirectionProvider(provideAppContextProvider.get()));
    service.callManager = new unnamed.CallFlowManager(provideApplicationProvider.get(), callPermissionCheckerProvider.get(), new unnamed.AfterCallNavigator(provideAppContextProvider.get()), phoneNumberHelperProvider.get(), callRepositoryImplProvider.get(), localContactRepositoryProvider.get(), contactLookupRepositoryProvider.get(), syncUseCaseProvider.get(), provideUserSettingsProvider.get(), new unnamed.TelecomCallEnder(provideAppContextProvider.get()), localSettingsStoreProvider.get(), smsScheduler2Provider.get(), analyticsTrackerProvider.get(), viewController, simCardManagerProvider.get(), blockNotifierProvider.get(), callLogManagerProvider.get(), workspacePrefsProvider.get(), collabUpgradeNotifierProvider.get(), subscriptionBillingProvider.get());
    service.mySimCardManager = simCardManagerProvider.get();
    service.floatingViewDelegate = new unnamed.FloatingViewDelegate(views, () -> new unnamed.DuringCallFloatingDelegate(service, views, new unnamed.ContactCallViewModel(contactLookupRepositoryProvider.get(), provideAppContextProvider.get(), new TagLimiter(provideAppContextProvider.get()), phoneNumberHelperProvider.get(), contactDisplayFormatterProvider.get(), new unnamed.CallInfoUseCaseImpl(callRepositoryImplProvider.get(), contactNoteRepositoryImplProvider.get(), localContactRepositoryProvider.get(), deviceContactsRepositoryProvider.get(), workspacePrefsProvider.get()), new RelativeDateFormatter(provideAppContextProvider.get())), (view, registry, phone) -> duringCallTabs(service, view, registry, phone)));
    service.phoneCallState = callStateHolderProvider.get();
  }

  /** Job 6: the answered call's tabs (Tags, Note, Reminder, Task) over one store of the call's info (CallViewModelImpl loads it). */
  private unnamed.TabsPresenter duringCallTabs(ai.sync.calls.callinterceptor.ICEDuringCallService service, unnamed.FloatingView view, androidx.lifecycle.LifecycleRegistry registry, String phone) {
    Context context = provideAppContextProvider.get();
    unnamed.DuringCallInfoStore callInfo = new unnamed.DuringCallInfoStore(new unnamed.CallInfoUseCaseImpl(callRepositoryImplProvider.get(), contactNoteRepositoryImplProvider.get(),
        localContactRepositoryProvider.get(), deviceContactsRepositoryProvider.get(), workspacePrefsProvider.get()), new unnamed.ContactLinkChanges(activeContactLinkProvider.get(), null));
    unnamed.TabSelectionRelay tabSelection = new unnamed.TabSelectionRelay();
    unnamed.TagsStore tagRelay = new unnamed.TagsStore();
    unnamed.SessionStore sessions = new unnamed.CallCounterImpl(new unnamed.NoteTaskCountStore(context));
    unnamed.ContactNavigator navigation = new unnamed.ContactNavigator(service, () -> new unnamed.ColorPickerDialog(service, registry,
        new unnamed.ColorPickerViewModel(new unnamed.ColorPickerViewModel.Arguments(null, null))), priceProposalLauncherProvider.get(), noteLauncherProvider.get());
    unnamed.CallViewModelImpl call = new unnamed.CallViewModelImpl(context, callInfo, contactLookupRepositoryProvider.get(), tabSelection, tagRelay, unnamed.SessionStoreBoundProvider.newInstance(sessions),
        new TagLimiter(context), navigation, phoneNumberHelperProvider.get(), callStateHolderProvider.get(), moveContactsControllerProvider.get(), archiveContactUseCaseProvider.get(),
        analyticsTrackerProvider.get(), callRepositoryImplProvider.get());
    unnamed.ActiveCallUseCase activeCall = new unnamed.ActiveCallUseCase(new unnamed.AfterCallPresenter.CallArguments(phone), callRepositoryImplProvider.get(), localContactRepositoryProvider.get(),
        deviceContactsRepositoryProvider.get(), workspacePrefsProvider.get(), phoneNumberHelperProvider.get());
    activeCall.subscribe();
    unnamed.ValueHolder4 savedTask = new unnamed.ValueHolder4();
    unnamed.SignalRelay taskCreated = new unnamed.SignalRelay();
    unnamed.DueDatePickerViewModel dueDate = new unnamed.DueDatePickerViewModel(context, new unnamed.DueDateMenuProvider(context), taskUseCaseProvider.get(), savedTask);
    unnamed.IceTimePickerImpl timePicker = new unnamed.IceTimePickerImpl(service);
    return new unnamed.TabsPresenter(view, registry, call,
        new unnamed.CallNoteViewModel(new unnamed.ContactNoteManager(contactNoteRepositoryImplProvider.get(), workspaceDataSyncProvider.get(), new unnamed.NoteMapper3(),
            contactWorkspaceCopierProvider.get(), syncUseCaseProvider.get(), noteApiProvider.get(), provideUserSettingsProvider.get(), workspacePrefsProvider.get()),
            sessions, analyticsTrackerProvider.get(), callInfo, tabSelection),
        unnamed.ServiceFactoryProvider.provide(contactTagsManagerProvider.get(), callInfo, navigation, tagRelay, context, analyticsTrackerProvider.get(), permissionsStoreProvider.get()),
        new unnamed.AfterCallRemindViewModel(taskUseCaseProvider.get(), iReminderManagerProvider.get(), activeCall, timePicker, context, new unnamed.DateLabelFormatter(context),
            contactManagerProvider.get(), analyticsTrackerProvider.get(), permissionsStoreProvider.get()),
        new unnamed.CreateTaskViewModel(taskCreated),
        new unnamed.CallTaskViewModel(activeCall, tabSelection, taskUseCaseProvider.get(), savedTask, taskCreated, null, contactManagerProvider.get(), analyticsTrackerProvider.get(), permissionsStoreProvider.get()),
        dueDate, timePicker, new unnamed.DueDateItemDelegate(dueDate), new ai.sync.calls.billing.ui.SubscriptionGate(context, subscriptionBillingProvider.get()));
  }

  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
    map.put(TeamMatesActivity.class, () -> (AndroidInjector.Factory<TeamMatesActivity>) activity -> (AndroidInjector<TeamMatesActivity>) this::injectTeamMatesActivity);
    map.put(ContactDetailsActivity.class, () -> (AndroidInjector.Factory<ContactDetailsActivity>) activity -> (AndroidInjector<ContactDetailsActivity>) this::injectContactDetailsActivity);
    map.put(SimilarContactDetailsActivity.class, () -> (AndroidInjector.Factory<SimilarContactDetailsActivity>) activity -> (AndroidInjector<SimilarContactDetailsActivity>) this::injectContactDetailsActivity);
    map.put(WelcomeActivity.class, () -> (AndroidInjector.Factory<WelcomeActivity>) activity -> (AndroidInjector<WelcomeActivity>) this::injectWelcomeActivity);
    map.put(ai.sync.calls.file.feature.list.FileListActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.list.FileListActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.list.FileListActivity>) this::injectFileListActivity);
    map.put(ai.sync.calls.callinterceptor.UnblockCallerBroadcastReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.callinterceptor.UnblockCallerBroadcastReceiver>) receiver -> (AndroidInjector<ai.sync.calls.callinterceptor.UnblockCallerBroadcastReceiver>) unblock -> {
      unblock.phoneNumberHelper = phoneNumberHelperProvider.get();
      unblock.contactUseCase = contactManagerProvider.get();
    });
    map.put(unnamed.CallerDialog.class, () -> (AndroidInjector.Factory<unnamed.CallerDialog>) d -> (AndroidInjector<unnamed.CallerDialog>) dialog -> {
      dialog.viewModel = new unnamed.ContactCallViewModel(contactLookupRepositoryProvider.get(), provideAppContextProvider.get(), new TagLimiter(provideAppContextProvider.get()), phoneNumberHelperProvider.get(), contactDisplayFormatterProvider.get(), new unnamed.CallInfoUseCaseImpl(callRepositoryImplProvider.get(), contactNoteRepositoryImplProvider.get(), localContactRepositoryProvider.get(), deviceContactsRepositoryProvider.get(), workspacePrefsProvider.get()), new RelativeDateFormatter(provideAppContextProvider.get()));
    });
    map.put(ai.sync.calls.callinterceptor.PhoneBroadcastReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.callinterceptor.PhoneBroadcastReceiver>) receiver -> (AndroidInjector<ai.sync.calls.callinterceptor.PhoneBroadcastReceiver>) phone -> {
      phone.phoneCallState = callStateHolderProvider.get();
      phone.checkPermissionUseCase = callPermissionCheckerProvider.get();
    });
    map.put(ai.sync.calls.callinterceptor.callscreeningservice.CallsAiCallScreeningService.class, () -> (AndroidInjector.Factory<ai.sync.calls.callinterceptor.callscreeningservice.CallsAiCallScreeningService>) service -> (AndroidInjector<ai.sync.calls.callinterceptor.callscreeningservice.CallsAiCallScreeningService>) screening -> {
      screening.phoneNumberHelper = phoneNumberHelperProvider.get();
      screening.localContactRepository = localContactRepositoryProvider.get();
      screening.blockNotification = blockNotifierProvider.get();
      screening.workspaceManager = workspacePrefsProvider.get();
      screening.phoneCallState = callStateHolderProvider.get();
    });
    map.put(ai.sync.calls.callinterceptor.ICEDuringCallService.class, () -> (AndroidInjector.Factory<ai.sync.calls.callinterceptor.ICEDuringCallService>) service -> (AndroidInjector<ai.sync.calls.callinterceptor.ICEDuringCallService>) this::injectICEDuringCallService);
    map.put(ai.sync.calls.activity.note.NoteActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.note.NoteActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.note.NoteActivity>) this::injectNoteActivity);
    map.put(ai.sync.calls.task.note.TaskNoteActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.task.note.TaskNoteActivity>) activity -> (AndroidInjector<ai.sync.calls.task.note.TaskNoteActivity>) this::injectTaskNoteActivity);
    // The SMS input dialog (a card or message sent to a contact), shown over any screen.
    map.put(unnamed.SendSmsInputDialogFragment.class, () -> (AndroidInjector.Factory<unnamed.SendSmsInputDialogFragment>) fragment -> (AndroidInjector<unnamed.SendSmsInputDialogFragment>) sms -> sms.subscriptionStateManager = subscriptionBillingProvider.get());
    // The tag colour picker (tag list, tag editor, business card colours), shown over any screen.
    map.put(unnamed.TagColorDialogFragment.class, () -> (AndroidInjector.Factory<unnamed.TagColorDialogFragment>) fragment -> (AndroidInjector<unnamed.TagColorDialogFragment>) color -> color.setColorPicker(new unnamed.ColorPickerDialog(color.requireContext(), color.getLifecycle(),
        new ViewModelProvider(color, new ViewModelFactory(() -> new unnamed.ColorPickerViewModel(new unnamed.ColorPickerViewModel.Arguments(color.getSelectedColor(), color.getTitleRes())))).get(unnamed.ColorPickerViewModel.class))));
    map.put(ai.sync.calls.calls.info.contact.edit.EditContactActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.calls.info.contact.edit.EditContactActivity>) activity -> (AndroidInjector<ai.sync.calls.calls.info.contact.edit.EditContactActivity>) this::injectEditContactActivity);
    map.put(ai.sync.calls.tag.editlist.EditTagListActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.tag.editlist.EditTagListActivity>) activity -> (AndroidInjector<ai.sync.calls.tag.editlist.EditTagListActivity>) this::injectEditTagListActivity);
    map.put(ai.sync.calls.priceproposal.feature.contractdetails.ContractDetailsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.contractdetails.ContractDetailsActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.contractdetails.ContractDetailsActivity>) this::injectContractDetailsActivity);
    map.put(ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity>) this::injectJobScreen);
    map.put(ai.sync.calls.priceproposal.feature.view.proformainvoice.ProformaInvoiceViewActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.view.proformainvoice.ProformaInvoiceViewActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.view.proformainvoice.ProformaInvoiceViewActivity>) this::injectJobScreen);
    map.put(ai.sync.calls.globalsync.worker.GlobalSyncWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.globalsync.worker.GlobalSyncWorker>) worker -> (AndroidInjector<ai.sync.calls.globalsync.worker.GlobalSyncWorker>) this::injectGlobalSyncWorker);
    // CSV import's field matching (MatchFieldActivity, a plain activity: its fragment is injected from here).
    map.put(ai.sync.calls.import_csv.MatchFieldFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.import_csv.MatchFieldFragment>) fragment -> (AndroidInjector<ai.sync.calls.import_csv.MatchFieldFragment>) match -> {
      match.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.UploadFileResult result = match.requireArguments().getParcelable("key_fields");
      unnamed.CustomFieldRepository2 customFields = customFieldRepository2();
      unnamed.UploadCsvImporter importer = new unnamed.UploadCsvImporter(createRetrofitProvider.get().create(unnamed.ContactImportApi.class), provideUserSettingsProvider.get(), new unnamed.CustomFieldMapper(), analyticsTrackerProvider.get(), provideAppContextProvider.get(), workspacePrefsProvider.get(), customFields);
      match.viewModel = new ViewModelProvider(match, new ViewModelFactory(() -> new ai.sync.calls.import_csv.ContactsImportViewModel(result, provideAppContextProvider.get(), new unnamed.SimNumberBinder(provideAppContextProvider.get()), importer, provideGsonProvider.get(), analyticsTrackerProvider.get(), updateCountStoreProvider.get(), workspacePrefsProvider.get(), customFields))).get(ai.sync.calls.import_csv.ContactsImportViewModel.class);
    });
    map.put(ai.sync.calls.phonebook.ExportContactsToPhonebookWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.phonebook.ExportContactsToPhonebookWorker>) worker -> (AndroidInjector<ai.sync.calls.phonebook.ExportContactsToPhonebookWorker>) export -> {
      export.userSettings = provideUserSettingsProvider.get();
      export.permissionUseCase = callPermissionCheckerProvider.get();
      export.exportContactsToPhoneBookUseCase = exportContactsToPhoneBookUseCaseProvider.get();
    });
    map.put(ai.sync.purchases.workers.RefreshPurchasesWorker.class, () -> (AndroidInjector.Factory<ai.sync.purchases.workers.RefreshPurchasesWorker>) worker -> (AndroidInjector<ai.sync.purchases.workers.RefreshPurchasesWorker>) refresh -> {
      unnamed.RefreshPurchasesWorkerMembersInjector.injectServerBillingManager(refresh, purchasesManagerProvider.get());
      unnamed.RefreshPurchasesWorkerMembersInjector.injectFullReportPurchasesWebService(refresh, purchasesRepositoryProvider.get());
      unnamed.RefreshPurchasesWorkerMembersInjector.injectPurchasesMapper(refresh, purchasesMapperProvider.get());
    });
    map.put(ai.sync.purchases.workers.ReportPurchasesWorker.class, () -> (AndroidInjector.Factory<ai.sync.purchases.workers.ReportPurchasesWorker>) worker -> (AndroidInjector<ai.sync.purchases.workers.ReportPurchasesWorker>) report -> {
      report.googleBillingManager = purchaseManagerProvider.get();
      report.fullReportPurchasesWebService = purchasesRepositoryProvider.get();
      report.purchasesMapper = purchasesMapperProvider.get();
    });
    map.put(ai.sync.calls.fcm.worker.PushTokenWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.fcm.worker.PushTokenWorker>) worker -> (AndroidInjector<ai.sync.calls.fcm.worker.PushTokenWorker>) push -> {
      push.userSettings = provideUserSettingsProvider.get();
      push.settingsApi = createRetrofitProvider.get().create(unnamed.PushTokenApi.class);
    });
    map.put(ai.sync.calls.common.backup.BackupWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.common.backup.BackupWorker>) worker -> (AndroidInjector<ai.sync.calls.common.backup.BackupWorker>) backup -> {
      backup.userSettings = provideUserSettingsProvider.get();
      backup.backupUploader = new unnamed.BackupUploader(provideAppContextProvider.get(), createRetrofitProvider.get().create(unnamed.BackupApi.class), new unnamed.BackupShareHelper(provideAppContextProvider.get(), provideUserSettingsProvider.get(), provideDefaultSharedPreferencesProvider.get()), provideUserSettingsProvider.get());
    });
    map.put(ai.sync.calls.file.feature.upgrade.FilesUpgradeWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.upgrade.FilesUpgradeWorker>) worker -> (AndroidInjector<ai.sync.calls.file.feature.upgrade.FilesUpgradeWorker>) files -> {
      files.userSettings = provideUserSettingsProvider.get();
      files.upsertFilesUseCase = new unnamed.UpsertFilesUseCase(workspacePrefsProvider.get(), fileRepositoryImplProvider.get(), fileNetworkRepositoryProvider.get());
    });
    map.put(ai.sync.calls.billing.network.UpgradeSubscriptionsWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.billing.network.UpgradeSubscriptionsWorker>) worker -> (AndroidInjector<ai.sync.calls.billing.network.UpgradeSubscriptionsWorker>) upgrade -> {
      upgrade.upgradeSubscriptionUseCase = new unnamed.WorkspaceUpdater(workspaceRepositoryProvider.get());
      upgrade.userSettings = provideUserSettingsProvider.get();
    });
    map.put(ai.sync.calls.stream.addressbook.ContactEmptyIntegrityFixWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.stream.addressbook.ContactEmptyIntegrityFixWorker>) worker -> (AndroidInjector<ai.sync.calls.stream.addressbook.ContactEmptyIntegrityFixWorker>) fix -> {
      fix.userSettings = provideUserSettingsProvider.get();
      fix.contactEmptyIntegrityFixUseCase = new ai.sync.calls.stream.addressbook.ContactEmptyIntegrityFixUseCase(provideAppContextProvider.get(), provideContactDaoProvider.get(), provideContactNumberDaoProvider.get(), phoneNumberHelperProvider.get(), removeContactUseCaseProvider.get(), provideUserSettingsProvider.get(), provideStateSharedPreferencesProvider.get());
    });
    map.put(ai.sync.calls.menu.settings.account.domain.UpdateAccountNameWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.menu.settings.account.domain.UpdateAccountNameWorker>) worker -> (AndroidInjector<ai.sync.calls.menu.settings.account.domain.UpdateAccountNameWorker>) rename -> {
      rename.updateAccountNameUseCase = new ai.sync.calls.menu.settings.account.domain.UpdateAccountNameUseCase(provideAppContextProvider.get(), accountApiProvider.get(), provideUserSettingsProvider.get(), syncUseCaseProvider.get());
      rename.userSettings = provideUserSettingsProvider.get();
    });
    map.put(ai.sync.calls.task.ui.reminder.TaskReminderBroadcastReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.task.ui.reminder.TaskReminderBroadcastReceiver>) receiver -> (AndroidInjector<ai.sync.calls.task.ui.reminder.TaskReminderBroadcastReceiver>) this::injectTaskReminderBroadcastReceiver);
    map.put(ai.sync.calls.aftercall.remind.notification.BootReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.aftercall.remind.notification.BootReceiver>) receiver -> (AndroidInjector<ai.sync.calls.aftercall.remind.notification.BootReceiver>) boot -> {
      boot.taskUseCase = taskUseCaseProvider.get();
      boot.reminderManager = iReminderManagerProvider.get();
    });
    // The app's own upgrade (MY_PACKAGE_REPLACED): push token refresh and the one-off version steps.
    map.put(ai.sync.calls.upgrade.OnAppUpgradeBroadcastReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.upgrade.OnAppUpgradeBroadcastReceiver>) receiver -> (AndroidInjector<ai.sync.calls.upgrade.OnAppUpgradeBroadcastReceiver>) upgrade -> {
      upgrade.upgradeRepository = new unnamed.AppUpgradeHandler(provideAppContextProvider.get(), new PushTokenManager(provideWorkManagerProvider.get()), new unnamed.UpgradeHandler(provideAppContextProvider.get(), appPreferencesProvider.get(), provideUserSettingsProvider.get(), provideWorkManagerProvider.get(), new AppVersionProvider(provideAppContextProvider.get()), backupSchedulerProvider.get(), assistantMessageUseCaseProvider.get(), localSettingsStoreProvider.get(),
          new ai.sync.calls.stream.addressbook.ContactEmptyIntegrityFixUseCase(provideAppContextProvider.get(), provideContactDaoProvider.get(), provideContactNumberDaoProvider.get(), phoneNumberHelperProvider.get(), removeContactUseCaseProvider.get(), provideUserSettingsProvider.get(), provideStateSharedPreferencesProvider.get()),
          provideStateSharedPreferencesProvider.get(), workspacePrefsProvider.get(), notificationSenderProvider.get()));
      upgrade.userSettings = provideUserSettingsProvider.get();
      upgrade.systemRepository = new AppVersionProvider(provideAppContextProvider.get());
    });
    // Pushes: sync triggers, business card messages, assistant call-backs, support data; token refresh.
    map.put(ai.sync.calls.fcm.CallsFirebaseMessagingService.class, () -> (AndroidInjector.Factory<ai.sync.calls.fcm.CallsFirebaseMessagingService>) service -> (AndroidInjector<ai.sync.calls.fcm.CallsFirebaseMessagingService>) fcm -> {
      fcm.pushTokenManager = new PushTokenManager(provideWorkManagerProvider.get());
      fcm.syncUseCase = syncUseCaseProvider.get();
      fcm.backupManager = backupSchedulerProvider.get();
      fcm.handleBusinessCardMessagePushUseCase = new unnamed.ContactBusinessCardPusher(contactManagerProvider.get(), workspacePrefsProvider.get(), permissionsStoreProvider.get(), new unnamed.MessageSaver(businessCardMessageRepository2Provider.get(), syncUseCaseProvider.get()),
          new unnamed.BusinessCardSender2(provideAppContextProvider.get(), phoneNumberHelperProvider.get(), businessCardNotifierProvider.get()), contactWorkspaceCopierProvider.get(), syncUseCaseProvider.get(), phoneNumberHelperProvider.get());
      fcm.handleAssistantMessagePushUseCase = new unnamed.MissedCallCleaner(new unnamed.CallBackHandler(contactManagerProvider.get(), taskUseCaseProvider.get(), contactWorkspaceCopierProvider.get(), phoneNumberHelperProvider.get(), localContactRepositoryProvider.get(), reminderNotificationProvider.get(), provideAppContextProvider.get(), permissionsStoreProvider.get(), syncUseCaseProvider.get()),
          provideMissedCallDaoProvider.get(), phoneNumberHelperProvider.get());
      fcm.restoreState = restoreStateStoreProvider.get();
      fcm.upgradeState = upgradeStateHolderProvider.get();
      fcm.syncProgress = syncStatusManagerProvider.get();
      fcm.userSettings = provideUserSettingsProvider.get();
      fcm.workspaceManager = workspacePrefsProvider.get();
      fcm.workspaceRepository = workspaceRepositoryProvider.get();
      fcm.workspaceUseCase = workspaceUseCaseProvider.get();
      fcm.workspaceStateManager = permissionsStoreProvider.get();
    });
    // The restore of the user's data (RestoreViewModel enqueues it): workspaces, cards, notes, boards, messages, settings, contacts, calls.
    map.put(ai.sync.calls.calls.sync.RestoreWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.calls.sync.RestoreWorker>) worker -> (AndroidInjector<ai.sync.calls.calls.sync.RestoreWorker>) restore -> {
      restore.userSettings = provideUserSettingsProvider.get();
      restore.permissionUseCase = callPermissionCheckerProvider.get();
      restore.restoreListener = restoreStateStoreProvider.get();
      unnamed.SyncManager syncManager = syncManagerProvider.get();
      restore.restoreUseCase = new unnamed.RestoreAllUseCase(provideAppContextProvider.get(),
          restoreBusinessCardUseCase(),
          new unnamed.BusinessCardMessageRepository(provideAppContextProvider.get(), networkModule.provideBusinessCardMessageApi(createRetrofitProvider.get()), provideBusinessCardMessageDaoProvider.get(), provideUserSettingsProvider.get()),
          new unnamed.RestorePersonalNotesUseCase(providePersonalNoteApiProvider.get(), providePersonalNoteDao2Provider.get(), provideUserSettingsProvider.get()),
          new unnamed.RestoreCollabUseCase(syncManager), new unnamed.PersonalCollabRestoreUseCase(syncManager), clearUserDataUseCaseProvider.get(), provideUserSettingsProvider.get(),
          taskUseCaseProvider.get(), createDatabaseProvider.get(), settingsSyncUseCaseProvider.get(), contactImporterProvider.get(),
          syncLocalCallsUseCase(),
          new unnamed.CopyHasMeetingsUseCase(provideHasMeetingsContactUuidDaoProvider.get(), provideContactDaoProvider.get()), workspaceUseCaseProvider.get(), permissionsStoreProvider.get(), tokenStorageProvider.get(),
          new unnamed.DebugSubscriptionHolder(new unnamed.WorkspaceDependencies(permissionsStoreProvider.get(), createRetrofitProvider.get().create(unnamed.DebugSubscriptionApi.class), provideUserSettingsProvider.get())),
          syncUseCaseProvider.get(), new AnalyticsLogger4());
    });
    // The collab upgrade (UpgradeFragment enqueues it on a non-premium first launch): the migration restore.
    map.put(ai.sync.calls.stream.migration.upgrade.UpgradeWorker.class, () -> (AndroidInjector.Factory<ai.sync.calls.stream.migration.upgrade.UpgradeWorker>) worker -> (AndroidInjector<ai.sync.calls.stream.migration.upgrade.UpgradeWorker>) upgrade -> {
      upgrade.userSettings = provideUserSettingsProvider.get();
      upgrade.permissionUseCase = callPermissionCheckerProvider.get();
      upgrade.upgradeListener = upgradeStateHolderProvider.get();
      upgrade.dataDogTracker = new AnalyticsLogger4();
      unnamed.SyncManager syncManager = syncManagerProvider.get();
      upgrade.upgradeUseCase = new unnamed.UpgradeUseCase(new unnamed.MigrationRestoreUseCase(
          restoreBusinessCardUseCase(),
          new unnamed.BusinessCardMessageRepository(provideAppContextProvider.get(), networkModule.provideBusinessCardMessageApi(createRetrofitProvider.get()), provideBusinessCardMessageDaoProvider.get(), provideUserSettingsProvider.get()),
          new unnamed.RestorePersonalNotesUseCase(providePersonalNoteApiProvider.get(), providePersonalNoteDao2Provider.get(), provideUserSettingsProvider.get()),
          new unnamed.RestoreCollabUseCase(syncManager), new unnamed.PersonalCollabRestoreUseCase(syncManager), clearUserDataUseCaseProvider.get(), provideUserSettingsProvider.get(),
          taskUseCaseProvider.get(), createDatabaseProvider.get(), settingsSyncUseCaseProvider.get(), contactImporterProvider.get(),
          syncLocalCallsUseCase(),
          workspaceUseCaseProvider.get(), permissionsStoreProvider.get(), tokenStorageProvider.get(),
          new unnamed.CopyProposalSettingPrefsUseCase(priceProposalSettingsHolderProvider.get(), workspaceUseCaseProvider.get(), new WorkspaceSettingsStore(provideProposalSettingsForWorkspaceDaoProvider.get()))));
    });
    map.put(ai.sync.calls.assistant.AssistantSendSmsBroadcastReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.assistant.AssistantSendSmsBroadcastReceiver>) receiver -> (AndroidInjector<ai.sync.calls.assistant.AssistantSendSmsBroadcastReceiver>) this::injectAssistantSendSmsBroadcastReceiver);
    // Job 13: the calendar app's request to text its messages (com.tormetia.leader.ACTION).
    map.put(ai.sync.calls.sms.calendar.LeaderReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.sms.calendar.LeaderReceiver>) receiver -> (AndroidInjector<ai.sync.calls.sms.calendar.LeaderReceiver>) leader -> {
      unnamed.LeaderReceiverInjector2.injectCommandManager(leader, new ai.sync.calls.sms.calendar.CalendarCommandManager(provideAppContextProvider.get()));
      unnamed.LeaderReceiverInjector2.injectActionHandler(leader, calendarActionHandlerProvider.get());
    });
    map.put(ai.sync.calls.assistant.IncomingSmsBroadcastReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.assistant.IncomingSmsBroadcastReceiver>) receiver -> (AndroidInjector<ai.sync.calls.assistant.IncomingSmsBroadcastReceiver>) this::injectIncomingSmsBroadcastReceiver);
    map.put(ai.sync.calls.notes.PersonalNotesFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.notes.PersonalNotesFragment>) fragment -> (AndroidInjector<ai.sync.calls.notes.PersonalNotesFragment>) this::injectPersonalNotesFragment);
    map.put(ai.sync.calls.purchase.ui.PurchaseFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.purchase.ui.PurchaseFragment>) fragment -> (AndroidInjector<ai.sync.calls.purchase.ui.PurchaseFragment>) this::injectPurchaseFragment);
    map.put(ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity>) this::injectEditBusinessCardActivity);
    map.put(ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity>) this::injectBusinessDetailsActivity);
    map.put(ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity>) this::injectJobScreen);
    map.put(ai.sync.calls.file.feature.viewer.text.TextViewerActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.viewer.text.TextViewerActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.viewer.text.TextViewerActivity>) this::injectJobScreen);
    map.put(ai.sync.calls.file.feature.pdf.PdfViewActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.pdf.PdfViewActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.pdf.PdfViewActivity>) this::injectJobScreen);
    map.put(ai.sync.calls.priceproposal.feature.list.ProposalListActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.list.ProposalListActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.list.ProposalListActivity>) this::injectJobScreen);
    map.put(ai.sync.calls.task.ui.edit.EditTaskActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.task.ui.edit.EditTaskActivity>) activity -> (AndroidInjector<ai.sync.calls.task.ui.edit.EditTaskActivity>) this::injectEditTaskActivity);
    map.put(ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity>) this::injectJobScreen);
    map.put(ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity>) this::injectJobScreen);
    map.put(ai.sync.calls.priceproposal.feature.edit.EditPriceProposalActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.edit.EditPriceProposalActivity>) activity -> (AndroidInjector<ai.sync.calls.priceproposal.feature.edit.EditPriceProposalActivity>) this::injectJobScreen);
    map.put(unnamed.PickTeamMemberFragment.class, () -> (AndroidInjector.Factory<unnamed.PickTeamMemberFragment>) fragment -> (AndroidInjector<unnamed.PickTeamMemberFragment>) this::injectPickTeamMemberFragment);
    map.put(ai.sync.calls.file.feature.viewer.docx.DocxViewerActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.viewer.docx.DocxViewerActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.viewer.docx.DocxViewerActivity>) docx -> {
      injectJobScreen(docx);
      docx.fileManager = fileManager2Provider.get();
    });
    map.put(ai.sync.calls.file.feature.viewer.rtf.RtfViewerActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.viewer.rtf.RtfViewerActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.viewer.rtf.RtfViewerActivity>) this::injectAssetPageViewer);
    map.put(ai.sync.calls.file.feature.viewer.image.ImageViewerActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.viewer.image.ImageViewerActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.viewer.image.ImageViewerActivity>) viewer -> {
      injectJobScreen(viewer);
      Context context = provideAppContextProvider.get();
      ai.sync.calls.file.domain.FileUseCase files = new ai.sync.calls.file.domain.FileUseCase(context, fileRepositoryImplProvider.get(), contactWorkspaceCopierProvider.get(), workspacePrefsProvider.get(), provideUserSettingsProvider.get(), new unnamed.MediaUriResolver(context, fileManager2Provider.get()), workspaceDataSyncProvider.get(), syncUseCaseProvider.get(), analyticsTrackerProvider.get());
      viewer.shareFileUseCase = new unnamed.FileShareHandler(files, new unnamed.ShareIntentBuilder(context, fileManager2Provider.get()), new unnamed.FileStatusAssembler(fileDownloaderProvider.get()), analyticsTrackerProvider.get());
      viewer.deleteFileUseCase = fileRepositoryProvider.get();
    });
    map.put(ai.sync.calls.file.feature.viewer.opendoc.OpenDocViewerActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.viewer.opendoc.OpenDocViewerActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.viewer.opendoc.OpenDocViewerActivity>) this::injectAssetPageViewer);
    map.put(ai.sync.calls.businesscard.feature.share.ShareBusinessCardProxyActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.share.ShareBusinessCardProxyActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.share.ShareBusinessCardProxyActivity>) proxy -> {
      proxy.androidInjector = this.<Object>dispatchingAndroidInjector();
      proxy.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      proxy.shareHandler = shareBusinessCardHandlerProvider.get();
    });
    map.put(ai.sync.calls.businesscard.feature.share.ShareReceiver.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.share.ShareReceiver>) receiver -> (AndroidInjector<ai.sync.calls.businesscard.feature.share.ShareReceiver>) share -> share.shareBusinessCardHandler = shareBusinessCardHandlerProvider.get());
    map.put(ai.sync.calls.deeplink.DeepLinkActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.deeplink.DeepLinkActivity>) activity -> (AndroidInjector<ai.sync.calls.deeplink.DeepLinkActivity>) link -> link.deepLinkHandler = new unnamed.DeepLinkHandler(provideUserSettingsProvider.get()));
    map.put(ai.sync.calls.notifications_history.ui.NotificationsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.notifications_history.ui.NotificationsActivity>) activity -> (AndroidInjector<ai.sync.calls.notifications_history.ui.NotificationsActivity>) this::injectNotificationsActivity);
    map.put(ai.sync.calls.menu.settings.SettingsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.menu.settings.SettingsActivity>) activity -> (AndroidInjector<ai.sync.calls.menu.settings.SettingsActivity>) this::injectSettingsActivity);
    // Job 21: force update (ForceUpdateManager.init, once a server reply asks for a newer app).
    map.put(ai.sync.calls.force_update.feature.ForceUpdateActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.force_update.feature.ForceUpdateActivity>) activity -> (AndroidInjector<ai.sync.calls.force_update.feature.ForceUpdateActivity>) update -> injectBaseActivity(update, Collections.emptyMap()));
    // Job 4: the Microsoft sign-in page (MicrosoftAuth.startSignIn, the login screen's Microsoft button).
    map.put(ai.sync.calls.welcome.login.MicrosoftAuth2Activity.class, () -> (AndroidInjector.Factory<ai.sync.calls.welcome.login.MicrosoftAuth2Activity>) activity -> (AndroidInjector<ai.sync.calls.welcome.login.MicrosoftAuth2Activity>) microsoft -> injectBaseActivity(microsoft, Collections.emptyMap()));
    map.put(ai.sync.calls.tag.detailslist.TagDetailsListActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.tag.detailslist.TagDetailsListActivity>) activity -> (AndroidInjector<ai.sync.calls.tag.detailslist.TagDetailsListActivity>) this::injectTagDetailsListActivity);
    map.put(ai.sync.calls.archive.list.ArchivedContactListActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.archive.list.ArchivedContactListActivity>) activity -> (AndroidInjector<ai.sync.calls.archive.list.ArchivedContactListActivity>) this::injectArchivedContactListActivity);
    map.put(ai.sync.calls.stream.workspace.ui.WorkspaceActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.stream.workspace.ui.WorkspaceActivity>) activity -> (AndroidInjector<ai.sync.calls.stream.workspace.ui.WorkspaceActivity>) this::injectWorkspaceActivity);
    map.put(ai.sync.calls.activity.debug.call.CreateCallsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.debug.call.CreateCallsActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.debug.call.CreateCallsActivity>) create -> create.createViewModel = new unnamed.CreateCallViewModel(callRepositoryImplProvider.get()));
    map.put(ai.sync.calls.billing.ui.SubscriptionLimitsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.billing.ui.SubscriptionLimitsActivity>) activity -> (AndroidInjector<ai.sync.calls.billing.ui.SubscriptionLimitsActivity>) this::injectSubscriptionLimitsActivity);
    map.put(ai.sync.calls.aftercall.AfterCallActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.aftercall.AfterCallActivity>) activity -> (AndroidInjector<ai.sync.calls.aftercall.AfterCallActivity>) this::injectAfterCallActivity);
    // Job 13: the after-call Message tab's template editor (AfterCallMessageView's edit entry).
    map.put(ai.sync.calls.aftercall.message.edit.EditMessagesActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.aftercall.message.edit.EditMessagesActivity>) activity -> (AndroidInjector<ai.sync.calls.aftercall.message.edit.EditMessagesActivity>) editor -> injectBaseActivity(editor, editMessagesFragments()));
    map.put(ai.sync.fullreport.organization.organization_details.OrganizationDetailsActivity.class, () -> (AndroidInjector.Factory<ai.sync.fullreport.organization.organization_details.OrganizationDetailsActivity>) activity -> (AndroidInjector<ai.sync.fullreport.organization.organization_details.OrganizationDetailsActivity>) organization -> organization.authStateDelegate = null);
    map.put(ai.sync.fullreport.organization.organization_details.OrganizationDetailsFragment.class, () -> (AndroidInjector.Factory<ai.sync.fullreport.organization.organization_details.OrganizationDetailsFragment>) fragment -> (AndroidInjector<ai.sync.fullreport.organization.organization_details.OrganizationDetailsFragment>) this::injectOrganizationDetailsFragment);
    // Job 22: the full report's person page (ShowPersonRouter) and funding history (ShowAllRouter.showFundingHistoryFull).
    map.put(ai.sync.fullreport.person_details.PersonDetailsActivity.class, () -> (AndroidInjector.Factory<ai.sync.fullreport.person_details.PersonDetailsActivity>) activity -> (AndroidInjector<ai.sync.fullreport.person_details.PersonDetailsActivity>) person -> person.authStateDelegate = null);
    map.put(ai.sync.fullreport.person_details.PersonDetailsFragment.class, () -> (AndroidInjector.Factory<ai.sync.fullreport.person_details.PersonDetailsFragment>) fragment -> (AndroidInjector<ai.sync.fullreport.person_details.PersonDetailsFragment>) this::injectPersonDetailsFragment);
    map.put(ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment.class, () -> (AndroidInjector.Factory<ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment>) fragment -> (AndroidInjector<ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment>) funding -> {
      ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment_MembersInjector.injectAdapter(funding, new ai.sync.fullreport.common.di.FundingHistoryFullFragmentModule().provideDataAdapter(fullReportClickHandler(funding.requireActivity()), null));
    });
    // Job 22: a full report section's "see all" list (ShowAllRouter.showAllScreen -> DataListActivity).
    map.put(ai.sync.fullreport.common.ui.DataListFragment.class, () -> (AndroidInjector.Factory<ai.sync.fullreport.common.ui.DataListFragment>) fragment -> (AndroidInjector<ai.sync.fullreport.common.ui.DataListFragment>) list ->
      ai.sync.fullreport.common.ui.DataListFragment_MembersInjector.injectAdapter(list, new ai.sync.fullreport.common.di.DataListFragmentModule().provideDataAdapter(fullReportClickHandler(list.requireActivity()), null)));
    map.put(ai.sync.calls.activity.debug.purchase.DebugSettingsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.debug.purchase.DebugSettingsActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.debug.purchase.DebugSettingsActivity>) this::injectDebugSettingsActivity);
    map.put(ai.sync.calls.activity.debug.call.DeleteCallsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.debug.call.DeleteCallsActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.debug.call.DeleteCallsActivity>) this::injectDeleteCallsActivity);
    map.put(ai.sync.calls.activity.debug.call.DebugInfoCallsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.debug.call.DebugInfoCallsActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.debug.call.DebugInfoCallsActivity>) this::injectDebugInfoCallsActivity);
    map.put(ai.sync.calls.rateus.feedback.SendFeedBackFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.rateus.feedback.SendFeedBackFragment>) fragment -> (AndroidInjector<ai.sync.calls.rateus.feedback.SendFeedBackFragment>) feedback -> {
      feedback.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      feedback.viewModel = new ViewModelProvider(feedback, new ViewModelFactory(() -> new unnamed.ZendeskFeedbackHandler(zendeskHelperProvider.get()))).get(unnamed.ZendeskFeedbackHandler.class);
    });
    map.put(ai.sync.calls.activity.search.SearchActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.search.SearchActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.search.SearchActivity>) search -> {
      injectBaseActivity(search, searchFragments(search));
      search.analyticsTracker = new AnalyticsTracker2(provideAppContextProvider.get());
      search.activityNavigation = contactActionRouter(search);
      search.viewModel = new unnamed.MainActivityModule().provideTaskViewModel(search, unnamed.TextStateHolder::new);
    });
    map.put(ai.sync.calls.search.suggestion.notes.SuggestedNotesActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.search.suggestion.notes.SuggestedNotesActivity>) activity -> (AndroidInjector<ai.sync.calls.search.suggestion.notes.SuggestedNotesActivity>) notes -> injectBaseActivity(notes, suggestedNotesFragments(notes)));
    map.put(ai.sync.calls.file.feature.suggestion.SuggestedFilesActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.suggestion.SuggestedFilesActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.suggestion.SuggestedFilesActivity>) files -> injectBaseActivity(files, suggestedFilesFragments(files)));
    map.put(ai.sync.calls.file.feature.issues.FilesIssuesActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.issues.FilesIssuesActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.issues.FilesIssuesActivity>) issues -> injectBaseActivity(issues, filesIssuesFragments(issues)));
    map.put(ai.sync.calls.activity.search.contact.ContactSearchActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.search.contact.ContactSearchActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.search.contact.ContactSearchActivity>) search -> injectBaseActivity(search, fullSearchFragments(search)));
    map.put(ai.sync.calls.activity.search.note.NoteSearchActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.search.note.NoteSearchActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.search.note.NoteSearchActivity>) search -> injectBaseActivity(search, fullSearchFragments(search)));
    map.put(ai.sync.calls.activity.search.task.TaskSearchActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.search.task.TaskSearchActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.search.task.TaskSearchActivity>) search -> injectBaseActivity(search, fullSearchFragments(search)));
    map.put(ai.sync.calls.file.feature.search.FileSearchActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.file.feature.search.FileSearchActivity>) activity -> (AndroidInjector<ai.sync.calls.file.feature.search.FileSearchActivity>) search -> injectBaseActivity(search, fullSearchFragments(search)));
    map.put(ai.sync.calls.activity.search.tag.TagSearchActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.search.tag.TagSearchActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.search.tag.TagSearchActivity>) search -> injectBaseActivity(search, fullSearchFragments(search)));
    // Job 5: the dialer (MainRouter.openDialpad, the main screen's dial button).
    map.put(ai.sync.calls.dialer.feature.dialpad.DialpadActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.dialer.feature.dialpad.DialpadActivity>) activity -> (AndroidInjector<ai.sync.calls.dialer.feature.dialpad.DialpadActivity>) dialpad -> injectBaseActivity(dialpad, dialpadFragments(dialpad)));
    // Job 7: the contact picker (the dialer's "Add to a contact" row).
    map.put(ai.sync.calls.contacts.feature.picker.ContactPickerActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.contacts.feature.picker.ContactPickerActivity>) activity -> (AndroidInjector<ai.sync.calls.contacts.feature.picker.ContactPickerActivity>) picker -> injectBaseActivity(picker, contactPickerFragments(picker)));
    map.put(ai.sync.calls.activity.about.AboutActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.activity.about.AboutActivity>) activity -> (AndroidInjector<ai.sync.calls.activity.about.AboutActivity>) this::injectAboutActivity);
    map.put(ai.sync.calls.tutorial.TutorialActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.tutorial.TutorialActivity>) activity -> (AndroidInjector<ai.sync.calls.tutorial.TutorialActivity>) this::injectTutorialActivity);
    map.put(ai.sync.calls.permission.AccessPermissionActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.permission.AccessPermissionActivity>) activity -> (AndroidInjector<ai.sync.calls.permission.AccessPermissionActivity>) this::injectAccessPermissionActivity);
    map.put(ai.sync.calls.businesscard.feature.contactmessagelist.MessageListActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.contactmessagelist.MessageListActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.contactmessagelist.MessageListActivity>) this::injectMessageListActivity);
    map.put(ai.sync.calls.menu.faq.FAQActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.menu.faq.FAQActivity>) activity -> (AndroidInjector<ai.sync.calls.menu.faq.FAQActivity>) faq -> {
      faq.zendeskHelper = zendeskHelperProvider.get();
      faq.debugSettings = debugPurchasesSettingsProvider.get();
    });
    // Job 14: the card's preview before publishing (EditBusinessCardNavigator.openUrl).
    map.put(ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewActivity>) preview -> injectBaseActivity(preview, businessCardPreviewFragments(preview)));
    // Job 14: the card's opening hours (EditBusinessCardNavigator.setWeekSchedule).
    map.put(ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity>) hours -> injectBaseActivity(hours, openingHoursFragments(hours)));
    // Job 14: the published card's page (menu -> Business card, MainNavigatorImpl.openUrl).
    map.put(ai.sync.calls.businesscard.feature.view.BusinessCardViewActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.view.BusinessCardViewActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.view.BusinessCardViewActivity>) view -> injectBaseActivity(view, businessCardViewFragments(view)));
    // Job 14: the contact search that texts the business card (EditBusinessCardNavigator.hideLoading, BusinessDetailsModelImpl.sendBusinessCard).
    map.put(ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity>) search -> {
      ai.sync.calls.search.base.SearchItemConverter converter = searchItemConverter();
      unnamed.SearchViewModel viewModel = new ViewModelProvider(search, new ViewModelFactory(() -> new unnamed.SearchViewModel(contactSearchService(converter), converter,
          callRepositoryImplProvider.get(), new unnamed.SearchResultMapper(provideAppContextProvider.get()), businessCardDelegateProvider.get()))).get(unnamed.SearchViewModel.class);
      search.viewModel = viewModel;
      search.adapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.ContactSearchItemDelegate(phoneNumberHelperProvider.get(), viewModel)).build();
      search.activityNavigation = contactActionRouter(search);
      search.navigation = new unnamed.SearchContactPresenter(search, new BusinessCardShareNavigator2(search, new ActivitySmsLauncher(search)));
      search.rxPermissions = new RxPermissions(search);
      injectBaseActivity(search, Collections.emptyMap());
    });
    // Job 14: the card editor's address search (EditBusinessCardNavigator.onSave, request 126): a picked place goes back under "key-selected-place".
    map.put(ai.sync.calls.businesscard.feature.searchaddress.SearchAddressActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.searchaddress.SearchAddressActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.searchaddress.SearchAddressActivity>) search -> {
      unnamed.PlacesSearchViewModel viewModel = new ViewModelProvider(search, new ViewModelFactory(() -> new unnamed.PlacesSearchViewModel(provideAppContextProvider.get(),
          unnamed.PlacesServiceFactory.provide(placesClientProvider.get()), new unnamed.PredictionMapper()))).get(unnamed.PlacesSearchViewModel.class);
      search.viewModel = viewModel;
      search.adapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.NearbyPlacesItemDelegate()).addAdapter(new unnamed.AddressSuggestionDelegate(viewModel))
          .addAdapter(new unnamed.SectionDividerDelegate()).addAdapter(new unnamed.PoweredByGoogleDelegate(viewModel)).build();
      search.activityNavigation = contactActionRouter(search);
      unnamed.SearchAddressActivity_MembersInjector.injectPresenter(search, new unnamed.SearchAddressResultHandler(search));
      injectBaseActivity(search, Collections.emptyMap());
    });
    // Job 14: the card's SMS message (EditBusinessCardNavigator.sendSms, request 125): Save hands the message back under "key-message".
    map.put(ai.sync.calls.businesscard.feature.smsmessage.SmsMessageActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.smsmessage.SmsMessageActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.smsmessage.SmsMessageActivity>) sms -> injectBaseActivity(sms, smsMessageFragments(sms)));
    map.put(ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsActivity>) a -> injectBaseActivity(a, cardDescriptionFragments(a)));
    // Job 14: a business card message (the notification history's card message row, BusinessCardNotifier).
    map.put(ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity>) activity -> (AndroidInjector<ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity>) message -> injectBaseActivity(message, cardMessageFragments(message)));
    // Job 5: the contact's full call log (ContactActionRouter2.openCallLog).
    map.put(ai.sync.calls.calls.info.log.full.CallLogActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.calls.info.log.full.CallLogActivity>) activity -> (AndroidInjector<ai.sync.calls.calls.info.log.full.CallLogActivity>) log -> injectBaseActivity(log, callLogFragments(log)));
    // Job 10/9: a call's notes and a contact's tasks (ContactNavigator.openCallNote / openCallActions).
    map.put(ai.sync.calls.note.list.NoteListActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.note.list.NoteListActivity>) activity -> (AndroidInjector<ai.sync.calls.note.list.NoteListActivity>) notes -> injectBaseActivity(notes, noteListFragments(notes)));
    map.put(ai.sync.calls.task.list.ContactTaskListActivity.class, () -> (AndroidInjector.Factory<ai.sync.calls.task.list.ContactTaskListActivity>) activity -> (AndroidInjector<ai.sync.calls.task.list.ContactTaskListActivity>) tasks -> injectBaseActivity(tasks, taskListFragments(tasks)));
    return map;
  }

  // Job 7: create a contact (EditContactActivity with no uuid): CreateContactFragment, its header model and the form's rows.
  private void injectEditContactActivity(ai.sync.calls.calls.info.contact.edit.EditContactActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.CreateContactFragment.class, () -> (AndroidInjector.Factory<unnamed.CreateContactFragment>) fragment -> (AndroidInjector<unnamed.CreateContactFragment>) create -> {
      unnamed.ContactEditFragmentModule module = new unnamed.ContactEditFragmentModule();
      create.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.ContactEditContract viewModel = module.provideViewModel(create, (javax.inject.Provider<unnamed.CreateContactViewModel>) () -> new unnamed.CreateContactViewModel(contactManagerProvider.get(),
          customFieldRepository2(), contactTagsManagerProvider.get(),
          new unnamed.CustomFieldsRepository(workspacePrefsProvider.get(), provideCustomFieldValueDaoProvider.get(), contactWorkspaceCopierProvider.get()), analyticsTrackerProvider.get(), syncUseCaseProvider.get(),
          phoneNumberHelperProvider.get(), module.getPhoneNumberExtra(create)));
      create.viewModel = viewModel;
      create.editBaseViewModel = module.provideViewModel((androidx.fragment.app.Fragment) create, (unnamed.Provider<unnamed.EditViewModel>) () -> new unnamed.EditViewModel(contactTagsManagerProvider.get(), instance, viewModel));
      create.activityNavigation = contactActionRouter(instance);
      unnamed.DialogLauncher dialogs = new unnamed.DialogLauncher(instance);
      create.adapter = module.buildAdapter(new unnamed.EditPhoneAdapter(viewModel), new unnamed.EditWebAdapter(viewModel, instance), new unnamed.EmailFieldItem(viewModel, instance),
          new unnamed.EditEventAdapter(instance, dialogs, viewModel), new unnamed.BirthdayItemAdapterDelegate(dialogs), new unnamed.AddressTypeDelegate(viewModel), new unnamed.AddAddressItem(viewModel),
          new unnamed.DividerItemDelegate(), new unnamed.ContactEditFragment(create.editBaseViewModel, create.activityNavigation, new ai.sync.calls.billing.ui.SubscriptionGate(instance, subscriptionBillingProvider.get())),
          new unnamed.SectionDividerAdapter(), new unnamed.EditCustomFieldAdapter(viewModel, instance));
    });
    // Edit a contact (EditContactActivity with its uuid): ContactEditFragment with the same rows, its header model loads the contact.
    map.put(ai.sync.calls.calls.info.contact.edit.ContactEditFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.calls.info.contact.edit.ContactEditFragment>) fragment -> (AndroidInjector<ai.sync.calls.calls.info.contact.edit.ContactEditFragment>) edit -> {
      unnamed.ContactEditFragmentModule module = new unnamed.ContactEditFragmentModule();
      edit.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      ai.sync.calls.calls.info.contact.edit.ContactEditInfoViewModel.Arguments arguments = unnamed.EditContactComponentFactory.provideEditContact(new unnamed.EditContactModule(), instance);
      ai.sync.calls.calls.info.contact.edit.ContactEditInfoViewModel viewModel = new ViewModelProvider(edit, new ViewModelFactory(() -> new ai.sync.calls.calls.info.contact.edit.ContactEditInfoViewModel(contactManagerProvider.get(),
          customFieldRepository2(), customFieldRepositoryProvider.get(),
          new unnamed.CustomFieldsData(workspacePrefsProvider.get(), provideCustomFieldDao2Provider.get(), provideCustomFieldValueDaoProvider.get(), contactWorkspaceCopierProvider.get()), syncUseCaseProvider.get(),
          arguments, phoneNumberHelperProvider.get(), module.getPhoneNumberExtra(edit)))).get(ai.sync.calls.calls.info.contact.edit.ContactEditInfoViewModel.class);
      edit.viewModel = viewModel;
      edit.editBaseViewModel = new ViewModelProvider(edit, new ViewModelFactory(() -> unnamed.ContactEditFactory.provide(arguments, contactManagerProvider.get(), contactTagsManagerProvider.get(), instance,
          contactDisplayFormatterProvider.get(), analyticsTrackerProvider.get()))).get(unnamed.ContactEditViewModel.class);
      unnamed.DialogLauncher dialogs = new unnamed.DialogLauncher(instance);
      edit.adapter = module.buildAdapter(new unnamed.EditPhoneAdapter(viewModel), new unnamed.EditWebAdapter(viewModel, instance), new unnamed.EmailFieldItem(viewModel, instance),
          new unnamed.EditEventAdapter(instance, dialogs, viewModel), new unnamed.BirthdayItemAdapterDelegate(dialogs), new unnamed.AddressTypeDelegate(viewModel), new unnamed.AddAddressItem(viewModel),
          new unnamed.DividerItemDelegate(), new unnamed.ContactEditFragment(edit.editBaseViewModel, contactActionRouter(instance), new ai.sync.calls.billing.ui.SubscriptionGate(instance, subscriptionBillingProvider.get())),
          new unnamed.SectionDividerAdapter(), new unnamed.EditCustomFieldAdapter(viewModel, instance));
    });
    injectBaseActivity(instance, map);
  }

  // Job 8: the tag list editor (the Tags tab's add button; a contact's tags): EditTagListFragment and its view model.
  private void injectEditTagListActivity(ai.sync.calls.tag.editlist.EditTagListActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.EditTagListFragment.class, () -> (AndroidInjector.Factory<unnamed.EditTagListFragment>) fragment -> (AndroidInjector<unnamed.EditTagListFragment>) edit -> {
      unnamed.ContactActionArguments arguments = new unnamed.ContactActionArguments(instance.getContactUuid(), instance.getContactActionFrom());
      edit.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      edit.navigation = new unnamed.TagDialogs(edit);
      edit.limitsRouter = new ai.sync.calls.billing.ui.SubscriptionGate(instance, subscriptionBillingProvider.get());
      edit.arguments = arguments;
      edit.viewModel = new ViewModelProvider(edit, new ViewModelFactory(() -> new unnamed.EditTagListViewModel(contactTagsManagerProvider.get(), arguments, analyticsTrackerProvider.get(),
          subscriptionBillingProvider.get(), new unnamed.TagItemMapper(), new unnamed.ContactTagsUpdater(contactTagsManagerProvider.get(), syncUseCaseProvider.get(), analyticsTrackerProvider.get()),
          workspacePrefsProvider.get(), permissionsStoreProvider.get()))).get(unnamed.EditTagListViewModel.class);
    });
    injectBaseActivity(instance, map);
  }

  // The signed-out start: WelcomeActivity hosts WelcomeFragment (the onboarding pages and Get Started, i.e. Google sign-in).
  private final unnamed.CompletableTracker syncQueue = new unnamed.CompletableTracker();

  private void injectGlobalSyncWorker(ai.sync.calls.globalsync.worker.GlobalSyncWorker instance) {
    unnamed.SyncManager syncManager = syncManagerProvider.get();
    instance.globalSyncUseCase = new unnamed.GlobalSyncUseCase(new unnamed.WorkspaceSyncDelegate(syncManager), new unnamed.SyncJobScheduler(syncManager, syncQueue), new unnamed.BusinessCardMessageSynchronizer(provideAppContextProvider.get(), provideUserSettingsProvider.get(), networkModule.provideBusinessCardMessageApi(createRetrofitProvider.get()), provideBusinessCardMessageDaoProvider.get()), personalNoteSynchronizerProvider.get(), new SyncLocalCallsUseCase(callRepositoryImplProvider.get(), callLogRepositoryProvider.get(), syncUseCaseProvider.get(), simCardManagerProvider.get(), phoneNumberHelperProvider.get()), syncStatusManagerProvider.get());
    instance.userSettings = provideUserSettingsProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.syncProgress = syncStatusManagerProvider.get();
    instance.upgradeState = upgradeStateHolderProvider.get();
    instance.restoreState = restoreStateStoreProvider.get();
    instance.syncManager = syncManager;
    instance.importAddressBookContactsUseCase = contactImporterProvider.get();
    instance.workspaceRepository = workspaceRepositoryProvider.get();
    instance.workspaceUseCase = workspaceUseCaseProvider.get();
    instance.workspaceStateManager = permissionsStoreProvider.get();
    instance.workspaceManager = workspacePrefsProvider.get();
    instance.teamMemberUseCase = teamMemberUseCaseProvider.get();
  }

  private void injectWelcomeActivity(WelcomeActivity instance) {
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(welcomeInjectorFactories(instance), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
    instance.googleAuth = new GoogleSignInManager(instance, providersModule.bindEventTracker(analyticsTrackerProvider.get()), debugPurchasesSettingsProvider.get());
    instance.microsoftAuth = new MicrosoftAuth(instance, debugPurchasesSettingsProvider.get());
  }

  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> welcomeInjectorFactories(WelcomeActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(WelcomeFragment.class, () -> (AndroidInjector.Factory<WelcomeFragment>) fragment -> (AndroidInjector<WelcomeFragment>) welcome -> injectWelcomeFragment(activity, welcome));
    map.put(unnamed.LoginFragment.class, () -> (AndroidInjector.Factory<unnamed.LoginFragment>) fragment -> (AndroidInjector<unnamed.LoginFragment>) login -> injectLoginFragment(activity, login));
    map.put(PageOnboardingFragment.class, () -> (AndroidInjector.Factory<PageOnboardingFragment>) fragment -> (AndroidInjector<PageOnboardingFragment>) page -> page.measurement = new DescriptionMeasurer());
    return map;
  }

  // The view model is LoginViewModel; the sign-in goes through the activity's GoogleSignInManager, which gets the activity's results.
  private void injectWelcomeFragment(WelcomeActivity activity, WelcomeFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    LoginViewModel viewModel = loginViewModel(instance);
    instance.viewModel = viewModel;
    instance.navigation = new ScreenNavigator(activity);
    instance.googleDelegate = new GoogleLoginController(activity.googleAuth, viewModel);
  }

  private LoginViewModel loginViewModel(androidx.fragment.app.Fragment instance) {
    return new ViewModelProvider(instance, new ViewModelFactory(() -> new LoginViewModel(provideAppContextProvider.get(), emailSignInUseCaseProvider.get(), new MicrosoftAuthUseCase(new SignInRepository(accountApiProvider.get()), provideUserSettingsProvider.get(), accountSwitchGuardProvider.get(), new PushTokenManager(provideWorkManagerProvider.get())), providersModule.bindEventTracker(analyticsTrackerProvider.get()), backupSchedulerProvider.get(), integrityCheckSchedulerProvider.get(), provideUserSettingsProvider.get(), new AppVersionProvider(provideAppContextProvider.get()), appPreferencesProvider.get(), (Provider2<LoginNotificationHandler>) () -> loginNotificationHandlerProvider.get(), billingRepositoryProvider.get()))).get(LoginViewModel.class);
  }

  // The login screen (login requested, or sign-in cancelled on the onboarding): Google and Microsoft sign-in over LoginViewModel.
  private void injectLoginFragment(WelcomeActivity activity, unnamed.LoginFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    LoginViewModel viewModel = loginViewModel(instance);
    instance.viewModel = viewModel;
    instance.googleDelegate = new GoogleLoginController(activity.googleAuth, viewModel);
    instance.microsoftDelegate = new unnamed.MicrosoftLoginHelper(activity, viewModel, activity.microsoftAuth);
    instance.activityNavigation = new ContactActionRouter2(activity, permissionsStoreProvider.get(), priceProposalLauncherProvider.get(), taskLauncherProvider.get(), noteLauncherProvider.get(), phoneNumberHelperProvider.get(), simCardManagerProvider.get(), callPermissionCheckerProvider.get(), contactsPermissionHelperProvider.get());
    instance.userSessionStorage = provideUserSettingsProvider.get();
    instance.welcomeNavigation = new ScreenNavigator(activity);
  }

  // Team members (TeamMatesActivity hosts TeamMembersFragment, or FillWorkspaceFragment while the workspace lacks its details).
  private void injectContractDetailsActivity(ai.sync.calls.priceproposal.feature.contractdetails.ContractDetailsActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(unnamed.ContractDetailsFragment.class, () -> (AndroidInjector.Factory<unnamed.ContractDetailsFragment>) fragment -> (AndroidInjector<unnamed.ContractDetailsFragment>) details -> injectContractDetailsFragment(instance, details));
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
  }

  private void injectContractDetailsFragment(ai.sync.calls.priceproposal.feature.contractdetails.ContractDetailsActivity activity, unnamed.ContractDetailsFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.navigation = new unnamed.PriceProposalNavigator(instance, new ContactActionRouter2(activity, permissionsStoreProvider.get(), priceProposalLauncherProvider.get(), taskLauncherProvider.get(), noteLauncherProvider.get(), phoneNumberHelperProvider.get(), simCardManagerProvider.get(), callPermissionCheckerProvider.get(), contactsPermissionHelperProvider.get()));
    instance.adapter = new unnamed.ContractDetailsAdapter(contactDisplayFormatterProvider.get(), instance.navigation);
    instance.factory = new unnamed.ContractDetailsStateFactory().createState(activity);
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.ProposalViewModel(priceProposalRepositoryImplProvider.get(), proformaInvoiceRepositoryImplProvider.get(), instance.factory))).get(unnamed.ProposalViewModel.class);
  }

  // Job 16: a contact's file list (FileListActivity hosts FilesListFragment over SharedFilesViewModel).
  private void injectFileListActivity(ai.sync.calls.file.feature.list.FileListActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(unnamed.FilesListFragment.class, () -> (AndroidInjector.Factory<unnamed.FilesListFragment>) fragment -> (AndroidInjector<unnamed.FilesListFragment>) files -> injectFilesListFragment(instance, files));
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
  }

  private void injectFilesListFragment(ai.sync.calls.file.feature.list.FileListActivity activity, unnamed.FilesListFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    Context context = provideAppContextProvider.get();
    unnamed.FileListComponentFactory args = new unnamed.FileListComponentFactory();
    ai.sync.calls.file.domain.FileUseCase files = new ai.sync.calls.file.domain.FileUseCase(context, fileRepositoryImplProvider.get(), contactWorkspaceCopierProvider.get(), workspacePrefsProvider.get(), provideUserSettingsProvider.get(), new unnamed.MediaUriResolver(context, fileManager2Provider.get()), workspaceDataSyncProvider.get(), syncUseCaseProvider.get(), analyticsTrackerProvider.get());
    DeleteFileUseCase delete = new DeleteFileUseCase(fileRepositoryImplProvider.get());
    unnamed.SharedFilesViewModel viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.SharedFilesViewModel(context, args.createPresenter(args.readArgs(activity), activeContactLinkProvider.get()), files,
        new unnamed.ShareIntentBuilder(context, fileManager2Provider.get()), new OpenWithUseCase(context), new unnamed.FileRemover(fileRepositoryProvider.get(), delete), delete,
        new unnamed.FileSyncService(files, provideFileUploadStatusDaoProvider.get(), syncUseCaseProvider.get()),
        new unnamed.ContactSourceRepository(context, new unnamed.FileAttachmentMapper(), fileRepositoryImplProvider.get(), new unnamed.FileStatusAssembler(fileDownloaderProvider.get())),
        new unnamed.FileUploadPresenter(context, files, provideFileUploadStatusDaoProvider.get()), filePreviewController(), analyticsTrackerProvider.get()))).get(unnamed.SharedFilesViewModel.class);
    instance.viewModel = viewModel;
    instance.navigation = new unnamed.ContactFileListNavigationDelegate(new unnamed.FileNavigator(activity, instance));
    instance.adapterDelegate = new unnamed.FilesAdapterDelegate(context, viewModel, uploadProgressBusProvider.get(), fileDownloaderProvider.get());
  }

  private void injectTeamMatesActivity(TeamMatesActivity instance) {
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(teamMatesInjectorFactories(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
    instance.viewModel = (EnabledChecker) new ViewModelProvider(instance, new ViewModelFactory(() -> new WorkspaceChecker(workspaceUseCaseProvider.get()))).get(WorkspaceChecker.class);
  }

  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> teamMatesInjectorFactories() {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(TeamMembersFragment.class, () -> (AndroidInjector.Factory<TeamMembersFragment>) fragment -> (AndroidInjector<TeamMembersFragment>) this::injectTeamMembersFragment);
    map.put(FillWorkspaceFragment.class, () -> (AndroidInjector.Factory<FillWorkspaceFragment>) fragment -> (AndroidInjector<FillWorkspaceFragment>) this::injectFillWorkspaceFragment);
    return map;
  }

  private void injectTeamMembersFragment(TeamMembersFragment instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(teamMatesInjectorFactories());
    map.put(BottomPickMemberFragment.class, () -> (AndroidInjector.Factory<BottomPickMemberFragment>) fragment -> (AndroidInjector<BottomPickMemberFragment>) picker -> picker.teamMemberRepository = teamMemberRepositoryProvider.get());
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.userSettings = provideUserSettingsProvider.get();
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new TeamMembersViewModel(teamMemberRepositoryProvider.get(), workspaceRepositoryProvider.get(), workspacePrefsProvider.get(), subscriptionBillingProvider.get()))).get(TeamMembersViewModel.class);
  }

  private void injectFillWorkspaceFragment(FillWorkspaceFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new FillWorkspaceViewModel(workspaceRepositoryProvider.get(), workspacePrefsProvider.get()))).get(FillWorkspaceViewModel.class);
  }

  // Job 5: the contact page's other cards (CallActivityFragment's children): files, assignee, proposals, messages, contact info.
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> otherContactCards(ContactDetailsActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.ContactListFileFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactListFileFragment>) fragment -> (AndroidInjector<unnamed.ContactListFileFragment>) f -> {
      Context context = provideAppContextProvider.get();
      ai.sync.calls.file.domain.FileUseCase files = new ai.sync.calls.file.domain.FileUseCase(context, fileRepositoryImplProvider.get(), contactWorkspaceCopierProvider.get(), workspacePrefsProvider.get(), provideUserSettingsProvider.get(), new unnamed.MediaUriResolver(context, fileManager2Provider.get()), workspaceDataSyncProvider.get(), syncUseCaseProvider.get(), analyticsTrackerProvider.get());
      DeleteFileUseCase delete = new DeleteFileUseCase(fileRepositoryImplProvider.get());
      unnamed.ContactFilesViewModel viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.ContactFilesViewModel(context, activity.contactLinkChanges, files,
          new unnamed.ShareIntentBuilder(context, fileManager2Provider.get()), new OpenWithUseCase(context), new unnamed.FileRemover(fileRepositoryProvider.get(), delete), delete,
          new unnamed.FileSyncService(files, provideFileUploadStatusDaoProvider.get(), syncUseCaseProvider.get()),
          new unnamed.ContactSourceRepository(context, new unnamed.FileAttachmentMapper(), fileRepositoryImplProvider.get(), new unnamed.FileStatusAssembler(fileDownloaderProvider.get())),
          new unnamed.FileUploadPresenter(context, files, provideFileUploadStatusDaoProvider.get()), filePreviewController(), analyticsTrackerProvider.get()))).get(unnamed.ContactFilesViewModel.class);
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = viewModel;
      f.navigation = new unnamed.FileNavigator(activity, f);
      f.filePickerDelegate = new unnamed.FilePickerDelegate(f, viewModel);
      f.uploadStatusDelegate = new unnamed.FilesUploadNotifier(f);
      f.subscriptionStateManager = subscriptionBillingProvider.get();
      f.adapterBuilder = new unnamed.AdapterBuilder(context, viewModel, uploadProgressBusProvider.get(), fileDownloaderProvider.get());
      f.adapter = f.adapterBuilder.fileAdapter().build();
    });
    map.put(unnamed.ContactAssignedFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactAssignedFragment>) fragment -> (AndroidInjector<unnamed.ContactAssignedFragment>) f -> {
      Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> pickers = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
      pickers.put(BottomPickMemberFragment.class, () -> (AndroidInjector.Factory<BottomPickMemberFragment>) p -> (AndroidInjector<BottomPickMemberFragment>) picker -> picker.teamMemberRepository = teamMemberRepositoryProvider.get());
      f.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(pickers, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.ContactAssignViewModel(provideAppContextProvider.get(), activity.contactLinkChanges, new unnamed.TeamMembersUseCase(collabBoardRepositoryProvider.get()),
          new unnamed.TeamMemberMapper(), new AssignContactUseCase(provideContactDaoProvider.get(), analyticsTrackerProvider.get()), syncUseCaseProvider.get(), workspacePrefsProvider.get(), collabBoardRepositoryProvider.get(),
          permissionsStoreProvider.get(), analyticsTrackerProvider.get(), contactWorkspaceCopierProvider.get()))).get(unnamed.ContactAssignViewModel.class);
    });
    map.put(unnamed.ContactListProposalFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactListProposalFragment>) fragment -> (AndroidInjector<unnamed.ContactListProposalFragment>) f -> {
      unnamed.ProposalViewModelModule module = new unnamed.ProposalViewModelModule();
      unnamed.ContactLinksViewModel2 viewModel = (unnamed.ContactLinksViewModel2) module.provideProposalViewModel(f, () -> unnamed.TripleProviderFactory.newInstance(activity.contactLinkChanges, priceProposalRepositoryImplProvider.get(), new unnamed.ProposalMapper4()));
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = viewModel;
      f.adapter = module.buildAdapterConfig(new unnamed.ContactProposalDelegate(activity, viewModel));
      f.navigation = new unnamed.PriceProposalRouter2(f, priceProposalLauncherProvider.get());
    });
    map.put(ai.sync.calls.businesscard.feature.contactdetails.ContactMessageListFragment.class, contactMessageList(() -> new unnamed.ContactMessageListArgs(activity.args.getContactUuid(), activity.args.getContactWorkspaceId(), unnamed.ContactMode.CONTACT_DETAILS)));
    map.put(unnamed.ContactInfoListFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactInfoListFragment>) fragment -> (AndroidInjector<unnamed.ContactInfoListFragment>) f -> {
      unnamed.ViewModelModule3 module = new unnamed.ViewModelModule3();
      ContactActionRouter2 router = contactActionRouter(activity);
      unnamed.ContactLinksView viewModel = module.provideViewModel(module.asFragment(f), () -> new unnamed.ContactLinksViewModel(contactManagerProvider.get(), smsPresenterProvider.get(), activity.contactLinkChanges, permissionsStoreProvider.get(), activity.args));
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = viewModel;
      f.adapter = module.provideAdapterFactory(new unnamed.WebAddressAdapter(router), new unnamed.MobilePhoneAdapter(phoneNumberHelperProvider.get(), module.asViewModelInterface(viewModel)), new unnamed.ContactAdapter(router),
          new unnamed.ContactItemDelegate(router), new unnamed.ContactEventDelegate(router), new unnamed.LandLinePhoneAdapter(phoneNumberHelperProvider.get(), router), new unnamed.FaxItemDelegate(phoneNumberHelperProvider.get()), new unnamed.ContactItemDelegate2());
      f.navigation = new unnamed.SendSmsPresenter(new unnamed.FragmentSmsNavigator(f), router);
      f.rxPermissions = new RxPermissions(f);
    });
    // The similar contacts card (added when ContactLookup3 finds more than the contact): the first commit's ContactsPresenter is its view model.
    map.put(unnamed.SimilarContactsListFragment.class, () -> (AndroidInjector.Factory<unnamed.SimilarContactsListFragment>) fragment -> (AndroidInjector<unnamed.SimilarContactsListFragment>) f -> {
      unnamed.ContactsPresenter viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.ContactsPresenter(activity.contactLinkChanges, contactLookup3Provider.get(),
          new unnamed.ContactDisplayMapper(provideAppContextProvider.get(), contactDisplayFormatterProvider.get())))).get(unnamed.ContactsPresenter.class);
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = viewModel;
      f.adapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.SimilarContactDelegate(viewModel)).build();
      f.navigation = new unnamed.ContactNavigator3(f, contactActionRouter(activity));
    });
    return map;
  }

  // The contact screen (ContactActionRouter2.openCallDetails): BaseActivity's and BaseContactDetailsActivity's fields.
  private void injectContactDetailsActivity(ContactDetailsActivity instance) {
    injectBaseActivity(instance, contactDetailsFragments(instance));
    CallInfoArgs args = instance.getIntent().getParcelableExtra("call_info");
    ContactLinkChanges contactLinkChanges = new ContactLinkChanges(activeContactLinkProvider.get(), new ContactLink(args.getContactUuid(), args.getContactWorkspaceId()));
    ContactActionRouter2 activityNavigation = new ContactActionRouter2(instance, permissionsStoreProvider.get(), priceProposalLauncherProvider.get(), taskLauncherProvider.get(), noteLauncherProvider.get(), phoneNumberHelperProvider.get(), simCardManagerProvider.get(), callPermissionCheckerProvider.get(), contactsPermissionHelperProvider.get());
    instance.args = args;
    instance.contactLinkChanges = contactLinkChanges;
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new CallInfoViewModel(provideAppContextProvider.get(), contactManagerProvider.get(), args, contactLinkChanges, contactNoteRepositoryImplProvider.get(), contactTagsManagerProvider.get(), deviceContactSaverProvider.get(), phoneNumberHelperProvider.get(), new AnalyticsTracker2(provideAppContextProvider.get()), localSettingsStoreProvider.get(), appPreferencesProvider.get(), deleteCallUseCaseProvider.get(), removeContactUseCaseProvider.get(), new UpdateSettingsUseCase(localSettingsStoreProvider.get()), moveContactsControllerProvider.get(), archiveContactUseCaseProvider.get(), businessCardDelegateProvider.get(), contactCopyUseCaseProvider.get()))).get(CallInfoViewModel.class);
    // The snackbar goes on the fragment the activity hosts (it has none yet at injection).
    instance.callInfoNavigation = new BusinessCardNavigator(instance, activityNavigation, new ArchiveSnackbarHelper(instance::getContactDetailsFragment), new BusinessCardShareNavigator2(instance, new ActivitySmsLauncher(instance)), provideGsonProvider.get());
    instance.rxPermissions = new RxPermissions(instance);
    instance.contactMeetingsDelegate = new ContactMeetingCreatedDelegate(provideAppContextProvider.get(), contactManagerProvider.get());
    instance.shareHandler = shareBusinessCardHandlerProvider.get();
    instance.priceProposalLauncher = priceProposalLauncherProvider.get();
  }

  // Job 7: the archived contacts (ContactActionRouter2.openArchive from the search suggestions' archive button): ContactActionsPresenter is the fragment's ContactDetailViewModel.
  private void injectArchivedContactListActivity(ai.sync.calls.archive.list.ArchivedContactListActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.ArchivedContactListFragment.class, () -> (AndroidInjector.Factory<unnamed.ArchivedContactListFragment>) fragment -> (AndroidInjector<unnamed.ArchivedContactListFragment>) f -> {
      Context context = provideAppContextProvider.get();
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.ContactActionsPresenter viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.ContactActionsPresenter(context, phoneNumberHelperProvider.get(), contactManagerProvider.get(),
          deleteCallUseCaseProvider.get(), removeContactUseCaseProvider.get(), new unnamed.ContactListBuilder(context, contactDisplayFormatterProvider.get(), phoneNumberHelperProvider.get(), new LetterFirstComparator()),
          moveContactsControllerProvider.get()))).get(unnamed.ContactActionsPresenter.class);
      f.viewModel = viewModel;
      f.navigation = new unnamed.ContactPresenterImpl(f, contactActionRouter(instance));
      f.adapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.ArchivedContactItem(instance, viewModel, new TagLimiter(context))).addAdapter(new unnamed.DividerAdapterDelegate()).build();
    });
    injectBaseActivity(instance, map);
  }

  // Job 8: a tag's contacts (ContactActionRouter2.openTagDetails from the Tags tab); TagDetailsListViewModel is the fragment's ContactsScreenModel.
  private void injectTagDetailsListActivity(ai.sync.calls.tag.detailslist.TagDetailsListActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.TagDetailsListFragment.class, () -> (AndroidInjector.Factory<unnamed.TagDetailsListFragment>) fragment -> (AndroidInjector<unnamed.TagDetailsListFragment>) f -> injectTagDetailsListFragment(f, instance));
    injectBaseActivity(instance, map);
    instance.shareHandler = shareBusinessCardHandlerProvider.get();
  }

  private void injectTagDetailsListFragment(unnamed.TagDetailsListFragment f, ai.sync.calls.tag.detailslist.TagDetailsListActivity activity) {
    Context context = provideAppContextProvider.get();
    unnamed.ContactItemFactory contactItems = new unnamed.ContactItemFactory(context, contactDisplayFormatterProvider.get(), localContactRepositoryProvider.get());
    unnamed.ContactsScreenModel.Args args = new unnamed.ContactsScreenModel.Args(activity.getIntent().getStringExtra("EXTRA_TAG_UUID"));
    unnamed.ContactInfoFragmentModule module = new unnamed.ContactInfoFragmentModule();
    f.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    f.args = args;
    f.viewModel = module.provideViewModel(f, () -> new unnamed.TagDetailsListViewModel(context, contactTagsManagerProvider.get(), tagBoardRepositoryProvider.get(),
        new WorkspaceMembersPresenter(permissionsStoreProvider.get(), teamMemberRepositoryProvider.get(), workspacePrefsProvider.get()),
        syncStatusManagerProvider.get(), permissionsStoreProvider.get(), workspacePrefsProvider.get(), callRepositoryImplProvider.get(),
        new MultiChannelSender(smsPresenterProvider.get(), businessCardDelegateProvider.get()), analyticsTrackerProvider.get(), provideUserSettingsProvider.get(),
        new unnamed.TagContactFilter(contactTagsManagerProvider.get(), contactItems), appPreferencesProvider.get(), contactManagerProvider.get(),
        new AssignContactUseCase(provideContactDaoProvider.get(), analyticsTrackerProvider.get()), moveContactsControllerProvider.get(), archiveContactUseCaseProvider.get(),
        localSettingsStoreProvider.get(), new UpdateSettingsUseCase(localSettingsStoreProvider.get()),
        new unnamed.AutoSaveTagPresenter(contactTagsManagerProvider.get(), exportContactsSchedulerProvider.get(), analyticsTrackerProvider.get()),
        new unnamed.BoardExportIntentUseCase(contactTagsManagerProvider.get(), contactItems, new unnamed.FileShareIntentFactory(new unnamed.CsvExporter2(context, new unnamed.CsvExporter(context)), new unnamed.CsvIntentFactory(context), new unnamed.ContactExporter(context, phoneNumberHelperProvider.get())), customFieldRepositoryProvider.get()),
        new unnamed.TagContactsListObserver(new unnamed.CollabTagBoardUseCase(tagBoardRepositoryProvider.get(), taskLocalRepositoryProvider.get(), syncUseCaseProvider.get(), localContactRepositoryProvider.get(), (unnamed.Provider<WorkspacePrefs>) () -> workspacePrefsProvider.get(), workspaceDataSyncProvider.get()),
            new unnamed.ContactSorter(new unnamed.LetterFirstComparator()), new unnamed.TagContactListItemMapper(contactItems), permissionsStoreProvider.get()),
        syncUseCaseProvider.get(), phoneNumberHelperProvider.get(), args));
    f.navigation = module.createPresenter(f, contactActionRouter(activity), provideGsonProvider.get());
    f.rxPermissions = new RxPermissions(f);
    f.multiselectMemberNavigation = new PickSeveralMemberDialogLauncher(f.getChildFragmentManager());
    f.moveToListenerFragmentDelegate = new ColumnMoveHandler(moveContactsControllerProvider.get());
    f.phoneNumberHelper = phoneNumberHelperProvider.get();
    f.taskViewStateAdapter = new TaskViewStateAdapter();
    f.autoSaveFragmentDelegate = new unnamed.TagBoardAccountHandler(f, f.viewModel);
    f.sendFileDelegate = csvImporter(f, context);
  }

  // A screen's BaseActivity fields, with the screen's own fragments on top of the app-level map.
  private void injectBaseActivity(ai.sync.calls.common.presentation.BaseActivity instance, Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> fragments) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.putAll(fragments);
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
  }

  // Job 13: the template editor's fragment (AdapterViewModel: its view model and one row delegate).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> editMessagesFragments() {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.EditMessagesFragment.class, () -> (AndroidInjector.Factory<unnamed.EditMessagesFragment>) fragment -> (AndroidInjector<unnamed.EditMessagesFragment>) f -> {
      unnamed.SmsMessagesViewModel viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.SmsMessagesViewModel(new unnamed.TagRepositoryImpl(
          new ai.sync.calls.aftercall.message.repository.MessageRepository(provideAppContextProvider.get(), gsonJsonCodecProvider.get())), analyticsTrackerProvider.get()))).get(unnamed.SmsMessagesViewModel.class);
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = viewModel;
      f.adapter = new unnamed.AdapterViewModel().buildConfig(new unnamed.EditMessageItemDelegate(viewModel));
      f.messageNavigation = new unnamed.MessageDialogs(f);
    });
    return map;
  }

  // Job 5: the contact page's body (ContactDetailsFragment: ContactDetailsModule2's view model) and its Activity tab's cards.
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> contactDetailsFragments(ContactDetailsActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    Context context = provideAppContextProvider.get();
    map.put(ai.sync.calls.contact.ContactDetailsFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.contact.ContactDetailsFragment>) fragment -> (AndroidInjector<ai.sync.calls.contact.ContactDetailsFragment>) f -> {
      unnamed.ContactMapper3 mapper = new unnamed.ContactMapper3(phoneNumberHelperProvider.get(), contactDisplayFormatterProvider.get(), localContactRepositoryProvider.get());
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = new unnamed.ContactDetailsModule2().provideViewModel(f, () -> new unnamed.ContactInfoViewModel(activity.contactLinkChanges, contactTagsManagerProvider.get(), activity.viewModel,
          new unnamed.ContactInfoRepositoryImpl(contactManagerProvider.get(), mapper), callRepositoryImplProvider.get(), mapper, priceProposalRepositoryImplProvider.get(), businessCardMessageRepository2Provider.get(),
          workspacePrefsProvider.get(), contactLookup3Provider.get(), contactManagerProvider.get()));
      f.fragmentNavigation = new DialogLauncher(activity);
      f.activityNavigation = contactActionRouter(activity);
      f.args = activity.args;
      f.contactDisplayUtils = contactDisplayFormatterProvider.get();
    });
    map.put(unnamed.CallLogInfoFragment.class, () -> (AndroidInjector.Factory<unnamed.CallLogInfoFragment>) fragment -> (AndroidInjector<unnamed.CallLogInfoFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.ContactLinksViewModel3(activity.contactLinkChanges, callRepositoryImplProvider.get()))).get(unnamed.ContactLinksViewModel3.class);
      f.adapter = new unnamed.DiffAdapter.Builder().add(new unnamed.CallLogItemAdapter(new RelativeDateFormatter(context))).add(new unnamed.DividerAdapter()).build();
      f.activityNavigation = contactActionRouter(activity);
    });
    // The tasks card: TaskListModule's view model and row adapter, in the contact page's mode.
    map.put(ai.sync.calls.task.list.ContactTaskListFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.task.list.ContactTaskListFragment>) fragment -> (AndroidInjector<ai.sync.calls.task.list.ContactTaskListFragment>) f -> {
      CallInfoArgs a = activity.args;
      unnamed.TaskListModule module = new unnamed.TaskListModule();
      ai.sync.calls.task.list.ContactTaskListViewModel viewModel = module.provideTaskListViewModel(f, () -> new ai.sync.calls.task.list.ContactTaskListViewModelImpl(activity.contactLinkChanges, taskUseCaseProvider.get(),
          new unnamed.ContactInfoService(contactManagerProvider.get(), localContactRepositoryProvider.get(), phoneNumberHelperProvider.get()), permissionsStoreProvider.get(),
          new unnamed.ContactTaskListArgs(a.getCallUuid(), a.getContactUuid(), a.getPhone(), unnamed.TaskListMode.CONTACT_DETAILS)));
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = viewModel;
      f.adapter = module.adapterSet(new unnamed.TaskListItem(new unnamed.TaskViewStateAdapter(), module.taskActionListener(viewModel), context, new unnamed.TaskSortPreferences(context)));
      f.navigation = new unnamed.TaskNavigator(activity, taskLauncherProvider.get());
    });
    map.put(ai.sync.calls.note.list.NoteListFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.note.list.NoteListFragment>) fragment -> (AndroidInjector<ai.sync.calls.note.list.NoteListFragment>) f -> {
      CallInfoArgs a = activity.args;
      unnamed.NoteListArgs args = new unnamed.NoteListArgs(a.getCallUuid(), a.getContactUuid(), a.getContactWorkspaceId(), a.getPhone(), unnamed.NoteListType.CONTACT_DETAILS);
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = new unnamed.NoteListViewModelBinder().provideViewModel(f, () -> new ai.sync.calls.note.list.NoteListViewModelImpl(activity.contactLinkChanges, args,
          new unnamed.ContactNoteManager(contactNoteRepositoryImplProvider.get(), workspaceDataSyncProvider.get(), new unnamed.NoteMapper3(), contactWorkspaceCopierProvider.get(), syncUseCaseProvider.get(), noteApiProvider.get(), provideUserSettingsProvider.get(), workspacePrefsProvider.get())));
      f.activityNavigation = contactActionRouter(activity);
      f.noteItemProvider = new unnamed.NoteItemAdapterDelegate();
    });
    // The meetings card: MeetingContactViewModel is its MeetingsContract (ProvideMeetingsContractFactory).
    map.put(unnamed.ContactListMeetingsFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactListMeetingsFragment>) fragment -> (AndroidInjector<unnamed.ContactListMeetingsFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> unnamed.MeetingContactViewModelProvider.provide(contactManagerProvider.get(), contactDisplayFormatterProvider.get(), phoneNumberHelperProvider.get(),
          analyticsTrackerProvider.get(), activity.contactMeetingsDelegate, activity.contactLinkChanges, new unnamed.MeetingArgs(activity.args.getPhone())))).get(unnamed.MeetingContactViewModel.class);
      f.navigation = new unnamed.CalendarSearchDelegate(new unnamed.SyncAiNavigator(context, f, contactActionRouter(activity), activity.rxPermissions), f);
      f.contactMeetingsDelegate = activity.contactMeetingsDelegate;
    });
    map.put(unnamed.ContactCreatedAtFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactCreatedAtFragment>) fragment -> (AndroidInjector<unnamed.ContactCreatedAtFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.ContactCreatedAtViewModel(context, activity.contactLinkChanges, contactManagerProvider.get()))).get(unnamed.ContactCreatedAtViewModel.class);
    });
    // The Full report tab (the pager's second page): the person report of the contact (PersonDetailsFragmentModule's bindings).
    map.put(ai.sync.fullreport.person_details.PersonDetailsFragment.class, () -> (AndroidInjector.Factory<ai.sync.fullreport.person_details.PersonDetailsFragment>) fragment -> (AndroidInjector<ai.sync.fullreport.person_details.PersonDetailsFragment>) this::injectPersonDetailsFragment);
    map.putAll(otherContactCards(activity));
    return map;
  }

  // Job 5: the full call log's fragment: the contact's calls (CallLogViewModel) with their dividers.
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> callLogFragments(ai.sync.calls.calls.info.log.full.CallLogActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.calls.info.log.full.FullCallLogInfoFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.calls.info.log.full.FullCallLogInfoFragment>) fragment -> (AndroidInjector<ai.sync.calls.calls.info.log.full.FullCallLogInfoFragment>) f -> {
      unnamed.CallLogViewModel.Arguments args = new unnamed.CallLogViewModel.Arguments(activity.getIntent().getStringExtra("EXTRA_UUID"));
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.CallLogViewModel(callRepositoryImplProvider.get(), args))).get(unnamed.CallLogViewModel.class);
      unnamed.FullCallLogInfoMembersInjector.injectAdapter(f, new unnamed.DiffAdapter.Builder().add(new unnamed.CallLogItemAdapter(new RelativeDateFormatter(provideAppContextProvider.get()))).add(new unnamed.DividerAdapter()).build());
    });
    return map;
  }

  // The note list screen's fragment (NoteListModule: its args and contact link).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> noteListFragments(ai.sync.calls.note.list.NoteListActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    unnamed.NoteListModule module = new unnamed.NoteListModule();
    unnamed.NoteListArgs args = module.provideArgs(activity);
    ContactLinkChanges links = module.providePresenter(args, activeContactLinkProvider.get());
    map.put(ai.sync.calls.note.list.NoteListFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.note.list.NoteListFragment>) fragment -> (AndroidInjector<ai.sync.calls.note.list.NoteListFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = new unnamed.NoteListViewModelBinder().provideViewModel(f, () -> new ai.sync.calls.note.list.NoteListViewModelImpl(links, args,
          new unnamed.ContactNoteManager(contactNoteRepositoryImplProvider.get(), workspaceDataSyncProvider.get(), new unnamed.NoteMapper3(), contactWorkspaceCopierProvider.get(), syncUseCaseProvider.get(), noteApiProvider.get(), provideUserSettingsProvider.get(), workspacePrefsProvider.get())));
      f.activityNavigation = contactActionRouter(activity);
      f.noteItemProvider = new unnamed.NoteItemAdapterDelegate();
    });
    return map;
  }

  // The contact's task list screen's fragment (ContactTaskListModule's args and link; TaskListModule's view model and rows).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> taskListFragments(ai.sync.calls.task.list.ContactTaskListActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    Context context = provideAppContextProvider.get();
    unnamed.ContactTaskListModule listModule = new unnamed.ContactTaskListModule();
    unnamed.ContactTaskListArgs args = listModule.provideTaskListInfo(activity);
    ContactLinkChanges links = listModule.provideTaskListInteractor(activeContactLinkProvider.get(), args);
    map.put(ai.sync.calls.task.list.ContactTaskListFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.task.list.ContactTaskListFragment>) fragment -> (AndroidInjector<ai.sync.calls.task.list.ContactTaskListFragment>) f -> {
      unnamed.TaskListModule module = new unnamed.TaskListModule();
      ai.sync.calls.task.list.ContactTaskListViewModel viewModel = module.provideTaskListViewModel(f, () -> new ai.sync.calls.task.list.ContactTaskListViewModelImpl(links, taskUseCaseProvider.get(),
          new unnamed.ContactInfoService(contactManagerProvider.get(), localContactRepositoryProvider.get(), phoneNumberHelperProvider.get()), permissionsStoreProvider.get(), args));
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = viewModel;
      f.adapter = module.adapterSet(new unnamed.TaskListItem(new unnamed.TaskViewStateAdapter(), module.taskActionListener(viewModel), context, new unnamed.TaskSortPreferences(context)));
      f.navigation = new unnamed.TaskNavigator(activity, taskLauncherProvider.get());
    });
    return map;
  }

  // Job 14: the preview's fragment: the card's page, and Save publishes the card (BusinessCardManager); once published,
  // the preview closes with RESULT_OK for the editor that opened it.
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> businessCardPreviewFragments(ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewFragment>) fragment -> (AndroidInjector<ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewFragment>) f -> {
      Context context = provideAppContextProvider.get();
      unnamed.BusinessCardApi api = createRetrofitProvider.get().create(unnamed.BusinessCardApi.class);
      BusinessCardLocalRepository cards = new BusinessCardLocalRepository(provideBusinessCardRepository2Provider.get());
      unnamed.BusinessCardManager manager = new unnamed.BusinessCardManager(context, provideUserSettingsProvider.get(), api, cards,
          new unnamed.BusinessCardImageUploader(context, api, amazonImageUploaderProvider.get(), cards), phoneNumberHelperProvider.get());
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewMembersInjector.injectArgs(f, activity.getIntent().getParcelableExtra("key-business-card-preview"));
      ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewMembersInjector.injectPresenter(f, debugPurchasesSettingsProvider.get());
      ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewMembersInjector.injectRouter(f, mode -> { activity.setResult(android.app.Activity.RESULT_OK); activity.finish(); });
      f.viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.BusinessCardPreviewViewModel(context, businessCardStateProviderProvider.get(), manager,
          assistantMessageUseCaseProvider.get(), callPermissionCheckerProvider.get(), workspacePrefsProvider.get()))).get(unnamed.BusinessCardPreviewViewModel.class);
    });
    return map;
  }

  // Job 14: the opening hours editor (OpeningHoursModule): each presenter reads the intent's Args; leaving it hands a
  // changed selection back to the caller (OpeningHoursPresenterImpl).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> openingHoursFragments(ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.businesscard.feature.openinghours.OpeningsHoursFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.openinghours.OpeningsHoursFragment>) fragment -> (AndroidInjector<ai.sync.calls.businesscard.feature.openinghours.OpeningsHoursFragment>) f -> {
      unnamed.OpeningHoursModule module = new unnamed.OpeningHoursModule();
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = module.provideViewModel(f, () -> ai.sync.calls.businesscard.feature.openinghours.OpeningHoursFactory.newInstance(module.selectedTimeSlots(activity)));
      f.delegate = new ai.sync.calls.businesscard.feature.openinghours.OpeningHoursPresenter(activity, module.selectedTimeSlots(activity));
      f.navigation = module.provideModel(f);
    });
    return map;
  }

  // Job 14: the card page's fragment (BusinessCardViewModule: its args, view model and menu navigation).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> businessCardViewFragments(ai.sync.calls.businesscard.feature.view.BusinessCardViewActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.businesscard.feature.view.BusinessCardViewFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.view.BusinessCardViewFragment>) fragment -> (AndroidInjector<ai.sync.calls.businesscard.feature.view.BusinessCardViewFragment>) f -> {
      unnamed.BusinessCardViewModule module = new unnamed.BusinessCardViewModule();
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.args = module.provideActivityArgs(activity);
      f.viewModel = module.provideViewModel(f, () -> new ai.sync.calls.businesscard.feature.view.BusinessCardViewModel(f.args));
      f.navigation = module.provideBusinessCardView(f);
      f.debugPurchasesSettings = debugPurchasesSettingsProvider.get();
    });
    return map;
  }

  // Job 14: the SMS message's fragment (SmsMessageDelegate: the message from the intent, SmsMessagePresenter hands it back).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> smsMessageFragments(ai.sync.calls.businesscard.feature.smsmessage.SmsMessageActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.businesscard.feature.smsmessage.SmsMessageFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.smsmessage.SmsMessageFragment>) fragment -> (AndroidInjector<ai.sync.calls.businesscard.feature.smsmessage.SmsMessageFragment>) f -> {
      unnamed.SmsMessageDelegate module = new unnamed.SmsMessageDelegate();
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.SmsMessageFragmentMembersInjector.injectNavigation(f, module.createPresenter(f));
      f.viewModel = module.provideViewModel(f, () -> new ai.sync.calls.businesscard.feature.smsmessage.SmsMessageViewModel(provideAppContextProvider.get(), module.getMessageArgs(activity)));
    });
    return map;
  }

  // Job 14: the card's description editor (BusinessDetailsViewModelProvider: the description from the intent, BusinessDetailsResultHandler hands it back).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> cardDescriptionFragments(ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsFragment>) fragment -> (AndroidInjector<ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsFragment>) f -> {
      unnamed.BusinessDetailsViewModelProvider module = new unnamed.BusinessDetailsViewModelProvider();
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.presenter = module.createPresenter(f);
      f.viewModel = module.provideViewModel(f, () -> ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsFactory.newInstance(module.readDescriptionArg(activity)));
    });
    return map;
  }

  // Job 14: the card message's page (CardMessageActivity adds CardMessageFragment; CardMessageFactory builds its view model).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> cardMessageFragments(ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.businesscard.feature.cardmessage.CardMessageFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.cardmessage.CardMessageFragment>) fragment -> (AndroidInjector<ai.sync.calls.businesscard.feature.cardmessage.CardMessageFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      ai.sync.calls.businesscard.feature.cardmessage.CardMessageFragment.Args args = activity.getIntent().getParcelableExtra("EXTRA_MESSAGE_ID");
      f.viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> ai.sync.calls.businesscard.feature.cardmessage.CardMessageFactory.newInstance(args, new unnamed.MessageFetcher(businessCardMessageRepository2Provider.get()),
          contactSyncServiceProvider.get(), businessCardMessageRepository2Provider.get()))).get(ai.sync.calls.businesscard.feature.cardmessage.CardMessageViewModel.class);
    });
    return map;
  }

  // Job 16: the suggested files list (the search suggestions' files "See all"; FileTypeAdapter is its module).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> suggestedFilesFragments(ai.sync.calls.file.feature.suggestion.SuggestedFilesActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.SuggestedFilesFragment.class, () -> (AndroidInjector.Factory<unnamed.SuggestedFilesFragment>) fragment -> (AndroidInjector<unnamed.SuggestedFilesFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.FileTypeAdapter module = new unnamed.FileTypeAdapter();
      unnamed.ListSource viewModel = module.provideViewModel(f, () -> unnamed.SuggestionFilesViewModelFactory.newInstance(provideAppContextProvider.get(), suggestionSearchUseCase(),
          new unnamed.FileStatusAssembler(fileDownloaderProvider.get()), new unnamed.ContactItemMapper3(contactDisplayFormatterProvider.get()), filePreviewController()));
      f.viewModel = viewModel;
      f.adapter = module.toFileModel(new unnamed.SuggestFileAdapter(viewModel));
      f.navigation = new unnamed.SuggestionNavigator(phoneNumberHelperProvider.get(), activity, contactActionRouter(activity), module.toNavigation(new unnamed.FileNavigator(activity, f)));
    });
    return map;
  }

  // Job 16: the upload issues list (the failed-upload snackbar's "View issues"; ProposalViewModelSpec is its module).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> filesIssuesFragments(ai.sync.calls.file.feature.issues.FilesIssuesActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.FilesIssuesFragment.class, () -> (AndroidInjector.Factory<unnamed.FilesIssuesFragment>) fragment -> (AndroidInjector<unnamed.FilesIssuesFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      Context context = provideAppContextProvider.get();
      ai.sync.calls.file.domain.FileUseCase files = new ai.sync.calls.file.domain.FileUseCase(context, fileRepositoryImplProvider.get(), contactWorkspaceCopierProvider.get(), workspacePrefsProvider.get(), provideUserSettingsProvider.get(), new unnamed.MediaUriResolver(context, fileManager2Provider.get()), workspaceDataSyncProvider.get(), syncUseCaseProvider.get(), analyticsTrackerProvider.get());
      unnamed.FilesViewModel viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.FilesViewModel(context, new DeleteFileUseCase(fileRepositoryImplProvider.get()),
          new unnamed.FileStatusAssembler(fileDownloaderProvider.get()), contactManagerProvider.get(), new unnamed.FileSyncService(files, provideFileUploadStatusDaoProvider.get(), syncUseCaseProvider.get()),
          filePreviewController(), new unnamed.ContactItemMapper4(contactDisplayFormatterProvider.get())))).get(unnamed.FilesViewModel.class);
      f.viewModel = viewModel;
      f.adapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.FileIssueItemDelegate(viewModel)).build();
      f.navigation = new unnamed.ContactFileListDelegate(new unnamed.FileNavigator(activity, f));
    });
    return map;
  }

  // Job 10: the suggested notes list (the search suggestions' notes "See all").
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> suggestedNotesFragments(ai.sync.calls.search.suggestion.notes.SuggestedNotesActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.SuggestedNotesFragment.class, () -> (AndroidInjector.Factory<unnamed.SuggestedNotesFragment>) fragment -> (AndroidInjector<unnamed.SuggestedNotesFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.SuggestNotePresenter presenter = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.SuggestNotePresenter(suggestionSearchUseCase(),
          new unnamed.SuggestNoteItemConverter(contactDisplayFormatterProvider.get(), provideAppContextProvider.get())))).get(unnamed.SuggestNotePresenter.class);
      f.viewModel = presenter;
      f.adapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.SuggestNoteAdapterDelegate(presenter, presenter)).build();
      f.navigation = new unnamed.SuggestionNavigator(phoneNumberHelperProvider.get(), activity, contactActionRouter(activity), new unnamed.FileNavigator(activity, f));
    });
    return map;
  }

  // The restore and the collab upgrade (RestoreWorker, UpgradeWorker) restore the business card and the calls alike.
  private unnamed.RestoreBusinessCardUseCase restoreBusinessCardUseCase() {
    return new unnamed.RestoreBusinessCardUseCase(new unnamed.BusinessCardRemoteLoader(provideUserSettingsProvider.get(), createRetrofitProvider.get().create(unnamed.BusinessCardApi.class), new BusinessCardLocalRepository(provideBusinessCardRepository2Provider.get())));
  }

  private unnamed.CustomFieldRepository2 customFieldRepository2() {
    return new unnamed.CustomFieldRepository2(createDatabaseProvider.get(), provideCustomFieldDao2Provider.get(), new unnamed.CustomFieldMapper2(), workspacePrefsProvider.get());
  }

  // The contacts, board and tag screens' CSV import (their sendFileDelegate).
  private ai.sync.calls.import_csv.CsvImporter csvImporter(androidx.fragment.app.Fragment fragment, Context context) {
    return new ai.sync.calls.import_csv.CsvImporter(fragment, new unnamed.UploadCsvImporter(createRetrofitProvider.get().create(unnamed.ContactImportApi.class), provideUserSettingsProvider.get(), new unnamed.CustomFieldMapper(), analyticsTrackerProvider.get(), context, workspacePrefsProvider.get(), customFieldRepository2()));
  }

  private SyncLocalCallsUseCase syncLocalCallsUseCase() {
    return new SyncLocalCallsUseCase(callRepositoryImplProvider.get(), callLogRepositoryProvider.get(), syncUseCaseProvider.get(), simCardManagerProvider.get(), phoneNumberHelperProvider.get());
  }

  private unnamed.SuggestionSearchUseCaseImpl suggestionSearchUseCase() {
    return new unnamed.SuggestionSearchUseCaseImpl(contactManagerProvider.get(), callRepositoryImplProvider.get(), workspacePrefsProvider.get(), workspaceRepositoryProvider.get(),
        provideUserSettingsProvider.get(), tagBoardRepositoryProvider.get());
  }

  // Job 12: the search screen's results (SearchFragment) and its idle suggestions (SearchSuggestionFragment).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> searchFragments(ai.sync.calls.activity.search.SearchActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.search.base.SearchFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.search.base.SearchFragment>) fragment -> (AndroidInjector<ai.sync.calls.search.base.SearchFragment>) f -> {
      ai.sync.calls.search.base.SearchItemConverter converter = searchItemConverter();
      unnamed.ContactSearchService search = new unnamed.ContactSearchService(new unnamed.LocalSearchGateway(provideContactDaoProvider.get(), localContactRepositoryProvider.get(),
          provideContactNoteDao2Provider.get(), personalNoteDaoProvider.get(), provideTaskDaoProvider.get(), taskMapper3Provider.get(), provideCollabFileDaoProvider.get(),
          contactDisplayFormatterProvider.get(), tagBoardRepositoryProvider.get(), contactSyncMapper2Provider.get(), converter, provideUserSettingsProvider.get()),
          converter, phoneNumberHelperProvider.get(), remoteCallerInfoRepository(), contactManagerProvider.get(), contactDisplayFormatterProvider.get(), workspacePrefsProvider.get(),
          permissionsStoreProvider.get(), provideUserSettingsProvider.get(), new unnamed.FileStatusAssembler(fileDownloaderProvider.get()), workspaceRepositoryProvider.get());
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.SearchResultsView viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new ai.sync.calls.search.base.SearchViewModel(search, contactManagerProvider.get(), converter,
          phoneNumberHelperProvider.get(), filePreviewController(), analyticsTrackerProvider.get()))).get(ai.sync.calls.search.base.SearchViewModel.class);
      f.viewModel = viewModel;
      f.inputViewModel = activity.viewModel;
      f.resultsViewModel = new unnamed.SearchFragmentHolder(f);
      f.searchNavigation = new unnamed.SearchFilterNavigation(activity, contactActionRouter(activity), new unnamed.FileNavigator(activity, f));
      f.adapterProvider = () -> new unnamed.MultiTypeAdapter.Builder().addAdapter(new unnamed.CallLogDividerDelegate2()).addAdapter(new unnamed.SearchNoteDelegate(viewModel, viewModel))
          .addAdapter(new unnamed.SearchContactItemDelegate(activity, viewModel, phoneNumberHelperProvider.get())).addAdapter(new unnamed.SearchTaskAdapter(viewModel))
          .addAdapter(new unnamed.SearchFileAdapter(viewModel)).build();
      f.activityNavigation = contactActionRouter(activity);
      f.analyticsTracker = providersModule.bindEventTracker(analyticsTrackerProvider.get());
    });
    map.put(ai.sync.calls.search.suggestion.SearchSuggestionFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.search.suggestion.SearchSuggestionFragment>) fragment -> (AndroidInjector<ai.sync.calls.search.suggestion.SearchSuggestionFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.SuggestViewModel viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.SuggestViewModel(provideAppContextProvider.get(),
          suggestionSearchUseCase(),
          contactDisplayFormatterProvider.get(), new unnamed.SuggestNoteItemConverter(contactDisplayFormatterProvider.get(), provideAppContextProvider.get()),
          new unnamed.ContactItemMapper3(contactDisplayFormatterProvider.get()), contactManagerProvider.get(), new unnamed.FileStatusAssembler(fileDownloaderProvider.get()),
          filePreviewController()))).get(unnamed.SuggestViewModel.class);
      f.viewModel = viewModel;
      f.contactAdapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.SuggestContactDelegate(viewModel)).build();
      f.noteAdapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.SuggestNoteAdapterDelegate(viewModel, viewModel)).build();
      f.fileAdapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.SuggestFileAdapter(viewModel::onFile)).build();
      f.navigation = new unnamed.SuggestionNavigator(phoneNumberHelperProvider.get(), activity, contactActionRouter(activity), new unnamed.FileNavigator(activity, f));
    });
    return map;
  }

  // Job 12's full search (a results section's More: ContactActionRouter2.openContactSearch / openNoteSearch / openTaskSearch; a tag: openTagSearch).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> fullSearchFragments(androidx.fragment.app.FragmentActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.ContactSearchFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactSearchFragment>) fragment -> (AndroidInjector<unnamed.ContactSearchFragment>) f -> {
      ai.sync.calls.search.base.SearchItemConverter converter = searchItemConverter();
      unnamed.SearchSource viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.SearchSource(contactSearchService(converter), converter))).get(unnamed.SearchSource.class);
      injectSearchListFragment(f, activity, converter, viewModel, new unnamed.SearchContactItemDelegate(activity, viewModel, phoneNumberHelperProvider.get()));
    });
    map.put(unnamed.NoteSearchFragment.class, () -> (AndroidInjector.Factory<unnamed.NoteSearchFragment>) fragment -> (AndroidInjector<unnamed.NoteSearchFragment>) f -> {
      ai.sync.calls.search.base.SearchItemConverter converter = searchItemConverter();
      unnamed.SearchContactViewModel viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.SearchContactViewModel(contactManagerProvider.get(), contactSearchService(converter), converter))).get(unnamed.SearchContactViewModel.class);
      injectSearchListFragment(f, activity, converter, viewModel, new unnamed.SearchNoteDelegate(viewModel, viewModel));
    });
    map.put(unnamed.TaskSearchFragment.class, () -> (AndroidInjector.Factory<unnamed.TaskSearchFragment>) fragment -> (AndroidInjector<unnamed.TaskSearchFragment>) f -> {
      ai.sync.calls.search.base.SearchItemConverter converter = searchItemConverter();
      unnamed.TaskSearchViewModel viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.TaskSearchViewModel(contactSearchService(converter), converter))).get(unnamed.TaskSearchViewModel.class);
      injectSearchListFragment(f, activity, converter, viewModel, new unnamed.SearchTaskAdapter(viewModel));
    });
    map.put(unnamed.FileSearchFragment.class, () -> (AndroidInjector.Factory<unnamed.FileSearchFragment>) fragment -> (AndroidInjector<unnamed.FileSearchFragment>) f -> {
      ai.sync.calls.search.base.SearchItemConverter converter = searchItemConverter();
      unnamed.ContactSearchViewModel viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.ContactSearchViewModel(contactManagerProvider.get(), filePreviewController(), contactSearchService(converter), converter))).get(unnamed.ContactSearchViewModel.class);
      injectSearchListFragment(f, activity, converter, viewModel, new unnamed.SearchFileAdapter(viewModel));
    });
    map.put(unnamed.TagSearchFragment.class, () -> (AndroidInjector.Factory<unnamed.TagSearchFragment>) fragment -> (AndroidInjector<unnamed.TagSearchFragment>) f -> {
      ai.sync.calls.search.base.SearchItemConverter converter = searchItemConverter();
      unnamed.TagSearchViewModel viewModel = new ViewModelProvider(f, new ViewModelFactory(() -> new unnamed.TagSearchViewModel(contactSearchService(converter), converter))).get(unnamed.TagSearchViewModel.class);
      injectSearchListFragment(f, activity, converter, viewModel, new unnamed.SearchContactItemDelegate(activity, viewModel, phoneNumberHelperProvider.get()));
    });
    return map;
  }

  // Job 7: the contact picker's list (ContactPickerModule is the screen's module).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> contactPickerFragments(ai.sync.calls.contacts.feature.picker.ContactPickerActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.contacts.feature.picker.ContactPickerFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.contacts.feature.picker.ContactPickerFragment>) fragment -> (AndroidInjector<ai.sync.calls.contacts.feature.picker.ContactPickerFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.ContactPickerModule module = new unnamed.ContactPickerModule();
      ai.sync.calls.search.base.SearchItemConverter converter = searchItemConverter();
      unnamed.ContactsLoader loader = new unnamed.ContactsLoader(localContactRepositoryProvider.get(), deviceContactsRepositoryProvider.get(), taskLocalRepositoryProvider.get(),
          new unnamed.FilterOutDisabledContactsUseCase(disabledContactsStoreProvider.get()), new unnamed.ContactsProcessor(new unnamed.ExecutorProvider(), new unnamed.ContactsConverterCache(new unnamed.ContactCache())),
          workspacePrefsProvider.get(), workspaceRepositoryProvider.get(), provideUserSettingsProvider.get(), disabledContactsStoreProvider.get());
      unnamed.ContactPickerPresenter.Arguments args = new unnamed.ContactPickerPresenter.Arguments((unnamed.Tag) activity.getIntent().getParcelableExtra("key-tag"));
      f.setViewModel(module.provideViewModel(f, () -> new unnamed.ContactPickerPresenter(provideAppContextProvider.get(), loader,
          new unnamed.SearchItemsProvider(contactSearchService(converter), converter, new unnamed.LetterFirstComparator()), contactManagerProvider.get(),
          new unnamed.CreateIfNotExistUseCase(contactManagerProvider.get()), phoneNumberHelperProvider.get(), new unnamed.ContactPickerMapper(), contactTagsManagerProvider.get(),
          converter, args, contactWorkspaceCopierProvider.get(), analyticsTrackerProvider.get())));
      f.navigation = module.createNavigator(f, contactActionRouter(activity));
      f.limitsRouter = new ai.sync.calls.billing.ui.SubscriptionGate(activity, subscriptionBillingProvider.get());
    });
    return map;
  }

  // Job 5: the dialer's pad and its suggestions (DialpadModule is the screen's module).
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> dialpadFragments(ai.sync.calls.dialer.feature.dialpad.DialpadActivity activity) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.dialer.feature.dialpad.DialpadFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.dialer.feature.dialpad.DialpadFragment>) fragment -> (AndroidInjector<ai.sync.calls.dialer.feature.dialpad.DialpadFragment>) f -> {
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.DialpadModule module = new unnamed.DialpadModule();
      unnamed.StringHolder searchConfig = new unnamed.StringHolder();
      ai.sync.calls.search.base.SearchItemConverter converter = new ai.sync.calls.search.base.SearchItemConverter(provideAppProvider.get(), new unnamed.DateLabelFormatter(provideAppContextProvider.get()), searchConfig,
          localContactRepositoryProvider.get(), contactDisplayFormatterProvider.get(), contactSyncMapper2Provider.get(), phoneNumberHelperProvider::get);
      unnamed.DialpadPresenter viewModel = module.provideViewModel(f, () -> ai.sync.calls.dialer.feature.dialpad.DialpadPresenter_Factory.newInstance(provideAppContextProvider.get(),
          new unnamed.ContactSelectorSearch(contactSearchService(converter), converter), new unnamed.CallHistoryLoader(callRepositoryImplProvider.get()),
          new unnamed.SearchHistorySaver(contactSearchService(converter)), new unnamed.CallNameProvider(callRepositoryImplProvider.get()), phoneNumberHelperProvider.get(),
          new unnamed.ContactItemMapper5(provideAppContextProvider.get()), searchConfig, providersModule.bindEventTracker(analyticsTrackerProvider.get()), module.getInitialNumber(activity)));
      f.viewModel = viewModel;
      f.navigation = unnamed.DialpadProvider.provide(module, f, contactActionRouter(activity));
      f.adapter = module.buildAdapter(new unnamed.ContextAwareDelegate(activity, module.asViewModel(viewModel)), new unnamed.AddToContactAdapter(f), new unnamed.DialpadSuggestedHeaderItem());
    });
    return map;
  }

  private void injectSearchListFragment(unnamed.SearchListFragment f, androidx.fragment.app.FragmentActivity activity, ai.sync.calls.search.base.SearchItemConverter converter,
      ai.sync.calls.search.base.BaseSearchViewModel viewModel, unnamed.AdapterDelegate2<?, ?> rows) {
    f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    f.viewModel = viewModel;
    f.adapter = new unnamed.MultiTypeAdapter.Builder().addAdapter(new unnamed.CallLogDividerDelegate2()).addAdapter(rows).build();
    f.searchNavigation = new unnamed.SearchFilterNavigation(activity, contactActionRouter(activity), new unnamed.FileNavigator(activity, f));
    f.contactInfoUseCase = contactManagerProvider.get();
    f.searchConverter = converter;
  }

  private unnamed.ContactSearchService contactSearchService(ai.sync.calls.search.base.SearchItemConverter converter) {
    return new unnamed.ContactSearchService(new unnamed.LocalSearchGateway(provideContactDaoProvider.get(), localContactRepositoryProvider.get(),
        provideContactNoteDao2Provider.get(), personalNoteDaoProvider.get(), provideTaskDaoProvider.get(), taskMapper3Provider.get(), provideCollabFileDaoProvider.get(),
        contactDisplayFormatterProvider.get(), tagBoardRepositoryProvider.get(), contactSyncMapper2Provider.get(), converter, provideUserSettingsProvider.get()),
        converter, phoneNumberHelperProvider.get(), remoteCallerInfoRepository(), contactManagerProvider.get(), contactDisplayFormatterProvider.get(), workspacePrefsProvider.get(),
        permissionsStoreProvider.get(), provideUserSettingsProvider.get(), new unnamed.FileStatusAssembler(fileDownloaderProvider.get()), workspaceRepositoryProvider.get());
  }

  private ai.sync.calls.search.base.SearchItemConverter searchItemConverter() {
    return new ai.sync.calls.search.base.SearchItemConverter(provideAppProvider.get(), new unnamed.DateLabelFormatter(provideAppContextProvider.get()), new unnamed.StringHolder(),
        localContactRepositoryProvider.get(), contactDisplayFormatterProvider.get(), contactSyncMapper2Provider.get(), phoneNumberHelperProvider::get);
  }

  private RemoteCallerInfoRepository remoteCallerInfoRepository() {
    return new RemoteCallerInfoRepository(createRetrofitProvider.get().create(CallerApi.class), provideContactDaoProvider.get(), provideUserSettingsProvider.get(), localContactRepositoryProvider.get(), new CallerContactMapper(), provideContactNumberDaoProvider.get(), contactManagerProvider.get(), disabledContactsStoreProvider.get(), workspacePrefsProvider.get());
  }

  private ContactActionRouter2 contactActionRouter(androidx.fragment.app.FragmentActivity activity) {
    return new ContactActionRouter2(activity, permissionsStoreProvider.get(), priceProposalLauncherProvider.get(), taskLauncherProvider.get(), noteLauncherProvider.get(), phoneNumberHelperProvider.get(), simCardManagerProvider.get(), callPermissionCheckerProvider.get(), contactsPermissionHelperProvider.get());
  }

  // The notification list (job 19's NotificationsActivity, and the settings' Notifications row).
  private void injectNotificationsFragment(unnamed.NotificationsFragment notifications, android.app.Activity instance) {
    notifications.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    notifications.notificationsRouter = new unnamed.NotificationsRouter(instance, notificationIntentFactoryProvider.get());
    notifications.viewModel = new ViewModelProvider(notifications, new ViewModelFactory(() -> new unnamed.NotificationsViewModel(workspaceDataSyncProvider.get(), notificationFactoryProvider.get(), syncUseCaseProvider.get(), workspacePrefsProvider.get(), callPermissionCheckerProvider.get(), permissionWatcherProvider.get(), businessCardMessageRepository2Provider.get(), phoneNumberHelperProvider.get()))).get(unnamed.NotificationsViewModel.class);
  }

  // Job 19: the notification history (MainRouter.openNotifications).
  private void injectNotificationsActivity(ai.sync.calls.notifications_history.ui.NotificationsActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.NotificationsFragment.class, () -> (AndroidInjector.Factory<unnamed.NotificationsFragment>) fragment -> (AndroidInjector<unnamed.NotificationsFragment>) notifications -> injectNotificationsFragment(notifications, instance));
    injectBaseActivity(instance, map);
  }

  // Job 21: settings (the menu's Settings entry); SettingsMainFragment swaps its rows' screens in through FragmentNavigator2.
  private void injectSettingsActivity(ai.sync.calls.menu.settings.SettingsActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.SettingsMainFragment.class, () -> (AndroidInjector.Factory<unnamed.SettingsMainFragment>) fragment -> (AndroidInjector<unnamed.SettingsMainFragment>) settings -> {
      settings.navigation = new unnamed.FragmentNavigator2(settings);
      settings.subscriptionStateManager = subscriptionBillingProvider.get();
      settings.permissionUseCase = callPermissionCheckerProvider.get();
    });
    map.put(unnamed.NotificationsFragment.class, () -> (AndroidInjector.Factory<unnamed.NotificationsFragment>) fragment -> (AndroidInjector<unnamed.NotificationsFragment>) notifications -> injectNotificationsFragment(notifications, instance));
    // The disabled list's add button (FragmentModeNavigator): the assistant's contact picker; its picks are the numbers the assistant skips.
    map.put(unnamed.ContactPickerFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactPickerFragment>) fragment -> (AndroidInjector<unnamed.ContactPickerFragment>) picker -> {
      picker.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.AssistantScreenFactory module = new unnamed.AssistantScreenFactory();
      unnamed.ContactPickerFragment.Args args = module.getArgs(picker);
      picker.viewModel = module.provideViewModel(picker, () -> new unnamed.DeviceContactsViewModel(deviceContactsRepositoryProvider.get(),
          module.createService(args, assistantDisableCallerRepositoryProvider::get), new unnamed.LetterFirstComparator(), () -> module.createLayoutProvider(picker)));
    });
    // The Integrations row (FragmentNavigator2.openAssistant): the missed-call assistant's settings; its disable-list row opens the disabled contacts.
    map.put(unnamed.MissedCallMessageFragment.class, () -> (AndroidInjector.Factory<unnamed.MissedCallMessageFragment>) fragment -> (AndroidInjector<unnamed.MissedCallMessageFragment>) missed -> {
      missed.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      missed.navigation = new unnamed.FragmentNavigator2(missed);
      missed.permissionUseCase = callPermissionCheckerProvider.get();
      missed.rxPermissions = new unnamed.RxPermissions(missed);
      missed.analyticsTracker = analyticsTrackerProvider.get();
      missed.viewModel = new unnamed.ViewModelDescriptor2().provideViewModel(missed, () -> new unnamed.AssistantSettingsPresenter(new UpdateSettingsUseCase(localSettingsStoreProvider.get()),
          assistantMessageUseCaseProvider.get(), businessCardStateProviderProvider.get()));
    });
    // The assistant settings' Message row (MissedCallMessageFragment.showSmsTextDialog): the message editor; the plan decides its "sent by" marker.
    map.put(unnamed.SendSmsDialogFragment.class, () -> (AndroidInjector.Factory<unnamed.SendSmsDialogFragment>) fragment -> (AndroidInjector<unnamed.SendSmsDialogFragment>) sms -> sms.billingManager = subscriptionBillingProvider.get());
    map.put(unnamed.DisabledContactsFragment.class, () -> (AndroidInjector.Factory<unnamed.DisabledContactsFragment>) fragment -> (AndroidInjector<unnamed.DisabledContactsFragment>) disabled -> {
      disabled.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.AssistantViewModelFactory module = new unnamed.AssistantViewModelFactory();
      unnamed.DisabledContactsFragment.Args args = unnamed.DisabledContactsArgsFactory.provideArgs(module, disabled);
      unnamed.TargetMembersInjector.injectAdapter(disabled, module.buildConfig(new unnamed.AssistantAdapter()));
      unnamed.TargetMembersInjector.injectNavigation(disabled, new unnamed.FragmentModeNavigator(instance));
      disabled.viewModel = module.provideViewModel(disabled, () -> new unnamed.DisabledCallerViewModel(args,
          unnamed.ModuleProvidesFactory.provide(module, args, assistantDisableCallerRepositoryProvider::get), contactDisplayFormatterProvider.get()));
    });
    map.put(unnamed.AutomaticMessagesFragment.class, () -> (AndroidInjector.Factory<unnamed.AutomaticMessagesFragment>) fragment -> (AndroidInjector<unnamed.AutomaticMessagesFragment>) messages -> {
      messages.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      messages.settingsNavigation = new unnamed.FragmentNavigator2(messages);
      messages.viewModel = new unnamed.ViewModelClassHolder().provideViewModel(messages, () -> new unnamed.SubscriptionStateObserver(subscriptionBillingProvider.get()));
    });
    // The General row (FragmentNavigator2.openGeneralSettings): the account's name and email; AccountViewModel is its AccountProvider.
    map.put(unnamed.CallsFragment.class, () -> (AndroidInjector.Factory<unnamed.CallsFragment>) fragment -> (AndroidInjector<unnamed.CallsFragment>) general -> {
      general.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      general.navigation = new unnamed.FragmentNavigator2(general);
      general.viewModel = new ViewModelProvider(general, new ViewModelFactory(() -> new unnamed.AccountViewModel(provideAppContextProvider.get(), provideUserSettingsProvider.get(), userProfileProviderProvider.get(), logoutUseCaseProvider.get(),
          new ai.sync.calls.menu.settings.account.domain.UpdateAccountNameUseCase(provideAppContextProvider.get(), accountApiProvider.get(), provideUserSettingsProvider.get(), syncUseCaseProvider.get()), analyticsTrackerProvider.get()))).get(unnamed.AccountViewModel.class);
    });
    // The Calls row (FragmentNavigator2.openCallSettings): SettingsViewModel is its TaskListView, SettingsCallsPermissionDelegate its permissions.
    map.put(unnamed.SettingsCallsFragment.class, () -> (AndroidInjector.Factory<unnamed.SettingsCallsFragment>) fragment -> (AndroidInjector<unnamed.SettingsCallsFragment>) calls -> {
      calls.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      calls.viewModel = new ViewModelProvider(calls, new ViewModelFactory(() -> new unnamed.SettingsViewModel(new unnamed.SimSettingsDelegate(localSettingsStoreProvider.get()), new UpdateSettingsUseCase(localSettingsStoreProvider.get()),
          localSettingsStoreProvider.get(), callPermissionCheckerProvider.get(), simCardManagerProvider.get()))).get(unnamed.SettingsViewModel.class);
      calls.permissionDelegate = new unnamed.SettingsCallsPermissionDelegate(callPermissionCheckerProvider.get(), new unnamed.DrawOverOtherAppsPermissionDelegate(provideAppContextProvider.get(), callPermissionCheckerProvider.get(), analyticsTracker4Provider.get()));
      // SettingsViewModel only holds the screen's callbacks (no action of the screen navigates): none of them does anything.
      calls.navigation = new unnamed.LifecycleCallbacks2() {
        @Override public void onAttach() { }
        @Override public void onStart() { }
        @Override public void onPause() { }
        @Override public void onDestroy() { }
        @Override public void onCreate() { }
        @Override public void onDetach() { }
        @Override public void onStop() { }
        @Override public void onResume() { }
      };
    });
    // The General screen's delete-account row (AccountViewModel.refreshAccount -> FragmentNavigator2.openDeleteAccount).
    map.put(unnamed.DeleteAccountFragment.class, () -> (AndroidInjector.Factory<unnamed.DeleteAccountFragment>) fragment -> (AndroidInjector<unnamed.DeleteAccountFragment>) delete -> {
      delete.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      unnamed.ExtraFieldInjector.injectField(delete, new unnamed.FragmentNavigator2(delete));
      delete.viewModel = new ViewModelProvider(delete, new ViewModelFactory(() -> new unnamed.AccountViewModel2(provideAppContextProvider.get(), provideUserSettingsProvider.get(), userProfileProviderProvider.get(), logoutUseCaseProvider.get(),
          new unnamed.DeleteAccountUseCase(accountApiProvider.get(), provideUserSettingsProvider.get()), analyticsTrackerProvider.get()))).get(unnamed.AccountViewModel2.class);
    });
    injectBaseActivity(instance, map);
  }

  // Job 17: the workspace list (the menu's Workspaces entry, MainRouter.openWorkspaces, deep links).
  private void injectWorkspaceActivity(ai.sync.calls.stream.workspace.ui.WorkspaceActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.stream.workspace.ui.WorkspaceSubcomponentBuilder.class, () -> (AndroidInjector.Factory<ai.sync.calls.stream.workspace.ui.WorkspaceSubcomponentBuilder>) fragment -> (AndroidInjector<ai.sync.calls.stream.workspace.ui.WorkspaceSubcomponentBuilder>) list -> {
      list.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      list.viewModel = new ViewModelProvider(list, new ViewModelFactory(() -> new ai.sync.calls.stream.workspace.ui.WorkspacePresenter(workspaceUseCaseProvider.get(), workspaceRepositoryProvider.get(), new ai.sync.calls.stream.workspace.ui.WorkspaceItemMapper(provideAppContextProvider.get(), new RelativeDateFormatter(provideAppContextProvider.get())), workspacePrefsProvider.get(), provideUserSettingsProvider.get()))).get(ai.sync.calls.stream.workspace.ui.WorkspacePresenter.class);
    });
    injectBaseActivity(instance, map);
    instance.workspaceManager = workspacePrefsProvider.get();
  }

  // Job 6: the after-call screen (AfterCallNavigator.openAfterCall): AfterCallFragment's view model is AfterCallPresenter; its note tab saves the caller's note.
  private void injectAfterCallActivity(ai.sync.calls.aftercall.AfterCallActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.AfterCallFragment.class, () -> (AndroidInjector.Factory<unnamed.AfterCallFragment>) fragment -> (AndroidInjector<unnamed.AfterCallFragment>) afterCall -> {
      Context context = provideAppContextProvider.get();
      unnamed.ContactDisplayFormatter display = contactDisplayFormatterProvider.get();
      unnamed.ContactActionRouter2 activityNavigation = contactActionRouter(instance);
      unnamed.AfterCallPresenter presenter = new ViewModelProvider(afterCall, new ViewModelFactory(() -> new unnamed.AfterCallPresenter(
          new unnamed.AfterCallPresenter.CallArguments(instance.getPhoneNumber()), context, localContactRepositoryProvider.get(), contactManagerProvider.get(),
          workspacePrefsProvider.get(), phoneNumberHelperProvider.get(), display, callRepositoryImplProvider.get(), collabBoardUseCaseProvider.get(),
          new unnamed.ContactBoardStateMapper(context, display, provideUserSettingsProvider.get(), workspacePrefsProvider.get(), permissionsStoreProvider.get()),
          priceProposalLauncherProvider.get(), new unnamed.ActiveCallUseCase(new unnamed.AfterCallPresenter.CallArguments(instance.getPhoneNumber()),
          callRepositoryImplProvider.get(), localContactRepositoryProvider.get(), deviceContactsRepositoryProvider.get(), workspacePrefsProvider.get(),
          phoneNumberHelperProvider.get())))).get(unnamed.AfterCallPresenter.class);
      afterCall.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      afterCall.viewModel = presenter;
      unnamed.AfterCallFragmentMembersInjector.injectActivityNavigation(afterCall, activityNavigation);
      unnamed.AfterCallFragmentMembersInjector.injectNoteControllerProvider(afterCall, () -> {
        unnamed.CallNoteViewHolder note = new unnamed.CallNoteViewHolder(afterCall, instance, new ai.sync.calls.billing.ui.SubscriptionGate(instance, subscriptionBillingProvider.get()));
        note.setViewModel(new unnamed.AfterCallNoteViewModel(presenter, new unnamed.ContactNoteManager(contactNoteRepositoryImplProvider.get(), workspaceDataSyncProvider.get(), new unnamed.NoteMapper3(),
            contactWorkspaceCopierProvider.get(), syncUseCaseProvider.get(), noteApiProvider.get(), provideUserSettingsProvider.get(), workspacePrefsProvider.get())));
        return note;
      });
      unnamed.FragmentSmsNavigator smsNavigation = new unnamed.FragmentSmsNavigator(afterCall);
      unnamed.ContactActionNavigator callNavigation = new unnamed.ContactActionNavigator(afterCall, activityNavigation,
          new unnamed.SyncAiNavigator(context, afterCall, activityNavigation, new unnamed.RxPermissions(afterCall)), smsNavigation,
          new unnamed.BusinessCardShareNavigator(afterCall, smsNavigation), provideGsonProvider.get());
      unnamed.AfterCallFragmentMembersInjector.injectNavigation(afterCall, callNavigation);
      unnamed.AfterCallFragmentMembersInjector.injectTagControllerProvider(afterCall, () -> {
        unnamed.AfterCallTagController tag = new unnamed.AfterCallTagController(afterCall, instance, new ai.sync.calls.billing.ui.SubscriptionGate(instance, subscriptionBillingProvider.get()));
        tag.setViewModel(new unnamed.CallTagsViewModel(contactTagsManagerProvider.get(), presenter.getActiveCall(), callNavigation, new unnamed.TagsStore(), context, analyticsTrackerProvider.get()));
        return tag;
      });
      unnamed.AfterCallFragmentMembersInjector.injectTaskTabControllerProvider(afterCall, () -> {
        unnamed.ValueHolder4 savedTask = new unnamed.ValueHolder4();
        unnamed.SignalRelay taskCreated = new unnamed.SignalRelay();
        unnamed.AfterCallTaskTitleHolder title = new unnamed.AfterCallTaskTitleHolder(afterCall, instance, new ai.sync.calls.billing.ui.SubscriptionGate(instance, subscriptionBillingProvider.get()));
        title.setViewModel(new unnamed.CallTaskViewModel(presenter.getActiveCall(), presenter.getTabSelection(), taskUseCaseProvider.get(), savedTask, taskCreated, presenter,
            contactManagerProvider.get(), analyticsTrackerProvider.get(), permissionsStoreProvider.get()));
        unnamed.AfterCallDueDateViewModel dueDateModel = new unnamed.AfterCallDueDateViewModel(context, new unnamed.DueDateMenuProvider(context), taskUseCaseProvider.get(), savedTask);
        unnamed.AfterCallDueDateView dueDate = new unnamed.AfterCallDueDateView(afterCall, instance,
            new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.DueDateItemDelegate(dueDateModel::onItemClicked)).build(), new unnamed.ActivityTimePickerImpl(instance));
        dueDate.setViewModel(dueDateModel);
        unnamed.AfterCallTasksDelegate tasks = new unnamed.AfterCallTasksDelegate(afterCall, title, dueDate);
        tasks.setViewModel(new unnamed.TaskCountPresenter(taskCreated));
        return tasks;
      });
      unnamed.AfterCallFragmentMembersInjector.injectBlockControllerProvider(afterCall, () -> {
        unnamed.AfterCallBlockViewHolder block = new unnamed.AfterCallBlockViewHolder(afterCall, instance);
        block.setViewModel(new unnamed.LoadInfoViewModel(presenter.getActiveCall(), contactManagerProvider.get()));
        return block;
      });
      unnamed.AfterCallFragmentMembersInjector.injectReminderTabControllerProvider(afterCall, () -> {
        unnamed.AfterCallRemindView remind = new unnamed.AfterCallRemindView(afterCall, instance, new ai.sync.calls.billing.ui.SubscriptionGate(instance, subscriptionBillingProvider.get()));
        remind.setViewModel(new unnamed.AfterCallRemindViewModel(taskUseCaseProvider.get(), iReminderManagerProvider.get(), presenter.getActiveCall(), new unnamed.ActivityTimePickerImpl(instance),
            context, new unnamed.DateLabelFormatter(context), contactManagerProvider.get(), analyticsTrackerProvider.get(), permissionsStoreProvider.get()));
        return remind;
      });
      unnamed.AfterCallFragmentMembersInjector.injectMessageControllerProvider(afterCall, () -> {
        unnamed.AfterCallMessageView message = new unnamed.AfterCallMessageView(afterCall);
        message.setViewModel(new ai.sync.calls.aftercall.message.MessagesViewModel(presenter.getActiveCall(),
            () -> afterCall.startActivity(new android.content.Intent(instance, ai.sync.calls.aftercall.message.edit.EditMessagesActivity.class)),
            new unnamed.TagRepositoryImpl(new ai.sync.calls.aftercall.message.repository.MessageRepository(context, gsonJsonCodecProvider.get())), businessCardStateProviderProvider.get(),
            smsScheduler2Provider.get(), analyticsTrackerProvider.get(), new unnamed.MultiChannelSender(smsPresenterProvider.get(), businessCardDelegateProvider.get())));
        return message;
      });
      unnamed.AfterCallFragmentMembersInjector.injectRxPermissions(afterCall, new unnamed.RxPermissions(afterCall));
      unnamed.AfterCallFragmentMembersInjector.injectAnalyticsUserPropertyTracker(afterCall, analyticsTracker4Provider.get());
      unnamed.AfterCallFragmentMembersInjector.injectContactActionsHelper(afterCall, analyticsTrackerProvider.get());
      unnamed.SubscriptionPaywallHandler paywall = new unnamed.SubscriptionPaywallHandler(subscriptionBillingProvider.get(), workspacePrefsProvider.get(), new unnamed.SubscriptionTrialChecker(billingRepositoryProvider.get(), subscriptionBillingProvider.get(), permissionsStoreProvider.get()), billingRepositoryProvider.get());
      unnamed.AfterCallFragmentMembersInjector.injectViewModelFactory(afterCall, paywall);
      unnamed.ContactsExporter exporter = new unnamed.ContactsExporter(context, contactApiProvider.get(), workspacePrefsProvider.get(), provideUserSettingsProvider.get(), new unnamed.FileShareIntentFactory(new unnamed.CsvExporter2(context, new unnamed.CsvExporter(context)), new unnamed.CsvIntentFactory(context), new unnamed.ContactExporter(context, phoneNumberHelperProvider.get())), unnamed.ContentDispositionParser::new, analyticsTrackerProvider.get());
      unnamed.AfterCallFragmentMembersInjector.injectSubscriptionViewDelegate(afterCall, new unnamed.SubscriptionLimitsPresenter(new unnamed.CsvExportViewModel(exporter, context, io.reactivex.rxjava3.disposables.CompositeDisposable::new), new unnamed.FragmentNavigator2(afterCall), paywall, afterCall));
      unnamed.AfterCallFragmentMembersInjector.injectContactMeetingsDelegate(afterCall, new unnamed.ContactMeetingCreatedDelegate(context, contactManagerProvider.get()));
    });
    injectBaseActivity(instance, map);
    instance.uxCamTracker = uxCamAnalyticsProvider.get();
    instance.shareHandler = shareBusinessCardHandlerProvider.get();
    instance.contactLinkChanges = new unnamed.ContactLinkChanges(activeContactLinkProvider.get(), null);
    instance.userSettings = provideUserSettingsProvider.get();
  }

  // Job 20: the subscription gate (SubscriptionLimitsActivity.show); TrialEndedFragment binds SubscriptionLimitsView through its presenter.
  private void injectSubscriptionLimitsActivity(ai.sync.calls.billing.ui.SubscriptionLimitsActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(ai.sync.calls.billing.ui.TrialEndedFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.billing.ui.TrialEndedFragment>) fragment -> (AndroidInjector<ai.sync.calls.billing.ui.TrialEndedFragment>) trial -> {
      Context context = provideAppContextProvider.get();
      unnamed.ContactsExporter exporter = new unnamed.ContactsExporter(context, contactApiProvider.get(), workspacePrefsProvider.get(), provideUserSettingsProvider.get(), new unnamed.FileShareIntentFactory(new unnamed.CsvExporter2(context, new unnamed.CsvExporter(context)), new unnamed.CsvIntentFactory(context), new unnamed.ContactExporter(context, phoneNumberHelperProvider.get())), unnamed.ContentDispositionParser::new, analyticsTrackerProvider.get());
      trial.viewDelegate = new unnamed.SubscriptionLimitsPresenter(new unnamed.CsvExportViewModel(exporter, context, io.reactivex.rxjava3.disposables.CompositeDisposable::new), new unnamed.FragmentNavigator2(trial), new unnamed.SubscriptionPaywallHandler(subscriptionBillingProvider.get(), workspacePrefsProvider.get(), new unnamed.SubscriptionTrialChecker(billingRepositoryProvider.get(), subscriptionBillingProvider.get(), permissionsStoreProvider.get()), billingRepositoryProvider.get()), trial);
    });
    injectBaseActivity(instance, map);
  }

  // Job 22: the full report's organization page (ShowOrganizationRouter.showCompany); the full report's stub module binds no
  // analytics, auth or notes routers; a photo opens in ShowImageActivity (ShowImageRouter); events come only from a calendar
  // this app has not, so their router stays unset.
  private void injectOrganizationDetailsFragment(ai.sync.fullreport.organization.organization_details.OrganizationDetailsFragment instance) {
    Context context = instance.requireActivity();
    ai.sync.calls.report.OrganizationRepository repository = new ai.sync.calls.report.OrganizationRepository(provideUserSettingsProvider.get(), createRetrofitProvider.get().create(unnamed.EnrichmentApi.class), provideEnrichmentDaoProvider.get(), gsonJsonCodecProvider.get());
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new ai.sync.fullreport.organization.organization_details.OrganizationDetailsViewModel(new ai.sync.fullreport.organization.usecase.OrganizationDetailsUseCase(repository), new ai.sync.fullreport.organization.entities.response.ResponseToOrganizationMapper(new unnamed.DateFormatter(provideApplicationProvider.get())), repository, subscriptionBillingProvider.get(), provideAppContextProvider.get(), null, null, null))).get(ai.sync.fullreport.organization.organization_details.OrganizationDetailsViewModel.class);
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.fullReportItemClickHandler = fullReportClickHandler(context);
    instance.fullReportType = ai.sync.fullreport.common.entities.FullReportType.ORGANIZATION;
  }

  // The person report: the contact pager's Full report tab, and the person page opened from the full report (PersonDetailsActivity, job 22).
  private void injectPersonDetailsFragment(ai.sync.fullreport.person_details.PersonDetailsFragment instance) {
    Context activity = instance.requireActivity();
    ai.sync.calls.report.PersonRepository repository = new ai.sync.calls.report.PersonRepository(new unnamed.PersonEnrichment(provideUserSettingsProvider.get(), createRetrofitProvider.get().create(unnamed.EnrichmentApi.class),
        provideContactDaoProvider.get(), contactManagerProvider.get(), syncUseCaseProvider.get()), provideEnrichmentDaoProvider.get(), gsonJsonCodecProvider.get());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new ai.sync.fullreport.person_details.PersonDetailsViewModel(new ai.sync.fullreport.person_details.usecase.PersonDetailsUseCase(repository, null),
        new ai.sync.fullreport.person_details.entities.responce.ResponseToPersonMapper(new unnamed.DateFormatter(provideApplicationProvider.get()), phoneNumberHelperProvider.get()), null, repository, subscriptionBillingProvider.get(), provideAppContextProvider.get(), null, null)))
        .get(ai.sync.fullreport.person_details.PersonDetailsViewModel.class);
    instance.fullReportItemClickHandler = new ai.sync.fullreport.common.ui.FullReportItemClickHandler(activity, null, new ai.sync.fullreport.person_details.abstractions.ShowAllRouter(activity), new ai.sync.fullreport.common.ui.router.ShowOrganizationRouter(activity), new ai.sync.fullreport.person_details.router.ShowPersonRouter(activity), ai.sync.fullreport.common.ui.router.ShowImageRouter_Factory.newInstance(activity), null, ai.sync.fullreport.common.entities.FullReportType.PERSON, null);
    instance.fullReportType = ai.sync.fullreport.common.entities.FullReportType.PERSON;
  }

  // Job 24: the purchase debug settings (DebugActivity's list).
  private void injectDebugSettingsActivity(ai.sync.calls.activity.debug.purchase.DebugSettingsActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>();
    map.put(unnamed.DebugSettingsFragment.class, () -> (AndroidInjector.Factory<unnamed.DebugSettingsFragment>) fragment -> (AndroidInjector<unnamed.DebugSettingsFragment>) settings -> {
      settings.debugSettings = debugPurchasesSettingsProvider.get();
      settings.logoutUseCase = logoutUseCaseProvider.get();
    });
    injectBaseActivity(instance, map);
  }

  // Job 24: the calls counts (DebugActivity's list): the local database, the backend and the phone's call log.
  private void injectDebugInfoCallsActivity(ai.sync.calls.activity.debug.call.DebugInfoCallsActivity instance) {
    injectBaseActivity(instance, Collections.emptyMap());
    instance.callInfoDAO = provideCallInfoDaoProvider.get();
    instance.remoteCallsRepository = new unnamed.RemoteCallsRepository(provideUserSettingsProvider.get(), createRetrofitProvider.get().create(CallApi.class), createRetrofitProvider.get().create(unnamed.CallsApi.class));
    instance.deviceCallsRepository = callLogRepositoryProvider.get();
    instance.activityNavigation = contactActionRouter(unnamed.DebugInfoActivityProvider2.provide(new unnamed.DebugInfoActivityProvider(), instance));
  }

  // Job 14: one contact's messages in full (the contact page's messages card -> see all): ContactMessageListFragment on the intent's args (MessageListArgsFactory).
  private void injectMessageListActivity(ai.sync.calls.businesscard.feature.contactmessagelist.MessageListActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> fragments = new java.util.LinkedHashMap<>();
    fragments.put(ai.sync.calls.businesscard.feature.contactdetails.ContactMessageListFragment.class, contactMessageList(() -> new unnamed.MessageListArgsFactory().extractArgs(instance)));
    injectBaseActivity(instance, fragments);
  }

  // A contact's messages (ContactMessageModule): the contact page's messages card, and the message list (its args).
  private javax.inject.Provider<AndroidInjector.Factory<?>> contactMessageList(java.util.function.Supplier<unnamed.ContactMessageListArgs> arguments) {
    return () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.contactdetails.ContactMessageListFragment>) fragment -> (AndroidInjector<ai.sync.calls.businesscard.feature.contactdetails.ContactMessageListFragment>) f -> {
      unnamed.ContactMessageModule module = new unnamed.ContactMessageModule();
      unnamed.ContactMessageListArgs args = arguments.get();
      unnamed.ContactMessagesViewModel viewModel = (unnamed.ContactMessagesViewModel) module.createViewModel(f, () -> new unnamed.ContactMessagesViewModel(args, businessCardMessageRepository2Provider.get()));
      f.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
      f.viewModel = viewModel;
      f.adapter = module.createAdapter(new unnamed.ContactBusinessCardItem(viewModel));
      f.navigation = new unnamed.ContactMessageNavigator(f);
    };
  }

  // The full report's item clicks on a company page and the pages it opens (funding history, see-all lists).
  private ai.sync.fullreport.common.ui.FullReportItemClickHandler fullReportClickHandler(Context context) {
    return new ai.sync.fullreport.common.ui.FullReportItemClickHandler(context, null, new ai.sync.fullreport.person_details.abstractions.ShowAllRouter(context), new ai.sync.fullreport.common.ui.router.ShowOrganizationRouter(context), new ai.sync.fullreport.person_details.router.ShowPersonRouter(context), ai.sync.fullreport.common.ui.router.ShowImageRouter_Factory.newInstance(context), null, ai.sync.fullreport.common.entities.FullReportType.ORGANIZATION, null);
  }

  // Job 4: the permissions screen (MainRouter.openAccessPermission) hosts PermissionFragment, which injects itself (FragmentInjector).
  private void injectAccessPermissionActivity(ai.sync.calls.permission.AccessPermissionActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> fragments = new java.util.LinkedHashMap<>();
    fragments.put(unnamed.PermissionFragment.class, () -> (AndroidInjector.Factory<unnamed.PermissionFragment>) fragment -> (AndroidInjector<unnamed.PermissionFragment>) f -> {
      f.navigator = new unnamed.DialogLauncher(instance);
      f.appSettingsPreference = appPreferencesProvider.get();
      f.amplitudeTracker = analyticsTrackerProvider.get();
      f.permissionDelegate = new unnamed.PermissionDelegate(callPermissionCheckerProvider.get(), appPreferencesProvider.get(), new unnamed.CallScreeningRoleHelper(provideAppContextProvider.get(), callPermissionCheckerProvider.get()),
          new unnamed.DrawOverOtherAppsPermissionDelegate(provideAppContextProvider.get(), callPermissionCheckerProvider.get(), analyticsTracker4Provider.get()), simCardManagerProvider.get(), analyticsTrackerProvider.get(), analyticsTracker4Provider.get());
    });
    injectBaseActivity(instance, fragments);
  }

  // Job 24: delete calls (DebugActivity's list): the backend's calls and the local data, the backend's contacts, the ready flag.
  private void injectDeleteCallsActivity(ai.sync.calls.activity.debug.call.DeleteCallsActivity instance) {
    instance.viewModel = new unnamed.DeleteCallsActivityModule().getViewModel(instance, () -> new unnamed.CallHistoryViewModel(provideUserSettingsProvider.get(),
        new unnamed.RemoteCallsRepository(provideUserSettingsProvider.get(), createRetrofitProvider.get().create(CallApi.class), createRetrofitProvider.get().create(unnamed.CallsApi.class)),
        callRepositoryImplProvider.get(), contactApiProvider.get(), clearUserDataUseCaseProvider.get()));
    instance.activityNavigation = contactActionRouter(instance);
  }

  // Job 4: the menu's tutorial (TutorialActivity hosts TutorialWebViewFragment).
  private void injectTutorialActivity(ai.sync.calls.tutorial.TutorialActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> fragments = new java.util.LinkedHashMap<>();
    fragments.put(unnamed.TutorialWebViewFragment.class, () -> (AndroidInjector.Factory<unnamed.TutorialWebViewFragment>) fragment -> (AndroidInjector<unnamed.TutorialWebViewFragment>) f -> unnamed.TutorialWebViewFragmentMembersInjector.injectSettingsRepository(f, appPreferencesProvider.get()));
    injectBaseActivity(instance, fragments);
  }

  // Job 21: about (AboutModule's adapter and items).
  private void injectAboutActivity(ai.sync.calls.activity.about.AboutActivity instance) {
    injectBaseActivity(instance, Collections.emptyMap());
    ContactActionRouter2 navigation = contactActionRouter(instance);
    ai.sync.calls.activity.about.AboutModule module = new ai.sync.calls.activity.about.AboutModule();
    ai.sync.calls.activity.about.AboutActivityMembersInjector.injectArgs(instance, ai.sync.calls.activity.about.AboutActivityArgsFactory.provideArgs(module));
    ai.sync.calls.activity.about.AboutActivityMembersInjector.injectPresenter(instance, navigation);
    ai.sync.calls.activity.about.AboutActivityMembersInjector.injectNavigator(instance, module.provideAdapter(new unnamed.AboutPolicyItem(navigation), new unnamed.AboutTermDelegate(navigation), new unnamed.AboutBackupDelegate(instance)));
    ai.sync.calls.activity.about.AboutActivityMembersInjector.injectViewModel(instance, new unnamed.BackupShareHelper(provideAppContextProvider.get(), provideUserSettingsProvider.get(), provideDefaultSharedPreferencesProvider.get()));
    ai.sync.calls.activity.about.AboutActivityMembersInjector.injectTracker(instance, module.provideRxPermissions(instance));
  }

  // The business card editor (menu -> Business card, no card yet): it hosts ImagePickerFragment, which picks the logo/background.
  private void injectEditBusinessCardActivity(ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(unnamed.ImagePickerFragment.class, () -> (AndroidInjector.Factory<unnamed.ImagePickerFragment>) fragment -> (AndroidInjector<unnamed.ImagePickerFragment>) picker -> picker.rxPermissions = new RxPermissions(picker));
    // The editor's form (EditBusinessCardModule): the presenter's rows on the card's row delegates; the navigator opens its pages.
    map.put(ai.sync.calls.businesscard.feature.edit.EditBusinessCardFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.businesscard.feature.edit.EditBusinessCardFragment>) fragment -> (AndroidInjector<ai.sync.calls.businesscard.feature.edit.EditBusinessCardFragment>) f -> {
      Context context = provideAppContextProvider.get();
      unnamed.BusinessCardApi api = createRetrofitProvider.get().create(unnamed.BusinessCardApi.class);
      BusinessCardLocalRepository cards = new BusinessCardLocalRepository(provideBusinessCardRepository2Provider.get());
      unnamed.BusinessCardManager manager = new unnamed.BusinessCardManager(context, provideUserSettingsProvider.get(), api, cards,
          new unnamed.BusinessCardImageUploader(context, api, amazonImageUploaderProvider.get(), cards), phoneNumberHelperProvider.get());
      unnamed.EditBusinessCardModule module = new unnamed.EditBusinessCardModule();
      unnamed.BusinessCardViewContract viewModel = module.provideViewModel(f, () -> new unnamed.BusinessCardEditPresenter(context,
          userProfileProviderProvider.get(), manager, appPreferencesProvider.get(), manager, businessCardStateProviderProvider.get(),
          new unnamed.SlugAvailabilityChecker(context, provideUserSettingsProvider.get(), api), new unnamed.OpeningHoursFormatter(context),
          appPreferencesProvider.get(), new unnamed.SimSettingsDelegate(localSettingsStoreProvider.get()), workspacePrefsProvider.get()));
      ai.sync.calls.businesscard.feature.edit.BusinessCardEditMembersInjector.injectMode(f, viewModel);
      ai.sync.calls.businesscard.feature.edit.BusinessCardEditMembersInjector.injectRouter(f, unnamed.EditBusinessCardProvider.provide(module, instance, f));
      ai.sync.calls.businesscard.feature.edit.BusinessCardEditMembersInjector.injectTracker(f, new RxPermissions(f));
      ai.sync.calls.businesscard.feature.edit.BusinessCardEditMembersInjector.injectPresenter(f, module.buildAdapter(new unnamed.WebsiteFieldDelegate(viewModel), new unnamed.DividerAdapterDelegate(),
          new unnamed.SectionDividerItemDelegate(), new unnamed.AddLogoDelegate(viewModel), new unnamed.BusinessCardLanguageDelegate(viewModel),
          new unnamed.BusinessCardCompanyField(viewModel), new unnamed.BusinessDescriptionItem(viewModel), new unnamed.BusinessCardFullNameField(viewModel),
          new unnamed.JobTitleField(viewModel), new unnamed.WebsiteFieldDelegate2(viewModel), new unnamed.BusinessCardSmsMessageItem(viewModel),
          new unnamed.PhoneTypeAdapter(context, viewModel), new unnamed.WhatsappCardItem(viewModel), new unnamed.EmailInputDelegate(viewModel),
          new unnamed.BusinessAddressItem(viewModel), new unnamed.OpeningHoursDelegate(viewModel), new unnamed.SocialNetworkDelegate(viewModel),
          new unnamed.BusinessCardThemeColorItem(viewModel)));
    });
    // The editor's intro, which the navigator's onDiscard adds over the form.
    map.put(unnamed.BusinessCardPromotionFragment.class, () -> (AndroidInjector.Factory<unnamed.BusinessCardPromotionFragment>) fragment -> (AndroidInjector<unnamed.BusinessCardPromotionFragment>) f -> {
      f.settingsManager = new UpdateSettingsUseCase(localSettingsStoreProvider.get());
      f.activityNavigation = contactActionRouter(instance);
      f.rxPermissions = new RxPermissions(f);
      f.navigationHelper = new AnalyticsTracker2(provideAppContextProvider.get());
      f.settingsRepository = appPreferencesProvider.get();
      f.subscriptionStateManager = subscriptionBillingProvider.get();
    });
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
    unnamed.EditBusinessCardMembersInjector.injectActionHandler(instance, assistantMessageUseCaseProvider.get());
    unnamed.EditBusinessCardMembersInjector.injectLogoUseCase(instance, new unnamed.MediaUriResolver2(provideAppContextProvider.get()));
    unnamed.EditBusinessCardMembersInjector.injectNavigator(instance, appPreferencesProvider.get());
  }

  // Job 15: the proposal settings' "logo and business details" row (PriceProposalSettingsNavigationImpl) opens this host of
  // BusinessDetailsFragment2 and ImagePickerFragment (the logo).
  private void injectBusinessDetailsActivity(ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(unnamed.ImagePickerFragment.class, () -> (AndroidInjector.Factory<unnamed.ImagePickerFragment>) fragment -> (AndroidInjector<unnamed.ImagePickerFragment>) picker -> picker.rxPermissions = new RxPermissions(picker));
    map.put(ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsFragment2.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsFragment2>) fragment -> (AndroidInjector<ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsFragment2>) details -> injectBusinessDetailsFragment(instance, details));
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
    unnamed.BusinessDetailsInjector.injectLogoUseCase(instance, new unnamed.MediaUriResolver2(provideAppContextProvider.get()));
  }

  // The business details of the workspace's proposal settings, or of the proposal being edited (the mode in the intent).
  private void injectBusinessDetailsFragment(ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity activity, ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsFragment2 instance) {
    boolean forWorkspace = new unnamed.BusinessDetailsStateMapper().createState(activity).getMode() == ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity.Mode.FOR_WORKSPACE;
    WorkspaceSettingsStore settings = new WorkspaceSettingsStore(provideProposalSettingsForWorkspaceDaoProvider.get());
    unnamed.SavedStateLoader loader = forWorkspace ? new unnamed.WorkspaceDataLoader(settings, workspacePrefsProvider.get()) : new unnamed.ProposalSettingsLoader(priceProposalSettingsHolderProvider.get());
    unnamed.BusinessDetailsSaver saver = forWorkspace ? new unnamed.BusinessDetailsUseCase(settings, workspacePrefsProvider.get(), syncUseCaseProvider.get()) : new unnamed.ProposalBusinessDetailsSaver(priceProposalSettingsHolderProvider.get());
    unnamed.MediaUriResolver2 logos = new unnamed.MediaUriResolver2(provideAppContextProvider.get());
    ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsPresenter presenter = new ViewModelProvider(instance, new ViewModelFactory(() -> new ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsPresenter(() -> loader.loadState(null).map(unnamed.Maybe2::of), saver, logos))).get(ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsPresenter.class);
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = presenter;
    instance.editPriceProposalState = new unnamed.PriceProposalState();
    instance.adapter = unnamed.BusinessDetailsAdapterProvider.provide(new unnamed.BusinessDetailsAdapterFactory(), new unnamed.DividerAdapterItem(), new unnamed.SectionDividerDelegate2(),
        new unnamed.LogoAdapterItem(presenter), new unnamed.BusinessDetailsLogoItem(presenter), new unnamed.BusinessNameItem(presenter), new unnamed.BusinessDescriptionItemDelegate(presenter),
        new unnamed.PhoneFieldDelegate(presenter), new unnamed.SocialLinkItem(presenter), new unnamed.EmailFieldDelegate(presenter), new unnamed.AddressItem(presenter),
        new unnamed.LocationItem(presenter), new unnamed.BusinessDetailsItemDelegate(presenter));
    instance.rxPermissions = new RxPermissions(instance);
    instance.takeImageRequestListener = activity;
  }

  // Job 9: a task's reminder alarm (ReminderManager) fires this receiver, which shows the reminder notification.
  private void injectTaskReminderBroadcastReceiver(ai.sync.calls.task.ui.reminder.TaskReminderBroadcastReceiver instance) {
    instance.taskUseCase = taskRepositoryProvider.get();
    instance.taskCallerInfoUseCase = new unnamed.ContactInfoService(contactManagerProvider.get(), localContactRepositoryProvider.get(), phoneNumberHelperProvider.get());
    instance.reminderNotification = reminderNotificationProvider.get();
    instance.phoneNumberHelper = phoneNumberHelperProvider.get();
    instance.shownTracker = new ai.sync.calls.task.ui.reminder.TaskReminderShownTracker(provideAppContextProvider.get());
  }

  // Job 13: the assistant's SMS (SmsScheduler2's alarms and the after-call messages) go out through this receiver.
  private void injectAssistantSendSmsBroadcastReceiver(ai.sync.calls.assistant.AssistantSendSmsBroadcastReceiver instance) {
    instance.assistantRepository = smsScheduler2Provider.get();
    instance.smsHelper = assistantMessageUseCaseProvider.get();
    instance.smsRepository = new unnamed.MessageSaver(businessCardMessageRepository2Provider.get(), syncUseCaseProvider.get());
    instance.smsMessageStatusListener = smsStatusRepositoryProvider.get();
    instance.smsMessageStatusByUuidStatusListener = smsStatusRepositoryProvider.get();
    instance.phoneNumberHelper = phoneNumberHelperProvider.get();
    instance.smsSendTimeRepository = smsSendTimeRepositoryProvider.get();
    instance.simCardManager = simCardManagerProvider.get();
    instance.analyticsTracker = providersModule.bindEventTracker(analyticsTrackerProvider.get());
  }

  // Job 13: an incoming SMS: a business card link is saved as the sender's card message, other text is read as the call-back time for a recent missed call.
  private void injectIncomingSmsBroadcastReceiver(ai.sync.calls.assistant.IncomingSmsBroadcastReceiver instance) {
    instance.missedCallDao = provideMissedCallDaoProvider.get();
    instance.contactUseCase = contactManagerProvider.get();
    instance.assistantTaskUseCase = new unnamed.CallBackHandler(contactManagerProvider.get(), taskUseCaseProvider.get(), contactWorkspaceCopierProvider.get(), phoneNumberHelperProvider.get(), localContactRepositoryProvider.get(), reminderNotificationProvider.get(), provideAppContextProvider.get(), permissionsStoreProvider.get(), syncUseCaseProvider.get());
    instance.phoneNumberHelper = phoneNumberHelperProvider.get();
    instance.reminderManager = reminderManagerProvider.get();
    instance.smsBusinessCardAnalyzer = new ai.sync.calls.assistant.BusinessCardParser(debugPurchasesSettingsProvider.get());
    instance.saveBusinessCardMessageUseCase = new unnamed.MessageSaver(businessCardMessageRepository2Provider.get(), syncUseCaseProvider.get());
    instance.smsSettings = contactManagerProvider.get();
    instance.analyticsTracker = providersModule.bindEventTracker(analyticsTrackerProvider.get());
    instance.workspaceManager = workspacePrefsProvider.get();
  }

  // Job 20: the purchase screen (PurchaseActivity injects nothing, so its fragment is app-level).
  private void injectPurchaseFragment(ai.sync.calls.purchase.ui.PurchaseFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.viewModel = new unnamed.PurchaseViewModelProvider().provideViewModel(instance, () -> new unnamed.SubscriptionViewModel(subscriptionBillingProvider.get(), billingRepositoryProvider.get(), new unnamed.PaywallStateFactory(), permissionsStoreProvider.get(), workspacePrefsProvider.get(), purchaseManagerProvider.get(), workspaceRepositoryProvider.get()));
  }

  // Job 10: the personal notes list (ContactActionRouter2.openPersonalNotes); its host activity injects nothing, so it is app-level.
  private void injectPersonalNotesFragment(ai.sync.calls.notes.PersonalNotesFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.NotesViewModel(personalNoteRepositoryProvider.get(), new unnamed.PersonalNoteMapper3(provideAppContextProvider.get()), syncUseCaseProvider.get()))).get(unnamed.NotesViewModel.class);
    instance.activityNavigation = new ContactActionRouter2(instance.requireActivity(), permissionsStoreProvider.get(), priceProposalLauncherProvider.get(), taskLauncherProvider.get(), noteLauncherProvider.get(), phoneNumberHelperProvider.get(), simCardManagerProvider.get(), callPermissionCheckerProvider.get(), contactsPermissionHelperProvider.get());
    instance.workspaceStateManager = permissionsStoreProvider.get();
  }

  // Screens of jobs 14-16 whose own fields are only BaseActivity's; their fragments' injectors are in jobScreenInjectorFactories.
  private void injectJobScreen(ai.sync.calls.common.presentation.BaseActivity instance) {
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(jobScreenInjectorFactories(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
  }

  // RTF and OpenDocument files (FileNavigator.openRtf / openOpenDoc): their pages are built from the app's assets.
  private void injectAssetPageViewer(ai.sync.calls.file.feature.viewer.AssetPageViewerActivity instance) {
    injectJobScreen(instance);
    instance.fileManager = fileManager2Provider.get();
  }

  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> jobScreenInjectorFactories() {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsFragment>) fragment -> (AndroidInjector<ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsFragment>) this::injectPriceProposalSettingsFragment);
    map.put(unnamed.ProposalListFragment.class, () -> (AndroidInjector.Factory<unnamed.ProposalListFragment>) fragment -> (AndroidInjector<unnamed.ProposalListFragment>) this::injectProposalListFragment);
    map.put(unnamed.PreviewPriceProposalFragment.class, () -> (AndroidInjector.Factory<unnamed.PreviewPriceProposalFragment>) fragment -> (AndroidInjector<unnamed.PreviewPriceProposalFragment>) this::injectPreviewPriceProposalFragment);
    map.put(unnamed.EditPriceProposalFragment.class, () -> (AndroidInjector.Factory<unnamed.EditPriceProposalFragment>) fragment -> (AndroidInjector<unnamed.EditPriceProposalFragment>) this::injectEditPriceProposalFragment);
    map.put(unnamed.CreatePriceProposalFragment.class, () -> (AndroidInjector.Factory<unnamed.CreatePriceProposalFragment>) fragment -> (AndroidInjector<unnamed.CreatePriceProposalFragment>) this::injectEditPriceProposalFragment);
    map.put(unnamed.TaskRelationFragment.class, () -> (AndroidInjector.Factory<unnamed.TaskRelationFragment>) fragment -> (AndroidInjector<unnamed.TaskRelationFragment>) this::injectTaskRelationFragment);
    map.put(unnamed.PriceProposalFragment.class, () -> (AndroidInjector.Factory<unnamed.PriceProposalFragment>) fragment -> (AndroidInjector<unnamed.PriceProposalFragment>) this::injectPriceProposalFragment);
    map.put(unnamed.ProformaInvoiceFragment.class, () -> (AndroidInjector.Factory<unnamed.ProformaInvoiceFragment>) fragment -> (AndroidInjector<unnamed.ProformaInvoiceFragment>) this::injectProformaInvoiceFragment);
    return map;
  }

  // Job 15: the proposal list (menu -> Price proposals, MainNavigatorImpl): the active workspace's proposals and their row actions.
  private void injectProposalListFragment(unnamed.ProposalListFragment instance) {
    Context context = provideAppContextProvider.get();
    unnamed.PriceProposalRepositoryImpl proposals = priceProposalRepositoryImplProvider.get();
    unnamed.ContactManager contacts = contactManagerProvider.get();
    unnamed.ProposalListViewModel viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.ProposalListViewModel(workspacePrefsProvider.get(), proposals, new unnamed.ContactItemMapper(), priceProposalInteractorProvider.get(),
        new unnamed.ProposalShareIntentFactory(context, contacts, proposals, phoneNumberHelperProvider.get(),
            new unnamed.ProposalPdfService(contacts, new unnamed.ReportBuilder(context, subscriptionBillingProvider.get(), localSettingsStoreProvider.get()),
                (unnamed.PdfExporter) pdf -> new unnamed.PriceProposalPdfCreator(context).exportToPdf(pdf), proposals, localSettingsStoreProvider.get())),
        new unnamed.PriceProposalLoader(priceProposalNetworkRepositoryProvider.get()),
        new unnamed.ContactDeleter(collabBoardUseCaseProvider.get(), deleteCallUseCaseProvider.get(), contactSyncServiceProvider.get(), proposals, syncUseCaseProvider.get(), archiveContactUseCaseProvider.get()),
        new MultiChannelSender(smsPresenterProvider.get(), businessCardDelegateProvider.get()), priceProposalLauncherProvider.get(), analyticsTrackerProvider.get(),
        new unnamed.WorkspaceMembersPresenter(permissionsStoreProvider.get(), teamMemberRepositoryProvider.get(), workspacePrefsProvider.get()),
        syncStatusManagerProvider.get(), syncUseCaseProvider.get()))).get(unnamed.ProposalListViewModel.class);
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = viewModel;
    instance.adapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.ProposalListItem(contactDisplayFormatterProvider.get(), viewModel)).build();
    instance.rxPermissions = new RxPermissions(instance);
    instance.navigation = new unnamed.PriceProposalRouter(instance,
        new ContactActionRouter2(instance.requireActivity(), permissionsStoreProvider.get(), priceProposalLauncherProvider.get(), taskLauncherProvider.get(), noteLauncherProvider.get(), phoneNumberHelperProvider.get(), simCardManagerProvider.get(), callPermissionCheckerProvider.get(), contactsPermissionHelperProvider.get()),
        new BusinessCardShareNavigator(instance, new FragmentSmsNavigator(instance)), priceProposalLauncherProvider.get());
    instance.multiselectMemberNavigation = new unnamed.PickSeveralMemberDialogLauncher(instance.getChildFragmentManager());
    instance.workspaceStateManager = permissionsStoreProvider.get();
    instance.androidInjector = dispatchingAndroidInjector();
  }

  // Job 15: one proposal's PDF (contract details' quote row -> PriceProposalViewActivity): send, edit, duplicate, delete.
  private void injectPriceProposalFragment(unnamed.PriceProposalFragment instance) {
    Context context = provideAppContextProvider.get();
    unnamed.PriceProposalRepositoryImpl proposals = priceProposalRepositoryImplProvider.get();
    unnamed.ContactManager contacts = contactManagerProvider.get();
    unnamed.ProposalPdfService pdfs = new unnamed.ProposalPdfService(contacts, new unnamed.ReportBuilder(context, subscriptionBillingProvider.get(), localSettingsStoreProvider.get()),
        (unnamed.PdfExporter) pdf -> new unnamed.PriceProposalPdfCreator(context).exportToPdf(pdf), proposals, localSettingsStoreProvider.get());
    unnamed.PriceProposalSharePresenter.Arguments args = new unnamed.PriceProposalSharePresenter.Arguments(instance.requireActivity().getIntent().getStringExtra("EXTRA_PROPOSAL_ID"));
    unnamed.ViewModelProviders module = new unnamed.ViewModelProviders();
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.setViewModelFactory(args);
    instance.navigation = module.providePresenter(instance);
    instance.viewModel = module.provideSharedViewModel(instance, () -> new unnamed.PriceProposalSharePresenter(context,
        new unnamed.ProposalShareIntentFactory(context, contacts, proposals, phoneNumberHelperProvider.get(), pdfs), analyticsTrackerProvider.get(),
        new unnamed.ContactDeleter(collabBoardUseCaseProvider.get(), deleteCallUseCaseProvider.get(), contactSyncServiceProvider.get(), proposals, syncUseCaseProvider.get(), archiveContactUseCaseProvider.get()),
        pdfs, teamMemberUseCaseProvider.get(), priceProposalInteractorProvider.get(), proposals, args));
  }

  // Job 15: a proforma invoice's PDF (contract details' invoice row -> ProformaInvoiceViewActivity), fetched from the server.
  private void injectProformaInvoiceFragment(unnamed.ProformaInvoiceFragment instance) {
    unnamed.PdfViewModel.Arguments args = new unnamed.ProformaInvoiceParamsProvider().createParams((ai.sync.calls.priceproposal.feature.view.proformainvoice.ProformaInvoiceViewActivity) instance.requireActivity());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.PdfViewModel(new unnamed.ProformaInvoiceRepository(provideUserSettingsProvider.get(), createRetrofitProvider.get().create(unnamed.ProformaInvoiceApi.class)), args))).get(unnamed.PdfViewModel.class);
  }

  // Proposal settings of the workspace, or of the proposal being edited (the mode in the activity's intent).
  private void injectPriceProposalSettingsFragment(ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsFragment instance) {
    ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsViewModel.PriceProposalSettingsArguments args = new unnamed.PriceProposalSettingsProvider().createSettingsParams((ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity) instance.requireActivity());
    unnamed.PriceProposalSettingsFactory2 module = new unnamed.PriceProposalSettingsFactory2();
    WorkspaceSettingsStore settings = new WorkspaceSettingsStore(provideProposalSettingsForWorkspaceDaoProvider.get());
    unnamed.SavedStateLoader loader = unnamed.PriceProposalSettingsProvider2.providePriceProposalSettings(module, args, () -> new unnamed.ProposalSettingsLoader(priceProposalSettingsHolderProvider.get()), () -> new unnamed.WorkspaceDataLoader(settings, workspacePrefsProvider.get()));
    unnamed.PriceProposalSettingsSaver saver = unnamed.SettingsPresenterProvider.provide(module, args, () -> new unnamed.PriceProposalSettingsUpdater(priceProposalSettingsHolderProvider.get()), () -> new unnamed.ProposalSettingsSync(settings, workspacePrefsProvider.get(), syncUseCaseProvider.get()));
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = module.provideViewModel(instance, () -> new ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsViewModel(loader, saver, permissionsStoreProvider.get(), subscriptionBillingProvider.get()));
    ai.sync.calls.priceproposal.feature.settings.SettingsFragment_MembersInjector.injectOption(instance, args);
    instance.navigation = module.createPresenter(instance);
    ai.sync.calls.priceproposal.feature.settings.SettingsFragment_MembersInjector.injectDialog(instance, new ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsFragmentDelegate(new unnamed.PriceProposalState(), () -> instance, args));
  }

  // Job 9: a task's note screen (TaskNoteNavigator, from the task editor) hosts NoteFragment; TaskNoteModule picks its view model.
  private void injectTaskNoteActivity(ai.sync.calls.task.note.TaskNoteActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(ai.sync.calls.note.NoteFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.note.NoteFragment>) fragment -> (AndroidInjector<ai.sync.calls.note.NoteFragment>) note -> injectTaskNoteFragment(instance, note));
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
  }

  private void injectTaskNoteFragment(ai.sync.calls.task.note.TaskNoteActivity activity, ai.sync.calls.note.NoteFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    ai.sync.calls.task.note.TaskNoteModule module = new ai.sync.calls.task.note.TaskNoteModule();
    unnamed.NoteViewModel.NoteArgs args = module.createArgs(activity);
    instance.viewModel = module.provideViewModel(args, activity, () -> new unnamed.NoteViewModel(args, taskUseCaseProvider.get()), () -> new unnamed.NoteEditViewModel2(args, noteStore));
  }

  // Job 10: the note editor (NoteLauncher's intent) hosts NoteFragment, whose NoteEditViewModel writes a contact's or a personal note (NoteModule).
  private void injectNoteActivity(ai.sync.calls.activity.note.NoteActivity instance) {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(ai.sync.calls.note.NoteFragment.class, () -> (AndroidInjector.Factory<ai.sync.calls.note.NoteFragment>) fragment -> (AndroidInjector<ai.sync.calls.note.NoteFragment>) note -> injectNoteFragment(instance, note));
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.forceUpdateManager = provideFeatureToggleProvider.get();
  }

  private void injectNoteFragment(ai.sync.calls.activity.note.NoteActivity activity, ai.sync.calls.note.NoteFragment instance) {
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    unnamed.NoteModule module = new unnamed.NoteModule();
    unnamed.NoteArgs args = module.provideNoteArgs(activity);
    instance.viewModel = module.provideNoteViewModel(activity, (unnamed.Provider<unnamed.NoteEditViewModel>) () -> new unnamed.NoteEditViewModel(provideAppContextProvider.get(),
        module.provideNoteUseCase(args, new unnamed.ContactNoteManager(contactNoteRepositoryImplProvider.get(), workspaceDataSyncProvider.get(), new unnamed.NoteMapper3(), contactWorkspaceCopierProvider.get(), syncUseCaseProvider.get(), noteApiProvider.get(), provideUserSettingsProvider.get(), workspacePrefsProvider.get()),
            new unnamed.PersonalNoteSyncService(personalNoteRepositoryProvider.get(), syncUseCaseProvider.get())),
        args, providersModule.bindEventTracker(analyticsTrackerProvider.get())));
  }

  // Job 9: the task editor (TaskLauncher / TaskListNavigation.openEditTask) hosts TaskEditFragment (EditTaskModule's bindings).
  private void injectEditTaskActivity(ai.sync.calls.task.ui.edit.EditTaskActivity instance) {
    unnamed.EditTaskModule module = new unnamed.EditTaskModule();
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
    map.put(unnamed.TaskEditFragment.class, () -> (AndroidInjector.Factory<unnamed.TaskEditFragment>) fragment -> (AndroidInjector<unnamed.TaskEditFragment>) edit -> injectTaskEditFragment(instance, module, edit));
    map.put(BottomPickMemberFragment.class, () -> (AndroidInjector.Factory<BottomPickMemberFragment>) fragment -> (AndroidInjector<BottomPickMemberFragment>) picker -> picker.teamMemberRepository = teamMemberRepositoryProvider.get());
    map.put(unnamed.TaskRelationFragment.class, () -> (AndroidInjector.Factory<unnamed.TaskRelationFragment>) fragment -> (AndroidInjector<unnamed.TaskRelationFragment>) this::injectTaskRelationFragment);
    instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(map, Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    instance.contactNavigation = module.provideNavigation(new unnamed.EditTaskNavigation(new ContactActionRouter2(instance, permissionsStoreProvider.get(), priceProposalLauncherProvider.get(), taskLauncherProvider.get(), noteLauncherProvider.get(), phoneNumberHelperProvider.get(), simCardManagerProvider.get(), callPermissionCheckerProvider.get(), contactsPermissionHelperProvider.get())));
  }

  // The assignee filter's member picker (PickSeveralMemberDialogLauncher): the selection is its host list's (the host's SearchContract view model).
  private void injectPickTeamMemberFragment(unnamed.PickTeamMemberFragment instance) {
    androidx.fragment.app.Fragment host = instance.requireParentFragment();
    unnamed.SearchContract selection = (unnamed.SearchContract) (host instanceof unnamed.BaseViewModelFragment ? ((unnamed.BaseViewModelFragment<?>) host).viewModel : ((unnamed.BaseFragment<?>) host).viewModel);
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.MembersPickerPresenter(teamMemberUseCaseProvider.get(), selection, selection))).get(unnamed.MembersPickerPresenter.class);
  }

  // The proposal being edited and its PDF, shared by the proposal editor and its preview (ProposalPdfState).
  private final unnamed.PriceProposalState priceProposalState = new unnamed.PriceProposalState();

  // Job 15: the proposal preview (PriceProposalNavigator2.showPreview): the PDF made from the previewed proposal, saved as a draft or as sent.
  private void injectPreviewPriceProposalFragment(unnamed.PreviewPriceProposalFragment instance) {
    Context context = provideAppContextProvider.get();
    unnamed.EditPriceProposalPresenter.Arguments args = new unnamed.PreviewArgsParser().extractArgs((ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity) instance.requireActivity());
    unnamed.PriceProposalProvider settings = new unnamed.PriceProposalProvider(new WorkspaceSettingsStore(provideProposalSettingsForWorkspaceDaoProvider.get()), workspacePrefsProvider.get(), priceProposalSettingsHolderProvider.get());
    unnamed.SavePriceProposalUseCase save = new unnamed.SavePriceProposalUseCase(priceProposalRepositoryImplProvider.get(), contactManagerProvider.get(), new UpdateSettingsUseCase(localSettingsStoreProvider.get()), workspacePrefsProvider.get(),
        provideUserSettingsProvider.get(), contactWorkspaceCopierProvider.get(), syncUseCaseProvider.get(), analyticsTrackerProvider.get(), localSettingsStoreProvider.get());
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.EditPriceProposalPresenter(context, priceProposalState,
        new unnamed.ReportBuilder(context, subscriptionBillingProvider.get(), localSettingsStoreProvider.get()), new unnamed.SaveProposalUseCase(args, priceProposalState, new WorkspaceSettingsStore(provideProposalSettingsForWorkspaceDaoProvider.get()), workspacePrefsProvider.get(), priceProposalSettingsHolderProvider.get(), save), contactManagerProvider.get(), settings,
        (unnamed.PdfExporter) pdf -> new unnamed.PriceProposalPdfCreator(context).exportToPdf(pdf), args))).get(unnamed.EditPriceProposalPresenter.class);
    instance.navigation = new unnamed.PriceProposalFragmentBridge(instance);
    instance.editPriceProposalState = priceProposalState;
  }

  // Job 15: the proposal editor: a new proposal (PriceProposalLauncher -> CreatePriceProposalActivity) or the list's edit/duplicate (EditPriceProposalActivity).
  private void injectEditPriceProposalFragment(unnamed.EditPriceProposalFragment instance) {
    Context context = provideAppContextProvider.get();
    androidx.fragment.app.FragmentActivity activity = instance.requireActivity();
    String proposalId = activity.getIntent().getStringExtra("EXTRA_PROPOSAL_UUID");
    unnamed.ProposalActions2.ProposalRequest request = activity instanceof ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity
        ? new unnamed.PriceProposalArgsFactory().createArgs((ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity) activity)
        : new unnamed.ProposalActions2.ProposalRequest(activity.getIntent().getBooleanExtra("EXTRA_DUPLICATE", false) ? unnamed.ProposalActions2.Mode.DUPLICATE : unnamed.ProposalActions2.Mode.EDIT,
            activity.getIntent().getStringExtra("EXTRA_CONTACT_UUID"), proposalId);
    unnamed.PriceProposalRepositoryImpl proposals = priceProposalRepositoryImplProvider.get();
    unnamed.ContactManager contacts = contactManagerProvider.get();
    unnamed.ReportBuilder pdfs = new unnamed.ReportBuilder(context, subscriptionBillingProvider.get(), localSettingsStoreProvider.get());
    unnamed.PdfExporter exporter = pdf -> new unnamed.PriceProposalPdfCreator(context).exportToPdf(pdf);
    unnamed.ProposalActions2 viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.ProposalActions2(request, priceProposalState, proposals, contacts,
        new WorkspaceSettingsStore(provideProposalSettingsForWorkspaceDaoProvider.get()), workspacePrefsProvider.get(), priceProposalSettingsHolderProvider.get(), localSettingsStoreProvider.get(), pdfs, exporter,
        new unnamed.ProposalShareIntentFactory(context, contacts, proposals, phoneNumberHelperProvider.get(), new unnamed.ProposalPdfService(contacts, pdfs, exporter, proposals, localSettingsStoreProvider.get())),
        taskLauncherProvider.get()))).get(unnamed.ProposalActions2.class);
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = viewModel;
    instance.editPriceProposalState = priceProposalState;
    instance.navigation = new unnamed.PriceProposalNavigator2(instance);
    instance.rxPermissions = new RxPermissions(instance);
    instance.adapter = new unnamed.DelegatingDiffAdapter.Builder()
        .addAdapter(new unnamed.EditProposalAdapter(viewModel))
        .addAdapter(new unnamed.PriceProposalDividerItem())
        .addAdapter(new unnamed.EditCommentItem(viewModel))
        .addAdapter(new unnamed.ReceiverItemAdapterItem(viewModel, contactDisplayFormatterProvider.get()))
        .addAdapter(new unnamed.ItemEditToClientAdapter(viewModel))
        .addAdapter(new unnamed.EditProposalTitleAdapter(viewModel))
        .addAdapter(new unnamed.EditProposalStatusAdapter(viewModel))
        .addAdapter(new unnamed.TotalAdapter(viewModel))
        .build();
  }

  // The proposal editor's receiver picker (ReceiverItemAdapterItem's change -> PriceProposalNavigator2.dismiss): the workspace's contacts.
  private void injectTaskRelationFragment(unnamed.TaskRelationFragment instance) {
    Context context = provideAppContextProvider.get();
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.CallerPickerViewModel(new unnamed.CallerInfoProvider(localContactRepositoryProvider.get(),
        workspacePrefsProvider.get(), workspaceRepositoryProvider.get(), provideUserSettingsProvider.get())))).get(unnamed.CallerPickerViewModel.class);
    instance.tagUtils = new TagLimiter(context);
    instance.archivedMarker = new unnamed.ArchiveStyleApplier(context);
  }

  // Task notes handed between the task editor and its note screen (TaskNoteRepository).
  private final unnamed.NoteStore noteStore = new unnamed.NoteStore();

  private void injectTaskEditFragment(ai.sync.calls.task.ui.edit.EditTaskActivity activity, unnamed.EditTaskModule module, unnamed.TaskEditFragment instance) {
    Context context = provideAppContextProvider.get();
    String taskId = ai.sync.calls.task.ui.edit.EditTaskActivity.Intents.getTaskId(activity);
    unnamed.TaskEditViewModel.Arguments args = new unnamed.TaskEditViewModel.Arguments(taskId, taskId == null, ai.sync.calls.task.ui.edit.EditTaskActivity.Intents.getTaskData(activity));
    unnamed.TaskRepeatFormatter repeatFormatter = new unnamed.TaskRepeatFormatter(context);
    instance.flowLogger = providersModule.bindFragmentAttacher(analyticsTrackerProvider.get());
    instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.TaskEditViewModel(new unnamed.DueDateMenuProvider(context), new unnamed.ReminderOptionsProvider(context), new unnamed.RepeatMenuProvider(repeatFormatter),
        new unnamed.ContactInfoService(contactManagerProvider.get(), localContactRepositoryProvider.get(), phoneNumberHelperProvider.get()), noteStore, args, taskRepositoryProvider.get(), iReminderManagerProvider.get(),
        new unnamed.DateLabelFormatter(context), new unnamed.RelativeDateFormatter(context), repeatFormatter, new unnamed.TaskViewStateAdapter(), permissionsStoreProvider.get(),
        new unnamed.RelationObserverImpl(contactWorkspaceCopierProvider.get()), teamMemberUseCaseProvider.get(), analyticsTrackerProvider.get()))).get(unnamed.TaskEditViewModel.class);
    instance.androidInjector = activity.androidInjector;
    instance.taskNavigation = new unnamed.ActivityTimePickerImpl(activity);
    instance.pickMemberNavigation = new unnamed.BottomPickMemberLauncher(instance.getChildFragmentManager(), com.tormetia.leader.R.id.container);
    instance.noteNavigation = module.provideNoteNavigation(new ai.sync.calls.task.note.TaskNoteNavigator(activity));
    instance.permission = contactsPermissionHelperProvider.get();
    instance.checkPermissionUseCase = callPermissionCheckerProvider.get();
  }

  private <T> DispatchingAndroidInjector<T> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @Override
  public void initialize(App app) {
    injectApp(app);
  }

  @Override
  public AppDisposable alternateComponent() {
    return new AlternateComponentImpl(appComponent);
  }

  @Override
  public Stateful scopedComponent() {
    return new ScopedComponentImpl(appComponent);
  }

  @Override
  public void inject(FileRemoteUrlFetcher fetcher) {
    FileRemoteUrlFetcherMembersInjector.injectLoadMetadataUseCase(fetcher, new FileUrlMetadataLoader(getFileDownloadLinkUseCase(), metadataManagerProvider.get()));
  }

  @Override
  public void inject(FileRemoteUrlFetcher2 fetcher) {
    fetcher.context = provideAppContextProvider.get();
    fetcher.getDownloadLinkUseCase = getFileDownloadLinkUseCase();
  }

  @Override
  public void inject(MetadataFetcher fetcher) {
    MetadataFetcherInjector.injectFragmentContainer(fetcher, metadataManagerProvider.get());
  }

  // A TIFF attachment's first page for Glide (SyncAppGlideModule's TiffThumbnailImage loader).
  @Override
  public void inject(unnamed.ProposalBitmapFetcher fetcher) {
    unnamed.ProposalBitmapFetcherInjector.injectContext(fetcher, provideAppContextProvider.get());
  }

  @Override
  public void inject(ai.sync.calls.file.feature.list.view.FileListItemView view) {
    view.setImageHelper(mediaPreviewDispatcher());
    view.setSizeFormatter(new FileSizeFormatter());
  }

  @Override
  public void inject(ai.sync.calls.file.feature.contactdetails.view.FileListItemView view) {
    view.setImageHelper(mediaPreviewDispatcher());
    view.setSizeFormatter(new FileSizeFormatter());
  }

  @Override
  public void inject(ai.sync.calls.file.feature.suggestion.view.SuggestionFileListItemView view) {
    view.setImageHelper(mediaPreviewDispatcher());
    view.setSizeFormatter(new FileSizeFormatter());
  }

  @Override
  public void inject(ai.sync.calls.file.feature.search.view.SearchFileListItemView view) {
    view.setImageHelper(mediaPreviewDispatcher());
    view.setSizeFormatter(new FileSizeFormatter());
  }

  @Override
  public void inject(ai.sync.calls.file.feature.issues.view.FileIssueListItemView view) {
    view.setImageHelper(mediaPreviewDispatcher());
    view.setSizeFormatter(new FileSizeFormatter());
  }

  private MediaPreviewDispatcher mediaPreviewDispatcher() {
    Context context = provideAppContextProvider.get();
    return MediaPreviewDispatcherFactory.newInstance(context, getFileDownloadLinkUseCase(), () -> new ThumbnailImageLoader(context), () -> new FileImageLoader(context), () -> new ThumbnailLoader(context), () -> new PdfThumbnailLoader(context), () -> new PreviewImageLoader(context), () -> new GlideImageLoader(context));
  }

  FilePreviewController filePreviewController() {
    return new FilePreviewController(provideAppContextProvider.get(), metadataManagerProvider.get(), new FileDownloadManager(messageRemoteSourceProvider.get(), fileManager2Provider.get(), getFileDownloadLinkUseCase()), new OpenWithUseCase(provideAppContextProvider.get()), fileManager2Provider.get(), analyticsTrackerProvider.get());
  }

  private GetFileDownloadLinkUseCase getFileDownloadLinkUseCase() {
    return new GetFileDownloadLinkUseCase(provideAppContextProvider.get(), fileApiProvider.get(), provideUserSettingsProvider.get(), provideFileDownloadLinkDaoProvider.get(), new FileDownloadLinkFactory(), workspacePrefsProvider.get());
  }

  @Override
  public void inject(IntegrityCheckWorker worker) {
    worker.userSettings = provideUserSettingsProvider.get();
    worker.integrityCheckUseCase = contactIntegrityCheckerProvider.get();
  }

  @Override
  public void inject(DownLoadSettingsWorker worker) {
    worker.syncSettingsUseCase = settingsSyncUseCaseProvider.get();
  }

  @Override
  public void inject(UploadSettingsWorker worker) {
    worker.syncSettingsUseCase = settingsSyncUseCaseProvider.get();
  }

  @Override
  public void inject(OnClickBroadcastReceiver receiver) {
    receiver.notificationsUseCase = workspaceDataSyncProvider.get();
    receiver.syncUseCase = syncUseCaseProvider.get();
  }

  @Override
  public void inject(ZendeskHelper.SendRateUsFeedbackWorker worker) {
    worker.zendeskHelper = zendeskHelperProvider.get();
  }

  @Override
  public void inject(SubscriptionLimitsView view) {
    view.logoutUseCase = logoutUseCaseProvider.get();
    view.workspaceStateManager = permissionsStoreProvider.get();
    view.subscriptionStateManager = subscriptionBillingProvider.get();
    view.zendeskHelper = zendeskHelperProvider.get();
  }

  @Override
  public void inject(SearchToolbarView view) {
    view.promoWebStateHandler = promoStateHandlerProvider.get();
  }

  @Override
  public void inject(GiveCallLogPermissionView view) {
    view.setPermission(contactsPermissionHelperProvider.get());
  }

  @Override
  public void inject(GiveContactsPermissionActivityListItemView view) {
    view.setPermission(contactsPermissionHelperProvider.get());
  }

  @Override
  public void inject(GiveContactsPermissionListItemView view) {
    view.setPermission(contactsPermissionHelperProvider.get());
  }

  @Override
  public void inject(GiveContactsPermissionView view) {
    view.setPermission(contactsPermissionHelperProvider.get());
  }

  @Override
  public void inject(GiveNotificationsPermissionView view) {
    view.setPermission(contactsPermissionHelperProvider.get());
  }

  private App injectApp(App instance) {
    instance.deps = appDependenciesProvider.get();
    return instance;
  }

  private static final class Builder implements AppComponent.AppComponentBuilder {
    private ProvidersModule providersModule;

    @Override
    public Builder appModule(ProvidersModule appModule) {
      this.providersModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(providersModule, ProvidersModule.class);
      return new DaggerAppComponent(providersModule);
    }
  }

  private static final class ScopedComponentImpl implements Stateful {
    private final DaggerAppComponent appComponent;

    private final AlternateComponentImpl stateStore;

    ScopedComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
      this.stateStore = new AlternateComponentImpl(appComponent);
    }

    @Override
    public AppDisposable getStateStore() {
      return stateStore;
    }

    @Override
    public void initialize(App app) {
      appComponent.injectApp(app);
    }
  }

  private static final class AlternateComponentImpl implements AppDisposable {
    private final DaggerAppComponent appComponent;

    AlternateComponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void initialize(App app) {
      appComponent.injectApp(app);
    }
  }

  /**
   * The deps that App reads: each accessor returns the component's single instance.
   */
  private static final class AppDependenciesImpl extends AppDependencies {
    private final DaggerAppComponent appComponent;

    private final Lazy<Storage> storage;

    private final Lazy<TokenStore> resourceProvider;

    private final Lazy<Startable> startupTracker;

    private final Lazy<CallStateRegistrar> callMonitor;

    private final Lazy<CallStateRegistrar> phoneStateListener;

    private final Lazy<Startable> callLogSync;

    private final Lazy<Startable> widgetUpdater;

    private final Lazy<Startable> taskSync;

    private final Lazy<Startable> noteSync;

    private final Lazy<Startable> reminderSync;

    private final Lazy<Startable> tagSync;

    private final Lazy<StartupChecks> startupChecks;

    AppDependenciesImpl(final DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
      this.storage = DoubleCheck.lazy((Provider<Storage>) () -> StorageProvider.INSTANCE.createStorage(appComponent.provideAppContextProvider.get()));
      this.resourceProvider = DoubleCheck.lazy((Provider<TokenStore>) () -> new SdkConfigStore(appComponent.provideAppContextProvider.get()));
      this.startupTracker = DoubleCheck.lazy((Provider<Startable>) () -> appComponent.providersModule.provideStartupTracker(appComponent.appStatsCounterProvider.get()));
      this.callMonitor = DoubleCheck.lazy((Provider<CallStateRegistrar>) () -> appComponent.providersModule.provideCallMonitor(appComponent.provideAppContextProvider.get(), appComponent.syncUseCaseProvider.get()));
      this.phoneStateListener = DoubleCheck.lazy((Provider<CallStateRegistrar>) () -> appComponent.providersModule.providePhoneStateListener(appComponent.simStateMonitorProvider.get(), appComponent.syncUseCaseProvider.get()));
      this.callLogSync = DoubleCheck.lazy((Provider<Startable>) () -> appComponent.providersModule.provideCallLogSync(appComponent.syncUseCaseProvider.get()));
      this.widgetUpdater = DoubleCheck.lazy((Provider<Startable>) () -> appComponent.providersModule.provideWidgetUpdater(appComponent.provideAppContextProvider.get()));
      this.taskSync = DoubleCheck.lazy((Provider<Startable>) () -> appComponent.providersModule.provideTaskSync(appComponent.boardColumnSyncProvider.get()));
      this.noteSync = DoubleCheck.lazy((Provider<Startable>) () -> appComponent.providersModule.provideNoteSync(appComponent.personalNoteSynchronizerProvider.get()));
      this.reminderSync = DoubleCheck.lazy((Provider<Startable>) () -> appComponent.providersModule.provideReminderSync(appComponent.taskRepositoryProvider.get(), appComponent.iReminderManagerProvider.get()));
      this.tagSync = DoubleCheck.lazy((Provider<Startable>) () -> appComponent.providersModule.provideTagSync(appComponent.tagBoardSynchronizerProvider.get()));
      this.startupChecks = DoubleCheck.lazy((Provider<StartupChecks>) () -> appComponent.providersModule.provideStartupChecks(appComponent.provideAppContextProvider.get(), appComponent.notificationFactoryProvider.get(), appComponent.errorNotifierProvider.get(), appComponent.backupSchedulerProvider.get(), appComponent.integrityCheckSchedulerProvider.get(), appComponent.provideWorkManagerProvider.get(), appComponent.syncUseCaseProvider.get()));
    }

    @Override
    public Context getContext() {
      return appComponent.provideAppContextProvider.get();
    }

    @Override
    public Storage getStorage() {
      return storage.get();
    }

    // EventPayload: the messaging SDK's device payload; the tree has no class that builds one.
    @Override
    public EventPayload getNotifier() {
      return null;
    }

    @Override
    public TokenStore getResourceProvider() {
      return resourceProvider.get();
    }

    @Override
    public UserSessionStorage getUserSettings() {
      return appComponent.provideUserSettingsProvider.get();
    }

    @Override
    public SyncManager getSyncManager() {
      return appComponent.syncManagerProvider.get();
    }

    @Override
    public ICommonResources uiConfig() {
      return appComponent.callerColorsProvider.get();
    }

    @Override
    public GlobalSyncTrigger syncTrigger() {
      return appComponent.globalSyncTriggerProvider.get();
    }

    @Override
    public UserSessionStorage syncPreferences() {
      return appComponent.provideUserSettingsProvider.get();
    }

    @Override
    public WorkspacePrefs workspaceRepository() {
      return appComponent.workspacePrefsProvider.get();
    }

    @Override
    public SyncUseCase syncUseCase() {
      return appComponent.syncUseCaseProvider.get();
    }

    @Override
    public BillingRepository subscriptionManager() {
      return appComponent.billingRepositoryProvider.get();
    }

    @Override
    public PurchaseManager billingClient() {
      return appComponent.purchaseManagerProvider.get();
    }

    @Override
    public RemoteConfigLoader remoteConfig() {
      return appComponent.remoteConfigLoaderProvider.get();
    }

    @Override
    public DeviceContactsObserver contactsCache() {
      return appComponent.deviceContactsObserverProvider.get();
    }

    @Override
    public LanguagePreferences languagePreferences() {
      return appComponent.languagePreferencesProvider.get();
    }

    @Override
    public ConfigurationChangeHandler configurationObserver() {
      return appComponent.configurationChangeHandlerProvider.get();
    }

    @Override
    public TrueTimeProvider trueTimeSync() {
      return appComponent.trueTimeProvider.get();
    }

    @Override
    public ExportContactsScheduler contactsExporter() {
      return appComponent.exportContactsSchedulerProvider.get();
    }

    @Override
    public PermissionsStore globalSyncRepository() {
      return appComponent.permissionsStoreProvider.get();
    }

    @Override
    public RestoreStateStore restoreStatus() {
      return appComponent.restoreStateStoreProvider.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Lazy<AnalyticsTracker3> appsFlyerAnalytics() {
      return DoubleCheck.lazy((Provider<AnalyticsTracker3>) (Provider) appComponent.appsFlyerAnalyticsProvider);
    }

    @Override
    public Lazy<PermissionWatcher> lazyInitializer() {
      return DoubleCheck.lazy(appComponent.permissionWatcherProvider);
    }

    @Override
    public IssueEventListener issueEventListener() {
      return appComponent.analyticsTrackerProvider.get();
    }

    @Override
    public DispatchingAndroidInjector<ListenableWorker> workerInjector() {
      return appComponent.<ListenableWorker>dispatchingAndroidInjector();
    }

    @Override
    public AndroidInjector<RxWorker> rxWorkerInjector() {
      return appComponent.<RxWorker>dispatchingAndroidInjector();
    }

    @Override
    public DispatchingAndroidInjector<Object> androidInjector() {
      return appComponent.<Object>dispatchingAndroidInjector();
    }

    @Override
    public DispatchingAndroidInjector<Dialog> dialogInjector() {
      return appComponent.<Dialog>dispatchingAndroidInjector();
    }

    @Override
    public SyncUpdatesApi getStreamApi() {
      return appComponent.syncUpdatesApiProvider.get();
    }

    @Override
    public EventTracker2 getAnalyticsTracker() {
      return appComponent.analyticsTrackerProvider.get();
    }

    @Override
    public Startable startupTracker() {
      return startupTracker.get();
    }

    @Override
    public CallStateRegistrar callMonitor() {
      return callMonitor.get();
    }

    @Override
    public NotificationController notificationController() {
      return appComponent.loginNotificationHandlerProvider.get();
    }

    @Override
    public CallStateRegistrar phoneStateListener() {
      return phoneStateListener.get();
    }

    @Override
    public RestoreManager restoreManager() {
      return appComponent.restoreStateStoreProvider.get();
    }

    @Override
    public Startable callLogSync() {
      return callLogSync.get();
    }

    @Override
    public Startable widgetUpdater() {
      return widgetUpdater.get();
    }

    @Override
    public Startable taskSync() {
      return taskSync.get();
    }

    @Override
    public Startable noteSync() {
      return noteSync.get();
    }

    @Override
    public Startable reminderSync() {
      return reminderSync.get();
    }

    @Override
    public Startable tagSync() {
      return tagSync.get();
    }

    @Override
    public StartupChecks startupChecks() {
      return startupChecks.get();
    }

    @Override
    public Lazy<DeferredInitializer> deferredInitializer() {
      return DoubleCheck.lazy((Provider<DeferredInitializer>) () -> appComponent.zendeskHelperProvider.get());
    }

    @Override
    public CollabUpgradeNotifier collabUpgradeNotifier() {
      return appComponent.collabUpgradeNotifierProvider.get();
    }
  }

  private static final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    private final DaggerAppComponent appComponent;

    MainActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MainActivity> create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(appComponent, arg0);
    }
  }

  /**
   * Fills MainActivity's (and BaseActivity's) @Inject fields. Fields whose classes wait on other
   * parts of the tree are named at the end of injectMainActivity.
   */
  private static final class MainActivitySubcomponentImpl implements AndroidInjector<MainActivity> {
    private final DaggerAppComponent appComponent;

    private final MainActivity arg0;

    private final MainActivityModule mainActivityModule = new MainActivityModule();

    // Unscoped: the ViewModelProvider keeps the one MainViewModel per activity.
    private final Provider<MainViewModel> mainViewModelProvider;

    private final Provider<ContactListView> provideMainViewModelProvider;

    private final Provider<ContactActionRouter2> activityNavigationProvider;

    MainActivitySubcomponentImpl(DaggerAppComponent appComponent, MainActivity arg0) {
      this.appComponent = appComponent;
      this.arg0 = arg0;
      this.mainViewModelProvider = () -> new MainViewModel(appComponent.provideAppContextProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.analyticsTrackerProvider.get(), appComponent.contactCallInfoLoaderProvider.get(), appComponent.contactPhoneRemoverProvider.get(), appComponent.contactLookup2Provider.get(), appComponent.contactDeleter2Provider.get(), appComponent.smsPresenterProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.simCardManagerProvider.get(), appComponent.workspaceDataSyncProvider.get(), appComponent.permissionWatcherProvider.get(), appComponent.syncUseCaseProvider.get());
      this.provideMainViewModelProvider = DoubleCheck.provider((Provider<ContactListView>) () -> mainActivityModule.provideMainViewModel(this.arg0, (Provider3<MainViewModel>) () -> mainViewModelProvider.get()));
      this.activityNavigationProvider = DoubleCheck.provider((Provider<ContactActionRouter2>) () -> new ContactActionRouter2(this.arg0, appComponent.permissionsStoreProvider.get(), appComponent.priceProposalLauncherProvider.get(), appComponent.taskLauncherProvider.get(), appComponent.noteLauncherProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.simCardManagerProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.contactsPermissionHelperProvider.get()));
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
      map.put(CallFragment.class, () -> new CallFragmentSubcomponentFactory(this));
      // Job 21: the menu's feature-request/feedback dialog (MainNavigatorImpl.showLoading).
      map.put(unnamed.FeaturesRequestDialog.class, () -> (AndroidInjector.Factory<unnamed.FeaturesRequestDialog>) fragment -> (AndroidInjector<unnamed.FeaturesRequestDialog>) dialog -> dialog.zendeskHelper = appComponent.zendeskHelperProvider.get());
      map.put(MenuFragment.class, () -> (AndroidInjector.Factory<MenuFragment>) fragment -> (AndroidInjector<MenuFragment>) this::injectMenuFragment);
      map.put(UpgradeFragment.class, () -> (AndroidInjector.Factory<UpgradeFragment>) fragment -> (AndroidInjector<UpgradeFragment>) this::injectUpgradeFragment);
      map.put(PrivacyApproveFragment.class, () -> (AndroidInjector.Factory<PrivacyApproveFragment>) fragment -> (AndroidInjector<PrivacyApproveFragment>) privacy -> {
        privacy.activityNavigation = activityNavigationProvider.get();
        privacy.userSettings = appComponent.provideUserSettingsProvider.get();
        privacy.amplitudeTracker = appComponent.analyticsTrackerProvider.get();
      });
      map.put(CongratulationsFragment.class, () -> (AndroidInjector.Factory<CongratulationsFragment>) fragment -> (AndroidInjector<CongratulationsFragment>) congratulations -> {
        congratulations.userSettings = appComponent.provideUserSettingsProvider.get();
        congratulations.mainNavigation = arg0.mainNavigation;
      });
      map.put(FeedFragment.class, () -> (AndroidInjector.Factory<FeedFragment>) fragment -> (AndroidInjector<FeedFragment>) this::injectFeedFragment);
      map.put(unnamed.TaskListFragment.class, () -> (AndroidInjector.Factory<unnamed.TaskListFragment>) fragment -> (AndroidInjector<unnamed.TaskListFragment>) this::injectTaskListFragment);
      map.put(TagListFragment.class, () -> (AndroidInjector.Factory<TagListFragment>) fragment -> (AndroidInjector<TagListFragment>) this::injectTagListFragment);
      map.put(unnamed.BoardFragment.class, () -> (AndroidInjector.Factory<unnamed.BoardFragment>) fragment -> (AndroidInjector<unnamed.BoardFragment>) this::injectBoardFragment);
      map.put(unnamed.TagBoardFragment.class, () -> (AndroidInjector.Factory<unnamed.TagBoardFragment>) fragment -> (AndroidInjector<unnamed.TagBoardFragment>) this::injectTagBoardFragment);
      map.put(unnamed.ContactListFragment.class, () -> (AndroidInjector.Factory<unnamed.ContactListFragment>) fragment -> (AndroidInjector<unnamed.ContactListFragment>) this::injectContactListFragment);
      map.put(unnamed.SimCardPickerFragment.class, () -> (AndroidInjector.Factory<unnamed.SimCardPickerFragment>) fragment -> (AndroidInjector<unnamed.SimCardPickerFragment>) this::injectSimCardPickerFragment);
      return map;
    }


    // Job 11: the calls tab's board mode (MainRouter.showBoard): the workspace's columns and cards, and BoardViewModel.
    // The PDF writer is built when a proposal PDF is made (it loads its fonts from the APK's assets when built).
    // Job 7: the Contacts tab (MainRouter.showContactList) and its model.
    // The SIM card picker (MainRouter.showPaywallIfNeeded), built through its module FragmentViewModelFactory.
    private void injectSimCardPickerFragment(unnamed.SimCardPickerFragment instance) {
      unnamed.FragmentViewModelFactory module = new unnamed.FragmentViewModelFactory();
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.viewModel = module.provideViewModel(instance, () -> new unnamed.SimCardSelectionViewModel(appComponent.simCardManagerProvider.get(),
          new unnamed.CardListBuilder(appComponent.provideAppContextProvider.get()), new unnamed.SimCardSelector(), appComponent.settingsGatewayAdapterProvider.get(), appComponent.phoneNumberHelperProvider.get()));
      instance.navigation = unnamed.SimCardPickerNavigationFactory.provide(module, instance, activityNavigationProvider.get());
      instance.rxPermissions = module.createRxPermissions(instance);
      instance.userSettings = appComponent.provideUserSettingsProvider.get();
      instance.contactActionRouter = activityNavigationProvider.get();
      instance.phoneNumberHelper = appComponent.phoneNumberHelperProvider.get();
    }

    private void injectContactListFragment(unnamed.ContactListFragment instance) {
      Context context = appComponent.provideAppContextProvider.get();
      FragmentSmsNavigator smsNavigation = new FragmentSmsNavigator(instance);
      instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.mainViewModel = provideMainViewModelProvider.get();
      instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.ContactListActionsViewModel(appComponent.contactManagerProvider.get(),
          appComponent.contactDisplayFormatterProvider.get(), appComponent.removeContactUseCaseProvider.get(), appComponent.archiveContactUseCaseProvider.get(),
          appComponent.moveContactsControllerProvider.get(), new AssignContactUseCase(appComponent.provideContactDaoProvider.get(), appComponent.analyticsTrackerProvider.get()),
          new WorkspaceMembersPresenter(appComponent.permissionsStoreProvider.get(), appComponent.teamMemberRepositoryProvider.get(), appComponent.workspacePrefsProvider.get()),
          appComponent.syncStatusManagerProvider.get(), new MultiChannelSender(appComponent.smsPresenterProvider.get(), appComponent.businessCardDelegateProvider.get()),
          appComponent.appPreferencesProvider.get()))).get(unnamed.ContactListActionsViewModel.class);
      instance.navigation = new unnamed.ContactActionsNavigator(instance, activityNavigationProvider.get(), new ArchiveSnackbarHelper(instance), smsNavigation, new BusinessCardShareNavigator(instance, smsNavigation));
      instance.mainNavigation = new DrawerOpener(arg0);
      instance.moveToListenerFragmentDelegate = new ColumnMoveHandler(appComponent.moveContactsControllerProvider.get());
      instance.phoneNumberHelper = appComponent.phoneNumberHelperProvider.get();
      instance.tagsUtils = new TagLimiter(context);
      instance.rxPermissions = new RxPermissions(instance);
      instance.multiselectMemberNavigation = new PickSeveralMemberDialogLauncher(instance.getChildFragmentManager());
      instance.sendFileDelegate = appComponent.csvImporter(instance, context);
    }

    private void injectBoardFragment(unnamed.BoardFragment instance) {
      Context context = appComponent.provideAppContextProvider.get();
      ContactActionRouter2 activityNavigation = activityNavigationProvider.get();
      FragmentSmsNavigator smsNavigation = new FragmentSmsNavigator(instance);
      ArchiveSnackbarHelper archiveSnackbar = new ArchiveSnackbarHelper(instance);
      CallListRepository callList = new CallListRepository(appComponent.workspacePrefsProvider.get(), appComponent.callRepositoryImplProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.businessCardMessageRepository2Provider.get(), appComponent.priceProposalRepositoryImplProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.simCardManagerProvider.get());
      unnamed.CollabBoardUseCase board = appComponent.collabBoardUseCaseProvider.get();
      unnamed.ContactDisplayFormatter display = appComponent.contactDisplayFormatterProvider.get();
      unnamed.ContactManager contacts = appComponent.contactManagerProvider.get();
      unnamed.PriceProposalRepositoryImpl proposals = appComponent.priceProposalRepositoryImplProvider.get();
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.mainViewModel = provideMainViewModelProvider.get();
      instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.BoardViewModel(context, board, appComponent.priceProposalInteractorProvider.get(),
          appComponent.phoneNumberHelperProvider.get(), appComponent.businessCardMessageRepository2Provider.get(), appComponent.analyticsTrackerProvider.get(), appComponent.provideUserSettingsProvider.get(),
          new unnamed.ColumnDtoMapper(context),
          new unnamed.BoardCsvExportIntentBuilder(board, new unnamed.ContactItemFactory(context, display, appComponent.localContactRepositoryProvider.get()),
              new unnamed.FileShareIntentFactory(new unnamed.CsvExporter2(context, new unnamed.CsvExporter(context)), new unnamed.CsvIntentFactory(context), new unnamed.ContactExporter(context, appComponent.phoneNumberHelperProvider.get())),
              appComponent.contactSyncMapper2Provider.get(), appComponent.customFieldRepositoryProvider.get()),
          appComponent.appPreferencesProvider.get(), appComponent.deleteCallUseCaseProvider.get(), appComponent.archiveContactUseCaseProvider.get(), appComponent.contactSyncServiceProvider.get(),
          new BoardStartupHelper(context, appComponent.callPermissionCheckerProvider.get(), appComponent.appPreferencesProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.businessCardStateProviderProvider.get(), new PrefsCounter(context, "app_preference", 1, "tutorial_launch_count"), appComponent.launchCountModule.provideLaunchCount(context), appComponent.launchCountModule.provideSecondLaunchCount(context), new CounterHandle(new PrefsCounter(context, "app_preference", 1, "free_plan_canceled_dialog_count"))),
          appComponent.callPermissionCheckerProvider.get(), contacts,
          new unnamed.ProposalShareIntentFactory(context, contacts, proposals, appComponent.phoneNumberHelperProvider.get(),
              new unnamed.ProposalPdfService(contacts, new unnamed.ReportBuilder(context, appComponent.subscriptionBillingProvider.get(), appComponent.localSettingsStoreProvider.get()),
                  (unnamed.PdfExporter) pdf -> new unnamed.PriceProposalPdfCreator(context).exportToPdf(pdf), proposals, appComponent.localSettingsStoreProvider.get())),
          proposals,
          new unnamed.ContactDeleter(board, appComponent.deleteCallUseCaseProvider.get(), appComponent.contactSyncServiceProvider.get(), proposals, appComponent.syncUseCaseProvider.get(), appComponent.archiveContactUseCaseProvider.get()),
          appComponent.syncUseCaseProvider.get(),
          new MultiChannelSender(appComponent.smsPresenterProvider.get(), appComponent.businessCardDelegateProvider.get()),
          new unnamed.CallFeedRepository(callList, new unnamed.ContactItemMapper2(appComponent.localContactRepositoryProvider.get(), display, appComponent.phoneNumberHelperProvider.get()), appComponent.permissionsStoreProvider.get()),
          new unnamed.BoardColumnProposalsUseCase(callList, appComponent.callRepositoryImplProvider.get(), new unnamed.PriceProposalMapper(appComponent.phoneNumberHelperProvider.get(), appComponent.localContactRepositoryProvider.get(), display), new unnamed.ContactSorter(new unnamed.LetterFirstComparator()), board, appComponent.workspacePrefsProvider.get()),
          new unnamed.ProposalSortRepository(appComponent.provideUserSettingsProvider.get(), board, appComponent.workspacePrefsProvider.get()),
          new unnamed.ContactMeetingCreatedDelegate(context, contacts),
          appComponent.subscriptionBillingProvider.get(),
          new unnamed.ContactBoardStateMapper(context, display, appComponent.provideUserSettingsProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.permissionsStoreProvider.get()),
          appComponent.moveContactsControllerProvider.get(), appComponent.syncLastCallsOnBoardUseCaseProvider.get(),
          new unnamed.ContactEmailSender(context, contacts, appComponent.localContactRepositoryProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.analyticsTrackerProvider.get()),
          appComponent.workspacePrefsProvider.get(),
          new CallsStateHandler(appComponent.callStateHolderProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.callLogRepositoryProvider.get(), appComponent.callRepositoryImplProvider.get(), appComponent.simCardManagerProvider.get(), appComponent.contactLookupRepositoryProvider.get()),
          appComponent.stateRelayProvider.get(), appComponent.syncManagerProvider.get(),
          new WorkspaceMembersPresenter(appComponent.permissionsStoreProvider.get(), appComponent.teamMemberRepositoryProvider.get(), appComponent.workspacePrefsProvider.get()),
          appComponent.teamMemberUseCaseProvider.get(), appComponent.permissionsStoreProvider.get(),
          new AssignContactUseCase(appComponent.provideContactDaoProvider.get(), appComponent.analyticsTrackerProvider.get()),
          new unnamed.FileUploadPresenter(context, new ai.sync.calls.file.domain.FileUseCase(context, appComponent.fileRepositoryImplProvider.get(), appComponent.contactWorkspaceCopierProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.provideUserSettingsProvider.get(), new unnamed.MediaUriResolver(context, appComponent.fileManager2Provider.get()), appComponent.workspaceDataSyncProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.analyticsTrackerProvider.get()), appComponent.provideFileUploadStatusDaoProvider.get()),
          appComponent.syncStatusManagerProvider.get(), appComponent.contactWorkspaceCopierProvider.get(), appComponent.draggingStateProvider.get(), appComponent.permissionWatcherProvider.get()))).get(unnamed.BoardViewModel.class);
      instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
      instance.tagsUtils = new TagLimiter(context);
      instance.boardTimeFormatter = new unnamed.RelativeDateFormatter2(context);
      instance.taskViewStateAdapter = new TaskViewStateAdapter();
      instance.callListRepository = callList;
      instance.navigation = new NavigationDelegate(arg0, instance, activityNavigation, new SyncAiNavigator(context, instance, activityNavigation, new RxPermissions(instance)), appComponent.phoneNumberHelperProvider.get(), archiveSnackbar, smsNavigation, new BusinessCardShareNavigator(instance, smsNavigation));
      instance.mainNavigation = new DrawerOpener(arg0);
      instance.contactDisplayUtils = display;
      instance.rxPermissions = new RxPermissions(instance);
      instance.boardColumnSort = new unnamed.ContactSorter(new unnamed.LetterFirstComparator());
      instance.boardContactActionsHandler = new unnamed.ContactActionHandler2(instance.viewModel);
      instance.sendFileDelegate = appComponent.csvImporter(instance, context);
      instance.multiselectMemberNavigation = new PickSeveralMemberDialogLauncher(instance.getChildFragmentManager());
      instance.filePickerDelegate = new unnamed.FilePickerDelegate(instance, instance.viewModel);
      instance.uploadStatusDelegate = new unnamed.FilesUploadNotifier(instance);
      instance.contactMeetingsDelegate = new unnamed.ContactMeetingCreatedDelegate(context, contacts);
      instance.promoStateHandler = appComponent.promoStateHandlerProvider.get();
    }

    // Jobs 8/11: the Tags tab in board mode (MainRouter.showTagBoard): a column per tag, with its view model.
    private void injectTagBoardFragment(unnamed.TagBoardFragment instance) {
      Context context = appComponent.provideAppContextProvider.get();
      ContactActionRouter2 activityNavigation = activityNavigationProvider.get();
      FragmentSmsNavigator smsNavigation = new FragmentSmsNavigator(instance);
      unnamed.ContactManager contacts = appComponent.contactManagerProvider.get();
      unnamed.ContactItemFactory contactItems = new unnamed.ContactItemFactory(context, appComponent.contactDisplayFormatterProvider.get(), appComponent.localContactRepositoryProvider.get());
      unnamed.CollabTagBoardUseCase tagBoard = new unnamed.CollabTagBoardUseCase(appComponent.tagBoardRepositoryProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.localContactRepositoryProvider.get(), (unnamed.Provider<WorkspacePrefs>) () -> appComponent.workspacePrefsProvider.get(), appComponent.workspaceDataSyncProvider.get());
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.mainViewModel = provideMainViewModelProvider.get();
      unnamed.TagBoardViewModel viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.TagBoardViewModel(context, appComponent.contactTagsManagerProvider.get(), tagBoard,
          appComponent.analyticsTrackerProvider.get(), appComponent.localSettingsStoreProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.provideUserSettingsProvider.get(),
          appComponent.appPreferencesProvider.get(), new UpdateSettingsUseCase(appComponent.localSettingsStoreProvider.get()),
          new MultiChannelSender(appComponent.smsPresenterProvider.get(), appComponent.businessCardDelegateProvider.get()), appComponent.moveContactsControllerProvider.get(),
          contacts, appComponent.archiveContactUseCaseProvider.get(), new unnamed.ContactMeetingCreatedDelegate(context, contacts), appComponent.subscriptionBillingProvider.get(),
          new unnamed.TagBoardPager(tagBoard, new unnamed.TagBoardConverter(contactItems, new unnamed.ContactSorter(new unnamed.LetterFirstComparator())), appComponent.deviceContactsRepositoryProvider.get(), appComponent.callRepositoryImplProvider.get()),
          new AssignContactUseCase(appComponent.provideContactDaoProvider.get(), appComponent.analyticsTrackerProvider.get()),
          new unnamed.TagContactFilter(appComponent.contactTagsManagerProvider.get(), contactItems), appComponent.syncUseCaseProvider.get(),
          new unnamed.BoardExportIntentUseCase(appComponent.contactTagsManagerProvider.get(), contactItems, new unnamed.FileShareIntentFactory(new unnamed.CsvExporter2(context, new unnamed.CsvExporter(context)), new unnamed.CsvIntentFactory(context), new unnamed.ContactExporter(context, appComponent.phoneNumberHelperProvider.get())), appComponent.customFieldRepositoryProvider.get()),
          new unnamed.AutoSaveTagPresenter(appComponent.contactTagsManagerProvider.get(), appComponent.exportContactsSchedulerProvider.get(), appComponent.analyticsTrackerProvider.get()),
          appComponent.stateRelayProvider.get(), appComponent.syncManagerProvider.get(),
          new WorkspaceMembersPresenter(appComponent.permissionsStoreProvider.get(), appComponent.teamMemberRepositoryProvider.get(), appComponent.workspacePrefsProvider.get()),
          appComponent.permissionsStoreProvider.get(), appComponent.workspacePrefsProvider.get(),
          new unnamed.FileUploadPresenter(context, new ai.sync.calls.file.domain.FileUseCase(context, appComponent.fileRepositoryImplProvider.get(), appComponent.contactWorkspaceCopierProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.provideUserSettingsProvider.get(), new unnamed.MediaUriResolver(context, appComponent.fileManager2Provider.get()), appComponent.workspaceDataSyncProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.analyticsTrackerProvider.get()), appComponent.provideFileUploadStatusDaoProvider.get()),
          appComponent.draggingStateProvider.get(), appComponent.syncStatusManagerProvider.get()))).get(unnamed.TagBoardViewModel.class);
      instance.viewModel = viewModel;
      instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
      instance.navigation = new unnamed.ContactActionRouter(arg0, instance, activityNavigation, new SyncAiNavigator(context, instance, activityNavigation, new RxPermissions(instance)), new ArchiveSnackbarHelper(instance), smsNavigation, new BusinessCardShareNavigator(instance, smsNavigation));
      instance.mainNavigation = new DrawerOpener(arg0);
      instance.tagsUtils = new TagLimiter(context);
      instance.rxPermissions = new RxPermissions(instance);
      instance.actionsHandler = new unnamed.ContactActionHandler(instance.viewModel);
      instance.sendFileDelegate = appComponent.csvImporter(instance, context);
      instance.moveToListenerFragmentDelegate = new ColumnMoveHandler(appComponent.moveContactsControllerProvider.get());
      instance.autoSaveFragmentDelegate = new unnamed.TagBoardAccountHandler(instance, instance.viewModel);
      instance.contactMeetingsDelegate = new unnamed.ContactMeetingCreatedDelegate(context, contacts);
      instance.taskViewStateAdapter = new TaskViewStateAdapter();
      instance.multiselectMemberNavigation = new PickSeveralMemberDialogLauncher(instance.getChildFragmentManager());
      instance.promoStateHandler = appComponent.promoStateHandlerProvider.get();
      instance.filePickerDelegate = new unnamed.FilePickerDelegate(instance, viewModel);
      instance.uploadStatusDelegate = new unnamed.FilesUploadNotifier(instance);
      instance.limitsRouter = new ai.sync.calls.billing.ui.SubscriptionGate(arg0, appComponent.subscriptionBillingProvider.get());
    }

    // The tags tab (MainRouter.showTagList) and its view model.
    private void injectTagListFragment(TagListFragment instance) {
      instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.mainViewModel = provideMainViewModelProvider.get();
      instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new TagListViewModel(appComponent.contactTagsManagerProvider.get(), new TagFactory(),
          new WorkspaceMembersPresenter(appComponent.permissionsStoreProvider.get(), appComponent.teamMemberRepositoryProvider.get(), appComponent.workspacePrefsProvider.get()),
          appComponent.syncStatusManagerProvider.get(), appComponent.permissionsStoreProvider.get(), appComponent.workspacePrefsProvider.get(), appComponent.analyticsTrackerProvider.get()))).get(TagListViewModel.class);
      instance.navigation = new TagDialogController(instance, activityNavigationProvider.get());
      instance.mainNavigation = new DrawerOpener(arg0);
      instance.rxPermissions = new RxPermissions(instance);
      instance.multiselectMemberNavigation = new PickSeveralMemberDialogLauncher(instance.getChildFragmentManager());
    }

    // The call log list (MainRouter.getFeedFragment), FeedMembersInjector's fields and its view model.
    // Job 9: the Tasks tab (MainRouter.showTaskList); TaskListPresenter is its BoardColumnView.
    private void injectTaskListFragment(unnamed.TaskListFragment instance) {
      Context context = appComponent.provideAppContextProvider.get();
      unnamed.TaskSortPreferences sortPreferences = new unnamed.TaskSortPreferences(context);
      unnamed.TaskListPresenter presenter = new ViewModelProvider(instance, new ViewModelFactory(() -> new unnamed.TaskListPresenter(context, appComponent.taskRepositoryProvider.get(),
          new unnamed.ContactInfoService(appComponent.contactManagerProvider.get(), appComponent.localContactRepositoryProvider.get(), appComponent.phoneNumberHelperProvider.get()),
          appComponent.analyticsTrackerProvider.get(), sortPreferences,
          new unnamed.WorkspaceMembersPresenter(appComponent.permissionsStoreProvider.get(), appComponent.teamMemberRepositoryProvider.get(), appComponent.workspacePrefsProvider.get()),
          appComponent.syncStatusManagerProvider.get()))).get(unnamed.TaskListPresenter.class);
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.mainViewModel = provideMainViewModelProvider.get();
      instance.viewModel = presenter;
      instance.adapter = new unnamed.DelegatingDiffAdapter.Builder().addAdapter(new unnamed.TaskListItem(new unnamed.TaskViewStateAdapter(), presenter, context, sortPreferences)).build();
      instance.taskNavigation = new unnamed.TaskListNavigation(instance, appComponent.taskLauncherProvider.get());
      instance.multiselectMemberNavigation = new unnamed.PickSeveralMemberDialogLauncher(instance.getChildFragmentManager());
      instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private void injectFeedFragment(FeedFragment instance) {
      Context context = appComponent.provideAppContextProvider.get();
      ContactActionRouter2 activityNavigation = activityNavigationProvider.get();
      ArchiveSnackbarHelper archiveSnackbar = new ArchiveSnackbarHelper(instance);
      FragmentSmsNavigator smsNavigation = new FragmentSmsNavigator(instance);
      BusinessCardShareNavigator businessCardNavigation = new BusinessCardShareNavigator(instance, smsNavigation);
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.mainViewModel = provideMainViewModelProvider.get();
      instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new FeedViewModel(context,
          new CallListRepository(appComponent.workspacePrefsProvider.get(), appComponent.callRepositoryImplProvider.get(), appComponent.taskLocalRepositoryProvider.get(), appComponent.businessCardMessageRepository2Provider.get(), appComponent.priceProposalRepositoryImplProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.simCardManagerProvider.get()),
          appComponent.appPreferencesProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.analyticsTrackerProvider.get(),
          new BoardStartupHelper(context, appComponent.callPermissionCheckerProvider.get(), appComponent.appPreferencesProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.businessCardStateProviderProvider.get(), new PrefsCounter(context, "app_preference", 1, "tutorial_launch_count"), appComponent.launchCountModule.provideLaunchCount(context), appComponent.launchCountModule.provideSecondLaunchCount(context), new CounterHandle(new PrefsCounter(context, "app_preference", 1, "free_plan_canceled_dialog_count"))),
          appComponent.provideUserSettingsProvider.get(), appComponent.contactManagerProvider.get(), appComponent.archiveContactUseCaseProvider.get(),
          new MultiChannelSender(appComponent.smsPresenterProvider.get(), appComponent.businessCardDelegateProvider.get()), appComponent.moveContactsControllerProvider.get(), appComponent.syncLastCallsOnBoardUseCaseProvider.get(),
          new AssignContactUseCase(appComponent.provideContactDaoProvider.get(), appComponent.analyticsTrackerProvider.get()), appComponent.permissionWatcherProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.syncUseCaseProvider.get(), appComponent.syncStatusManagerProvider.get(),
          new CallsStateHandler(appComponent.callStateHolderProvider.get(), appComponent.phoneNumberHelperProvider.get(), appComponent.callLogRepositoryProvider.get(), appComponent.callRepositoryImplProvider.get(), appComponent.simCardManagerProvider.get(), appComponent.contactLookupRepositoryProvider.get()),
          appComponent.stateRelayProvider.get()))).get(FeedViewModel.class);
      instance.activityNavigation = activityNavigation;
      instance.feedNavigation = new ContactNavigator2(arg0, instance, activityNavigation, archiveSnackbar, smsNavigation, businessCardNavigation);
      instance.boardNavigation = new NavigationDelegate(arg0, instance, activityNavigation, new SyncAiNavigator(context, instance, activityNavigation, new RxPermissions(instance)), appComponent.phoneNumberHelperProvider.get(), archiveSnackbar, smsNavigation, businessCardNavigation);
      instance.mainNavigation = new DrawerOpener(arg0);
      instance.fragmentNavigation = new DialogLauncher(arg0);
      instance.tagsUtils = new TagLimiter(context);
      instance.sinceTimeHelper = new RelativeDateFormatter(context);
      instance.taskViewStateAdapter = new TaskViewStateAdapter();
      instance.moveToListenerFragmentDelegate = new ColumnMoveHandler(appComponent.moveContactsControllerProvider.get());
      instance.rxPermissions = new RxPermissions(instance);
    }

    // The collab upgrade screen (MainRouter.showUpgradeScreen on a first launch).
    private void injectUpgradeFragment(UpgradeFragment instance) {
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new UpgradeViewModel(appComponent.provideAppContextProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.upgradeStateHolderProvider.get()))).get(UpgradeViewModel.class);
      instance.userSettings = appComponent.provideUserSettingsProvider.get();
      instance.mainNavigation = arg0.mainNavigation;
      instance.workspaceStateManager = appComponent.permissionsStoreProvider.get();
      instance.collabUpgradeNotification = appComponent.collabUpgradeNotifierProvider.get();
    }

    // MenuFragment is attached by MainActivity on every start.
    private void injectMenuFragment(MenuFragment instance) {
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.viewModel = new ViewModelProvider(instance, new ViewModelFactory(() -> new BusinessCardViewModel(appComponent.provideAppContextProvider.get(), appComponent.userProfileProviderProvider.get(), appComponent.provideUserSettingsProvider.get(), appComponent.appPreferencesProvider.get(), appComponent.logoutUseCaseProvider.get(), appComponent.businessCardStateProviderProvider.get(), appComponent.workspaceUseCaseProvider.get(), appComponent.callPermissionCheckerProvider.get(), appComponent.subscriptionBillingProvider.get(), appComponent.permissionsStoreProvider.get()))).get(BusinessCardViewModel.class);
      instance.activityNavigation = activityNavigationProvider.get();
      instance.navigation = new MainNavigatorImpl(instance, appComponent.provideAppContextProvider.get(), new SyncAiNavigator(appComponent.provideAppContextProvider.get(), instance, activityNavigationProvider.get(), new RxPermissions(instance)), activityNavigationProvider.get(), appComponent.analyticsTrackerProvider.get());
      instance.userSettings = appComponent.provideUserSettingsProvider.get();
      instance.zendeskHelper = appComponent.zendeskHelperProvider.get();
      instance.analyticsTracker = appComponent.analyticsTrackerProvider.get();
      instance.subscriptionStateManager = appComponent.subscriptionBillingProvider.get();
      instance.dataDogTracker = new AnalyticsLogger4();
      instance.purchaseSubscriptionRouter = new PurchaseNavigator(arg0);
      instance.purchasesManager = appComponent.billingRepositoryProvider.get();
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      instance.androidInjector = DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
      instance.flowLogger = appComponent.providersModule.bindFragmentAttacher(appComponent.analyticsTrackerProvider.get());
      instance.forceUpdateManager = appComponent.provideFeatureToggleProvider.get();
      instance.userSettings = appComponent.provideUserSettingsProvider.get();
      instance.appSettingsRepository = new AppPreferences(appComponent.provideAppContextProvider.get());
      instance.analyticsTracker = appComponent.providersModule.bindEventTracker(appComponent.analyticsTrackerProvider.get());
      instance.uxCamTracker = new UxCamAnalytics(appComponent.provideUserSettingsProvider.get(), appComponent.permissionsStoreProvider.get(), appComponent.workspacePrefsProvider.get());
      instance.backupManager = new BackupScheduler(appComponent.provideWorkManagerProvider.get());
      instance.purchasesManager = appComponent.billingRepositoryProvider.get();
      instance.googleAuth = new GoogleSignInManager(arg0, instance.analyticsTracker, appComponent.debugPurchasesSettingsProvider.get());
      instance.shareHandler = new ShareBusinessCardHandler(appComponent.provideUserSettingsProvider.get(), appComponent.provideGsonProvider.get());
      instance.workspaceManager = appComponent.workspacePrefsProvider.get();
      instance.syncUseCase = appComponent.syncUseCaseProvider.get();
      instance.integrityCheckManager = new IntegrityCheckScheduler(appComponent.provideWorkManagerProvider.get());
      instance.statePrefs = appComponent.provideStateSharedPreferencesProvider.get();
      instance.activityNavigation = activityNavigationProvider.get();
      instance.taskUseCase = appComponent.taskRepositoryProvider.get();
      instance.mainNavigation = mainActivityModule.provideMainScreenRouter(arg0, arg0, activityNavigationProvider.get(), new PrefsCounter(appComponent.provideAppContextProvider.get(), "app_preference", 1, "tutorial_launch_count"), appComponent.launchCountModule.provideLaunchCount(appComponent.provideAppContextProvider.get()), appComponent.launchCountModule.provideSecondLaunchCount(appComponent.provideAppContextProvider.get()), appComponent.taskLauncherProvider.get());
      instance.rateUsUseCase = appComponent.ratingPromptPolicyProvider.get();
      instance.googleAuthUseCase = appComponent.emailSignInUseCaseProvider.get();
      instance.permissionHelper = appComponent.localSettingsStoreProvider.get();
      return instance;
    }
  }

  private static final class CallFragmentSubcomponentFactory implements AndroidInjector.Factory<CallFragment> {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    CallFragmentSubcomponentFactory(MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public AndroidInjector<CallFragment> create(CallFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CallFragmentSubcomponentImpl(mainActivitySubcomponentImpl);
    }
  }

  private static final class CallFragmentSubcomponentImpl implements AndroidInjector<CallFragment> {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    CallFragmentSubcomponentImpl(MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public void inject(CallFragment arg0) {
      arg0.viewModel = mainActivitySubcomponentImpl.provideMainViewModelProvider.get();
    }
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAppComponent appComponent;

    private final int id;

    SwitchingProvider(DaggerAppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // ai.sync.calls.App
        return (T) appComponent.providersModule.provideApp();

        case 1: // android.content.Context
        return (T) appComponent.providersModule.provideAppContext();

        case 2: // android.app.Application
        return (T) appComponent.providersModule.provideApplication();

        case 3: // com.google.gson.Gson
        return (T) appComponent.providersModule.provideGson();

        case 4: // android.content.SharedPreferences
        return (T) appComponent.providersModule.provideDefaultSharedPreferences(appComponent.provideAppContextProvider.get());

        case 5: // android.content.SharedPreferences (state_prefs)
        return (T) appComponent.providersModule.provideStateSharedPreferences(appComponent.provideAppContextProvider.get());

        case 6: // unnamed.PrefsCache
        return (T) appComponent.providersModule.providePrefsCache(appComponent.provideAppContextProvider.get());

        case 7: // androidx.work.WorkManager
        return (T) appComponent.providersModule.provideWorkManager();

        case 8: // unnamed.UserSessionStorage
        return (T) appComponent.providersModule.provideUserSettings(appComponent.provideAppProvider.get(), appComponent.provideGsonProvider.get(), new GsonJsonCodec(appComponent.provideGsonProvider.get()), new AnalyticsLogger4());

        case 9: // unnamed.WorkspacePrefs
        return (T) new WorkspacePrefs(appComponent.providePrefsCacheProvider.get());

        case 10: // unnamed.GlobalSyncTrigger
        return (T) new GlobalSyncTrigger(appComponent.provideAppContextProvider.get(), appComponent.provideUserSettingsProvider.get());

        case 11: // unnamed.SyncUseCase
        return (T) new SyncUseCase(appComponent.globalSyncTriggerProvider.get(), appComponent.provideUserSettingsProvider.get());

        case 12: // unnamed.CallerColorsProvider
        return (T) new CallerColorsProvider(appComponent.provideAppContextProvider.get());

        case 13: // unnamed.LanguagePreferences
        return (T) new LanguagePreferences(appComponent.provideAppContextProvider.get());

        case 14: // unnamed.RemoteConfigLoader
        return (T) new RemoteConfigLoader();

        case 15: // unnamed.ConfigurationChangeHandler
        return (T) new ConfigurationChangeHandler(new LocaleProvider(appComponent.provideAppContextProvider.get()), new LayoutDirectionProvider(appComponent.provideAppContextProvider.get()));

        case 16: // unnamed.TrueTimeProvider
        return (T) new TrueTimeProvider();

        case 17: // ai.sync.calls.calls.sync.RestoreStateStore
        return (T) new RestoreStateStore(appComponent.provideAppContextProvider.get());

        case 18: // unnamed.AppsFlyerAnalytics
        return (T) new AppsFlyerAnalytics(appComponent.provideAppContextProvider.get(), appComponent.provideAppProvider.get());

        case 19: // unnamed.AnalyticsTracker
        return (T) new AnalyticsTracker(Arrays.<AnalyticsTracker3>asList(appComponent.appsFlyerAnalyticsProvider.get()));

        case 20: // unnamed.FeatureToggle
        return (T) appComponent.providersModule.provideFeatureToggle();

        case 21: // unnamed.DebugPurchasesSettings
        return (T) new DebugPurchasesSettings(appComponent.providePrefsCacheProvider.get(), appComponent.provideAppContextProvider.get());

        case 22: // unnamed.PurchaseManager
        return (T) new PurchaseManager(appComponent.provideAppContextProvider.get(), appComponent.provideApplicationProvider.get());

        case 23: // MainActivitySubcomponentFactory
        return (T) new MainActivitySubcomponentFactory(appComponent);

        case 24: // unnamed.AppDependencies
        return (T) new AppDependenciesImpl(appComponent);

        default: throw new AssertionError(id);
      }
    }
  }
}
