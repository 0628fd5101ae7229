/*
 * A closed set of keyboard layouts, each carrying its short code string.
 */
package unnamed

sealed class KeyboardLayout(val code: String) {
    object UsLayout : KeyboardLayout("us")
    object EuLayout : KeyboardLayout("eu")

    companion object {
    }
}
