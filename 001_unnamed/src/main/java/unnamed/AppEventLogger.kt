/*
 * Thin wrapper over AppEventsLoggerImpl for the Facebook SDK. Instance methods go to a
 * per-instance impl, while the companion forwards app-wide calls (initialize, activateApp,
 * flushAll, anonymous id, flush behavior) to static members of the impl. The SDK version comes
 * from FacebookSdk itself.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so createLogger is the only way to get an instance, and it passes a
 * null application id and access token.
 */
class AppEventLogger private constructor(context: Context, applicationId: String?, accessToken: AccessToken?) {
    /**
     * Each logger owns its own impl, built from the constructor arguments; flush and logEvent
     * affect only that impl, unlike flushAll.
     */
    private val impl = AppEventsLoggerImpl(context, applicationId, accessToken)

    fun flush() {
        impl.flush()
    }

    fun logEvent(eventName: String?, parameters: Bundle?) {
        impl.logEvent(eventName, parameters)
    }

    companion object {
        private val TAG = AppEventLogger::class.java.canonicalName

        @JvmStatic
        fun initialize(application: Application, applicationId: String?) {
            AppEventsLoggerImpl.initialize(application, applicationId)
        }

        @JvmStatic
        fun getAnonymousId(context: Context): String {
            return AppEventsLoggerImpl.getAnonymousId(context)
        }

        @JvmStatic
        fun getFlushBehavior(): FlushBehavior {
            return AppEventsLoggerImpl.getFlushBehavior()
        }

        @JvmStatic
        fun getSdkVersion(): String {
            // The one companion call that skips AppEventsLoggerImpl and reads the version from
            // FacebookSdk.
            return FacebookSdk.getSdkVersion()
        }

        @JvmStatic
        fun activateApp(context: Context, applicationId: String?) {
            AppEventsLoggerImpl.activateApp(context, applicationId)
        }

        @JvmStatic
        fun createLogger(context: Context): AppEventLogger {
            return AppEventLogger(context, null, null)
        }

        @JvmStatic
        fun flushAll() {
            AppEventsLoggerImpl.flushAll()
        }
    }

    /**
     * Two modes, AUTO and EXPLICIT_ONLY, as returned by getFlushBehavior.
     */
    enum class FlushBehavior {
        AUTO,
        EXPLICIT_ONLY
    }
}
