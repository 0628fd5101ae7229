/*
 * next() returns values from first, stepping by step, until it returns the value equal to last;
 * after that, or for an empty range, it throws.
 */
package unnamed

/** An [Iterator] over a progression of values of type `UInt`. */
internal class UIntProgressionIterator(first: UInt, last: UInt, step: Int) : Iterator<UInt> {
    /**
     * A negative step becomes its wrapped UInt, so adding it acts as subtraction. For example, 5u
     * to 3u with step -1 yields 5u, 4u, 3u.
     */
    private val step: UInt = step.toUInt()
    private val finalElement: UInt = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: UInt = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
