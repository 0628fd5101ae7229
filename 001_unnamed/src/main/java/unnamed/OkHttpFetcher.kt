/*
 * Fetches a remote resource as an InputStream through OkHttp. loadData builds a request from the
 * DownloadRequest's URL and headers, then enqueues it. The OkHttp callbacks pass the stream or the
 * failure to the saved FetchCallback. The body and stream are kept so cleanup can close them
 * later, and cancel aborts the pending call.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import com.bumptech.glide.load.HttpException
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

open class OkHttpFetcher(
    private val client: Call.Factory,
    private val url: DownloadRequest
) : ResourceFetcher<InputStream>, Callback {
    private var stream: InputStream? = null
    private var body: ResponseBody? = null
    private var callback: ResourceFetcher.FetchCallback<in InputStream>? = null

    /**
     * Volatile so that a cancel from another thread sees the call set in loadData.
     */
    @Volatile
    private var call: Call? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * A failed close of the stream is ignored so the body is still closed and the callback
     * cleared.
     */
    override fun cleanup() {
        try {
            stream?.close()
        } catch (ignored: IOException) {
        }

        body?.close()
        callback = null
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun cancel() {
        // Read once into a local so that a change to the field between the null check and cancel
        // has no effect.
        val local = call
        local?.cancel()
    }

    override fun loadData(priority: Priority2, callback: ResourceFetcher.FetchCallback<in InputStream>) {
        AppLogger.logDebug("OkHttpFetcher", "OkHttpFetcher: loadData: $url :: $priority")
        val builder = Request.Builder().url(url.toUrlString())
        for (headerEntry in url.headers().entries) {
            val key = headerEntry.key
            builder.addHeader(key, headerEntry.value)
        }
        val request = builder.build()
        this.callback = callback

        call = client.newCall(request)
        call?.enqueue(this)
    }

    override fun onFailure(call: Call, e: IOException) {
        AppLogger.logInfo("OkHttpFetcher", "OkHttp failed to obtain result", e)
        callback?.onLoadFailed(e)
    }

    /**
     * A response without a body reports nothing to the callback, and a non-success reply fails
     * with the HTTP message and code.
     */
    override fun onResponse(call: Call, response: Response) {
        AppLogger.logDebug("OkHttpFetcher", "onResponse: $response")
        val responseBody = response.body
        if (responseBody != null) {
            body = responseBody
            if (response.isSuccessful) {
                val contentLength = responseBody.contentLength()
                // Passes the declared length along, which OkHttp gives as -1 when it is unknown.
                val dataStream = ContentStreamUtils.obtain(responseBody.byteStream(), contentLength)
                stream = dataStream

                callback?.onDataReady(dataStream)
            } else {
                callback?.onLoadFailed(HttpException(response.message, response.code))
            }
        }
    }

    companion object
}
