/*
 * Handles a CSV contact import. importFile turns a content URI into a multipart part, uploads it
 * for the active workspace, and maps the returned file info against stored items into an
 * UploadFileResult. sendUploadedFile later sends that result back as one column descriptor per
 * field to confirm the import. Both network calls use the stored email as the auth header and the
 * active workspace id. isFileAllowed is a separate size check on the content provider's metadata.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import unnamed.LogCategory.IMPORT_CSV

internal class UploadCsvImporter(
    private val syncApi: ContactImportApi,
    private val userSettings: UserSessionStorage,
    private val csvFieldMapper: CustomFieldMapper,
    private val analyticsTracker: AnalyticsTracker,
    private val context: Context,
    private val workspaceManager: WorkspaceManager,
    private val customFieldRepository: ContactItemStore
) {
    /**
     * Each uploaded field becomes a ColumnDescriptor. contactAttr is the label for a
     * FieldTypeSource, the custom field's name for a CustomCsvField (null when it has none), and
     * null for anything else.
     */
    fun sendUploadedFile(
        uploadFileResult: UploadFileResult,
    ): Single<SendFieldsResponse> {
        // email!! is evaluated when this method is called, so a missing email throws straight to
        // the caller instead of failing the returned Single.
        return syncApi.confirmImport(
            authHeader = userSettings.email!!,
            workspaceID = workspaceManager.getActiveWorkspaceIdValue(),
            confirmImportRequest = ConfirmImportRequest(
                file = uploadFileResult.fileId,
                descriptorList = uploadFileResult.fields.map { piece ->
                    ColumnDescriptor(
                        index = piece.index,
                        name = piece.fieldName,
                        exampleValue = piece.exampleValue,
                        contactAttr = when(val field = piece.mappedValue) {
                            is FieldTypeSource -> field.label
                            is CustomCsvField -> field.customField?.name
                            else -> null
                        },
                    )
                },
                tagName = uploadFileResult.tagName,
                boardColumnId = uploadFileResult.boardColumnId,
            ),
        )
    }

    // Rejects files of 5 MB or more; a file whose size can't be read is allowed.
    fun isFileAllowed(uri: Uri): Boolean {
        return try {
            val cursor: Cursor? = context.contentResolver
                .query(uri, null, null, null, null)
            // A null cursor skips the size check, and the method falls through to true.
            cursor?.use {
                val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex: Int = it.getColumnIndex(OpenableColumns.SIZE)

                Logger11.log(IMPORT_CSV, { "cursor $cursor" })
                Logger11.log(IMPORT_CSV, { "cursor columnNames ${cursor.columnNames.toList()}" })
                // Only the first row is read; an empty cursor or a missing SIZE column (index -1)
                // makes getLong throw, which the catch turns into true.
                it.moveToFirst()
                val size = it.getLong(sizeIndex)
                Logger11.log(IMPORT_CSV, { "validateFile size $size" })
                // Example: 5,242,880 bytes is rejected, while 5,242,879 passes.
                if (size >= FIVE_MB) {
                    // Returns from isFileAllowed itself; use still closes the cursor on the way
                    // out.
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            Logger11.logError(IMPORT_CSV, { "validateFile error" }, e)
            // The error is logged before the file is allowed.
            true
        }
    }

    fun importFile(data: Uri): Single<UploadFileResult> {
        // fromCallable defers building the part until subscription, so any exception there arrives
        // as onError.
        return Single.fromCallable { createFilePart(data, context) }
            .flatMap { body: MultipartBody.Part ->
                syncApi.uploadContacts(userSettings.email!!, workspaceManager.getActiveWorkspaceIdValue(), body)
                    .doOnSubscribe { analyticsTracker.track("IMPORT_CSV_FILE_UPLOAD_STARTED") }
            }
            .flatMap { fileInfo: UploadFileDC ->
                customFieldRepository.getItems().map {
                    // Items are fetched again on each import and combined with the upload info by
                    // the mapper.
                    csvFieldMapper.mapUploadFields(fileInfo, it)
                }
            }
    }

    companion object {
        /**
         * Equals 5 × 1024 × 1024 = 5,242,880 bytes; it is a Long to match the cursor's getLong
         * size.
         */
        private const val FIVE_MB = 5L * 1024 * 1024

        private fun createFilePart(uri: Uri, context: Context): MultipartBody.Part {
            Logger11.log(IMPORT_CSV, { "sendFile uri $uri" })
            // The `!!` is on the result of parsing the wildcard type, so it fails only if that
            // fixed string doesn't parse.
            return UriRequestBody(
                contentType = "*/*".toMediaTypeOrNull()!!,
                uri = uri,
                contentResolver = context.contentResolver
            ).let {
                // The form field is named file, and the filename sent is always file.name,
                // whatever the URI's display name.
                MultipartBody.Part.createFormData(
                    name = "file", filename = "file.name", body = it
                )
            }
        }
    }
}
