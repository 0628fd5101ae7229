package unnamed

/**
 * Declares no members beyond those it inherits from Tagged.
 */
interface Tagged3 : Tagged<Double>
