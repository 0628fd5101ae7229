/*
 * True only when the Optional is an OptionalFailure instance; all other Optionals are filtered
 * out.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

class PreviewPredicate : Predicate<Optional<BusinessCard>> {
        override fun test(businessCard: Optional<BusinessCard>): Boolean {
            return businessCard is OptionalFailure
        }
    }
