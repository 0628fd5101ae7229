/*
 * Builds the networking stack and exposes it as factory methods. createOkHttpClient assembles the
 * HTTP client with its interceptor chain and timeouts, createRetrofit wraps that client with the
 * base URL, RxJava 3 call adapter and Gson converter, and each provide method turns the resulting
 * Retrofit into one API interface. The client must be built first, then Retrofit, then the APIs.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.stream.workspace.data.web.StreamResponseDeserializer
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule {

    /**
     * Like every provide method here, this asks Retrofit for an implementation of the interface,
     * so all APIs share the same client, base URL and converters.
     */
    fun provideBoardApi(retrofit: Retrofit): BoardApi {
        return retrofit.create(BoardApi::class.java)
    }

    fun provideBusinessCardMessageApi(retrofit: Retrofit): BusinessCardMessageApi {
        return retrofit.create(BusinessCardMessageApi::class.java)
    }

    fun provideCallsApi(retrofit: Retrofit): CallsApi {
        return retrofit.create(CallsApi::class.java)
    }

    fun provideContactsApi(retrofit: Retrofit): ContactsApi {
        return retrofit.create(ContactsApi::class.java)
    }

    fun createOkHttpClient(
        debugSettings: DebugPurchasesSettings,
        logoutInterceptor: LogoutInterceptor,
        forceUpdateManager: FeatureToggle
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Each telemetry interceptor is added only when the factory returns one; a null result
        // leaves it out of the chain.
        HttpTelemetry.instance.createDebugInterceptor(debugSettings)?.let(builder::addInterceptor)
        HttpTelemetry.instance.createInterceptor()?.let(builder::addInterceptor)
        // OkHttp runs application interceptors in the order they were added, so telemetry comes
        // first, then headers, force-update, and the logout interceptor last, closest to the
        // network call.
        return builder.addInterceptor(HeadersInterceptor())
            .addInterceptor(ForceUpdateInterceptor(forceUpdateManager))
            .addInterceptor(logoutInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    fun createRetrofit(
        okHttpClient: OkHttpClient
    ): Retrofit {
        // Retrofit requires the base URL to end with '/'. Relative endpoint paths in the API
        // interfaces resolve under "api/v1/". Gson hands every stream item to StreamResponseDeserializer,
        // which types its payload by item_type.
        return Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(System.getProperty("backend.url", "https://api.backend.example/") + "api/v1/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(StreamItemDc::class.java, StreamResponseDeserializer()).create())).build()
    }

    fun provideNotesApi(retrofit: Retrofit): NotesApi {
        return retrofit.create(NotesApi::class.java)
    }

    fun provideTaskApi(retrofit: Retrofit): TaskApi {
        return retrofit.create(TaskApi::class.java)
    }

    fun providePersonalNoteApi(retrofit: Retrofit): PersonalNoteApi {
        return retrofit.create(PersonalNoteApi::class.java)
    }

    fun providePriceProposalApi(retrofit: Retrofit): PriceProposalApi {
        return retrofit.create(PriceProposalApi::class.java)
    }

    fun provideBoardSyncApi(retrofit: Retrofit): BoardSyncApi {
        return retrofit.create(BoardSyncApi::class.java)
    }

    fun provideTagsApi(retrofit: Retrofit): TagsApi {
        return retrofit.create(TagsApi::class.java)
    }

}
