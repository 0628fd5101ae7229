/*
 * Sets up xCrash capture of native crashes and ANRs, and forwards each parsed tombstone to
 * CrashReporter as a log line plus a recorded exception. init configures xCrash with one callback
 * per crash type, then starts a background thread that reports tombstones left from earlier runs.
 * Each callback goes through handleCrash, which rewrites debug.json and, only when an emergency
 * string is present, reports and deletes the tombstone at once. sendThenDeleteCrash is the single
 * reporting path, and it deletes a tombstone only after the report succeeds.
 */
package ai.sync.calls.common

import android.os.Build
import android.util.Log
import android.content.Context
import unnamed.AndroidUtils
import java.io.File
import java.io.FileWriter
import org.json.JSONObject
import unnamed.CrashReporter
import xcrash.ICrashCallback
import xcrash.TombstoneManager
import xcrash.TombstoneParser

object XCrash {

    private enum class CrashType {
        Native,
        Anr,
    }

    /**
     * Wraps the tombstone JSON so the reporter records native crashes and ANRs as separate
     * exception types, with the JSON as the message.
     */
    data class NativeException(private val json: String) : Exception(json)
    data class AnrException(private val json: String) : Exception(json)

    object SleepGuard {

        /**
         * Blocks the calling thread forever; an interruption is swallowed, so the loop never
         * exits.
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
            xcrash.XCrash.testNativeCrash(true)
        }
    }

    private fun createException(type: CrashType, msg: String): Exception {
        return when(type) {
            CrashType.Native -> NativeException(msg)
            CrashType.Anr -> AnrException(msg)
        }
    }

    /**
     * Runs on the thread started by init. Each tombstone is reported with a null emergency string,
     * and any tombstone whose report fails stays on disk.
     */
    private fun sendStoredCrashes() {
        TombstoneManager.getNativeTombstones().forEach { file ->
            sendThenDeleteCrash(CrashType.Native, file.absolutePath, null)
        }
        TombstoneManager.getAnrTombstones().forEach { file ->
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
            // A null or non-map result from TombstoneParser.parse throws here and is caught below, so nothing is
            // reported for that path.
            val json = JSONObject(TombstoneParser.parse(logPath, emergency) as Map<*, *>).toString()
            CrashReporter.also { reporter ->
                reporter.log(json)
                reporter.recordException(createException(type, json))
            }
            // Reached only when parsing and both reporter calls succeeded, so a failed report
            // leaves the tombstone for a later sendStoredCrashes.
            TombstoneManager.deleteTombstone(logPath)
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
            val debugJson = File("${xcrash.XCrash.getLogDir()}/debug.json")
            debugJson.createNewFile()
            // Append is false, so debug.json only ever holds the most recently parsed crash.
            fw = FileWriter(debugJson, false)
            fw.write(TombstoneParser.parse(logPath, emergency)?.let(::JSONObject)?.toString())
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
        // With no emergency string, the tombstone is neither reported nor deleted here, so it
        // remains for sendStoredCrashes on a later init.
        if (emergency != null) {
            writeDebugJson(logPath, emergency)
            sendThenDeleteCrash(type, logPath, emergency)
            return
        }
        writeDebugJson(logPath, null)
    }

    /**
     * The log path is asserted non-null, so a null path throws inside the callback.
     */
    private fun crashCallback(type: CrashType) = ICrashCallback { logPath, emergency ->
        handleCrash(type, logPath!!, emergency)
    }

    fun init(ctx: Context): Any {
        return try {
            logDebug("Xcrash", "init")

            // Uses longVersionCode from API 28 (P) onward, and the older int versionCode below
            // that.
            val versionCode: String = run {
                val pInfo = AndroidUtils.getPackageInfo(ctx)
                val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pInfo.longVersionCode.toString()
                } else pInfo.versionCode.toString()

                return@run version
            }

            // The Java crash handler is disabled, so only native crashes and ANRs reach the
            // callbacks, with the log count for each capped at 1.
            xcrash.XCrash.init(
                ctx,
                xcrash.XCrash.InitParameters()
                    .setAppVersion(versionCode)
                    .disableJavaCrashHandler()
                    .setJavaDumpAllThreadsWhiteList(arrayOf("^main$", "^Binder:.*", ".*Finalizer.*"))
                    .setNativeRethrow(true)
                    .setNativeLogCountMax(1)
                    .setNativeDumpAllThreadsWhiteList(arrayOf("^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"))
                    .setNativeDumpAllThreadsCountMax(10)
                    .setNativeCallback(crashCallback(CrashType.Native))
                    .setAnrRethrow(true)
                    .setAnrLogCountMax(1)
                    .setAnrCallback(crashCallback(CrashType.Anr))
                    .setPlaceholderCountMax(3)
                    .setPlaceholderSizeKb(512)
                    .setLogFileMaintainDelayMs(1000)
            )
            // Stored tombstones are reported off the caller's thread, and only after
            // xcrash.XCrash.init has been called.
            Thread {
                sendStoredCrashes()
            }.start()
        } catch (error: Throwable) {
            logDebug("Xcrash", "Error", error)
        }
    }
}
