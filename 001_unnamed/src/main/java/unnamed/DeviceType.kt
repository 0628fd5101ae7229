/*
 * Enumerates device form factors, with OTHER for anything not listed.
 */
package unnamed

enum class DeviceType {
    MOBILE, TABLET, TV, DESKTOP, OTHER
}
