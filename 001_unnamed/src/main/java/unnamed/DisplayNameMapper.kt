/*
 * Builds a profile URL from a slug: the card's slug when the Optional is an OptionalFailure
 * holding a card, otherwise the sanitized email local part.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class DisplayNameMapper : Function<Pair<Optional<BusinessCard>, String>, String> {
        override fun apply(pair: Pair<Optional<BusinessCard>, String>): String {
            val (optionalCard, email) = pair
            val slug = (optionalCard as? OptionalFailure<BusinessCard>)?.value?.slug
                ?: sanitizeEmailLocalPart(email)
            return buildProfileUrl(slug)
        }
    }
