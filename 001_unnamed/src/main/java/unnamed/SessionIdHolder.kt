/*
 * Process-wide session id, "-" until first regenerated.
 */
package unnamed

import java.util.UUID

object SessionIdHolder {

    @Volatile
    var sessionId: String = "-"
        private set

    fun regenerateSessionId() : String {
        // Keeps the first eight hex characters of a random UUID.
        sessionId = UUID.randomUUID().toString().substring(0, 8)
        return sessionId
    }

}
