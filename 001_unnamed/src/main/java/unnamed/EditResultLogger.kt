/*
 * Logs each edit result Optional under the "BC" tag and changes nothing.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer

class EditResultLogger : Consumer<Optional<BusinessCard>> {
        override fun accept(result: Optional<BusinessCard>) {
            ErrorLogger.instance.log("BC", "edit RESULT: $result")
        }
    }
