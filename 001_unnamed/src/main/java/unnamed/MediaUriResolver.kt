/*
 * Turns a media Uri into a local file Uri when the Single is subscribed. Content URIs are copied
 * into a "media" folder under fileManager.filesRoot, using uuid as the file name. File URIs are
 * returned unchanged. Any other scheme fails. The resulting Uri is then passed to
 * fileManager.cacheMediaUri.
 */
package unnamed

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.FileNotFoundException

internal class MediaUriResolver(
    private val context: Context,
    private val fileManager: FileManager2,
) : FileUriResolver {

    override fun resolveUri(uri: Uri, uuid: String): Single<Uri> {
        // fromCallable waits until subscription to run the copy, and any exception it throws
        // becomes the Single's error.
        return Single.fromCallable { copyToFile(uri, uuid) }
    }

    private inline fun copyToFile(
        uri: Uri,
        uuid: String
    ): Uri {
        // The resolved Uri shadows the parameter, so the cache gets the local copy, not the
        // source.
        val uri = resolveMediaUri(uri, uuid)
        fileManager.cacheMediaUri(uri)
        return uri
    }

    private fun copyToDirectory(
        uri: Uri,
        toDirectoryName: String,
        toFileName: String,
        toAppFilesDir: File
    ): Uri {
        val inputStream = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException()
        val now = System.currentTimeMillis()

        val targetDir = File(toAppFilesDir, toDirectoryName)
        targetDir.mkdirs()

        // toFileName is used as a format string, so now only changes the name if it contains a
        // format specifier.
        val name = toFileName.format(now)
        val outputFile = File(targetDir, name)
        outputFile.createNewFile()

        return MediaFileCopier.copyStreamToFile(inputStream, outputFile)
    }

    private fun resolveMediaUri(inputUri: Uri, uuid: String): Uri {
        val outputDirectory = File(fileManager.filesRoot)

        val result = when (inputUri.scheme) {
            // A Uri with no scheme throws IllegalStateException via error.
            null -> error("Unsupported media URI")

            "content" -> {
                // Returns straight from the function. Virtual documents are read through
                // openInputStream, and other content is copied by MediaFileCopier. A null result
                // from MediaFileCopier becomes FileNotFoundException.
                return if (isVirtualDocument(context, inputUri)) {
                    copyToDirectory(inputUri, "media", uuid, outputDirectory)
                } else {
                    MediaFileCopier.copyToFile(
                        context.contentResolver,
                        inputUri,
                        "media",
                        uuid,
                        outputDirectory
                    ) ?: throw FileNotFoundException()
                }
            }

            "file" -> inputUri

            else -> error("Unsupported media URI scheme")
        }

        return result
    }
}
