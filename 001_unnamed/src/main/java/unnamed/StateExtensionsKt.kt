/*
 * Small predicates over state objects; full enablement requires both the phone and the draw-on-top
 * permission to be granted.
 */
package unnamed

fun isEnabledState(liveDataNote: LiveDataNote): Boolean = liveDataNote.isEnabled

fun isFullyEnabled(callerIdPermissionState: CallerIdPermissionState): Boolean =
    callerIdPermissionState.phoneGranted && callerIdPermissionState.drawOnTopGranted
