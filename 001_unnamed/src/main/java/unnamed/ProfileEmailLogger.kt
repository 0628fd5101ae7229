/*
 * Logs each profile email under the "BC" tag and changes nothing.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer

class ProfileEmailLogger : Consumer<String> {
        override fun accept(email: String) {
            ErrorLogger.instance.log("BC", "init: profileEmail: $email")
        }
    }
