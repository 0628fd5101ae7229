/*
 * Shows an image file full screen, with share and delete actions in the toolbar. Glide loads
 * fileUrl into binding.img, and once it has loaded, a Palette pass runs in an Rx Single and may
 * set an inverted background color on the image. Delete first asks for confirmation, then calls
 * the repository and finishes the screen on success or shows a toast on failure. Every
 * subscription is added to disposables, which onDestroy clears, so results arriving after
 * destruction are dropped. Extras come from createIntent, and the uuid and url getters throw if
 * either is missing.
 */
package ai.sync.calls.file.feature.viewer.image

import ai.sync.calls.ErrorLogger
import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import unnamed.DeleteConfirmationDialog
import unnamed.FileRepository
import unnamed.FileShareHandler
import unnamed.ImageViewerBinding
import unnamed.Maybe2
import unnamed.NoneValue
import unnamed.ViewInsetsHelper
import by.kirich1409.viewbindingdelegate.viewBinding as activityViewBinding
import unnamed.applyToolbarStyle
import unnamed.drawableToBitmapSafely
import unnamed.getColor2
import unnamed.handleCompletable
import unnamed.onGlideLoaded
import unnamed.subscribeCompletableWithError
import unnamed.subscribeSingleLogged
import unnamed.tintMenuItems
import unnamed.wrapNullable

class ImageViewerActivity : BackActivity() {
    override val layoutId = R.layout.activity_img_viewer
    val binding by activityViewBinding(ImageViewerBinding::bind)
    val backgroundColorRes: Int = R.color.white
    private val disposables = CompositeDisposable()
    private val fileUuid get() = intent.getStringExtra(EXTRA_UUID)!!
    private val fileUrl get() = intent.getStringExtra(EXTRA_URL)!!
    private val fileName get() = intent.getStringExtra(EXTRA_NAME)

    @Inject
    lateinit var shareFileUseCase: FileShareHandler

    @Inject
    lateinit var deleteFileUseCase: FileRepository

    private fun setupEdgeToEdge() {
        ViewInsetsHelper.applyInsets(binding.root) {
            it.updateInsets(statusBars = true, navigationBars = true) {
                applyEdges(left = true, right = true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupEdgeToEdge()

        // The same resolved color serves as the navigation bar color and as the fallback that
        // extractDominantColor compares against.
        val defaultColor = getColor2(R.color.black)
        window.navigationBarColor = defaultColor

        // The completion callback starts the dominant-color pass with the loaded drawable, which
        // may be null.
        Glide.with(this)
            .load(fileUrl)
            .onGlideLoaded { drawable ->
                applyDominantColor(drawable, defaultColor)
                false
            }
            .into(binding.img)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_image_viewer, menu)

        // Only the delete and share items are tinted white, matching the white toolbar title set
        // in setupToolbar.
        menu.tintMenuItems(this, R.color.white, R.id.action_delete, R.id.action_share)

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    /**
     * Both handled actions still return super's result, not an explicit true; delete does nothing
     * until the dialog reports confirmation.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_delete -> {
            DeleteConfirmationDialog.showDeleteConfirmation(this) {
                deleteFileIfConfirmed(it)
            }

            super.onOptionsItemSelected(item)
        }

        R.id.action_share -> {
            // The share subscription joins disposables so it is cancelled when the activity is
            // destroyed.
            shareFileUseCase
                .shareFileByUuid(this, fileUuid)
                .addTo(disposables)

            super.onOptionsItemSelected(item)
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun setupToolbar() {
        applyToolbarStyle(
            this,
            toolbar = getToolbar(),
            backgroundColorResId = R.color.black,
            titleTextColorResId = R.color.white,
            overflowBtnResId = R.color.white
        )
    }

    /**
     * The title comes from the name extra and is null when createIntent received no name.
     */
    override fun onPrepareToolbar() {
        getToolbar().title = fileName
    }

    /**
     * Palette work runs in a Single; the result, possibly empty, is applied to the image
     * background.
     */
    fun applyDominantColor(drawable: Drawable?, defaultColor: Int) {
        Single.fromCallable { extractDominantColor(drawable, defaultColor) }
            .subscribeSingleLogged { applyPaletteColor(it) }
            .addTo(disposables)
    }

    /**
     * Each RGB channel is subtracted from 255 and alpha is dropped: rgb(10, 200, 30) becomes
     * rgb(245, 55, 225).
     */
    fun invertColor(color: Int): Int {
        return Color.rgb(
            255 - Color.red(color),
            255 - Color.green(color),
            255 - Color.blue(color)
        )
    }

    private fun extractDominantColor(drawable: Drawable?, defaultColor: Int): Maybe2<Int> {
        // A null drawable, or one the helper cannot turn into a bitmap, yields no color, and the
        // background is left as it is.
        val bitmap = drawable?.drawableToBitmapSafely()
        if (bitmap == null) {
            return NoneValue
        }

        val palette = Palette.from(bitmap).generate()

        // A color is only produced when the palette yields the default color; it is then inverted
        val dominantColor = palette.getDominantColor(defaultColor)
        if (dominantColor == defaultColor) {
            return invertColor(dominantColor).wrapNullable()
        }

        return NoneValue
    }

    private fun applyPaletteColor(color: Maybe2<Int>) {
        // An empty Maybe2 returns null from get(), so nothing is set.
        color.get()?.let { binding.img.setBackgroundColor(it) }
    }

    private fun deleteFileIfConfirmed(confirmed: Boolean) {
        if (!confirmed) {
            return
        }

        // Errors are logged and then shown as a generic toast by the first lambda; the second
        // closes the screen once the delete completes.
        deleteFileUseCase.deleteFile(fileUuid)
            .handleCompletable()
            .doOnError { error -> ErrorLogger.instance.logError("Error", "Error: $error") }
            .subscribeCompletableWithError({ Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show() }) { closeActivity() }
            .addTo(disposables)
    }

    private fun closeActivity() {
        finish()
    }

    companion object {
        private const val EXTRA_UUID = "extra-uuid"
        private const val EXTRA_URL = "extra-url"
        private const val EXTRA_NAME = "extra-name"
        private const val EXTRA_MIME_TYPE = "extra-mime-type"

        /**
         * Name and MIME type may be null; uuid and url must be present for the activity's getters.
         */
        fun createIntent(context: Context, fileUuid: String, fileUrl: String, fileName: String?, fileMimeType: String?) =
            Intent(context, ImageViewerActivity::class.java).apply {
                putExtra(EXTRA_UUID, fileUuid)
                putExtra(EXTRA_URL, fileUrl)
                putExtra(EXTRA_NAME, fileName)
                putExtra(EXTRA_MIME_TYPE, fileMimeType)
            }
    }
}
