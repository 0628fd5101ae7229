/*
 * Enumerates user gesture kinds: tap, scroll, swipe, click, back and custom.
 */
package unnamed

enum class GestureType {
    TAP,
    SCROLL,
    SWIPE,
    CLICK,
    BACK,
    CUSTOM,
    ;
}
