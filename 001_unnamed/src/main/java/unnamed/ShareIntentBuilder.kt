/*
 * Builds Android share Intents for one FileModel, one Attachment or a list of Attachments. Each
 * entry point returns a Single, so the work runs when subscribed. Each builder resolves a source
 * URI, passes it to FileManager2 for a copy URI, picks a MIME type and hands the results to a
 * single or multiple share intent builder. A source that cannot be resolved ends in
 * FileNotFoundException, which the Single delivers as an error.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.rxjava3.core.Single
import java.io.FileNotFoundException

class ShareIntentBuilder(private val context: Context, private val fileManager: FileManager2) {
    companion object {
        private fun ShareIntentBuilder.buildFileShareIntent(vl: FileModel): Intent {
            val uri = resolveLocalFileUri(vl) ?: throw FileNotFoundException()
            val shareUri = Uri.parse(fileManager.getCopyUriForFile(vl, uri))
            return buildSingleShareIntent(context, shareUri, getFileMimeType(vl))
        }

        private fun ShareIntentBuilder.buildShareIntent(
            title: Attachment,
            updatedUri: String?
        ): Intent {
            // A null from resolveUpdatedUri becomes FileNotFoundException, so this single-entry
            // path never builds an Intent without a URI.
            val uri = resolveUpdatedUri(title, updatedUri) ?: throw FileNotFoundException()
            val shareUri = Uri.parse(fileManager.getCopyUriForTitle(title, uri))
            return buildSingleShareIntent(context, shareUri, getMimeType(title))
        }

        private fun ShareIntentBuilder.buildMultipleShareIntent(
            titles: List<Attachment>,
            updatedUris: List<String>?
        ): Intent {
            val uris = titles.mapIndexedNotNull { index, title ->
                val updatedUri = if (updatedUris != null) updatedUris[index] else null
                val uri = resolveUpdatedUri(title, updatedUri)
                if (uri != null) uri to title else null
            }.ifEmpty { throw FileNotFoundException() }.map {
                val uri = it.first
                val title = it.second
                Uri.parse(fileManager.getCopyUriForTitle(title, uri)) to
                        getMimeType(title)
            }

            // The URI list and the MIME list come from the same pairs, so they stay in the same
            // order and have the same length.
            val shareUris = uris.map { it.first }.toList()
            val shareMimeTypes = uris.map { it.second }.toList()
            return buildMultipleShareIntent(context, shareUris, shareMimeTypes)
        }
    }


    /**
     * The explicit mimeType is used first, then a type guessed from the link, and an empty string
     * if neither gives one.
     */
    private fun getFileMimeType(file: FileModel): String {
        return file.mimeType
            ?: getMimeType(file.link)
            ?: ""
    }

    private fun getMimeType(file: Attachment): String {
        return file.mimeType
            ?: getMimeType(file.url)
            ?: ""
    }

    /**
     * fromCallable defers the file work until subscription and turns the thrown
     * FileNotFoundException into onError.
     */
    fun shareFile(file: FileModel): Single<Intent> =
        Single.fromCallable { buildFileShareIntent(file) }

    fun shareEntry(file: Attachment, updatedUri: String? = null): Single<Intent> =
        Single.fromCallable { buildShareIntent(file, updatedUri) }

    fun shareEntries(
        files: List<Attachment>,
        updatedUris: List<String>? = null
    ): Single<Intent> = Single.fromCallable { buildMultipleShareIntent(files, updatedUris) }
}
