/*
 * Shows one image that Glide loads from a URL in the fragment arguments, with a placeholder and a
 * cross-fade, and closes the hosting screen on tap. newInstance stores the URL under
 * EXTRA_IMAGE_URL, the same key ShowImageActivity uses for its intent extra, and onViewCreated
 * reads it back.
 */
package ai.sync.fullreport.ui

import ai.sync.fullreport.R
import ai.sync.fullreport.databinding.FragmentImageBinding
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import unnamed.BackPressHandler
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import unnamed.setSafeClickListener
import by.kirich1409.viewbindingdelegate.viewBinding

class ShowImageFragment : BackPressHandler() {
    companion object {
        const val EXTRA_IMAGE_URL = "image_url"

        fun newInstance(imageUrl: String): ShowImageFragment {
            return ShowImageFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(EXTRA_IMAGE_URL, imageUrl)
                    }
            }
        }
    }

    /**
     * The binding is tied to the fragment's view and can only be used while that view exists.
     */
    private val binding by viewBinding(FragmentImageBinding::bind)

    override val layoutId = R.layout.fragment_image

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast to String throws if the argument is missing, so the fragment has to be created
        // through newInstance.
        val url = arguments?.get(EXTRA_IMAGE_URL) as String
        Glide.with(requireContext())
            .load(url)
            .apply(RequestOptions().placeholder(R.drawable.ic_placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.image)
        // Tapping the image closes the screen.
        binding.image.setSafeClickListener {
            requireActivity().onBackPressed()
        }
    }
}
