/*
 * An OkHttp interceptor that lets each call proceed and timestamps it before and after. It then
 * stores an HttpTransaction in EventLogStore with the URL, method, content type, status code, both
 * timestamps and both bodies. Logging errors are caught and printed, so the response is returned
 * either way.
 */
package unnamed

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.nio.charset.StandardCharsets

class HttpLogInterceptor(private val context: Context): Interceptor{

    private fun unescapeUnicode(input: String): String =
        try {
            Regex("\\\\u[0-9A-Fa-f]{4}").replace(input) { m ->
                val u = m.value
                val hex = u.substring(2)
                hex.toInt(16).toChar().toString()
            }
        } catch (e: Exception) {
            input
        }


    /**
     * Copies the request body into a fresh buffer and decodes it with its declared charset, or
     * UTF-8 by default. A missing body gives an empty string, and any failure also gives "".
     */
    private fun readRequestBody(request: Request): String {
        return try {
            val bodyBuffer = Buffer()
            request.body?.writeTo(bodyBuffer)
            val charset = request.body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            bodyBuffer.readString(charset)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    private fun readResponseBody(response: Response): String {
        return try {
            val body = response.body
            // request(Long.MAX_VALUE) buffers the whole body, and clone reads a copy. The response
            // handed back to the caller therefore still has its body unread.
            val bodyBuffer = body?.source()?.apply { request(Long.MAX_VALUE) }?.buffer?.clone()
            val charset = body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            unescapeUnicode(bodyBuffer?.readString(charset) ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun logTransaction(request: Request, response: Response, requestDate: String, responseDate: String) {
        // Собираем модель и передаём в стор
        val reqBodyStr = request.body?.contentType().toString().let { if (it == "null") "" else it }
        // Query parameters are never filled in; the full URL already carries them.
        val queryParams = ""
        EventLogStore.addDataEntry(
            HttpTransaction(
                requestUrl = request.url.toString(),
                requestMethod = request.method,
                requestBodyType = reqBodyStr,
                responseCode = response.code,
                requestDate = requestDate,
                responseDate = responseDate,
                queryParams = queryParams,
                requestBody = readRequestBody(request),
                responseBody = readResponseBody(response)
            )
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val timeStart = EventLogStore.currentTimestamp()
        val request = chain.request()
        // Network failures from proceed are not caught here and reach the caller.
        val response = chain.proceed(request)
        val timeEnd = EventLogStore.currentTimestamp()
        try {
            logTransaction(request, response, timeStart, timeEnd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }

    companion object
}
