package unnamed

import io.reactivex.rxjava3.core.Single

class FileUrlMetadataLoader(
    private val getDownloadLinkUseCase: GetFileDownloadLinkUseCase,
    var metadataManager: MetadataManager,
) {

    // Fetch metadata with fallback to force update on authorization error
    fun getMetadataWithFallback(fileUrl: AudioFileUrl): Single<Maybe<AlbumArt>> {
        // Tries the cached link first. Only an unauthorized error triggers a single retry with a
        // freshly fetched link; other errors, or a second failure, pass through.
        return fetchFileMetadata(fileUrl, false)
            .onErrorResumeNext { error ->
                if (error.isUnauthorized) fetchFileMetadata(fileUrl, true)
                else Single.error(error)
            }
    }

    // Load metadata with an option to force update the download link
    private fun fetchFileMetadata(
        fileUrl: AudioFileUrl,
        forceUpdate: Boolean
    ): Single<Maybe<AlbumArt>> {
        // The file URL string is the uuid key for the download-link cache.
        return getDownloadLinkUseCase.getDownloadLink(fileUrl.url, forceUpdate)
            .flatMap { downloadUrl ->
                // Load metadata using the download URL
                metadataManager.loadCacheEntry(downloadUrl)
            }
    }

}
