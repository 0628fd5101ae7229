/*
 * Builds AppInitializer objects from 27 separately supplied dependencies. The constructor, or
 * create, stores one DependencyProvider per dependency and calls none of them. Each get() call
 * asks every provider for its value, in the order of newInstance's parameters, and passes the
 * results straight to a new AppInitializer. newInstance lets callers that already hold all the
 * objects skip the providers. Nothing is cached here: the AppInitializer is new on every get(),
 * and whether its dependencies are shared between calls depends only on what each provider
 * returns.
 */
package unnamed;

import ai.sync.calls.assistant.AssistantSettings;
import ai.sync.calls.menu.settings.domain.SettingsInteractor;

import android.content.Context;

/**
 * Exposes its product through ObjectFactory.get. Its only state is the final provider fields, so
 * one factory can serve any number of get() calls.
 */
public final class AppInitializer_Factory implements ObjectFactory<AppInitializer> {
    /**
     * There is one provider per AppInitializer constructor argument. The fields are public and
     * final, set once by the constructor and never reassigned.
     */
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<ThemeManager> themeManagerProvider;
    public final DependencyProvider<LanguageManager> languageManagerProvider;
    public final DependencyProvider<LicenseChecker> licenseCheckerProvider;
    public final DependencyProvider<LoginManager> loginManagerProvider;
    public final DependencyProvider<StartupTracker> startupTrackerProvider;
    public final DependencyProvider<LocaleStore> localeStoreProvider;
    public final DependencyProvider<InstallReferrerTracker> installReferrerTrackerProvider;
    public final DependencyProvider<SessionTracker> sessionTrackerProvider;
    public final DependencyProvider<InAppReviewManager> inAppReviewManagerProvider;
    /**
     * AssistantSettings and SettingsInteractor come from the imported ai.sync.calls packages. The
     * other dependency types are used without imports, so they resolve from this package.
     */
    public final DependencyProvider<AssistantSettings> assistantSettingsProvider;
    public final DependencyProvider<AuthStateStore> authStateStoreProvider;
    public final DependencyProvider<NotificationHelper> notificationHelperProvider;
    public final DependencyProvider<PushTokenRegistrar> pushTokenRegistrarProvider;
    public final DependencyProvider<IncomingCallHandler> incomingCallHandlerProvider;
    public final DependencyProvider<UserRepository> userRepositoryProvider;
    public final DependencyProvider<InstallTracker> installTrackerProvider;
    public final DependencyProvider<AttributionTracker> attributionTrackerProvider;
    public final DependencyProvider<SettingsInteractor> settingsInteractorProvider;
    public final DependencyProvider<MigrationRunner> migrationRunnerProvider;
    public final DependencyProvider<AppLifecycleObserver> appLifecycleObserverProvider;
    public final DependencyProvider<ContactsObserver> contactsObserverProvider;
    public final DependencyProvider<TimeSource> timeSourceProvider;
    public final DependencyProvider<AuthRepository> authRepositoryProvider;
    public final DependencyProvider<RemoteConfig> remoteConfigProvider;
    public final DependencyProvider<UserProfileStore> userProfileStoreProvider;
    public final DependencyProvider<CallerIdManager> callerIdManagerProvider;

