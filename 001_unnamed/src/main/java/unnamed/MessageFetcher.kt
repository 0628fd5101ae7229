package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Passes the repository's Single through unchanged, adding no caching or retry.
 */
internal class MessageFetcher(private val repository: CallMessageRepository) {
    fun fetchMessage(messageId: String): Single<Optional<Message2>> = repository.getMessage(messageId)
}
