/*
 * OkHttp interceptor that watches responses for HTTP 401 and ends the user session when the server
 * keeps rejecting requests. The init block registers lifecycle callbacks that keep a weak
 * reference to the most recently started Activity, which signOut uses to open the welcome screen
 * with login shown. intercept passes 401s through without action before onboarding or on ignored
 * paths, and resets the counter on success. handleUnauthorized reads the body message: a migrated
 * account signs out at once, an app_id mismatch only logs, and any other 401 counts toward a
 * threshold.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.activity.welcome.WelcomeActivity
import ai.sync.calls.globalsync.SyncLogger
import ai.sync.calls.menu.domain.LogoutUseCase
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class LogoutInterceptor(
    private val logoutUseCaseProvider: Provider2<LogoutUseCase>,
    private val userSettings: UserSessionStorage
) : Interceptor {

    /**
     * Weak, so the interceptor does not keep a stopped Activity alive; null until the first
     * Activity starts.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * Atomic because intercept can run on several OkHttp threads at once.
     */
    private val unauthorizedCount = AtomicInteger(0)

    init {
        App.instance.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityStarted(activity: Activity) = setCurrentActivity(WeakReference(activity))
            override fun onActivityStopped(activity: Activity) = Unit
        })
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        Logger.debug(LogLevel.DEBUG, { "chain.proceed url ${chain.request().url}" })
        Logger.debug(LogLevel.DEBUG, { "response $response" })
        Logger.debug(LogLevel.DEBUG, { "response status  ${response.code}" })

        val path = chain.request().url.encodedPath
        if (response.code == 401) {
            // For example, a 401 on "/api/v1/billing/plan" matches an ignored prefix and leaves
            // the counter unchanged.
            if (!userSettings.isOnboarded || !IGNORED_PATHS.none { path.startsWith(it) }) {
                Logger.debug(LogLevel.DEBUG, { "401 ignored for session purposes: $path" })
                return response
            }
            handleUnauthorized(response, path)
        } else if (response.isSuccessful) {
            // Only 2xx responses reset the streak; a 500 between two 401s leaves the count as it
            // was.
            unauthorizedCount.set(0)
        }

        return response
    }

    private fun handleUnauthorized(response: Response, path: String) {
        val apiMessage = extractApiMessage(response)
        Logger.debug(LogLevel.DEBUG, { "401 for $path message=$apiMessage" })
        when {
            apiMessage == "Account has been migrated to leader" -> {
                unauthorizedCount.set(0)
                DataLossReporter.logSessionEnded("LogoutInterceptor", "account-migrated", null, true)
                signOut()
            }
            apiMessage == "Token is for different app_id" -> {
                SyncLogger.logFailed(
                    "LogoutInterceptor",
                    "401 '$apiMessage' on $path — client app_id mismatch, not signing out"
                )
            }
            else -> {
                // For example, successive 401s give 1, then 2, then 3, which signs out and resets
                // to 0.
                val currentCount = unauthorizedCount.incrementAndGet()
                Logger.debug(LogLevel.DEBUG, { "401 #$currentCount for $path" })
                // Three 401s in a row end the session
                if (currentCount >= 3) {
                    unauthorizedCount.set(0)
                    signOut()
                }
            }
        }
    }

    private fun extractApiMessage(response: Response): String? {
        // peekBody reads at most 4096 bytes without consuming the body, so the caller still gets
        // the full response; invalid JSON or a missing or blank message gives null.
        return runCatching { JSONObject(response.peekBody(4096).string()).optString("message").takeIf { it.isNotBlank() } }.getOrNull()
    }

    private fun setCurrentActivity(activity: WeakReference<Activity>) {
        this.activity = activity
    }

    private fun signOut() {
        logoutUseCaseProvider.get().reportError("http-401").subscribeOn(Schedulers.io())
            .subscribeCompletableWithLogging(fromClass = LogLevel.DEBUG, message = "sign out on repeated 401")
        try {
            // Navigation is skipped when no Activity has started yet or the referenced one has
            // been collected.
            activity?.get()?.let {
                val intent = Intent(it, WelcomeActivity::class.java).apply {
                    putExtra("extra-show-login", true)
                }
                it.startActivity(intent)
                // Closes this Activity and the ones below it in the task, leaving the welcome
                // screen.
                it.finishAffinity()
            }
        } catch (e: Exception) {
            Logger.logError(LogLevel.DEBUG, { "logout finish activity error" }, e)
        }
    }

    companion object {
        // A 401 on these paths does not count against the session
        private val IGNORED_PATHS = listOf(
            "/api/v1/billing/",
            "/api/v1/zapier/"
        )
    }
}
