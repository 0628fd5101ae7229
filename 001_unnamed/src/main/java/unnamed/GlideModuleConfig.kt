/*
 * Glide registry setup for SVG images. It chains calls on the Registry that pair SvgPicture with a
 * Drawable transcoder and a Bitmap transcoder, a String-to-InputStream SVG model loader factory
 * and an InputStream-to-SvgPicture decoder.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.io.InputStream

class GlideModuleConfig : RegistryInitializer() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.r(SvgPicture::class.java, Drawable::class.java, PictureToDrawableTranscoder(context))
            .r(SvgPicture::class.java, Bitmap::class.java, PictureToBitmapTranscoder())
            .o(String::class.java, InputStream::class.java, SvgModelLoaderFactory())
            .d(InputStream::class.java, SvgPicture::class.java, PictureDecoder())
    }
}