    /**
     * Stores the providers without calling them, so no dependency is produced until get(). A null
     * provider is accepted here and only throws NullPointerException when get() dereferences it.
     */
    public AppInitializer_Factory(DependencyProvider<Context> contextProvider, DependencyProvider<ThemeManager> themeManagerProvider,
            DependencyProvider<LanguageManager> languageManagerProvider, DependencyProvider<LicenseChecker> licenseCheckerProvider,
            DependencyProvider<LoginManager> loginManagerProvider, DependencyProvider<StartupTracker> startupTrackerProvider,
            DependencyProvider<LocaleStore> localeStoreProvider, DependencyProvider<InstallReferrerTracker> installReferrerTrackerProvider,
            DependencyProvider<SessionTracker> sessionTrackerProvider, DependencyProvider<InAppReviewManager> inAppReviewManagerProvider,
            DependencyProvider<AssistantSettings> assistantSettingsProvider, DependencyProvider<AuthStateStore> authStateStoreProvider,
            DependencyProvider<NotificationHelper> notificationHelperProvider, DependencyProvider<PushTokenRegistrar> pushTokenRegistrarProvider,
            DependencyProvider<IncomingCallHandler> incomingCallHandlerProvider, DependencyProvider<UserRepository> userRepositoryProvider,
            DependencyProvider<InstallTracker> installTrackerProvider, DependencyProvider<AttributionTracker> attributionTrackerProvider,
            DependencyProvider<SettingsInteractor> settingsInteractorProvider, DependencyProvider<MigrationRunner> migrationRunnerProvider,
            DependencyProvider<AppLifecycleObserver> appLifecycleObserverProvider, DependencyProvider<ContactsObserver> contactsObserverProvider,
            DependencyProvider<TimeSource> timeSourceProvider, DependencyProvider<AuthRepository> authRepositoryProvider,
            DependencyProvider<RemoteConfig> remoteConfigProvider, DependencyProvider<UserProfileStore> userProfileStoreProvider,
            DependencyProvider<CallerIdManager> callerIdManagerProvider) {
        // The assignments mirror the parameter list one to one. Adding a dependency means adding a
        // field, a parameter here and in create, a parameter to newInstance, and a provider call
        // in get(), all in the same position.
        this.contextProvider = contextProvider;
        this.themeManagerProvider = themeManagerProvider;
        this.languageManagerProvider = languageManagerProvider;
        this.licenseCheckerProvider = licenseCheckerProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.startupTrackerProvider = startupTrackerProvider;
        this.localeStoreProvider = localeStoreProvider;
        this.installReferrerTrackerProvider = installReferrerTrackerProvider;
        this.sessionTrackerProvider = sessionTrackerProvider;
        this.inAppReviewManagerProvider = inAppReviewManagerProvider;
        this.assistantSettingsProvider = assistantSettingsProvider;
        this.authStateStoreProvider = authStateStoreProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.pushTokenRegistrarProvider = pushTokenRegistrarProvider;
        this.incomingCallHandlerProvider = incomingCallHandlerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.installTrackerProvider = installTrackerProvider;
        this.attributionTrackerProvider = attributionTrackerProvider;
        this.settingsInteractorProvider = settingsInteractorProvider;
        this.migrationRunnerProvider = migrationRunnerProvider;
        this.appLifecycleObserverProvider = appLifecycleObserverProvider;
        this.contactsObserverProvider = contactsObserverProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.userProfileStoreProvider = userProfileStoreProvider;
        this.callerIdManagerProvider = callerIdManagerProvider;
    }

    /**
     * A static entry point that only forwards to the constructor. Its arguments must stay in
     * constructor order. Every provider has a distinct generic type, so the compiler rejects a
     * swapped pair.
     */
    public static AppInitializer_Factory create(DependencyProvider<Context> contextProvider, DependencyProvider<ThemeManager> themeManagerProvider,
            DependencyProvider<LanguageManager> languageManagerProvider, DependencyProvider<LicenseChecker> licenseCheckerProvider,
            DependencyProvider<LoginManager> loginManagerProvider, DependencyProvider<StartupTracker> startupTrackerProvider,
            DependencyProvider<LocaleStore> localeStoreProvider, DependencyProvider<InstallReferrerTracker> installReferrerTrackerProvider,
            DependencyProvider<SessionTracker> sessionTrackerProvider, DependencyProvider<InAppReviewManager> inAppReviewManagerProvider,
            DependencyProvider<AssistantSettings> assistantSettingsProvider, DependencyProvider<AuthStateStore> authStateStoreProvider,
            DependencyProvider<NotificationHelper> notificationHelperProvider, DependencyProvider<PushTokenRegistrar> pushTokenRegistrarProvider,
            DependencyProvider<IncomingCallHandler> incomingCallHandlerProvider, DependencyProvider<UserRepository> userRepositoryProvider,
            DependencyProvider<InstallTracker> installTrackerProvider, DependencyProvider<AttributionTracker> attributionTrackerProvider,
            DependencyProvider<SettingsInteractor> settingsInteractorProvider, DependencyProvider<MigrationRunner> migrationRunnerProvider,
            DependencyProvider<AppLifecycleObserver> appLifecycleObserverProvider, DependencyProvider<ContactsObserver> contactsObserverProvider,
            DependencyProvider<TimeSource> timeSourceProvider, DependencyProvider<AuthRepository> authRepositoryProvider,
            DependencyProvider<RemoteConfig> remoteConfigProvider, DependencyProvider<UserProfileStore> userProfileStoreProvider,
            DependencyProvider<CallerIdManager> callerIdManagerProvider) {
        return new AppInitializer_Factory(contextProvider, themeManagerProvider, languageManagerProvider, licenseCheckerProvider,
                loginManagerProvider, startupTrackerProvider, localeStoreProvider, installReferrerTrackerProvider,
                sessionTrackerProvider, inAppReviewManagerProvider, assistantSettingsProvider, authStateStoreProvider,
                notificationHelperProvider, pushTokenRegistrarProvider, incomingCallHandlerProvider, userRepositoryProvider,
                installTrackerProvider, attributionTrackerProvider, settingsInteractorProvider, migrationRunnerProvider,
                appLifecycleObserverProvider, contactsObserverProvider, timeSourceProvider, authRepositoryProvider,
                remoteConfigProvider, userProfileStoreProvider, callerIdManagerProvider);
    }

