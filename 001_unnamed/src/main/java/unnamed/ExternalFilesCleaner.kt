/*
 * Deletes everything under the app's external files directory, logging rather than throwing on
 * failure.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.content.Context

class ExternalFilesCleaner(private val context: Context) : Cleanable {
    override fun clean() {
        try {
            val externalDir = context.getExternalFilesDir(null)
            // Returns early when external storage is unavailable or the directory can't be listed.
            val files = externalDir?.listFiles() ?: return // без NPE

            files.forEach { file ->
                file.deleteRecursively()
            }
        } catch (e: Exception) {
            AppLogger.instance.logError("Error", "Error", e)
        }
    }
}
