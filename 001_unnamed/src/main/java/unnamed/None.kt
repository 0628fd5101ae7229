package unnamed

/**
 * The empty [Maybe2] under the short name that many callers use.
 */
typealias None = NoneValue
