/*
 * Describes one image load: where the image comes from, the target view, size, placeholder and
 * error drawables, caching, fade, crop, rotation, transformations and tints. Callers get a Builder
 * from newBuilder, set its public properties directly or through the chained setters, and call
 * build, which copies every value into the request. Some values land in fields inherited from
 * CardItem rather than in properties declared here.
 */
package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes

class ImageRequest private constructor(
    builder: Builder
) : CardItem() {

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    val listener: ProgressListener?

    val errorRes: Int

    val memoryCache: Boolean

    val fadeIn: Boolean

    val centerCrop: Boolean

    val rotation: Int

    val transformations: Array<out ImageTransformation>?

    val tintColors: IntArray?

    init {
        // The inherited fields take builder values under other names: url in title, placeholderRes
        // in count, width in index, decoder in callback and height in duration.
        title = builder.url
        image = builder.imageView
        count = builder.placeholderRes
        index = builder.width
        callback = builder.decoder
        this.listener = builder.listener
        duration = builder.height
        this.errorRes = builder.errorRes
        this.memoryCache = builder.memoryCache
        this.fadeIn = builder.fadeIn
        this.centerCrop = builder.centerCrop
        this.rotation = builder.rotation
        this.transformations = builder.transformations
        this.tintColors = builder.tintColors
    }

    class Builder {
        var width: Int = 0
        var url: String? = null
        var fadeIn: Boolean = false
        var decoder: ItemCallback? = null
        var height: Int = 0
        var rotation: Int = 0
        var listener: ProgressListener? = null
        var errorRes: Int = 0
        var centerCrop: Boolean = false
        /**
         * Memory caching is the only option that defaults to on; the other flags default to false
         * and the numbers to 0.
         */
        var memoryCache: Boolean = true
        var placeholderRes: Int = 0
        var imageView: ImageView? = null
        var tintColors: IntArray? = null
        var transformations: Array<out ImageTransformation>? = null

        /**
         * Values are copied at this moment, so reassigning builder properties afterwards leaves
         * the built request unchanged.
         */
        fun build(): ImageRequest {
            return ImageRequest(this)
        }

        fun setPlaceholderRes(
            @DrawableRes drawableId: Int
        ): Builder {
            this.placeholderRes = drawableId
            return this
        }

        fun setImageView(imageView: ImageView?): Builder {
            this.imageView = imageView
            return this
        }

        /**
         * The vararg array is stored as given, so a call with no arguments stores an empty array
         * rather than null.
         */
        fun setTransformations(vararg transformation: ImageTransformation): Builder {
            this.transformations = transformation
            return this
        }

        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }
    }

}
