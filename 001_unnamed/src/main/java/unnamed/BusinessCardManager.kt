/*
 * Saves and publishes a workspace's business card: it writes the card to a local repository,
 * uploads its logo and background images, then creates or updates the remote card and stores the
 * returned share token. Each flow first asks the remote API whether a card exists, and a 404
 * counts as absent, which selects create instead of update. Every flow ends by reading the card
 * back from the repository, so callers receive the stored version rather than their input.
 * saveCard keeps the remote card's mode, while publishCard and the load methods send PUBLISH mode.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.businesscard.data.remote.model.BusinessCardResponseDC
import ai.sync.calls.businesscard.domain.card.NoBusinessCardException
import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class BusinessCardManager(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val businessCardApi: BusinessCardApi,
    private val repository: BusinessCardApi2,
    private val uploadImagesUseCase: BusinessCardImageUploader,
    private val phoneNumberHelper: PhoneNumberHelper
) {

    /**
     * The stored email, or an empty string when it is missing, is sent as the auth header value on
     * every API call.
     */
    private val userId: String
        get() = userSettings.email.orEmpty()

    /**
     * Wraps a found remote card in Some, maps only a 404 HttpException to NoneValue, and passes
     * every other error on. The whole chain, including this mapping, is wrapped by
     * retrySingleOnNetworkError with the context and 1.
     */
    private fun fetchRemoteCard(workspaceId: String): Single<Maybe2<BusinessCardResponseDC>> {
        return (
            businessCardApi.getBusinessCard(
                authHeader = userId,
                workspaceId = workspaceId
            ).map { businessCardDTO ->
                Maybe2.of(businessCardDTO)
            }
            .onErrorResumeNext { throwable ->
                // A 404 means no card exists remotely yet
                if (throwable is HttpException && throwable.code() == 404) {
                    // Emitting NoneValue instead of an error lets the callers take their create
                    // branch.
                    Single.just(NoneValue)

                } else Single.error(throwable)
            }
        ).retrySingleOnNetworkError(context, 1)
    }

    /**
     * The second argument maps a logo URL to a Completable that calls repository.deleteUrl for
     * that URL and then the caller's callback, in that order. In the result pair, blank or null
     * strings become null Uris, so the copy can drop an image the input card had.
     */
    private fun uploadCardWithLogo(card: BusinessCard, onLogoUploadedSyncCallback: (String) -> Unit): Single<BusinessCard> {
        return uploadImagesUseCase
            .uploadCardImages(card, { logoUrl ->
                repository
                    .deleteUrl(card.workspaceId, logoUrl)
                    .andThen(Completable.fromAction { onLogoUploadedSyncCallback(logoUrl) })
            })
            .map { logoAndBackground ->
                card.copy(
                    logoUri = logoAndBackground.first.get()?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) },
                    backgroundUri = logoAndBackground.second.get()?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
                )
            }
    }

    /**
     * Same as saveCardWithCallback with a callback that does nothing.
     */
    fun saveCard(card: BusinessCard): Single<Maybe2<BusinessCard>> = saveCardWithCallback(card)

    /**
     * Each branch runs in this order: local save, image upload, mapping to a DTO, remote create or
     * update, then storing the returned token through shareCard. Any failure ends the chain before
     * the final getCard. Unlike publishCard, this subscribes on the default scheduler itself.
     */
    fun saveCardWithCallback(card: BusinessCard, onLogoUploadedSyncCallback: (String) -> Unit = { logoUrl -> }): Single<Maybe2<BusinessCard>> {
        return fetchRemoteCard(card.workspaceId)
            .flatMapCompletable { maybeFetchedCard: Maybe2<BusinessCardResponseDC> ->
                val workspaceId = card.workspaceId
                // In the Some branch, the map lambda's card is the copy carrying the uploaded
                // image Uris and shadows the parameter. The remote mode string must parse, because
                // of the non-null assertion.
                when (maybeFetchedCard) {
                    is Some ->
                        repository.saveCard(card)
                            .andThen(uploadCardWithLogo(card, onLogoUploadedSyncCallback))
                            .map { card ->
                                BusinessCardMapper3.toBusinessCardDC(
                                    card,
                                    Mode.parse(maybeFetchedCard.get().mode)!!,
                                    phoneNumberHelper,
                                )
                            }
                            .flatMap { businessCardDC ->
                                businessCardApi.updateBusinessCard(userId, workspaceId, businessCardDC)
                            }
                            .flatMapCompletable { createBusinessCardResponse ->
                                repository.shareCard(workspaceId, createBusinessCardResponse.token)
                            }

                    // No remote card yet, so the new card is created in PREVIEW mode.
                    NoneValue ->
                        repository.saveCard(card)
                            .andThen(uploadCardWithLogo(card, onLogoUploadedSyncCallback))
                            .map { card -> BusinessCardMapper3.toBusinessCardDC(card, Mode.PREVIEW, phoneNumberHelper) }
                            .flatMap { businessCardDC ->
                                businessCardApi.createBusinessCard(userId, workspaceId, businessCardDC)
                            }
                            .flatMapCompletable { createBusinessCardResponse ->
                                repository.shareCard(workspaceId, createBusinessCardResponse.token)
                            }
                }
            }
            .andThen(repository.getCard(card.workspaceId))
            .subscribeOnDefaultSingle()
    }

    /**
     * Sends PUBLISH mode in both branches and records the token with shareCardWithMode in PUBLISH
     * mode. It sets no scheduler itself, so it runs wherever it is subscribed unless a caller adds
     * one, as loadCardForWorkspace does.
     */
    fun publishCard(card: BusinessCard, onLogoUploadedSyncCallback: (String) -> Unit = { logoUri -> }): Single<Maybe2<BusinessCard>> {
        return fetchRemoteCard(card.workspaceId)
            .flatMapCompletable { maybeCard: Maybe2<BusinessCardResponseDC> ->
                val workspaceId = card.workspaceId
                // Here the remote card only chooses update versus create; its mode is not read.
                when (maybeCard) {
                    is Some ->
                        repository
                            .saveCard(card)
                            .andThen(uploadCardWithLogo(card, onLogoUploadedSyncCallback))
                            .map { businessCard -> BusinessCardMapper3.toBusinessCardDC(businessCard, Mode.PUBLISH, phoneNumberHelper) }
                            .flatMap { businessCardDC ->
                                businessCardApi.updateBusinessCard(userId, workspaceId, businessCardDC)
                            }
                            .flatMapCompletable { createBusinessCardResponse ->
                                repository.shareCardWithMode(workspaceId, createBusinessCardResponse.token, Mode.PUBLISH)
                            }

                    NoneValue ->
                        repository
                            .saveCard(card)
                            .andThen(uploadCardWithLogo(card, onLogoUploadedSyncCallback))
                            .map { businessCard -> BusinessCardMapper3.toBusinessCardDC(businessCard, Mode.PUBLISH, phoneNumberHelper) }
                            .flatMap { businessCardDC ->
                                businessCardApi.createBusinessCard(userId, workspaceId, businessCardDC)
                            }
                            .flatMapCompletable { createBusinessCardResponse ->
                                repository.shareCardWithMode(workspaceId, createBusinessCardResponse.token, Mode.PUBLISH)
                            }
                }
            }
            .andThen(repository.getCard(card.workspaceId))
    }

    /**
     * Reads the local card and republishes it, so loading also pushes the card to the server and
     * returns the repository copy afterwards.
     */
    fun loadCardForWorkspace(workspaceId: String): Single<Maybe2<BusinessCard>> {
        return repository.getCard(workspaceId)
            .flatMap { maybeLocalCard: Maybe2<BusinessCard> ->
                when (maybeLocalCard) {
                    is Some -> publishCard(maybeLocalCard.get())

                    // With no local card, nothing is sent to the server and the Single fails with
                    // NoBusinessCardException.
                    NoneValue -> Single.error(NoBusinessCardException)
                }
            }
            .subscribeOnDefaultSingle()
    }

    /**
     * Delegates to loadCardForWorkspace, so this load also publishes.
     */
    fun loadCard(workspaceId: String): Single<Maybe2<BusinessCard>> {
        return loadCardForWorkspace(workspaceId)
    }
}
