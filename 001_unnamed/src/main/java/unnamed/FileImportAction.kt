package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment

internal class FileImportAction(override val fragment: Fragment, override val source: DataSource3<List<DocumentItem>>) :
    BaseImportAction(fragment, source) {

    override val sourceType = FileSource.DRIVE
    /**
     * Results for this picker come back under request code 8.
     */
    override val requestCode = 8

    override fun launchPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        // Accepts any MIME type and lets the user pick several files at once.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        with(context.packageManager) {
            when {
                // Drive is tried first, then Photos, then any app that handles the intent. A
                // package is used only if it both handles the intent and is enabled.
                isPackageHandlingIntent(GOOGLE_DRIVE_PACKAGE, intent) && hasEnabledApplicationInfo(GOOGLE_DRIVE_PACKAGE) ->
                    fragment.startActivityForResult(intent.apply { setPackage(GOOGLE_DRIVE_PACKAGE) }, requestCode)
                isPackageHandlingIntent(GOOGLE_PHOTOS_PACKAGE, intent) && hasEnabledApplicationInfo(GOOGLE_PHOTOS_PACKAGE) ->
                    fragment.startActivityForResult(intent.apply { setPackage(GOOGLE_PHOTOS_PACKAGE) }, requestCode)
                else -> {
                    fragment.startActivityForResult(intent, requestCode)
                }
            }
        }
    }
}
