package unnamed

/**
 * The progress of a batch of uploads under the name the file list screens give it.
 */
typealias FileUploadItemsStatus = UploadItemsStatus
