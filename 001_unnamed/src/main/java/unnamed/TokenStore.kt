/*
 * Holds a mutable token string and a mutable Settings2 session value.
 */
package unnamed

interface TokenStore {
    var token: String
    var session: Settings2
}
