package ai.sync.calls.common

import android.os.Build
import android.util.Log
import android.content.Context
import appinfo.PackageInfoProvider
import java.io.File
import java.io.FileWriter
import org.json.JSONObject
import reporting.CrashReporter
import xcrash.e_2
import xcrash.i_2
import xcrash.j_2
import xcrash.l_2

/**
 * Crashes are never rethrown from here; every failure is caught and only written to the debug log.
 */
object XCrash {

    private enum class CrashType {
        Native,
        Anr,
    }

    /**
     * The JSON text is the message, and as data classes two reports with the same JSON are equal.
     */
    data class NativeException(private val json: String) : Exception(json)
    data class AnrException(private val json: String) : Exception(json)

    object SleepGuard {

        /**
         * Never returns: interruptions are swallowed, so the calling thread stays blocked for
         * good.
         */
        fun keepAlive() {
            while(true) {
                try {
                    Thread.sleep(1000)
                } catch (exception: Exception) {
                    // Keep sleeping after an interruption
                }
            }
        }

        fun enableCapture() {
            l_2.f(true)
        }
    }

    private fun createException(type: CrashType, msg: String): Exception {
        return when(type) {
            CrashType.Native -> NativeException(msg)
            CrashType.Anr -> AnrException(msg)
        }
    }

    private fun sendStoredCrashes() {
        i_2.d().forEach { file ->
            sendThenDeleteCrash(CrashType.Native, file.absolutePath, null)
        }
        i_2.c().forEach { file ->
            sendThenDeleteCrash(CrashType.Anr, file.absolutePath, null)
        }
    }

    private fun logDebug(
        tag: String = "Xcrash",
        msg: String,
        th: Throwable? = null,
    ): Int {
        return Log.d(tag, msg, th)
    }

    private fun sendThenDeleteCrash(
        type: CrashType,
        logPath: String,
        emergency: String?,
    ) {
        try {
            // A null or non-map result from j_2.b throws here and is caught below, so nothing is
            // reported for that path.
            val json = JSONObject(j_2.b(logPath, emergency) as Map<*, *>).toString()
            CrashReporter.also { reporter ->
                reporter.log(json)
                reporter.recordException(createException(type, json))
            }
            // Reached only if both reporter calls returned normally; if either throws, this is
            // skipped and the error is just logged.
            i_2.b(logPath)
        } catch (error: Throwable) {
            logDebug("Xcrash", "sendThenDeleteCrashLog error ", error)
        }
    }

    private fun writeDebugJson(
        logPath: String,
        emergency: String?,
    ) {
        var fw: FileWriter? = null
        try {
            val debugJson = File("${l_2.c()}/debug.json")
            debugJson.createNewFile()
            // Append is false, so each crash replaces the previous contents of debug.json.
            fw = FileWriter(debugJson, false)
            fw.write(j_2.b(logPath, emergency)?.let(::JSONObject)?.toString())
        } catch (error: Throwable) {
            logDebug("Xcrash", "debug error", error)
        } finally {
            try {
                fw?.close()
            } catch (ignore: Exception) {
            }
        }
    }

    private fun handleCrash(
        type: CrashType,
        logPath: String,
        emergency: String?,
    ) {
        // Only a crash with emergency data is reported at once; without it, only debug.json is
        // written here.
        if (emergency != null) {
            writeDebugJson(logPath, emergency)
            sendThenDeleteCrash(type, logPath, emergency)
            return
        }
        writeDebugJson(logPath, null)
    }

    /**
     * Throws NullPointerException if the callback is given a null log path.
     */
    private fun crashCallback(type: CrashType) = e_2 { logPath, emergency ->
        handleCrash(type, logPath!!, emergency)
    }

    /**
     * Returns Unit on success and the Log.d result if setup throws; errors never reach the caller.
     */
    fun init(ctx: Context): Any {
        return try {
            logDebug("Xcrash", "init")

            val versionCode: String = run {
                val pInfo = PackageInfoProvider.getPackageInfo(ctx)
                // longVersionCode exists from API 28, so older devices fall back to versionCode.
                val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pInfo.longVersionCode.toString()
                } else pInfo.versionCode.toString()

                return@run version
            }

            l_2.e(
                ctx,
                l_2.a_2()
                    .e(versionCode)
                    .a()
                    .f(arrayOf("^main$", "^Binder:.*", ".*Finalizer.*"))
                    .l(true)
                    .k(1)
                    .j(arrayOf("^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"))
                    .i(10)
                    .h(crashCallback(CrashType.Native))
                    .d(true)
                    .c(1)
                    .b(crashCallback(CrashType.Anr))
                    .m(3)
                    .n(512)
                    .g(1000)
            )
            // Sending stored crashes runs on its own thread, so init does not wait for reporting.
            Thread {
                sendStoredCrashes()
            }.start()
        } catch (error: Throwable) {
            logDebug("Xcrash", "Error", error)
        }
    }
}
