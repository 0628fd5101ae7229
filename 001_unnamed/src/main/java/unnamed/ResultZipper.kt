/*
 * Returns the card Optional and discards the Unit, so the first source serves only as a signal.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiFunction

class ResultZipper : BiFunction<Unit, Optional<BusinessCard>, Optional<BusinessCard>> {
        override fun apply(unit: Unit, businessCard: Optional<BusinessCard>): Optional<BusinessCard> {
            return businessCard
        }
    }
