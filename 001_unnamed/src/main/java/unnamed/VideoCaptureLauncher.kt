/*
 * Once camera permission is granted, creates a temporary .mp4 file in the camera cache directory
 * on an IO thread and wraps it in a FileProvider URI. It then starts a video capture activity with
 * that URI as EXTRA_OUTPUT. The URI is stored in mediaUri before the activity starts, and results
 * come back under request code 2.
 */
package unnamed

import com.jakewharton.rxrelay3.Relay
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

class VideoCaptureLauncher(
    override val fragment: Fragment,
    override val rxPermissions: RxPermissions,
    override val disposables: CompositeDisposable,
    override val resultSource: Relay<MediaItem>
) : CameraPermissionHandler(fragment, rxPermissions, disposables, resultSource) {

    /**
     * Passed to startActivityForResult, so the fragment receives this capture's result under code
     * 2.
     */
    override val requestCode = 2

    override fun onPermissionGranted() {
        createCaptureSingle()
            .subscribeSingleLogged(::showCaptureError, ::launchCaptureIntent)
            .track()
    }

    /**
     * File creation does disk I/O, so fromCallable defers it and subscribeOn moves it to the IO
     * scheduler.
     */
    private fun createCaptureSingle(): Single<Pair<Intent, Uri>> {
        return Single
            .fromCallable { createCaptureIntent() }
            .subscribeOn(Schedulers.io())
    }

    private fun createCaptureIntent(): Pair<Intent, Uri> {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val tempFile: File = createVideoFile()
        // A content URI from the provider authority is handed to the camera app in place of a raw
        // file path.
        val photoUri = FileProvider.getUriForFile(fragmentContext, fragmentContext.getProviderAuthority(), tempFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        return Pair(intent, photoUri)
    }

    private fun createVideoFile(): File {
        val currentTime = nowMillis()
        val cacheDir = fragmentContext.getCameraCacheDir()
        // Produces a name like video_<millis>, a random suffix added by createTempFile, then .mp4.
        // It throws IOException if the file cannot be created.
        val file = File.createTempFile("video_$currentTime", ".mp4", cacheDir)
        // The file is removed only when the JVM exits normally, not when capture finishes.
        file.deleteOnExit()
        return file
    }

    private fun launchCaptureIntent(pair: Pair<Intent, Uri>) {
        // Stores the output URI before starting the activity.
        mediaUri = pair.second
        fragment.startActivityForResult(pair.first, requestCode)
    }

    /**
     * An IOException means the video file could not be created; any other error is reported as no
     * camera activity being available.
     */
    private fun showCaptureError(e: Throwable) {
        if (e is IOException) fragmentContext.toast(R.string.error_creating_file_for_video)
        else fragmentContext.toast(R.string.error_no_camera_activity)
    }

}
