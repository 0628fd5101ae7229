package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Gives the column uuid of a board item, or EmptyOptional when there is no item or it is marked for
 * deletion.
 */
object ContactUuidExtractor : Function<Optional<CollabBoardItem>, Optional<String>> {
    override fun apply(t: Optional<CollabBoardItem>): Optional<String> {
        return t.getValueOrNull()?.let { cardItem ->
            if (cardItem.syncStatus.state != SyncAction.DELETE) {
                Optional.of(cardItem.columnUuid)
            } else {
                EmptyOptional
            }
        } ?: EmptyOptional
    }
}
