package unnamed

import java.io.InputStream

import okhttp3.Call

/**
 * A simple model loader for fetching data from an url over okhttp.
 */
class OkHttpUrlLoader(private val callFactory: Call.Factory) : pua<DownloadRequest, InputStream> {

    override fun b(model: DownloadRequest, width: Int, height: Int, options: fsb): pua.a<InputStream> {
        // Width, height and options play no part in the fetch.
        return pua.a(model, OkHttpFetcher(callFactory, model))
    }

    /**
     * Every DownloadRequest is accepted.
     */
    override fun a(url: DownloadRequest): Boolean = true

    class Factory(private val callFactory: Call.Factory) :
        qua<DownloadRequest, InputStream> {
        /**
         * Each call builds a new loader that shares the same call factory.
         */
        override fun e(multiFactory: kya): OkHttpUrlLoader {
            return OkHttpUrlLoader(callFactory)
        }

        override fun d() {
            // Do nothing.
        }

    }
}
