/*
 * Drops every file whose uuid matches any file that failed with a 4xx error code, while keeping
 * the original order.
 */
package unnamed

fun filterFailedUploads(files: List<FileModel>): List<FileModel> {
    return excludeFailedClientErrors(files)
}

/**
 * Removes all entries sharing such a uuid, including ones that did not fail. If none match, the
 * input list itself is returned.
 */
fun excludeFailedClientErrors(files: List<FileModel>): List<FileModel> {
    val clientErrorUuids = files
        .filter { it.uploadStatus == UploadStatus.FAILED && isClientErrorCode(it.uploadErrorCode) }
        .map { it.uuid }
        .distinct()
    return if (clientErrorUuids.isNotEmpty()) {
        files.filterNot { clientErrorUuids.contains(it.uuid) }
    } else {
        files
    }
}

fun isClientErrorCode(code: Int?) : Boolean {
    if (code == null) {
        return false
    }
    // Integer division: 404/100 = 4 and 499/100 = 4 give true; 500 gives 5 and -404 gives -4, both
    // false.
    val code100 = code / 100
    return code100 == 4
}
