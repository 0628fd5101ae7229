/*
 * Builds Android intents for opening or sending a local file through a FileProvider, and checks
 * whether an intent has a handler. Both builders turn the file into a content URI, grant read
 * access to it and wrap the result in a system chooser. getFileProviderAuthority supplies the
 * authority both builders pass to FileProvider.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.MATCH_DEFAULT_ONLY
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toFile

fun getFileProviderAuthority(context: Context): String {
    // The returned authority must equal the FileProvider authority registered for the app, or
    // getUriForFile cannot locate a provider.
    return "${context.packageName}.provider"
}

fun getMimeType(url: String?): String? {
    // For "report.pdf" the extension is "pdf", and the singleton map returns "application/pdf"; an
    // unknown extension gives null.
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    return if (extension != null) {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    } else {
        null
    }
}

fun createViewIntent(context: Context, uri: Uri, type: String): Intent {
    // toFile accepts only file-scheme URIs, and getUriForFile rejects files outside the provider's
    // configured paths; both throw rather than return null.
    val fileUri = FileProvider.getUriForFile(context, getFileProviderAuthority(context), uri.toFile())

    val intent = Intent().apply {
        action = Intent.ACTION_VIEW
        setDataAndType(fileUri, type)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        putExtra(Intent.EXTRA_STREAM, fileUri)
        // Setting the URI as clip data makes the read grant flag apply to it when the chooser
        // passes the intent on.
        clipData = ClipData.newRawUri("", fileUri)
    }

    return Intent.createChooser(intent, null)
}

fun createShareIntent(context: Context, uri: Uri, type: String, email: String? = null, phone: String? = null): Intent {
    val fileUri = FileProvider.getUriForFile(context, getFileProviderAuthority(context), uri.toFile())

    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        setType(type)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        putExtra(Intent.EXTRA_STREAM, fileUri)

        // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped.
        email?.let { putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
        // The phone number is sent under the "jid" key, with a fixed domain suffix appended.
        phone?.let { putExtra("jid", "$it@s.whatsapp.net") }

        clipData = ClipData.newRawUri("", fileUri)
    }

    return Intent.createChooser(intent, null)
}

/**
 * Checks if intent is resolved for [Context].
 */
@Suppress("DEPRECATION")
fun Intent.isIntentResolvable(context: Context): Boolean {
    // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is what a
    // plain startActivity call can reach.
    val resolveInfoList = context.packageManager.queryIntentActivities(this, MATCH_DEFAULT_ONLY)
    return resolveInfoList.isNotEmpty()
}
