/*
 * Declares a mutable integer mode and limit for implementers to hold.
 */
package unnamed

interface IntStateHolder {

    public var mode: Int
    var limit: Int
}
