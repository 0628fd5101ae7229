/*
 * Logs each preview result Optional under the "BC" tag without changing anything.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer

class PreviewResultLogger : Consumer<Optional<BusinessCard>> {
        override fun accept(value: Optional<BusinessCard>) {
            ErrorLogger.instance.log("BC", "createPreview RESULT: $value")
        }
    }
