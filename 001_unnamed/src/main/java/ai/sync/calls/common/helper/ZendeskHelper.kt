/*
 * Connects the app to the Zendesk support SDK. It initialises the SDK, opens the request-list and
 * new-request screens, sets an anonymous identity, and attaches a custom field holding a
 * plain-text dump of device, app and account details. Rate-us feedback takes its own path:
 * enqueueFeedbackWork schedules a unique job that needs a network connection, the worker injects
 * this helper and wraps sendFeedbackRequest in a Single, and RequestCallback completes that Single
 * when the SDK answers. Every outcome, a thrown exception included, ends as a worker Result that
 * carries the feedback text, never as a Single error.
 */
package ai.sync.calls.common.helper

import ai.sync.calls.App
import ai.sync.calls.billing.SubscriptionBilling

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import androidx.work.workDataOf

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import unnamed.AndroidUtils
import unnamed.AppEventType
import unnamed.DeferredInitializer
import com.zendesk.service.ErrorResponse
import unnamed.LogCategory
import unnamed.Logger
import unnamed.PermissionsStore
import com.zendesk.logger.Logger as SdkLogger
import com.zendesk.service.ZendeskCallback
import unnamed.UserSessionStorage
import unnamed.ZendeskKeys
import unnamed.locale
import unnamed.toLowerCaseEnglish
import unnamed.withClearTaskFlags

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.ProviderStore
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.Support
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestConfiguration
import zendesk.support.requestlist.RequestListActivity

/**
 * Pattern for the install and update dates in the metadata dump: the date, a comma, 24-hour time
 * and a zone abbreviation.
 */
private const val ZENDESK_DATE_FORMAT = "yyyy-MM-dd, HH:mm:ss zzz"

/**
 * The constructor context is used for metadata built inside openRequestList and
 * sendFeedbackRequest, while the method parameters supply the context for launching screens.
 */
