/*
 * Custom view showing a logo and a round-cropped photo, each with placeholders, and exposing click
 * hooks for the logo area and the background card. Glide loads each image from a Uri with full
 * disk caching, and its load callback hides the matching placeholder; a loaded photo also brings
 * the logo container to the front. A null Uri clears that image and shows its placeholder again,
 * optionally animating the change with a 200 ms auto transition.
 */
package ai.sync.calls.businesscard.feature.edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import unnamed.DensityUtils
import unnamed.ViewAddLogoBinding
import unnamed.inflater
import unnamed.onGlideLoaded
import unnamed.setSafeClickListener

class AddLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this frame at construction, so every child view exists before any
     * method runs.
     */
    private val binding = ViewAddLogoBinding.inflate(context.inflater, this, true)

    @SuppressLint("CheckResult")
    fun loadLogoImage(uri: Uri): ViewTarget<ImageView, Drawable> = with(binding) {
        Glide.with(logoImage)
            .load(uri)
            .apply(RequestOptions().centerCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .onGlideLoaded { hidePlaceholdersOnLoad(it) }
            .into(logoImage)
    }

    @SuppressLint("CheckResult")
    fun loadPhotoImage(uri: Uri): ViewTarget<ImageView, Drawable> = with(binding) {
        Glide.with(photoImage)
            .load(uri)
            .apply(RequestOptions().circleCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .onGlideLoaded { bringLogoToFrontOnLoad(it) }
            .into(photoImage)
    }

    fun setLogoClickedListener(onClick: () -> Unit) = with(binding) {
        logoContainer.setSafeClickListener {
            onClick()
        }
    }

    fun setBackgroundClickedListener(onClick: () -> Unit) =
        binding.backgroundCard.setSafeClickListener {
            onClick()
        }

    /**
     * With a Uri the image view becomes visible at once while its placeholders wait for the load;
     * with null, the delayed transition must begin before the visibility changes so that they are
     * animated.
     */
    fun showLogo(uri: Uri?, animate: Boolean = false): Unit = with(binding) {
        if (uri != null) {
            logoImage.visibility = View.VISIBLE
            loadLogoImage(uri)
        } else {
            if (animate) {
                TransitionManager.beginDelayedTransition(
                    this@AddLogoView,
                    AutoTransition().setDuration(200)
                )
            }
            logoImage.setImageDrawable(null)
            logoImage.visibility = View.GONE
            logoPlaceholder.visibility = View.VISIBLE
            logoPlaceholderText.visibility = View.VISIBLE
        }
    }

    fun showPhoto(uri: Uri?, animate: Boolean = false): Unit = with(binding) {
        // A loaded photo gets 1 dp of padding on each side and a cleared one none; the pixel value
        // is truncated to a whole number.
        val paddingPx =
            DensityUtils.dpToPx(dp = if (uri == null) 0f else 1f, context = context).toInt()

        photoImage.setPadding(
            paddingPx,
            paddingPx,
            paddingPx,
            paddingPx
        )

        if (uri != null) {
            loadPhotoImage(uri = uri)
        } else {
            if (animate) {
                TransitionManager.beginDelayedTransition(
                    this@AddLogoView,
                    AutoTransition().setDuration(200)
                )
            }
            photoImage.setImageDrawable(null)
            photoPlaceholder.visibility = View.VISIBLE
        }
    }

    private fun hidePlaceholdersOnLoad(drawable: Drawable) = with(binding) {
        logoPlaceholder.visibility = View.GONE
        logoPlaceholderText.visibility = View.GONE

        false
    }

    private fun bringLogoToFrontOnLoad(drawable: Drawable) = with(binding) {
        // Moving the logo container above the photo keeps the logo drawn on top once a photo is
        // shown.
        logoContainer.bringToFront()
        photoPlaceholder.visibility = View.GONE

        false
    }
}
