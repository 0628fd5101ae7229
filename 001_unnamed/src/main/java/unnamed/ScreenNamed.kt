/*
 * Lets a screen expose its name as a string.
 */
package unnamed

interface ScreenNamed {
    val screenName: String
}
