/*
 * Replaces local logo paths in proposals' business details with remote URLs after uploading each
 * file. mapUrlsByUuid gathers the local paths; each one is uploaded with retries, and a missing
 * file is skipped instead of failing the batch. On success every proposal that uses the path is
 * updated in the DAO, the settings holder maps the local path to the remote URL, and a Glide
 * preload is posted. The list is then rebuilt with the remote URLs.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder
import android.content.Context
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.FileNotFoundException

class PriceProposalRepository(
    private val context: Context,
    private val proposalApi: PriceProposalApi,
    private val proposalDao: PriceProposalDao,
    private val amazonUploader: AmazonImageUploader,
    private val settingsHolder: PriceProposalSettingsHolder
) : ProposalFilter2 {

    override fun filterProposals(proposals: List<PriceProposal>): Single<List<PriceProposal>> =
        Single
            .fromCallable { mapUrlsByUuid(proposals) }
            .flatMap { logoUrls ->
                if (logoUrls.isEmpty()) Single.just(proposals) else {
                    Observable
                        .fromIterable(logoUrls.entries)
                        .distinctUntilChanged { it.key }
                        .flatMapSingle { (uri, uuid) ->
                            uploadImage(uri)
                                .map { amazonUrl -> Maybe2.of(amazonUrl) }
                                .retrySingle()
                                .onErrorResumeNext {
                                    (it as? FileNotFoundException)?.let {
                                        // A missing local file maps to None instead of failing
                                        // the batch. Any other error still fails the whole Single
                                        // once the retries run out.
                                        Single.just<Maybe2<String>>(None)
                                    } ?: Single.error(it)
                                }
                                .flatMap {
                                    // A skipped upload (None) passes on as a pair and is dropped
                                    // after toList, so its path has no entry in the final map.
                                    val url = it.get() ?: return@flatMap Single.just(uri to it)
                                    // All proposals with this path are saved, not only the uuid
                                    // that mapUrlsByUuid kept for it.
                                    val uuids = proposals.mapNotNull { p -> p.settings.businessDetails?.takeIf { d -> d.uri == uri }?.uuid }
                                    // The saves run one after another, then the preload is posted,
                                    // and only then is the remote URL emitted.
                                    Completable.concat(uuids.map { id -> saveLogoUri(id, url, uri) })
                                        .andThen(preloadImageCompletable(url))
                                        .toSingle { it }
                                        .map { uri to it }
                                }
                        }
                        .toList()
                        .map { it.filter { it.second is Some }.associate { it.first to it.second.get()!! } }
                        .map { logoUrlMap ->
                            proposals.map { proposal ->
                                val uri = proposal.settings.businessDetails?.uri
                                if (uri != null && uri.isLocalPath) {
                                    proposal.copy(
                                        settings = proposal
                                            .settings
                                            .copy(businessDetails = proposal.settings.businessDetails?.copy(uri = logoUrlMap[uri]))
                                    )
                                } else {
                                    proposal
                                }
                            }
                        }
                }
            }

    /**
     * Any value that does not start with "http" counts as local; "https" URLs also start with
     * "http" and are remote.
     */
    private val String.isLocalPath get() = !this.startsWith("http")

    private fun preloadImageCompletable(amazonUrl: String): Completable =
        Completable.fromAction {
            // The action only posts to the main thread, so the Completable finishes without
            // waiting for Glide to load the image.
            preloadImageAsync(amazonUrl)
        }

    private fun saveLogoUri(uuid: String, amazonUrl: String, localUrl: String): Completable =
        Completable.fromAction {
            proposalDao.updateBusinessDetailsUri(uuid, amazonUrl)
            settingsHolder.updateFileUri(amazonUrl, localUrl)
        }.doOnComplete {
            AppLogger.logDebug("Proposal", "updateLogoUri: Success")
        }

    private fun uploadImage(localUri: String): Single<String> =
        amazonUploader.uploadToAmazon(
            imageUrl = localUri,
            getUploadUrl = proposalApi::requestUploadUrl,
            confirmUpload = proposalApi::confirmImageUpload
        )

    private fun preloadImageAsync(logoUrl: String?) {
        logoUrl?.let { postToMainThread { preloadImage(logoUrl) } }
    }

    private fun preloadImage(imageUrl: String) {
        Glide.with(context).load(imageUrl).preload()
    }

    private fun mapUrlsByUuid(proposal: List<PriceProposal>): HashMap<String, String> {
        val logoUriMap = HashMap<String, String>()
        proposal.forEach { p ->
            val businessDetailsUuid = p.settings.businessDetails?.uri
            val uuid = p.settings.businessDetails?.uuid
            // Both uuid and a local uri are needed; remote or absent logos are left out of the
            // upload.
            if (uuid != null && businessDetailsUuid != null && businessDetailsUuid.isLocalPath) {
                // Keyed by local path, so proposals sharing one file upload it once. The last
                // proposal's uuid is kept here; every proposal sharing the path is saved to the DAO.
                logoUriMap[businessDetailsUuid] = uuid
            }
        }
        return logoUriMap
    }
}
