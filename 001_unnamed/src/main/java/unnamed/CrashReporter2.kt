/*
 * Saves the current default uncaught-exception handler and then runs UncaughtHandlerInstaller on
 * start. On stop, or on a direct restoreHandler call, it puts the saved handler back as the
 * process-wide default.
 */
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

class CrashReporter2(private val sdkCore: SdkCore) {

    private val started = AtomicBoolean(false)
    /**
     * Starts as the handler present when this object is built, and installHandler overwrites it,
     * so calling restoreHandler before start puts back that construction-time handler.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * started is set only after installation returns, so if the installer throws, started stays
     * false.
     */
    fun start(context: Context) {
        installHandler(context)
        started.set(true)
    }

    fun restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    // Remembers the current handler so restoreHandler() can put it back.
    fun installHandler(appContext: Context) {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()

        UncaughtHandlerInstaller(sdkCore, appContext).install()
    }

    fun stop() {
        // The handler is restored before started is cleared.
        restoreHandler()
        started.set(false)
    }

    companion object
}
