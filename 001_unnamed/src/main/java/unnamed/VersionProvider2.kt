/*
 * Contract for a readable and writable version string held by implementers.
 */
package unnamed

interface VersionProvider2 {
    var version: String
}
