/*
 * Copies a named database through BackupShareHelper, uploads the copy as a multipart file part and
 * then deletes it. All work is deferred inside Rx sources and runs only when the returned
 * Completable is subscribed. Errors from building the part or from uploading go to
 * ErrorSuppressor, and deletion runs only after a successful upload.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.documentfile.provider.DocumentFile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class BackupUploader(
    private val appContext: Context,
    private val backupApi: BackupApi,
    private val backup: BackupShareHelper,
    private var userSettings: UserSessionStorage
) {
    /**
     * Passed as the first argument of uploadBackup; it is the stored email, or an empty string
     * when none is stored.
     */
    private val sessionToken: String
        get() = userSettings.email.orEmpty()

    fun uploadDatabase(
        dbName: String
    ): Completable {
        return Single.fromCallable {
            // The copy runs at subscription time; if it throws, the error leaves this Completable
            // directly and does not go through ErrorSuppressor.
            backup.copyDbToPrivateStorage(dbName).toOptional()
        }.flatMapCompletable {
            when (it) {
                is Some -> uploadFile(it.value.toString())
                // No copy was produced, so nothing is uploaded and the Completable just completes.
                NoneValue -> Completable.complete()
                else -> Unreachable.fail()
            }
        }
    }

    private fun uploadFile(
        url: String,
        retries: Int = 3,
        deleteOnSuccess: Boolean = true
    ): Completable = Single
        .fromCallable {
            createFormPart(url)
        }
        .flatMapCompletable { part ->
            backupApi
                .uploadBackup(sessionToken, part)
                .doOnSubscribe(UploadStartLogger.instance)
                .doOnError(UploadErrorLogger.instance)
                .retryCompletableOnNetworkError(appContext, retries)
        }
        .andThen(scheduleDeletion(deleteOnSuccess, url))
        .onErrorResumeNext(ErrorSuppressor.instance)

    /**
     * Building this Completable deletes nothing; the callable runs only when andThen subscribes
     * after the upload completes, so a failed upload keeps the file.
     */
    private fun scheduleDeletion(
        remove: Boolean,
        url: String
    ): Completable =
        Completable.fromCallable {
            if (remove) {
                deleteFile(appContext, url)
            }
        }

    private fun createFormPart(url: String): MultipartBody.Part {
        val uri = Uri.parse(url)
        // File URIs use the file's own name; any other scheme goes through UriRequestBody
        // under the fixed name backup.zip.
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val file = uri.toFile()
            // Thrown inside fromCallable, so a missing file becomes a stream error that reaches
            // ErrorSuppressor.
            if (!file.exists()) throw FileNotFoundException()
            return MultipartBody.Part.createFormData(
                "file",
                file.name,
                file.asRequestBody()
            )
        }

        val body = UriRequestBody("application/zip".toMediaType(), uri, appContext.contentResolver)
        return MultipartBody.Part.createFormData("file", "backup.zip", body)
    }

    /**
     * Exceptions are logged, not rethrown, so a failed delete does not fail the upload chain; a
     * null DocumentFile simply skips deletion.
     */
    private fun deleteFile(context: Context, url: String) {
        try {
            val uri = Uri.parse(url)
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                Uri.parse(url).toFile().delete()
            } else {
                DocumentFile.fromSingleUri(context, uri)?.delete()
            }
        } catch (ex: Exception) {
            AppLogger.logInfo("Backup", "deleteFile: Error", ex)
        }
    }

    companion object
}
