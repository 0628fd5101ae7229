/*
 * Scales PDF page sizes to a view according to a fit policy. The constructor derives width and
 * height scale factors from two reference pages, originalWidth and originalHeight, and keeps their
 * fitted sizes as scaledSize and fittedSize. fitPage then applies those factors to any page, or
 * with fitEachPage bounds each page directly by the view. Derived dimensions are floored to whole
 * units.
 */
package unnamed

import com.ahmer.pdfium.util.Size
import com.ahmer.pdfium.util.SizeF
import kotlin.math.floor

class PdfPageFitter(private val fitPolicy: FitPolicy, private val originalWidth: Size, private val originalHeight: Size, private val viewSize: Size, private val fitEachPage: Boolean) {

    private var heightScale = 0f
    private var widthScale = 0f
    var fittedSize = SizeF(0f, 0f)
        private set
    var scaledSize = SizeF(0f, 0f)
        private set

    init {
        computeScales()
    }

    fun fitPage(pageSize: Size): SizeF {
        // A page with a zero or negative dimension yields a zero size.
        if (pageSize.width > 0 && pageSize.height > 0) {
            // Without fitEachPage the page is scaled by the shared factor, e.g. widthScale 0.5 and
            // page width 800 give a 400 bound, so pages keep their relative sizes.
            val preloadedWidthScale = if (fitEachPage) {
                viewSize.width.toFloat()
            } else {
                pageSize.width * widthScale
            }

            val preloadedHeightScale = if (fitEachPage) {
                viewSize.height.toFloat()
            } else {
                pageSize.height * heightScale
            }
            return when (fitPolicy) {
                FitPolicy.WIDTH -> fitWidth(pageSize, preloadedWidthScale)
                FitPolicy.HEIGHT -> fitHeight(pageSize, preloadedHeightScale)
                FitPolicy.BOTH -> fitBoth(pageSize, preloadedWidthScale, preloadedHeightScale)
            }
        }
        return SizeF(0f, 0f)
    }

    private fun computeScales() {
        when (fitPolicy) {
            FitPolicy.WIDTH -> {
                // The originalWidth page is fitted to the view width, e.g. 1000x2000 in a 500-wide
                // view gives 500x1000 and widthScale 0.5; originalHeight gets the same factor, and
                // heightScale is its resulting height ratio.
                scaledSize = fitWidth(originalWidth, viewSize.width.toFloat())
                widthScale = scaledSize.width / originalWidth.width
                fittedSize = fitWidth(originalHeight, originalHeight.width * widthScale)
                heightScale = fittedSize.height / originalHeight.height
            }

            FitPolicy.HEIGHT -> {
                // Mirrors the WIDTH case: originalHeight fills the view height, and originalWidth
                // is scaled by the same factor.
                fittedSize = fitHeight(originalHeight, viewSize.height.toFloat())
                heightScale = fittedSize.height / originalHeight.height
                scaledSize = fitHeight(originalWidth, originalWidth.height * heightScale)
                widthScale = scaledSize.width / originalWidth.width
            }

            FitPolicy.BOTH -> {
                // First fits originalWidth into the view, then fits originalHeight at that width
                // factor within the view height; the resulting heightScale caps a refit of
                // originalWidth, from which widthScale is taken.
                scaledSize = fitBoth(originalWidth, viewSize.width.toFloat(), viewSize.height.toFloat())
                fittedSize = fitBoth(originalHeight, originalHeight.width * (scaledSize.width / originalWidth.width), viewSize.height.toFloat())
                heightScale = fittedSize.height / originalHeight.height
                scaledSize = fitBoth(originalWidth, viewSize.width.toFloat(), originalWidth.height * heightScale)
                widthScale = scaledSize.width / originalWidth.width
            }
        }
    }

    private fun fitBoth(pageSize: Size, maxWidth: Float, maxHeight: Float): SizeF {
        // Starts from the full width and switches to the height bound when the derived height
        // overflows, e.g. 100x200 in 300x400: height 600 exceeds 400, giving 200x400.
        val ratio = pageSize.width.toFloat() / pageSize.height
        var width = maxWidth
        var height = floor(width / ratio)
        if (height > maxHeight) {
            height = maxHeight
            width = floor(height * ratio)
        }
        return SizeF(width, height)
    }

    private fun fitHeight(pageSize: Size, maxHeight: Float): SizeF {
        // Ratio is height over width, so width = floor(maxHeight / ratio), e.g. 100x200 at height
        // 400 gives 200x400.
        val ratio = pageSize.height.toFloat() / pageSize.width
        val height = maxHeight
        val width = floor(height / ratio)
        return SizeF(width, height)
    }

    private fun fitWidth(pageSize: Size, maxWidth: Float): SizeF {
        val ratio = pageSize.width.toFloat() / pageSize.height
        val width = maxWidth
        val height = floor(width / ratio)
        return SizeF(width, height)
    }
}
