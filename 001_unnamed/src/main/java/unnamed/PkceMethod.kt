/*
 * PKCE code challenge methods, each holding its wire name.
 */
package unnamed

enum class PkceMethod(val value: String) {
    S256("S256"),
    PLAIN("plain")
}
