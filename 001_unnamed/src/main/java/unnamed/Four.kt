/*
 * Holds four values of any types with value equality, so they can be compared, hashed and
 * destructured like a data class.
 */
package unnamed

class Four<T1, T2, T3, T4>(val t1: T1, val t2: T2, val t3: T3, val t4: T4) {
    operator fun component1() = t1

    operator fun component2() = t2

    operator fun component3() = t3

    operator fun component4() = t4

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Type arguments are erased at runtime, so two Four objects with equal values but
        // different declared types still count as equal.
        if (other !is Four<*, *, *, *>) return false

        if (t1 != other.t1) return false
        if (t2 != other.t2) return false
        if (t3 != other.t3) return false
        if (t4 != other.t4) return false

        return true
    }

    override fun hashCode(): Int {
        // A null element contributes 0, so nulls hash the same way equals compares them.
        var result = t1?.hashCode() ?: 0
        result = 31 * result + (t2?.hashCode() ?: 0)
        result = 31 * result + (t3?.hashCode() ?: 0)
        result = 31 * result + (t4?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "Four(t1=$t1, t2=$t2, t3=$t3, t4=$t4)"
}
