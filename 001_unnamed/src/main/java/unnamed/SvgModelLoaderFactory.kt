/*
 * Lets an image loader take raw SVG markup held in a String as its model. The factory creates
 * SvgStringLoader, which accepts such strings and pairs a cache key with SvgStringFetcher. The
 * fetcher then serves the string's bytes as a stream.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.Objects

class SvgModelLoaderFactory : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        return SvgStringLoader()
    }

    override fun teardown() {}

    class SvgStringLoader : ModelLoader<String, InputStream> {

        /**
         * Any string containing <svg is accepted, even one with text around it; any other string
         * is declined.
         */
        override fun handles(model: String): Boolean {
            return model.contains("<svg")
        }

        override fun buildLoadData(
            model: String,
            width: Int,
            height: Int,
            options: Options
        ): LoadData<InputStream>? {
            return LoadData(
                Key { messageDigest -> updateDigest(model, messageDigest) },
                SvgStringFetcher(model)
            )
        }

        /**
         * The digest covers the whole markup after a fixed prefix, so identical markup always
         * yields the same key and any change to it yields a different one.
         */
        private fun updateDigest(model: String, messageDigest: MessageDigest) {
            val data = "svg_string_$model".toByteArray()
            messageDigest.update(data)
        }
    }

    class SvgStringFetcher(private val model: String) : DataFetcher<InputStream> {
        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }

        override fun loadData(priority: Priority, callback: DataCallback<in InputStream>) {
            // The data is ready at once from memory, so cleanup and cancel have nothing to do.
            callback.onDataReady(ByteArrayInputStream(Objects.requireNonNull(model.toByteArray())))
        }

        override fun cleanup() {}
        override fun cancel() {}
        override fun getDataSource(): DataSource {
            return DataSource.LOCAL
        }
    }
}
