/*
 * Provides deep equality and string rendering for object arrays whose elements may themselves be
 * object arrays, primitive arrays or unsigned arrays. contentEquals walks both arrays in parallel
 * and recurses into nested object arrays. contentToString sizes a buffer and hands off to
 * appendArrayContent. That method recurses with a shared list of the arrays currently being
 * printed, so a cycle prints as a marker instead of looping.
 */
package unnamed

import java.util.Arrays

internal open class ArrayUtils {

    companion object {
        /**
         * Returns `true` if two specified arrays _deeply_ are equal to one another,
         * i.e., contain the same number of the same elements in the same order.
         */
        @JvmStatic
        public fun <T> contentEquals(self: Array<out T>?, other: Array<out T>?): Boolean {
            // Same reference, including both null, is equal without looking at elements.
            if (self === other)
                return true
            if (self == null || other == null)
                return false
            // Arrays of different length can never match, so elements are only compared once sizes
            // agree.
            if (self.size != other.size)
                return false

            var i = 0
            while (i < self.size) {
                val e1 = self[i]
                val e2 = other[i]

                // Identical element references, including two nulls, skip all type checks;
                // otherwise exactly one null is a mismatch.
                if (e1 !== e2) {
                    if (e1 == null || e2 == null)
                        return false

                    // Each branch fires only when both elements have the same array kind; a pair
                    // of different kinds, such as IntArray and LongArray, reaches the final equals
                    // check, which for arrays compares identity and so fails.
                    if (e1 is Array<*> && e2 is Array<*>) {
                        if (!contentEquals(e1, e2))
                            return false
                    } else if (e1 is ByteArray && e2 is ByteArray) {
                        if (!Arrays.equals(e1, e2))
                            return false
                    } else if (e1 is ShortArray && e2 is ShortArray) {
                        if (!Arrays.equals(e1, e2))
                            return false
                    } else if (e1 is IntArray && e2 is IntArray) {
                        if (!Arrays.equals(e1, e2))
                            return false
                    } else if (e1 is LongArray && e2 is LongArray) {
                        if (!Arrays.equals(e1, e2))
                            return false
                    } else if (e1 is FloatArray && e2 is FloatArray) {
                        if (!Arrays.equals(e1, e2))
                            return false
                    } else if (e1 is DoubleArray && e2 is DoubleArray) {
                        if (!Arrays.equals(e1, e2))
                            return false
                    } else if (e1 is CharArray && e2 is CharArray) {
                        if (!Arrays.equals(e1, e2))
                            return false
                    } else if (e1 is BooleanArray && e2 is BooleanArray) {
                        if (!Arrays.equals(e1, e2))
                            return false
                    } else if (e1 is UByteArray && e2 is UByteArray) {
                        if (!e1.asByteArray().equalsByteArrays(e2.asByteArray()))
                            return false
                    } else if (e1 is UShortArray && e2 is UShortArray) {
                        if (!e1.asShortArray().equalsShortArrays(e2.asShortArray()))
                            return false
                    } else if (e1 is UIntArray && e2 is UIntArray) {
                        if (!e1.asIntArray().equalsIntArrays(e2.asIntArray()))
                            return false
                    } else if (e1 is ULongArray && e2 is ULongArray) {
                        if (!e1.asLongArray().equalsLongArrays(e2.asLongArray()))
                            return false
                    } else if (e1 != e2) {
                        return false
                    }
                }

                i++
            }

            return true
        }

        /**
         * Returns a string representation of the contents of the specified array as if it is a [List].
         * Nested arrays are treated as lists too.
         *
         * If any of lists is a self-reference or contains self-reference directly or through some list, the result of such self-reference is the `"[...]"` string.
         */
        @JvmStatic
        public fun <T> contentToString(self: Array<out T>?): String {
            if (self == null) return "null"
            // The guess of five chars per element is capped so that 2 + bound * 5 stays within Int
            // range: the cap 429496729 gives exactly Int.MAX_VALUE, and three elements give an
            // initial capacity of 2 + 15 = 17.
            val bound = self.size.coerceAtMost(
                (Int.MAX_VALUE - 1) / 5
            ) // 1 digit + ", " for all elements except the last one == 5
            val sb = StringBuilder(2 + bound * 5)
            // A fresh list per call means cycle tracking starts empty for each top-level array.
            appendArrayContent(self, sb, mutableListOf<Array<*>>())
            return sb.toString()
        }

        @JvmStatic
        fun <T> appendArrayContent(self: Array<out T>, result: StringBuilder, processed: MutableList<Array<*>>) {
            // Membership uses array equals, which is identity, so only the very same array already
            // open on the current path prints as the marker.
            if (self in processed) {
                result.append("[...]")
                return
            }
            processed.add(self)
            result.append('[')
            self.forEachIndexed { i, element ->
                if (i > 0) result.append(", ")
                when (element) {
                    null -> result.append("null")
                    is Array<*> -> appendArrayContent(element, result, processed)
                    is ByteArray -> result.append(element.contentToString())
                    is ShortArray -> result.append(element.contentToString())
                    is IntArray -> result.append(element.contentToString())
                    is LongArray -> result.append(element.contentToString())
                    is FloatArray -> result.append(element.contentToString())
                    is DoubleArray -> result.append(element.contentToString())
                    is CharArray -> result.append(element.contentToString())
                    is BooleanArray -> result.append(element.contentToString())
                    is UByteArray -> result.append(element.ubyteArrayToString())
                    is UShortArray -> result.append(element.ushortArrayToString())
                    is UIntArray -> result.append(element.uintArrayToString())
                    is ULongArray -> result.append(element.ulongArrayToString())
                    else -> result.append(element.toString())
                }
            }
            result.append(']')
            // Popping the array on exit limits the list to the current nesting path, so an array
            // that appears twice side by side, not inside itself, is printed in full both times.
            processed.removeAt(processed.lastIndex)
        }
    }
}
