/*
 * Requests camera permission through RxPermissions and, when the capture activity returns, emits
 * the stored mediaUri into resultSource as a MediaItem tagged with the camera source. Subclasses
 * give the request code and decide in onPermissionGranted what to launch; onActivityResult emits
 * only if mediaUri is set by then. The uri survives recreation because onSaveInstanceState and
 * onCreate use the same media_uri key. Each permission subscription is added to the shared
 * CompositeDisposable.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Handles camera permission requests and delivers the captured media uri.
 */
abstract class CameraPermissionHandler(
    open val fragment: Fragment,
    open val rxPermissions: RxPermissions,
    open val disposables: CompositeDisposable,
    open val resultSource: Relay<MediaItem>
) : ActivityResultHandler {

    /**
     * Null until something assigns it, and onActivityResult reads it, so it must hold the capture
     * target before the result arrives.
     */
    var mediaUri: Uri? = null

    abstract val requestCode: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        mediaUri = savedInstanceState?.getParcelable("media_uri")
    }

    val permission = MediaSource.CAMERA

    override fun launch() {
        rxPermissions.requestPermissions(
            arrayOf("android.permission.CAMERA")
        ) { result ->
            when {
                // A denial with the rationale flag does nothing.
                !result.granted && !result.shouldShowRequestPermissionRationale -> showPermissionRationale()
                result.granted -> onPermissionGranted()
            }
        }.track()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // A matching code with a cancelled result returns false, and so does any other handler's
        // code.
        return if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            mediaUri?.let { uri ->
                resultSource.accept(MediaItem(uri, permission))
            }
            // The result counts as consumed even when mediaUri is null and nothing is emitted.
            true
        } else {
            false
        }
    }

    fun showPermissionRationale() {
        // The denial is always reported as permanent, so the snackbar offers app settings, and the
        // allow action does nothing.
        PermissionSnackbarHelper.showPermissionSnackbar(
            fragment.requireView(),
            R.string.camera_permission_needed_snackbar_message,
            permanentlyDenied = true,
            onOpenSettings = { with(PermissionSnackbarHelper) { fragment.requireActivity().openAppSettings() } },
            onAllow = { },
        )
    }

    fun Disposable.track(): Disposable {
        disposables.add(this)
        return this
    }

    val fragmentContext: Context get() = fragment.requireContext()

    override fun onSaveInstanceState(outState: Bundle) {
        // With no uri the key is left out, and onCreate then reads null.
        mediaUri?.let {
            outState.putParcelable("media_uri", it)
        }
    }

    /**
     * Called when camera permission is granted.
     */
    abstract fun onPermissionGranted()

    companion object
}
