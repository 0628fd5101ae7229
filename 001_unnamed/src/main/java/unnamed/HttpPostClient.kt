/*
 * Sends HTTP POST requests to the API host of the stored session in the background and reports the
 * response text as a Result. run starts doPost on the tracker's background dispatcher and calls
 * the callback from there. doPost builds an https URL from the host and the request path and sets
 * timeouts, User-Agent, Basic auth and the caller's headers. It writes an optional UTF-8 body and
 * reads either the normal stream or the error stream.
 */
package unnamed

import android.util.Base64
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HttpPostClient : AsyncRequestRunner {

    private val connectTimeoutMs = 10_000
    private val readTimeoutMs = 10_000

    private val dispatcher: Tracker get() = ComponentRegistry.tracker

    private val userAgent get() = ComponentRegistry.requireAndroidSdkComponent().storage
    private val credentials get() = ComponentRegistry.requireAndroidSdkComponent().tokenStore

    override fun run(params: HttpRequest, callback: (Result<String>) -> Unit) {
        // A new scope is created for every call, and the callback runs on the background
        // dispatcher rather than the caller's thread.
        CoroutineScope(dispatcher.background).launch {
            val result = doPost(params)
            callback(result)
        }
    }

    private fun doPost(params: HttpRequest): Result<String> {
        // Without a session the request fails before any connection is opened.
        val settedCredentials = credentials.session
            ?: return Result.failure(IllegalStateException("Setting not available"))

        val host = settedCredentials.apiHost
        val clientKey = settedCredentials.writeKey

        // Ensures exactly one slash between host and path, for example "v1/items" becomes
        // "/v1/items".
        val path = if (params.path.startsWith("/")) params.path else "/${params.path}"
        val urlString = "https://$host$path"

        val connection: HttpURLConnection = try {
            URL(urlString).openConnection() as HttpURLConnection
        } catch (e: MalformedURLException) {
            return Result.failure(IOException("Malformed URL: $urlString", e))
        } catch (e: IOException) {
            return Result.failure(e)
        }

        return try {
            connection.apply {
                connectTimeout = connectTimeoutMs
                readTimeout = readTimeoutMs
                requestMethod = "POST"
                setRequestProperty("User-Agent", userAgent.toString())

                // The write key is the Basic auth username and the password is empty, hence the
                // trailing colon.
                val credentials = "$clientKey:"
                setRequestProperty(
                    "Authorization",
                    "Basic " + Base64.encodeToString(
                        credentials.toByteArray(),
                        Base64.NO_WRAP
                    )
                )


                // Caller headers are set after the defaults, so a header with the same name
                // replaces User-Agent or Authorization.
                for ((name, value) in params.headers) {
                    setRequestProperty(name, value)
                }
            }

            params.body?.let { body ->
                connection.doOutput = true
                connection.outputStream.use { os ->
                    os.write(body.toByteArray(Charsets.UTF_8))
                }
            }

            // Reading responseCode sends the request and waits for the status line.
            val responseCode = connection.responseCode

            // inputStream throws for error statuses, so the error stream is read instead. If no
            // stream is available, the body becomes an empty string.
            val responseBody = try {
                connection.inputStream
            } catch (e: IOException) {
                connection.errorStream
            }?.bufferedReader()
                ?.use { reader -> reader.readText() }
                .orEmpty()

            // For example, 204 gives success with "" and 404 gives failure with the message "HTTP
            // 404: " followed by the body.
            if (responseCode in 200..299) {
                Result.success(responseBody)
            } else {
                Result.failure(IOException("HTTP $responseCode: $responseBody"))
            }
        } catch (e: IOException) {
            Result.failure(e)
        } finally {
            // Runs on every path once the connection is open, including success, HTTP error and
            // IOException.
            connection.disconnect()
        }
    }
}
