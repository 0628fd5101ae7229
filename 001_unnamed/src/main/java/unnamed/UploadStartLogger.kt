/*
 * Writes a debug line under the BACKUP tag when an upload is subscribed, ignoring the Disposable;
 * one shared instance is reused.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class UploadStartLogger : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        AppLogger.logDebug("BACKUP", "backupApi.upload OnSubscribe")
    }

    companion object {
        val instance = UploadStartLogger()
    }
}
