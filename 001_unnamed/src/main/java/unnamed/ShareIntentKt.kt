/*
 * Builds Android share chooser intents for local files and picks a usable URI string for files and
 * attachments. Each file Uri is turned into a FileProvider content Uri and sent with a read grant,
 * so the receiving app can open it. The resolvers prefer a local value and fall back to the remote
 * link only when PublicSuffixHelper accepts it as a URL.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile

fun buildSingleShareIntent(context: Context, uri: Uri, type: String): Intent {
  // toFile throws IllegalArgumentException unless the Uri has the file scheme.
  val uriForFile = FileProvider.getUriForFile(context, getFileProviderAuthority(context), uri.toFile())
  return Intent.createChooser(Intent().apply {
    action = Intent.ACTION_SEND
    this.type = type
    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    putExtra(Intent.EXTRA_STREAM, uriForFile)
    // The read grant flag covers URIs in the intent's data and clip data, so the stream Uri is
    // also set as clipData.
    clipData = ClipData.newRawUri("", uriForFile)
  }, null)
}

fun resolveLocalFileUri(file: FileModel): String? {
  return file.fileLocalUrl ?: file.link?.takeIf(PublicSuffixHelper::isValidUrl)
}

fun resolveRemoteFileUri(file: Attachment): String? {
  return file.path ?: file.url.takeIf(PublicSuffixHelper::isValidUrl)
}

fun resolveUpdatedUri(file: Attachment, updatedUri: String?): String? {
  return updatedUri ?: file.path ?: file.url.takeIf(PublicSuffixHelper::isValidUrl)
}

fun buildMultipleShareIntent(context: Context, uris: List<Uri>, types: List<String>): Intent {
  when {
    uris.isEmpty()    -> return Intent()
    // A single Uri reuses the single-file path and needs types to have at least one element.
    uris.size == 1    -> return buildSingleShareIntent(context, uris[0], types[0])

    else -> {
      val streamUris = uris.mapNotNull { contentUri ->
        FileProvider.getUriForFile(context, getFileProviderAuthority(context), contentUri.toFile())
      }
      if (streamUris.isEmpty()) return Intent()

      // Falls back to the wildcard type when the types share no major type.
      val commonType = commonMimeType(types) ?: "*/*"

      return Intent.createChooser(Intent().apply {
        action = Intent.ACTION_SEND_MULTIPLE
        type = commonType
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(streamUris))
      }, null)
    }
  }
}

fun commonMimeType(types: List<String>): String? {
  types.toSet().singleOrNull()?.let { return it }
  types.map {
    val slashIndex = it.indexOf("/")
    if (slashIndex > 0) it.substring(0, slashIndex) else ""
  }
    .toSet().singleOrNull()?.plus("/*")?.let { return it }
  return null
}

fun Attachment.hasResolvableUri(updatedUri: String? = null): Boolean {
  return resolveUpdatedUri(this, updatedUri) != null
}
