package unnamed

/** Count, min, max and mean of the values recorded so far. */
data class RunningStats(val count: Int, val min: Double, val max: Double, val mean: Double) {
    companion object {
        fun empty() = RunningStats(0, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, 0.0)
    }
}
