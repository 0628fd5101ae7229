/*
 * Pushes locally pending price proposals to the server. All proposals are read from the local data
 * source first. Local (non-http) business logos are then uploaded through the image uploader, and
 * each proposal's logo uri is rewritten from the upload results. Next the proposals are split by
 * pending action: creates and updates go out in pages of CHUNK_SIZE, and removals are deleted one
 * by one. Every stage folds into a Boolean, and the final Boolean is passed to errorIfFalse with
 * PriceProposalSyncError.
 */
package ai.sync.calls.stream.migration.network.syncronizer.proposal

import ai.sync.calls.ErrorLogger
import ai.sync.calls.calls.data.AppDatabase
import android.content.Context
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.io.FileNotFoundException
import unnamed.AmazonImageUploader
import unnamed.Maybe2
import unnamed.NoneValue
import unnamed.PriceProposalApi
import unnamed.PriceProposalDc
import unnamed.PriceProposalMapper2
import unnamed.PriceProposalWithDetails
import unnamed.ProposalDataSource
import unnamed.ProposalMapper2
import unnamed.ProposalRemoteResponseDto
import unnamed.Some
import unnamed.UserSessionStorage
import unnamed.allTrue
import unnamed.completableToBooleanSingle
import unnamed.errorIfFalse
import unnamed.ignoreNotFoundErrors
import unnamed.isSuccess
import unnamed.mapObservableList
import unnamed.nullToExceptionSingle
import unnamed.onErrorCompletableDefaults
import unnamed.postToMainThread
import unnamed.retryCompletable
import unnamed.retrySingle

