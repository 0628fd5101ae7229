/*
 * Builds the app's OkHttp clients, Retrofit instances and Retrofit service proxies. The three
 * client builders add the same interceptor chain: optional telemetry interceptors, then the
 * passthrough, request, force-update, logout and log interceptors. They differ only in timeouts or
 * an extra Brotli decoder. The Retrofit builders attach an RxJava3 call adapter, a Gson converter
 * and a base URL, most of them taken from the backend.url system property plus an api version
 * path. A caller picks a client, wraps it in a Retrofit, then passes that Retrofit to a
 * create*Service method; the class holds no state, so these calls can be made in any order.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.stream.workspace.data.web.StreamResponseDeserializer
import android.content.Context
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitServiceFactory {

    /**
     * Client for ordinary requests: each connect, read or write step may take up to 30 seconds,
     * and the whole call is capped at 60 seconds.
     */
    fun createDefaultClient(debugSettings: DebugPurchasesSettings, logoutInterceptor: LogoutInterceptor, forceUpdateManager: FeatureToggle, context: Context): OkHttpClient {
        return OkHttpClient.Builder().run {
            // Either telemetry factory may return null, in which case ?.let adds nothing, so the
            // chain can hold five, six or seven interceptors.
            HttpTelemetry.instance.createDebugInterceptor(debugSettings)?.let { addInterceptor(it) }
            HttpTelemetry.instance.createInterceptor()?.let { addInterceptor(it) }
            // Order matters: OkHttp application interceptors see the request in the order they are
            // added and the response in reverse. HttpLogInterceptor, added last, sees the request
            // after every other interceptor has handled it and sees the response before any of
            // them.
            addInterceptor(PassthroughInterceptor.interceptor)
            addInterceptor(RequestInterceptor())
            addInterceptor(ForceUpdateInterceptor(forceUpdateManager))
            addInterceptor(logoutInterceptor)
            addInterceptor(HttpLogInterceptor(context))
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // callTimeout bounds the entire call, including redirects and retries, so a call made
            // of several 30-second steps still fails once 60 seconds have passed in total.
            callTimeout(60, TimeUnit.SECONDS)
            build()
        }
    }

    /**
     * Same interceptor chain as createDefaultClient with ten times the limits: 300 seconds (5
     * minutes) per connect, read or write step and 600 seconds (10 minutes) for the whole call.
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
            callTimeout(600, TimeUnit.SECONDS)
            build()
        }
    }

    fun createBrotliClient(debugSettings: DebugPurchasesSettings, logoutInterceptor: LogoutInterceptor, forceUpdateManager: FeatureToggle, context: Context): OkHttpClient {
        // BrotliInterceptor is added before all the others, so it is the outermost interceptor. It
        // sets Accept-Encoding on the way out and decodes the response body only after every later
        // interceptor, including HttpLogInterceptor, has handled the still-encoded response.
        // Timeouts match createDefaultClient.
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
    private fun retrofitBase() = Retrofit.Builder()
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())

    fun createRetrofitV1Plain(client: OkHttpClient): Retrofit =
        retrofitBase()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("backend.url", "https://api.service.example/") + "api/v1/")
            .build()

    fun createRetrofitV1(client: OkHttpClient): Retrofit =
        retrofitBase()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("backend.url", "https://api.service.example/") + "api/v1/")
            .build()

    fun createRetrofitV1Secondary(client: OkHttpClient): Retrofit =
        retrofitBase()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("backend.url", "https://api.service.example/") + "api/v1/")
            .build()

    /**
     * Uses a Gson instance in which StreamResponseDeserializer handles every StreamItemDc value in
     * a response, including StreamItemDc nested inside other response types. The base path is
     * api/v2/.
     */
    fun createRetrofitV2(client: OkHttpClient): Retrofit =
        retrofitBase()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(StreamItemDc::class.java, StreamResponseDeserializer()).create()))
            .baseUrl(System.getProperty("backend.url", "https://api.service.example/") + "api/v2/")
            .build()

    /**
     * Same converter setup as createRetrofitV2, with api/v3/ as the base path.
     */
    fun createRetrofitV3(client: OkHttpClient): Retrofit =
        retrofitBase()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(StreamItemDc::class.java, StreamResponseDeserializer()).create()))
            .baseUrl(System.getProperty("backend.url", "https://api.service.example/") + "api/v3/")
            .build()

    /**
     * serializeNulls makes Gson write null fields as JSON null rather than leaving them out, so
     * request bodies sent through this Retrofit carry explicit nulls. The base path is api/v1/.
     */
    fun createRetrofitSerializingNulls(client: OkHttpClient): Retrofit =
        retrofitBase()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .baseUrl(System.getProperty("backend.url", "https://api.service.example/") + "api/v1/")
            .build()

    /**
     * The base URL is fixed to localhost and ignores the backend.url property;
     * createLocalRetrofitDebug builds the same configuration.
     */
    fun createLocalRetrofit(client: OkHttpClient): Retrofit =
        retrofitBase()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("http://localhost/")
            .build()

    fun createLocalRetrofitDebug(client: OkHttpClient): Retrofit =
        retrofitBase()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("http://localhost/")
            .build()

    /**
     * The client built here carries only ForceUpdateInterceptor, with none of the telemetry,
     * request, logout or log interceptors, and it keeps OkHttp's default timeouts. The configured
     * result is passed to ConfigStore.create.
     */
    fun createImageLoader(context: Context, forceUpdateManager: FeatureToggle) =
        OkHttpClient.Builder()
            .addInterceptor(ForceUpdateInterceptor(forceUpdateManager))
            .build()
            .run {
                // Inside run, this is the client just built; it is handed to OkHttpFileDownloader
                // in PARALLEL mode.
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
     * Each create*Service method asks the given Retrofit for a proxy of one interface. The proxy's
     * base URL, converter and call adapter come from that Retrofit, so the caller decides the api
     * version by which Retrofit it passes. Because validateEagerly is not set, a bad annotation on
     * an interface method shows up on the first call to that method, not here.
     */
    fun createPriceProposalService(retrofit: Retrofit): PriceProposalApi2 =
        retrofit.create(PriceProposalApi2::class.java)

    fun createBusinessCardMessageService(retrofit: Retrofit): BusinessCardMessageApi2 =
        retrofit.create(BusinessCardMessageApi2::class.java)

    fun createNoteService(retrofit: Retrofit): NoteApi =
        retrofit.create(NoteApi::class.java)

    fun createPushTokenService(retrofit: Retrofit): PushTokenApi =
        retrofit.create(PushTokenApi::class.java)

    fun createBusinessCardService(retrofit: Retrofit): BusinessCardApi =
        retrofit.create(BusinessCardApi::class.java)

    fun createSyncUpdatesService(retrofit: Retrofit): SyncUpdatesApi =
        retrofit.create(SyncUpdatesApi::class.java)

    fun createTagBoardService(retrofit: Retrofit): TagBoardApi =
        retrofit.create(TagBoardApi::class.java)

    fun createBackupService(retrofit: Retrofit): BackupApi =
        retrofit.create(BackupApi::class.java)

    fun createCallService(retrofit: Retrofit): CallApi =
        retrofit.create(CallApi::class.java)

    fun createCallerService(retrofit: Retrofit): CallerApi =
        retrofit.create(CallerApi::class.java)

    fun createS3UploadService(retrofit: Retrofit): S3UploadService =
        retrofit.create(S3UploadService::class.java)

    fun createUploadService(retrofit: Retrofit): UploadApi =
        retrofit.create(UploadApi::class.java)

    fun createContactService(retrofit: Retrofit): ContactApi =
        retrofit.create(ContactApi::class.java)

    fun createPersonalNoteService(retrofit: Retrofit): PersonalNoteApi =
        retrofit.create(PersonalNoteApi::class.java)

    fun createBillingPurchasesService(retrofit: Retrofit): BillingPurchasesApi =
        retrofit.create(BillingPurchasesApi::class.java)

    fun createRemoteDataService(retrofit: Retrofit): RemoteDataApi =
        retrofit.create(RemoteDataApi::class.java)

    fun createMediaFileService(retrofit: Retrofit): MediaFileApi =
        retrofit.create(MediaFileApi::class.java)

    fun createFileService(retrofit: Retrofit): FileApi =
        retrofit.create(FileApi::class.java)

    fun createCustomFieldValuesService(retrofit: Retrofit): CustomFieldValuesApi =
        retrofit.create(CustomFieldValuesApi::class.java)

    fun createAccountSettingsService(retrofit: Retrofit): AccountSettingsApi =
        retrofit.create(AccountSettingsApi::class.java)

    fun createAccountService(retrofit: Retrofit): AccountApi =
        retrofit.create(AccountApi::class.java)

    fun createBackendService(retrofit: Retrofit): BackendApi =
        retrofit.create(BackendApi::class.java)

    fun createBoardService(retrofit: Retrofit): BoardApi2 =
        retrofit.create(BoardApi2::class.java)

    fun createSecondaryUploadService(retrofit: Retrofit): UploadApi2 =
        retrofit.create(UploadApi2::class.java)

    fun createDebugSubscriptionService(retrofit: Retrofit): DebugSubscriptionApi =
        retrofit.create(DebugSubscriptionApi::class.java)

    fun createServerService(retrofit: Retrofit): ServerApi =
        retrofit.create(ServerApi::class.java)

    fun createCallbackService(retrofit: Retrofit): CallbackApi =
        retrofit.create(CallbackApi::class.java)

    fun createContactImportService(retrofit: Retrofit): ContactImportApi =
        retrofit.create(ContactImportApi::class.java)

    fun createWebService(retrofit: Retrofit): WebServiceApi =
        retrofit.create(WebServiceApi::class.java)

    fun createEnrichmentService(retrofit: Retrofit): EnrichmentApi =
        retrofit.create(EnrichmentApi::class.java)
}
