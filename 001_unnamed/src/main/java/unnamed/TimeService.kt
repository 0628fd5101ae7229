/*
 * Declares a time source with a start/shutdown lifecycle and a nullable current time.
 */
package unnamed

import java.util.Date

interface TimeService {
    fun start()
    fun currentTime(): Date?
    fun shutdown()
}
