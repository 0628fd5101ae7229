/*
 * Immutable holder for a tapped PdfDocument link, with its original and mapped tap coordinates and
 * mapped link rectangle, created only inside the module.
 */
package unnamed

import android.graphics.RectF
import com.ahmer.pdfium.PdfDocument

class LinkTapEvent internal constructor(val originalX: Float, val originalY: Float, val mappedX: Float,
                                        val mappedY: Float, val mappedLinkRect: RectF, private val link: PdfDocument.Link
) {

    fun getLink(): PdfDocument.Link {
        return link
    }

}
