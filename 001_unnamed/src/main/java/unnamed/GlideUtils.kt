package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Glide helpers the file loaders share. */
object GlideUtils {
    // Cancels the view's previous load, so a reused row cannot show an earlier file's image.
    fun clear(imageView: ImageView) = Glide.with(imageView).clear(imageView)

    fun prepareImageView(imageView: ImageView) = clear(imageView)
}
