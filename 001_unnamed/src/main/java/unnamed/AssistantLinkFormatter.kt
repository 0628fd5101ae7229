/*
 * Rx mapper that returns the prefix, a newline, then the localized assistant link message
 * formatted with the incoming string.
 */
package unnamed

import com.tormetia.leader.R
import io.reactivex.rxjava3.functions.Function

class AssistantLinkFormatter(
    private val outer: AssistantMessageUseCase,
    private val prefix: String
) : Function<String, String> {

    override fun apply(t: String): String {
        return prefix + "\n" + outer.context.getLocalizedString(
            R.string.assistant_link_message,
            t
        )
    }
}
