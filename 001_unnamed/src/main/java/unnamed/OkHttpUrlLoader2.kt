package unnamed

import java.io.InputStream
import okhttp3.Call

class OkHttpUrlLoader2(private val callFactory: Call.Factory) :
    pua<FileUrl, InputStream> {

    override fun b(
        model: FileUrl,
        width: Int,
        height: Int,
        options: fsb
    ): pua.a<InputStream> {
        // Width, height and options are ignored. The fetch always goes through the shared
        // callFactory.
        return pua.a(mkb(model), FileRemoteUrlFetcher2(callFactory, model))
    }

    /**
     * Every FileUrl is accepted.
     */
    override fun a(model: FileUrl): Boolean {
        return true
    }

    class Factory(private val callFactory: Call.Factory) : qua<FileUrl, InputStream> {

        /**
         * Each call returns a new loader sharing the same callFactory.
         */
        override fun e(multiFactory: kya): OkHttpUrlLoader2 {
            return OkHttpUrlLoader2(callFactory)
        }

        override fun d() {
        }
    }
}
