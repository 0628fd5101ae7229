package unnamed

internal fun PermissionState.isCallerIdPermissionsGranted(): Boolean {
    // Both checks are always queried before combining.
    val overlayGranted = canDrawOverlays()
    val contactsGranted = hasContactsPermission()
    // Granted only when overlay drawing and contacts access both hold.
    return overlayGranted && contactsGranted
}
