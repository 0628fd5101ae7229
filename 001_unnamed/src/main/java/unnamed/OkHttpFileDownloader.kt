/*
 * Downloads files over HTTP with OkHttp for a download engine built around FileDownloadRequest and
 * FileDownloadResponse. download makes a blocking call and returns a response whose body stream
 * stays open. If the final response is still a 301, 302 or 303, one more request is made by hand.
 * The OkHttp Response behind each result is kept in a synchronized map until release or close
 * shuts it. The downloader type is fixed at construction, and subclasses can replace request
 * building and MD5 extraction or observe responses through notifyResponse.
 */
package unnamed

import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.FileDownloader2.FileDownloadRequest
import unnamed.FileDownloader2.FileDownloadResponse
import unnamed.FileDownloader2.FileDownloaderType

class OkHttpFileDownloader(
    okHttpClient: OkHttpClient?,
    private val fileDownloaderType: FileDownloaderType,
) : FileDownloader2<OkHttpClient, Request> {

    /**
     * Volatile so that a client assigned from another thread is seen by later downloads. Without a
     * supplied client, the default reads for up to 20 s, connects within 15 s, keeps no HTTP
     * cache, follows redirects itself and does not retry failed connections.
     */
    @Volatile
    var client: OkHttpClient = okHttpClient ?: OkHttpClient.Builder()
        .readTimeout(20000L, TimeUnit.MILLISECONDS)
        .connectTimeout(15000L, TimeUnit.MILLISECONDS)
        .cache(null)
        .followRedirects(true)
        .followSslRedirects(true)
        .retryOnConnectionFailure(false)
        .cookieJar(CookieJarFactory.create())
        .build()

    /**
     * Maps each returned result to the OkHttp response that owns its open stream. Lookups depend
     * on the equals and hashCode of FileDownloadResponse.
     */
    private val responses: MutableMap<FileDownloadResponse, Response> = Collections.synchronizedMap(hashMapOf())

    /**
     * The request and the supported set play no part; the type given at construction is returned
     * every time.
     */
    override fun selectFileDownloaderType(request: FileDownloadRequest, supportedFileDownloaderTypes: Set<FileDownloaderType>): FileDownloaderType {
        return fileDownloaderType
    }

    @Throws(IOException::class)
    override fun download(request: FileDownloadRequest, interruptMonitor: InterruptMonitor): FileDownloadResponse {
        // A Referer derived from the URL is added only when the request headers do not already set
        // one.
        var okHttpRequest = buildRequest(client, request)
        if (okHttpRequest.header("Referer") == null) {
            val referer = ContextUtils2.getReferer(request.url)
            okHttpRequest = okHttpRequest.newBuilder()
                .addHeader("Referer", referer)
                .build()
        }
        var response: Response = client.newCall(okHttpRequest).execute()
        var responseHeaders: Map<String, List<String>> = response.headers.toMultimap()
        var responseCode: Int = response.code
        // Only 301, 302 and 303 with a Location header trigger the extra request. Other codes,
        // including 307 and 308, are returned as they are.
        if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
            if (ContextUtils2.getHeaderValue(responseHeaders, "Location") != null) {
                // The redirect request keeps the original id, headers and method but targets the
                // Location URL. Its Referer is still derived from the original URL, not the
                // redirect target.
                okHttpRequest = buildRequest(
                    client,
                    buildRedirectRequest(
                        request,
                        redirectUrl = ContextUtils2.getHeaderValue(
                            responseHeaders,
                            "Location"
                        ) ?: ""
                    )
                )
                if (okHttpRequest.header("Referer") == null) {
                    val referer = ContextUtils2.getReferer(request.url)
                    okHttpRequest = okHttpRequest.newBuilder()
                        .addHeader("Referer", referer)
                        .build()
                }
                // The first response is closed before the second call so its connection is freed.
                // Exceptions from close are ignored.
                try {
                    response.close()
                } catch (e: java.lang.Exception) {
                }
                response = client.newCall(okHttpRequest).execute()
                responseHeaders = response.headers.toMultimap()
                responseCode = response.code
            }
        }
        val isSuccess: Boolean = response.isSuccessful
        // Passes -1 as the fallback when the headers yield no length.
        val contentLength: Long = ContextUtils2.getContentLength(responseHeaders, -1)
        var inputStream = if (response.body != null) response.body!!.byteStream() else null
        var errorBody: String? = null
        // Only failed responses have their body read as error text; successful ones leave
        // errorBody null.
        if (!isSuccess) {
            errorBody = ContextUtils2.readErrorBody(inputStream, false)
        }
        // Empty string when no Content-MD5 header is found; verifyHash treats an empty hash as a
        // pass.
        var md5: String = extractContentMd5(
            toSingleValueMap(responseHeaders)
        )
        val isAcceptRanges: Boolean = ContextUtils2.isAcceptRanges(responseCode, responseHeaders)

        // Carries the same fields as the returned result but no stream, so notifyResponse sees
        // status and headers without the body.
        val tempResponse = FileDownloadResponse(
            code = responseCode,
            isSuccessful = isSuccess,
            contentLength = contentLength,
            streamToDownload = null,
            request = request,
            contentMd5 = md5,
            responseHeaders = responseHeaders,
            acceptRanges = isAcceptRanges,
            errorBody = errorBody
        )
        notifyResponse(request, tempResponse)

        val resultResponse = FileDownloadResponse(
            code = responseCode,
            isSuccessful = isSuccess,
            contentLength = contentLength,
            streamToDownload = inputStream,
            request = request,
            contentMd5 = md5,
            responseHeaders = responseHeaders,
            acceptRanges = isAcceptRanges,
            errorBody = errorBody
        )
        // Recorded before returning so that release or close can later close the OkHttp response
        // and its stream.
        responses[resultResponse] = response
        return resultResponse
    }

    /**
     * Closes and forgets the OkHttp response recorded for this result. A result not in the map,
     * such as one already released, is ignored.
     */
    override fun release(response: FileDownloadResponse) {
        if (responses.containsKey(response)) {
            val baseResponse = responses[response]
            responses.remove(response)
            closeResponse(baseResponse)
        }
    }

    override fun maxContentLength(
        request: FileDownloadRequest,
        contentLength: Long,
    ): Int? {
        return null
    }

    override fun bufferSize(request: FileDownloadRequest): Int {
        // Fixed 8 KiB read buffer for every request.
        return 8192
    }

    override fun requiresFullDownload(request: FileDownloadRequest): Boolean {
        return false
    }

    /**
     * A sequential downloader offers only its own type as a fallback. Otherwise the helper
     * decides, and any exception from it falls back to this downloader's own type.
     */
    override fun getFallbackTypes(request: FileDownloadRequest): Set<FileDownloaderType> {
        return if (this.fileDownloaderType == FileDownloaderType.SEQUENTIAL) {
            setOf(fileDownloaderType)
        } else {
            try {
                ContextUtils2.getFallbackTypes(
                    request,
                    this
                )
            } catch (e: Exception) {
                setOf(fileDownloaderType)
            }
        }
    }

    /**
     * Copies the URL, method and each header pair, and gives the method a null body. OkHttp
     * accepts only methods that need no body here.
     */
    open fun buildRequest(client: OkHttpClient, request: FileDownloadRequest): Request {
        val requestBuilder = Request.Builder()
            .url(request.url)
            .method(request.method, null)
        for ((key, value) in request.headers) {
            requestBuilder.addHeader(key, value)
        }
        return requestBuilder.build()
    }

    /**
     * Marks the copy with redirectExpected and the target URL. All other fields, including headers
     * and readTimeout, are carried over from the original.
     */
    private fun buildRedirectRequest(
        oldRequest: FileDownloadRequest,
        redirectUrl: String,
    ): FileDownloadRequest {
        return FileDownloadRequest(
            id = oldRequest.id,
            url = redirectUrl,
            headers = oldRequest.headers,
            expectedMd5 = oldRequest.expectedMd5,
            savePath = oldRequest.savePath,
            type = oldRequest.type,
            tag = oldRequest.tag,
            method = oldRequest.method,
            extras = oldRequest.extras,
            redirectExpected = true,
            redirectUrl = redirectUrl,
            readTimeout = oldRequest.readTimeout,
        )
    }

    /**
     * Called once per download with the stream-less response; does nothing by default.
     */
    open fun notifyResponse(request: FileDownloadRequest, response: FileDownloadResponse) {}

    /**
     * An empty hash always passes. Otherwise the helper's expected value is compared with
     * contentEquals, and the check also passes when the helper gives none. For example, hash "abc"
     * with no expected value returns true.
     */
    override fun verifyHash(request: FileDownloadRequest, hash: String): Boolean {
        if (hash.isEmpty()) {
            return true
        }
        val expectedMdiBase64 = ContextUtils2.getExpectedMd5(request.expectedMd5)
        if (expectedMdiBase64 != null) {
            return expectedMdiBase64.contentEquals(hash)
        }
        return true
    }

    private fun closeResponse(response: Response?) {
        if (response != null) {
            try {
                response.close()
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Returns the Content-MD5 header value, or an empty string when it is absent.
     */
    open fun extractContentMd5(responseHeaders: Map<String, List<String>>): String {
        return ContextUtils2.getHeaderValue(
            responseHeaders,
            "Content-MD5"
        )?: ""
    }

    /**
     * Closes every recorded OkHttp response, then empties the map so later release calls find
     * nothing.
     */
    override fun close() {
        for (entry in responses.entries) {
            closeResponse(entry.value)
        }
        responses.clear()
    }
}
