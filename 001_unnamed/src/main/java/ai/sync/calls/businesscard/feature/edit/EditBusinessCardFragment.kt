package ai.sync.calls.businesscard.feature.edit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/**
 * The business card editor's images: the user picks which image to change (logo or background) and
 * where it comes from; the host activity picks and crops it and hands the result back.
 */
class EditBusinessCardFragment : Fragment(R.layout.fragment_edit_business_card) {

    enum class ImageTarget { LOGO, BACKGROUND }

    /** The host that picks an image from the gallery, the camera or the documents. */
    interface Listener {
        fun onGalleryClicked()
        fun onCameraClicked()
        fun onDocsClicked()
    }

    private var imageTarget: ImageTarget? = null

    private val listener: Listener get() = requireActivity() as Listener

    fun getImageTarget(): ImageTarget? = imageTarget

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageTarget = savedInstanceState?.getString(KEY_TARGET)?.let(ImageTarget::valueOf)
        view.findViewById<View>(R.id.logo).setOnClickListener { imageTarget = ImageTarget.LOGO }
        view.findViewById<View>(R.id.background).setOnClickListener { imageTarget = ImageTarget.BACKGROUND }
        view.findViewById<View>(R.id.source_gallery).setOnClickListener { listener.onGalleryClicked() }
        view.findViewById<View>(R.id.source_camera).setOnClickListener { listener.onCameraClicked() }
        view.findViewById<View>(R.id.source_storage).setOnClickListener { listener.onDocsClicked() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TARGET, imageTarget?.name)
    }

    fun onLogoCropped(uri: Uri?) {
        requireView().findViewById<ImageView>(R.id.logo).setImageURI(uri)
    }

    fun onBackgroundCropped(uri: Uri?) {
        requireView().findViewById<ImageView>(R.id.background).setImageURI(uri)
    }

    fun onCropCancelled() {
        imageTarget = null
    }

    fun onCropFailed() {
        imageTarget = null
        Toast.makeText(requireContext(), R.string.error_retry, Toast.LENGTH_SHORT).show()
    }

    private companion object {
        const val KEY_TARGET = "image_target"
    }
}
