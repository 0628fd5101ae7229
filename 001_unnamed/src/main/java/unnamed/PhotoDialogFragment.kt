/*
 * Full-screen dialog that shows one image over a transparent window background. A tap on the
 * container dismisses it.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.tormetia.leader.R

internal class PhotoDialogFragment : DialogFragment() {

    /**
     * The binder calls requireView, so binding may only be read after onCreateView has returned a
     * view, as it is in onViewCreated.
     */
    val binding by viewBinding(PhotoFragmentBinder())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.container.setOnClickListener { dismiss() }
        // The image URL is read from the "key_phone" argument. A missing argument or missing
        // arguments give "", which is still passed to Glide.
        val url = arguments?.getString("key_phone").orEmpty()
        Glide.with(binding.image)
            .load(url)
            .into(binding.image)
    }
}