    /**
     * Direct construction for callers that already have every dependency. Each argument goes
     * unchanged to the AppInitializer constructor in the same position, so no provider is
     * involved.
     */
    public static AppInitializer newInstance(Context context, ThemeManager themeManager, LanguageManager languageManager,
            LicenseChecker licenseChecker, LoginManager loginManager, StartupTracker startupTracker, LocaleStore localeStore,
            InstallReferrerTracker installReferrerTracker, SessionTracker sessionTracker, InAppReviewManager inAppReviewManager,
            AssistantSettings assistantSettings, AuthStateStore authStateStore, NotificationHelper notificationHelper,
            PushTokenRegistrar pushTokenRegistrar, IncomingCallHandler incomingCallHandler, UserRepository userRepository,
            InstallTracker installTracker, AttributionTracker attributionTracker, SettingsInteractor settingsInteractor,
            MigrationRunner migrationRunner, AppLifecycleObserver appLifecycleObserver, ContactsObserver contactsObserver,
            TimeSource timeSource, AuthRepository authRepository, RemoteConfig remoteConfig, UserProfileStore userProfileStore,
            CallerIdManager callerIdManager) {
        // The argument order here must match AppInitializer's constructor, and get() relies on it
        // through newInstance's parameter list.
        return new AppInitializer(context, themeManager, languageManager, licenseChecker, loginManager, startupTracker,
                localeStore, installReferrerTracker, sessionTracker, inAppReviewManager, assistantSettings, authStateStore,
                notificationHelper, pushTokenRegistrar, incomingCallHandler, userRepository, installTracker,
                attributionTracker, settingsInteractor, migrationRunner, appLifecycleObserver, contactsObserver, timeSource,
                authRepository, remoteConfig, userProfileStore, callerIdManager);
    }

    /**
     * Java evaluates method arguments left to right, so the providers are asked once each per
     * call, from contextProvider through callerIdManagerProvider. If any provider throws, the
     * exception propagates and no AppInitializer is built.
     */
    @Override
    public AppInitializer get() {
        return newInstance(contextProvider.get(), themeManagerProvider.get(), languageManagerProvider.get(),
                licenseCheckerProvider.get(), loginManagerProvider.get(), startupTrackerProvider.get(),
                localeStoreProvider.get(), installReferrerTrackerProvider.get(), sessionTrackerProvider.get(),
                inAppReviewManagerProvider.get(), assistantSettingsProvider.get(), authStateStoreProvider.get(),
                notificationHelperProvider.get(), pushTokenRegistrarProvider.get(), incomingCallHandlerProvider.get(),
                userRepositoryProvider.get(), installTrackerProvider.get(), attributionTrackerProvider.get(),
                settingsInteractorProvider.get(), migrationRunnerProvider.get(), appLifecycleObserverProvider.get(),
                contactsObserverProvider.get(), timeSourceProvider.get(), authRepositoryProvider.get(),
                remoteConfigProvider.get(), userProfileStoreProvider.get(), callerIdManagerProvider.get());
    }
}
