/*
 * Returns a download link for a file uuid, preferring the row cached in downloadLinkDao and
 * otherwise fetching one from fileApi. getDownloadLink resolves the active workspace, then reads
 * the cache. fetchDownloadLink stores each fetched link in the cache before emitting it.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class GetFileDownloadLinkUseCase(
    private val context: Context,
    private val fileApi: FileApi,
    private val userSettings: UserSessionStorage,
    private val downloadLinkDao: FileDownloadLinkDao,
    private val downloadLinkMapper: FileDownloadLinkFactory,
    private val workspaceManager: WorkspacePrefs,
) {

    fun getCurrentWorkspaceId(): String {
        // Returns the session email, or an empty string when it is null.
        return userSettings.email.orEmpty()
    }

    // Fetch and store download link
    fun fetchDownloadLink(uuid: String, workspaceId: String): Single<String> {
        // first() throws on an empty list, so an empty API response ends the Single with an error
        // and nothing is cached.
        return fileApi.getDownloadLinks(getCurrentWorkspaceId(), workspaceId, listOf(uuid))
            .retrySingleWithNetworkCheck(context)
            .map { generatedLinks -> generatedLinks.map { it.filePresignedLink }.first() }
            .flatMap { link ->
                // Cache the fetched link before emitting it
                Completable.fromAction {
                    downloadLinkDao.insertAndReturnId(
                        downloadLinkMapper.createDownloadLink(uuid, link)
                    )
                }.toSingle { link }
            }
    }

    // Uses the cached link unless it is missing, expired or an update is forced
    fun getDownloadLink(uuid: String, forceUpdate: Boolean): Single<String> {
        return workspaceManager.activeWorkspaceIdSingle()
            .flatMap { workspaceId ->
                downloadLinkDao.findByUuid(uuid).maybeToOutcomeSingle()
                    .flatMap { outcome ->
                        val cachedData = outcome.getValueOrNull()

                        // A network fetch happens when there is no cached row, the row has
                        // expired, or forceUpdate is true.
                        if (cachedData != null && !isDownloadLinkExpired(cachedData) && !forceUpdate) {
                            Single.just(cachedData.link)
                        } else {
                            fetchDownloadLink(uuid, workspaceId)
                        }
                    }
            }
    }

}
