/*
 * Saves a business card to the server and then to the local repository, and returns the card as
 * the repository holds it afterwards. fetchCard asks the server whether a card already exists. A
 * 404 becomes NoneValue and other errors pass through. updateCard then uploads the card's images
 * and puts the returned URLs on a copy of the card. That copy is mapped and sent with update or
 * create, depending on the lookup. The response token and the requested mode are copied onto the
 * card before it is stored locally, and the whole chain runs through subscribeOnDefaultSingle.
 */
package unnamed

import ai.sync.calls.businesscard.data.remote.model.BusinessCardResponseDC
import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.net.HttpURLConnection
import retrofit2.HttpException

class BusinessCardSaver(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val businessCardApi: BusinessCardApi,
    private val repository: BusinessCardRepository,
    private val uploadImagesUseCase: BusinessCardImageUploader,
    private val phoneNumberHelper: PhoneNumberHelper,
) {
    fun saveCard(card: BusinessCard): Single<Maybe2<BusinessCard>> {
        return saveCardWithUpload(card)
    }

    private fun saveCardWithUpload(card: BusinessCard): Single<Maybe2<BusinessCard>> {
        val saveCard = fetchCard(card.id).flatMapCompletable { cardOrNone ->
            val workspaceId = card.id
            // Some means the server already has a card, so it is updated. NoneValue means the
            // lookup got a 404, so a new card is created instead.
            when (cardOrNone) {
                is Some -> updateCard(card)
                    .flatMap { updatedCard ->
                        val businessCardDC = BusinessCardMapper.toBusinessCardDC(
                            updatedCard,
                            card.mode,
                            phoneNumberHelper
                        )
                        businessCardApi
                            .updateBusinessCard(getUserId(), workspaceId, businessCardDC)
                            .map { updatedCard.copy(token = it.token, mode = card.mode) }
                    }.flatMapCompletable { repository.saveCard(it) }

                NoneValue -> updateCard(card)
                    .flatMap { updatedCard ->
                        val businessCardDC = BusinessCardMapper.toBusinessCardDC(
                            updatedCard,
                            card.mode,
                            phoneNumberHelper
                        )
                        businessCardApi
                            .createBusinessCard(getUserId(), workspaceId, businessCardDC)
                            .map { updatedCard.copy(token = it.token, mode = card.mode) }
                    }
                    .flatMapCompletable { repository.saveCard(it) }
            }
        }.andThen(repository.getCard(card.id))

        return saveCard.subscribeOnDefaultSingle()
    }

    /**
     * The order matters. The 404 recovery runs before the network retry, so a missing card is
     * already a successful NoneValue and never reaches the retry.
     */
    fun fetchCard(workspaceId: String): Single<Maybe2<BusinessCardResponseDC>> =
        businessCardApi.getBusinessCard(getUserId(), workspaceId)
            .map(CardResponseMapper)
            .onErrorResumeNext(NotFoundRecovery)
            .retrySingleOnNetworkError(context, 1)

    /**
     * Uploads the card images and returns a copy of the card with their URIs.
     */
    private fun updateCard(card: BusinessCard): Single<BusinessCard> =
        uploadImagesUseCase.uploadCardImages(card, this::noOpCompletable, this::noOpCompletableFor)
            .map { (backgroundUrl, logoUrl) ->
                card.copy(
                    logoUri = logoUrl.get()?.takeUnless { it.isBlank() }?.let { Uri.parse(it) },
                    backgroundUri = backgroundUrl.get()?.takeUnless { it.isBlank() }?.let { Uri.parse(it) }
                )
            }

    /**
     * Does nothing.
     */
    private fun noOpCompletable(imageUrl: String): Completable = Completable.complete()

    /**
     * Does nothing.
     */
    private fun noOpCompletableFor(imageUrl: String): Completable = Completable.complete()

    private object CardResponseMapper : Function<BusinessCardResponseDC, Maybe2<BusinessCardResponseDC>> {
        override fun apply(dc: BusinessCardResponseDC) = Maybe2.of(dc)
    }

    private object NotFoundRecovery : Function<Throwable, SingleSource<out Maybe2<BusinessCardResponseDC>>> {
        /**
         * For example, a 404 response yields Single.just(NoneValue). A 500 response or a non-HTTP
         * error is re-emitted unchanged and fails the save chain.
         */
        override fun apply(error: Throwable): SingleSource<Maybe2<BusinessCardResponseDC>> = when {
            error is HttpException && error.code() == HttpURLConnection.HTTP_NOT_FOUND ->
                Single.just(NoneValue)

            else -> Single.error(error)
        }
    }

    /**
     * The stored email serves as the user id in every API call here.
     */
    private fun getUserId() = userSettings.getEmail()
}