class ZendeskHelper(
    private val application: Application,
    private val context: Context,
    private val workManager: WorkManager,
    private val workspaceStateManager: PermissionsStore,
    private val userSettings: UserSessionStorage,
    private val subscriptionStateManager: SubscriptionBilling
) : DeferredInitializer {

    /**
     * Zendesk.INSTANCE is only read on first use, so building the helper does not touch the SDK
     * singleton.
     */
    private val zendeskLazy = lazy { Zendesk.INSTANCE }

    private val zendesk: Zendesk
        get() = zendeskLazy.value

    /**
     * The default locale is captured once here, so a later change of default locale does not
     * change how the dates are formatted.
     */
    private var dateFormat = SimpleDateFormat(ZENDESK_DATE_FORMAT, Locale.getDefault())

    init {
        // SDK logging is switched off as soon as the helper exists, which is before initZendesk
        // runs.
        SdkLogger.setLoggable(false)
    }

    // App runs the support SDK's set-up among its deferred start-up work.
    override fun run() = initZendesk()

    /**
     * Logs the configured keys, then initialises the core SDK and after it the Support layer,
     * which receives that initialised core instance.
     */
    fun initZendesk() {
        Logger.log(LogCategory.ZENDESK, ::setupZendeskMessage)
        Logger.log(LogCategory.ZENDESK, ::urlLabel)
        Logger.log(LogCategory.ZENDESK, ::applicationIdLabel)
        Logger.log(LogCategory.ZENDESK, ::oauthClientIdLabel)
        Logger.log(LogCategory.ZENDESK, ::ticketFormLabel)
        Logger.log(LogCategory.ZENDESK, ::metadataFieldLabel)
        val zendesk = zendesk
        zendesk.init(
            application,
            ZendeskKeys.url(),
            ZendeskKeys.applicationId(),
            ZendeskKeys.oauthClientId()
        )
        // sendFeedbackRequest later reads its request provider from this Support instance.
        Support.INSTANCE.init(zendesk)
    }

    /**
     * Inside the builder scope, the custom fields use the helper's context and the intent uses the
     * caller's context. A caller that is not an Activity gets the intent passed through
     * withClearTaskFlags before it starts.
     */
    fun openRequestList(context: Context) {
        with(RequestConfiguration.Builder()) {
            withTicketForm(ZendeskKeys.supportTicketForm(), buildCustomFields(this@ZendeskHelper.context))
            val config = RequestListActivity.builder()
                .intent(context, config())
            if (context is Activity) {
                context.startActivity(config)
            } else {
                context.startActivity(config.withClearTaskFlags())
            }
        }
    }

    /**
     * Unlike openRequestList, the caller's context is used both for the metadata field and for
     * showing the screen.
     */
    fun openNewRequest(context: Context) {
        RequestActivity.builder()
            .withTicketForm(ZendeskKeys.supportTicketForm(), buildCustomFields(context))
            .show(context)
    }

    /**
     * The email identifier is always set. An empty userName leaves the name identifier out.
     */
    fun setAnonymousIdentity(email: String, userName: String) {
        val builder = AnonymousIdentity.Builder().withEmailIdentifier(email)
        if (userName.isNotEmpty()) builder.withNameIdentifier(userName)
        val identity = builder.build()
        zendesk.setIdentity(identity)
    }

    // zendesk custom fields
    fun buildCustomFields(context: Context): List<CustomField> {
        // The list always holds exactly one field, keyed by androidMetadataField, whose value is
        // the text from buildDeviceInfo.
        val fields = mutableListOf<CustomField>()
        fields.add(
            CustomField(
                ZendeskKeys.androidMetadataField(),
                buildDeviceInfo(context)
            )
        )
        return fields
    }

    /**
     * Collects package, build, locale, workspace and subscription values and logs each one. It
     * then joins them into "key : value" lines, for example "deviceBrand : X" followed by a
     * newline and "deviceManufacturer : Y".
     */
    fun buildDeviceInfo(context: Context): String {
        Logger.log(LogCategory.ZENDESK, ::prepareParamsMessage)
        val packageInfo = AndroidUtils.getPackageInfo(context)
        val updateTime = Date(packageInfo.lastUpdateTime)
        val installTime = Date(packageInfo.firstInstallTime)

        // longVersionCode exists from API 28 (P). Older devices fall back to the int versionCode.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toString()
        }

        // A workspace without multiple members counts as individual.
        val isIndividual = !workspaceStateManager.hasMultipleMembers()
        val systemLocale = Locale.getDefault()
        val appLocale = context.locale()

        Logger.log(LogCategory.ZENDESK, { systemLocaleLabel(systemLocale) })
        Logger.log(LogCategory.ZENDESK, { settingsLocaleLabel(appLocale) })

        val fullName = userSettings.profile?.fullName

        val premiumStatus = subscriptionStateManager.status.toString()
        val teammatesNumber = workspaceStateManager.getMemberCount()

        val subscription = subscriptionStateManager.subscription
        // Null when there is no subscription or no plan type. Otherwise it is the enum name in
        // lower case.
        val plantType = subscription?.planType?.name?.toLowerCaseEnglish()

        // Null when there is no plan. True when the plan maps to a Google subscription other than
        // NONE.
        val isPlayStore = subscription?.planType?.let { it.toGoogleSubscription() != AppEventType.NONE }
        // purchaseType gets only if plantType is present
        val purchaseType = plantType?.let {
            // Example: a plan is present but maps to NONE, so isPlayStore is false and the
            // purchase type is "Bluesnap".
            if (isPlayStore == true) "Google Play" else "Bluesnap"
        }

        Logger.log(LogCategory.ZENDESK, { isIndividualLabel(isIndividual) })
        Logger.log(LogCategory.ZENDESK, { fullNameLabel(fullName) })
        Logger.log(LogCategory.ZENDESK, { premiumStatusLabel(premiumStatus) })
        Logger.log(LogCategory.ZENDESK, { membersCountLabel(teammatesNumber) })
        Logger.log(LogCategory.ZENDESK, { purchaseTypeLabel(purchaseType) })
        Logger.log(LogCategory.ZENDESK, { planTypeLabel(plantType) })

        // mapOf keeps insertion order, so the dump lists entries in exactly this order. Null
        // values such as a missing fullName print as "null", while planType and purchaseType print
        // "none" instead.
        val deviceInfoMap = mapOf(
            "androidOsVersion" to Build.VERSION.SDK_INT.toString() + " (" + Build.VERSION.RELEASE +
                    ")",
            "deviceBrand" to Build.BRAND,
            "deviceManufacturer" to Build.MANUFACTURER,
            "deviceName" to Build.DEVICE,
            "deviceProductName" to Build.PRODUCT,
            "deviceModel" to Build.MODEL,
            "appVersionCode" to versionCode,
            "appVersionName" to packageInfo.versionName,
            "dateOfLastAppUpdate" to dateFormat.format(updateTime),
            "dateOfFirstInstallation" to dateFormat.format(installTime),
            "premiumStatus" to premiumStatus,
            "isIndividual" to isIndividual,
            "fullName" to fullName,
            "systemLocale" to systemLocale.toString() + ":" + systemLocale.displayCountry + ":" + systemLocale.displayName,
            "settingsLocale" to appLocale.toString() + ":" + appLocale.displayCountry + ":" + appLocale.displayName,
            "planType" to (plantType ?: "none"),
            "purchaseType" to (purchaseType ?: "none"),
            "teammatesNumber" to teammatesNumber
        )

        return buildString {
            deviceInfoMap.asIterable().forEach {
                // A newline goes only before the second and later entries, so the text has no
                // leading or trailing newline.
                if (isNotEmpty()) append("\n")
                append(it.key)
                append(" : ")
                append(it.value)
            }
        }
    }

    // send rate us feedback
    fun enqueueFeedbackWork(feedback: String) {
        // The job runs only once the device has a connected network.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequestBuilder<SendRateUsFeedbackWorker>()
            .addTag(SendRateUsFeedbackWorker.tag)
            .setInputData(workDataOf(KEY_FEEDBACK to feedback))
            .setConstraints(constraints)
            .build()
        // With REPLACE, an unfinished feedback job under the same tag is cancelled and this
        // request takes its place.
        workManager
            .beginUniqueWork(
                SendRateUsFeedbackWorker.tag,
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
    }

    /**
     * The Single completes through the emitter, either from RequestCallback or from the catch
     * block in sendFeedbackRequest.
     */
    private fun createFeedbackSingle(feedback: String): Single<ListenableWorker.Result> =
        Single.create<ListenableWorker.Result> { emitter ->
            sendFeedbackRequest(
                feedback,
                emitter
            )
        }

    /**
     * Any exception while building the request, including the !! lookups that find a null
     * provider, is caught and turned into a failure Result. The Single therefore never errors.
     */
    private fun sendFeedbackRequest(feedback: String, emitter: SingleEmitter<ListenableWorker.Result>) {
        try {
            val callback = RequestCallback(emitter, feedback)
            val request = CreateRequest()
            // Every rate-us ticket gets this fixed subject, and the feedback text becomes the
            // description.
            request.setSubject("Rate App feedback")
            request.setDescription(feedback)
            request.setCustomFields(buildCustomFields(context))
            val providerStore: ProviderStore = Support.INSTANCE.provider()!!
            val requestProvider: RequestProvider = providerStore.requestProvider()!!
            requestProvider.createRequest(request, callback)
        } catch (e: Exception) {
            Logger.log(LogCategory.ZENDESK, { sendFailureMessage(e) })
            val output = workDataOf(KEY_FEEDBACK to feedback)
            emitter.onSuccess(ListenableWorker.Result.failure(output))
        }
    }

    /**
     * Both callbacks report through emitter.onSuccess. A failed request is delivered as a failure
     * Result value, not as an error.
     */
    class RequestCallback(
        private val emitter: SingleEmitter<ListenableWorker.Result>,
        private val feedback: String
    ) : ZendeskCallback<Request>() {

        override fun onSuccess(createRequest: Request) {
            Logger.log(LogCategory.ZENDESK, { successMessage(createRequest) })
            val output = workDataOf(KEY_FEEDBACK to feedback)
            emitter.onSuccess(ListenableWorker.Result.success(output))
        }

        override fun onError(errorResponse: ErrorResponse) {
            // Logging problems are swallowed so the emitter is always completed.
            try {
                val reason = errorResponse.reason
                Logger.log(LogCategory.ZENDESK, { errorMessage(errorResponse) })
                Logger.log(LogCategory.ZENDESK, { reasonMessage(reason) })
                Logger.log(LogCategory.ZENDESK, { bodyMessage(errorResponse) })
            } catch (ignored: Exception) {
            }
            // The feedback text goes back as output data on failure too, under the same key as the
            // input.
            val output = workDataOf(KEY_FEEDBACK to feedback)
            emitter.onSuccess(ListenableWorker.Result.failure(output))
        }

        companion object {
            fun successMessage(createRequest: Request) =
                "send zendesk Feedback onSuccess $createRequest"

            fun errorMessage(errorResponse: ErrorResponse) =
                "send zendesk Feedback onError $errorResponse"

            fun reasonMessage(reason: String) = "reason $reason"

            fun bodyMessage(errorResponse: ErrorResponse) = "body ${errorResponse.responseBody}"
        }
    }

    class SendRateUsFeedbackWorker(context: Context, workerParams: WorkerParameters) :
        RxWorker(context, workerParams) {

        @Inject
        lateinit var zendeskHelper: ZendeskHelper

        /**
         * The injection must come before zendeskHelper is read, or the lateinit access throws.
         * When the input has no feedback string, a placeholder text is sent instead.
         */
        override fun createWork(): Single<ListenableWorker.Result> {
            App.component.inject(this)
            val helper = zendeskHelper
            val feedback = inputData.getString(KEY_FEEDBACK) ?: "error: empty feedback"
            return helper
                .createFeedbackSingle(feedback)
                .doOnSuccess(ResultLogger)
        }

        /**
         * Only logs the Result. The value passes on to WorkManager unchanged.
         */
        private object ResultLogger : Consumer<ListenableWorker.Result> {
            override fun accept(result: ListenableWorker.Result) {
                Logger.log(LogCategory.ZENDESK, { resultMessage(result) })
            }

            private fun resultMessage(result: ListenableWorker.Result) =
                "on send feedback from worker success $result"
        }

        companion object {
            /**
             * Serves both as the job tag and as the unique-work name in enqueueFeedbackWork, so
             * the REPLACE policy applies across all feedback jobs.
             */
            val tag: String = SendRateUsFeedbackWorker::class.java.simpleName
        }
    }

    private companion object {
        /**
         * The same key carries the feedback in the worker's input data and in every output Result.
         */
        const val KEY_FEEDBACK = "key_feedback"

        fun setupZendeskMessage() = "Setup zendesk"
        fun prepareParamsMessage() = "prepareParams"
        fun urlLabel() = "url " + ZendeskKeys.url()
        fun applicationIdLabel() = "zendesk_application_id " + ZendeskKeys.applicationId()
        fun oauthClientIdLabel() = "zendesk_oauth_client_id " + ZendeskKeys.oauthClientId()
        fun ticketFormLabel() = "zendesk keys.SUPPORT_TICKET_FORM " + ZendeskKeys.supportTicketForm()
        fun metadataFieldLabel() = "zendesk Keys.ANDROID_METADATA_FIELD " + ZendeskKeys.androidMetadataField()
        fun membersCountLabel(membersCount: Int) = "membersCount $membersCount"
        fun isIndividualLabel(isIndividual: Boolean) = "isIndividual $isIndividual"
        fun premiumStatusLabel(premiumStatus: String) = "premiumStatus $premiumStatus"
        fun fullNameLabel(fullName: String?) = "fullName $fullName"
        fun systemLocaleLabel(locale: Locale) =
            "systemLocale  $locale:${locale.displayCountry}:${locale.displayName}"

        fun settingsLocaleLabel(locale: Locale) =
            "settingsLocale  $locale:${locale.displayCountry}:${locale.displayName}"

        fun planTypeLabel(planTypeLabel: String?) = "planType $planTypeLabel"
        fun purchaseTypeLabel(purchaseTypeLabel: String?) = "purchaseType $purchaseTypeLabel"
        fun sendFailureMessage(e: Exception) = "try send zendesk Feedback $e"
    }
}
