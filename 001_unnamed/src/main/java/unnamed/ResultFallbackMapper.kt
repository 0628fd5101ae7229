/*
 * Ignores the server response and reports every call of the page as succeeded, with no failures.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ResultFallbackMapper(
    private val calls: List<CallInfo>
) : Function<SyncCallDc, SyncNetworkResult> {

    override fun apply(existingResult: SyncCallDc): SyncNetworkResult {
        return SyncNetworkResult(success = calls, wrong = emptyList(), wrongCodes = emptyList())
    }
}
