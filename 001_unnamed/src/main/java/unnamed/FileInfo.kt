/*
 * Describes a file at a URI; name, MIME type and extension may be null.
 */
package unnamed

import android.net.Uri

data class FileInfo(
    val uri: Uri,
    val name: String?,
    val mimeType: String?,
    val size: Long,
    val extension: String?
)
