/*
 * Rx mapper that turns an optional business card into the prefix, a newline and the localized
 * business card link message.
 */
package unnamed

import com.tormetia.leader.R
import io.reactivex.rxjava3.functions.Function

class BusinessCardLinkFormatter(
    private val outer: AssistantMessageUseCase,
    private val prefix: String
) : Function<Maybe2<BusinessCard>, String> {

    override fun apply(t: Maybe2<BusinessCard>): String {
        // An absent card or a null URL formats the message with an empty string.
        val url = t.get()?.getUrl() ?: ""
        val localized: String = outer.context.getLocalizedString(
            R.string.business_card_link_message,
            url
        )
        return prefix + "\n" + localized
    }
}
