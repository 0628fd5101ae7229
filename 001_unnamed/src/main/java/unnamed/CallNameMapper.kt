/*
 * RxJava Function that maps a call to its name, so it can be passed straight to map.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object CallNameMapper: Function<CallInfo, String> {

    override fun apply(callInfo: CallInfo) = extractTitle(callInfo)

    fun extractTitle(call: CallInfo): String =
        call.name
}
