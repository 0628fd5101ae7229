/*
 * Turns HTTP traffic and app log calls into tracked events sent to the app's issue event listener.
 * createLoggingInterceptor wraps OkHttp's BASIC logging in HttpLogger, which passes the lines it
 * keeps to ErrorLogger.logError. createInterceptor reports failed responses and thrown exceptions
 * as "Error:OkHttp" events, then still returns the response or rethrows. ErrorLogger maps its
 * alias methods onto logDebug, logInfo and logError, and only logDebug and logError build events.
 * The override getters return null, so callers fall back to their own values.
 */
package ai.sync.calls

import android.app.Application
import io.reactivex.rxjava3.core.Observable
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.DebugPurchasesSettings
import unnamed.ErrorReporter
import unnamed.ErrorUtils
import unnamed.LogLevel
import unnamed.TeamMember
import unnamed.TrackEvent2
import unnamed.log

object HttpTelemetry {

    /**
     * Fetched once, when the object is first initialised.
     */
    val reporter: ErrorReporter = ErrorReporter.get()

    /** The app log (AppLogger), for callers that reach it through HttpTelemetry. */
    val AppLogger: ai.sync.calls.logging.AppLogger
        get() = ai.sync.calls.logging.AppLogger

    fun prepare() {
    }

    class HttpLogger : HttpLoggingInterceptor.Logger {

        // Successful responses and outgoing requests are skipped, everything else is reported as an error
        override fun log(message: String) {
            // Matching is by prefix only, so "<-- 204 ..." is skipped while "<-- 404 ..." or "<--
            // HTTP FAILED: ..." is reported.
            if (message.startsWith("<-- 2").not() && message.startsWith("-->").not()) {
                ErrorLogger.logError("Glide", message)
            }
        }
    }

    fun createLoggingInterceptor(): Interceptor {
        // BASIC logs only the request line and the response status line, never headers or bodies.
        return HttpLoggingInterceptor(HttpLogger()).apply { level = HttpLoggingInterceptor.Level.BASIC }
    }

    fun createInterceptor(): Interceptor {
        return Interceptor {
            // Any URL containing "callers" is replaced by a fixed label, and that label is what
            // goes into the event's "url" param.
            val url = it.request().url.toString().run {
                if (contains("callers")) "Enrich caller request" else this
            }
            try {
                val response = it.request().run(it::proceed)
                val code = response.code
                // A 404, for example, sends code "404" with the response message, but the response
                // is still returned so downstream handling is unchanged.
                if (code >= 400) {
                    App.app
                        .deps
                        .issueEventListener()
                        .onEvent(TrackEvent2("Error:OkHttp", params = HashMap<String, String>().apply {
                            put("feature", "OkHttp")
                            put("error_description", response.message)
                            put("url", url)
                            put("code", code.toString())
                        }))
                }
                response
            } catch (e: Exception) {
                log(LogLevel.DEBUG, { "response error $e" })
                App.app
                    .deps
                    .issueEventListener()
                    .onEvent(TrackEvent2("Error:OkHttp", params = HashMap<String, String>().apply {
                        put("feature", "OkHttp")
                        put("url", url)
                        // With no root cause this reads "::<exception>"; if building the string
                        // throws, the description is empty.
                        put("error_description", runCatching { "${ErrorUtils.rootCause(e)?.toString() ?: ""}::$e" }.getOrNull().orEmpty())
                    }))
                throw e
            }
        }
    }

    fun createDebugInterceptor(debugSettings: DebugPurchasesSettings): Interceptor? {
        return null
    }

    fun attachApplication(app: Application) {
    }

    val instance: HttpTelemetry
        get() = this

    // Like createDebugInterceptor, the workspace override is a debug tool: this build has none, so
    // WorkspacePrefs uses the stored workspace id.
    fun getWorkspaceIdOverride(): String? = null

    fun observeWorkspaceIdOverride(): Observable<String>? = null

    // Nor is there a team member override: PermissionsStore builds the active member itself.
    fun getActiveMemberOverride(): TeamMember? = null

    // Nor a member-keys override: WorkspaceMembersPresenter filters by its own member keys.
    fun getAllKeysOverride(): HashSet<String>? = null

    object NoOpLogger {
        fun log(
            any: Any,
            description: String = "",
        ) {
        }
    }

    object ErrorLogger {

        val instance: ErrorLogger
            get() = this

        /**
         * log goes to logDebug, logTrace and logVerbose go to logInfo, and logException goes to
         * logError.
         */
        fun log(tag: String, message: String? = null, throwable: Throwable? = null) = logDebug(tag, message, throwable)

        fun logTrace(tag: String, message: String? = "", throwable: Throwable? = null) = logInfo(tag, message, throwable)

        fun logVerbose(tag: String, message: String? = "", throwable: Throwable? = null) = logInfo(tag, message, throwable)

        fun logException(tag: String, message: String? = null, throwable: Throwable? = null) = logError(tag, message, throwable)

        /**
         * The event is named "Debug:<tag>"; description and error_message are added only when
         * non-null, and error_cause is the cause's toString.
         */
        fun logDebug(tag: String, message: String? = null, throwable: Throwable? = null) {
            App.app
                .deps
                .issueEventListener()
                .onEvent(TrackEvent2("Debug:$tag", params = HashMap<String, String>().apply {
                    put("feature", tag)
                    message?.let { put("description", it) }
                    throwable?.message?.let { put("error_message", it) }
                    throwable?.cause?.let { put("error_cause", "$it") }
                }))
        }

        /**
         * logInfo and logWarning have empty bodies, so calls through logInfo, logTrace, logVerbose
         * and logWarning send no event.
         */
        fun logInfo(tag: String, message: String? = "", throwable: Throwable? = null) {
        }

        fun logWarning(tag: String, message: String? = "", throwable: Throwable? = null) {
        }

        fun logError(
            tag: String,
            message: String? = null,
            throwable: Throwable? = null,
        ) {
            App.app
                .deps
                .issueEventListener()
                .onEvent(TrackEvent2("Error:$tag", params = HashMap<String, String>().apply {
                    put("feature", tag)
                    message?.let { put("error_description", it) }
                    // Falls back to toString when the throwable has no message.
                    throwable
                        ?.run { this.message ?: toString() }
                        ?.let { put("error_message", it) }
                    // error_cause is always put: with no throwable the root cause part is empty
                    // and the text becomes "::null".
                    runCatching { "${throwable?.run(ErrorUtils::rootCause) ?: ""}::$throwable" }.getOrNull().orEmpty().let { put("error_cause", it) }
                }))
        }
    }
}
