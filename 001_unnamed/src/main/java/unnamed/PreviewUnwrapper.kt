/*
 * Unwraps the card; get()!! throws a NullPointerException when the Optional holds none.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class PreviewUnwrapper : Function<Optional<BusinessCard>, BusinessCard> {
        override fun apply(businessCard: Optional<BusinessCard>): BusinessCard {
            return businessCard.get()!!
        }
    }