class PriceProposalSynchronizer(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val proposalApi: PriceProposalApi,
    private val proposalDao: ProposalDataSource,
    private val amazonUploader: AmazonImageUploader,
    private val database: AppDatabase
) {

    /**
     * Public entry point; all work is deferred until the returned Completable is subscribed.
     */
    fun sync(): Completable = syncAllProposalsChunked()

    private fun syncAllProposalsChunked(): Completable {
        // The logo stage runs before syncProposals so that the proposals sent to the server are
        // the copies returned by uploadLogoToAmazonAndUpdateIfNeed, with their logo uris already
        // rewritten.
        val source = proposalDao.getProposalsList()
            .map { it.toList() }
            .doOnSubscribe { ErrorLogger.logInfo(TAG, "SYNC: syncAllProposalsChunked : SUBSCRIBE") }
            .doOnSuccess { ErrorLogger.logInfo(TAG, "SYNC: syncAllProposalsChunked : count = ${it.size}") }
            .flatMap { uploadLogoToAmazonAndUpdateIfNeed(it) }
            .doOnSuccess { ErrorLogger.logInfo(TAG, "SYNC: uploadLogoToAmazonAndUpdateIfNeed : done ") }
            .flatMap { syncProposals(it) }
            .doOnSuccess { ErrorLogger.logInfo(TAG, "SYNC: syncAllProposalsChunked: done") }

        return source.errorIfFalse(PriceProposalSyncError)
    }

    /**
     * A null url does nothing. Otherwise the Glide preload is posted to the main thread rather
     * than run on the calling thread.
     */
    private fun preloadLogo(url: String?) = url?.let { postToMainThread { glideLoad(url) } }

    private fun glideLoad(url: String) =
        Glide.with(context).load(url).preload()


    /**
     * Wraps the preload so it can be chained after updateLogoUri in UploadLogoFunction.
     */
    private fun preloadLogoCompletable(amazonUrl: String): Completable =
        Completable.fromAction { preloadLogo(amazonUrl) }

    /**
     * The uuid here is the business details uuid taken from buildLogoUrlMap, not a proposal uuid.
     */
    private fun updateLogoUri(uuid: String, amazonUrl: String): Completable = Completable.fromAction {
        proposalDao.setBusinessDetailsUri(uuid, amazonUrl)
    }.doOnComplete { logUpdateLogoUriSuccess() }

    /**
     * Builds the local-uri to business-details-uuid map inside fromCallable, so the list is only
     * scanned on subscription, and then uploads every entry.
     */
    private fun uploadLogoToAmazonAndUpdateIfNeed(
        proposalFullDto: List<PriceProposalWithDetails>
    ): Single<List<PriceProposalWithDetails>> =
        Single.fromCallable { proposalFullDto.buildLogoUrlMap() }
            .flatMap { urlToUuid -> urlToUuid.uploadImageUrls(proposalFullDto) }

    /**
     * Delegates to the uploader and hands it the API methods for requesting an upload URL and
     * confirming the upload. The Single emits the resulting remote URL.
     */
    private fun uploadImage(imageUrl: String): Single<String> =
        amazonUploader.uploadToAmazonWithDefaults(
            imageUrl,
            requestUploadUrl = proposalApi::requestUploadUrl,
            confirmUpload = proposalApi::confirmImageUpload
        )


    /**
     * UpsertFunction picks the create or update endpoint for the whole page, and processProposals
     * applies the server's per-item results.
     */
    private fun upsertProposals(
        proposals: List<PriceProposalDc>,
        update: Boolean
    ): Completable = Single.just(proposals)
        .flatMap(UpsertFunction(update))
        .flatMapCompletable(::processProposals)

    private fun processProposals(
        list: List<ProposalRemoteResponseDto>
    ): Completable {
        // An empty result list completes immediately without opening a transaction.
        return if (list.isNotEmpty()) {
            Completable.fromAction {
                // All confirmations for one page run in a single database transaction, so they are
                // applied together.
                database.runInTransaction {
                    list.forEach(::processUpsertResult)
                }
            }
        } else Completable.complete()
    }

    /**
     * A successful result with a proposal confirms that proposal's uuid locally. A failed result
     * is only logged. A successful result with no proposal does nothing.
     */
    private fun processUpsertResult(upsertResult: ProposalRemoteResponseDto) {
        when {
            upsertResult.isSuccess && upsertResult.priceProposal != null ->
                upsertResult.priceProposal?.uuid?.let(proposalDao::confirmProposal)

            !upsertResult.isSuccess -> {
                ErrorLogger.logError(TAG, "Error: ${upsertResult.status} : ${upsertResult.message}")
            }
        }
    }

    /**
     * Splits the list into pages of CHUNK_SIZE, maps each page to domain objects, upserts it, and
     * combines the per-page Booleans with allTrue. For example, 600 proposals become pages of 250,
     * 250 and 100. Because the pages go through flatMapSingle, the order in which they complete is
     * not fixed.
     */
    private fun upsertProposalsPaged(proposals: List<PriceProposalWithDetails>, update: Boolean): Single<Boolean> =
        Single.fromCallable { chunkProposals(proposals) }
            .toObservable()
            .flatMapIterable(IterableFunction)
            .mapObservableList { it.toDomain() }
            .flatMapSingle { it.upsertProposals(update) }
            .toList()
            .allTrue()
            .doOnSuccess { ErrorLogger.logDebug(TAG, "SYNC: upsertProposalsPaged ALL DONE") }


    /**
     * Converts in two mapper steps: first the full dto, then the domain object.
     */
    private fun PriceProposalWithDetails.toDomain(): PriceProposalDc =
        ProposalMapper2.map(PriceProposalMapper2.mapFullDto(this))

    /**
     * An empty page yields true without a network call. A non-empty page has its errors passed
     * through onErrorCompletableDefaults and retryCompletable(2) before becoming a Boolean.
     */
    private fun List<PriceProposalDc>.upsertProposals(update: Boolean): Single<Boolean> =
        if (isNotEmpty()) {
            upsertProposals(this, update)
                .doOnSubscribe { ErrorLogger.logDebug(TAG, "upsertProposals page: ${size}") }
                .onErrorCompletableDefaults()
                .retryCompletable(2)
                .completableToBooleanSingle()
        } else Single.just(true)


    /**
     * Fails with UserNotLoggedInError when syncing is off and returns true for an empty list.
     * Otherwise creates, updates and removals run strictly one after another, and their results
     * are combined with &&.
     */
    private fun syncProposals(proposals: List<PriceProposalWithDetails>): Single<Boolean> = when {
        !userSettings.isSyncing -> Single.error(UserNotLoggedInError)
        proposals.isEmpty() -> Single.just(true)
        else -> Single.fromCallable { proposals.splitByAction() }
            .doOnSuccess { (toCreate, toUpdate, toRemove) -> ErrorLogger.logDebug(TAG, "SYNC: processPriceProposals create= ${toCreate.size} & update= ${toUpdate.size} & remove= ${toRemove.size}") }
            .flatMap { (toCreate, toUpdate, toRemove) ->
                upsertProposalsPaged(toCreate, false).doOnSuccess { ErrorLogger.logDebug(TAG, "SYNC: upsertProposalsPaged create done") }
                    .flatMap { created -> upsertProposalsPaged(toUpdate, true).map { updated -> created && updated } }
                    .doOnSuccess { ErrorLogger.logDebug(TAG, "SYNC: upsertProposalsPaged update done") }
                    .flatMap { upserted -> syncEach(toRemove).map { removed -> upserted && removed } }
                    .doOnSuccess { ErrorLogger.logDebug(TAG, "SYNC: upsertNotesPaged done") }
            }
    }

    /**
     * Sends the page under the current user's email to the update endpoint when update is true,
     * and to the create endpoint otherwise.
     */
    private inner class UpsertFunction(private val update: Boolean) :
        Function<List<PriceProposalDc>, SingleSource<List<ProposalRemoteResponseDto>>> {
        override fun apply(p0: List<PriceProposalDc>): SingleSource<List<ProposalRemoteResponseDto>> =
            if (update) proposalApi.updatePriceProposals(userSettings.email, p0)
            else proposalApi.createPriceProposals(userSettings.email, p0)

    }

    /**
     * Every proposal whose business details carry a logo uri gets that uri replaced by the value
     * looked up in urlsMap, so a uri with no map entry becomes null. Proposals without a logo uri
     * are returned unchanged.
     */
    private inner class ApplyLogoUrlsFunction(private val proposals: List<PriceProposalWithDetails>) : Function<Map<String, String>, List<PriceProposalWithDetails>> {
        override fun apply(urlsMap: Map<String, String>): List<PriceProposalWithDetails> =
            proposals.map { fullDto ->
                val businessDetails = fullDto.details.businessDetails
                val key = businessDetails?.logoUri
                if (key != null) {
                    val uuid = urlsMap[key]
                    // businessDetails cannot be null at this point, because key was read from it
                    // and is non-null.
                    fullDto.copy(
                        details = fullDto.details.copy(
                            businessDetails = businessDetails!!.copy(logoUri = uuid)
                        )
                    )
                } else fullDto
            }

    }

    /**
     * A NoneValue result passes straight through as (key, NoneValue). Otherwise the remote URL is
     * stored on the business details, the logo is preloaded, and the pair (local uri, remote URL)
     * is emitted.
     */
    private inner class UploadLogoFunction(private val uuid: String, private val key: String) : Function<Maybe2<String>, SingleSource<Pair<String, Maybe2<String>>>> {
        override fun apply(url: Maybe2<String>): SingleSource<Pair<String, Maybe2<String>>> {
            if (url == NoneValue) return Single.just(Pair(key, url))
            val amazonUrl = url.get()
            return updateLogoUri(uuid, amazonUrl)
                .andThen(preloadLogoCompletable(amazonUrl))
                .toSingle { url }
                .map(PairWithUrlFunction(key, url))
        }
    }

    /**
     * Ignores its input and always returns the pair captured at construction.
     */
    private class PairWithUrlFunction(private val key: String, private val value: Maybe2<String>) : Function<Maybe2<String>, Pair<String, Maybe2<String>>> {
        override fun apply(t: Maybe2<String>): Pair<String, Maybe2<String>> {
            return Pair(key, value)
        }
    }

    /**
     * Each entry maps a local logo uri to its business details uuid. The uri is uploaded, the
     * remote URL is wrapped with Maybe2.of, and a missing file becomes NoneValue before
     * UploadLogoFunction runs.
     */
    private inner class FetchLogoFunction : Function<Map.Entry<String, String>, SingleSource<Pair<String, Maybe2<String>>>> {
        override fun apply(entry: Map.Entry<String, String>): SingleSource<Pair<String, Maybe2<String>>> {
            val key = entry.key
            val uuid = entry.value
            return uploadImage(key)
                .map(Maybe2.Companion::of)
                .onErrorResumeNext(EmptyOnMissingFileFunction)
                .flatMap(UploadLogoFunction(uuid, key))
        }
    }

    // A missing local logo file is treated as "no logo" instead of failing the sync.
    private object EmptyOnMissingFileFunction : Function<Throwable, SingleSource<Maybe2<String>>> {
        /**
         * Any error other than FileNotFoundException is re-emitted, which fails the whole logo
         * stage and therefore the sync.
         */
        override fun apply(throwable: Throwable): SingleSource<Maybe2<String>> =
            if (throwable is FileNotFoundException) {
                Single.just<Maybe2<String>>(NoneValue)
            } else {
                Single.error(throwable)
            }
    }

    /**
     * Keeps only entries that produced a remote URL and turns them into a map from local uri to
     * remote URL.
     */
    private object CollectUploadedLogosFunction : Function<List<Pair<String, Maybe2<String>>>, Map<String, String>> {
        override fun apply(t: List<Pair<String, Maybe2<String>>>): Map<String, String> =
            t.filter { it.second is Some<*> }
                .map { (oldUrl, optional) -> oldUrl to (optional.get()) }
                .toMap()
    }

    private fun Map<String, String>.uploadImageUrls(
        proposals: List<PriceProposalWithDetails>
    ): Single<List<PriceProposalWithDetails>> =
        when {
            // With no local logos to upload, the proposals are returned untouched and no uploads
            // happen.
            isEmpty() -> Single.just(proposals)
            else -> Observable.fromIterable(entries)
                .distinct(ExtractKeyFunction)
                .flatMapSingle(FetchLogoFunction())
                .toList()
                .map(CollectUploadedLogosFunction)
                .map(ApplyLogoUrlsFunction(proposals))
        }

    /**
     * Emitted by syncProposals when userSettings.isSyncing is false.
     */
    object UserNotLoggedInError : Exception()

    /**
     * Passed to errorIfFalse in syncAllProposalsChunked.
     */
    object PriceProposalSyncError : Exception()

    /**
     * Identity function that lets flatMapIterable emit each page as a separate item.
     */
    private object IterableFunction : Function<List<List<PriceProposalWithDetails>>, Iterable<List<PriceProposalWithDetails>>> {
        override fun apply(proposals: List<List<PriceProposalWithDetails>>): Iterable<List<PriceProposalWithDetails>> {
            return proposals
        }
    }

    /**
     * Key selector for distinct in uploadImageUrls.
     */
    private object ExtractKeyFunction : Function<Map.Entry<String, String>, String> {
        override fun apply(entry: Map.Entry<String, String>): String {
            return entry.key
        }
    }

    /**
     * A proposal without a uuid is treated as removed successfully, with no network call.
     */
    private fun removeProposal(proposal: PriceProposalWithDetails): Single<Boolean> {
        val email = userSettings.email
        val uuid = proposal.priceProposal.uuid
        val completable = when {
            uuid != null -> deleteProposal(email, uuid)
            else -> Completable.complete()
        }
        return completable.completableToBooleanSingle()
    }

    /**
     * A not-found reply from the server is ignored, so the local copy is still dismissed. The
     * local dismissal runs only after the remote call completes.
     */
    private fun deleteProposal(
        email: String,
        uuid: String
    ): Completable = proposalApi.deletePriceProposal(email, uuid)
        .ignoreNotFoundErrors()
        .andThen(Completable.fromAction { deleteLocalProposal(uuid) })
        .doOnComplete { logDeleteDone() }

    private fun deleteLocalProposal(uuid: String) {
        ErrorLogger.logDebug(TAG, "deletePriceProposalSync")
        proposalDao.dismissProposal(uuid)
    }

    /**
     * Retries the removal twice, then turns any remaining error into false so that one failed
     * removal does not stop the others.
     */
    private fun syncOne(proposal: PriceProposalWithDetails): SingleSource<Boolean> {
        return removeProposal(proposal)
            .doOnSubscribe { ErrorLogger.logDebug(TAG, "SYNC: removeProposals REMOVE ") }
            .nullToExceptionSingle()
            .retrySingle(2)
            .onErrorReturn { false }
    }

    /**
     * Runs syncOne for every proposal and combines the results with allTrue.
     */
    private fun syncEach(proposals: List<PriceProposalWithDetails>): Single<Boolean> {
        return Observable.fromIterable(proposals)
            .flatMapSingle { proposal -> syncOne(proposal) }
            .toList()
            .allTrue()
    }

    companion object {
        /**
         * Page size used by chunkProposals for create and update requests.
         */
        private const val CHUNK_SIZE = 250
        private const val TAG = "Proposal"

        fun String.isNotHttpUrl(): Boolean = !startsWith("http")

        private fun logUpdateLogoUriSuccess() =
            ErrorLogger.logDebug(TAG, "updateLogoUri: Success")

        private fun logDeleteDone() = ErrorLogger.logDebug(TAG, "deletePriceProposalSync DONE ")

        // Maps each local (non-http) logo uri to the uuid of its business details.
        private fun List<PriceProposalWithDetails>.buildLogoUrlMap(): HashMap<String, String> {
            // Only entries with a business details uuid and a non-http logo uri are kept. If two
            // proposals share the same logo uri, toMap keeps the uuid from the later proposal.
            return mapNotNull { proposal ->
                val businessDetails = proposal.details
                val logoUri = businessDetails.businessDetails?.logoUri
                val bdUuid = businessDetails.businessDetails?.uuid
                if (bdUuid != null && logoUri != null && logoUri.isNotHttpUrl()) {
                    logoUri to bdUuid
                } else {
                    null
                }
            }.toMap(HashMap())
        }

        private fun List<PriceProposalWithDetails>.splitByAction(): Triple<List<PriceProposalWithDetails>, List<PriceProposalWithDetails>, List<PriceProposalWithDetails>> {
            val toCreate = mutableListOf<PriceProposalWithDetails>()
            val toUpdate = mutableListOf<PriceProposalWithDetails>()
            val toRemove = mutableListOf<PriceProposalWithDetails>()

            // Proposals whose pendingAction is anything other than "create", "update" or "remove",
            // including null, are left out of all three lists.
            forEach { proposal ->
                when (proposal.priceProposal.pendingAction) {
                    "create" -> toCreate.add(proposal)
                    "update" -> toUpdate.add(proposal)
                    "remove" -> toRemove.add(proposal)
                }
            }

            return Triple(toCreate, toUpdate, toRemove)
        }

        /**
         * chunked keeps the original order, and only the last page can be shorter than CHUNK_SIZE.
         */
        private fun chunkProposals(proposals: List<PriceProposalWithDetails>): List<List<PriceProposalWithDetails>> {
            return proposals.chunked(CHUNK_SIZE)
        }
    }
}
