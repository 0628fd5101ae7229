/*
 * RxJava mapping step that puts the held items in front of the loaded columns, for example [B] +
 * [c1, c2] gives [B, c1, c2].
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class BoardSelector(private val items: List<HasUuidAndType>) : Function<List<CollabTagBoardColumn>, List<HasUuidAndType>> {
    override fun apply(t: List<CollabTagBoardColumn>): List<HasUuidAndType> {
        return items + t
    }
}
