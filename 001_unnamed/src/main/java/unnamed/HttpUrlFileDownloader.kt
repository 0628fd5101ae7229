/*
 * Downloads files over HttpURLConnection. download opens and configures a connection and follows a
 * single 301, 302 or 303 hop by hand. It returns a response that carries the open body stream.
 * Each returned response stays mapped to its connection until release or close disconnects it, so
 * callers must release a response after reading its stream. A copy of the response without the
 * stream goes first to the onResponseReceived hook. Subclasses can override configureConnection,
 * onResponseReceived and getContentMd5.
 */
package unnamed

import java.io.InputStream
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import unnamed.FileDownloader2.FileDownloadRequest
import unnamed.FileDownloader2.FileDownloadResponse
import unnamed.FileDownloader2.FileDownloaderType

open class HttpUrlFileDownloader @JvmOverloads constructor(
    preferences: HttpUrlConnectionPreferences? = null,
    private val downloaderType: FileDownloaderType = FileDownloaderType.SEQUENTIAL
): FileDownloader2<HttpURLConnection, Void?> {
    /**
     * A null argument falls back to default preferences.
     */
    private val preferences: HttpUrlConnectionPreferences = preferences  ?: HttpUrlConnectionPreferences()

    /**
     * Open connections, keyed by the response object that download returned, kept until release or
     * close.
     */
    private val connections: MutableMap<FileDownloadResponse, HttpURLConnection> =
        Collections.synchronizedMap(HashMap())

    private val cookieManager: CookieManager = ContextUtils2.createCookieManager()

    /**
     * Applies the preferences and the request's headers to a fresh connection and always returns
     * null. Headers are added rather than set, so they sit beside any value already present.
     */
    open fun configureConnection(client: HttpURLConnection, request: FileDownloadRequest): Void? {
        client.requestMethod = request.method
        client.readTimeout = this.preferences.readTimeout
        client.connectTimeout = this.preferences.connectTimeout
        client.useCaches = this.preferences.useCaches
        client.defaultUseCaches = this.preferences.defaultUseCaches
        client.instanceFollowRedirects = this.preferences.followRedirects
        client.doInput = true

        for (item in request.headers) {
            client.addRequestProperty(item.key, item.value)
        }
        return null
    }

    override fun download(
        request: FileDownloadRequest,
        interruptMonitor: InterruptMonitor
    ) : FileDownloadResponse {
        var contentLength = -1L
        var stream: InputStream? = null
        var success = false
        var error: String? = null
        var contentMd5 = ""
        val cacheable: Boolean

        // Makes this instance's cookie manager the JVM-wide default on every call, so cookies from
        // the first response go out with the redirected request.
        CookieHandler.setDefault(cookieManager)
        var client = URL(request.url).openConnection() as HttpURLConnection
        configureConnection(client, request)

        // Adds a Referer derived from the request URL only when the request's own headers did not
        // supply one.
        if (client.getRequestProperty("Referer") == null) {
            client.addRequestProperty("Referer", ContextUtils2.refererFor(request.url))
        }

        client.connect()

        var responseHeaders = normalizeHeaders(client.headerFields)
        var httpCode = client.responseCode

        // Only one hop is handled. If the second response is also a redirect, it is returned as a
        // non-success. The new connection reuses the original request's method, headers and
        // Referer source.
        if ((httpCode == 302 || httpCode == 301 || httpCode == 303) && (ContextUtils2.getHeaderValue(responseHeaders, "Location") != null)) {
            try {
                client.disconnect()
            } catch (ex: Exception) {
            }

            // The condition above already found Location, so the empty fallback is not reached.
            val location = ContextUtils2.getHeaderValue(responseHeaders, "Location") ?: ""

            client = URL(location).openConnection() as HttpURLConnection

            configureConnection(client, request)

            if (client.getRequestProperty("Referer") == null) {
                client.addRequestProperty("Referer", ContextUtils2.refererFor(request.url))
            }

            client.connect()

            responseHeaders = normalizeHeaders(client.headerFields)
            httpCode = client.responseCode
        }

        // Only 2xx counts as success. A 304 or a 404, for example, takes the error branch.
        if (isSuccessCode(httpCode)) {
            contentLength = ContextUtils2.getContentLength(responseHeaders, -1L)
            stream = client.inputStream
            contentMd5 = getContentMd5(responseHeaders)
            success = true
        } else {
            // The error body is read into the error text and the stream is dropped, so a failed
            // response carries no body stream.
            stream = client.errorStream
            success = false
            error = ContextUtils2.readStream(stream, false)
            stream = null
        }

        cacheable = ContextUtils2.isCacheable(httpCode, responseHeaders)

        // The hook gets the raw headerFields, which can include the null status-line key, and a
        // null stream. The returned response gets the normalized headers and the live stream.
        onResponseReceived(
            request,
            FileDownloadResponse(
                httpCode,
                success,
                contentLength,
                null,
                request,
                contentMd5,
                client.headerFields,
                cacheable,
                error
            )
        )

        val response = FileDownloadResponse(
            httpCode, success, contentLength, stream,
            request, contentMd5, responseHeaders,
            cacheable, error
        )

        // release looks the connection up by this response as the map key.
        connections[response] = client
        return response
    }

    fun isSuccessCode(responseCode: Int): Boolean {
        return responseCode in 200..299
    }

    /**
     * Drops the null key that HttpURLConnection uses for the status line and turns null value
     * lists into empty ones, keeping the input's iteration order.
     */
    fun normalizeHeaders(responseHeaders: Map<String?, List<String>?>): Map<String, List<String>> {
        val newHeaders: MutableMap<String, List<String>> = LinkedHashMap()

        for ((key, value) in responseHeaders) {
            if (key != null) {
                val values: List<String> = value ?: Collections.emptyList()
                newHeaders[key] = values
            }
        }
        return newHeaders
    }

    /**
     * Returns quietly for a response that is not tracked, such as one already released.
     */
    override fun release(response: FileDownloadResponse) {
        if (!connections.containsKey(response)) return
        val toDispose = connections[response]
        connections.remove(response)

        disconnectQuietly(toDispose)
    }

    fun disconnectQuietly(toDispose: HttpURLConnection?) {
        try {
            toDispose?.disconnect()
        } catch (ex: Exception) {
        }
    }

    open fun onResponseReceived(request: FileDownloadRequest, response: FileDownloadResponse) = Unit

    /**
     * Disconnects every tracked connection, ignoring errors, then forgets them all.
     */
    override fun close() {
        for (test in connections) {
            disconnectQuietly(test.value)
        }

        connections.clear()
    }

    /**
     * An empty expected hash always passes. Otherwise the file's MD5 must match exactly, and a
     * null digest fails.
     */
    override fun verifyHash(request: FileDownloadRequest, hash: String): Boolean {
        if (hash.isEmpty()) return true
        val md5 = ContextUtils2.computeMd5(request.filePath)

        return md5 != null && md5.contentEquals(hash)
    }

    override fun isResumable(request: FileDownloadRequest) = false

    /**
     * Uses a fixed 8192-byte buffer; getBufferSizeForLength gives null for any length.
     */
    override fun getBufferSize(request: FileDownloadRequest) = 8192

    override fun getBufferSizeForLength(
        request: FileDownloadRequest,
        contentLength: Long
    ): Int? = null

    /**
     * SEQUENTIAL mode skips probing. Other modes ask the helper and fall back to the configured
     * type if it throws.
     */
    override fun getCompatibleTypes(request: FileDownloadRequest): Set<FileDownloaderType> {
        if (downloaderType == FileDownloaderType.SEQUENTIAL) {
            return setOf(downloaderType)
        }

        return try {
            ContextUtils2.getCompatibleTypes(request, this)
        } catch (ex: Exception) {
            setOf(downloaderType)
        }
    }

    /**
     * Returns the configured type whatever set is offered.
     */
    override fun selectDownloaderType(
        request: FileDownloadRequest,
        supportedFileDownloaderTypes: Set<FileDownloaderType>
    ): FileDownloaderType {
        return downloaderType
    }

    /**
     * The defaults turn caching off, set a 20000 ms read timeout and a 15000 ms connect timeout,
     * and let the connection follow redirects itself.
     */
    open class HttpUrlConnectionPreferences {
        var useCaches = false
        var defaultUseCaches = false
        var readTimeout = 20000
        var connectTimeout = 15000
        var followRedirects = true
    }

    /**
     * Gives an empty string when the Content-MD5 header is absent.
     */
    open fun getContentMd5(responseHeaders: Map<String, List<String>>): String {
        return ContextUtils2.getHeaderValue(responseHeaders, "Content-MD5") ?: ""
    }
}
