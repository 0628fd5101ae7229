package availability

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import unnamed.OverlayPermissions

/** Caller ID can show when the app may draw over other apps and read contacts. */
object CallerIdAvailability {
    fun isAvailable(context: Context): Boolean =
        OverlayPermissions.canDrawOverlays(context) &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
}
