package ai.sync.calls.businesscard.feature.edit

import ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import unnamed.BusinessCardViewContract
import unnamed.BusinessCardEditorView
import unnamed.DelegatingDiffAdapter
import unnamed.FragmentInjector
import unnamed.LanguagePickerDialog
import unnamed.PlaceAddress
import unnamed.RxPermissions

/**
 * The business card editor: the card's rows (the presenter's items on the row delegates) and its images: the user
 * picks which image to change (logo or background) and where it comes from; the host activity picks and crops it
 * and hands the result back. The pages the navigator opens answer through onActivityResult (requests 123-127).
 */
class EditBusinessCardFragment : Fragment(R.layout.fragment_edit_business_card), LanguagePickerDialog.Listener {

    enum class ImageTarget { LOGO, BACKGROUND }

    /** The host that picks an image from the gallery, the camera or the documents. */
    interface Host {
        fun onGalleryClicked()
        fun onCameraClicked()
        fun onDocsClicked()
    }

    private var imageTarget: ImageTarget? = null

    private val listener: Host get() = requireActivity() as Host

    lateinit var adapter: DelegatingDiffAdapter
    lateinit var editorView: BusinessCardEditorView
    lateinit var rxPermissions: RxPermissions
    lateinit var mode: BusinessCardViewContract

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode.view = editorView
        mode.permissionRequester = rxPermissions
        mode.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() =
                if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else mode.onBackPressed()
        })
    }

    fun getImageTarget(): ImageTarget? = imageTarget

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageTarget = savedInstanceState?.getString(KEY_TARGET)?.let(ImageTarget::valueOf)
        view.findViewById<View>(R.id.logo).setOnClickListener { imageTarget = ImageTarget.LOGO }
        view.findViewById<View>(R.id.background).setOnClickListener { imageTarget = ImageTarget.BACKGROUND }
        view.findViewById<View>(R.id.source_gallery).setOnClickListener { listener.onGalleryClicked() }
        view.findViewById<View>(R.id.source_camera).setOnClickListener { listener.onCameraClicked() }
        view.findViewById<View>(R.id.source_storage).setOnClickListener { listener.onDocsClicked() }
        view.findViewById<View>(R.id.save).setOnClickListener { mode.onSaveClicked() }
        view.findViewById<View>(R.id.preview).setOnClickListener { mode.onPreviewClicked() }
        view.findViewById<View>(R.id.publish).setOnClickListener { mode.onPublishClicked() }
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // A save's result waits for the end of its progress.
        mode.progress.observe(viewLifecycleOwner) { if (!it) mode.onAnimationEnd() }
        mode.items.observe(viewLifecycleOwner) { adapter.updateData(it) }
        mode.closeScreen.observe(viewLifecycleOwner) { requireActivity().finish() }
        mode.confirmExit.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext()).setMessage(R.string.discard_data_question)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.discard) { _, _ -> requireActivity().finish() }.show()
        }
        mode.selectLanguage.observe(viewLifecycleOwner) {
            if (childFragmentManager.findFragmentByTag(KEY_LANGUAGE) == null) {
                LanguagePickerDialog.newInstance(it).show(childFragmentManager, KEY_LANGUAGE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mode.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mode.view = null
        mode.permissionRequester = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            123 -> mode.onDescriptionEdited(data?.getStringExtra("key-description"))
            124 -> data?.getParcelableExtra<OpeningHoursActivity.Args>("key-selected-time-slots")?.selected
                ?.let(mode::onOpeningHoursSelected)
            125 -> mode.onMessageEdited(data?.getStringExtra("key-message"))
            126 -> data?.getParcelableExtra<PlaceAddress>("key-selected-place")?.let(mode::onAddressSelected)
            // The preview answers OK once it has published the card: the editor closes, as Publish does on a published card.
            127 -> editorView.setChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TARGET, imageTarget?.name)
        mode.onSaveInstanceState(outState)
    }

    override fun onLanguageSelected(dialog: DialogFragment, language: String) = mode.onLanguageSelected(language)

    fun onLogoCropped(uri: Uri?) {
        requireView().findViewById<ImageView>(R.id.logo).setImageURI(uri)
        mode.onLogoSelected(uri)
    }

    fun onBackgroundCropped(uri: Uri?) {
        requireView().findViewById<ImageView>(R.id.background).setImageURI(uri)
        mode.onBackgroundSelected(uri)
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
        const val KEY_LANGUAGE = "language"
    }
}
