/*
 * Holds a bit set of inset types for each side, with operations that add types to chosen sides,
 * drop types from every side and merge two sets.
 */
package unnamed

class Insets2 {
    var left: Int = 0

    var top: Int = 0

    var right: Int = 0

    var bottom: Int = 0

    /**
     * Nonzero when any side carries any type bit.
     */
    val insetsMask: Int
        get() = left.or(top).or(right).or(bottom)

    fun isEmpty(): Boolean = insetsMask == 0

    fun removeTypes(types: Int): Insets2 {
        if (isEmpty() || types == 0) {
            // Returns the same instance, not a copy, when nothing would change.
            return this
        }

        return Insets2().apply {
            // Clears the given bits on each side. Example: left 0b101 with types 0b001 becomes
            // 0b100.
            left = this@Insets2.left and types.inv()
            top = this@Insets2.top and types.inv()
            right = this@Insets2.right and types.inv()
            bottom = this@Insets2.bottom and types.inv()
        }
    }

    fun union(other: Insets2): Insets2 {
        if (other.isEmpty()) {
            return this
        }

        return Insets2().apply {
            left = this@Insets2.left or other.left
            top = this@Insets2.top or other.top
            right = this@Insets2.right or other.right
            bottom = this@Insets2.bottom or other.bottom
        }
    }

    // sides is a bit set: 1 = left, 2 = top, 4 = right, 8 = bottom
    fun addInsets(type: Int, sides: Int) {
        // Mutates this object in place, unlike removeTypes and union, which return new objects.
        if (sides and 1 != 0) left = left or type
        if (sides and 2 != 0) top = top or type
        if (sides and 4 != 0) right = right or type
        if (sides and 8 != 0) bottom = bottom or type
    }
}
