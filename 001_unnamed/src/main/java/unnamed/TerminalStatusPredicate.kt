/*
 * Predicate for takeUntil that defers to SmsStatusNotifier.isTerminal, ending a stream on its
 * terminal status.
 */
package unnamed

import io.reactivex.rxjava3.functions.Predicate

internal class TerminalStatusPredicate(
    val statusTexts: SmsStatusNotifier.Companion,
) : Predicate<SmsStatus> {
    fun isTerminal(status: SmsStatus): Boolean {
        return statusTexts.isTerminal(status)
    }

    override fun test(status: SmsStatus): Boolean = isTerminal(status)
}
