@file:JvmName("UriFileUtils")

package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/** Detect the file signature from the header bytes of the file at the given path/URI string. */
fun detectImageType(context: Context, path: String): FileSignature =
    try {
        // The stream is closed even if detection throws. Any failure, including a missing file, is
        // logged and returns UNKNOWN instead of propagating.
        openStream(context, path).use { ImageTypeDetector.detectFormat(it) }
    } catch (e: Exception) {
        ErrorReporter.report(e)
        FileSignature.UNKNOWN
    }

/** Compute MD5 hash of the file at the given path/URI string. */
fun computeMd5(context: Context, path: String): String? {
    val md = MessageDigest.getInstance("MD5")
    val buf = ByteArray(8192)
    var stream: InputStream? = null
    try {
        stream = openStream(context, path)
        var n: Int
        // Only the first n bytes of buf are digested on each pass, and the loop ends when read
        // reports no more bytes.
        while ((stream.read(buf).also { n = it }) > 0) {
            md.update(buf, 0, n)
        }
        // MD5 gives 16 bytes, which is 32 hex digits. BigInteger drops leading zeros, so the hex
        // is left-padded with '0' to 32 characters; a digest starting 0x0f yields "0f…" rather
        // than "f…".
        return String.format("%32s", BigInteger(1, md.digest()).toString(16)).replace(' ', '0')
    } catch (e: IOException) {
        ErrorReporter.report(e)
        return null
    } finally {
        if (stream != null) runCatching { stream.close() }
    }
}

/**
 * Query file info (URI, display name, mime type, size, extension) for the given URI.
 * Throws if the file cannot be accessed.
 */
@Throws(FileNotFoundException::class)
fun queryFileInfo(context: Context, uri: Uri): FileInfo {
    return try {
        // The extension comes from the URI text, not the display name, and a blank result becomes
        // null.
        val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        val extension = ext.lowercase(Locale.getDefault()).emptyToNull()
        val mimeType = context.contentResolver.getType(uri)
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }
            // A provider without a SIZE column raises IllegalStateException. Like every other
            // failure here, it is logged and rethrown.
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }
                ?: error("No size")
            cursor.moveToFirst()
            val name = nameIndex?.let { cursor.getString(it) }
            val size = cursor.getLong(sizeIndex)
            FileInfo(uri, name, mimeType, size, extension)
        } ?: throw FileNotFoundException("No file for uri: $uri")
    } catch (e: Exception) {
        ErrorReporter.report(e)
        throw e
    }
}

/** Determine the media type of a file model by MIME type, with fallback to content sniffing. */
fun getFileMediaType(context: Context, file: FileModel): MediaType2 {
    val mediaType = MimeTypeClassifier.classify(file.mimeType)
    // Content is sniffed only when the MIME type classifies as OTHER, and a sniff that recognises
    // nothing keeps OTHER.
    val sniff: MediaType2? = if (mediaType == MediaType2.OTHER) {
        sniffFileMediaType(context, file) ?: MediaType2.OTHER
    } else null
    return if (mediaType == MediaType2.OTHER && sniff != null) sniff else mediaType
}

/** Determine the media type of an attachment by MIME type, with fallback to content sniffing. */
fun getRemoteMediaType(context: Context, file: Attachment): MediaType2 {
    val mediaType = MimeTypeClassifier.classify(file.mimeType)
    val sniff: MediaType2? = if (mediaType == MediaType2.OTHER) {
        sniffRemoteMediaType(context, file) ?: MediaType2.OTHER
    } else null
    return if (mediaType == MediaType2.OTHER && sniff != null) sniff else mediaType
}

/** Sniff the file type by reading the header of the file at its link or local path. */
fun sniffFileMediaType(context: Context, file: FileModel): MediaType2? {
    return try {
        // Headers are read only when the link or the local path is not an http URL. Otherwise null
        // is returned without touching the network.
        if (!UrlChecker.isNotHttpUrl(file.link) &&
            !(file.fileLocalUrl?.let { UrlChecker.isNotHttpUrl(it) } ?: false)
        ) return null
        // The link is preferred. The guard above ensures the local path is non-null when the link
        // is not usable.
        val url = if (UrlChecker.isNotHttpUrl(file.link)) file.link else file.fileLocalUrl!!
        when (detectImageType(context, url)) {
            // Only JPEG, PNG, GIF and PDF signatures map to a type; anything else returns null.
            FileSignature.JPEG, FileSignature.PNG, FileSignature.GIF -> MediaType2.IMAGE
            FileSignature.PDF -> MediaType2.PDF
            else -> null
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
        null
    }
}

/** Sniff the file type of an attachment by reading the header of the file at its URL or path. */
fun sniffRemoteMediaType(context: Context, file: Attachment): MediaType2? {
    return try {
        if (!UrlChecker.isNotHttpUrl(file.url) &&
            !(file.path?.let { UrlChecker.isNotHttpUrl(it) } ?: false)
        ) return null
        val url = if (UrlChecker.isNotHttpUrl(file.url)) file.url else file.path!!
        when (detectImageType(context, url)) {
            FileSignature.JPEG, FileSignature.PNG, FileSignature.GIF -> MediaType2.IMAGE
            FileSignature.PDF -> MediaType2.PDF
            else -> null
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
        null
    }
}

/** Convert a path string that might be a URI to a proper Uri. */
fun toUri(path: String): Uri =
    if (isUriString(path)) Uri.parse(path) else Uri.fromFile(java.io.File(path))

/** Open an InputStream from a path string that may be a URI or local file path. */
fun openStream(context: Context, path: String): InputStream {
    val uri = toUri(path)
    // A null stream from the resolver becomes FileNotFoundException, so callers always get a
    // non-null stream or an exception.
    return context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException()
}

/** Open an InputStream from a Uri using typed asset file descriptor. */
fun openTypedStream(context: Context, uri: Uri, mimeTypeFilter: String = "*/*"): InputStream? {
    val types = context.contentResolver.getStreamTypes(uri, mimeTypeFilter)
    // The first advertised type matching the filter is opened, and null is returned when the
    // provider offers none.
    if (types.isNullOrEmpty()) return null
    val fd = context.contentResolver.openTypedAssetFileDescriptor(uri, types[0], null)
        ?: return null
    return fd.createInputStream()
}

/** True if the path is a non-empty content:// or file:// URI string. */
fun isUriString(path: String): Boolean {
    // An empty path is not a URI string; toUri then treats it as a file path.
    val nonEmpty = path.takeIf { it.isNotEmpty() } ?: return false
    return nonEmpty.startsWith("content://") || nonEmpty.startsWith("file://")
}

/** True if the URI is a virtual document. */
fun isVirtualDocument(context: Context, uri: Uri): Boolean {
    // Non-document URIs return false without querying the provider.
    if (!DocumentsContract.isDocumentUri(context, uri)) return false
    return context.contentResolver.query(uri, arrayOf(DocumentsContract.Document.COLUMN_FLAGS), null, null, null)
        ?.use { cursor ->
            val flags = if (cursor.moveToFirst()) cursor.getInt(0) else 0
            cursor.close()
            (flags and DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0
        } ?: false
}
