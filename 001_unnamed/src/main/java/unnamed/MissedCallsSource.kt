package unnamed

import ai.sync.calls.stream.migration.database.dao.missed_call.MissedCallLocalDTO

/**
 * Source of missed calls.
 */
interface MissedCallsSource {

    /**
     * Loads missed calls
     * @return List of missed call entities
     */
    fun loadMissedCalls(): List<MissedCallLocalDTO>
}
