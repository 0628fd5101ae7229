/*
 * Loads stored ANR reports from files, keeps the valid ones, sorts them with compareReports and
 * uploads at most five as a JSON array under "anr_reports". The upload callback goes to
 * onUploadResult, which marks reports only when the response passes its checks. enable runs its
 * body once per process: it sends cached reports when com.facebook.e.q() returns true, then starts
 * AnrDetector monitoring. Each entry point first asks CrashGuard whether this class is disabled,
 * and passes any Throwable to CrashGuard.handleError instead of throwing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReportManager {
    @JvmField
    val initialized = AtomicBoolean(false)

    /**
     * Returns 0 when this class is disabled or compareWith throws, so the sort treats that pair as
     * equal.
     */
    fun compareReports(first: AnrReport, second: AnrReport): Int {
        if (!CrashGuard.isDisabled(AnrReportManager::class.java)) {
            try {
                return first.compareWith(second)
            } catch (e: Throwable) {
                CrashGuard.handleError(e, AnrReportManager::class.java)
            }
        }
        return 0
    }

    /**
     * Marks each report in the list it is given. From sendCachedReports that is every valid sorted
     * report, not only the first five that were put in the array. A JSONException from a missing
     * or non-boolean "success" key is swallowed, and no report is marked.
     */
    fun onUploadResult(list: List<AnrReport>, response: com.facebook.i) {
        if (CrashGuard.isDisabled(AnrReportManager::class.java)) {
            return
        }
        try {
            if (response.b() == null) {
                try {
                    val json = response.d()
                    if (json != null && json.getBoolean("success")) {
                        for (anrReport in list) {
                            anrReport.markUploaded()
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleError(e, AnrReportManager::class.java)
        }
    }

    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashGuard.isDisabled(AnrReportManager::class.java)) {
            return
        }
        try {
            // The flag is set before the work runs, so if sendCachedReports or startMonitoring
            // throws, later calls still do nothing.
            if (!initialized.getAndSet(true)) {
                if (com.facebook.e.q()) {
                    sendCachedReports()
                }
                AnrDetector.startMonitoring()
            }
        } catch (e: Throwable) {
            CrashGuard.handleError(e, AnrReportManager::class.java)
        }
    }

    @JvmStatic
    fun sendCachedReports() {
        if (CrashGuard.isDisabled(AnrReportManager::class.java)) {
            return
        }
        try {
            if (AppInfoUtils.isRunningOnEmulator()) {
                return
            }
            val listFiles = AnrFileStore.listFiles()
            val arrayList = ArrayList<AnrReport>(listFiles.size)
            for (file in listFiles) {
                arrayList.add(AnrReport.fromFile(file))
            }
            val reports = arrayList.filter(AnrReport::isValid).sortedWith { first, second -> compareReports(first, second) }
            val jsonArray = JSONArray()
            // Caps the payload at five, e.g. 8 valid reports send indexes 0 to 4.
            val size = minOf(reports.size, 5)
            for (index in 0 until size) {
                jsonArray.put(reports[index])
            }
            AnrFileStore.upload("anr_reports", jsonArray) { response ->
                onUploadResult(reports, response)
            }
        } catch (e: Throwable) {
            CrashGuard.handleError(e, AnrReportManager::class.java)
        }
    }
}
