/*
 * Row for the file_upload_status table holding an item uuid, a link and numeric status codes.
 */
package ai.sync.calls.file.data.local.upload

data class FileUploadStatusDTO(
    val uuid: String,
    val itemUuid: String,
    val link: String,
    val status: Int,
    val errorCode: Int = 0,
) {
    companion object {
        const val TABLE_NAME = "file_upload_status"
    }
}
