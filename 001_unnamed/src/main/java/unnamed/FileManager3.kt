/*
 * Abstracts file storage for downloads: it checks existence, writability and free space, creates
 * files, and opens a SeekableWriter for a download request. Creating files, downloading and the
 * space check are declared to throw IOException.
 */
package unnamed

import java.io.IOException

interface FileManager3 {
    fun exists(file: String): Boolean
    @Throws(IOException::class)
    fun createFile(file: String, increment: Boolean = false): String?
    @Throws(IOException::class)
    fun downloadFile(request: FileDownloader2.FileDownloadRequest): SeekableWriter?
    @Throws(IOException::class)
    fun hasEnoughSpace(file: String, contentLength: Long): Boolean
    fun canWrite(file: String): Boolean
    fun getFileName(request: FileDownloader2.FileDownloadRequest): String
}
