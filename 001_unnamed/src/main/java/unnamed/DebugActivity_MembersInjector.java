/*
 * Injects 35 dependencies into a DebugActivity by direct field assignment, with one static method
 * per field. DebugActivity lives in another package, so every target field must be public for
 * these assignments to compile. Each method writes one distinct field and reads nothing, so the
 * calls may run in any order. A repeated call overwrites the earlier value, and a null argument is
 * stored as given because nothing checks it.
 */
package unnamed;

import ai.sync.calls.activity.debug.DebugActivity;
import ai.sync.calls.assistant.AssistantRepository;
import ai.sync.calls.import_csv.CsvImporter;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;

import android.content.SharedPreferences;

import androidx.work.WorkManager;

/**
 * Declared as a MemberInjector for DebugActivity, yet all of its methods are static and it has no
 * fields.
 */
public final class DebugActivity_MembersInjector implements MemberInjector<DebugActivity> {
    /**
     * This is the pattern every method below follows: one parameter, stored unchanged into the
     * field of the same name on the given activity.
     */
    public static void injectSessionStore(DebugActivity activity, SessionStore sessionStore) {
        activity.sessionStore = sessionStore;
    }

    public static void injectSubscriptionManager(DebugActivity activity, SubscriptionManager subscriptionManager) {
        activity.subscriptionManager = subscriptionManager;
    }

    public static void injectSyncScheduler(DebugActivity activity, SyncScheduler syncScheduler) {
        activity.syncScheduler = syncScheduler;
    }

    public static void injectNotificationHelper(DebugActivity activity, NotificationHelper notificationHelper) {
        activity.notificationHelper = notificationHelper;
    }

    /**
     * The androidx WorkManager arrives as an ordinary argument, so the caller decides which
     * instance the activity holds.
     */
    public static void injectWorkManager(DebugActivity activity, WorkManager workManager) {
        activity.workManager = workManager;
    }

    public static void injectTagRepository(DebugActivity activity, TagRepository tagRepository) {
        activity.tagRepository = tagRepository;
    }

    public static void injectTaskRepository(DebugActivity activity, TaskRepository taskRepository) {
        activity.taskRepository = taskRepository;
    }

    public static void injectWorkspaceRepository(DebugActivity activity, WorkspaceRepository workspaceRepository) {
        activity.workspaceRepository = workspaceRepository;
    }

    public static void injectWorkspaceUseCase(DebugActivity activity, WorkspaceUseCase workspaceUseCase) {
        activity.workspaceUseCase = workspaceUseCase;
    }

    public static void injectAnalyticsTracker(DebugActivity activity, AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    public static void injectAppStateTracker(DebugActivity activity, AppStateTracker appStateTracker) {
        activity.appStateTracker = appStateTracker;
    }

    public static void injectCallLogRepository(DebugActivity activity, CallLogRepository callLogRepository) {
        activity.callLogRepository = callLogRepository;
    }

    public static void injectDebugSettings(DebugActivity activity, DebugSettings debugSettings) {
        activity.debugSettings = debugSettings;
    }

    public static void injectDeviceInfoProvider(DebugActivity activity, DeviceInfoProvider deviceInfoProvider) {
        activity.deviceInfoProvider = deviceInfoProvider;
    }

    public static void injectDeviceIdProvider(DebugActivity activity, DeviceIdProvider deviceIdProvider) {
        activity.deviceIdProvider = deviceIdProvider;
    }

    public static void injectDeviceTokenStore(DebugActivity activity, DeviceTokenStore deviceTokenStore) {
        activity.deviceTokenStore = deviceTokenStore;
    }

    public static void injectImageLoader(DebugActivity activity, ImageLoader imageLoader) {
        activity.imageLoader = imageLoader;
    }

    public static void injectFeatureFlags(DebugActivity activity, FeatureFlags featureFlags) {
        activity.featureFlags = featureFlags;
    }

    /**
     * RemoteConfig, NotificationHelper and UserRepository are also supplied to
     * AppInitializer_Factory. Whether both receive the same objects depends entirely on what each
     * caller passes.
     */
    public static void injectRemoteConfig(DebugActivity activity, RemoteConfig remoteConfig) {
        activity.remoteConfig = remoteConfig;
    }

    public static void injectFileLogger(DebugActivity activity, FileLogger fileLogger) {
        activity.fileLogger = fileLogger;
    }

    public static void injectLocationProvider(DebugActivity activity, LocationProvider locationProvider) {
        activity.locationProvider = locationProvider;
    }

    public static void injectLogsUploader(DebugActivity activity, LogsUploader logsUploader) {
        activity.logsUploader = logsUploader;
    }

    public static void injectMessagingService(DebugActivity activity, MessagingService messagingService) {
        activity.messagingService = messagingService;
    }

    public static void injectNetworkMonitor(DebugActivity activity, NetworkMonitor networkMonitor) {
        activity.networkMonitor = networkMonitor;
    }

    public static void injectOnboardingStore(DebugActivity activity, OnboardingStore onboardingStore) {
        activity.onboardingStore = onboardingStore;
    }

    /**
     * The activity gets a NotificationChannelManager here and a NotificationHelper through
     * injectNotificationHelper as two separate fields, each set independently.
     */
    public static void injectNotificationChannelManager(DebugActivity activity, NotificationChannelManager notificationChannelManager) {
        activity.notificationChannelManager = notificationChannelManager;
    }

    public static void injectContactsSyncManager(DebugActivity activity, ContactsSyncManager contactsSyncManager) {
        activity.contactsSyncManager = contactsSyncManager;
    }

    public static void injectPermissionChecker(DebugActivity activity, PermissionChecker permissionChecker) {
        activity.permissionChecker = permissionChecker;
    }

    public static void injectPurchaseManager(DebugActivity activity, PurchaseManager purchaseManager) {
        activity.purchaseManager = purchaseManager;
    }

    public static void injectUserRepository(DebugActivity activity, UserRepository userRepository) {
        activity.userRepository = userRepository;
    }

    /**
     * The SharedPreferences argument lands in a field named preferences. The caller decides which
     * preferences file that is.
     */
    public static void injectPreferences(DebugActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }

    public static void injectReminderScheduler(DebugActivity activity, ReminderScheduler reminderScheduler) {
        activity.reminderScheduler = reminderScheduler;
    }

    public static void injectHelpCenter(DebugActivity activity, HelpCenter helpCenter) {
        activity.helpCenter = helpCenter;
    }

    /**
     * CsvImporter and AssistantRepository, like the workspace types, come from the ai.sync.calls
     * packages imported above rather than from this package.
     */
    public static void injectCsvImporter(DebugActivity activity, CsvImporter csvImporter) {
        activity.csvImporter = csvImporter;
    }

    public static void injectAssistantRepository(DebugActivity activity, AssistantRepository assistantRepository) {
        activity.assistantRepository = assistantRepository;
    }
}
