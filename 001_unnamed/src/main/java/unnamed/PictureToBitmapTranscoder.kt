/*
 * Converts an Svg resource into an ARGB_8888 Bitmap at the document's size. When the width or
 * height is not positive, it falls back to that viewBox dimension. For example, a document width
 * of 0 with a viewBox width of 48 gives 48. Fractional sizes are truncated, so 23.7 becomes 23.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable

class PictureToBitmapTranscoder : ResourceTransformer<Svg, Bitmap> {
    override fun transform(toTranscode: RecyclableResource<Svg>, options: Options): RecyclableResource<Bitmap> {
        val svg = toTranscode.get()
        svg.setConfig(SvgConfig.DEFAULT)
        val w = svg.documentWidth.toInt().takeIf { it > 0 } ?: svg.viewBox.width().toInt()
        val h = svg.documentHeight.toInt().takeIf { it > 0 } ?: svg.viewBox.height().toInt()
        val picture = svg.renderToPicture(w, h)
        val drawable = PictureDrawable(picture)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPicture(drawable.picture)
        return SimpleResource(bitmap)
    }
}
