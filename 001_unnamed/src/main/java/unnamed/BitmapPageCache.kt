package unnamed

import android.graphics.Bitmap
import android.graphics.RectF
import java.util.PriorityQueue

/**
 * Keeps rendered page bitmaps in two queues ordered by cacheOrder, active and standby, which share
 * queueLock. A separate recent list of at most 10 entries is guarded by listLock. enqueue trims
 * first, so active plus standby never exceeds 150. Eviction drains standby before active, lowest
 * cacheOrder first, and every evicted or discarded part has its bitmap recycled. demoteActive
 * moves all active parts to standby, and updateOrder can promote one back. Lookups build a probe
 * part with no bitmap, so they depend on RenderedPage equality.
 */
class BitmapPageCache {
    /**
     * Both queues poll the smallest cacheOrder first; the initial capacity of 150 equals the trim
     * limit.
     */
    private val activeParts = PriorityQueue<RenderedPage>(150, PartComparator())
    private val standbyParts = PriorityQueue<RenderedPage>(150, PartComparator())
    private val recentParts = ArrayList<RenderedPage>()
    private val queueLock = Any()
    private val listLock = Any()

    fun enqueue(part: RenderedPage) {
        synchronized(queueLock) {
            trimQueues()
            activeParts.offer(part)
        }
    }

    fun addRecent(part: RenderedPage) {
        synchronized(listLock) {
            // Drops the oldest entries from index 0 until at most 9 remain, so adding one keeps
            // the list at 10 or fewer.
            while (recentParts.size >= 10) {
                recentParts.removeAt(0).renderedBitmap?.recycle()
            }

            // A duplicate is not stored and its bitmap is recycled, so the caller must not use
            // that bitmap afterwards.
            if (recentParts.contains(part)) {
                part.renderedBitmap?.recycle()
            } else {
                recentParts.add(part)
            }
        }
    }

    fun recycleAll() {
        synchronized(queueLock) {
            for (part in standbyParts) {
                part.renderedBitmap?.recycle()
            }
            standbyParts.clear()

            for (part in activeParts) {
                part.renderedBitmap?.recycle()
            }
            activeParts.clear()
        }

        synchronized(listLock) {
            for (part in recentParts) {
                part.renderedBitmap?.recycle()
            }
            recentParts.clear()
        }
    }

    /**
     * Removes least recently used items, if cache is full
     *
     */
    fun trimQueues() {
        synchronized(queueLock) {
            // Example: 100 active and 50 standby gives a total of 150, so one standby part is
            // polled; the total becomes 149 and the active parts are untouched.
            while ((activeParts.size + standbyParts.size) >= 150 && standbyParts.isNotEmpty()) {
                standbyParts.poll()?.renderedBitmap?.recycle()
            }

            // Active parts are only evicted once standby is empty.
            while ((activeParts.size + standbyParts.size) >= 150 && activeParts.isNotEmpty()) {
                val partToChange = activeParts.poll()
                partToChange?.renderedBitmap?.recycle()
            }
        }
    }

    fun snapshotParts(): List<RenderedPage> = synchronized(queueLock) {
        // Returns a new list with standby first, then active, each in queue iteration order, which
        // is not sorted by cacheOrder.
        standbyParts + activeParts
    }

    class PartComparator : Comparator<RenderedPage> {
        override fun compare(
            part1: RenderedPage,
            part2: RenderedPage
        ): Int = part1.cacheOrder.compareTo(part2.cacheOrder)
    }

    fun containsRecent(
        page: Int,
        bounds: RectF
    ): Boolean {
        val part =
            RenderedPage(
                page,
                null,
                bounds,
                true,
                0
            )

        // Matching relies on RenderedPage equality, because the probe carries a null bitmap.
        synchronized(listLock) { return recentParts.contains(part) }
    }

    fun demoteActive() {
        synchronized(queueLock) {
            standbyParts.addAll(activeParts)
            activeParts.clear()
        }
    }

    fun updateOrder(
        page: Int,
        bounds: RectF,
        newOrder: Int
    ): Boolean {
        val part =
            RenderedPage(
                page,
                null,
                bounds,
                false,
                0
            )
        // A standby match is moved to active with newOrder and returns true. Otherwise the result
        // tells whether active already holds an equal part, and its order is left unchanged.
        synchronized(queueLock) {
            val active = standbyParts.find { it == part }
            if (active != null) {
                standbyParts.remove(active)
                // The order is changed after removal and before offer, because a PriorityQueue
                // does not reposition elements that are already inside it.
                active.cacheOrder = newOrder

                activeParts.offer(active)
                return true
            }

            return activeParts.contains(part)
        }
    }

    /**
     * Returns a copy, so callers can iterate without holding listLock.
     */
    fun getRecentSnapshot(): List<RenderedPage> = synchronized(listLock) { recentParts.toList() }
}
