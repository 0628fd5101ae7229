/*
 * Logs each upload error at debug level under the BACKUP tag; one shared instance is reused.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer

class UploadErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logDebug("BACKUP", "backupApi.upload OnError $t")
    }

    companion object {
        val instance = UploadErrorLogger()
    }
}
