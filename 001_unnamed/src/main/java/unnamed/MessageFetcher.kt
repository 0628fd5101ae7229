/*
 * Passes a message id straight through to the repository's getMessage lookup.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class MessageFetcher(private val repository: CallMessageRepository) {
    fun fetchMessage(messageId: String): Single<Optional<BusinessCardMessage>> = repository.getMessage(messageId)
}
