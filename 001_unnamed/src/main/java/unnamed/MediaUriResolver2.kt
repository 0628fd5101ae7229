/*
 * Turns a media URI into a local file URI inside a Single and deletes such files in a Completable.
 * File URIs pass through unchanged. Content URIs are copied by MediaFileCopier into a logos folder
 * under filesDir, with a file name built from the URI's hash code. Any other scheme, or no scheme,
 * logs and yields null, which the non-null assertion turns into an error of the Single.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class MediaUriResolver2(
  private val context: Context,
) : ContentUriStore {
  override fun resolveUri(uri: Uri): Single<Uri> =
    Single.fromCallable<Uri> {
      uri.buildLogoFile(this)!!
    }

  override fun deleteUri(uri: Uri): Completable =
    Completable.fromAction {
      uri.deleteFileIfLocal()
    }

  private companion object {
    private fun Uri.deleteFileIfLocal() {
      // Only file-scheme URIs are deleted; content and other URIs are left alone.
      if (scheme == ContentResolver.SCHEME_FILE) toFile().delete()
    }

    private fun Uri.buildLogoFile(resolver: MediaUriResolver2): Uri? =
      resolver.resolveLogoUri(this, "logo_${hashCode()}".replace('-', '_'))
  }

  private fun resolveLogoUri(
    uri: Uri,
    fileName: String,
  ): Uri? =
    if (uri.scheme != null) {
      when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri
        ContentResolver.SCHEME_CONTENT ->
          MediaFileCopier.copyToFile(context.contentResolver, uri, "logos", fileName, context.filesDir)
        else -> {
          AppLogger.debug("Unsupported media URI scheme")
          null
        }
      }
    } else {
      AppLogger.debug("Unsupported media URI")
      null
    }
}
