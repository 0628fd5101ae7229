/*
 * Merges the view model's flags with the exemption flag: a false exemption makes both types false,
 * otherwise both flags pass through unchanged, nulls included.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiFunction

class MessagesEnabledCombiner : BiFunction<GreetingMessageContract.MessagesEnabled, Boolean, GreetingMessageContract.MessagesEnabled> {
    override fun apply(messages: GreetingMessageContract.MessagesEnabled, enabled: Boolean): GreetingMessageContract.MessagesEnabled {
        return GreetingMessageContract.MessagesEnabled(
            answered = if (enabled) messages.answered else false,
            missed = if (enabled) messages.missed else false
        )
    }
}
