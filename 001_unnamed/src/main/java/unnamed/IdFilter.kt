/*
 * A single-method predicate on integer ids, where NONE rejects every id.
 */
package unnamed

fun interface IdFilter {

    fun accepts(id: Int): Boolean

    companion object {
        val NONE = IdFilter { false }
    }
}
