/*
 * Builds a download link record for a file, with its expiry parsed from the link.
 */
package unnamed

import ai.sync.calls.file.data.local.download.FileDownloadLinkDTO

class FileDownloadLinkFactory {
    /**
     * The record uuid is the file uuid's hashCode, so the same file uuid always yields the same
     * record uuid.
     */
    fun createDownloadLink(fileUuid: String, link: String) = FileDownloadLinkDTO(
        uuid = fileUuid.hashCode().toString(),
        itemUuid = fileUuid,
        link = link,
        expires = parseExpires(link)
    )
}
