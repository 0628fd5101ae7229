/*
 * Sends analytics events and user properties to Amplitude through a client created lazily on first
 * use. dispatchEvent drops names in the companion's skip list and logs the rest with their JSON
 * parameters. triggerSync pushes into a relay. If the session is syncing, the relay waits for the
 * first non-empty workspace id list, then zips paid status with task count and sends one Identify.
 * A new trigger disposes any run still pending, because the relay is mapped with
 * switchMapCompletable.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.Logging.AppLogger
import ai.sync.calls.billing.SubscriptionBilling
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate

class AnalyticsTracker4(
    val application: App,
    private val userSettings: UserSessionStorage,
    private val billingManager: Provider3<SubscriptionBilling>,
    private val taskRepository: TaskLocalRepository,
    private val workspaceStateManager: PermissionsStore,
    private val checkPermissionUseCase: CallPermissionChecker
) : AnalyticsTracker3,
    EventTracker {

    companion object {

        // Events with these names are not sent to Amplitude
        private val trackedEventNames = listOf(
            "SCREEN_SHOWN",
            "SYNC_STARTED",
            "SYNC_FINISHED_SUCCESS",
            "SYNC_SCHEDULED",
            "SYNC_FINISHED_ERROR",
        )

        /**
         * Initializes the shared Amplitude singleton with the application and key, turns on
         * foreground tracking, then returns that same singleton.
         */
        private fun createAmplitude(tracker: AnalyticsTracker4): AmplitudeClient {
            Amplitude.getInstance().initialize(
                tracker.application,
                AnalyticsKeys.amplitudeApiKey()
            ).enableForegroundTracking(tracker.application)

            return Amplitude.getInstance()
        }
    }

    /**
     * Lazy, so the client is only initialized when amplitude is first read, not when the tracker
     * is constructed.
     */
    private val amplitudeLazy = lazy { createAmplitude(this) }

    override fun trackEvent(event: String) {
        // The qualified super call selects AnalyticsTracker3's implementation of this method.
        super<AnalyticsTracker3>.trackEvent(event)
    }

    override fun trackEventParams(event: String, params: Map<String, String>?) {
        super<AnalyticsTracker3>.trackEventParams(event, params)
    }

    fun trackProductView(productId: String) {
        // append adds productId to the "products" user property instead of replacing its value.
        val productsIdentify = Identify().append("products", productId)

        amplitude.identify(productsIdentify)
    }

    override fun dispatchEvent(event: TrackEvent2) {
        // A skipped event is neither sent nor written to AppLogger.
        if (trackedEventNames.contains(event.name)) {
            return
        }
        val eventParams = event.toJson()
        amplitude.logEvent(event.name, eventParams)

        AppLogger.log(
            "Analytics",
            "track Amplitude Event $event $eventParams"
        )
    }

    fun flushEvents() {
        amplitude.uploadEvents()
    }

    /**
     * Every read goes through amplitudeLazy, so the first access from any method creates the
     * client.
     */
    private val amplitude: AmplitudeClient
        get() = amplitudeLazy.value

    private fun buildIdentifyCompletable(): Completable {
        // The property read starts only after delayedCompletable(1000) completes. The zipped
        // Single's Unit result is discarded by ignoreElement.
        val identifyCompletable = delayedCompletable(1000)
            .andThen(
                Single.zip(
                    billingManager.get().isPaidUser().firstOrError(),
                    taskRepository.countTasks(),
                    BiFunction<Boolean, Int, Unit> { isPaidUser, taskCount ->
                        AppLogger.log(
                            "Test1",
                            "User Property isPaidUser=$isPaidUser " +
                                    "taskCount=${taskCount} " +
                                    "tagCount=TODO " +
                                    "isMoveBoardItem=${userSettings.isRegistered}"
                        )
                        val email = userSettings.profile?.email

                        // Properties are sent only for a non-blank email, which is also passed to
                        // setUserId as the user key.
                        if (email != null && !email.isBlank()) {
                            // Missing profile names are sent as the literal text "null", while a
                            // null plan code or role is passed to set as is.
                            val userProperties = Identify()
                                .set(
                                    "full_name",
                                    userSettings.profile?.fullName ?: "null"
                                )
                                .set("email", email)
                                .set("is_paid", isPaidUser)
                                .set("Plan_type", billingManager.get().subscription?.planType?.code)
                                .set("Role", workspaceStateManager.getMyRole()?.value)
                                .set("task_count", taskCount)
                                .set("use_board", userSettings.isRegistered)
                                .set(
                                    "Tags_View", when (userSettings.theme) {
                                        ThemeMode.LIST -> "Tags list view"
                                        ThemeMode.BOARD -> "Tags board view"
                                    }
                                )

                            val workspaces = workspaceStateManager.getWorkspaceIds()
                            // Example: no workspace ids gives null and account_type is left unset;
                            // one id gives "Individual"; three ids give "Collaboration".
                            val accountType = when (workspaces.count()) {
                                0 -> null
                                1 -> "Individual"
                                else -> "Collaboration"
                            }

                            AppLogger.log(
                                "AmplitudeTracker",
                                "workspacesIds count: ${workspaces.count()} :: accountType : $accountType"
                            )

                            if (accountType != null) {
                                userProperties.set("account_type", accountType)
                            }

                            // The email becomes the user id before identify, so the properties
                            // attach to that user.
                            amplitude.setUserId(email)
                            AppLogger.log(
                                "AmplitudeTracker",
                                "$email :: identify::${userProperties.getUserPropertiesOperations()}"
                            )
                            amplitude.identify(userProperties)
                        }
                    }
                )
            )
            .ignoreElement()

        return identifyCompletable
    }

    /**
     * Empty id lists are filtered out, and take(1) completes on the first non-empty list, letting
     * identify run only once workspaces exist.
     */
    private fun buildWorkspacesCompletable() = workspaceStateManager.observeWorkspaceIds()
        .filter(NonEmptyListPredicate)
        .take(1)
        .ignoreElements()

    /**
     * The subscription is made in the initializer and is never disposed here, so it lasts as long
     * as the tracker. isSyncing is read on each trigger, not once.
     */
    private val syncSubject = PublishRelay.create<Unit>().apply {
        switchMapCompletable {
            if (userSettings.isSyncing) {
                // onErrorComplete turns an inner failure into completion, so one failed run does
                // not terminate the outer chain and later triggers still work.
                buildWorkspacesCompletable().andThen(buildIdentifyCompletable()).subscribeOnIo().onErrorComplete()
            } else {
                Completable.complete()
            }
        }.subscribeCompletableComplete { }
    }

    fun triggerSync() {
        syncSubject.accept(Unit)
    }

    private object NonEmptyListPredicate : Predicate<List<String>> {
        override fun test(list: List<String>): Boolean = list.isNotEmpty()
    }
}
