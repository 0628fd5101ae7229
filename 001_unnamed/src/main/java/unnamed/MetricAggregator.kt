/*
 * Keeps running count, min, max and mean per listener, keyed by the listeners in statsByListener.
 * Each recorded value updates every listener's stats and sends them to that listener.
 */
package unnamed

class MetricAggregator : Tagged3 {

    private val statsByListener = LinkedHashMap<InfoListener, RunningStats>()

    private var lastValue: Double = Double.NaN

    override fun record(value: Double) {
        lastValue = value
        publish(value)
    }

    private fun updateStats(listener: InfoListener, value: Double) {
        val stats = (statsByListener[listener] ?: RunningStats.empty()).let {
            val count = it.count + 1
            // The mean is updated incrementally: count 2 with mean 5 plus value 8 gives count 3
            // and mean (2·5+8)/3 = 6.
            RunningStats(
                count = count,
                min = minOf(value, it.min),
                max = maxOf(value, it.max),
                mean = (it.count * it.mean + value) / count
            )
        }

        // The listener gets the new stats before they are stored, and it is called while the map's
        // lock is held.
        listener.onInfo(stats)
        synchronized(statsByListener) {
            statsByListener[listener] = stats
        }
    }

    private fun publish(value: Double) {
        synchronized(statsByListener) {
            val listeners = statsByListener.keys
            listeners.forEach {
                updateStats(it, value)
            }
        }
    }
}
