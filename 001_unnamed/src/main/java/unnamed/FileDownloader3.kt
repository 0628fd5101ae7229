package unnamed

import android.content.Context
import com.bumptech.glide.load.model.GlideUrl
import io.reactivex.rxjava3.core.Single
import okhttp3.Call
import java.io.InputStream

public class FileDownloader3(
    private val context: Context,
    private val client: Call.Factory,
    private val getDownloadLinkUseCase: GetFileDownloadLinkUseCase
) {
    /**
     * Fetches a file stream for the given url.
     * If an unauthorized error occurs, it retries after fetching a new download link.
     */
    fun fetchFileStreamWithRetry(url: FileUrl): Single<InputStream> {
        // The link is refreshed once, and only after an unauthorized error. That retry's own
        // errors, and any other error, reach the caller.
        return fetchFileStream(url)
            .onErrorResumeNext { error ->
                if (error.isUnauthorized) fetchFileStream(url, forceUpdate = true)
                else Single.error(error)
            }
    }

    /**
     * Fetches a file stream for the given url, optionally forcing a download link refresh.
     */
    private fun fetchFileStream(
        url: FileUrl,
        forceUpdate: Boolean = false
    ): Single<InputStream> {
        // The download link is resolved first. Loading the stream is then wrapped by
        // retrySingleWithNetworkCheck with retry 2, so that helper's retries apply to each
        // link.
        return getDownloadLinkUseCase.getDownloadLink(
            uuid = url.uuid,
            forceUpdate = forceUpdate
        ).flatMap { downloadLink ->
            RxStreamLoader.loadStream(client, GlideUrl(downloadLink))
                .retrySingleWithNetworkCheck(context, retry = 2)
        }
    }
}
