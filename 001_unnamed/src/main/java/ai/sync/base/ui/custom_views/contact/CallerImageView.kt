/*
 * Shows a circular caller avatar: a remote image loaded through Glide with circle crop, drawn over
 * a placeholder that is either an initials drawable or an unknown-contact icon. applyIconState is
 * the entry point: it cancels the previous load, hides the border and resets padding, then sends
 * URL states to loadFromUrl or loadWithBorder, which both end in loadImage. The palette and
 * fallback color are cached in the companion object, so all instances share them and they are read
 * from resources once.
 */
package ai.sync.base.ui.custom_views.contact

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlin.math.absoluteValue
import unnamed.ArrayResources
import unnamed.CallerImageBinding
import unnamed.ColorUtils
import unnamed.DensityUtils
import unnamed.DrawableResources
import unnamed.InitialsAvatarDrawable
import unnamed.ToolbarIconTinter
import unnamed.setDrawableColor

class CallerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the image and border views become children of this
     * layout.
     */
    val binding = CallerImageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * In pixels; used as the text size of the initials placeholder.
     */
    var initialTextSize = ToolbarIconTinter.dpToPx(context, 18F)
    /**
     * Height in pixels from the last measure pass; stays 0 until onMeasure runs.
     */
    var size: Int = 0

    init {
        setBackgroundResource(DrawableResources.circleBackground)
    }

    companion object {
        private var cachedDefaultColor: Int? = null
        private fun getFallbackColor(context: Context) = cachedDefaultColor
            ?: ColorUtils.getFallbackColor().also { cachedDefaultColor = it }

        fun clearImage(imageView: ImageView?) {
            if (imageView == null) return
            // The clear goes through the application-level request manager, not one tied to an
            // activity or fragment.
            val appContext = imageView.context.applicationContext
            Glide.with(appContext).clear(imageView)
        }

        private var cachedColors: List<Int>? = null

        // Picks a stable palette color from the key's hash code.
        private fun colorFor(context: Context, key: Any?): Int {
            val colors = getPalette(context)
            // A null key hashes as 0 and maps to the first palette color; a hash of 7 with five
            // colors gives index 2.
            val hash = (key?.hashCode() ?: 0).absoluteValue
            return colors[hash % colors.size]
        }

        private fun getPalette(context: Context): List<Int> {
            return cachedColors ?: run {
                // Parsed only on the first call and cached afterwards; an entry that
                // Color.parseColor cannot read throws.
                val stringArray = context.resources.getStringArray(ArrayResources.palette)
                val colors = stringArray.map { Color.parseColor(it) }
                cachedColors = colors
                colors
            }
        }
    }

    fun showBorder(borderColor: Int) {
        binding.borderView.visibility = VISIBLE
        // mutate gives this view its own drawable state, so the tint does not change other views
        // that share the same background.
        binding.borderView.background.mutate().setDrawableColor(borderColor)
    }

    fun loadFromUrl(
        url: String,
        name: String,
    ) {
        // An empty name has no text to hash, so it gets the fallback color instead.
        var bgColor = if (name.isNotEmpty()) {
            colorFor(context, name)
        } else {
            getFallbackColor(context)
        }
        loadImage(url, name, bgColor)
    }

    fun loadWithBorder(url: String, name: String, borderColor: Int) {
        showBorder(borderColor)
        // The border color is also used as the background of the initials placeholder.
        loadImage(url, name, borderColor)
    }

    fun loadImage(url: String, name: String, borderColor: Int) {
        val options = RequestOptions().circleCrop()
            .let {
                if (name.isNotEmpty()) {
                    it.placeholder(
                        InitialsAvatarDrawable(
                            context = context,
                            text = name,
                            color = borderColor,
                            textSizeInPixels = initialTextSize.toInt(),
                        )
                    )
                } else {
                    it.placeholder(ContextCompat.getDrawable(context, DrawableResources.unknownIcon))
                }
            }
        // Scoping Glide to the image view ties the request to that view's lifecycle.
        val requestBuilder = Glide.with(binding.imageView)
            .load(url)
            .apply(options)

        requestBuilder.into(binding.imageView)
    }

    fun applyIconState(iconState: IconState, withPadding: Boolean = true) {
        // Cancels any earlier load so that a late result cannot overwrite the new state.
        clearImage(binding.imageView)

        val padding = if (withPadding) DensityUtils.dpToPx(2F, context).toInt() else 0
        binding.borderView.visibility = GONE
        binding.imageView.setPadding(
            padding,
            padding,
            padding,
            padding,
        )

        // The trailing let makes this when an expression, so the compiler requires every IconState
        // subtype to be handled.
        when (iconState) {
            is IconState.Url -> loadFromUrl(iconState.url, iconState.name)
            is IconState.UrlWithBorder -> {
                loadWithBorder(iconState.url, iconState.name, iconState.borderColor)
            }

            is IconState.EmptyIcon -> binding.imageView.setImageResource(DrawableResources.emptyIcon)
            is IconState.UnknownIcon -> binding.imageView.setImageResource(DrawableResources.unknownIcon)
        }.let { }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the height is stored, and only after the superclass has measured.
        size = MeasureSpec.getSize(heightMeasureSpec)
    }
}
