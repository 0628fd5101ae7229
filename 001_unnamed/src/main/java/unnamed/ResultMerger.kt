/*
 * Combines two sync results by concatenating their success, wrong and wrongCodes lists, with the
 * accumulator's entries first.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiFunction

internal val ResultMerger = BiFunction<SyncNetworkResult, SyncNetworkResult, SyncNetworkResult> { acc, current ->
    SyncNetworkResult(
        success = acc.success + current.success,
        wrong = acc.wrong + current.wrong,
        wrongCodes = acc.wrongCodes + current.wrongCodes
    )
}
