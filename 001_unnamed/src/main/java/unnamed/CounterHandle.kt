/*
 * Wraps a Counter to check whether its count is zero and to reset it.
 */
package unnamed

class CounterHandle(val counter: Counter) {

    fun isZero(): Boolean = counter.count() == 0

    fun reset() {
        counter.reset()
    }
}
