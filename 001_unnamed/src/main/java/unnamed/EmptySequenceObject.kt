// EmptyIterator and DropTakeSequence are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.EmptyIterator
import kotlin.sequences.DropTakeSequence

/**
 * Because it is a DropTakeSequence, drop and take on it return this same object instead of
 * wrapping it.
 */
public object EmptySequenceObject : Sequence<Nothing>, DropTakeSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator
    override fun drop(n: Int): EmptySequenceObject = this
    override fun take(n: Int): EmptySequenceObject = this
}
