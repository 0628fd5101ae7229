/*
 * Launches camera capture, an ACTION_PICK picker or a GET_CONTENT picker, and republishes the
 * image URI that comes back through a BehaviorSubject. Callers subscribe to pickedUris, then start
 * a flow with startCameraForImage, pickImageFromGallery or pickFromDocsOrPhotos. onActivityResult
 * maps the request code back to a URI. The camera path asks for permission, creates a temp file in
 * the cache camera directory on an IO thread, wraps it in a FileProvider URI, stores it in
 * mediaUri and starts capture on the main thread. mediaUri goes through saved instance state, so
 * the capture target survives recreation of the fragment.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.io.File
import java.io.IOException

class ImagePickerFragment : Fragment() {

    /**
     * BehaviorSubject replays its latest URI to each new subscriber, so a subscriber that attaches
     * after the result arrives still receives it.
     */
    private val pickedUriSubject = BehaviorSubject.create<Uri>()
    private val capturedUriSubject = BehaviorSubject.create<Uri>()

    /**
     * Must be assigned before requestCameraPermission or startCameraForImage runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rxPermissions: RxPermissions

    /**
     * FileProvider URI of the file the camera app is told to write to. It is set just before
     * capture starts and published when the RESULT_CAMERA request returns OK.
     */
    private var mediaUri: Uri? = null

    val pickedUris: Observable<Uri>
        get() = pickedUriSubject

    val capturedUris: Observable<Uri>
        get() = capturedUriSubject

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FragmentInjector.inject(this)
        // Brings back the pending capture target if the fragment was recreated while the camera
        // app was open; it is null on a fresh start.
        mediaUri = savedInstanceState?.getParcelable(MEDIA_URI_KEY)
    }

    fun requestCameraPermission(): Observable<Boolean> {
        return rxPermissions.request(Manifest.permission.CAMERA)
    }

    private fun createCameraIntentSingle(): Single<Pair<Intent, Uri>> {
        return Single.fromCallable { createCameraIntent(this) }.subscribeOn(Schedulers.io())
    }

    /**
     * A denied permission is filtered out, so the Completable completes without launching
     * anything. Errors from the permission request, file creation or FileProvider are logged and
     * swallowed. An IOException shows the file-creation toast; any other error shows the no-camera
     * toast.
     */
    fun startCameraForImage(): Completable {
        return requestCameraPermission()
            .filter(PermissionGrantedPredicate)
            .concatMapSingle {
                // The file is created on the io scheduler, and observeOn moves back to the main
                // thread before CameraResultConsumer calls startActivityForResult.
                createCameraIntentSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(CameraResultConsumer(this))
            }
            .ignoreElements()
            .onErrorComplete { e ->
                AppLogger.logError(LogTag.IMAGE, "onErrorComplete startCameraForImage ", e)
                if (e is IOException) showToast(requireContext().getString(R.string.error_creating_file_for_image)) else showToast(
                    requireContext().getString(R.string.error_no_camera_activity))
                // Returning true turns the error into completion, so subscribers never receive
                // onError.
                true
            }
    }

    fun pickImageFromGallery(): Completable {
        return Completable.fromAction { launchPickImage(this) }
    }

    fun pickFromDocsOrPhotos(): Completable {
        return Completable.fromAction { launchGalleryPicker(this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result publishes nothing and leaves mediaUri unchanged.
        if (resultCode != Activity.RESULT_OK) return

        // For RESULT_CAMERA the stored mediaUri is published instead of data. Both picker codes
        // take data.data.
        val (pickedUri, capturedUri) = when (requestCode) {
            RESULT_CAMERA -> mediaUri to null
            RESULT_PICKED -> data?.data to null
            // When data is null, nothing is published.
            RESULT_DOCS_PHOTOS -> data?.data to null
            else -> null to null
        }

        // let skips null, so only real URIs reach subscribers.
        pickedUri?.let(pickedUriSubject::onNext)
        capturedUri?.let(capturedUriSubject::onNext)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(MEDIA_URI_KEY, mediaUri)
    }

    private fun showToast(text: String) {
        Toast.makeText(requireContext().applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    fun createGetContentIntent(): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
    }

    /**
     * The name prefix carries the current millis, and createTempFile appends its own random part,
     * giving photo_<millis><random>.jpg under cacheDir/camera. If that directory is missing, the
     * call throws IOException, which startCameraForImage reports with the file-creation toast.
     */
    fun createImageFile(): File {
        val timestamp = System.currentTimeMillis()
        val outputDir = getCameraDir(requireContext())
        return File.createTempFile("photo_$timestamp", ".jpg", outputDir).apply {
            deleteOnExit()
        }
    }

    /**
     * Passes the grant flag through unchanged after logging it, so filter keeps only granted
     * results.
     */
    object PermissionGrantedPredicate : Predicate<Boolean> {
        override fun test(t: Boolean): Boolean =
            logPermissionGranted(t)

        private fun logPermissionGranted(b: Boolean): Boolean {
            AppLogger.d(LogTag.IMAGE, { "requestCameraAccessPermission granted $b" })
            return b
        }
    }

    class CameraResultConsumer(private val fragment: ImagePickerFragment) : Consumer<Pair<Intent, Uri>> {
        override fun accept(cameraIntentData: Pair<Intent, Uri>) {
            handleCameraResult(cameraIntentData)
        }

        private fun handleCameraResult(cameraIntentData: Pair<Intent, Uri>) {
            val (intent, uri) = cameraIntentData
            // mediaUri is set before the activity starts, so a later onSaveInstanceState or
            // onActivityResult sees the capture target.
            fragment.mediaUri = uri
            fragment.startActivityForResult(intent, RESULT_CAMERA)
        }
    }

    companion object {
        private const val MEDIA_URI_KEY = "media_uri"

        /**
         * These request codes are how onActivityResult tells the three launch paths apart.
         */
        private const val RESULT_CAMERA = 1
        private const val RESULT_PICKED = 2
        private const val RESULT_DOCS_PHOTOS = 3

        private const val DOCS_PACKAGE = "com.google.android.apps.docs"
        private const val PHOTOS_PACKAGE = "com.google.android.apps.photos"

        @JvmStatic
        fun newInstance(): ImagePickerFragment {
            return ImagePickerFragment()
        }

        /**
         * The result of mkdir is ignored. An existing directory is reused, and a failed creation
         * shows up later as an IOException from createTempFile.
         */
        private fun getCameraDir(context: Context): File {
            val cacheDir = context.cacheDir
            val canonicalPath = cacheDir.canonicalPath
            val cameraDir = File(canonicalPath + File.separator + "camera")
            cameraDir.mkdir()
            return cameraDir
        }

        fun getProviderAuthority(context: Context): String {
            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider is
            // registered under this authority and covers the camera directory.
            return context.packageName + ".provider"
        }

        private fun createCameraIntent(fragment: ImagePickerFragment): Pair<Intent, Uri> {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val file = fragment.createImageFile()

            // EXTRA_OUTPUT hands the capture app the URI it should write the photo to.
            return FileProvider.getUriForFile(
                fragment.requireContext(),
                getProviderAuthority(fragment.requireContext()),
                file
            ).let { uri ->
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                intent to uri
            }
        }

        private fun launchGalleryPicker(fragment: ImagePickerFragment) {
            val intent = fragment.createGetContentIntent()
            val packageManager = fragment.requireContext().packageManager

            // Docs is preferred, then Photos, each only when both package checks pass. Otherwise
            // the intent is sent without a package restriction. All three branches use
            // RESULT_DOCS_PHOTOS.
            if (packageManager.isPackageHandlingIntent(DOCS_PACKAGE, intent)
                && packageManager.hasEnabledApplicationInfo(DOCS_PACKAGE)) {
                fragment.startActivityForResult(intent.setPackage(DOCS_PACKAGE), RESULT_DOCS_PHOTOS)
            } else if (packageManager.isPackageHandlingIntent(PHOTOS_PACKAGE, intent)
                && packageManager.hasEnabledApplicationInfo(PHOTOS_PACKAGE)) {
                fragment.startActivityForResult(intent.setPackage(PHOTOS_PACKAGE), RESULT_DOCS_PHOTOS)
            } else {
                fragment.startActivityForResult(intent, RESULT_DOCS_PHOTOS)
            }
        }

        private fun launchPickImage(fragment: ImagePickerFragment) {
            fragment.startActivityForResult(
                Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                },
                RESULT_PICKED,
            )
        }
    }
}
