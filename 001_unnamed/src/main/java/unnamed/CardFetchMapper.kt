/*
 * Rx flat-map function that looks up a business card by the incoming string through the use case's
 * businessCards source.
 */
package unnamed

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class CardFetchMapper(
    private val outer: AssistantMessageUseCase
) : Function<String, SingleSource<out Maybe2<BusinessCard>>> {

    override fun apply(t: String): SingleSource<out Maybe2<BusinessCard>> {
        return outer.businessCards.getCard(t)
    }
}
