package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Prepends the fixed email to each Boolean pair, giving (email, first, second) with the pair's
 * order kept.
 */
class TripleMapper(
    private val email: String
) : Function<Pair<Boolean, Boolean>, Triple<String, Boolean, Boolean>> {
        override fun apply(
            pair: Pair<Boolean, Boolean>,
        ): Triple<String, Boolean, Boolean> {
            return Triple(email, pair.first, pair.second)
        }
    }
