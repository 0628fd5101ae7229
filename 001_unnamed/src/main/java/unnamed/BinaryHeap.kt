/*
 * Keeps a min-heap of comparable nodes in a growable array, and each node records the heap that
 * holds it and its current slot. add appends a node and sifts it up. removeAt fills the emptied
 * slot with the last element and moves it whichever way restores order, so remove(node) can delete
 * any held node through its stored index. The size sits in a volatile field changed through an
 * atomic updater, so isEmpty reads it without taking the lock that peekSync, remove and poll hold.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class BinaryHeap<T>
    where T : Comparable<T>, T : ItemHolderModel {

    // Read and written only through sizeUpdater
    @Volatile
    private var `_size$volatile`: Int = 0

    /**
     * Allocated on the first add, so peek on a heap that has never held a node returns null
     * instead of failing.
     */
    private var heap: Array<T?>? = null

    private val size: Int get() = sizeUpdater.get(this)

    fun add(node: T) {
        node.value = this
        val array = ensureCapacity()
        val size = size
        setSize(size + 1)
        array[size] = node
        // remove later passes this stored index to removeAt, and swap keeps it current as the node
        // moves.
        node.index = size
        siftUp(size)
    }

    fun peek(): T? = heap?.get(0)

    fun peekSync(): T? = synchronized(this) {
        peek()
    }

    fun isEmpty(): Boolean = size == 0

    fun remove(node: T): Boolean = synchronized(this) {
        val owner = node.value

        // A node with no owner has already been removed, since removeAt clears it, so the call
        // reports false and leaves the array untouched.
        if (owner == null) {
            false
        } else {
            removeAt(node.index)

            true
        }
    }

    fun removeAt(index: Int): T {
        val heap = heap!!
        setSize(size - 1)

        if (index < size) {
            swap(index, size)

            // The moved element may be smaller than its parent or larger than a child. Example:
            // removing slot 1 of [1,5,2,6,7,3] moves 3 into slot 1. Its parent 1 is smaller, so it
            // sifts down, and it stays because its children 6 and 7 are larger.
            val parent = if (index > 0) (index - 1) / 2 else index
            if (index <= 0 || heap[index]!! >= heap[parent]!!) {
                siftDown(index)
            } else {
                swap(index, parent)
                siftUp(parent)
            }
        }

        val removed = heap[size]!!
        removed.value = null
        removed.index = -1
        heap[size] = null

        return removed
    }

    fun poll(): T? = synchronized(this) {
        when {
            size > 0 -> removeAt(0)
            else -> null
        }
    }

    private fun setSize(value: Int) {
        sizeUpdater.set(this, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun ensureCapacity(): Array<T?> {
        val heap = heap

        return if (heap == null) {
            val tmp = arrayOfNulls<ItemHolderModel>(DEFAULT_CAPACITY) as Array<T?>
            this.heap = tmp

            tmp
        } else if (size >= heap.size) {
            // Doubles the length when full, so adding a fifth node to a length-4 array copies it
            // into length 8.
            val tmp = heap.copyOf(size * 2)
            this.heap = tmp

            tmp
        } else {
            heap
        }
    }

    @Suppress("UnsafeCast")
    private fun siftDown(index: Int) {
        var index = index
        while (true) {

            val left = 2 * index + 1

            if (left >= size) {
                break
            }

            val heap = heap!!
            val right = left + 1
            val i = if (right < size && heap[right]!! < heap[left]!!) right else left

            if (heap[index]!! <= heap[i]!!) {

                break
            }

            swap(index, i)
            index = i
        }
    }

    @Suppress("UnsafeCast")
    private fun siftUp(index: Int) {
        var index = index

        while (index > 0) {
            val heap = heap!!
            val i = (index - 1) / 2

            if (heap[i]!! <= heap[index]!!) {

                break
            }

            swap(index, i)
            index = i
        }
    }

    private fun swap(a: Int, b: Int) {
        val heap = heap!!
        val tmp = heap[b]!!
        val other = heap[a]!!

        heap[a] = tmp
        heap[b] = other

        // Both nodes' index fields are rewritten so each one still names its own slot.
        tmp.index = a

        other.index = b
    }

    companion object {
        const val DEFAULT_CAPACITY: Int = 4

        private val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(
            BinaryHeap::class.java,
            "_size\$volatile"
        )
    }
}
