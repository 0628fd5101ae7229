package unnamed

import ai.sync.calls.log.AppLogger
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

// Loads the body of an HTTP request as an InputStream wrapped in a Single
object RxStreamLoader {
    /**
     * Each response ends the emitter once: success with the body stream, HttpException for a
     * non-2xx code, or IOException when there is no body.
     */
    class StreamCallback(private val emitter: SingleEmitter<InputStream>) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // A call cancelled by disposing fails here; tryOnError drops that error instead of
            // reporting it as undeliverable.
            emitter.tryOnError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            response.body?.let { body ->
                if (response.isSuccessful) {
                    val streamLength = body.contentLength()
                    // contentLength() is -1 when the length is unknown, and that value is passed
                    // to ContentLengthInputStream unchanged.
                    val stream = ContentLengthInputStream.obtain(body.byteStream(), streamLength)
                    AppLogger.logDebug("RxLoadStream", "onSuccess: $stream")
                    if (emitter.isDisposed) stream.close() else emitter.onSuccess(stream)
                } else {
                    body.close()
                    emitter.onError(HttpException(response.message, response.code))
                }
                // Returning here means the no-content error below is emitted only for a null body.
                return
            }
            emitter.onError(IOException("RxLoadStream: No content"))
        }
    }

    fun loadStream(client: Call.Factory, req: GlideUrl): Single<InputStream> = Single.create { emitter ->
        enqueueLoad(req, client, emitter)
    }

    private fun enqueueLoad(req: GlideUrl, client: Call.Factory, emitter: SingleEmitter<InputStream>) {
        AppLogger.logDebug("RxLoadStream", "loadData: $req")
        val okRequest = Request.Builder().url(req.toStringUrl()).apply {
            for (e in req.headers.entries) {
                addHeader(e.key, e.value)
            }
        }.build()

        val call = client.newCall(okRequest)
        call.enqueue(StreamCallback(emitter))
        // Disposing the Single cancels the enqueued call.
        emitter.setCancellable {
            call.cancel()
        }
    }
}
