/*
 * On dismiss, recursively deletes the logos folder in the app's internal files directory.
 */
package unnamed

import android.content.Context
import java.io.File

class LogoCacheCleaner(private val context: Context) : Dismissible2 {

    override fun dismiss() {
        val file = File(context.filesDir.absolutePath + File.separator + "logos")

        // A missing path or a plain file is left alone.
        if (file.exists() && file.isDirectory) {
            file.deleteRecursively()
        }
    }
}
