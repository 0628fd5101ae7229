/*
 * Reports download progress per URL. A network interceptor wraps each response body in
 * ProgressResponseBody, which calls the shared progressListener. That listener finds the
 * UnmarshalAndProvide registered for the URL, turns bytes into a percent and drops the
 * registration once it reaches 100. The ConcurrentHashMap allows registration and lookup from
 * different threads.
 */
package unnamed

import android.text.TextUtils
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

object ProgressRegistry {
    private val listeners: ConcurrentHashMap<String, UnmarshalAndProvide> =
        ConcurrentHashMap<String, UnmarshalAndProvide>()

    /**
     * The interceptor reads progressListener only when a request runs, after the object is fully
     * initialized, even though that property is declared below.
     */
    var httpClient: Call.Factory = OkHttpClient.Builder()
        .addNetworkInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val originalResponse: Response = chain.proceed(request)
                val responseBuilder: Response.Builder = originalResponse.newBuilder()
                val body = originalResponse.body()
                // A response without a body is rebuilt with no progress tracking.
                if (body != null) {
                    responseBuilder.body(
                        ProgressResponseBody(
                            request.url().toString(),
                            progressListener,
                            body
                        )
                    )
                }
                return responseBuilder.build()
            }
        }).build()

    private val progressListener: ProgressListener = object : ProgressListener {
        override fun onProgress(url: String, bytesRead: Long, totalBytes: Long) {
            val listener: UnmarshalAndProvide? = getListener(url)
            if (listener != null) {
                // For example, 512 of 1024 bytes gives 50. If totalBytes is 0 while bytes were
                // read, the float division gives infinity, which becomes Int.MAX_VALUE and counts
                // as complete.
                val progress: Int = (bytesRead * 1.0f / totalBytes * 100).toInt()
                val completed = progress >= 100
                listener.onProgressChanged(completed, progress, bytesRead, totalBytes)
                // Removing the listener on completion means later callbacks for the same URL find
                // nothing and are ignored.
                if (completed) removeListener(url)
            }
        }
    }

    fun addListener(url: String, listener: UnmarshalAndProvide?) {
        if (!TextUtils.isEmpty(url) && listener != null) {
            // A second registration for the same URL replaces the first.
            listeners.put(url, listener)

            // Report an initial progress of 1
            listener.onProgressChanged(false, 1, 0L, 0L)
        }
    }

    fun getListener(url: String): UnmarshalAndProvide? {
        // An empty URL or an empty map returns null without a lookup.
        return if (TextUtils.isEmpty(url) || listeners.isEmpty()) null else listeners.get(url)
    }

    fun removeListener(url: String) {
        if (!TextUtils.isEmpty(url)) listeners.remove(url)
    }
}
