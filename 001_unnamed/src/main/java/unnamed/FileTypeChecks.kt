package unnamed

import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * Checks of a file's type from its MIME type and name.
 */
object FileTypeChecks {

    /**
     * A TIFF image by its MIME type, or else by a .tif or .tiff name.
     */
    fun isTiffFile(mimeType: String?, title: String?): Boolean {
        if (mimeType?.lowercase(Locale.ROOT) == "image/tiff") return true
        val name = title?.lowercase(Locale.ROOT) ?: return false
        return name.endsWith(".tif") || name.endsWith(".tiff")
    }

    /** The file's type as an extension: from its name, or (withoutExtension) from its MIME type when the name has none. */
    fun guessMimeType(file: Attachment, withoutExtension: Boolean): String? =
        file.title.substringAfterLast('.', "").ifEmpty { null }
            ?: if (withoutExtension) MimeTypeMap.getSingleton().getExtensionFromMimeType(file.mimeType) else null
}
