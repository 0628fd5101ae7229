/*
 * Pairs each emitted card, first, with the fixed original card given at construction, second, so
 * the two can be compared.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class PairWithOriginal(
    private val original: BusinessCard
) : Function<BusinessCard, Pair<BusinessCard, BusinessCard>> {
        override fun apply(businessCard: BusinessCard): Pair<BusinessCard, BusinessCard> {
            return Pair(businessCard, original)
        }
    }
