/*
 * Builds ACTION_VIEW chooser intents for opening an attachment in another app, and picks which
 * location of an attachment to open. buildOpenIntent turns a URL or plain path into a Uri, and
 * createOpenFileIntent wraps that file in a FileProvider content Uri with a read grant.
 * resolveFileUrl and hasFileUrl decide whether such a location exists.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import java.io.File
import com.tormetia.leader.R

fun createOpenFileIntent(context: Context, uri: Uri, type: String?, packageName: String?): Intent {
    val authority = getFileProviderAuthority(context)
    // androidx toFile only accepts file-scheme Uris and throws for any other scheme, so content or
    // http Uris cannot reach this point.
    val fileUriFromFileProvider = FileProvider.getUriForFile(context, authority, uri.toFile())
    val shareIntent = Intent().apply {
        action = Intent.ACTION_VIEW
        // With no MIME type, only the data Uri is set, and the receiving app infers the type.
        type?.let { setDataAndType(fileUriFromFileProvider, it) } ?: setData(fileUriFromFileProvider)
        // The target package is only pinned when hasPackageInfo returns true; otherwise every
        // matching app is offered.
        if (packageName != null) {
            context.packageManager
                .takeIf { it.hasPackageInfo(packageName) }
                ?.let { setPackage(packageName) }
        }
        // The read grant, together with the ClipData, lets the grant travel to whichever app is
        // chosen through the chooser.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        putExtra(Intent.EXTRA_STREAM, fileUriFromFileProvider)
        clipData = ClipData.newRawUri("", fileUriFromFileProvider)
    }

    return Intent.createChooser(shareIntent, context.getLocalizedString(R.string.open_with))
}

/** Opens a saved file with another app (the given one, when installed); a plain path is taken as a file uri. */
fun buildOpenIntent(context: Context, file: Attachment, url: String, packageName: String? = null): Intent {
    val uri = url.toUri().let { if (it.scheme == null) Uri.fromFile(File(url)) else it }
    return createOpenFileIntent(context, uri, file.mimeType, packageName)
}

/**
 * Priority is updatedUri, then the local path, then the remote url, and the url is used only when
 * UrlChecker.isNotHttpUrl rejects it as non-HTTP. The result is null when all three are missing.
 */
fun resolveFileUrl(file: Attachment, updatedUri: String?): String? {
    return updatedUri
        ?: file.path
        ?: file.url.takeIf { !UrlChecker.isNotHttpUrl(it) }
}

fun hasFileUrl(file: Attachment, updatedUri: String? = null): Boolean {
    return resolveFileUrl(file, updatedUri) != null
}
