/*
 * Four app state trigger values, with NONE for no trigger.
 */
package unnamed

enum class AppStateTrigger {
    NONE,
    FOREGROUND,
    BACKGROUND,
    APPLICATION_LAUNCH
}
