package unnamed

import java.util.concurrent.atomic.AtomicReference

internal object SegmentPool {
    val MAX_SIZE_BYTES = 64 * 1024 // 64 KiB.

    // Placed in a bucket while a thread is working on it.
    val EMPTY = Segment(ByteArray(0), 0, 0, shared = false, owner = false)

    /**
     * Rounded down to a power of two so a mask can pick the bucket. For example, 4 processors
     * gives 7, which becomes 4 buckets.
     */
    val HASH_BUCKET_COUNT =
        Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    val hashBuckets = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }

    @JvmStatic
    fun recycle(segment: Segment) {
        // Only a segment detached from any list may be pooled.
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        if (segment.shared) return // This segment is shared.

        val bucket = bucketForThread()
        val next = bucket.getAndSet(EMPTY) // Save the current head of the bucket.
        if (next === EMPTY) return // Another take() or recycle() holds this bucket.

        val nextSizeBytes = if (next != null) next.limit else 0
        if (nextSizeBytes >= MAX_SIZE_BYTES) {
            bucket.set(next) // Don't exceed the maximum bucket size.
            return
        }

        segment.next = next
        segment.pos = 0
        // The head's limit stores the bucket's running byte total, and each segment adds 8192. For
        // example, a head at 16384 gives a new head at 24576.
        segment.limit = nextSizeBytes + 8192
        bucket.set(segment)
    }

    @JvmStatic
    fun take(): Segment {
        // The bucket is locked by swapping in EMPTY and unlocked by storing its new head.
        val bucket = bucketForThread()
        val first = bucket.getAndSet(EMPTY) ?: run {
            // The bucket was empty: unlock it and allocate.
            bucket.set(null)
            return Segment()
        }

        if (first === EMPTY) {
            // Another take() or recycle() holds this bucket; allocate a new segment.
            return Segment()
        }

        bucket.set(first.next)
        first.next = null
        // Clears the stored byte total before the segment is handed out.
        first.limit = 0
        return first
    }

    internal fun bucketForThread(): AtomicReference<Segment?> {
        val mask = HASH_BUCKET_COUNT - 1L
        // The thread id masked by bucket count spreads threads across buckets.
        val index = (Thread.currentThread().id and mask).toInt()
        return hashBuckets[index]
    }
}
