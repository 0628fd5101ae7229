package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads an avatar or logo image into an image view. Until the image arrives, and when there is no
 * URL or it fails, the view shows [placeHolder] when given, else a circle with the initials of
 * [placeholderText] (or of [name] when that is empty). [circleCrop] crops the image to a circle.
 */
object AvatarLoader {

    fun load(
        context: Context,
        imageView: ImageView,
        url: String?,
        name: String?,
        placeholderText: String = "",
        backgroundColor: Int = Color.GRAY,
        textColor: Int = Color.WHITE,
        backgroundColors: IntArray? = null,
        showInitials: Boolean = true,
        placeHolder: Drawable? = null,
        circleCrop: Boolean = false
    ) {
        val placeholder = placeHolder ?: InitialsAvatarDrawable(
            context,
            if (showInitials) placeholderText.ifEmpty { name.orEmpty() } else "",
            color = colorFor(name, backgroundColor, backgroundColors),
            textColor = textColor
        )
        var options = RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder)
        if (circleCrop) options = options.circleCrop()
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /** One of [colors] picked by the hash of the name, so a name always gets the same color. */
    private fun colorFor(name: String?, color: Int, colors: IntArray?): Int =
        if (colors == null || colors.isEmpty()) color
        else colors[Math.floorMod(name.orEmpty().hashCode(), colors.size)]
}
