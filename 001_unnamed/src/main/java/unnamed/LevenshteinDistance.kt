package unnamed

/**
 * Edit distance between two strings: the fewest single-character insertions, deletions and
 * substitutions that turn one into the other.
 */
class LevenshteinDistance {

    fun distance(first: CharSequence, second: CharSequence): Int {
        // Two rows of the dynamic-programming table are enough.
        var previous = IntArray(second.length + 1) { it }
        var current = IntArray(second.length + 1)
        for (i in 1..first.length) {
            current[0] = i
            for (j in 1..second.length) {
                val cost = if (first[i - 1] == second[j - 1]) 0 else 1
                current[j] = minOf(current[j - 1] + 1, previous[j] + 1, previous[j - 1] + cost)
            }
            val swap = previous
            previous = current
            current = swap
        }
        return previous[second.length]
    }
}
