package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Gives the column uuid of a board item, or EMPTY when there is no item or it is marked for
 * deletion.
 */
object ContactUuidExtractor : Function<Optional<BoardItem>, Optional<String>> {
    override fun apply(t: Optional<BoardItem>): Optional<String> {
        return t.getValueOrNull()?.let { cardItem ->
            if (cardItem.syncStatus.action != SyncAction.DELETE) {
                Optional.of(cardItem.columnUuid)
            } else {
                EMPTY
            }
        } ?: EMPTY
    }
}
