/*
 * Debug-logs the contact link of each call info seen by CallInfoLoader's doOnNext, without
 * changing it.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer

class CallInfoLogger : Consumer<CallFullInfo> {
        override fun accept(callInfo: CallFullInfo) {
            ErrorLogger.instance.debug("LoadCallInfoUseCase", "loadCallInfo: LINK ${callInfo.contact.toLink()} ")
        }
    }
