/*
 * Small helpers for reading resources, converting density-independent pixels and draining streams
 * into byte arrays.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import java.io.ByteArrayOutputStream
import java.io.InputStream

object ResourceUtils {

    @JvmStatic
    fun getResources(context: Context): Resources = context.resources

    /**
     * Scales by the display density and truncates: at density 2.625, 10 dp gives 26.25 and returns
     * 26; a negative input logs an error and returns 0.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return if (dp >= 0) {
            val displayMetrics = context.resources.displayMetrics
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
        } else {
            ErrorLogger.logError("ResourceUtils", "DP value cannot be negative")
            0
        }
    }

    fun readBytes(inputStream: InputStream): ByteArray {
        // Both streams are closed on return; the copy uses a 4096-byte buffer and runs until the
        // input ends.
        inputStream.use { input ->
            ByteArrayOutputStream().use { output ->
                input.copyTo(output, 4096)
                return output.toByteArray()
            }
        }
    }
}

/**
 * The string for resId from the context, formatted with formatArgs.
 */
fun getLocalizedString(context: Context, resId: Int, vararg formatArgs: Any): String =
    context.getLocalizedString(resId, *formatArgs)
