package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Handles camera permission requests and delivers the captured media uri.
 */
abstract class CameraPermissionHandler(
    private val fragment: Fragment,
    private val rxPermissions: grd,
    private val disposables: CompositeDisposable,
    private val resultSource: ObservableConsumer<MediaItem>
) : ActivityResultHandler {

    /**
     * Kept in saved instance state so that the capture target survives recreation of the fragment.
     */
    private var mediaUri: Uri? = null

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves no uri.
        mediaUri = savedInstanceState?.getParcelable("media_uri")
    }

    override val permission = MediaSource.CAMERA

    override fun requestPermission() {
        CameraPermissionHelper.requestPermissions(
            getRxPermissions(),
            arrayOf("android.permission.CAMERA")
        ) { result ->
            when {
                // A denial without the rationale flag does nothing.
                !result.isGranted && result.shouldShowRationale -> showPermissionRationale()
                result.isGranted -> onPermissionGranted()
            }
        }.track()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // A matching RESULT_OK is consumed even with no uri, and then nothing is delivered.
        return if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            mediaUri?.let { uri ->
                getResultSource().accept(MediaItem(uri, permission))
            }
            true
        } else {
            false
        }
    }

    fun showPermissionRationale() {
        PermissionSnackbarHelper.showPermissionSnackbar(
            getFragment().requireView(),
            R.string.camera_permission_needed_snackbar_message,
            fromGroupCall = true,
            positiveAction = { PermissionSnackbarHelper.openAppSettings(getFragment().requireActivity()) },
            negativeAction = { },
        )
    }

    /**
     * The subscription is added to the shared disposables so that it is cleared together with
     * them.
     */
    fun Disposable.track(): Disposable {
        getDisposables().add(this)
        return this
    }

    fun getFragmentContext(): Context = getFragment().requireContext()

    abstract fun getDisposables(): CompositeDisposable

    abstract fun getRxPermissions(): grd

    abstract fun getResultSource(): ObservableConsumer<MediaItem>

    abstract fun getFragment(): Fragment

    override fun onSaveInstanceState(outState: Bundle) {
        // With no uri the key is left out, and restoreState then reads null.
        mediaUri?.let {
            outState.putParcelable("media_uri", it)
        }
    }

    fun setMediaUri(uri: Uri?) {
        mediaUri = uri
    }

    /**
     * Called when camera permission is granted.
     */
    abstract fun onPermissionGranted()

    companion object
}
