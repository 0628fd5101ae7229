/*
 * Opens a content picker for any MIME type with multiple selection allowed, using request code 8
 * and the DRIVE media source. The intent targets Google Drive when that app handles it and is
 * enabled. Failing that, it targets Google Photos under the same checks. Otherwise the system
 * picks the handler.
 */
package unnamed

import com.jakewharton.rxrelay3.Relay
import android.content.Intent
import androidx.fragment.app.Fragment

internal class FileImportAction(override val fragment: Fragment, override val source: Relay<List<DocumentItem>>) :
    FilePickerResultHandler(fragment, source) {

    override val permissionType = MediaSource.DRIVE
    override val requestCode = 8

    override fun launchFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        with(context.packageManager) {
            when {
                // Order matters: Drive is checked first, so Photos is targeted only when Drive is
                // missing, disabled or cannot handle the intent.
                isPackageHandlingIntent(GOOGLE_DRIVE_PACKAGE, intent) && hasEnabledApplicationInfo(GOOGLE_DRIVE_PACKAGE) ->
                    fragment.startActivityForResult(intent.apply { setPackage(GOOGLE_DRIVE_PACKAGE) }, requestCode)
                isPackageHandlingIntent(GOOGLE_PHOTOS_PACKAGE, intent) && hasEnabledApplicationInfo(GOOGLE_PHOTOS_PACKAGE) ->
                    fragment.startActivityForResult(intent.apply { setPackage(GOOGLE_PHOTOS_PACKAGE) }, requestCode)
                else -> {
                    // No package is set here, so the system resolves or offers a chooser among the
                    // apps that handle the intent.
                    fragment.startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    private companion object {
        const val GOOGLE_DRIVE_PACKAGE = "com.google.android.apps.docs"
        const val GOOGLE_PHOTOS_PACKAGE = "com.google.android.apps.photos"
    }
}
