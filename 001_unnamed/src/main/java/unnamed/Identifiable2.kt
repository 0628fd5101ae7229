/*
 * Contract for items exposing a string uuid and a display name.
 */
package unnamed

interface Identifiable2 {
    val uuid: String
    val displayName: String
}
