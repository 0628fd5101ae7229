package unnamed

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import io.reactivex.rxjava3.disposables.Disposable
import java.io.InputStream
import okhttp3.Call

/** Glide's http loads (GlideUrl) through the app's OkHttp client, fetched as RxStreamLoader fetches. */
class HttpStreamLoader(private val client: Call.Factory) : ModelLoader<GlideUrl, InputStream> {

    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(model, StreamFetcher(client, model))

    override fun handles(model: GlideUrl): Boolean = true

    private class StreamFetcher(private val client: Call.Factory, private val url: GlideUrl) : DataFetcher<InputStream> {
        private var load: Disposable? = null
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            load = RxStreamLoader.loadStream(client, url).subscribe(
                { stream = it; callback.onDataReady(it) },
                { callback.onLoadFailed(it as? Exception ?: Exception(it)) })
        }

        override fun cleanup() {
            stream?.close()
        }

        override fun cancel() {
            load?.dispose()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }

    class Factory(private val client: Call.Factory) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = HttpStreamLoader(client)

        /** The client belongs to the Glide module; nothing to release here. */
        override fun teardown() {}
    }
}
