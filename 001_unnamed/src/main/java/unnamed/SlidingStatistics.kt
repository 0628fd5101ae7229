package unnamed

import ai.sync.calls.logging.AppLogger

class SlidingStatistics(private val capacity: Int) {
    private val initialCapacity = 16
    private val emptyIndex = -1
    private var values: DoubleArray = DoubleArray(initialCapacity)
    private var head = emptyIndex
    private var tail = emptyIndex

    fun getSize() = if (head == emptyIndex) 0 else tail - head + 1

    /**
     * Inserts a new value into the sliding window. If the new value exceeds the option capacity
     * the oldest value is discarded.
     */
    fun add(value: Double) {
        // A capacity of zero or less leaves the window unbounded. Once the window is full, head
        // advances first, so the oldest value drops out before the new one is written.
        if (capacity > 0 && getSize() == capacity) {
            head++
        }

        // Growth must happen before the ++tail write below, or that write would go past the array
        // end.
        if (tail == values.size - 1) {
            grow()
        }

        values[++tail] = value

        // The first insert moves head off the empty marker onto slot 0.
        if (tail == 0) {
            head = tail
        }
    }

    /**
     * Copies only head..tail to the front of an array twice as large, e.g. 16 to 32; slots before
     * head are dropped.
     */
    private fun grow() {
        val valuesCopy = DoubleArray(values.size * 2)
        val currentSize = getSize()
        System.arraycopy(values, head, valuesCopy, 0, currentSize)

        values = valuesCopy
        head = 0
        tail = currentSize - 1
    }

    /**
     * Compute the triangular sum of value.
     * The triangular sum of n is defined as the sum of the natural numbers from 1 to n (inclusive).
     * It is a cumulative sum (recursive arithmetic sequence).
     */
    private fun triangularSum(value: Int): Double {
        // Equals n(n+1)/2; for example, 4 gives 10.
        var sum = 0.0
        for (i in 1..value) {
            sum += i
        }

        return sum
    }

    /**
     * Computes the weighted sum of the last N values, with N = inclusionCount. The weights
     * are normalized such that the computed sum is the weighted mean.
     *
     * The weight of a value is determined using its position and normalized using the triangular
     * sum of inclusionCount.
     */
    fun weightedSumOfLast(inclusionCount: Int = getSize()): Double =
        when {
            // Out-of-range counts are logged and return 0.0 instead of throwing.
            inclusionCount < 1 -> {
                AppLogger.debug("inclusionCount cannot be less than 1.")
                0.0
            }

            inclusionCount > getSize() -> {
                AppLogger.debug("inclusionCount cannot be greater than the inserted value count.")
                0.0
            }

            else -> {
                val triangularSum = triangularSum(inclusionCount)
                var normalizedSum = 0.0
                var weight = inclusionCount

                // Walks from newest to oldest, and the newest value gets the largest weight. Int
                // weight divided by Double sum gives a fraction, not integer division. Example:
                // count 3, sum 6, values oldest to newest 1, 2, 4 give 4*3/6 + 2*2/6 + 1*1/6 ≈
                // 2.83.
                for (i in tail downTo tail - (inclusionCount - 1)) {
                    normalizedSum += (values[i] * (weight / triangularSum))
                    weight--
                }

                normalizedSum
            }
        }
}
