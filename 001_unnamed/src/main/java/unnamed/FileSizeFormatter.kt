/*
 * Formats an attachment as a short date and a human-readable size joined by a dash.
 */
package unnamed

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class FileSizeFormatter {
    private val dateFormat = DateFormatter.forPattern("EEE, MMM dd")
    private val decimalFormat = DecimalFormat("#,##0.#")
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    fun formatSize(size: Long): String {
        // Zero and negative sizes print as "0" with no unit.
        if (size <= 0 ) return "0"
        // Takes the base-1024 logarithm, rounded down, to pick the unit; 1536 gives 1.058, so
        // group 1 and "1.5 KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return decimalFormat.format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
    }

    fun formatDate(timestamp: Long, formatter: PatternFormatter = dateFormat): String =
        DateFormatter.fromMillisToDate(timestamp)
            .format(formatter)


    fun formatFileInfo(file: Attachment) =
        "${formatDate(file.modifiedTime)} - ${formatSize(file.size)}"
}
