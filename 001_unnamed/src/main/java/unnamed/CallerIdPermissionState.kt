/*
 * Holds whether the phone and draw-on-top permissions are granted; toString labels it
 * IsCallerIdPermissionEnabled.
 */
package unnamed

data class CallerIdPermissionState(
    val phoneGranted: Boolean,
    val drawOnTopGranted: Boolean,
) {
    override fun toString(): String = "IsCallerIdPermissionEnabled(isPhoneGranted=${phoneGranted}, isDrawOnTopGranted=${drawOnTopGranted})"
}
