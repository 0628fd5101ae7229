package unnamed

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import java.io.InputStream

/**
 * Copies a picked content URI into the app's files (filesDir/dirName/fileName) and gives the copy's
 * file URI, or null when the URI can't be opened.
 */
object MediaFileCopier {

    fun copyToFile(contentResolver: ContentResolver, uri: Uri, dirName: String, fileName: String, filesDir: File): Uri? {
        val input = contentResolver.openInputStream(uri) ?: return null
        val dir = File(filesDir, dirName).apply { mkdirs() }
        return copyStreamToFile(input, File(dir, fileName))
    }

    /** Writes the stream into the file (closing the stream) and gives the file's URI. */
    fun copyStreamToFile(input: InputStream, file: File): Uri {
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return Uri.fromFile(file)
    }
}
