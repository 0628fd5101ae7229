/*
 * Supplies picked contacts as a Maybe, which may complete empty.
 */
package unnamed

import io.reactivex.rxjava3.core.Maybe

interface CollabTagBoardSource {
    fun getBoards(): Maybe<List<PickedContact>>
}
