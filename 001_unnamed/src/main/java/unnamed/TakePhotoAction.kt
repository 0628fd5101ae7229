/*
 * Once camera permission is granted, creates a temporary JPEG in the camera cache directory and
 * wraps it in a FileProvider URI. It then starts the image-capture activity with that URI as its
 * output. The file and intent are built on the io scheduler. The URI is stored in mediaUri before
 * the camera launches. A failure to build them shows a toast and launches nothing.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException

class TakePhotoAction(
    override val fragment: Fragment,
    override val rxPermissions: RxPermissions,
    override val disposables: CompositeDisposable,
    override val resultSource: com.jakewharton.rxrelay3.Relay<MediaItem>,
) : CameraPermissionHandler(fragment, rxPermissions, disposables, resultSource) {

    /**
     * The request code passed to startActivityForResult.
     */
    override val requestCode: Int = 1

    override fun onPermissionGranted() {
        // The error handler is passed first and the success handler second.
        buildCaptureSingle()
            .subscribeSingleLogged(::onCaptureError, ::launchCamera)
            .track()
    }

    fun buildCaptureSingle(): Single<Pair<Intent, Uri>> = Single
        .fromCallable(::buildCaptureIntent)
        .subscribeOn(Schedulers.io())

    private fun buildCaptureIntent(): Pair<Intent, Uri> {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val photoFile = createTempImageFile()
        // Any exception from file creation or getUriForFile fails the Single and reaches
        // onCaptureError.
        val photoUri: Uri = FileProvider.getUriForFile(fragmentContext, fragmentContext.getProviderAuthority(), photoFile)

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

        return intent to photoUri
    }

    private fun launchCamera(createdIntentAndData: Pair<Intent, Uri>) {
        val (intent, photoUri) = createdIntentAndData
        // mediaUri is set before the activity starts, so it already holds the output URI when the
        // camera runs.
        mediaUri = photoUri
        fragment.startActivityForResult(intent, requestCode)
    }

    private fun onCaptureError(throwable: Throwable) {
        // An IOException means the temporary file could not be created. Every other error shows
        // the no-camera-activity message.
        when (throwable) {
            is IOException -> fragmentContext.showToastResource(R.string.error_creating_file_for_image)
            else -> fragmentContext.showToastResource(R.string.error_no_camera_activity)
        }
    }

    /**
     * createTempFile adds random characters after the prefix, so two calls in the same millisecond
     * still get distinct files. deleteOnExit removes them only when the JVM exits.
     */
    fun createTempImageFile(): File = File.createTempFile(
        "photo_${nowMillis()}",
        ".jpg",
        fragmentContext.getCameraCacheDir(),
    ).also(File::deleteOnExit)
}
