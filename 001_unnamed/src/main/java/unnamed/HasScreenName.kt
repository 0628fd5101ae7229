/*
 * Exposes one read-only screen name string to implementers.
 */
package unnamed

internal interface HasScreenName {
    val screenName: String
}
