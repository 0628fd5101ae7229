package unnamed

/**
 * A Tagged<Double> that takes recorded values.
 */
interface Tagged3 : Tagged<Double> {
    fun record(value: Double)
}
