package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.stream.workspace.data.web.StreamResponseDeserializer
import android.content.Context
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor

class RetrofitServiceFactory {

    /**
     * Interceptors run in the order added. The telemetry ones see each request first and each
     * response last, and HttpLogInterceptor is innermost of these, nearest the network.
     */
    fun createDefaultClient(debugSettings: DebugPurchasesSettings, logoutInterceptor: LogoutInterceptor, forceUpdateManager: FeatureToggle, context: Context): OkHttpClient {
        return OkHttpClient.Builder().run {
            // Either telemetry factory may return null, and that interceptor is then skipped
            // rather than added.
            HttpTelemetry.instance.createDebugInterceptor(debugSettings)?.let { addInterceptor(it) }
            HttpTelemetry.instance.createInterceptor()?.let { addInterceptor(it) }
            addInterceptor(PassthroughInterceptor.interceptor)
            addInterceptor(RequestInterceptor())
            addInterceptor(ForceUpdateInterceptor(forceUpdateManager))
            addInterceptor(logoutInterceptor)
            addInterceptor(HttpLogInterceptor(context))
            // callTimeout spans the whole call. A 25 s connect, 20 s write and 20 s read each stay
            // under 30 s but total 65 s, so the call is cancelled at 60 s.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            callTimeout(60, TimeUnit.SECONDS)
            build()
        }
    }

    /**
     * This has the same interceptor chain as createDefaultClient. Only the timeouts differ, each
     * ten times longer.
     */
    fun createLongTimeoutClient(debugSettings: DebugPurchasesSettings, logoutInterceptor: LogoutInterceptor, forceUpdateManager: FeatureToggle, context: Context): OkHttpClient {
        return OkHttpClient.Builder().run {
            HttpTelemetry.instance.createDebugInterceptor(debugSettings)?.let { addInterceptor(it) }
            HttpTelemetry.instance.createInterceptor()?.let { addInterceptor(it) }
            addInterceptor(PassthroughInterceptor.interceptor)
            addInterceptor(RequestInterceptor())
            addInterceptor(ForceUpdateInterceptor(forceUpdateManager))
            addInterceptor(logoutInterceptor)
            addInterceptor(HttpLogInterceptor(context))
            connectTimeout(300, TimeUnit.SECONDS)
            readTimeout(300, TimeUnit.SECONDS)
            writeTimeout(300, TimeUnit.SECONDS)
            // The call is still cut at 600 s in total, even when no single 300 s phase expires.
            callTimeout(600, TimeUnit.SECONDS)
            build()
        }
    }

    /**
     * BrotliInterceptor is added first, so it wraps every interceptor below. Those interceptors
     * see the request before it adds an Accept-Encoding and the response before it is decoded.
     */
    fun createBrotliClient(debugSettings: DebugPurchasesSettings, logoutInterceptor: LogoutInterceptor, forceUpdateManager: FeatureToggle, context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .run {
                HttpTelemetry.instance.createDebugInterceptor(debugSettings)?.let { addInterceptor(it) }
                HttpTelemetry.instance.createInterceptor()?.let { addInterceptor(it) }
                addInterceptor(PassthroughInterceptor.interceptor)
                addInterceptor(RequestInterceptor())
                addInterceptor(ForceUpdateInterceptor(forceUpdateManager))
                addInterceptor(logoutInterceptor)
                addInterceptor(HttpLogInterceptor(context))
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                callTimeout(60, TimeUnit.SECONDS)
                build()
            }
    }

    // Shared builder setup; each method adds its own converter factory.
    private fun retrofitBase() = hnd.b()
        .a(zqd.d())

    /**
     * The three v1 builders are configured identically, and each call builds a separate instance.
     */
    fun createRetrofitV1Plain(client: OkHttpClient): hnd =
        retrofitBase()
            .g(client)
            .b(ez7.f())
            .c("https://api.service.example/api/v1/")
            .e()

    fun createRetrofitV1(client: OkHttpClient): hnd =
        retrofitBase()
            .g(client)
            .b(ez7.f())
            .c("https://api.service.example/api/v1/")
            .e()

    fun createRetrofitV1Secondary(client: OkHttpClient): hnd =
        retrofitBase()
            .g(client)
            .b(ez7.f())
            .c("https://api.service.example/api/v1/")
            .e()

    /**
     * Gson here hands every StreamItemDc to StreamResponseDeserializer. The v2 and v3 builders
     * share this setup and differ only in base URL.
     */
    fun createRetrofitV2(client: OkHttpClient): hnd =
        retrofitBase()
            .g(client)
            .b(ez7.g(GsonBuilder().registerTypeAdapter(StreamItemDc::class.java, StreamResponseDeserializer()).create()))
            .c("https://api.service.example/api/v2/")
            .e()

    fun createRetrofitV3(client: OkHttpClient): hnd =
        retrofitBase()
            .g(client)
            .b(ez7.g(GsonBuilder().registerTypeAdapter(StreamItemDc::class.java, StreamResponseDeserializer()).create()))
            .c("https://api.service.example/api/v3/")
            .e()

    /**
     * Gson omits null fields by default, but this instance writes them as explicit JSON nulls
     * against the v1 base URL.
     */
    fun createRetrofitSerializingNulls(client: OkHttpClient): hnd =
        retrofitBase()
            .g(client)
            .b(ez7.g(GsonBuilder().serializeNulls().create()))
            .c("https://api.service.example/api/v1/")
            .e()

