/*
 * The four client platforms: Android, browser, React Native and Flutter.
 */
package unnamed

enum class Platform {
    ANDROID,
    BROWSER,
    REACT_NATIVE,
    FLUTTER,
}
