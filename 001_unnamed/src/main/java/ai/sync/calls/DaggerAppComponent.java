package ai.sync.calls;

import ai.sync.calls.businesscard.feature.share.ShareBusinessCardHandler;
import ai.sync.calls.calls.sync.RestoreStateStore;
import ai.sync.calls.main.CallFragment;
import ai.sync.calls.main.MainActivity;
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

/**
 * AppComponent as Dagger generates it (fastInit form: one SwitchingProvider per binding), written by
 * hand because the tree has no annotation processing. Every binding is created once, on first use,
 * through ProvidersModule or the class's constructor. Initialising an App fills its deps with
 * [AppDependenciesImpl], which hands out these objects; the scoped and alternate components share
 * the same bindings.
 */
public final class DaggerAppComponent implements AppComponent {
  private final ProvidersModule providersModule;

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

  // Built from the classes the app's start reaches next; each waits on the classes named beside it.
  // BillingRepository: PurchasesManager (PurchasesGateway through RetrofitServiceFactory, PurchasesMapper)
  private Provider<BillingRepository> billingRepositoryProvider;

  // DeviceContactsObserver: CheckPermissionUseCase, DeviceContactRepository
  private Provider<DeviceContactsObserver> deviceContactsObserverProvider;

  // ExportContactsScheduler: TagBoardRepository, ExportContactsToPhoneBookUseCase
  private Provider<ExportContactsScheduler> exportContactsSchedulerProvider;

  // PermissionsStore: TeamMemberUseCase, stream.workspace.data.WorkspaceRepository
  private Provider<PermissionsStore> permissionsStoreProvider;

  // SyncManager: ServerUpdatesSyncUseCase, ClientChangesSyncUseCase, ClearUserDataRepositoryImpl,
  // CheckOrderUseCase, TeamMemberRestorer, LogoutErrorHandler
  private Provider<SyncManager> syncManagerProvider;

  // PermissionWatcher: CallPermissionChecker, ContactImporter, SyncLastCallsOnBoardUseCase, SyncStatusManager
  private Provider<PermissionWatcher> permissionWatcherProvider;

  private Provider<MainActivitySubcomponentFactory> mainActivitySubcomponentFactoryProvider;

  private Provider<AppDependencies> appDependenciesProvider;

  private DaggerAppComponent(ProvidersModule providersModuleParam) {
    this.providersModule = providersModuleParam;
    initialize(providersModuleParam);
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

  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return Collections.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>singletonMap(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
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

    AppDependenciesImpl(final DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
      this.storage = DoubleCheck.lazy((Provider<Storage>) () -> StorageProvider.INSTANCE.createStorage(appComponent.provideAppContextProvider.get()));
      this.resourceProvider = DoubleCheck.lazy((Provider<TokenStore>) () -> new SdkConfigStore(appComponent.provideAppContextProvider.get()));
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

    // MainViewModel: ContactCallInfoLoader, ContactPhoneRemover, ContactLookup2, ContactDeleter2,
    // SmsPresenter, PhoneNumberHelper, SimCardManager, WorkspaceDataSync, PermissionWatcher
    private Provider<MainViewModel> mainViewModelProvider;

    private final Provider<ContactListView> provideMainViewModelProvider;

    MainActivitySubcomponentImpl(DaggerAppComponent appComponent, MainActivity arg0) {
      this.appComponent = appComponent;
      this.arg0 = arg0;
      this.provideMainViewModelProvider = DoubleCheck.provider((Provider<ContactListView>) () -> mainActivityModule.provideMainViewModel(this.arg0, (Provider3<MainViewModel>) () -> mainViewModelProvider.get()));
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new java.util.LinkedHashMap<>(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf());
      map.put(CallFragment.class, () -> new CallFragmentSubcomponentFactory(this));
      return map;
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
      // Waiting on other parts: activityNavigation (ContactActionRouter2), taskUseCase (TaskRepository),
      // mainNavigation (MainActivityModule.provideMainScreenRouter), rateUsUseCase (RatingPromptPolicy:
      // AppStatsCounter), googleAuthUseCase (EmailSignInUseCase), permissionHelper (CardsHost:
      // LocalSettingsStore).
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
