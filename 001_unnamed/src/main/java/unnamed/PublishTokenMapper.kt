/*
 * Gives a business card's web URL only when the card is in publish mode; a missing card, a missing
 * URL or any other mode gives an empty optional.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import io.reactivex.rxjava3.functions.Function

object PublishTokenMapper : Function<OptionalValue<BusinessCard>, OptionalValue<String>> {
    fun getPublishedName(optionalCard: OptionalValue<BusinessCard>): OptionalValue<String> {
        val businessCard = optionalCard.getValueOrNull()
        val webUrl = businessCard?.getWebUrl()
        val result = if (webUrl != null && optionalCard.getValueOrNull()?.mode == Mode.PUBLISH) webUrl else null
        return result.wrapNullable()
    }

    override fun apply(t: OptionalValue<BusinessCard>): OptionalValue<String> {
        return getPublishedName(t)
    }
}
