package unnamed

import com.segment.analytics.kotlin.core.BaseEvent

/**
 * Flush policy that asks for a flush once the number of tracked events reaches flushAt;
 * values below 1 fall back to 20.
 */
class CountFlushPolicy(
    flushAt: Int
) : AnalyticsPlugin2 {
    private var count = 0
    private var flushAt = flushAt
    init {
        this@CountFlushPolicy.flushAt = when{
            flushAt < 1 -> 20
            else -> flushAt
        }
    }

    override fun isActive(): Boolean {
        // True once count reaches flushAt, e.g. 20 tracked events with the default, and stays true
        // until reset.
        return this.count >= this.flushAt
    }

    override fun onAnalyticsAttached(analytics: com.segment.analytics.kotlin.core.Analytics) {
        super.onAnalyticsAttached(analytics)
    }

    override fun onTrack(event: BaseEvent) {
        // Every tracked event counts; there is no upper cap.
        this.count += 1
    }

    override fun onFlush() {
        super.onFlush()
    }

    override fun reset(){
        this.count = 0
    }
}