    /**
     * On the device, localhost is the device itself, so both local builders reach only a server
     * running there. They are configured identically.
     */
    fun createLocalRetrofit(client: OkHttpClient): hnd =
        retrofitBase()
            .g(client)
            .b(ez7.f())
            .c("http://localhost/")
            .e()

    fun createLocalRetrofitDebug(client: OkHttpClient): hnd =
        retrofitBase()
            .g(client)
            .b(ez7.f())
            .c("http://localhost/")
            .e()

    /**
     * This client carries only ForceUpdateInterceptor and sets no timeouts, so OkHttp's 10 s
     * defaults apply. Its requests skip telemetry, logout handling and logging.
     */
    fun createImageLoader(context: Context, forceUpdateManager: FeatureToggle) =
        OkHttpClient.Builder()
            .addInterceptor(ForceUpdateInterceptor(forceUpdateManager))
            .build()
            .run {
                gj6.a(context)
                    .c(true)
                    .d(4)
                    .b(true)
                    .h(500)
                    .e(NetworkType2.ALL)
                    .f(OkHttpFileDownloader(this, FileDownloader2.a.PARALLEL))
                    .g("amazon_files")
                    .a()
            }
            .let { ConfigStore.create(it) }


    /**
     * Each service binds to whichever instance the caller passes, so base URL and JSON settings
     * are chosen at the call site.
     */
    fun createPriceProposalService(retrofit: hnd): PriceProposalApi2 =
        retrofit.b(PriceProposalApi2::class.java)

    fun createBusinessCardMessageService(retrofit: hnd): BusinessCardMessageApi2 =
        retrofit.b(BusinessCardMessageApi2::class.java)

    fun createNoteService(retrofit: hnd): NoteApi =
        retrofit.b(NoteApi::class.java)

    fun createPushTokenService(retrofit: hnd): PushTokenApi =
        retrofit.b(PushTokenApi::class.java)

    fun createBusinessCardService(retrofit: hnd): BusinessCardApi =
        retrofit.b(BusinessCardApi::class.java)

    fun createSyncUpdatesService(retrofit: hnd): SyncUpdatesApi =
        retrofit.b(SyncUpdatesApi::class.java)

    fun createTagBoardService(retrofit: hnd): TagBoardApi =
        retrofit.b(TagBoardApi::class.java)

    fun createBackupService(retrofit: hnd): BackupApi =
        retrofit.b(BackupApi::class.java)

    fun createCallService(retrofit: hnd): CallApi =
        retrofit.b(CallApi::class.java)

    fun createCallerService(retrofit: hnd): CallerApi =
        retrofit.b(CallerApi::class.java)

    fun createS3UploadService(retrofit: hnd): S3UploadService =
        retrofit.b(S3UploadService::class.java)

    fun createUploadService(retrofit: hnd): UploadApi =
        retrofit.b(UploadApi::class.java)

    fun createContactService(retrofit: hnd): ContactApi =
        retrofit.b(ContactApi::class.java)

    fun createPersonalNoteService(retrofit: hnd): PersonalNoteApi =
        retrofit.b(PersonalNoteApi::class.java)

    fun createBillingPurchasesService(retrofit: hnd): BillingPurchasesApi =
        retrofit.b(BillingPurchasesApi::class.java)

    fun createRemoteDataService(retrofit: hnd): RemoteDataApi =
        retrofit.b(RemoteDataApi::class.java)

    fun createMediaFileService(retrofit: hnd): MediaFileApi =
        retrofit.b(MediaFileApi::class.java)

    fun createFileService(retrofit: hnd): FileApi =
        retrofit.b(FileApi::class.java)

    fun createCustomFieldValuesService(retrofit: hnd): CustomFieldValuesApi =
        retrofit.b(CustomFieldValuesApi::class.java)

    fun createAccountSettingsService(retrofit: hnd): AccountSettingsApi =
        retrofit.b(AccountSettingsApi::class.java)

    fun createAccountService(retrofit: hnd): AccountApi =
        retrofit.b(AccountApi::class.java)

    fun createBackendService(retrofit: hnd): BackendApi =
        retrofit.b(BackendApi::class.java)

    fun createBoardService(retrofit: hnd): BoardApi2 =
        retrofit.b(BoardApi2::class.java)

    fun createSecondaryUploadService(retrofit: hnd): UploadApi2 =
        retrofit.b(UploadApi2::class.java)

    fun createDebugSubscriptionService(retrofit: hnd): DebugSubscriptionApi =
        retrofit.b(DebugSubscriptionApi::class.java)

    fun createServerService(retrofit: hnd): ServerApi =
        retrofit.b(ServerApi::class.java)

    fun createCallbackService(retrofit: hnd): CallbackApi =
        retrofit.b(CallbackApi::class.java)

    fun createContactImportService(retrofit: hnd): ContactImportApi =
        retrofit.b(ContactImportApi::class.java)

    fun createWebService(retrofit: hnd): WebServiceApi =
        retrofit.b(WebServiceApi::class.java)

    fun createEnrichmentService(retrofit: hnd): EnrichmentApi =
        retrofit.b(EnrichmentApi::class.java)
}
