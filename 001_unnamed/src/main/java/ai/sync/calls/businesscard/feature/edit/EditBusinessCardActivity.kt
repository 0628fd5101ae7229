/*
 * Hosts the business card editor together with a headless image picker fragment, and carries
 * picked images through cropping back into the editor. Each uri the picker emits is logged,
 * dropped if it is not a valid image, resolved through logoUseCase and then handed to UCrop. The
 * crop options are chosen by the editor's current image target, logo or background.
 * onActivityResult sends the cropped uri, a cancellation or a failure back to the editor. Gallery,
 * camera and document requests come in as Host callbacks. All subscriptions go into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package ai.sync.calls.businesscard.feature.edit

import ai.sync.call.databinding.ActivityEditBusinessCardBinding
import ai.sync.calls.common.presentation.BaseActivity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import com.tormetia.leader.R
import com.yalantis.ucrop.UCrop
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import unnamed.AssistantMessageUseCase
import unnamed.BackPressHandler
import unnamed.InsetsConfigurer
import unnamed.ContentUriStore
import unnamed.SettingsRepository
import unnamed.ImagePickerFragment
import unnamed.ToggleState
import unnamed.ViewInsetsHelper
import unnamed.activityViewBinding
import unnamed.RootViewUtils
import unnamed.getNoOpHandler
import unnamed.isValidImage
import unnamed.subscribeObservableLogged

class EditBusinessCardActivity : BaseActivity(), EditBusinessCardFragment.Host {

    override val screenName: String
        get() = "EditBusinessCardActivity"

    override val layoutId: Int
        @LayoutRes get() = R.layout.activity_edit_business_card

    /**
     * Holds the picker stream and picker request subscriptions; onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Binds to the content root view that RootViewUtils finds, not to a view inflated here.
     */
    private val bindingDelegate = activityViewBinding<ComponentActivity, ActivityEditBusinessCardBinding>(getNoOpHandler()) {
        val container = RootViewUtils.findContentRootView(it)
        return@activityViewBinding ActivityEditBusinessCardBinding.bind(container)
    }
    private val binding: ActivityEditBusinessCardBinding by bindingDelegate

    @Inject
    internal lateinit var logoUseCase: ContentUriStore

    @Inject
    internal lateinit var navigator: SettingsRepository

    @Inject
    internal lateinit var actionHandler: AssistantMessageUseCase

    /**
     * Looks the fragment up by its tag on every access; the cast throws if no fragment has that
     * tag.
     */
    private val takeImageFragment: ImagePickerFragment
        get() = supportFragmentManager.findFragmentByTag("take-image-fragment") as ImagePickerFragment

    private val editFragment: EditBusinessCardFragment
        get() = supportFragmentManager.findFragmentByTag("edit-business-card-fragment") as EditBusinessCardFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowInsets()
        // On first creation, the new picker instance is bound directly: commit() runs the
        // transaction later, so a lookup by tag would not find the fragment yet.
        if (savedInstanceState == null) {
            val cameraFragment = ImagePickerFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, EditBusinessCardFragment(), "edit-business-card-fragment")
                .add(cameraFragment, "take-image-fragment")
                .commit()
            bindTakeImage(cameraFragment)
        }
        // handled on config change
        else bindTakeImage(takeImageFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun applyWindowInsets() {
        // configureSheet is run on the root view's insets for status and navigation bars.
        ViewInsetsHelper.applyInsets(binding.root, this::configureSheet)
    }

    private fun configureSheet(insets: InsetsConfigurer) {
        insets.updateInsets(
            statusBars = true,
            navigationBars = true,
            f = this::disableOption
        )
    }

    private fun disableOption(toggle: ToggleState) {
        // Each toggle the insets helper hands over gets fillAnimated(false).
        toggle.fillAnimated(false)
    }

    private fun bindTakeImage(takeImageFragment: ImagePickerFragment) {
        // Each emitted uri is logged first, then checked with isValidImage, then swapped for the
        // uri that logoUseCase.resolveUri produces.
        val observable: Observable<Uri> = takeImageFragment.pickedUris
            .doOnNext(UriLogger::logUri)
            .filter { isValidImage(it) }
            .flatMapSingle { logoUseCase.resolveUri(it) }
        observable.subscribeObservableLogged(this::onImageSelected)
            .addTo(disposables)
    }

    private fun onImageSelected(uri: Uri) {
        // Source and destination are the same uri, so the cropped image is written over the
        // resolved file.
        startCrop(uri, uri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are passed to super untouched.
        if (requestCode != UCrop.REQUEST_CROP) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (resultCode) {
            RESULT_OK -> {
                val intent = data!!
                val uri = UCrop.getOutput(intent)
                // The target is read when the result arrives; with a null target the cropped uri
                // is dropped.
                when (editFragment.getImageTarget()) {
                    EditBusinessCardFragment.ImageTarget.LOGO -> editFragment.onLogoCropped(uri)
                    EditBusinessCardFragment.ImageTarget.BACKGROUND -> editFragment.onBackgroundCropped(
                        uri
                    )
                    null -> Unit
                }
            }
            RESULT_CANCELED -> {
                editFragment.onCropCancelled()
            }
            UCrop.RESULT_ERROR -> {
                val error =
                    UCrop.getError(data!!)
                SentryLogcatAdapter.e("IMG", "cropping error", error)
                editFragment.onCropFailed()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun startCrop(sourceUri: Uri, destinationUri: Uri) {
        val crop = UCrop.of(sourceUri, destinationUri)
        val options = UCrop.Options()
        // A logo gets a fixed 500:500 frame, a 1:1 square with a circular dim layer. A background
        // gets 330:100, a 3.3:1 frame that the user may resize freely. A null target leaves
        // UCrop's default ratio.
        when (editFragment.getImageTarget()) {
            EditBusinessCardFragment.ImageTarget.LOGO -> {
                options.setCircleDimmedLayer(true)
                options.withAspectRatio(500f, 500f)
                options.setFreeStyleCropEnabled(false)
            }
            EditBusinessCardFragment.ImageTarget.BACKGROUND -> {
                options.withAspectRatio(330f, 100f)
                options.setFreeStyleCropEnabled(true)
            }
            null -> Unit
        }
        // Both targets are saved as PNG.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        // Launches the crop screen for a result; its answer comes back in onActivityResult under
        // UCrop.REQUEST_CROP.
        crop.withOptions(options).start(this)
    }

    object UriLogger {
        fun logUri(uri: Uri) {
            // Logs each picked uri at verbose level under the IMAGE tag.
            Log.v("IMAGE", "Got uri: $uri")
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EditBusinessCardActivity::class.java)
        }
    }

    override fun onGalleryClicked() {
        // The values of this subscription are not used. Picked images arrive through
        // pickedUris.
        takeImageFragment.pickImageFromGallery()
            .subscribe()
            .addTo(disposables)
    }

    /**
     * As with the gallery, the image itself arrives through pickedUris.
     */
    override fun onCameraClicked() {
        takeImageFragment.startCameraForImage()
            .subscribe()
            .addTo(disposables)
    }

    override fun onDocsClicked() {
        takeImageFragment.pickFromDocsOrPhotos()
            .subscribe()
            .addTo(disposables)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The fragment in the container handles back first; if it returns true, the press is used
        // up there.
        if (fragment is BackPressHandler && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // The closing animation is set after finish, for every way the activity ends.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is treated as back, so the fragment's back handling applies to
        // it too.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
